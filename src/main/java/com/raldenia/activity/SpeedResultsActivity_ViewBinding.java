/*
 * Connects SpeedResultsActivity's annotated fields and click methods to its layout, in the form
 * ButterKnife uses for a binder. The constructor looks up each required view in source and assigns
 * it to the target field. For the clickable views, it also installs debouncing listeners that call
 * back into the activity, and it remembers those views so unbind can detach the listeners. unbind
 * may run only once; afterwards the target's view fields are null.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class SpeedResultsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which also serves as the already-cleared marker.
     */
    private SpeedResultsActivity target;
    private View ivBackView;
    private View llShareWxView;
    /**
     * The root passed in, kept so its click listener can be removed later.
     */
    private View sourceView;

    public SpeedResultsActivity_ViewBinding(final SpeedResultsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent, so binding
        // stops at the first missing view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can clear this listener.
        ivBackView = view;
        // The debouncing listener filters out rapid repeated clicks, so one quick double tap does
        // not run the back or share action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each anonymous listener captures the final target, so the activity stays
                // reachable through the view until the listener is removed.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_wx, "field 'llShareWx' and method 'onViewClicked'");
        target.llShareWx = Utils.castView(view, R.id.ll_share_wx, "field 'llShareWx'", LinearLayout.class);
        llShareWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener; findRequiredViewAsType both finds each one and
        // checks its type.
        target.tvNetworkBandwidth = Utils.findRequiredViewAsType(source, R.id.tv_network_bandwidth, "field 'tvNetworkBandwidth'", TextView.class);
        target.tvDownloadRate = Utils.findRequiredViewAsType(source, R.id.tv_download_rate, "field 'tvDownloadRate'", TextView.class);
        target.tvUploadRate = Utils.findRequiredViewAsType(source, R.id.tv_upload_rate, "field 'tvUploadRate'", TextView.class);
        target.tvSurpassNationalUsers = Utils.findRequiredViewAsType(source, R.id.tv_surpass_national_users, "field 'tvSurpassNationalUsers'", TextView.class);
        target.tvPingCompany = Utils.findRequiredViewAsType(source, R.id.tv_ping_company, "field 'tvPingCompany'", TextView.class);
        target.tvShakeCompany = Utils.findRequiredViewAsType(source, R.id.tv_shake_company, "field 'tvShakeCompany'", TextView.class);
        target.tvPacketLossRateCompany = Utils.findRequiredViewAsType(source, R.id.tv_packet_loss_rate_company, "field 'tvPacketLossRateCompany'", TextView.class);
        target.tvSignalCompany = Utils.findRequiredViewAsType(source, R.id.tv_signal_company, "field 'tvSignalCompany'", TextView.class);
        target.tvCurrentBroadband = Utils.findRequiredViewAsType(source, R.id.tv_current_broadband, "field 'tvCurrentBroadband'", TextView.class);
        target.tvBeyondUsers = Utils.findRequiredViewAsType(source, R.id.tv_beyond_users, "field 'tvBeyondUsers'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.rvTestList = Utils.findRequiredViewAsType(source, R.id.rv_test_list, "field 'rvTestList'", RecyclerView.class);
        target.pbNetworkProgress = Utils.findRequiredViewAsType(source, R.id.pb_network_progress, "field 'pbNetworkProgress'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvIpAddress = Utils.findRequiredViewAsType(source, R.id.tv_ip_address, "field 'tvIpAddress'", TextView.class);
        sourceView = source;
        // Clicks on the root itself go to the no-argument onViewClicked.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SpeedResultsActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any repeated call hits the check above.
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.ivBack = null;
        target.llShareWx = null;
        target.tvNetworkBandwidth = null;
        target.tvDownloadRate = null;
        target.tvUploadRate = null;
        target.tvSurpassNationalUsers = null;
        target.tvPingCompany = null;
        target.tvShakeCompany = null;
        target.tvPacketLossRateCompany = null;
        target.tvSignalCompany = null;
        target.tvCurrentBroadband = null;
        target.tvBeyondUsers = null;
        target.tvType = null;
        target.rvTestList = null;
        target.pbNetworkProgress = null;
        target.tvProgress = null;
        target.tvIpAddress = null;

        // Removing the listeners also drops their captured reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llShareWxView.setOnClickListener(null);
        llShareWxView = null;
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
