// Stand-in for the Umeng SDK's channel agent (not served): no-op.
package com.umeng.tunnel;

public class UMChannelAgent {

    public static void init() {
    }
}
