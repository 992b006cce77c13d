/*
 * ButterKnife binding for ProvasuStradaSettingsActivity. It fills the six annotated view fields
 * from the source view and sends iv_add and iv_delete clicks through debouncing listeners to
 * target.onClick. unbind clears those fields and listeners and throws if it is called a second
 * time.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProvasuStradaSettingsActivity_ViewBinding implements Unbinder {
    private ProvasuStradaSettingsActivity target;

    /**
     * Kept so unbind can detach the click listeners installed in the constructor.
     */
    private View ivAddView;

    private View ivDeleteView;

    public ProvasuStradaSettingsActivity_ViewBinding(final ProvasuStradaSettingsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is absent or the view has another type, so the layout must
        // contain all six views.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProvasuStradaSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields and listeners are reset, which marks the binding as
        // cleared for the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.llRight = null;
        target.ivAdd = null;
        target.ivDelete = null;

        // Detaching the listeners stops the icons from holding the listeners that capture the
        // activity.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
