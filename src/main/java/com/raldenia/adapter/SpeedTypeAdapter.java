/*
 * Shows each Data entry's name with an icon chosen by the row's adapter position, not by anything
 * in the entry.
 */
package com.raldenia.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.lannoto.net.http.entity.TestServiceNetStatusRspBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;

import java.util.List;

public class SpeedTypeAdapter extends BaseQuickAdapter<TestServiceNetStatusRspBean.Data, BaseViewHolder> {

    public SpeedTypeAdapter(@LayoutRes int layoutResId, @Nullable List<TestServiceNetStatusRspBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TestServiceNetStatusRspBean.Data data) {
        baseViewHolder.setText(R.id.tv_name,data.getName());
        // Positions 0 to 3 map to the game, vodeo, cesu and shopping drawables in that order. Any
        // later position keeps res at 0, and setImageResource(0) leaves the icon empty. Because
        // the icon follows the slot, it stays in place if the list order changes.
        int res=0;
        switch (baseViewHolder.getAdapterPosition()){
            case 0:
                res=R.drawable.speed_test_details_game;
                break;
            case 1:
                res=R.drawable.speed_test_details_vodeo;
                break;
            case 2:
                res=R.drawable.speed_test_details_cesu;
                break;
            case 3:
                res=R.drawable.speed_test_details_shopping;
                break;
        }
        baseViewHolder.setImageResource(R.id.iv_icon,res);
    }
}
