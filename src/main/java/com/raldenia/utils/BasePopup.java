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
import razerdp.util.animation.b_2;
import razerdp.util.animation.e_2;

public class BasePopup extends BasePopupWindow   {
    public static BasePopup instance;
    public static Context context ;
    RecyclerView recyclerView;
    StringListAdapter adapter;

    public BasePopup(Context context) {
        super(context);
        // The static context is replaced on every construction, and showList uses it for the
        // layout manager and the adapter.
        BasePopup.context = context;
    }

    /**
     * Returns one shared popup. The context is used only when the first instance is created, so
     * later callers get a popup tied to that first context.
     */
    public static synchronized BasePopup getInstance(Context context) {
        if(null == instance) {
            instance = new BasePopup(context);
        }
        return instance;
    }

    @Override
    protected Animation F() {
        return b_2.a()
                .b(e_2.v)
                .c();
    }

    /**
     * Each call builds a new layout manager and adapter from DeviceInfo.TEST_TYPE_NAMES, so only
     * the listener passed last receives clicks.
     */
    public void showList(View view, StringListAdapter.OnItemClickListener onItemClickListener) {

        X(R.layout.layout_test_type);


        recyclerView = o(R.id.rv_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.D2(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new StringListAdapter(context, DeviceInfo.TEST_TYPE_NAMES);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView
                .setAdapter(adapter);
        Z(false);


        c0(BasePopupWindow.f_2.RELATIVE_TO_ANCHOR, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        W(0);
        f0(view);
    }

}
