/*
 * Builds the sheet in code, without a layout: three share rows and a final cancel row in a
 * vertical list, inside a title-less dialog pinned to the bottom at full width. A share row passes
 * its index and the dialog to the listener without closing it; only the cancel row dismisses the
 * dialog.
 */
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The share sheet: a dialog at the bottom of the screen with the share targets and a cancel row.
 */
public class ActionSheet {
    private static final String[] ITEMS = {"微信好友", "朋友圈", "复制链接"};

    public Dialog show(Context context, final ActionSheetListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Runs one step past ITEMS: index 3 is the cancel row.
        for (int i = 0; i <= ITEMS.length; i++) {
            // A final copy, since the lambda cannot capture the changing loop variable.
            final int itemId = i;
            TextView row = new TextView(context);
            row.setText(i < ITEMS.length ? ITEMS[i] : "取消");
            row.setTextColor(i < ITEMS.length ? Color.rgb(34, 34, 34) : Color.GRAY);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            // Padding is in pixels, not dp.
            row.setPadding(0, 36, 0, 36);
            row.setOnClickListener(v -> {
                if (itemId < ITEMS.length) {
                    listener.onItemClick(dialog, itemId);
                } else {
                    dialog.dismiss();
                }
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        return dialog;
    }
}
