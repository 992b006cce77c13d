/*
 * Hosts a DrawerLayout whose end-side drawer is opened and closed by buttons, along with mode
 * radio buttons, a checkbox and a settings button. onCreate binds the fields through ButterKnife;
 * initViews then looks four of them up again by id and reads the style.data asset. setListeners
 * attaches the open and close listeners. Clicks that the generated binding routes to onClick can
 * open the drawer or start ProvasuStradaSettingsActivity.
 */
package com.raldenia.activity;

import com.raldenia.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.navigation.NavigationView;
import com.raldenia.view.FlowRadioGroup;

import java.io.IOException;
import java.io.InputStream;

public class ProvaSuStradaActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.vodafone_drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.btn_open_right)
    Button btnOpenRight;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.btn_close)
    TextView tvClose;
    @BindView(R.id.rg_mode)
    FlowRadioGroup rgMode;
    @BindView(R.id.btn_close_right)
    Button btnCloseRight;
    @BindView(R.id.rb_standard)
    RadioButton rbStandard;
    @BindView(R.id.rb_satellite)
    RadioButton rbSatellite;
    @BindView(R.id.rb_at_night)
    RadioButton rbAtNight;
    @BindView(R.id.rb_navigation)
    RadioButton rbNavigation;
    @BindView(R.id.cb_model)
    CheckBox cbModel;

    /**
     * Overwrites fields ButterKnife already bound with the same views from the same layout.
     * Calling it again only repeats the lookups and the asset read.
     */
    private void initViews() {
        drawerLayout = (DrawerLayout) this.findViewById(R.id.vodafone_drawer_layout);
        btnOpenRight = (Button) this.findViewById(R.id.btn_open_right);
        navigationView = (NavigationView) this.findViewById(R.id.navigation_view);
        tvClose = (TextView) this.findViewById(R.id.btn_close);

        readStyleData(this);
    }
    /**
     * Setting a listener here replaces the debouncing listener the binding put on btnOpenRight, so
     * its clicks go straight to openDrawer instead of through onClick. Both paths open the END
     * drawer.
     */
    private void setListeners() {
        btnOpenRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.END);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawer(Gravity.END);
            }
        });
    }
    /**
     * Sizes the buffer from available(), which for an asset stream is the remaining byte count.
     * read may still fill fewer bytes. An IOException, such as a missing asset, is only printed,
     * and finally closes the stream on both paths.
     */
    private void readStyleData(Context context) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("style.data");
            byte[] data = new byte[inputStream.available()];
            int length = inputStream.read(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The ids listed here are wired by ProvaSuStradaActivity_ViewBinding, and each one forwards
     * the clicked view through a debouncing listener.
     */
    @Override
    @OnClick({R.id.btn_open_right, R.id.rg_mode, R.id.rb_standard, R.id.rb_satellite, R.id.rb_at_night, R.id.rb_navigation, R.id.cb_model,R.id.btn_settings})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_open_right:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.rb_standard:
                break;
            case R.id.rb_satellite:
                break;
            case R.id.rb_at_night:
                break;
            case R.id.rb_navigation:
                break;
            case R.id.cb_model:
                boolean isChecked = cbModel.isChecked();

                break;
            case R.id.btn_settings:
                // btn_settings has no field of its own; this view is reached only through its
                // generated click listener.
                startActivity(new Intent(this,ProvasuStradaSettingsActivity.class));
                break;
        }
    }
/**
 * Order matters: bind must come after setContentView so the ids resolve, and setListeners must
 * come after bind so that its listener on btnOpenRight is the one left in place.
 */
@Override
protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test_su_strada);
    ButterKnife.bind(this);
    initViews();
    setListeners();
    refreshViews();
}
    /**
     * Repeats initViews, so onCreate does the view lookups and reads the asset twice.
     */
    private void refreshViews() {
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
