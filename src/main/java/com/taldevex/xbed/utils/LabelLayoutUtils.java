/*
 * Fills caller-supplied LinearLayouts with wrapped rows of inflated labels, checkboxes and
 * removable tag chips, plus image rows and a shortened city list, all through static helpers. Most
 * methods clear the container, hide it when the list is empty, then place items left to right.
 * They keep a running pixel width in marginWidth and start a new horizontal row once the next item
 * would pass a limit taken from AppApplication's screen width minus fixed dp padding. Item widths
 * come from ClickUtils.getViewWidth and dp sizes from ClickUtils.dpToPx, so where rows break
 * depends on those helpers and on the screen width. The checkable variants write the user's choice
 * back into objects the caller owns: either a list of term ids or each Tag's checked flag.
 */
package com.taldevex.xbed.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.BaseLabel;
import com.taldevex.xbed.bean.Tag;

import java.util.List;

/**
 * 标签布局工具类
 */
public final class LabelLayoutUtils {
    /**
     * Read once, when the class is initialised, so AppApplication.getInstance() must already
     * return the application the first time any method here runs. Only addCheckableLabels uses
     * this field, for its two text colours; the other methods call getInstance() directly each
     * time.
     */
    private static AppApplication application = AppApplication.getInstance();

    /**
     * 添加标签
     * @param context context
     * @param layout  layout
     * @param labels  labels
     */
    public static void addLabels(Context context, LinearLayout layout, List<String> labels) {
        // Delegates to the shared wrapping routine with the default view_label item layout.
        addLabelsWithLayout(context, layout, labels, R.layout.view_label);
    }

    /**
     * 添加标签
     * @param context     context
     * @param layout      layout
     * @param labels      labels
     * @param layoutResId 标签布局id
     */
    public static void addLabelsWithLayout(Context context, LinearLayout layout, List<String> labels, int layoutResId) {
        // Returns without touching the container when there is no context or layout, so any
        // earlier children stay on screen.
        if (context == null || layout == null) {
            return;
        }

        // Children are removed before the empty check. A null or empty list therefore both empties
        // and hides the container, and a non-empty list is always rebuilt from scratch.
        layout.removeAllViews();
        if (labels == null || labels.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        // Current horizontal row (LinearLayout defaults to horizontal). It is attached to layout
        // only together with its first label, so no empty row is ever left in the container.
        LinearLayout rowLayout = new LinearLayout(context);
        // This one LayoutParams object, with a 10dp left margin, is shared by every label that is
        // not first in its row. The first label of a row gets default params, so each row starts
        // flush left. Editing this object changes the spacing of all those labels at once.
        LinearLayout.LayoutParams llpNoWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llpNoWeight.setMargins(ClickUtils.dpToPx(context, 10), 0, 0, 0);

        // Pixel width already used in the current row. Each label adds its reported width plus
        // 10dp, which reserves the left margin that the next label in the same row will take.
        int marginWidth = 0;

        // Worked case, assuming dpToPx(10) = 30 and dpToPx(15) = 45 on a 1080px screen, so the
        // limit is 1080 - 90 = 990. Take label widths 200, 300 and 250. The first label sets
        // marginWidth to 230. For the second, 230 + 300 = 530 fits, and marginWidth becomes 860.
        // For the third, 860 + 250 = 1110 exceeds 990, so it opens a new row.
        for (int i = 0; i < labels.size(); i++) {
            View labelView = View.inflate(context, layoutResId, null);
            // The item layout passed in must contain a TextView with id tv_label. The cast and
            // setText depend on it.
            TextView tvLabel = (TextView) labelView.findViewById(R.id.tv_label);
            tvLabel.setText(labels.get(i));

            // The row is empty only for the very first label. Every later label either joins this
            // row or creates a new row that already holds it.
            if (rowLayout.getChildCount() == 0) {
                // 如果rowLayout里面没有子view，那么就直接将labelView添加进去
                rowLayout.addView(labelView);
                layout.addView(rowLayout);

                // Restarts the running width at this label's width plus the 10dp reserve, rather
                // than adding to the old value.
                marginWidth = ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
            } else {
                // Limit is the screen width minus 15dp on each side. A label whose own width
                // already exceeds the limit still gets a row to itself, since the first-label
                // branch never checks width.
                if (marginWidth + ClickUtils.getViewWidth(tvLabel) > AppApplication.getInstance()
                        .getScreenWidth() - ClickUtils.dpToPx(context, 15) * 2) {

                    // 需要换行
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Rows after the first get a 10dp top margin for vertical spacing. The first
                    // row was added with default params and has none.
                    llp.setMargins(0, ClickUtils.dpToPx(context, 10), 0, 0);
                    // Replacing the reference means later labels go into this new row; the
                    // previous row is never touched again.
                    rowLayout = new LinearLayout(context);
                    rowLayout.addView(labelView);
                    layout.addView(rowLayout, llp);

                    marginWidth = ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
                } else {
                    // 不需要换行
                    rowLayout.addView(labelView, llpNoWeight);

                    // Same per-label increment as the reset branches, so the row total stays
                    // consistent with the limit check.
                    marginWidth += ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
                }
            }
        }
    }

    /**
     * 添加可删除标签
     * @param context  context
     * @param layout   layout
     * @param tags     tags
     * @param listener listener
     */
    public static void addDeletableTags(Context context, LinearLayout layout, List<Tag> tags,
                                        View.OnClickListener listener) {
        // Same guard as the label methods: with no context or container, nothing changes.
        if (context == null || layout == null) {
            return;
        }

        // Unlike the plain label methods, an empty list clears the container but leaves its
        // visibility as it was.
        layout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }

        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llpNoWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llpNoWeight.setMargins(ClickUtils.dpToPx(context, 10), 0, 0, 0);

        int marginWidth = 0;

        for (int i = 0; i < tags.size(); i++) {
            // view_room_condition must provide both a tv_label TextView and a btn_delete view;
            // both lookups are used without null checks.
            View labelView = View.inflate(context, R.layout.view_room_condition, null);
            TextView tvLabel = (TextView) labelView.findViewById(R.id.tv_label);

            // A tag of type 22 has its cname passed through a format string that appends a fixed
            // suffix. Every other type shows cname unchanged.
            if (tags.get(i).getType() == 22) {
                tvLabel.setText(String.format("%s床", tags.get(i).getCname()));
            } else {
                tvLabel.setText(tags.get(i).getCname());
            }

            // The Tag object itself is stored on its delete button, so the one shared listener can
            // learn which tag was tapped by calling getTag on the clicked view. This method keeps
            // no reference to the list, so any rebuild after a delete is left to the caller.
            View btnDelete = labelView.findViewById(R.id.btn_delete);
            btnDelete.setOnClickListener(listener);
            btnDelete.setTag(tags.get(i));

            if (rowLayout.getChildCount() == 0) {
                // 如果rowLayout里面没有子view，那么就直接将labelView添加进去
                rowLayout.addView(labelView);
                layout.addView(rowLayout);

                // Here the whole inflated item is measured, delete button included, not just the
                // inner TextView as in addLabelsWithLayout.
                marginWidth = ClickUtils.getViewWidth(labelView) + ClickUtils.dpToPx(context, 10);
            } else {
                // Wider side allowance than the plain labels: screen width minus 25dp on each
                // side.
                if (marginWidth + ClickUtils.getViewWidth(labelView) > AppApplication.getInstance().getScreenWidth()
                        - ClickUtils.dpToPx(context, 25) * 2) {

                    // 需要换行
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, ClickUtils.dpToPx(context, 10), 0, 0);
                    rowLayout = new LinearLayout(context);
                    rowLayout.addView(labelView);
                    layout.addView(rowLayout, llp);

                    marginWidth = ClickUtils.getViewWidth(labelView) + ClickUtils.dpToPx(context, 10);
                } else {
                    // 不需要换行
                    rowLayout.addView(labelView, llpNoWeight);

                    marginWidth += ClickUtils.getViewWidth(labelView) + ClickUtils.dpToPx(context, 10);
                }
            }
        }
    }

    /**
     * 添加可多选标签
     * @param context    context
     * @param layout     layout
     * @param labels     labels
     * @param checkedIds 已选中标签的id
     */
    public static void addCheckableLabels(Context context, LinearLayout layout, List<BaseLabel> labels,
                                          final List<Integer> checkedIds) {
        // Same guard and clear-then-hide handling as addLabelsWithLayout.
        if (context == null || layout == null) {
            return;
        }

        layout.removeAllViews();
        if (labels == null || labels.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llpNoWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llpNoWeight.setMargins(ClickUtils.dpToPx(context, 10), 0, 0, 0);

        int marginWidth = 0;

        for (int i = 0; i < labels.size(); i++) {
            // view_clean_label must contain a CheckBox with id btn_label. The CheckBox is both the
            // visible label and the toggle.
            View labelView = View.inflate(context, R.layout.view_clean_label, null);
            CheckBox btnLabel = (CheckBox) labelView.findViewById(R.id.btn_label);
            btnLabel.setText(labels.get(i).getTermName());
            // A box starts in the unchecked text colour unless its id is already in checkedIds. The
            // listener below switches between this colour and white.
            btnLabel.setTextColor(application.getResources().getColor(R.color.label_prays));
            // The term id is stored as the button's tag, and the listener reads it back with an
            // Integer cast, so the value stored here must be an Integer.
            btnLabel.setTag(labels.get(i).getTermId());
            // The initial checked state is applied before the listener is attached, so
            // pre-selected ids fire no callback and are not added to checkedIds a second time. A
            // null checkedIds just means nothing starts checked.
            if (checkedIds != null && checkedIds.contains(labels.get(i).getTermId())) {
                btnLabel.setChecked(true);
                btnLabel.setTextColor(application.getResources().getColor(R.color.white));
            }
            // Each box gets its own listener instance, but all of them share the same checkedIds
            // list captured from the parameter. Toggling any box edits that one list, so a caller
            // that lets users toggle must pass a non-null list.
            btnLabel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Passes the event to VdsAgent before the local handling below.
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    // Guards the Integer cast: a box with no tag changes neither the list nor its
                    // colour.
                    if (buttonView.getTag() != null) {
                        int termId = (Integer) buttonView.getTag();
                        if (isChecked) {
                            // checkedIds must be a mutable list, because it is edited in place
                            // each time a box is toggled.
                            checkedIds.add(termId);

                            buttonView.setTextColor(application.getResources().getColor(R.color.white));
                        } else {
                            // The cast to Integer selects List.remove(Object), which removes the
                            // id value. Without it, remove(int) would treat termId as a position
                            // in the list.
                            checkedIds.remove((Integer) termId);

                            buttonView.setTextColor(application.getResources().getColor(R.color.label_prays));
                        }
                    }
                }
            });

            if (rowLayout.getChildCount() == 0) {
                // 如果rowLayout里面没有子view，那么就直接将labelView添加进去
                rowLayout.addView(labelView);
                layout.addView(rowLayout);

                // Measured on the CheckBox itself, with the same 10dp reserve per item as the
                // other label rows.
                marginWidth = ClickUtils.getViewWidth(btnLabel) + ClickUtils.dpToPx(context, 10);
            } else {
                // Limit is the screen width minus 25dp on each side, the same as for deletable
                // tags.
                if (marginWidth + ClickUtils.getViewWidth(btnLabel) > AppApplication.getInstance().getScreenWidth()
                        - ClickUtils.dpToPx(context, 25) * 2) {

                    // 需要换行
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, ClickUtils.dpToPx(context, 10), 0, 0);
                    rowLayout = new LinearLayout(context);
                    rowLayout.addView(labelView);
                    layout.addView(rowLayout, llp);

                    marginWidth = ClickUtils.getViewWidth(btnLabel) + ClickUtils.dpToPx(context, 10);
                } else {
                    // 不需要换行
                    rowLayout.addView(labelView, llpNoWeight);

                    marginWidth += ClickUtils.getViewWidth(btnLabel) + ClickUtils.dpToPx(context, 10);
                }
            }
        }
    }

    /**
     * 添加评论标签
     * @param context context
     * @param layout  layout
     * @param labels  labels
     */
    public static void addCommentLabels(Context context, LinearLayout layout, List<String> labels) {
        // Reuses the shared wrapping routine with view_comment_label. That layout must therefore
        // also contain a tv_label TextView.
        addLabelsWithLayout(context, layout, labels, R.layout.view_comment_label);
    }

    /**
     * 添加已选Tags(可删除)，用于房间搜索
     * @param context  context
     * @param layout   layout
     * @param tags     tags
     * @param listener listener
     */
    public static void addSelectedTags(Context context, LinearLayout layout, List<Tag> tags,
                                       View.OnClickListener listener) {
        // With no context or container, nothing is added.
        if (context == null || layout == null) {
            return;
        }

        // This method never calls removeAllViews. Each call appends chips after whatever the
        // container already holds, and an empty list leaves existing chips and visibility
        // unchanged.
        if (tags == null || tags.isEmpty()) {
            return;
        }

        // The chips are added straight to layout one after another, with no row wrapping and no
        // width tracking.
        int count = tags.size();
        for (int i = 0; i < count; i++) {
            Tag tag = tags.get(i);
            View labelView = View.inflate(context, R.layout.room_select_tag_item, null);
            TextView tvRemove = (TextView) labelView.findViewById(R.id.tv_remove);
            TextView tvContent = (TextView) labelView.findViewById(R.id.tv_content);
            // Types 200, 21 and 22 get a prefix from the price, bedroom_num and bed_count string
            // resources placed before cname. Any other type shows cname alone.
            if (tag.getType() == 200) {
                tvContent.setText(context.getString(R.string.price) + tag.getCname());
            } else if (tag.getType() == 21) {
                tvContent.setText(context.getString(R.string.bedroom_num) + tag.getCname());
            } else if (tag.getType() == 22) {
                tvContent.setText(context.getString(R.string.bed_count) + tag.getCname());
            } else {
                tvContent.setText(tag.getCname());
            }

            // The Tag is stored on the remove view, so the shared listener can identify which chip
            // was tapped through getTag.
            tvRemove.setTag(tag);
            tvRemove.setOnClickListener(listener);

            layout.addView(labelView);
        }
    }

    /**
     * 添加标签
     * @param context context
     * @param layout  layout
     * @param labels  labels
     */
    public static void addCompactLabels(Context context, LinearLayout layout, List<String> labels) {
        // Same row-wrapping as addLabelsWithLayout with view_label. The width limit differs: the
        // screen width minus a single 75dp allowance, instead of 15dp on each side.
        if (context == null || layout == null) {
            return;
        }

        // Cleared before the empty check, so an empty list leaves a hidden, childless container.
        layout.removeAllViews();
        if (labels == null || labels.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llpNoWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llpNoWeight.setMargins(ClickUtils.dpToPx(context, 10), 0, 0, 0);

        int marginWidth = 0;

        for (int i = 0; i < labels.size(); i++) {
            View labelView = View.inflate(context, R.layout.view_label, null);
            TextView tvLabel = (TextView) labelView.findViewById(R.id.tv_label);
            tvLabel.setText(labels.get(i));

            if (rowLayout.getChildCount() == 0) {
                // 如果rowLayout里面没有子view，那么就直接将labelView添加进去
                rowLayout.addView(labelView);
                layout.addView(rowLayout);

                marginWidth = ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
            } else {
                // Worked case, assuming dpToPx(75) = 225 on a 1080px screen: the limit is 855.
                // With marginWidth 600, a 300px label gives 900 > 855 and wraps. A 250px label
                // gives 850 and stays in the row.
                if (marginWidth + ClickUtils.getViewWidth(tvLabel) > AppApplication.getInstance()
                        .getScreenWidth() - ClickUtils.dpToPx(context, 75)) {

                    // 需要换行
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, ClickUtils.dpToPx(context, 10), 0, 0);
                    rowLayout = new LinearLayout(context);
                    rowLayout.addView(labelView);
                    layout.addView(rowLayout, llp);

                    marginWidth = ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
                } else {
                    // 不需要换行
                    rowLayout.addView(labelView, llpNoWeight);

                    // Adds the label's width plus the 10dp gap its successor will use.
                    marginWidth += ClickUtils.getViewWidth(tvLabel) + ClickUtils.dpToPx(context, 10);
                }
            }
        }
    }

    /**
     * 显示图片条
     * @param context  context
     * @param layout   layout
     * @param imgUrlsT imgUrlsT
     */
    public static void showImageStrip(Context context, LinearLayout layout, List<String> imgUrlsT) {
        // Returns with no change when the context or the container is missing.
        if (context == null || layout == null) {
            return;
        }

        // Old images are removed first. An empty list then hides the container instead of showing
        // an empty strip.
        layout.removeAllViews();
        if (imgUrlsT == null || imgUrlsT.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        // Every URL gets an ImageView in the one container, in list order, with no wrapping and no
        // limit on how many are shown.
        for (int i = 0; i < imgUrlsT.size(); i++) {
            ImageView iv = new ImageView(context);
            // The view is added before its params are read. A new View has no layout params until
            // a parent assigns default LinearLayout params in addView, so reading them first would
            // give null.
            layout.addView(iv);
            LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
            // Fixed 87dp by 28dp box for every image, whatever the source size.
            lp.width = ClickUtils.dpToPx(context, 87);
            lp.height = ClickUtils.dpToPx(context, 28);
            iv.setLayoutParams(lp);

            // Universal Image Loader fills the view asynchronously, using the application's
            // rounded display options. The ImageView stays empty until the image arrives.
            ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                    AppApplication.getInstance().getRoundedImageOptions10());
        }
    }

    /**
     * 按每行4张显示图片，最多5行
     * @param context  context
     * @param layout   layout
     * @param imgUrlsT imgUrlsT
     */
    public static void showImageGrid(Context context, LinearLayout layout, List<String> imgUrlsT) {
        // Returns untouched when the context or the container is missing.
        if (context == null || layout == null) {
            return;
        }

        // Cleared before the empty check, so a null or empty list leaves the container empty and
        // hidden.
        layout.removeAllViews();
        if (imgUrlsT == null || imgUrlsT.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);

        // The branch is chosen by count: 1–4 images give one row, 5–8 two, 9–12 three, 13–16 four,
        // 17–20 five. Each full row holds four images, and the last row takes the remainder. A
        // list of 21 or more matches no branch, so the container is left visible with no children.
        if (imgUrlsT.size() < 5) {
            LinearLayout layoutLine0;
            layoutLine0 = new LinearLayout(context);
            // Orientation 0 is LinearLayout.HORIZONTAL, so each row lays its images side by side.
            layoutLine0.setOrientation(0);
            // With a single row, that row wraps its content. In the multi-row branches the first
            // row instead spans the parent width with MATCH_PARENT.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine0.setLayoutParams(params);
            for (int i = 0; i < imgUrlsT.size(); i++) {
                ImageView iv = new ImageView(context);
                // As in showImageStrip, each ImageView is added before its params are read,
                // because addView is what assigns them.
                layoutLine0.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine0);
        } else if (4 < imgUrlsT.size() && imgUrlsT.size() < 9) {
            LinearLayout layoutLine0;
            layoutLine0 = new LinearLayout(context);
            layoutLine0.setOrientation(0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutLine0.setLayoutParams(params);
            for (int i = 0; i < 4; i++) {
                ImageView iv = new ImageView(context);
                layoutLine0.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine0);
            //第二行
            LinearLayout layoutLine1 = new LinearLayout(context);
            layoutLine1.setOrientation(0);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine1.setLayoutParams(params2);
            // The second row starts at index 4 and runs to the end of the list, so it holds
            // between one and four images here.
            for (int i = 4; i < imgUrlsT.size(); i++) {
                ImageView iv = new ImageView(context);
                layoutLine1.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }

            layout.addView(layoutLine1);
        } else if (8 < imgUrlsT.size() && imgUrlsT.size() < 13) {
            LinearLayout layoutLine0;
            layoutLine0 = new LinearLayout(context);
            layoutLine0.setOrientation(0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutLine0.setLayoutParams(params);
            for (int i = 0; i < 4; i++) {
                ImageView iv = new ImageView(context);
                layoutLine0.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine0);
            //第二行
            LinearLayout layoutLine1 = new LinearLayout(context);
            layoutLine1.setOrientation(0);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine1.setLayoutParams(params1);

            for (int i = 4; i < 8; i++) {
                ImageView iv = new ImageView(context);
                layoutLine1.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine1);
            //第三行
            LinearLayout layoutLine2 = new LinearLayout(context);
            layoutLine2.setOrientation(0);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine2.setLayoutParams(params2);
            // Final row of this branch; it takes whatever remains from index 8, one to four
            // images.
            for (int i = 8; i < imgUrlsT.size(); i++) {
                ImageView iv = new ImageView(context);
                layoutLine2.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine2);
        } else if (12 < imgUrlsT.size() && imgUrlsT.size() < 17) {
            LinearLayout layoutLine0;
            layoutLine0 = new LinearLayout(context);
            layoutLine0.setOrientation(0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutLine0.setLayoutParams(params);
            for (int i = 0; i < 4; i++) {
                ImageView iv = new ImageView(context);
                layoutLine0.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine0);
            //第二行
            LinearLayout layoutLine1 = new LinearLayout(context);
            layoutLine1.setOrientation(0);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine1.setLayoutParams(params1);

            for (int i = 4; i < 8; i++) {
                ImageView iv = new ImageView(context);
                layoutLine1.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine1);
            //第三行
            LinearLayout layoutLine2 = new LinearLayout(context);
            layoutLine2.setOrientation(0);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine2.setLayoutParams(params2);
            for (int i = 8; i < 12; i++) {
                ImageView iv = new ImageView(context);
                layoutLine2.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine2);
            //第四行
            LinearLayout layoutLine3 = new LinearLayout(context);
            layoutLine3.setOrientation(0);
            LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine3.setLayoutParams(params3);
            // The fourth row runs from index 12 to the end, which here is at most index 15.
            for (int i = 12; i < imgUrlsT.size(); i++) {
                ImageView iv = new ImageView(context);
                layoutLine3.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine3);
        } else if (16 < imgUrlsT.size() && imgUrlsT.size() < 21) {
            LinearLayout layoutLine0;
            layoutLine0 = new LinearLayout(context);
            layoutLine0.setOrientation(0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutLine0.setLayoutParams(params);
            for (int i = 0; i < 4; i++) {
                ImageView iv = new ImageView(context);
                layoutLine0.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine0);
            //第二行
            LinearLayout layoutLine1 = new LinearLayout(context);
            layoutLine1.setOrientation(0);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine1.setLayoutParams(params1);

            for (int i = 4; i < 8; i++) {
                ImageView iv = new ImageView(context);
                layoutLine1.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine1);
            //第三行
            LinearLayout layoutLine2 = new LinearLayout(context);
            layoutLine2.setOrientation(0);
            LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine2.setLayoutParams(params2);
            for (int i = 8; i < 12; i++) {
                ImageView iv = new ImageView(context);
                layoutLine2.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine2);
            //第四行
            LinearLayout layoutLine3 = new LinearLayout(context);
            layoutLine3.setOrientation(0);
            LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine3.setLayoutParams(params3);
            for (int i = 12; i < 16; i++) {
                ImageView iv = new ImageView(context);
                layoutLine3.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine3);
            //第五行
            LinearLayout layoutLine4 = new LinearLayout(context);
            layoutLine4.setOrientation(0);
            LayoutParams params4 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutLine4.setLayoutParams(params4);
            // The fifth row holds indices 16 up to size - 1, at most four images, since this
            // branch only runs for up to 20.
            for (int i = 16; i < imgUrlsT.size(); i++) {
                ImageView iv = new ImageView(context);
                layoutLine4.addView(iv);
                LinearLayout.LayoutParams lp = (android.widget.LinearLayout.LayoutParams) iv.getLayoutParams();
                lp.weight = ClickUtils.dpToPx(context, 87);
                lp.height = ClickUtils.dpToPx(context, 28);
                iv.setLayoutParams(lp);
                ImageLoader.getInstance().displayImage(imgUrlsT.get(i), iv,
                        AppApplication.getInstance().getRoundedImageOptions10());
            }
            layout.addView(layoutLine4);
        }
    }

    /**
     * 显示多选按钮
     * @param context  context
     * @param layout   layout
     * @param features features
     */
    public static void addFeatureCheckboxes(Context context, LinearLayout layout, List<Tag> features) {
        // Returns untouched when the context or the container is missing.
        if (context == null || layout == null) {
            return;
        }

        // Cleared before the empty check, so an empty list leaves the container hidden with no
        // checkboxes.
        layout.removeAllViews();
        if (features == null || features.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);
        LinearLayout rowLayout = new LinearLayout(context);
        LinearLayout.LayoutParams llpNoWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        llpNoWeight.setMargins(ClickUtils.dpToPx(context, 10), 0, 0, 0);

        int marginWidth = 0;

        for (int i = 0; i < features.size(); i++) {
            // Declared final so the listener below can capture this exact Tag and write the user's
            // choice back into it.
            final Tag tag = features.get(i);
            // feature_grid_item must contain a CheckBox with id btn_feature.
            View checkboxView = View.inflate(context, R.layout.feature_grid_item, null);
            CheckBox btnFeature = (CheckBox) checkboxView.findViewById(R.id.btn_feature);
            btnFeature.setText(tag.getCname());
            // The saved state is restored before the listener is attached, so restoring it does
            // not fire the callback.
            btnFeature.setChecked(tag.isChecked());
            btnFeature.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                @Instrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                    //设置数据
                    tag.setChecked(isChecked);
                }
            });

            if (rowLayout.getChildCount() == 0) {
                // 如果rowLayout里面没有子view，那么就直接将checkboxView添加进去
                rowLayout.addView(checkboxView);
                layout.addView(rowLayout);

                marginWidth = ClickUtils.getViewWidth(btnFeature) + ClickUtils.dpToPx(context, 15);
            } else {
                // Limit is the screen width minus 20dp on each side. Later items reserve 10dp
                // each, as in the other wrapping methods.
                if (marginWidth + ClickUtils.getViewWidth(btnFeature) > AppApplication.getInstance().getScreenWidth() - ClickUtils
                        .dpToPx(context, 20) * 2) {

                    // 需要换行
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    llp.setMargins(0, ClickUtils.dpToPx(context, 10), 0, 0);
                    rowLayout = new LinearLayout(context);
                    rowLayout.addView(checkboxView);
                    layout.addView(rowLayout, llp);

                    // A checkbox that starts a new row resets the running width to its own width
                    // plus 10dp.
                    marginWidth = ClickUtils.getViewWidth(btnFeature) + ClickUtils.dpToPx(context, 10);
                } else {
                    // 不需要换行
                    rowLayout.addView(checkboxView, llpNoWeight);

                    marginWidth += ClickUtils.getViewWidth(btnFeature) + ClickUtils.dpToPx(context, 10);
                }
            }
        }
    }

    /**
     * 显示城市的脚标
     * @param context context
     * @param layout  layout
     * @param cities  cities
     */
    public static void addTruncatedCities(Context context, LinearLayout layout, List<String> cities) {
        // Returns untouched when the context or the container is missing.
        if (context == null || layout == null) {
            return;
        }

        // 判断城市列表是否为空
        if (cities == null || cities.isEmpty()) {
            return;
        }

        // The empty check comes before removeAllViews, so a null or empty list leaves previously
        // shown cities in place. Visibility is never changed by this method.
        layout.removeAllViews();

        int localCityCounts = cities.size();

        int marginWidth = 0;

        // Reserved after every city except the last, so room remains for a trailing ellipsis if
        // the next city does not fit.
        int separatorWidth = ClickUtils.dpToPx(context, 15);

        // Available width is the screen width minus a fixed 186dp.
        int maxWidth = AppApplication.getInstance().getScreenWidth() - ClickUtils.dpToPx(context, 186);

        for (int i = 0; i < localCityCounts; i++) {

            // Captured only to set the text. The same inflated view may be turned into the
            // ellipsis below.
            final String city = cities.get(i);

            View cityView = View.inflate(context, R.layout.tour_city_text_item, null);
            TextView tvCity = (TextView) cityView.findViewById(R.id.tv_city);
            tvCity.setText(city);

            // The container is empty only at i == 0, because every later pass either adds a view
            // or returns. The first city is therefore always shown, whatever its width.
            if (layout.getChildCount() == 0) {
                // 如果layout里面没有子view，那么就直接将cityView添加进去
                layout.addView(cityView);
                // Each shown city adds its width plus a 5dp gap to the running total.
                marginWidth += ClickUtils.getViewWidth(cityView) + ClickUtils.dpToPx(context, 5);
            } else {

                // At most four cities are shown. At index 4 the fifth item becomes an ellipsis and
                // the method stops, even if everything would fit. Example: with six short cities,
                // the first four are shown, then "...".
                if (i > 3) {
                    tvCity.setText("...");
                    tvCity.setPadding(0, 0, 0, 0);
                    tvCity.setTextColor(context.getResources().getColor(R.color.light_gray8));
                    // The ellipsis reuses the inflated city view, restyled with no padding, no
                    // background, the light_gray8 colour and bottom gravity so it reads as plain
                    // trailing text.
                    tvCity.setBackgroundDrawable(null);
                    tvCity.setGravity(Gravity.BOTTOM);
                    layout.addView(cityView);
                    return;
                }

                // The last city only needs room for itself, since nothing can follow it.
                if (i == localCityCounts - 1) {
                    // Worked case, assuming maxWidth = 900 and dpToPx(5) = 15, with marginWidth at
                    // 480 after two cities. A last city 400 wide fits, because 420 ≥ 400. A last
                    // city 450 wide becomes "...".
                    if (maxWidth - marginWidth >= ClickUtils.getViewWidth(cityView)) {

                        layout.addView(cityView);
                        marginWidth += ClickUtils.getViewWidth(cityView) + ClickUtils.dpToPx(context, 5);
                    } else if (maxWidth - marginWidth < ClickUtils.getViewWidth(cityView)) {

                        tvCity.setText("...");
                        tvCity.setTextColor(context.getResources().getColor(R.color.light_gray8));
                        tvCity.setPadding(0, 0, 0, 0);
                        tvCity.setBackgroundDrawable(null);
                        tvCity.setGravity(Gravity.BOTTOM);

                        layout.addView(cityView);
                        return;
                    }
                } else {
                    // A city that is not last must also leave separatorWidth free. Example,
                    // assuming dpToPx(15) = 45: with maxWidth 900 and marginWidth 215, a 250px
                    // city fits, because 900 - 215 - 45 = 640.
                    if (maxWidth - marginWidth - separatorWidth >= ClickUtils.getViewWidth(cityView)) {

                        layout.addView(cityView);
                        marginWidth += ClickUtils.getViewWidth(cityView) + ClickUtils.dpToPx(context, 5);
                    } else if (maxWidth - marginWidth - separatorWidth < ClickUtils.getViewWidth(cityView)) {

                        // When a city does not fit, it is replaced in place by the ellipsis and
                        // the remaining cities are skipped.
                        tvCity.setText("...");
                        tvCity.setPadding(0, 0, 0, 0);
                        tvCity.setTextColor(context.getResources().getColor(R.color.light_gray8));
                        tvCity.setBackgroundDrawable(null);
                        tvCity.setGravity(Gravity.LEFT | Gravity.BOTTOM);

                        layout.addView(cityView);
                        return;
                    }
                }
            }
        }
    }
}
