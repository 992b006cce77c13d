// Stand-in for the QQ SDK's Tencent entry point (not served): holds the app id and context; no sign-in.
package callback;

import android.content.Context;

public class TencentHelper {

    private final String appId;
    private final Context context;

    private TencentHelper(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static TencentHelper createInstance(String appId, Context context) {
        return new TencentHelper(appId, context.getApplicationContext());
    }
}
