/*
 * Multi-type list adapter for NeighborhoodMainItem rows: each item's reported type picks one of
 * four layouts, and convert fills in values only for the two data row types. Type 3 rows show
 * band, earfcn, pci, rssi, rsrp and rsrq; type 4 rows show lac, ci, rxlev, arfcn, frequency and
 * bsic; types 1 and 2 are header layouts shown as inflated.
 */
package com.raldenia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.model.bean.NeighborhoodMainItem;

import java.util.List;

public class NeighborhoodMianAdapter extends BaseMultiItemQuickAdapter<NeighborhoodMainItem, BaseViewHolder> {
    public NeighborhoodMianAdapter(@Nullable List<NeighborhoodMainItem> data) {
        super(data);
        // These numbers must match the type each item reports, since the base adapter picks the
        // layout by that value.
        addItemType(3, R.layout.item_neighborhood_main);
        addItemType(4, R.layout.item_neighborhood_vice);
        addItemType(1, R.layout.item_neighborhood_head_main);
        addItemType(2, R.layout.item_neighborhood_head_vice);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborhoodMainItem item) {
        switch (helper.getItemViewType()) {
            case 3:
                helper.setText(R.id.tv_band,item.getBand())
                        .setText(R.id.tv_earfcn,item.getEarfcn())
                        .setText(R.id.tv_pci,item.getPci())
                        .setText(R.id.tv_rssi,item.getRssi())
                        .setText(R.id.tv_rsrp,item.getRsrp())
                        .setText(R.id.tv_rsrq,item.getRsrq());
                break;
            case 4:
                helper.setText(R.id.tv_lac,item.getLac())
                        .setText(R.id.tv_ci,item.getCi())
                        .setText(R.id.tv_rxlev,item.getRxlev())
                        .setText(R.id.tv_arfcn,item.getArfcn())
                        .setText(R.id.tv_frequency,item.getFrequency())
                        .setText(R.id.tv_bsic,item.getBsic());
                break;
            // Header rows bind nothing, so their layouts carry only fixed content.
            case 1:

                break;
            case 2:

                break;
        }

    }
}
