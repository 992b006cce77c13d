/*
 * Static helpers for the speed-test screens. They map a network-type flag and a signal strength in
 * dBm to a label, a fixed score or a randomized score, and map a rating to a percentage string.
 * They also hide the soft keyboard and show a share/copy action sheet. Each signal method treats
 * state == 1 as one category and every other value as the other, with its own dBm thresholds. Text
 * is read from resources through MyApplication.getAppInstance(), so the application instance must
 * exist before these are called.
 */
package app.permission;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.CellInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.test.WXShareUtils;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.SpeedResultsActivity;
import app.permission.Logger;
import sheet.ActionSheet;
import sheet.ActionSheetListener;

import java.util.ArrayList;
import java.util.List;

public class NetworkHelper {
    private static List<CellInfo> cellInfos = new ArrayList<>();
    private static List<String> cellNames = new ArrayList<>();

    /**
     * Concatenates a type label chosen by state with a strength label from four dBm bands: below
     * -100, -100 to -81, -80 to -51, and -50 to -1. For dbm 0 or higher no band matches and only
     * the type label is returned. Example: dbm -75 picks the third band's string.
     */
    @SuppressLint("StringFormatMatches")
    public static String describeSignal(int state, int dbm) {
        String type = "";
        String strength = "";

        Logger.d("newtorkType================"+state);

        if(state == 1){
            type = MyApplication.getAppInstance().getResources().getString(2131755504);
        }else type = MyApplication.getAppInstance().getResources().getString(2131755256);

        if(dbm < -100) strength = MyApplication.getAppInstance().getResources().getString(2131755352);
        else if(dbm >= -100 && dbm < -80) strength = MyApplication.getAppInstance().getResources().getString(2131755144);
        else if(dbm >= -80 && dbm < -50) strength = MyApplication.getAppInstance().getResources().getString(2131755059);
        else if(dbm >= -50 && dbm < 0) strength = MyApplication.getAppInstance().getResources().getString(2131755145);

        return type + strength;
    }

    // 获取随机数分值
    public static int randomSignalScore(int state, int dbm,int cardCount){
        // Picks a base from dBm bands, checked from strongest with the first match winning, and
        // adds a random offset. (int)(1 + Math.random() * scope) truncates a value in [1, scope +
        // 1), so the offset is 1 to scope. Example: state 1, dbm -25 and two cards give scope 10
        // and base 88, for a score from 89 to 98.
        int temp = 0;
        int scope = 5;
        // More than two cards narrows the random spread to 5; otherwise it is 10, so the highest
        // possible score is 100 (base 90 plus 10).
        if(cardCount > 2){
            scope = 5;
        }else{
            scope = 10;
        }

        if(state == 1){
            if(dbm > -20){
                temp = (int) (1+Math.random()*(scope-1+1)) + 90;
            }else if(dbm > -30){
                temp = (int) (1+Math.random()*(scope-1+1)) + 88;
            }else if(dbm >-40){
                temp = (int) (1+Math.random()*(scope-1+1)) + 86;
            }else if(dbm >-45){
                temp = (int) (1+Math.random()*(scope-1+1)) + 85;
            }else if(dbm >-50){
                temp = (int) (1+Math.random()*(scope-1+1)) + 82;
            }else if(dbm > -55){
                temp = (int) (1+Math.random()*(scope-1+1)) + 80;
            }else if(dbm > -60){
                temp = (int) (1+Math.random()*(scope-1+1)) + 78;
            }else if(dbm > -65){
                temp = (int) (1+Math.random()*(scope-1+1)) + 76;
            }else if(dbm > -70){
                temp = (int) (1+Math.random()*(scope-1+1)) + 75;
            }else if(dbm > -75){
                temp = (int) (1+Math.random()*(scope-1+1)) + 70;
            }else if(dbm > -80){
                temp = (int) (1+Math.random()*(scope-1+1)) + 65;
            }else if(dbm > -90){
                temp = (int) (1+Math.random()*(scope-1+1)) + 62;
            }else if(dbm > -100){
                temp = (int) (1+Math.random()*(scope-1+1)) + 60;
            }else if(dbm > -110){
                temp = (int) (1+Math.random()*(scope-1+1)) + 58;
            }else if(dbm > -120){
                temp = (int) (1+Math.random()*(scope-1+1)) + 56;
            }else temp = (int) (1+Math.random()*(scope-1+1)) + 55;
        }else{

            // Any state other than 1 uses thresholds shifted toward weaker signals. Example: dbm
            // -100 fails the -100 test because the comparison is strict, lands in the -105 band,
            // and gets base 76.
            if(dbm > -30){
                temp = (int) (1+Math.random()*(scope-1+1)) + 90;
            }else if(dbm > -60){
                temp = (int) (1+Math.random()*(scope-1+1)) + 88;
            }else if(dbm >-70){
                temp = (int) (1+Math.random()*(scope-1+1)) + 86;
            }else if(dbm >-80){
                temp = (int) (1+Math.random()*(scope-1+1)) + 85;
            }else if(dbm > -90){
                temp = (int) (1+Math.random()*(scope-1+1)) + 83;
            }else if(dbm > -95){
                temp = (int) (1+Math.random()*(scope-1+1)) + 82;
            }else if(dbm > -100){
                temp = (int) (1+Math.random()*(scope-1+1)) + 78;
            }else if(dbm > -105){
                temp = (int) (1+Math.random()*(scope-1+1)) + 76;
            }else if(dbm > -110){
                temp = (int) (1+Math.random()*(scope-1+1)) + 75;
            }else if(dbm > -115){
                temp = (int) (1+Math.random()*(scope-1+1)) + 72;
            }else if(dbm > -120){
                temp = (int) (1+Math.random()*(scope-1+1)) + 71;
            }else if(dbm > -125){
                temp = (int) (1+Math.random()*(scope-1+1)) + 70;
            }else if(dbm > -130){
                temp = (int) (1+Math.random()*(scope-1+1)) + 68;
            }else if(dbm > -135){
                temp = (int) (1+Math.random()*(scope-1+1)) + 66;
            }else if(dbm > -140){
                temp = (int) (1+Math.random()*(scope-1+1)) + 65;
            }else{
                temp = (int) (1+Math.random()*(scope-1+1)) + 60;
            }
        }
        return temp;
    }

    // 隐藏软件盘
    public static void hideKeyboard(Activity activity,EditText editText){
        // With no EditText, hides the keyboard for whichever view has focus, and does nothing if
        // no view is focused. With an EditText, it uses that field's window token. HIDE_NOT_ALWAYS
        // leaves a keyboard open if the user opened it explicitly.
        if(editText == null){
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = activity.getCurrentFocus();
            // 隐藏软键盘
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }else {
            InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }


    // 显示分享及复制弹窗
    public static void showCopyDialog(Context context,Integer resId) {
        // The link is read from SpeedResultsActivity.SHARE_URL when the sheet is opened. Each item
        // tap dismisses the sheet first. Status 2 copies the link to the clipboard and shows a
        // toast. Any other status is passed to the share call only while a network connection is
        // reported; otherwise an error toast is shown.
        final String url = SpeedResultsActivity.SHARE_URL;
        new ActionSheet().show(context,  new ActionSheetListener() {
            @Override
            public void onItemClick(Dialog dialog, int status) {
                // 需要关闭下dialog
                dialog.dismiss();
                if (status == 2) {
                    Logger.d("粘贴功能");
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("text", url);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastHelper.showToast(context.getResources().getString(2131755088));
                } else {
                    if (NetworkUtils.isNetworkConnected(context)) {
                        WXShareUtils.getInstance().shareApp(status);
                    } else {
                        ToastHelper.showToast(context.getString(2131755507));
                    }
                }
            }
        });
    }

    // 根据不同的信号来判断返回评分
    public static int getSignalScore(int state, int dbm) {
        // Fixed-score counterpart of randomSignalScore over the same dBm bands. For state 1, dbm
        // at or below -120 matches no branch and reaches the final return of 9; the other branch
        // covers every value itself. Example: state 1 with dbm -72 returns 65.
        if(state == 1){
            if(dbm > -20){
                return 98;
            } else if(dbm > -30){
                return 95;
            }else if(dbm >-40){
                return 93;
            } else if(dbm > -45){
                return 90;
            }else if(dbm > -50){
                return 88;
            }else if(dbm > -55){
                return 85;
            }else if(dbm > -60) {
                return 83;
            }else if(dbm > -65) {
                return 80;
            }else if(dbm > -70){
                return 76;
            }else if(dbm > -75){
                return 65;
            }else if(dbm > -80){
                return 54;
            }else if(dbm > -90) {
                return 40;
            }else if(dbm > -100){
                return 30;
            }else if(dbm > -110){
                return 20;
            }else if(dbm > -120){
                return 10;
            }
        }else{
            if(dbm > -30){
                return 100;
            }else if(dbm > -60) {
                return 98;
            }else if(dbm > -70){
                return 95;
            }else if(dbm > -80){
                return 93;
            }else if(dbm > -90) {
                return 90;
            }else if(dbm > -95) {
                return 88;
            }else if(dbm > -100){
                return 85;
            }else if(dbm > -105){
                return 83;
            }else if(dbm > -110){
                return 80;
            }else if(dbm > -115){
                return 76;
            }else if(dbm > -120){
                return 65;
            }else if(dbm > -125){
                return 54;
            }else if(dbm > -130) {
                return 40;
            }else if(dbm > -135) {
                return 30;
            }else if(dbm > -140){
                return 20;
            }else{
                return 9;
            }
        }
        return 9;
    }

    // 根据数值区间返回对应的百分比
    public static String formatRate(float rating) {
        // Maps rating to a percentage string by half-open ranges with an inclusive lower bound;
        // for example, 150 gives "77%". Negative ratings and NaN fail every test and return an
        // empty string.
        String temp = "";
        if(rating >= 0 && rating < 5){
            temp ="5%";
        }else if(rating >= 5 && rating < 10){
            temp ="16%";
        }else if(rating >= 10 && rating < 20){
            temp ="22%";
        }else if(rating >= 20 && rating < 30){
            temp ="32%";
        }else if(rating >= 30 && rating < 50){
            temp ="43%";
        }else if(rating >= 50 && rating < 80){
            temp ="56%";
        }else if(rating >= 80 && rating < 100){
            temp ="65%";
        }else if(rating >= 100 && rating < 200){
            temp ="77%";
        }else if(rating >= 200 && rating < 300){
            temp ="84%";
        }else if(rating >= 300){
            temp ="96%";
        }
        return temp;
    }


}
