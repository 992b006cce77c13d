// Stand-in for the RxPermissions library (not served): the app only creates it for its activity.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }
}
