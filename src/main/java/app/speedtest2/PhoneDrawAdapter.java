/*
 * Binds PhoneDrawItem entries to rows that show a name and a value, and switches text colors and
 * background when the item is selected. The context given to the constructor supplies the colors
 * and drawables.
 */
package app.speedtest2;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.net.bean.PhoneDrawItem;

import java.util.List;

public class PhoneDrawAdapter extends BaseQuickAdapter<PhoneDrawItem, BaseViewHolder> {
    private Context context;
    public PhoneDrawAdapter(int layoutResId, List<PhoneDrawItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, PhoneDrawItem item) {
        String value = "";
        // A value of exactly "0" is displayed as "--". Any other string is shown unchanged.
        if (item.getValue().equals("0")) {
            value = "--";
        } else {
            value = item.getValue();
        }
        helper.setText(R.id.item_speedTest_name, item.getName())
                .setText(R.id.phonedraw_value, value);
        // Colors and background are set on every bind in both states, so a recycled row never
        // keeps the look of its previous item. When selected, both texts are white over the
        // selected background; otherwise both use colorTabTextSel.
        boolean seleced = item.isSeleced();
        ((TextView) helper.getView(R.id.item_speedTest_name)).setTextColor(context.getResources().getColor(seleced ? R.color.white : R.color.colorTabTextSel, null));
        ((TextView) helper.getView(R.id.phonedraw_value)).setTextColor(context.getResources().getColor(!seleced ?  R.color.colorTabTextSel  : R.color.white, null));
        helper.getView(R.id.phonedraw_bg).setBackground(context.getResources().getDrawable(seleced ? R.drawable.phone_draw_main_bg : R.drawable.phone_draw_main_bg_default));
    }

}
