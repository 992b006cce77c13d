/*
 * Connects ScratchDetectionActivity's fields to views found by id in source, and routes clicks on
 * three of them to onViewClicked through one shared listener. unbind undoes this once: it nulls
 * the fields, detaches the listeners and drops the views held for that purpose.
 */
package com.zennora.safetyinspection;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennora.safetyinspection.view.RadarView;

/**
 * Binds the views of ScratchDetectionActivity's layout into its fields and sends clicks on
 * iv_back, tv_title and btn_open_network to its onViewClicked.
 */
public class ScratchDetectionActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private ScratchDetectionActivity target;

    /**
     * The three clickable views are kept so that unbind can remove their listeners.
     */
    private View viewBack;

    private View viewTitle;

    private View viewOpenNetwork;

    public ScratchDetectionActivity_ViewBinding(final ScratchDetectionActivity target, View source) {
        this.target = target;

        // DebouncingOnClickListener ignores further clicks until a reset it posts has run, so a
        // fast double tap calls onViewClicked once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        // findRequiredView throws IllegalStateException naming the given field and method if the
        // id is missing from source, and castView reports a view of the wrong type the same way.
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(viewBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack.setOnClickListener(click);
        viewTitle = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(viewTitle, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTitle.setOnClickListener(click);
        viewOpenNetwork = Utils.findRequiredView(source, R.id.btn_open_network, "field 'btnOpenNetwork' and method 'onViewClicked'");
        target.btnOpenNetwork = Utils.castView(viewOpenNetwork, R.id.btn_open_network, "field 'btnOpenNetwork'", Button.class);
        viewOpenNetwork.setOnClickListener(click);
        // These views take no clicks, so they are looked up and cast in one step.
        target.llNotNetwork = Utils.findRequiredViewAsType(source, R.id.ll_not_network, "field 'llNotNetwork'", LinearLayout.class);
        target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
        target.llDrawScan = Utils.findRequiredViewAsType(source, R.id.ll_draw_scan, "field 'llDrawScan'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
        target.tvComparedWithLastTime = Utils.findRequiredViewAsType(source, R.id.tv_compared_with_last_time, "field 'tvComparedWithLastTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ScratchDetectionActivity target = this.target;
        // A second unbind fails rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llNotNetwork = null;
        target.btnOpenNetwork = null;
        target.radar = null;
        target.llDrawScan = null;
        target.rvList = null;
        target.tvNumbers = null;
        target.tvComparedWithLastTime = null;

        // Clearing the listeners keeps the views from holding a listener that refers back to the
        // activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
        viewOpenNetwork.setOnClickListener(null);
        viewOpenNetwork = null;
    }
}
