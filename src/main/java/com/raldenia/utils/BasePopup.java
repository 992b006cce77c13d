/*
 * Shows the test type names as a list in a popup anchored below a view, built on the
 * BasePopupWindow library. Callers get the shared instance from getInstance and then call
 * showList. showList inflates the layout, sets up a vertical RecyclerView with the caller's click
 * listener, and opens the popup with a scale-in animation. The static context is set by each
 * constructor and is used by the layout manager and the adapter.
 */
package com.raldenia.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldenia.R;

import app.constants.DeviceInfo;
import app.speedtest2.StringListAdapter;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class BasePopup extends BasePopupWindow   {
    public static BasePopup instance;
    public static Context context ;
    RecyclerView recyclerView;
    StringListAdapter adapter;

    public BasePopup(Context context) {
        super(context);
        BasePopup.context = context;
    }

    /**
     * Returns one shared popup. A new instance is created when the context differs from the one
     * the current instance was built with.
     */
    public static synchronized BasePopup getInstance(Context context) {
        if(null == instance || BasePopup.context != context) {
            instance = new BasePopup(context);
        }
        return instance;
    }

    /**
     * Scales the content up from its center when the popup opens.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER)
                .toShow();
    }

    public void showList(View view, StringListAdapter.OnItemClickListener onItemClickListener) {

        // The layout is set again on each call, so a new list, adapter and listener replace those
        // from the previous call.
        setContentView(R.layout.layout_test_type);


        recyclerView = findViewById(R.id.rv_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new StringListAdapter(context, DeviceInfo.TEST_TYPE_NAMES);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView
                .setAdapter(adapter);
        setPopupFadeEnable(false);


        // Places the popup below the anchor and centers it horizontally on the anchor.
        setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        // Colour value 0 is fully transparent in Android's ARGB format.
        setBackgroundColor(0);
        showPopupWindow(view);
    }

}
