/*
 * Binds NeighborhoodViceItem fields such as lac, ci and frequency to row text views. Its protected
 * constructor passes null as the data list, so only subclasses or this package create it, and it
 * starts with no items.
 */
package com.raldenia.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.model.bean.NeighborhoodViceItem;

public class NeighborhoodViceAdapter extends BaseQuickAdapter<NeighborhoodViceItem, BaseViewHolder> {

    protected NeighborhoodViceAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborhoodViceItem item) {
        helper.setText(R.id.tv_lac,item.getLac())
                .setText(R.id.tv_ci,item.getCi())
                .p(R.id.tv_rxlev,item.getRxlev())
                .p(R.id.tv_arfcn,item.getArfcn())
                .setText(R.id.tv_frequency,item.getFrequency());
    }
}
