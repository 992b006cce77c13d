/*
 * Draws each DrawItem as a name and value pair whose colours and background follow the item's
 * selected flag, using the stored Context to look up resources.
 */
package com.raldenia.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldenia.R;
import com.raldenia.model.bean.DrawItem;

import java.util.List;

public class PhoneDrawItemAdapter extends BaseQuickAdapter<DrawItem, BaseViewHolder> {

    private Context context;

    public PhoneDrawItemAdapter(@LayoutRes int layoutResId, @Nullable List<DrawItem> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    /**
     * getColor(int, Theme) exists only from API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder holder, DrawItem item) {
        // Only the exact string "0" becomes "--", so "0.0" shows as is, and getValue must not be
        // null because equals is called on it.
        String valueText = item.getValue().equals("0") ? "--" : item.getValue();
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_value, valueText);
        // Both branches assign colour and background every time, so a recycled row that was
        // selected goes back to white text and the plain background.
        boolean isSelecedExpand = item.isSelected();
        ((TextView) holder.getView(R.id.tv_name)).setTextColor(
                context.getResources().getColor(isSelecedExpand ? R.color.text_blue : R.color.white, null));
        ((TextView) holder.getView(R.id.tv_value)).setTextColor(
                context.getResources().getColor(isSelecedExpand ? R.color.text_blue : R.color.white, null));
        holder.getView(R.id.ll_bg).setBackground(context.getResources()
                .getDrawable(isSelecedExpand ? R.drawable.shape_draw_seleced_bg : R.drawable.shape_draw_bg));


    }
}
