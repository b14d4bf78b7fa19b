/*
 * Runs the review screen for one stay, in one of three states: rating the room, cleaning and
 * safety with stars, labels and text; showing a past review read-only; or an expired notice with
 * nearby rooms. createIntent packs the extras, and initViews reads them back. setupListeners then
 * either renders a passed-in WaitEvaluation or asks EvaluationPresenter for the page, and the
 * presenter answers through the EvaluationView callbacks. Each state callback inflates its own
 * layout below the room info block and injects it. The star-term lists and roomScore/safeScore
 * stored there drive the talk toggles, the commit button and the star ids that submitEvaluation
 * sends.
 */
package com.taldevex.xbed.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ornolfr.ratingview.RatingView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldevex.xbed.R;
import com.taldevex.xbed.adapter.BaseRecyclerAdapter;
import com.taldevex.xbed.adapter.ImageGridAdapter;
import com.taldevex.xbed.adapter.NearRoomAdapter;
import com.taldevex.xbed.bean.BaseLabel;
import com.taldevex.xbed.bean.BaseStarTerm;
import com.taldevex.xbed.bean.EvaluatedInfo;
import com.taldevex.xbed.bean.NearRoomItem;
import com.taldevex.xbed.bean.OverdueInfo;
import com.taldevex.xbed.bean.WaitEvaluation;
import com.taldevex.xbed.component.CustomButton;
import com.taldevex.xbed.component.FailedAndNoDataView;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.presenter.EvaluationPresenter;
import com.taldevex.xbed.utils.AppApplication;
import com.taldevex.xbed.utils.ClickUtils;
import com.taldevex.xbed.utils.DialogHelper;
import com.taldevex.xbed.utils.LabelLayoutUtils;
import com.taldevex.xbed.view.EvaluationView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 房间评论：房间点评，清洁打分。
 */
public class RoomEvaluationActivity extends BaseEvaluationActivity implements EvaluationView {
    /**
     * Intent extra keys written by createIntent and read back by initViews. A missing key makes
     * initViews fall back to 0, a rentType of 1, false or null.
     */
    private static final String EXTRA_CHECK_IN_ID = "extra_check_in_id";

    private static final String EXTRA_ROOM_ID = "extra_room_id";

    private static final String EXTRA_RENT_TYPE = "extra_rent_type";

    private static final String EXTRA_ROOM_FILE_PATH = "extra_room_file_path";

    private static final String EXTRA_ROOM_NAME = "extra_room_name";

    private static final String EXTRA_ROOM_NO = "extra_room_no";

    private static final String EXTRA_FLAG = "extra_flag";

    private static final String EXTRA_WAIT_EVALUATION = "extra_wait_evaluation";

    /**
     * Identifies the stay. It is sent with both requestEvaluationPage and requestEvaluationList.
     */
    private int checkInId;

    private int roomId;

    /**
     * Defaults to 1 when the extra is absent. A value of 2 keeps the nearby-rooms section hidden,
     * and the value is forwarded to DetailOfRoomActivity.
     */
    private int rentType;

    private String roomFilePath;

    private String roomName;

    private String roomNo;

    /**
     * Passed unchanged as the last argument of requestEvaluationList.
     */
    private boolean flag;
    /**
     * 提交时选中的房间标签。
     */
    private List<Integer> selectedRoomTermIds = new ArrayList<Integer>();

    /**
     * Safety counterpart of selectedRoomTermIds. It is handed to addCheckableLabels with the
     * safety labels, cleared on every safety rating change and sent on submit.
     */
    private List<Integer> selectedSafeTermIds = new ArrayList<Integer>();

    @ViewInject(R.id.clean_rating_bar)
    protected RatingView cleanRatingBar;

    @ViewInject(R.id.tv_room_talk)
    protected CustomButton roomTalkButton;

    @ViewInject(R.id.tv_safe_talk)
    protected CustomButton safeTalkButton;

    @ViewInject(R.id.view_loading)
    private FailedAndNoDataView loadingView;

    @ViewInject(R.id.tv_room_title)
    private TextView roomTitleText;

    @ViewInject(R.id.tv_description)
    private TextView descriptionText;

    @ViewInject(R.id.iv_room)
    private ImageView roomImage;

    @ViewInject(R.id.room_rating_bar)
    private RatingView roomRatingBar;

    @ViewInject(R.id.safe_rating_bar)
    private RatingView safeRatingBar;

    @ViewInject(R.id.view_room_score_detail)
    private View roomScoreDetail;

    @ViewInject(R.id.view_safe_score_detail)
    private View safeScoreDetail;

    @ViewInject(R.id.edit_text_room)
    private EditText roomEditText;

    @ViewInject(R.id.edit_text_safe)
    private EditText safeEditText;

    @ViewInject(R.id.view_room_label)
    private LinearLayout roomLabelLayout;

    @ViewInject(R.id.view_safe_label)
    private LinearLayout safeLabelLayout;

    @ViewInject(R.id.view_room_info)
    private View roomInfoView;

    @ViewInject(R.id.view_images)
    private View imagesView;

    @ViewInject(R.id.ry_near_room)
    private RecyclerView nearRoomRecycler;

    @ViewInject(R.id.view_rooms_nearby)
    private View nearRoomsView;

    @ViewInject(R.id.line_room_score_detail)
    private View lineRoomScoreDetail;

    @ViewInject(R.id.line_safe_score_detail)
    private View safeScoreDetailLine;

    private NearRoomAdapter nearRoomAdapter;

    private LinearLayoutManager layoutManager;

    private TextView hintText;

    /**
     * Last room rating seen by the rating listener, and 0 until the user rates. It drives
     * updateCommitButton and the label lookups in onActionClick.
     */
    private float roomScore;

    private float safeScore;

    /**
     * Star-term lists indexed by star count minus one, so index 0 holds the one-star terms. They
     * are set only in showWaitEvaluation and stay null in the other states, so the lookups return
     * null or 0.
     */
    private List<BaseStarTerm> cleanStarTerms;

    private List<BaseStarTerm> roomStarTerms;

    private List<BaseStarTerm> safetyStarTerms;

    private EvaluationPresenter presenter;

    @ViewInject(R.id.content_text_room)
    private TextView roomContentText;

    @ViewInject(R.id.content_text_clean)
    private TextView cleanContentText;

    @ViewInject(R.id.content_text_safe)
    private TextView safeContentText;

    /**
     * Present only when the caller supplied it. In that case the page request to the presenter is
     * skipped.
     */
    private WaitEvaluation waitEvaluation;

    private List<String> picList;

    /**
     * Container into which each state layout is inserted, directly after roomInfoView.
     */
    @ViewInject(R.id.view_main)
    private LinearLayout mainLayout;

    /**
     * 创建跳转到房间评价页的 Intent，带上待评论信息。
     *
     * @param context         context
     * @param checkInId       checkInId
     * @param roomId          roomId
     * @param rentType        rentType
     * @param roomFilePath    roomFilePath
     * @param roomName        roomName
     * @param roomNo          roomNo
     * @param flag            flag
     * @param waitEvaluation  房屋信息和标签信息
     * @return Intent
     */
    public static Intent createIntent(Context context, int checkInId, int roomId, int rentType,
                                      String roomFilePath, String roomName, String roomNo,
                                      boolean flag, WaitEvaluation waitEvaluation) {
        // Builds the plain intent first, then adds the WaitEvaluation, which must be Serializable
        // because initViews reads it with getSerializableExtra.
        Intent intent = createIntent(context, checkInId, roomId, rentType, roomFilePath,
                roomName, roomNo, flag);
        intent.putExtra(EXTRA_WAIT_EVALUATION, waitEvaluation);
        return intent;
    }

    /**
     * 创建跳转到房间评价页的 Intent。
     *
     * @param context         context
     * @param checkInId       checkInId
     * @param roomId          roomId
     * @param rentType        rentType
     * @param roomFilePath    roomFilePath
     * @param roomName        roomName
     * @param roomNo          roomNo
     * @param flag            flag
     * @return Intent
     */
    public static Intent createIntent(Context context, int checkInId, int roomId, int rentType,
                                      String roomFilePath, String roomName, String roomNo,
                                      boolean flag) {
        Intent intent = new Intent(context, RoomEvaluationActivity.class);
        intent.putExtra(EXTRA_CHECK_IN_ID, checkInId);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_RENT_TYPE, rentType);
        intent.putExtra(EXTRA_ROOM_FILE_PATH, roomFilePath);
        intent.putExtra(EXTRA_ROOM_NAME, roomName);
        intent.putExtra(EXTRA_ROOM_NO, roomNo);
        intent.putExtra(EXTRA_FLAG, flag);
        return intent;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_evaluation;
    }

    @Override
    protected void initViews() {
        // With no intent the fields keep their Java defaults (0, null, false), not the getIntExtra
        // fallback of 1 for rentType.
        Intent intent = getIntent();
        if (intent != null) {
            checkInId = intent.getIntExtra(EXTRA_CHECK_IN_ID, 0);
            roomId = intent.getIntExtra(EXTRA_ROOM_ID, 0);
            rentType = intent.getIntExtra(EXTRA_RENT_TYPE, 1);
            roomFilePath = intent.getStringExtra(EXTRA_ROOM_FILE_PATH);
            roomName = intent.getStringExtra(EXTRA_ROOM_NAME);
            roomNo = intent.getStringExtra(EXTRA_ROOM_NO);
            flag = intent.getBooleanExtra(EXTRA_FLAG, false);

            if (intent.hasExtra(EXTRA_WAIT_EVALUATION)) {
                waitEvaluation = (WaitEvaluation) intent.getSerializableExtra(EXTRA_WAIT_EVALUATION);
            }
        }

        // setupListeners and submitEvaluation both call the presenter, so it is created here,
        // ahead of them.
        presenter = new EvaluationPresenter(this);
    }

    @Override
    protected void submitEvaluation() {
        Log.v("评论", roomEditText.getText().toString() + "/" + commentEdit.getText().toString()
                + "/" + safeEditText.getText().toString());
        // Star ids come from the three getters and are 0 for an unrated bar or a star level
        // without a term. The clean-section text, labels and uploads come from the inherited
        // fields.
        presenter.requestEvaluationList(checkInId, getCleanStarId(), getRoomStarId(),
                getSafetyStarId(), roomEditText.getText().toString(),
                commentEdit.getText().toString(), safeEditText.getText().toString(),
                selectedLabelIds, selectedRoomTermIds, selectedSafeTermIds, uploadedUrls, flag);
    }

    @Override
    protected CharSequence getEmptyRatingMessage() {
        return "先给清洁打分";
    }

    @Override
    protected void setupListeners() {
        // Hidden until showWaitEvaluation makes it visible. The evaluated and overdue states hide
        // it again, so only the rating state can submit.
        commitButton.setVisibility(View.GONE);
        roomTitleText.setText(roomName);
        descriptionText.setText(roomNo);
        ImageLoader.getInstance().displayImage(roomFilePath, roomImage,
                AppApplication.getInstance().getRoundedImageOptions6());
        // With a WaitEvaluation the screen renders at once. Otherwise a loading dialog stays up
        // until a presenter callback hides it.
        if (waitEvaluation != null) {
            showWaitEvaluation(waitEvaluation);
        } else {
            showLoadingDialog();
            presenter.requestEvaluationPage(checkInId, roomId);
        }
    }

    /**
     * One handler for the room detail link, the retry view and both talk toggles.
     */
    @Event({R.id.room_details, R.id.view_loading_failed, R.id.tv_room_talk, R.id.tv_safe_talk})
    private void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_safe_talk:
                // The toggle acts only at 5 or 0 stars. Between 1 and 4 the rating listener
                // already forces the text box open and disables the button.
                if (safeRatingBar.getRating() != 5 && safeRatingBar.getRating() != 0) {
                    break;
                }
                // Closing the box hides the text and the detail area, and hides the separator line
                // only when the current star level has labels. safeScore of 0 gives index -1, so
                // the lookup returns null.
                if (safeEditText.getVisibility() == View.VISIBLE) {
                    if (getSafeLabels((int) (safeScore - 1)) != null
                            && getSafeLabels((int) (safeScore - 1)).size() > 0) {
                        safeEditText.setVisibility(View.GONE);
                        safeScoreDetailLine.setVisibility(View.GONE);
                        safeScoreDetail.setVisibility(View.GONE);
                    } else {
                        safeEditText.setVisibility(View.GONE);
                        safeScoreDetail.setVisibility(View.GONE);
                    }
                } else {
                    // Opening the box shows the detail area first if it was hidden; otherwise it
                    // shows the separator when labels exist. Either way the text box becomes
                    // visible.
                    if (safeScoreDetail.getVisibility() == View.GONE) {
                        safeScoreDetail.setVisibility(View.VISIBLE);
                    } else if (getSafeLabels((int) (safeScore - 1)) != null
                            && getSafeLabels((int) (safeScore - 1)).size() > 0) {
                        safeScoreDetailLine.setVisibility(View.VISIBLE);
                    }
                    safeEditText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_room_talk:
                if (roomRatingBar.getRating() != 5 && roomRatingBar.getRating() != 0) {
                    break;
                }
                if (roomEditText.getVisibility() == View.VISIBLE) {
                    // Same open and close logic as the safety toggle, using roomScore and the room
                    // views.
                    if (getRoomLabels((int) (roomScore - 1)) != null
                            && getRoomLabels((int) (roomScore - 1)).size() > 0) {
                        roomEditText.setVisibility(View.GONE);
                        lineRoomScoreDetail.setVisibility(View.GONE);
                        roomScoreDetail.setVisibility(View.GONE);
                    } else {
                        roomEditText.setVisibility(View.GONE);
                        roomScoreDetail.setVisibility(View.GONE);
                    }
                } else {
                    if (roomScoreDetail.getVisibility() == View.GONE) {
                        roomScoreDetail.setVisibility(View.VISIBLE);
                    } else if (getRoomLabels((int) (roomScore - 1)) != null
                            && getRoomLabels((int) (roomScore - 1)).size() > 0) {
                        lineRoomScoreDetail.setVisibility(View.VISIBLE);
                    }
                    roomEditText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.room_details:
                startActivity(DetailOfRoomActivity.createIntent(this, roomId,rentType));
                break;
            case R.id.view_loading_failed:
                // Retry after showEvaluationError repeats the original page request.
                showLoadingDialog();
                presenter.requestEvaluationPage(checkInId, roomId);
                break;
            default:
                break;
        }
    }

    /**
     * 展示附近房间信息。
     *
     * @param nearRoomList 附近房间信息
     */
    private void showNearRooms(List<NearRoomItem> nearRoomList) {
        // Empty or null lists, and rentType 2, hide the whole section.
        if (nearRoomList == null || nearRoomList.isEmpty() || rentType == 2) {
            nearRoomsView.setVisibility(View.GONE);
            return;
        }

        nearRoomsView.setVisibility(View.VISIBLE);
        // The adapter is built once and later calls only replace its items.
        if (nearRoomAdapter == null) {
            nearRoomAdapter = new NearRoomAdapter(this);
            nearRoomAdapter.setItems(nearRoomList);
            nearRoomRecycler.setAdapter(nearRoomAdapter);
        } else {
            nearRoomAdapter.setItems(nearRoomList);
            nearRoomAdapter.notifyDataSetChanged();
        }

        // Reinstalled on each call, so the listener always reads from the current adapter.
        nearRoomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NearRoomItem roomItem = nearRoomAdapter.getItem(position);
                // A null nightly price means a monthly room. Its monthPrice is shown with the
                // per-month suffix, and otherwise the nightly price with the per-night suffix. The
                // value is truncated by intValue.
                startActivity(DetailOfRoomActivity.createIntentWithPrice(RoomEvaluationActivity.this,
                        roomItem.getRoomId(),
                        (roomItem.getPrice() == null ?
                                roomItem.getMonthPrice() : roomItem.getPrice()).intValue(),
                         roomItem.getPrice() == null ? "起/月":"起/晚",roomItem.getRentType()));
            }
        });

        // Horizontal list. The start position is rounded down to a multiple of the list size by
        // integer division: for 3 rooms, 2147483647/2 = 1073741823, /3 = 357913941, ×3 =
        // 1073741823; for 4 rooms the result is 1073741820.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        nearRoomRecycler.setLayoutManager(layoutManager);
        nearRoomRecycler.setAdapter(nearRoomAdapter);
        // 从中间位置开始，使列表可以向两边循环滚动
        layoutManager.scrollToPositionWithOffset(
                Integer.MAX_VALUE / 2 / nearRoomList.size() * nearRoomList.size(), 0);

    }

    /**
     * 获取房间标签。
     *
     * @param starNum 星数减一。
     * @return 相应星数的标签。
     */
    private List<BaseLabel> getRoomLabels(int starNum) {
        // Returns null for missing terms or an index outside the list. Callers pass rating minus
        // one, so 0 stars gives -1 and null.
        return (roomStarTerms == null || roomStarTerms.isEmpty()
                || starNum < 0 || starNum >= roomStarTerms.size()) ? null
                : roomStarTerms.get(starNum).getTermList();
    }

    /**
     * 获取安全标签。
     *
     * @param starNum 星数减一。
     * @return 相应星数的标签。
     */
    private List<BaseLabel> getSafeLabels(int starNum) {
        return (safetyStarTerms == null || safetyStarTerms.isEmpty()
                || starNum < 0 || starNum >= safetyStarTerms.size()) ? null
                : safetyStarTerms.get(starNum).getTermList();
    }

    /**
     * 获取清洁分数id。
     *
     * @return 分数id，没有时为0
     */
    private int getCleanStarId() {
        // Rating minus one picks the term. Example: 3 stars gives index 2 and that term's starId.
        // With only 2 terms, or with 0 stars (index -1), the result is 0.
        int cleanStar = (int) (cleanRatingBar.getRating() - 1);
        return (cleanStarTerms == null || cleanStarTerms.isEmpty()
                || cleanStar < 0 || cleanStar >= cleanStarTerms.size()) ? 0
                : cleanStarTerms.get(cleanStar).getStarId();
    }

    /**
     * 获取房间分数id。
     *
     * @return 分数id，没有时为0
     */
    private int getRoomStarId() {
        // Same mapping as getCleanStarId over roomStarTerms.
        int roomStar = (int) (roomRatingBar.getRating() - 1);
        return (roomStarTerms == null || roomStarTerms.isEmpty()
                || roomStar < 0 || roomStar >= roomStarTerms.size()) ? 0
                : roomStarTerms.get(roomStar).getStarId();
    }

    /**
     * 获取安全分数id。
     *
     * @return 分数id，没有时为0
     */
    private int getSafetyStarId() {
        // Same mapping as getCleanStarId over safetyStarTerms.
        int safetyStar = (int) (safeRatingBar.getRating() - 1);
        return (safetyStarTerms == null || safetyStarTerms.isEmpty()
                || safetyStar < 0 || safetyStar >= safetyStarTerms.size()) ? 0
                : safetyStarTerms.get(safetyStar).getStarId();
    }

    /**
     * 待评论界面。
     */
    @Override
    public void showWaitEvaluation(WaitEvaluation waitEvaluation) {
        // Called either directly from setupListeners or by the presenter. It first clears the
        // loading UI and enables submitting.
        hideLoadingDialog();
        loadingView.hideView();
        commitButton.setVisibility(View.VISIBLE);
        View view = View.inflate(this, R.layout.view_wait_evaluation, null);
        // Inserts the rating form right after the room info block, then injects it so the
        // annotated fields bind to its views.
        mainLayout.addView(view, mainLayout.indexOfChild(roomInfoView) + 1);
        x.view().inject(this, view);
        // The term lists must be stored before the listeners below run, because every label lookup
        // reads them.
        cleanStarTerms = waitEvaluation.getCleanStarTerm();
        roomStarTerms = waitEvaluation.getRoomStarTerm();
        safetyStarTerms = waitEvaluation.getSecurityStarTerm();

        // The base listeners are installed only after the wait layout is injected, so they see its
        // views.
        super.setupListeners();

        roomRatingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float rating) {
                // Repeated equal ratings are ignored, so a tap that doesn't change the value keeps
                // the current label selection.
                if (oldRating == rating) {
                    return;
                }
                // The selection is reset because the label set differs per star level. Ids picked
                // at 2 stars must not be sent for 4 stars.
                selectedRoomTermIds.clear();
                roomLabelLayout.removeAllViews();
                // Below 5 stars, text is expected: the box and detail are forced open and the
                // toggle is disabled. Example: 2 stars shows the labels of index 1 and, when there
                // are any, the separator line.
                if (rating < 5) {
                    roomTalkButton.setEnabled(false);
                    roomEditText.setVisibility(View.VISIBLE);
                    roomScoreDetail.setVisibility(View.VISIBLE);
                    if (getRoomLabels((int) (rating - 1)) != null
                            && getRoomLabels((int) (rating - 1)).size() > 0) {
                        lineRoomScoreDetail.setVisibility(View.VISIBLE);
                        LabelLayoutUtils.addCheckableLabels(getBaseContext(), roomLabelLayout,
                                getRoomLabels((int) (rating - 1)), selectedRoomTermIds);
                    }

                } else {
                    // At 5 stars the text area and detail are hidden and the toggle is enabled.
                    // The 5-star labels are still built into the now hidden layout.
                    roomTalkButton.setEnabled(true);
                    roomEditText.setVisibility(View.GONE);
                    lineRoomScoreDetail.setVisibility(View.GONE);
                    roomScoreDetail.setVisibility(View.GONE);
                    if (getRoomLabels((int) (rating - 1)) != null
                            && getRoomLabels((int) (rating - 1)).size() > 0) {
                        LabelLayoutUtils.addCheckableLabels(getBaseContext(), roomLabelLayout,
                                getRoomLabels((int) (rating - 1)), selectedRoomTermIds);
                    }
                }
                // Stored after the views update, so updateCommitButton sees the new value.
                roomScore = rating;
                updateCommitButton();
            }
        });

        // Mirrors the room listener for the safety bar, with its own selected ids, labels and
        // safeScore.
        safeRatingBar.setOnRatingChangedListener(new RatingView.OnRatingChangedListener() {
            @Override
            public void onRatingChange(float oldRating, float rating) {
                if (oldRating == rating) {
                    return;
                }
                selectedSafeTermIds.clear();
                safeLabelLayout.removeAllViews();
                if (rating < 5) {
                    safeTalkButton.setEnabled(false);
                    safeEditText.setVisibility(View.VISIBLE);
                    safeScoreDetail.setVisibility(View.VISIBLE);
                    if (getSafeLabels((int) (rating - 1)) != null
                            && getSafeLabels((int) (rating - 1)).size() > 0) {
                        safeScoreDetailLine.setVisibility(View.VISIBLE);
                        LabelLayoutUtils.addCheckableLabels(getBaseContext(), safeLabelLayout,
                                getSafeLabels((int) (rating - 1)), selectedSafeTermIds);
                    }
                } else {
                    safeTalkButton.setEnabled(true);
                    safeEditText.setVisibility(View.GONE);
                    safeScoreDetailLine.setVisibility(View.GONE);
                    safeScoreDetail.setVisibility(View.GONE);
                    if (getSafeLabels((int) (rating - 1)) != null
                            && getSafeLabels((int) (rating - 1)).size() > 0) {
                        LabelLayoutUtils.addCheckableLabels(getBaseContext(), safeLabelLayout,
                                getSafeLabels((int) (rating - 1)), selectedSafeTermIds);
                    }
                }
                safeScore = rating;
                updateCommitButton();
            }
        });

    }

    /**
     * 已评论界面。
     *
     * @param evaluatedInfo 评论信息。
     */
    @Override
    public void showEvaluated(EvaluatedInfo evaluatedInfo) {
        // Read-only state: a different layout is inserted, and the bars are disabled after the
        // stored ratings are set.
        hideLoadingDialog();
        loadingView.hideView();
        commitButton.setVisibility(View.GONE);
        View view = View.inflate(this, R.layout.view_room_evaluated, null);
        mainLayout.addView(view, mainLayout.indexOfChild(roomInfoView) + 1);
        x.view().inject(this, view);
        showNearRooms(evaluatedInfo.getNearRoomList());
        roomRatingBar.setEnabled(false);
        cleanRatingBar.setEnabled(false);
        safeRatingBar.setEnabled(false);

        // Each section's detail area is shown when there are labels or text. Labels use
        // addCommentLabels, not the checkable version, and empty text hides its TextView.
        if ((evaluatedInfo.getRoomTermList() != null
                && evaluatedInfo.getRoomTermList().size() > 0)
                || !TextUtils.isEmpty(evaluatedInfo.getRoomContent())) {
            roomScoreDetail.setVisibility(View.VISIBLE);
        } else {
            roomScoreDetail.setVisibility(View.GONE);
        }

        roomRatingBar.setRating(evaluatedInfo.getRoomStar());
        if (evaluatedInfo.getRoomTermList() != null && evaluatedInfo.getRoomTermList().size() > 0) {
            roomLabelLayout.setVisibility(View.VISIBLE);
            LabelLayoutUtils.addCommentLabels(RoomEvaluationActivity.this, roomLabelLayout,
                    evaluatedInfo.getRoomTermList());
        }
        if (!TextUtils.isEmpty(evaluatedInfo.getRoomContent())) {
            roomContentText.setText(evaluatedInfo.getRoomContent());
        } else {
            roomContentText.setVisibility(View.GONE);
        }

        // The clean section uses the inherited scoreDetailView and labelLayout, filled by the same
        // rules as the room section.
        if ((evaluatedInfo.getCleanTermList() != null
                && evaluatedInfo.getCleanTermList().size() > 0)
                || !TextUtils.isEmpty(evaluatedInfo.getCleanContent())) {
            scoreDetailView.setVisibility(View.VISIBLE);
        } else {
            scoreDetailView.setVisibility(View.GONE);
        }
        cleanRatingBar.setRating(evaluatedInfo.getCleanStar());
        if (evaluatedInfo.getCleanTermList() != null && evaluatedInfo.getCleanTermList().size() > 0) {
            labelLayout.setVisibility(View.VISIBLE);
            Log.v("标签", evaluatedInfo.getCleanTermList().get(0));
            LabelLayoutUtils.addCommentLabels(RoomEvaluationActivity.this, labelLayout,
                    evaluatedInfo.getCleanTermList());
        }
        if (!TextUtils.isEmpty(evaluatedInfo.getCleanContent())) {
            cleanContentText.setText(evaluatedInfo.getCleanContent());
        } else {
            cleanContentText.setVisibility(View.GONE);
        }

        if ((evaluatedInfo.getSecurityTermList() != null
                && evaluatedInfo.getSecurityTermList().size() > 0)
                || !TextUtils.isEmpty(evaluatedInfo.getSecurityContent())) {
            safeScoreDetail.setVisibility(View.VISIBLE);
        } else {
            safeScoreDetail.setVisibility(View.GONE);
        }
        safeRatingBar.setRating(evaluatedInfo.getSecurityStar());
        if (evaluatedInfo.getSecurityTermList() != null
                && evaluatedInfo.getSecurityTermList().size() > 0) {
            safeLabelLayout.setVisibility(View.VISIBLE);
            LabelLayoutUtils.addCommentLabels(RoomEvaluationActivity.this, safeLabelLayout,
                    evaluatedInfo.getSecurityTermList());
        }
        if (!TextUtils.isEmpty(evaluatedInfo.getSecurityContent())) {
            safeContentText.setText(evaluatedInfo.getSecurityContent());
        } else {
            safeContentText.setVisibility(View.GONE);
        }

        // Without pictures the image area is hidden. Otherwise the grid gets a new adapter over
        // the list.
        picList = evaluatedInfo.getPicList();
        if (picList == null || picList.isEmpty()) {
            imagesView.setVisibility(View.GONE);
        } else {
            imageGrid.setAdapter(new ImageGridAdapter(picList));
        }
    }

    /**
     * 评论超时。
     *
     * @param overdueInfo 超时信息，只需要显示附近房间。
     */
    @Override
    public void showOverdue(OverdueInfo overdueInfo) {
        // Expired state: only the overdue layout and nearby rooms are shown, with the commit
        // button hidden and the bars disabled.
        hideLoadingDialog();
        loadingView.hideView();
        commitButton.setVisibility(View.GONE);
        View view = View.inflate(this, R.layout.view_evaluation_overdue, null);
        mainLayout.addView(view, mainLayout.indexOfChild(roomInfoView) + 1);
        x.view().inject(this, view);
        showNearRooms(overdueInfo.getNearRoomList());
        roomRatingBar.setEnabled(false);
        cleanRatingBar.setEnabled(false);
        safeRatingBar.setEnabled(false);
    }

    @Override
    public void showEvaluatedDetail(EvaluatedInfo evaluatedInfo) {
        hideLoadingDialog();
        // The review is returned to the caller under "extra_evaluated" only when non-null. The
        // screen closes either way.
        if (evaluatedInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_evaluated", evaluatedInfo);
            setResult(RESULT_OK, intent);
        }
        showShortResToast(R.string.evaluate_success);
        finish();
    }

    @Override
    public void showEvaluationError(String message) {
        // Shows the failure view, whose click in onActionClick retries the page request.
        hideLoadingDialog();
        showErrorText(message);
        loadingView.showFailed();
    }

    @Override
    protected List<BaseLabel> getLabels(int starNum) {
        // Clean-term lookup for the base class, using the same star-minus-one index and null rules
        // as getRoomLabels.
        return (cleanStarTerms == null || cleanStarTerms.isEmpty()
                || starNum < 0 || starNum >= cleanStarTerms.size()) ? null
                : cleanStarTerms.get(starNum).getTermList();
    }

    /**
     * 提交评价.
     */
    @Override
    protected void submit() {
        // Checks in order: all three ratings set, room text present below 5 stars, safety text
        // present below 5 stars, and no emoji in either text. Only the first failing check shows
        // its message.
        if (roomRatingBar.getRating() == 0 || cleanRatingBar.getRating() == 0
                || safeRatingBar.getRating() == 0) {
            showMessage("请先打分");
        } else if (0 < roomRatingBar.getRating() && roomRatingBar.getRating() < 5
                && roomEditText.length() == 0) {
            DialogHelper.showHintDialogWithText(this,
                    R.string.comment_notice_room, "dialog_comment_room",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment fragment, View button,
                                                  View dialogView) {
                            fragment.dismiss();
                        }
                    });
        } else if (0 < safeRatingBar.getRating() && safeRatingBar.getRating() < 5
                && safeEditText.length() == 0) {
            // Uses the same string resource and dialog tag as the room-text prompt.
            DialogHelper.showHintDialogWithText(this,
                    R.string.comment_notice_room, "dialog_comment_room",
                    new DialogCallbacks.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogFragment fragment, View button,
                                                  View dialogView) {
                            fragment.dismiss();
                        }
                    });
        } else if (ClickUtils.containsEmoji(
                roomEditText.getText().toString())
                || ClickUtils.containsEmoji(
                safeEditText.getText().toString())) {
            // Only the room and safety boxes are checked here. Passing all checks hands off to the
            // base submit.
            showShortResToast(R.string.emoji_unsupport_msg);
        } else {
            super.submit();
        }
    }

    @Override
    protected void updateCommitButton() {
        // All three ratings must be non-zero. roomScore and safeScore come from the listeners
        // here, and rating comes from the base class.
        commitButton.setEnabled(roomScore != 0 && rating != 0 && safeScore != 0);
    }

}
