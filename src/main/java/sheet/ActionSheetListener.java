package sheet;

import android.app.Dialog;

/**
 * Receives the tapped item: 0 WeChat session, 1 WeChat timeline, 2 copy the link.
 */
public interface ActionSheetListener {
    void onItemClick(Dialog dialog, int itemId);
}
