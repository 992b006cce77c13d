/*
 * Binds each WifiInfo in the list to one row of the layout passed in, copying its name, brand,
 * strength, frequency and channel into five text views; the layout must contain all five ids.
 */
package com.raldenia.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.model.bean.WifiInfo;

import java.util.List;

/**
 * @描述: 热点列表适配器
 */

public class HotDataListAdapter extends BaseQuickAdapter<WifiInfo, BaseViewHolder> {

    public HotDataListAdapter(@LayoutRes int layoutResId, @Nullable List<WifiInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WifiInfo item) {
        // Each holder setter returns the holder, so the five bindings chain in one statement.
        baseViewHolder
                .setText(R.id.tv_wifi_name,item.getWifiName())
                .setText(R.id.tv_brand_name,item.getBrandName())
                .setText(R.id.tv_strength,item.getStrength())
                .setText(R.id.tv_frequency,item.getFrequency())
                .setText(R.id.tv_channel,item.getChannel());
    }
}
