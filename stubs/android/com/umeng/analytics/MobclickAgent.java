// Stand-in for the Umeng analytics SDK (not served): no-op.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void onEventObject(Context context, String eventId, Map<String, ?> map) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
