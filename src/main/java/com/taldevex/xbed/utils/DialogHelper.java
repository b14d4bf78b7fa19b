/*
 * Static helpers that put the app's dialogs on screen through an Activity's FragmentManager and
 * remove them again by tag. Most show methods take one path: return if the activity is null or
 * finishing, look up an attached fragment by a fixed or caller-given tag, then either build a new
 * fragment or show the Dialog of the one already there. A new fragment gets a Bundle with a layout
 * id under extra_dialog_resource, usually a cancelable flag and some data, and often a click
 * listener. The tag is the state that calls share: a show and its later dismissDialogByTag must
 * use the same string, and a second show under a live tag reuses the first fragment with its first
 * arguments and listener. Thin overloads turn string resource ids into text, with 0 becoming null,
 * and feed the one- and two-button methods; two methods build plain AlertDialog item lists
 * instead.
 */
package com.taldevex.xbed.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.taldevex.xbed.R;
import com.taldevex.xbed.bean.ImageVerifyCodeInfo;
import com.taldevex.xbed.bean.OrderCheckItem;
import com.taldevex.xbed.bean.PictureInfo;
import com.taldevex.xbed.bean.ProvServInfo;
import com.taldevex.xbed.component.dialogfragment.AddCheckInPersonDialog;
import com.taldevex.xbed.component.dialogfragment.CancleOrderRuleDialogFragment;
import com.taldevex.xbed.component.dialogfragment.ChangeCouponDialogFragment;
import com.taldevex.xbed.component.dialogfragment.CheckOutRoomDialogFragment;
import com.taldevex.xbed.component.dialogfragment.CheckinNoticeDialogFragment;
import com.taldevex.xbed.component.dialogfragment.CustomDialogFragment;
import com.taldevex.xbed.component.dialogfragment.DialogCallbacks;
import com.taldevex.xbed.component.dialogfragment.DialogFragment;
import com.taldevex.xbed.component.dialogfragment.DistrictDialogFragment;
import com.taldevex.xbed.component.dialogfragment.DownloadingDialogFragment;
import com.taldevex.xbed.component.dialogfragment.GetCmmandDialogFragment;
import com.taldevex.xbed.component.dialogfragment.HintOfCommandDlogFragment;
import com.taldevex.xbed.component.dialogfragment.IDPhotoTemplateDialogFragment;
import com.taldevex.xbed.component.dialogfragment.ImageVerifyCodeDialogFragment;
import com.taldevex.xbed.component.dialogfragment.InputCommandDialogFragment;
import com.taldevex.xbed.component.dialogfragment.InvoiceOrderNoneDialogFragment;
import com.taldevex.xbed.component.dialogfragment.InvoiceOrderRuleDialogFragment;
import com.taldevex.xbed.component.dialogfragment.LoadingDialogFragment;
import com.taldevex.xbed.component.dialogfragment.MessageDialogFragment;
import com.taldevex.xbed.component.dialogfragment.OneConfirmDialogFragment;
import com.taldevex.xbed.component.dialogfragment.ProServInfoDialog;
import com.taldevex.xbed.component.dialogfragment.RegisterDlogFragment;
import com.taldevex.xbed.component.dialogfragment.RentTypeDialogFragment;
import com.taldevex.xbed.component.dialogfragment.RoomDetailDialogFragment;
import com.taldevex.xbed.component.dialogfragment.RoomFacilitiesDialogFragment;
import com.taldevex.xbed.component.dialogfragment.RoomFeaturesDialogFragment;
import com.taldevex.xbed.component.dialogfragment.SelectArriveTimeDialogFragment;
import com.taldevex.xbed.component.dialogfragment.SelectCityDialogFragment;
import com.taldevex.xbed.component.dialogfragment.ShowStoreRoomServiceFragment;
import com.taldevex.xbed.component.dialogfragment.TrafficDialogFragment;
import com.taldevex.xbed.component.dialogfragment.TwoConfirmDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 关于Dialog的
 */

public class DialogHelper {

    /**
     * 展示退出提醒Dialog
     * @param activity
     * @param messageId
     */
    public static void showQuitDialog(Activity activity, int messageId) {
        // The string literal passed on is the fragment tag, not display text:
        // showHintDialogThenFinish forwards it in the tag position, and messageId becomes the
        // dialog body. showQuitHintDialog also ends on dialog_quit, so while either dialog is
        // attached, a call to the other shows that existing fragment again instead of adding a
        // second one.
        showHintDialogThenFinish(activity, messageId, "dialog_quit");
    }

    /**
     * @desc 显示提示内容Dialog, 点击我知道——>finish掉页面
     * @param activity
     * @param titleId
     * @param message
     */
    public static void showHintDialogThenFinish(final Activity activity, int titleId, String message) {
        // Arguments shift on the way through. R.string.hint is the title, titleId is resolved as
        // the message body, R.string.i_know labels the single button, and the String message
        // becomes the fragment tag. Any of the three ids that is 0 gives null text in the
        // six-argument showTwoButtonDialogByResIdsWithTag.
        DialogHelper.showTwoButtonDialogByResIdsWithTag(activity, R.string.hint, titleId, R.string.i_know, message,
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // The fragment is dismissed before the activity is finished. This listener
                        // is attached only if this call created the fragment; the branch that
                        // shows an existing fragment again sets no listener, so that fragment
                        // keeps the one it got first.
                        fragment.dismissDialog();
                        activity.finish();
                    }
                });
    }

    /**
     * 展示证件照模板Dialog
     * @param activity
     */
    public static void showIdPhotoTemplateDialog(Activity activity) {
        // Returns without doing anything for a null or finishing activity, so the caller gets no
        // dialog and no error in that case.
        if ( activity == null || activity.isFinishing() ) return;

        // The fragment lives in the activity's android.app FragmentManager; the fixed tag below is
        // how later calls find it again.
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // The tag lookup is what stops a second call from stacking a second template dialog.
            // The cast assumes that only an IDPhotoTemplateDialogFragment is ever added under this
            // tag.
            IDPhotoTemplateDialogFragment dialogFragment = (IDPhotoTemplateDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_id_photo_template");

            if (dialogFragment == null) {
                dialogFragment = new IDPhotoTemplateDialogFragment();
                Bundle arguments = new Bundle();
                // Arguments are set before showDialog, so the fragment already has its layout id
                // and cancelable flag when it is shown. This dialog carries no other data.
                arguments.putInt("extra_dialog_resource", R.layout.dialog_id_photo_template);
                arguments.putBoolean("extra_dialog_cancelable", true);
                dialogFragment.setArguments(arguments);
                // The listener is set to null explicitly, so the template dialog reports no clicks
                // back through this helper.
                dialogFragment.setListener(null);
                dialogFragment.showDialog(fragmentManager, "dialog_id_photo_template");

            }else {
                // When the fragment is already attached, its Dialog is shown as it stands, with
                // the arguments it was created with; nothing from this call is applied. A null
                // Dialog means nothing is shown.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        // On this path the Dialog is displayed through VdsAgent.showDialog.
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }

    /**
     * @desc 显示房间大图Dialog
     * @param activity
     * @param currentItem
     * @param pictureInfos
     */
    public static void showRoomDetailDialog(Activity activity, int currentItem, ArrayList<PictureInfo> pictureInfos) {
        // Unlike most methods here there is no null test, so activity must be non-null. A
        // finishing activity still returns early.
        if ( activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // dialog_room_detail is also the tag used by showRoomDetailDialogForContext. A picture
            // dialog opened by either method is therefore shown again by the other instead of a
            // second one being added.
            RoomDetailDialogFragment dialogFragment = (RoomDetailDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_room_detail");

            if (dialogFragment == null) {
                dialogFragment = new RoomDetailDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_room_detail_large_image);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The picture list is stored as one Serializable under extra_pic_list.
                // showRoomDetailDialogForContext writes a string ArrayList under the same key, so
                // the fragment gets one of two list shapes depending on which helper opened it.
                arguments.putSerializable("extra_pic_list", pictureInfos);
                // currentItem is passed through unchanged under extra_current_item. Nothing here
                // checks it against the size of pictureInfos.
                arguments.putInt("extra_current_item", currentItem);
                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(null);
                dialogFragment.showDialog(fragmentManager, "dialog_room_detail");

            }else {
                // A fragment already under the tag is shown again with its original pictures and
                // index. The pictureInfos and currentItem given to this call are dropped.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }

    /**
     * @desc 显示图形验证码Dialog
     * @param activity
     * @param info
     */
    public static void showImageVerifyCodeDialog(Activity activity, ImageVerifyCodeInfo info) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // The lookup casts to the base CustomDialogFragment while creation uses
            // ImageVerifyCodeDialogFragment. Any CustomDialogFragment found under this tag is
            // accepted and shown again.
            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_picture_verify_code");

            if (dialogFragment == null) {
                dialogFragment = new ImageVerifyCodeDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_picture_verify_code);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The verify-code info goes under the common data key extra_dialog_serializable.
                // putSerializable only takes a Serializable, so ImageVerifyCodeInfo has to
                // implement it for this line to compile.
                arguments.putSerializable("extra_dialog_serializable", info);
                dialogFragment.setArguments(arguments);
                // No setListener call is made here, so this helper routes no clicks from the
                // verify-code dialog back to the caller.
                dialogFragment.showDialog(fragmentManager, "dialog_picture_verify_code");

            }else {
                // Showing the existing fragment again keeps the first info object, so a newer
                // ImageVerifyCodeInfo passed while the dialog is attached is not used.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }

    /**
     * @desc 获取口令码
     * @param activity
     * @param checkInPeople 入住人信息
     */
    public static void showGetCommandDialog(Activity activity, OrderCheckItem checkInPeople) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_get_command");

            if (dialogFragment == null) {
                // GetCmmandDialogFragment is assigned to a CustomDialogFragment variable, so it is
                // a subtype of that base and matches the cast used on lookup.
                dialogFragment = new GetCmmandDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_get_command);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The check-in person record is this dialog's only data. It is stored through
                // putSerializable, so OrderCheckItem has to be Serializable for the code to
                // compile.
                arguments.putSerializable("extra_dialog_serializable", checkInPeople);
                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_get_command");

            }else {
                // When the fragment is already attached, the earlier checkInPeople stays in effect
                // and this call's record is ignored.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }

    /**
     * @desc 展示输入口令码
     * @param activity
     */
    public static void showInputCommandDialog(Activity activity) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // The cast here is to the concrete InputCommandDialogFragment, not to the
            // CustomDialogFragment base that most methods use.
            InputCommandDialogFragment dialogFragment = (InputCommandDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_input_command");

            if (dialogFragment == null) {
                dialogFragment = new InputCommandDialogFragment();
                Bundle arguments = new Bundle();
                // Only the layout id and cancelable flag are passed: this helper supplies no data
                // and no listener for the input dialog.
                arguments.putInt("extra_dialog_resource", R.layout.dialog_input_command);
                arguments.putBoolean("extra_dialog_cancelable", true);
                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_input_command");

            }else {
                // When the fragment is already attached, its Dialog is shown again and nothing new
                // is applied.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }

    /**
     * @desc 新增入住人的dialog
     * @param activity
     * @param listener
     */
    public static void showAddCheckInPersonDialog(Activity activity, DialogCallbacks.OnDialogClickListener listener) {
        // Returns early for a null or finishing activity; in that case the listener is never
        // registered.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_add_check_in_person");

            if (dialogFragment == null) {
                // AddCheckInPersonDialog is assigned to a CustomDialogFragment variable, so it
                // shares that base with the other content dialogs.
                dialogFragment = new AddCheckInPersonDialog();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_add_check_in_person);
                arguments.putBoolean("extra_dialog_cancelable", true);

                dialogFragment.setArguments(arguments);
                // The caller's listener is attached only when a new fragment is created. On the
                // branch below, the attached fragment keeps the listener from its first call.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_add_check_in_person");

            } else {

                // Existing fragment: its Dialog is shown again, and the listener passed to this
                // call is not used.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }

            }

        }
    }

    /**
     * @desc 提示退出，内容用户传入
     * @param activity
     * @param message
     */
    public static void showQuitHintDialog(final Activity activity, CharSequence message) {
        // Delegates to showFinishHintDialog with the fixed tag dialog_quit, so the single button
        // dismisses the dialog and finishes activity. message must be non-null, because toString
        // is called on it there.
        showFinishHintDialog(activity, message, "dialog_quit");
    }

    /**
     * @desc 提示指令码内容
     * @param activity
     * @param command
     */
    public static void showHintCommandDialog(Activity activity, String command) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_hint_command");

            if (dialogFragment == null) {
                dialogFragment = new HintOfCommandDlogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_hint_command);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The command String is stored with putSerializable under the common data key
                // rather than with putString; String is Serializable, so this compiles.
                arguments.putSerializable("extra_dialog_serializable", command);

                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_hint_command");

            }else {

                // When a command hint is already attached, it stays on screen with its first
                // command; the new command string is not applied.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }

            }

        }
    }

    /**
     * @desc 展示注册Dialog
     * @param activity
     * @param content
     * @param listener
     */
    public static void showRegisterDialog(Activity activity, String content, DialogCallbacks.OnDialogClickListener listener) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_register");

            if (dialogFragment == null) {
                dialogFragment = new RegisterDlogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_regist);
                // The register dialog is marked not cancelable, unlike the informational dialogs
                // above, which pass true.
                arguments.putBoolean("extra_dialog_cancelable", false);
                arguments.putSerializable("extra_dialog_serializable", content);

                dialogFragment.setArguments(arguments);
                // The caller's listener is set only on the new fragment; it is ignored if a
                // register dialog is already attached.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_register");

            }else {

                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }

            }

        }
    }

    /**
     * 展示选择城市dialog
     * @param activity
     * @param keys
     * @param citySelected
     * @param listener
     */
    public static void showSelectCityDialog(Activity activity, List<String> keys, String citySelected, DialogCallbacks.OnDialogClickListener listener) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_select_city");

            if (dialogFragment == null) {
                dialogFragment = new SelectCityDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_select_city);
                // The currently selected city goes in separately under extra_city_name. A null
                // value is allowed by putString and is stored as null.
                arguments.putString("extra_city_name", citySelected);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The raw ArrayList cast requires keys to be an ArrayList at runtime; any other
                // List implementation throws ClassCastException here. A null keys passes the cast
                // and is stored as null.
                arguments.putStringArrayList("extra_city_list", (ArrayList) keys);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_select_city");

            }else {

                // When a city dialog is already attached it is shown again with its original list,
                // selection and listener.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }

            }

        }
    }

    /**
     * @desc 展示消息Dialog
     * @param context
     * @param dialogRes
     * @param message
     * @param listener
     */
    public static void showMessageDialog(Context context, int dialogRes,
                                         String message, DialogCallbacks.OnDialogClickListener listener) {
        // context is cast to Activity with no type or null check. A non-Activity context throws
        // ClassCastException, and a null one throws NullPointerException.
        if (((Activity)context).isFinishing()) return;
        FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
        if (fragmentManager != null) {
            MessageDialogFragment dialogFragment = (MessageDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_show_message");
            if (dialogFragment == null) {
                dialogFragment = new MessageDialogFragment();
                Bundle arguments = new Bundle();
                // The layout id comes from the caller rather than being fixed, so the same
                // MessageDialogFragment class can show different layouts. Cancelable is always
                // false for this dialog.
                arguments.putInt("extra_dialog_resource", dialogRes);
                arguments.putBoolean("extra_dialog_cancelable", false);
                // The message text is stored with putString and may be null.
                arguments.putString("extra_dialog_message", message);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_show_message");

            }else {
                // When a message dialog is already attached under dialog_show_message, it is shown
                // again with its first layout, message and listener.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }
        }
    }


    //==============================================================================================
    // 根据提示意图展示不同的内容
    //==============================================================================================

    /**
     * 相机、相册
     * @param activity
     * @param cameraRequestCode
     * @param pictureRequestCode
     */
    public static void showItemChoiceDialog(final Activity activity, final int cameraRequestCode, final int pictureRequestCode) {
        // A plain AlertDialog list is built from R.array.ItemArray instead of a tagged fragment,
        // so there is no duplicate check and every call shows a new dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(activity.getResources().getStringArray(R.array.ItemArray),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // VdsAgent.onClick receives the same listener, dialog and index
                                // before any of this method's own logic runs.
                                VdsAgent.onClick(this, dialog, which);
                                // The dialog is dismissed first, whatever item was tapped.
                                dialog.dismiss();
                                // which is the tapped position in ItemArray. Index 0 opens the
                                // camera with cameraRequestCode and index 1 opens the album with
                                // pictureRequestCode; any further entry only closes the dialog.
                                switch (which) {
                                    case 0:

                                        ClickUtils.openCamera(activity, cameraRequestCode);
                                        break;
                                    case 1:
                                        ClickUtils.openAlbum(activity, pictureRequestCode);
                                        break;

                                }

                            }
                        });

        // The builder is displayed through VdsAgent.showAlertDialogBuilder.
        if (builder instanceof AlertDialog.Builder) {
            VdsAgent.showAlertDialogBuilder(builder);
        } else {
            builder.show();
        }
    }

    /**
     * @see  展示简单的选择框
     * @param activity
     */
    public static void showSimpleChoiceDialog(final Activity activity) {
        // Same item list and click flow as showItemChoiceDialog, but the request codes are not
        // parameters.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(activity.getResources().getStringArray(R.array.ItemArray),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                                switch (which) {
                                    case 0:

                                        // The camera gets request code 200 and the album gets 100.
                                        // These literals are fixed here, whereas
                                        // showItemChoiceDialog takes its codes from the caller.
                                        ClickUtils.openCamera(activity, 200);
                                        break;
                                    case 1:
                                        ClickUtils.openAlbum(activity, 100);
                                        break;
                                }

                            }
                        });

        // Displayed through VdsAgent.showAlertDialogBuilder, the same way as in
        // showItemChoiceDialog.
        if (builder instanceof AlertDialog.Builder) {
            VdsAgent.showAlertDialogBuilder(builder);
        } else {
            builder.show();
        }
    }

    /**
     * 显示下载Dialog
     * @param activity
     * @param listener
     * @return
     */
    public static DownloadingDialogFragment showDownloadingDialog(Activity activity,
                                                                  DialogCallbacks.OnDialogClickListener listener) {

        // Unlike the void helpers, this method returns the fragment. The local variable is
        // assigned on every branch below.
        DownloadingDialogFragment dialogFragment;

        // activity must be non-null, because only isFinishing is tested. A finishing activity
        // gives a null return, and so does a missing FragmentManager.
        if (activity.isFinishing()) {
            dialogFragment = null;
        } else {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {

                dialogFragment = (DownloadingDialogFragment) fragmentManager
                        .findFragmentByTag("dialog_downloading");

                if (dialogFragment == null) {
                    dialogFragment = new DownloadingDialogFragment();
                    Bundle arguments = new Bundle();
                    // Only the layout id is written; this dialog gets no extra_dialog_cancelable
                    // entry.
                    arguments.putInt("extra_dialog_resource", R.layout.dialog_download);
                    dialogFragment.setArguments(arguments);
                    // The listener is attached only to a newly created download fragment.
                    dialogFragment.setListener(listener);
                    dialogFragment.showDialog(fragmentManager, "dialog_downloading");

                } else {
                    // An attached download fragment is shown again and returned, so two calls give
                    // back the same instance and the second call's listener is ignored.
                    Dialog dialog = dialogFragment.getDialogInstance();
                    if (dialog != null) {
                        if(dialog instanceof Dialog) {
                            VdsAgent.showDialog(dialog);
                        } else {
                            ((Dialog)dialog).show();
                        }
                    }
                }
            } else {
                dialogFragment = null;
            }
        }

        // Null when no fragment could be obtained; callers have to test for it before using the
        // result.
        return dialogFragment;

    }
    //==============================================================================================
    // 展示不同的Dialog【只有确定按钮、取消、确定按钮。三个按钮】
    //==============================================================================================

    /**
     * @param activity
     * @param titleId
     * @param resId
     * @param confirmId
     * @param listener
     */
    public static void showTwoButtonDialogByResIdsWithTag(Activity activity, int titleId,
                                                          int resId, int confirmId, DialogCallbacks.OnDialogClickListener listener) {
        // Despite its name, this overload shows the single-button dialog under the fixed tag
        // dialog_one_confirm. Each id of 0 becomes null text: for example titleId 0 with non-zero
        // resId and confirmId gives a dialog with a null title and real message and button text.
        // getText runs before the null guard in showOneConfirmDialog, so activity must be non-null
        // whenever any id is non-zero.
        showOneConfirmDialog(activity, (titleId == 0) ? null : activity.getText(titleId).toString(),
                (resId == 0) ? null : activity.getText(resId).toString(),
                (confirmId == 0) ? null : activity.getText(confirmId).toString(), listener);

    }

    /**
     * @param activity
     * @param titleId
     * @param resId
     * @param confirmId
     * @param tag
     * @param listener
     */
    public static void showTwoButtonDialogByResIdsWithTag(Activity activity, int titleId,
                                                          int resId, int confirmId, String tag, DialogCallbacks.OnDialogClickListener listener) {
        // Same id-to-text conversion as the five-argument overload, but the tag is passed through,
        // so several one-button dialogs with different tags can be attached at the same time.
        showOneConfirmDialogWithTag(activity, (titleId == 0) ? null : activity.getText(titleId).toString(),
                (resId == 0) ? null : activity.getText(resId).toString(),
                (confirmId == 0) ? null : activity.getText(confirmId).toString(), tag, listener);

    }

    /**
     * @desc  展示服务信息
     * @param activity
     * @param dialogRes
     * @param listener
     * @param proServInfos
     */
    public static void showProServInfoDialog(Activity activity, int dialogRes,
                                             DialogCallbacks.OnDialogClickListener listener, List<ProvServInfo> proServInfos) {
        // activity must be non-null here; the whole body is skipped if it is finishing.
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                // Only a ProServInfoDialog is expected under dialog_pro_serv_info, because the
                // lookup casts to that class.
                ProServInfoDialog dialogFragment = (ProServInfoDialog) fragmentManager
                        .findFragmentByTag("dialog_pro_serv_info");
                if (dialogFragment == null) {
                    dialogFragment = new ProServInfoDialog();
                    Bundle arguments = new Bundle();
                    arguments.putInt("extra_dialog_resource", dialogRes);
                    arguments.putBoolean("extra_dialog_cancelable", true);
                    // The raw cast requires proServInfos to be an ArrayList at runtime. The whole
                    // list is stored as a single Serializable under the common data key.
                    arguments.putSerializable("extra_dialog_serializable", (ArrayList)proServInfos);
                    dialogFragment.setArguments(arguments);
                    // The listener is attached only when the fragment is new; an attached one
                    // keeps its first listener and list.
                    dialogFragment.setListener(listener);
                    dialogFragment.showDialog(fragmentManager, "dialog_pro_serv_info");

                }else {
                    Dialog dialog = dialogFragment.getDialogInstance();
                    if (dialog != null) {
                        if(dialog instanceof Dialog) {
                            VdsAgent.showDialog(dialog);
                        } else {
                            ((Dialog)dialog).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * @desc 展示Loading中
     * @param activity 上下文对象
     * @param dialogRes 显示对应的Dialog
     * @param tag
     */
    public static void showLoadingDialog(Activity activity, int dialogRes, String tag) {
        // The caller chooses both the layout and the tag. dismissLoadingDialog removes only the
        // dialog_loading tag, so a loading dialog shown under another tag has to be removed with
        // dismissDialogByTag and that same tag.
        if (!activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                // The cast is to the base DialogFragment type, so any fragment of that family
                // already under the tag is treated as the loading dialog and shown again.
                DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
                if (dialogFragment == null) {
                    dialogFragment = new LoadingDialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("extra_dialog_resource", dialogRes);
                    // Loading dialogs get only a layout id: no cancelable flag, no data and no
                    // listener.
                    dialogFragment.setArguments(arguments);
                    dialogFragment.showDialog(fragmentManager, tag);

                }else {
                    Dialog dialog = dialogFragment.getDialogInstance();

                    if (dialog != null) {
                        if(dialog instanceof Dialog) {
                            VdsAgent.showDialog(dialog);
                        } else {
                            ((Dialog)dialog).show();
                        }
                    }

                }
            }
        }

    }

    /**
     * @desc 展示提示Dialog
     * @param activity
     * @param titleId
     * @param resId
     * @param confirmId
     * @param listener
     */
    public static void showHintDialogByResId(Activity activity, int titleId,
                                             String resId, int confirmId, DialogCallbacks.OnDialogClickListener listener) {

        // A titleId or confirmId of 0 gives null text. resId is already a String despite its name
        // and is used as the message unchanged.
        String title = (titleId != 0) ? activity.getText(titleId).toString() : null;
        String confirm = (confirmId != 0) ? activity.getText(confirmId).toString() : null;

        // Ends on the fixed tag dialog_one_confirm, so this shares its slot with every other
        // caller of showOneConfirmDialog.
        showOneConfirmDialog(activity, title, resId, confirm, listener);
    }

    /**
     * @desc 展示提示Dialog
     * @param activity
     * @param titleId
     * @param resId
     * @param confirmId
     * @param tag
     * @param listener
     */
    public static void showHintDialogByResIdWithTag(Activity activity, int titleId,
                                                    String resId, int confirmId, String tag, DialogCallbacks.OnDialogClickListener listener) {

        // Same conversion as showHintDialogByResId: ids of 0 become null and the String resId is
        // the message.
        String title = (titleId != 0) ? activity.getText(titleId).toString() : null;
        String confirm = (confirmId != 0) ? activity.getText(confirmId).toString() : null;

        // Unlike showHintDialogByResId, the caller's tag is used, so this dialog does not take the
        // dialog_one_confirm slot.
        showOneConfirmDialogWithTag(activity, title, resId, confirm, tag, listener);
    }

    /**
     * @desc 显示一个确认按钮的dialog，点击后关闭
     * @param activity
     * @param title
     * @param message
     * @param confirm
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String confirm) {
        // The fixed tag dialog_confirm is also used by showConfirmDialogByResId,
        // showConfirmDialogByTwoResIds, showConfirmDialogWithText and showConfirmMessageDialog.
        // Only one of these confirm dialogs is attached at a time, and a later call shows the
        // first one again.
        showOneConfirmDialogWithTag(activity, title, message, confirm, "dialog_confirm",
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // The button only closes the dialog; confirming has no other effect.
                        fragment.closeDialog();
                    }
                });
    }

    /**
     * @desc 显示一个确认按钮的dialog
     * @param activity
     * @param title
     * @param message
     * @param confirm
     * @param listener
     */
    public static void showOneConfirmDialog(Activity activity, String title, String message,
                                            String confirm, DialogCallbacks.OnDialogClickListener listener) {
        // The guard covers null as well as finishing. A null activity reaches this point only
        // through callers that do no getText work, for example the resource overloads with every
        // id at 0.
        if (activity == null || activity.isFinishing()) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // The tag dialog_one_confirm is also looked up by showChangeCouponDialog, and any
            // fragment found is cast to CustomDialogFragment. If a coupon dialog is attached under
            // this tag, it is the one shown here.
            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_one_confirm");

            if (dialogFragment == null) {
                dialogFragment = new OneConfirmDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.one_confirm_dialog_fragment);
                // title, message and confirm may each be null and are stored as null; how a null
                // field is displayed depends on OneConfirmDialogFragment.
                arguments.putString("extra_dialog_title", title);
                arguments.putString("extra_dialog_message", message);
                arguments.putString("extra_dialog_confirm", confirm);

                dialogFragment.setArguments(arguments);
                // The listener belongs to the new fragment only; it is not applied on the branch
                // that shows an existing fragment again.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_one_confirm");

            }else {
                // An attached one-button dialog is shown again with its first title, message,
                // button text and listener.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }

    }

    /**
     * @desc 显示一个确认按钮的dialog
     * @param activity
     * @param title
     * @param message
     * @param confirm
     * @param tag
     * @param listener
     */
    public static void showOneConfirmDialogWithTag(Activity activity, String title, String message,
                                                   String confirm, String tag, DialogCallbacks.OnDialogClickListener listener) {
        // Same as showOneConfirmDialog except that the tag comes from the caller. It serves both
        // as the lookup key and as the name the new fragment is added under.
        if (activity == null || activity.isFinishing()) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // Both one-button and two-button fragments are CustomDialogFragment subtypes, so a
            // two-button dialog attached under this tag is found here and shown again instead of a
            // one-button one.
            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag(tag);

            if (dialogFragment == null) {
                dialogFragment = new OneConfirmDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.one_confirm_dialog_fragment);
                arguments.putString("extra_dialog_title", title);
                arguments.putString("extra_dialog_message", message);
                arguments.putString("extra_dialog_confirm", confirm);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, tag);

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @desc 显示取消和确定的Dialog
     * @param activity
     * @param title
     * @param message
     * @param confirm
     * @param cancel
     * @param tag
     * @param listener
     */
    public static void showTwoConfirmDialog(Activity activity, String title, String message,
                                            String confirm, String cancel, String tag, DialogCallbacks.OnDialogClickListener listener) {
        // The two-button version. It collides with showOneConfirmDialogWithTag when both use the
        // same tag, because each accepts any CustomDialogFragment that it finds.
        if (activity == null || activity.isFinishing()) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag(tag);

            if (dialogFragment == null) {
                dialogFragment = new TwoConfirmDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.two_confirm_dialog_fragment);
                arguments.putString("extra_dialog_title", title);
                arguments.putString("extra_dialog_message", message);
                arguments.putString("extra_dialog_confirm", confirm);
                // cancel holds the second button's text. It may be null; showFullFieldsDialog and
                // showTitledMessageDialog pass null when cancelId is 0.
                arguments.putString("extra_dialog_cancel", cancel);

                dialogFragment.setArguments(arguments);
                // One listener receives clicks from both buttons. showDialPhoneDialog and
                // showCallHotlineDialog tell the buttons apart by the clicked view's id.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, tag);

            }else {
                // When a dialog under this tag is already attached, it is shown again with its
                // first texts and listener.
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @desc  显示入住须知
     * @param activity
     * @param hints
     */
    public static void showCheckinNoticeDialog(Activity activity, List<String> hints) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_checkin_notice");

            if (dialogFragment == null) {
                dialogFragment = new CheckinNoticeDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_checkin_notice);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The generic cast checks nothing at runtime beyond the ArrayList type, so hints
                // must be an ArrayList; its elements are not inspected.
                arguments.putSerializable("extra_dialog_serializable", (ArrayList<String>)hints);

                dialogFragment.setArguments(arguments);
                // No listener is set, so the notice dialog sends no clicks back through this
                // helper.
                dialogFragment.showDialog(fragmentManager, "dialog_checkin_notice");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @desc 显示门店服务和房间属性
     * @param activity
     * @param carParkInfos
     * @param roomFeaturesStrs
     * @param storeServicesStrs
     * @param listener
     */
    public static void showStoreRoomServiceDialog(Activity activity, List<String> carParkInfos, List<String> roomFeaturesStrs,
                                                  List<String> storeServicesStrs, DialogCallbacks.OnDialogClickListener listener) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_store_room_service");

            if (dialogFragment == null) {
                dialogFragment = new ShowStoreRoomServiceFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_store_room_service);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // Each of the three lists goes under its own key through putStringArrayList. Each
                // must be an ArrayList at runtime, and any of them may be null.
                arguments.putStringArrayList("extra_car_parking_info", (ArrayList) carParkInfos);
                arguments.putStringArrayList("extra_room_service_list", (ArrayList) roomFeaturesStrs);
                arguments.putStringArrayList("extra_store_service_list", (ArrayList) storeServicesStrs);

                dialogFragment.setArguments(arguments);
                // The listener is attached only when the fragment is new.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_store_room_service");

            }else {

                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @desc 退房Dialog
     * @param activity
     * @param isEarlyCheckout
     * @param listener
     */
    public static void showCheckOutRoomDialog(Activity activity, boolean isEarlyCheckout,
                                              DialogCallbacks.OnDialogClickListener listener) {
        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_check_out_room");

            if (dialogFragment == null) {
                dialogFragment = new CheckOutRoomDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_quit_order_room);
                // The checkout dialog is marked not cancelable, like the register and invoice
                // dialogs.
                arguments.putBoolean("extra_dialog_cancelable", false);
                // isEarlyCheckout is the only caller data and is stored as a boolean under
                // extra_is_early_check_out. An attached fragment keeps the value it was first
                // given.
                arguments.putBoolean("extra_is_early_check_out", isEarlyCheckout);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_check_out_room");

            }else {

                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    //==============================================================================================
    // 关闭展示的Dialog
    //==============================================================================================

    /**
     * @desc 显示加载中的Dialog
     * @param context
     */
    public static void showLoadingDialogForContext(Context context) {
        // Pairs with dismissLoadingDialog through the shared tag dialog_loading. context must be a
        // non-null Activity, because the cast happens first.
        DialogHelper.showLoadingDialog((Activity) context, R.layout.layout_loading_dialog, "dialog_loading");
    }

    /**
     * @desc 展示确定的dialog
     * @param context
     * @param message
     */
    public static void showConfirmDialogByResId(Context context, int message) {
        // Resolved through the six-argument overload with hint as the title and i_know as the
        // button. A message id of 0 gives a null body.
        DialogHelper.showTwoButtonDialogByResIdsWithTag((Activity) context, R.string.hint, message, R.string.i_know, "dialog_confirm",
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // Confirming only closes the dialog.
                        fragment.closeDialog();
                    }
                });
    }

    /**
     * @desc  提示信息Dialog
     * @param context 当前上下文对象
     * @param title
     * @param message
     */
    public static void showConfirmDialogByTwoResIds(Context context, int title, int message) {
        // Like showConfirmDialogByResId, but the title id comes from the caller; a title of 0
        // gives null title text.
        DialogHelper.showTwoButtonDialogByResIdsWithTag((Activity) context, title, message, R.string.i_know, "dialog_confirm",
                new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // Closing is the only action on click.
                        fragment.closeDialog();
                    }
                });
    }

    /**
     * @desc 展示提示信息内容Dialog
     * @param activity
     * @param title
     * @param resId
     * @param confirmId
     * @param message
     * @param listener
     */
    public static void showDialogByResIdsWithTag(Context activity, int title, int resId, int confirmId,
                                                 String message, DialogCallbacks.OnDialogClickListener listener) {
        // The parameter named message is forwarded in the tag position, so it names the fragment.
        // resId supplies the body text and confirmId the button label.
        DialogHelper.showTwoButtonDialogByResIdsWithTag((Activity) activity, title,
                resId, confirmId, message, listener);
    }

    /**
     * @desc 显示全部字段的Dialog
     * @param context
     * @param title
     * @param messageId
     * @param confirmId
     * @param cancelId
     * @param tag
     * @param listener
     */
    public static void showFullFieldsDialog(Context context, int title, int messageId,
                                            int confirmId, int cancelId, String tag, DialogCallbacks.OnDialogClickListener listener) {
        // Each id of 0 becomes null. For example, cancelId 0 gives a two-button fragment whose
        // cancel text is null. The reversed test on the cancel line gives the same result as the
        // other three.
        String titleStr = (title == 0) ? null : context.getText(title).toString();
        String message = (messageId == 0) ? null : context.getText(messageId).toString();
        String confirm = (confirmId == 0) ? null : context.getText(confirmId).toString();
        String cancel = (cancelId != 0) ? context.getText(cancelId).toString() : null;

        // context must be an Activity for this cast. It is also used for getText above, so a null
        // context fails there first.
        DialogHelper.showTwoConfirmDialog((Activity) context, titleStr, message, confirm, cancel, tag, listener);

    }

    /**
     * 展示选择区域的Dialog
     * @param context
     * @param dialogRes
     * @param listener
     * @param provinceId
     * @param cityId
     * @param districtId
     */
    public static void showDistrictDialog(Context context, int dialogRes,
                                          DialogCallbacks.OnAreaSelectedListener listener, int provinceId, int cityId, int districtId) {
        // The cast comes before any check, so context must be a non-null Activity.
        if (!((Activity)context).isFinishing()) {
            FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
            if (fragmentManager != null) {
                DistrictDialogFragment dialogFragment = (DistrictDialogFragment) fragmentManager
                        .findFragmentByTag("dialog_choose_address");
                if (dialogFragment == null) {
                    dialogFragment = new DistrictDialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putInt("extra_dialog_resource", dialogRes);
                    arguments.putBoolean("extra_dialog_cancelable", true);
                    // Province, city and district ids go in as plain ints; this method does no
                    // range or zero check on them.
                    arguments.putInt("extra_province", provinceId);
                    arguments.putInt("extra_city", cityId);
                    arguments.putInt("extra_district", districtId);

                    dialogFragment.setArguments(arguments);
                    // The area choice is reported through OnAreaSelectedListener, not through the
                    // click listener the other dialogs use.
                    dialogFragment.setOnAreaSelectedListener(listener);
                    dialogFragment.showDialog(fragmentManager, "dialog_choose_address");

                }else {
                    // An attached district dialog is shown again with its first ids and listener.
                    Dialog dialog = dialogFragment.getDialogInstance();
                    if (dialog != null) {
                        if(dialog instanceof Dialog) {
                            VdsAgent.showDialog(dialog);
                        } else {
                            ((Dialog)dialog).show();
                        }
                    }
                }

            }
        }
    }

    /**
     * @desc 显示标题内容的Dialog
     * @param context
     * @param title
     * @param message
     * @param confirmId
     * @param cancelId
     * @param tag
     * @param listener
     */
    public static void showTitledMessageDialog(Context context, int title,
                                               CharSequence message, int confirmId, int cancelId, String tag, DialogCallbacks.OnDialogClickListener listener) {
        // message must be non-null, because toString is called on it below. The other three ids
        // turn 0 into null.
        String titleStr = (title == 0) ? null : context.getText(title).toString();
        String confirm = (confirmId == 0) ? null : context.getText(confirmId).toString();
        String cancel = (cancelId != 0) ? context.getText(cancelId).toString() : null;

        // The tag is passed through, so the caller decides which two-button slot this dialog uses.
        DialogHelper.showTwoConfirmDialog((Activity) context, titleStr, message.toString(), confirm, cancel, tag, listener);

    }

    /**
     * @desc 展示带标题资源和文字内容的确认Dialog
     * @param context
     * @param title
     * @param message
     */
    public static void showConfirmDialogWithText(Context context, int title, String message) {
        // The title id and the String message are routed through showHintDialogByResIdWithTag
        // under dialog_confirm, with R.string.i_know as the button label.
        DialogHelper.showHintDialogByResIdWithTag((Activity) context, title, message, R.string.i_know,
                "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // Closing is the only action.
                        fragment.closeDialog();
                    }
                });
    }

    /**
     * @desc 展示提示Dialog
     * @param context
     * @param title
     * @param message
     * @param listener
     */
    public static void showHintDialogWithText(Context context, int title, String message,
                                              DialogCallbacks.OnDialogClickListener listener) {
        // Arguments shift as in showHintDialogThenFinish: title is resolved as the message body,
        // message becomes the fragment tag, and R.string.hint is the title.
        DialogHelper.showTwoButtonDialogByResIdsWithTag((Activity) context, R.string.hint, title, R.string.i_know,
                message,
                listener);
    }

    /**
     * 展示大图
     * @param context
     * @param currentItem 默认大图资源
     * @param picUrl 图片地址
     */
    public static void showRoomDetailDialogForContext(Context context, int currentItem, List<String> picUrl) {

        // This is the only helper that tests the context type first; a null or non-Activity
        // context returns without any effect.
        if(context == null || !(context instanceof Activity)) return;

        if (((Activity)context).isFinishing()) return;

        FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
        if (fragmentManager != null) {

            // Shares dialog_room_detail with showRoomDetailDialog, so only one large-image dialog
            // is attached at a time, whichever method opened it.
            RoomDetailDialogFragment dialogFragment = (RoomDetailDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_room_detail");

            if (dialogFragment == null) {
                dialogFragment = new RoomDetailDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_room_detail_large_image);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // URLs are stored as a string ArrayList. The cast requires an ArrayList at
                // runtime, and a null list is stored as null.
                arguments.putStringArrayList("extra_pic_list", (ArrayList<String>)picUrl);
                arguments.putInt("extra_current_item", currentItem);
                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(null);
                dialogFragment.showDialog(fragmentManager, "dialog_room_detail");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @desc  显示确认Dialog
     * @param context
     * @param message
     */
    public static void showConfirmMessageDialog(Context context, CharSequence message) {
        // context must be an Activity. The hint and i_know strings are resolved before the guard
        // in showOneConfirmDialogWithTag, and message must be non-null for toString.
        DialogHelper.showOneConfirmDialogWithTag((Activity) context, context.getText(R.string.hint).toString(), message.toString(),
                context.getText(R.string.i_know).toString(),
                "dialog_confirm", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // Closing is the only action.
                        fragment.closeDialog();
                    }
                });
    }

    /**
     * @desc 展示提示内容Dialog
     * @param context
     * @param message
     * @param tag
     * @param listener
     */
    public static void showHintMessageDialog(Context context, CharSequence message,
                                             String tag, DialogCallbacks.OnDialogClickListener listener) {
        // message must be non-null, because toString is called on it. The caller's tag and
        // listener pass straight through.
        DialogHelper.showHintDialogByResIdWithTag((Activity) context, R.string.hint, message.toString(), R.string.i_know,
                tag, listener);

    }

    /**
     * @see 关闭Dialog
     * @param context
     * @param tag
     */
    public static void dismissDialogByTag(Context context, String tag) {
        // A null context returns, but a non-Activity context throws at the cast.
        if ( context == null || ((Activity)context).isFinishing() ) {
            return;
        }
        FragmentManager fragmentManager = ((Activity)context).getFragmentManager();
        if (fragmentManager != null) {
            // No match means there is nothing to dismiss; this method never creates a fragment.
            DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag(tag);
            if (dialogFragment != null) {
                // Only the fragment under this tag is affected; other dialogs stay as they are.
                dialogFragment.dismissDialog();
            }
        }
    }

    //==============================================================================================
    // 展示功能页面的Dialog
    //==============================================================================================

    /**
     * 关闭Loading
     * @param context
     */
    public static void dismissLoadingDialog(Context context) {
        // Removes only the dialog_loading fragment, which is the tag showLoadingDialogForContext
        // uses.
        DialogHelper.dismissDialogByTag(context, "dialog_loading");
    }

    /**
     * @see 拨打电话的Dialog
     * @param context
     * @param phone
     */
    public static void showDialPhoneDialog(final Context context, final String phone) {

        // The prompt puts the number in with String.format. A null phone is formatted as the text
        // null and also ends up as tel:null in the URI below.
        DialogHelper.showTwoConfirmDialog((Activity) context, context.getText(R.string.hint).toString(), String.format("确定拨打电话：%s", phone),
                context.getText(R.string.confirm).toString(), context.getText(R.string.cancel).toString(),
                "dialog_dial_phone", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // The dialog closes first on every click, whatever button was pressed.
                        fragment.closeDialog();
                        // Only the view with id confirm_tv places a call; a click on any other
                        // view only closes the dialog.
                        if (v.getId() == R.id.confirm_tv) {
                            // ACTION_CALL starts the call directly, and Android requires
                            // CALL_PHONE for it, which is why that permission is checked before
                            // starting the call.
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Without CALL_PHONE granted, the call is skipped and only a
                                // verbose log line is written; no permission request is made here.
                                Log.v("权限配置", "配置");
                            } else {
                                // Uses the context captured when the dialog was shown.
                                context.startActivity(phoneIntent);
                            }
                        }
                    }
                });

    }

    /**
     * @desc 拨打客服热线的Dialog
     * @param context
     */
    public static void showCallHotlineDialog(final Context context) {
        // Resolved through showFullFieldsDialog with R.string.call as the confirm label. The tag
        // dialog_dial_phone is shared with showDialPhoneDialog, so only one dialing prompt is
        // attached at a time.
        showFullFieldsDialog(context, R.string.hint, R.string.call_customer_hotline, R.string.call, R.string.cancel,
                "dialog_dial_phone", new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        fragment.closeDialog();
                        // Same button test as in showDialPhoneDialog: only confirm_tv leads to a
                        // call.
                        if (R.id.confirm_tv == v.getId()) {
                            // The number is a literal in the code rather than a parameter.
                            Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                // Without the permission only a log line is written, and no call
                                // is made.
                                Log.v("权限配置", "配置");
                            } else {
                                context.startActivity(phoneIntent);
                            }
                        }
                    }
                });
    }

    /**
     * 展示租住类型Dialog
     * @param context
     * @param rentType
     * @param listener
     */
    public static void showRentTypeDialog(Activity context, String rentType, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( context == null || context.isFinishing() ) return;

        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_rent_type");

            if (dialogFragment == null) {
                dialogFragment = new RentTypeDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_rent_type);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // The rent type String is stored under the common data key through
                // putSerializable.
                arguments.putSerializable("extra_dialog_serializable", rentType);

                dialogFragment.setArguments(arguments);
                // The listener is attached only to a newly created rent-type fragment.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_rent_type");

            }else {

                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }

            }

        }

    }

    /**
     *  展示提示Dialog，点击我知道后finish掉页面
     */
    public static void showFinishHintDialog(final Activity activity, CharSequence message, String tag) {

        // message must be non-null, because toString is called on it. The tag comes from the
        // caller.
        DialogHelper.showHintDialogByResIdWithTag(activity, R.string.hint, message.toString(), R.string.i_know,
                tag, new DialogCallbacks.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(DialogFragment fragment, View v, View editText) {
                        // This listener takes effect only when this call created the fragment. If
                        // a fragment under the tag is shown again, the listener from its first
                        // call decides what the button does.
                        fragment.dismissDialog();
                        activity.finish();
                    }
                });
    }

    /**
     * 展示房间特色Dialog
     * @param activity
     * @param featurelist
     */
    public static void showRoomFeaturesDialog(Activity activity, List<String> featurelist) {

        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_room_features");

            if (dialogFragment == null) {
                dialogFragment = new RoomFeaturesDialogFragment();
                Bundle arguments = new Bundle();
                // Uses the check-in notice layout with a different fragment class.
                arguments.putInt("extra_dialog_resource", R.layout.dialog_checkin_notice);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // featurelist must be an ArrayList at runtime for the cast.
                arguments.putSerializable("extra_dialog_serializable", (ArrayList<String>)featurelist);

                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_room_features");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @see 展示取消订单规则
     * @param context
     * @param listener
     */
    public static void showCancelOrderRuleDialog(Activity context, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( context == null || context.isFinishing() ) return;

        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_cancle_order_rule");

            if (dialogFragment == null) {
                dialogFragment = new CancleOrderRuleDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.cancle_order_ruledialog_regist);
                // The order-rule dialog is marked not cancelable.
                arguments.putBoolean("extra_dialog_cancelable", false);
                arguments.putSerializable("extra_dialog_serializable", android.R.attr.data);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_cancle_order_rule");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }

    }

    /**
     * @see 展示停车信息
     * @param activity
     * @param parkingInfos
     */
    public static void showTrafficDialog(Activity activity,List<String> parkingInfos) {

        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_parking_info");

            if (dialogFragment == null) {
                dialogFragment = new TrafficDialogFragment();
                Bundle arguments = new Bundle();
                // Also uses the check-in notice layout, with TrafficDialogFragment as the fragment
                // class.
                arguments.putInt("extra_dialog_resource", R.layout.dialog_checkin_notice);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // parkingInfos must be an ArrayList at runtime. No listener is set for this
                // dialog.
                arguments.putSerializable("extra_dialog_serializable", (ArrayList<String>)parkingInfos);

                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_parking_info");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

    /**
     * @see 发票规则
     * @param activity
     * @param listener
     */
    public static void showInvoiceOrderRuleDialog(Activity activity, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_invoice_order_rule");

            if (dialogFragment == null) {
                dialogFragment = new InvoiceOrderRuleDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_invoice_order_rule);
                // Not cancelable, and no data is passed; only the layout id, the flag and the
                // caller's listener.
                arguments.putBoolean("extra_dialog_cancelable", false);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_invoice_order_rule");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }

    }

    /**
     * @see 没有发票
     * @param activity
     * @param listener
     */
    public static void showInvoiceOrderNoneDialog(Activity activity, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_invoice_order_none");

            if (dialogFragment == null) {
                dialogFragment = new InvoiceOrderNoneDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_invoice_order_none);
                // Not cancelable, like the invoice rule dialog; only the layout id, the flag and
                // the listener are passed.
                arguments.putBoolean("extra_dialog_cancelable", false);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_invoice_order_none");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }

    }

    /**
     * 更换优惠券
     */
    public static void showChangeCouponDialog(Activity activity, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( activity == null || activity.isFinishing() ) return;

        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager != null) {

            // The lookup and the later add both use dialog_one_confirm, the tag of
            // showOneConfirmDialog. Whichever fragment is attached under that tag is the one shown
            // again.
            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_one_confirm");

            if (dialogFragment == null) {
                dialogFragment = new ChangeCouponDialogFragment();
                Bundle arguments = new Bundle();
                // Only the layout id is passed: no cancelable flag and no data.
                arguments.putInt("extra_dialog_resource", R.layout.change_coupon_dialog_fragment);

                dialogFragment.setArguments(arguments);
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_one_confirm");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }


    }

    /**
     * 选择到店时间
     */
    public static void showArriveTimeDialog(Activity context, List<String> timeStr, String currentTime, DialogCallbacks.OnDialogClickListener listener) {

        // Returns early for a null or finishing activity.
        if ( context == null || context.isFinishing() ) return;

        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_select_arrive_time");

            if (dialogFragment == null) {
                dialogFragment = new SelectArriveTimeDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_select_arrive_time);
                // The current time goes in as a String and may be null.
                arguments.putString("extra_curr_time", currentTime);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // timeStr must be an ArrayList at runtime for this cast.
                arguments.putStringArrayList("extra_arrive_time_list", (ArrayList) timeStr);

                dialogFragment.setArguments(arguments);
                // The listener is attached only when the fragment is new.
                dialogFragment.setListener(listener);
                dialogFragment.showDialog(fragmentManager, "dialog_select_arrive_time");

            }else {

                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }

    }


    /**
     * @see 展示房间设施
     * @param context
     * @param roomfacility
     */
    public static void showRoomFacilitiesDialog(Activity context, List<String> roomfacility) {

        // Returns early for a null or finishing activity.
        if ( context == null || context.isFinishing() ) return;

        FragmentManager fragmentManager = context.getFragmentManager();
        if (fragmentManager != null) {

            CustomDialogFragment dialogFragment = (CustomDialogFragment) fragmentManager
                    .findFragmentByTag("dialog_room_facility");

            if (dialogFragment == null) {
                dialogFragment = new RoomFacilitiesDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("extra_dialog_resource", R.layout.dialog_room_facility);
                arguments.putBoolean("extra_dialog_cancelable", true);
                // roomfacility must be an ArrayList at runtime. It is stored whole as one
                // Serializable, and this dialog gets no listener.
                arguments.putSerializable("extra_dialog_serializable", (ArrayList)roomfacility);

                dialogFragment.setArguments(arguments);
                dialogFragment.showDialog(fragmentManager, "dialog_room_facility");

            }else {
                Dialog dialog = dialogFragment.getDialogInstance();
                if (dialog != null) {
                    if(dialog instanceof Dialog) {
                        VdsAgent.showDialog(dialog);
                    } else {
                        ((Dialog)dialog).show();
                    }
                }
            }

        }
    }

}
