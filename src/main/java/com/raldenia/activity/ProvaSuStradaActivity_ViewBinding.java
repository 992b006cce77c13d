/*
 * ButterKnife binding for ProvaSuStradaActivity. The constructor finds each annotated view in the
 * source view and casts it into the activity's field. For each click id it installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this, nulling the
 * activity's fields and removing the listeners, and can succeed only once. ButterKnife.bind in the
 * activity's onCreate creates it after the layout is set.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.raldenia.view.FlowRadioGroup;

public class ProvaSuStradaActivity_ViewBinding implements Unbinder {
    private ProvaSuStradaActivity target;

    /**
     * Each view that got a listener is kept here so unbind can clear that listener after the
     * activity's fields have been nulled.
     */
    private View btnOpenRightView;

    private View rgModeView;

    private View rbSatelliteView;

    private View rbStandardView;

    private View rbAtNightView;

    private View rbNavigationView;

    private View cbModelView;

    private View btnSettingsView;

    /**
     * findRequiredView throws IllegalStateException when an id is absent from source, and castView
     * throws when the view has the wrong type. The description strings only feed those messages.
     */
    public ProvaSuStradaActivity_ViewBinding(final ProvaSuStradaActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_open_right, "field 'btnOpenRight' and method 'onClick'");
        target.btnOpenRight = Utils.castView(view, R.id.btn_open_right, "field 'btnOpenRight'", Button.class);
        btnOpenRightView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one's re-enable
        // has been posted back to the main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Fields without a click method are found and cast in one step, with no listener kept.
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'tvClose'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rg_mode, "field 'rgMode' and method 'onClick'");
        target.rgMode = Utils.castView(view, R.id.rg_mode, "field 'rgMode'", FlowRadioGroup.class);
        rgModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.btnCloseRight = Utils.findRequiredViewAsType(source, R.id.btn_close_right, "field 'btnCloseRight'", Button.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.vodafone_drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.rb_standard, "field 'rbStandard' and method 'onClick'");
        target.rbStandard = Utils.castView(view, R.id.rb_standard, "field 'rbStandard'", RadioButton.class);
        rbStandardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_satellite, "field 'rbSatellite' and method 'onClick'");
        target.rbSatellite = Utils.castView(view, R.id.rb_satellite, "field 'rbSatellite'", RadioButton.class);
        rbSatelliteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_at_night, "field 'rbAtNight' and method 'onClick'");
        target.rbAtNight = Utils.castView(view, R.id.rb_at_night, "field 'rbAtNight'", RadioButton.class);
        rbAtNightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_navigation, "field 'rbNavigation' and method 'onClick'");
        target.rbNavigation = Utils.castView(view, R.id.rb_navigation, "field 'rbNavigation'", RadioButton.class);
        rbNavigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_model, "field 'cbModel' and method 'onClick'");
        target.cbModel = Utils.castView(view, R.id.cb_model, "field 'cbModel'", CheckBox.class);
        cbModelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_settings has a click method but no field, so the view is kept only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onClick'");
        btnSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProvaSuStradaActivity target = this.target;
        // A second unbind fails here with an exception instead of trying to clear null references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenRight = null;
        target.navigationView = null;
        target.tvClose = null;
        target.rgMode = null;
        target.btnCloseRight = null;
        target.drawerLayout = null;
        target.rbStandard = null;
        target.rbSatellite = null;
        target.rbAtNight = null;
        target.rbNavigation = null;
        target.cbModel = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture target.
        btnOpenRightView.setOnClickListener(null);
        btnOpenRightView = null;
        rgModeView.setOnClickListener(null);
        rgModeView = null;
        rbStandardView.setOnClickListener(null);
        rbStandardView = null;
        rbSatelliteView.setOnClickListener(null);
        rbSatelliteView = null;
        rbAtNightView.setOnClickListener(null);
        rbAtNightView = null;
        rbNavigationView.setOnClickListener(null);
        rbNavigationView = null;
        cbModelView.setOnClickListener(null);
        cbModelView = null;
        btnSettingsView.setOnClickListener(null);
        btnSettingsView = null;
    }
}
