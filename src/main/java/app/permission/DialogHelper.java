/*
 * Builds and shows modal dialogs from custom layouts. The two alert methods inflate the same
 * yes/no layout and keep its title and message views in instance fields, so setTitle and
 * setMessage can fill them, and they route button clicks to a DialogHelper2.ConfirmListener. The
 * notice methods show a text or image layout whose close icon dismisses it. showSurfaceDialog
 * shows an overlay window and passes its SurfaceView to a callback once the dialog is on screen.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.DialogViewCallback;

import com.lannoto.net.http.entity.NoticeRspBean;
import com.raldenia.R;

/**
 * Builds the app's custom alert and notice dialogs. The current dialog is a static field shared by
 * every method. Button listeners read it at click time, so they act on whichever dialog was
 * created last.
 */
public class DialogHelper {

    private Button positiveButton;
    private Button negativeButton;
    /**
     * Views of the most recently inflated alert layout; titleView and messageView stay null until
     * showDialog or showDialogWithButton runs, and the notice and surface methods never change
     * them.
     */
    private TextView titleView;
    private TextView messageView;
    private View dialogView;
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static DialogHelper helper;
    static AlertDialog dialog;
    /**
     * Reassigned only by the two alert methods; the notice and surface methods build their own
     * builders inline.
     */
    static AlertDialog.Builder builder;

    /**
     * Creates the helper lazily on first use, so all callers share one set of view fields.
     */
    public static DialogHelper getInstance() {
        if (helper == null) {
            helper = new DialogHelper();
        }
        return helper;
    }

    /**
     * Inflates the alert layout, creates a dialog that touching outside cannot close, fills the
     * title and message, and binds the no and yes buttons to listener.onNegative and
     * listener.onPositive. The listener is used only at click time, so a null listener fails only
     * when a button is pressed.
     */
    public void showDialog(final Activity activity, final DialogHelper2.ConfirmListener listener, String title, String msg) {
        //自定义dialog
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_bopay_alert, null);
        titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) dialogView.findViewById(R.id.tv_dialog_detail_content);
        positiveButton = (Button) dialogView.findViewById(R.id.dialog_btn_yes);
        negativeButton = (Button) dialogView.findViewById(R.id.dialog_btn_no);
        Button iKnowBtn = (Button) dialogView.findViewById(R.id.dialog_btn_know);
        LinearLayout btnContainer = (LinearLayout) dialogView.findViewById(R.id.ll_hinter_btn_container);
        builder = new AlertDialog.Builder(activity);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 使用自定义view后需再改变背景色
        dialog.setView(dialogView);
        // This must come after the findViewById calls above, because setTitle and setMessage do
        // nothing while titleView and messageView are null.
        this.setTitle(title);
        this.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);

        // 为按钮绑定事件监听器
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行传入对象的方法
                listener.onNegative(dialog);
            }
        });

        // 为按钮绑定事件监听器
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行传入对象的方法
                listener.onPositive(dialog);
            }
        });
        // The dialog is shown only while the activity is not finishing; otherwise it is built and
        // stored in the static field but never displayed.
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Works like showDialog, but replaces the negative button's label with leftStr when it is
     * non-empty; with null or "" the label from the layout stays.
     */
    public void showDialogWithButton(final Activity activity, final DialogHelper2.ConfirmListener listener, String title, String msg, String leftStr) {
        //自定义dialog
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_bopay_alert, null);
        titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) dialogView.findViewById(R.id.tv_dialog_detail_content);
        positiveButton = (Button) dialogView.findViewById(R.id.dialog_btn_yes);
        negativeButton = (Button) dialogView.findViewById(R.id.dialog_btn_no);
        if (!TextUtils.isEmpty(leftStr)) {
            negativeButton.setText(leftStr);
        }
        Button iKnowBtn = (Button) dialogView.findViewById(R.id.dialog_btn_know);
        LinearLayout btnContainer = (LinearLayout) dialogView.findViewById(R.id.ll_hinter_btn_container);
        builder = new AlertDialog.Builder(activity);
        dialog = builder.create();
        dialog.setView(dialogView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 使用自定义view后需再改变背景色
        this.setTitle(title);
        this.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);// 点击界面之外是否关闭

        // 为按钮绑定事件监听器
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行传入对象的方法
                listener.onNegative(dialog);
            }
        });

        // 为按钮绑定事件监听器
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行传入对象的方法
                listener.onPositive(dialog);
            }
        });
        if (!activity.isFinishing()) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shows the text notice layout with the fixed no-network string. Unlike the alert methods, it
     * calls show() without checking whether the activity is finishing.
     */
    public void showNoticeDialog(final Activity activity) {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_text_notice, null, false);
        dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
        String content = activity.getString(R.string.msg_notice_no_network);
        TextView textView = (TextView) dialogView.findViewById(R.id.text);
        textView.setText(content);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageView close = (ImageView) dialogView.findViewById(R.id.close);
        // The close listener holds this final local, not the static field, so it still dismisses
        // this dialog after a later call replaces the field.
        final AlertDialog noticeDialog = dialog;
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Inflates the surface layout with the alert_dialog style. The callback runs only after
     * show(), so it receives a dialog that is already on screen along with its SurfaceView. Any
     * Context works here because the window type is set explicitly.
     */
    public void showSurfaceDialog(Context context, DialogViewCallback callback) {
        // 创建自定义布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_surface_view, null);

        // 获取SurfaceView
        SurfaceView surfaceView = (SurfaceView) dialogView.findViewById(R.id.surfaceview);

        // 使用布局创建AlertDialog
        dialog = new AlertDialog.Builder(context, R.style.alert_dialog)
                .setView(dialogView)
                .create();
        // TYPE_APPLICATION_OVERLAY (Android 8.0 and later) or TYPE_SYSTEM_ALERT (earlier) makes the
        // dialog an overlay that is not tied to an activity token.
        // This window type needs the overlay permission.
        dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        callback.onDialogViewReady(dialog, surfaceView);
    }

    /**
     * Chooses the layout from the notice type. "text" shows the notice content, and "image" loads
     * image_url into the image view with Glide, which may fill it after the dialog appears. A null
     * notice or null type throws before any dialog is built.
     */
    public void showNotice(final Activity activity, NoticeRspBean.Ret ret) {
        if (ret.getNotice().getNotice_type().equals("text")) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_text_notice, null, false);
            dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
            String content = ret.getNotice().getContent();
            TextView textView = (TextView) dialogView.findViewById(R.id.text);
            textView.setText(content);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView close = (ImageView) dialogView.findViewById(R.id.close);
            final AlertDialog noticeDialog = dialog;
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        } else if (ret.getNotice().getNotice_type().equals("image")) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_image_notice, null, false);
            dialog = new AlertDialog.Builder(activity).setView(dialogView).create();
            String url = ret.getNotice().getImage_url();
            ImageView imageView = (ImageView) dialogView.findViewById(R.id.image);
            com.bumptech.glide.Glide.with(activity).load(url).into(imageView);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            ImageView close = (ImageView) dialogView.findViewById(R.id.close);
            final AlertDialog noticeDialog = dialog;
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });
        } else {
            // Any other notice type returns here, before the static field is touched, so nothing
            // is shown.
            return;
        }
        // Reached only from the text and image branches, so dialog is the one just built; there is
        // no isFinishing check here.
        dialog.show();
    }

    /**
     * Does nothing until an alert method has stored messageView; after that it updates the
     * last-built alert, even while that alert is showing.
     */
    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    /**
     * Like setMessage, it targets only the latest alert layout and ignores calls made before any
     * alert was built.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
