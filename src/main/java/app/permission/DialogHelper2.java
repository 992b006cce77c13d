/*
 * Builds and shows the app's modal dialogs from inflated layouts: a two-button confirm dialog, a
 * privacy variant with a tappable link, spinner dialogs with optional cancel or interrupt buttons,
 * and a reusable progress dialog. Every dialog is made non-cancelable, so the only way out is a
 * button whose listener the caller supplies, or the caller dismissing the returned Dialog. The
 * helpers show dialogs but never dismiss them. The confirm variants skip showing when the activity
 * is finishing. The progress dialog keeps static cache state, so repeated calls from the same
 * context update one dialog instead of stacking new ones.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.wang.avi.AVLoadingIndicatorView;
import com.raldenia.R;
import com.raldenia.activity.PrivacyActivity;

public class DialogHelper2 {

    // Confirmation Dialog
    public interface ConfirmListener {
        /**
         * Both callbacks receive the dialog itself because showConfirmDialog and showPrivacyDialog
         * return nothing, so the listener is the only place that can dismiss it.
         */
        void onPositive(AlertDialog dialog);
        void onNegative(AlertDialog dialog);
    }

    /**
     * Inflates the same layout that showPrivacyDialog uses and fills its title, content and both
     * button labels. callback must be non-null, since each button click calls it directly.
     */
    public static void showConfirmDialog(final Activity activity, String title, String content, String negative, String positive, final ConfirmListener callback) {
        View customView = LayoutInflater.from(activity).inflate(2131492953, null);
        TextView textViewTitle = (TextView) customView.findViewById(R.id.textViewTitle);
        TextView textViewOK = (TextView) customView.findViewById(R.id.textViewOK);
        TextView textViewCancel = (TextView) customView.findViewById(R.id.textViewCancel);
        TextView textViewContent = (TextView) customView.findViewById(R.id.textViewContent);
        textViewContent.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTitle.setText(title);
        textViewContent.setText(content);
        textViewCancel.setText(negative);
        textViewOK.setText(positive);
        textViewContent.setGravity(Gravity.CENTER);
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(customView);
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Together with setCancelable(false), this blocks dismissal by outside taps and the back
        // key, so the dialog stays up until a callback dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        textViewCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onNegative(dialog);
            }
        });
        textViewOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onPositive(dialog);
            }
        });
        // Showing a dialog on a finishing activity can throw a bad window token error, so the show
        // is skipped in that case.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Makes characters 61 to 66 of input (end index 67 is exclusive) coloured and tappable, and a
     * tap opens PrivacyActivity. Inputs shorter than 67 characters get no spans and are shown as
     * plain text. The offsets are fixed, so any change to the string resource must keep the link
     * text at these positions.
     */
    private static void linkPrivacyText(final Activity activity, String input, TextView textViewContent){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(input);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with no highlight background, no underline, and
                // the same colour resource that the foreground span below uses.
                ds.bgColor = Color.TRANSPARENT;
                ds.setUnderlineText(false);
                ds.setColor(activity.getResources().getColor(2131099711));
            }

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PrivacyActivity.class);
                activity.startActivity(intent);
            }
        };
        if(input.length() >= 67){
            spannableStringBuilder.setSpan(clickableSpan,61,67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewContent.setText(spannableStringBuilder);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(2131099711));
            spannableStringBuilder.setSpan(colorSpan,61, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod is what routes touches to ClickableSpan.onClick. Without it the span
        // is drawn but never fires.
        textViewContent.setMovementMethod(LinkMovementMethod.getInstance());
        // This final setText carries both spans, because the colour span was added after the
        // earlier setText inside the if.
        textViewContent.setText(spannableStringBuilder);
    }

    public static void showPrivacyDialog(final Activity activity, final ConfirmListener callback) {
        View customView = LayoutInflater.from(activity).inflate(2131492953, null);
        TextView textViewOK =  customView.findViewById(R.id.textViewOK);
        TextView textViewCancel = customView.findViewById(R.id.textViewCancel);
        TextView textViewContent = customView.findViewById(R.id.textViewContent);

        // The privacy text comes from a string resource, unlike showConfirmDialog. No title is set
        // here, so the layout's own title text remains.
        String privacy = activity.getResources().getString(2131755354);
        linkPrivacyText(activity,privacy,textViewContent);


        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(customView);
        // An empty BitmapDrawable as the window background draws nothing, which gives the same
        // frameless look as the transparent colour in showConfirmDialog.
        dialog.getWindow().setBackgroundDrawable(new BitmapDrawable());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        textViewCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onNegative(dialog);
            }
        });
        textViewOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.onPositive(dialog);
            }
        });
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

    }

    // Cancel Dialog
    public interface ActionListener {
        void onAction();
    }

    /**
     * Shows a full-screen, non-cancelable dialog whose cancel button only calls listener. The
     * click does not dismiss the dialog, so the caller must close the returned Dialog. Unlike the
     * confirm dialogs, it shows without checking whether an activity is finishing.
     */
    public static Dialog showCancelDialog(Context context ,final ActionListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View loadingView = layoutInflater.inflate(2131493012, null);
        Dialog loadingDialog = new Dialog(context, 2131821589);
        loadingDialog.setCancelable(false);// 不可
        // MATCH_PARENT in both directions makes the content fill the window that the dialog theme
        // resource provides.
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        Button button2 = (Button) loadingView.findViewById(R.id.cancel);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction();
            }
        });
        loadingDialog.show();
        return loadingDialog;
    }

    // Loading Dialog
    public static Dialog showLoadingDialog(Context context ,String title ) {
        // Shows a title with an animated indicator and no button, so the dialog closes only when
        // the caller dismisses the returned Dialog.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View loadingView = layoutInflater.inflate(2131493011, null);
        TextView title2 = (TextView) loadingView.findViewById(R.id.title);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        title2.setText(title);
        Dialog loadingDialog = new Dialog(context, 2131821589);
        loadingDialog.setCancelable(false);// 不可
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.show();
        loadingIndicatorView.show();
        return loadingDialog;
    }

    // Interrupt Dialog
    public static Dialog showInterruptDialog(Context context ,String title, final ActionListener listener) {
        // Reuses the loading layout and sets its interrupt button visible. showLoadingDialog
        // leaves that button at the layout's default visibility.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View loadingView = layoutInflater.inflate(2131493011, null);
        TextView title2 = (TextView) loadingView.findViewById(R.id.title);
        Button interrupt = (Button) loadingView.findViewById(R.id.interrupt);
        interrupt.setVisibility(View.VISIBLE);
        interrupt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On each tap the title switches to an interrupting message before listener runs.
                // The dialog stays open, and repeated taps call listener again.
                title2.setText("正在中断...");
                listener.onAction();
            }
        });
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        title2.setText(title);
        Dialog loadingDialog = new Dialog(context, 2131821589);
        loadingDialog.setCancelable(false);// 不可
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        loadingDialog.show();
        loadingIndicatorView.show();
        return loadingDialog;
    }

    // Progress Dialog
    private static class ProgressHolder {
        /**
         * Holds the looked-up views and the Dialog, stored as the view's tag, so the cached view
         * can be updated without repeated findViewById calls.
         */
        TextView titleView;
        TextView topLabel;
        TextView middleLabel;
        TextView bottomLabel;
        ProgressBar progressBar;
        TextView progressText;
        Button cancelButton;
        Dialog dialog;
    }

    /**
     * hashCode of the context that built the cached view. It is compared together with
     * cachedViewRef to decide whether the cache can be reused.
     */
    private static int cachedKey = 0;
    /**
     * A weak reference lets the cached view, its holder and the dialog be garbage collected. A
     * cleared reference forces a rebuild on the next call.
     */
    private static WeakReference<View> cachedViewRef;

    /**
     * Reuses the cached view when it is still alive and was built for a context with the same
     * hashCode. Otherwise it inflates a fresh view and Dialog and replaces the cache. Either way
     * every text, the bar and the listener are refreshed from the arguments, so repeated calls act
     * as progress updates. Example: p1 = 3 and max = 10 shows "3/10" and a bar at 30 percent.
     */
    public static Dialog showProgressDialog(Context context, String title , String r1c0, String r2c0, String fileName, int max, int p1, final ActionListener listener) {
        ProgressHolder holder;
        View cachedView = cachedViewRef != null ? cachedViewRef.get() : null;
        if (cachedView != null && cachedKey == context.hashCode()) {
            // The tag set when the view was built is the holder, so this branch reuses the same
            // Dialog instead of creating another.
            holder = (ProgressHolder)cachedView.getTag();
        }
        else {
            cachedKey = context.hashCode();
            cachedView = LayoutInflater.from(context).inflate(2131493013, null);
            cachedViewRef = new WeakReference<View>(cachedView);
            holder = new ProgressHolder();
            holder.titleView = (TextView) cachedView.findViewById(R.id.title);
            holder.topLabel =  (TextView) cachedView.findViewById(R.id.speedtest_row1_col0_textview) ;
            holder.middleLabel = (TextView) cachedView.findViewById(R.id.speedtest_row2_col0_textview);
            holder.bottomLabel =   (TextView) cachedView.findViewById(R.id.filename);
            holder.progressBar =  (ProgressBar) cachedView.findViewById(R.id.progress);
            holder.progressText = (TextView) cachedView.findViewById(R.id.speedtest_result_col1_value_textview) ;
            holder.cancelButton =(Button) cachedView.findViewById(R.id.interrupt);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.dialog = new Dialog(context, 2131821589);
            holder.dialog.setCancelable(false);
            holder.dialog.setContentView(cachedView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            cachedView.setTag(holder);
        }
        holder.titleView.setText(title);
        holder.topLabel.setText(r1c0);
        holder.middleLabel.setText(r2c0);
        holder.bottomLabel.setText(fileName);
        holder.progressText.setText(p1+"/"+max);
        holder.progressBar.setMax(max);
        holder.progressBar.setProgress(p1);
        final ProgressHolder captured = holder;
        // The listener is replaced on every call, so an interrupt tap invokes only the most
        // recently passed listener.
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captured.titleView.setText("正在中断...");
                listener.onAction();
            }
        });

        // context must be an Activity, because this cast throws ClassCastException otherwise. When
        // the activity is finishing, the dialog is returned without being shown.
        Activity at = (Activity)context ;
        if (at == null || at.isFinishing()) {
            // 跳过..
        }
        else {
            holder.dialog.show();
        }

        return holder.dialog;
    }

}
