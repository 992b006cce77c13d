/*
 * Shows neighboring cell data as a multi-type list, where each NeighborhoodMain item's type
 * selects one of four row layouts. The constructor registers the type-to-layout map, and convert
 * copies the item's string fields into the views of the chosen layout.
 */
package app.speedtest2;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.net.bean.NeighborhoodMain;

import java.util.List;

public class NeighborhoodAdapter extends BaseMultiItemQuickAdapter<NeighborhoodMain, BaseViewHolder> {

    private static final int SERVICE_BOTTON = 1;
    private static final int W_BOTTON = 2;
    private static final int LTE_BOTTON = 3;
    private static final int TDS_BOTTON = 4;


    public NeighborhoodAdapter(List<NeighborhoodMain> data) {
        super(data);
        addItemType(LTE_BOTTON, R.layout.item_neighborhood_lte);
        // The TDS type reuses the GSM row layout, so convert fills it through the item_gsm view
        // ids.
        addItemType(TDS_BOTTON, R.layout.item_neighborhood_gsm);
        addItemType(SERVICE_BOTTON, R.layout.item_neighborhood_service);
        addItemType(W_BOTTON, R.layout.item_neighborhood_w);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborhoodMain item) {
        // Only the LTE and TDS types are bound here. Service and W rows keep the content of their
        // inflated layouts.
        switch (helper.getItemViewType()) {
            case LTE_BOTTON:
                helper.setText(R.id.item_lte_band, item.getBand())
                        .setText(R.id.item_lte_earfcn, item.getEarfcn())
                        .setText(R.id.item_lte_pci, item.getPci())
                        .setText(R.id.item_lte_rssi, item.getRssi())
                        .setText(R.id.item_lte_rsrp, item.getRsrp())
                        .setText(R.id.item_lte_rsrq, item.getRsrq());
                break;
            case TDS_BOTTON:
                helper.setText(R.id.item_gsm_lac, item.getLac())
                        .setText(R.id.item_gsm_ci, item.getCi())
                        .setText(R.id.item_gsm_rxlev, item.getRxlev())
                        .setText(R.id.item_gsm_arfcn, item.getArfcn())
                        .setText(R.id.item_frequency, item.getFrequency())
                        .setText(R.id.item_gsm_bsic, item.getBsic());
                break;
        }
    }
}
