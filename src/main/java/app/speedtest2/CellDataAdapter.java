/*
 * Adapter for a multi-type list of TestItem rows, in which each item's type selects one of three
 * layouts registered in the constructor.
 */
package app.speedtest2;

import com.lannoto.dao.bean.TestItem;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;

import java.util.List;

public class CellDataAdapter extends BaseMultiItemQuickAdapter<TestItem, BaseViewHolder> {

    private static final int SERVICE_BOTTON = 1;
    private static final int W_BOTTON = 2;
    private static final int LTE_BOTTON = 3;


    public CellDataAdapter(List<TestItem> data) {
        super(data);
        addItemType(SERVICE_BOTTON, R.layout.item_music_song_list);
        addItemType(W_BOTTON, R.layout.item_neighborhood_gsm);
        addItemType(LTE_BOTTON, R.layout.item_neighborhood_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, TestItem item) {
        // convert branches on the row's view type, but none of the three branches binds item data,
        // so rows show their layouts as inflated.
        switch (helper.getItemViewType()) {
            case SERVICE_BOTTON:
                break;
            case LTE_BOTTON:
                break;
            case W_BOTTON:
                break;
        }
    }
}
