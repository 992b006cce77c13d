/*
 * Binds views for WifiAndPhoneSignalActivity. The constructor finds toback and base_title in the
 * source view, assigns them to the target's ivBack and tvTitle, and routes toback clicks through a
 * DebouncingOnClickListener to onViewClicked. unbind clears those fields and the click listener,
 * and a second call throws IllegalStateException.
 */
package com.raldenia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldenia.R;

public class WifiAndPhoneSignalActivity_ViewBinding implements Unbinder {
    private WifiAndPhoneSignalActivity target;

    private View ivBackView;

    public WifiAndPhoneSignalActivity_ViewBinding(final WifiAndPhoneSignalActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, with a message naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.toback, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.toback, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiAndPhoneSignalActivity target = this.target;
        // Clearing target marks the binding as released, so only the first unbind succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
