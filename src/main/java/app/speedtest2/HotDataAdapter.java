/*
 * Binds each HotData item to one row of the layout given by the caller, copying five of its string
 * fields into text views. Two of those views are addressed by raw numeric resource ids instead of
 * R constants, so they rely on the generated ids matching.
 */
package app.speedtest2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.net.bean.HotData;

import java.util.List;

public class HotDataAdapter extends BaseQuickAdapter<HotData, BaseViewHolder> {

    public HotDataAdapter(int layoutResId, List<HotData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotData item) {
        helper.setText(2131297320, item.getWifiName())
                .setText(R.id.item_speedTest_place, item.getBrandNameOrAddress())
                .setText(2131297282, item.getSignalIntensity())
                .setText(R.id.item_frequency, item.getFrequency())
                .setText(R.id.tv_contact_phone, item.getChannel());
    }
}
