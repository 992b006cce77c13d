/*
 * Drives a phone-number sign-up screen: checks the form, asks a backend for an SMS code and
 * submits the registration, with replies arriving as EventBus events on the main thread. A
 * province/city/district picker in a popup is filled level by level from a region service, and the
 * chosen names are kept in regionNames for the submit step. A background thread ticks once per
 * second into a main-thread Handler, which shows a 60-second countdown on the code button. The
 * shared flag isCounting ties the thread, the Handler, the SMS reply handler and finish()
 * together, and its writes are what stop the loop.
 */
package com.raldenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lannoto.net.http.entity.ProvincialCityReqBean;
import com.lannoto.net.http.entity.ProvincialCityRspBean;
import com.lannoto.net.http.entity.RegisterReqBean;
import com.lannoto.net.http.entity.RegisterRspBean;
import com.lannoto.net.http.entity.SmsReqBean;
import com.lannoto.net.http.entity.SmsRspbean;
import com.raldenia.R;
import com.raldenia.net.bean.RegisterResult;
import com.raldenia.net.bean.SmsResult;
import com.raldenia.view.regionselection.addressselector.AddressSelector;

import app.permission.NetworkUtils;
import app.permission.ToastHelper;
import app.permission.WindowUtils;
import app.speedtest3.NetTestService;
import app.speedtest.net.SpeedTestApi;

import observer.BaseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permission.Logger;

import app.crypto.EncryptUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import popup.PopupBuilder;

import picker.AddressEntry;
import picker.OnItemClickListener;

import region.AddressItem;

/**
 * Implements PopupBuilder.OnViewBound so the popup built in showAddressPopup calls back into
 * bindPopupViews with its window and its inflated layout.
 */
public class RegistActivity extends Activity implements PopupBuilder.OnViewBound {
    private final String tag = RegistActivity.class.getSimpleName();

    @BindView(R.id.bt_verification_code)
    Button btVerificationCode;
    @BindView(R.id.cb_eye1)
    CheckBox cbEye1;
    @BindView(R.id.cb_eye2)
    CheckBox cbEye2;
    @BindView(R.id.cb_have_read)
    CheckBox cbHaveRead;
    @BindView(R.id.tv_regist_tips2)
    TextView tvRegistTips2;
    @BindView(R.id.bt_regist)
    Button btRegist;
    @BindView(R.id.tv_logining)
    TextView tvLogining;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_select_rovincial_city)
    TextView tvSelectRovincialCity;
    @BindView(R.id.et_mobile_num)
    EditText etMobileNum;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_confirm_pwd)
    EditText etConfirmPwd;
    @BindView(R.id.tv_mobile_num)
    TextView tvMobileNum;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;

    /**
     * Volatile because CountdownThread reads it in its loop while the main thread sets it to false
     * in resetCountdown and finish; that write is the only thing that ends the loop.
     */
    private volatile boolean isCounting = false;
    /**
     * Seconds still to show on the code button; the Handler decrements it once per tick, and a
     * value below zero ends the countdown.
     */
    private int countdownSeconds = 0;
    private CountdownThread countdownThread;
    /**
     * Replaced by the token from an SMS reply whose status is 0.
     */
    private String smsToken = "123456";  // 默认值
    private boolean isSubmitting = false;

    /**
     * Latest region-service replies for each level; the Ret lists keep the same order as the
     * selector items built from them, so a clicked position indexes straight into them.
     */
    private ProvincialCityRspBean provinceData;// 省
    private ProvincialCityRspBean cityData;// 市
    private ProvincialCityRspBean districtData;// 区

    /**
     * Region level codes are "1" province, "2" city and "3" district; the root parent id is the
     * parent sent for the first province request.
     */
    private String levelType = "1";  //  省级
    private String rootParentId = "100000"; // 根节点
    /**
     * Index 0 is province, 1 city and 2 district; registration is refused until all three names
     * are set, which only happens once a district is picked.
     */
    private String[] parentIds = new String[3];
    private String[] regionNames = new String[3];

    @Override
    public void bindPopupViews(PopupWindow window, View layout, int layoutRes) {
        if (layoutRes == 2131493081) {
            ImageView ivClose = layout.findViewById(R.id.iv_close);
            AddressSelector selector = layout.findViewById(R.id.selector);

            // Province data comes from the request started in onCreate; if it has not arrived yet,
            // the selector is shown without items.
            if (provinceData != null) {
                setupAddressSelector(selector, provinceData.getRet(), window);
            }

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    window.dismiss();
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().unregister(this);
        isCounting = false;
    }

    @Override
    protected void onDestroy() {
        // The check is needed because finish() may already have unregistered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492913);
        EventBus.getDefault().register(this);
        WindowUtils.setupTranslucentStatus(this);
        ButterKnife.bind(this);
        setupListeners();
        this.loadRegions(null, levelType, rootParentId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterResult result) {
        if (result.isSuccess()) {
            RegisterRspBean registRsp = result.getResult();
            if (registRsp.getRet().getStatus() == 0) {
                ToastHelper.showToast(getResources().getString(2131755373));
                startActivity(new Intent(this, LoginActivity.class));
                this.finish();
            } else if (registRsp.getRet().getStatus() == 1) {
                ToastHelper.createTimed(this, getResources().getString(2131755371), 3000).enqueue();
            } else {
                String msg = registRsp.getRet().getMsg();
                if (msg == null || msg.isEmpty()) {
                    msg = getResources().getString(2131755372);
                }
                ToastHelper.createTimed(this, msg, 3000).enqueue();
            }
        } else {
            ToastHelper.createTimed(this, getResources().getString(2131755372), 3000).enqueue();
        }
    }

    @OnClick({R.id.bt_verification_code, R.id.cb_eye1, R.id.cb_eye2, R.id.tv_regist_tips2, R.id.bt_regist, R.id.tv_logining, R.id.tv_privacy, R.id.tv_select_rovincial_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_regist:
                // The number must be exactly 11 characters and start with "1"; for example, a
                // 10-character entry or one starting with "2" is rejected before any other check.
                if (etMobileNum.getText().toString().equals("") || etMobileNum.getText().length() != 11 || !etMobileNum.getText().toString().startsWith("1")) {
                    ToastHelper.createTimed(this, getResources().getString(2131755251), 3000).enqueue();
                    return;
                }
                if (etVerificationCode.getText().toString().equals("")) {
                    ToastHelper.createTimed(this, getResources().getString(2131755166), 3000).enqueue();
                    return;
                }
                if (etPwd.getText().toString().equals("") || etConfirmPwd.getText().toString().equals("")) {
                    ToastHelper.createTimed(this, getResources().getString(2131755165), 3000).enqueue();
                    return;
                }
                if (!etPwd.getText().toString().equals(etConfirmPwd.getText().toString())) {
                    ToastHelper.createTimed(this, getResources().getString(2131755358), 3000).enqueue();
                    return;
                }
                // A null entry means that level was never chosen or was cleared by picking a new
                // higher level, so the user has to finish the whole picker again.
                if (regionNames[0] == null || regionNames[1] == null || regionNames[2] == null) {
                    ToastHelper.createTimed(this, getResources().getString(2131755461), 3000).enqueue();
                    return;
                }
                if (!cbHaveRead.isChecked()) {
                    ToastHelper.createTimed(this, getResources().getString(2131755362), 3000).enqueue();
                    return;
                }

                RegisterReqBean bean = new RegisterReqBean();
                // Only the encrypted, upper-cased form of the password is sent; the confirmation
                // field is used only for the equality check above.
                bean.setPassword(EncryptUtil.encrypt(etPwd.getText().toString(), "UTF-8").toUpperCase());
                bean.setUsername(etMobileNum.getText().toString());
                bean.setCode(etVerificationCode.getText().toString());
                bean.setProvince(regionNames[0]);
                bean.setCity(regionNames[1]);
                bean.setDistrict(regionNames[2]);
                // The invitation code is the only field trimmed before sending, and it may be
                // empty.
                bean.setInvitation_code(etInvitationCode.getText().toString().trim());
                NetTestService.register(bean);
                break;

            case R.id.bt_verification_code:
                // Only the leading "1" is checked here, unlike the full length check on register,
                // so a short number can still trigger an SMS request.
                if (!etMobileNum.getText().toString().startsWith("1")) {
                    ToastHelper.createTimed(this, getResources().getString(2131755250), 3000).enqueue();
                    return;
                }
                // Ignores taps while a countdown runs. isCounting is set before the thread starts,
                // so a second tap in the same main-thread turn is already blocked.
                if (isCounting) {
                    return;
                }
                // 获取短信验证码 发送短信接口
                isCounting = true;
                countdownThread = new CountdownThread();
                countdownThread.start();
                SmsReqBean smsBean = new SmsReqBean();
                smsBean.setMobilenum(etMobileNum.getText().toString());
                smsBean.setSms_type(1);
                NetTestService.sendSms(smsBean);
                break;

            case R.id.tv_logining:
                this.finish();
                break;

            case R.id.tv_regist_tips2:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;

            case R.id.tv_privacy:
                startActivity(new Intent(this, PrivacyActivity.class));
                break;

            case R.id.tv_select_rovincial_city:
                // Region lists are fetched from the network as the user moves through the picker,
                // so the popup is not opened while offline.
                if (!NetworkUtils.hasConnectedNetwork(this)) {
                    ToastHelper.showToast("请检查手机网络");
                    return;
                }
                showAddressPopup(view);
                break;
        }
    }

    public void setupListeners() {
        // Checked shows the password as plain text and unchecked masks it again; each eye box
        // controls only its own field.
        cbEye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cbEye2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cbHaveRead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegistActivity.this.finish();
            }
        });

        // Underlines the three text links that lead to login and the privacy page.
        tvLogining.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRegistTips2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    // 显示地址选择弹窗
    private void showAddressPopup(View anchor) {
        // The popup is full width and 60% of the screen height, for example 2000 px tall screen
        // gives round(1200.0) = 1200 px.
        int MAX_HEIGHT = getResources().getDisplayMetrics().heightPixels;

        int selectorHeight = Math.round(MAX_HEIGHT * 0.6f); // 限制高度为屏幕60%
        // setOnViewBound(this) makes the built popup call bindPopupViews, which fills the selector
        // and wires the close icon.
        PopupBuilder.builder().setLayout(2131493081)
                .setAnimationStyle(2131820551)
                .setBackground(new BitmapDrawable()) // 透明背景
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, selectorHeight) // 宽度满屏，高度固定为60%
                .setOnViewBound(this)
                .setOutsideTouchable(true)
                .setBackgroundAlpha(0.7f)
                .setBackground(new ColorDrawable(0x000f423f))
                .build(this)
                .show(anchor);
    }

    // 设置地址选择器
    private void setupAddressSelector(AddressSelector selector, List<ProvincialCityRspBean.Ret> provinceList, PopupWindow window) {
        // Sets up three tabs, shows provinces in tab 0 and installs the click handler that fetches
        // each next level.
        ArrayList<AddressItem> tabItems = toSelectorItems(provinceList);
        selector.setTabAmount(3);
        selector.setItems(tabItems, 0); // 初始加载省级数据
        selector.setLineColor(Color.parseColor("#D5A872"));
        selector.setTextEmptyColor(Color.parseColor("#000000"));
        selector.setListTextSelectedColor(Color.parseColor("#D5A872"));
        selector.setTextSelectedColor(Color.parseColor("#D5A872"));

        selector.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AddressSelector selectorSelf, AddressEntry item, int tabIndex, int position) {
                // tabIndex is the level clicked and position is the index in that level's list,
                // which matches the order of the cached Ret list.
                switch (tabIndex) {
                    case 0: // 省级
                        // Choosing a province clears city and district, so stale lower choices
                        // cannot be submitted with a new province.
                        regionNames[0] = item.getName();
                        regionNames[1] = null;
                        regionNames[2] = null;
                        if (provinceData != null && provinceData.getRet() != null) {
                            parentIds[0] = provinceData.getRet().get(position).getParentId();
                            levelType = "2";
                            // 加载市级数据
                            loadRegions(selectorSelf, "2", provinceData.getRet().get(position).getId());
                        }
                        break;
                    case 1: // 市级
                        regionNames[1] = item.getName();
                        regionNames[2] = null;
                        if (provinceData != null && provinceData.getRet() != null) {
                            // Reads cityData, which was filled by the level-2 reply before its
                            // items could be shown and clicked.
                            parentIds[1] = cityData.getRet().get(position).getParentId();
                            // 加载区级数据
                            loadRegions(selectorSelf, "3", cityData.getRet().get(position).getId());
                        }
                        break;
                    case 2: // 区级
                        regionNames[2] = item.getName();
                        if (provinceData != null && provinceData.getRet() != null) {
                            // Shows the full name on the form; only after this are all three
                            // regionNames set and registration allowed.
                            parentIds[2] = districtData.getRet().get(position).getId();
                            Logger.d("选择省市区：" + regionNames[0] + regionNames[1] + regionNames[2]);
                            tvSelectRovincialCity.setText(regionNames[0] + regionNames[1] + regionNames[2]);
                        }
                        // Closes the popup on every district click, whether or not the branch
                        // above ran.
                        window.dismiss();
                        break;
                }
            }
        });
    }



    /**
     * The levelType parameter hides the field of the same name, and the callback below branches on
     * the parameter, so each reply is stored by the level it was requested for.
     */
    private void loadRegions(AddressSelector selector, String levelType, String parentId) {
        ProvincialCityReqBean bean = new ProvincialCityReqBean();
        bean.setLevelType(levelType);
        bean.setParentId(parentId);
        SpeedTestApi.getInstance().provincialCity(new BaseObserver<ProvincialCityRspBean>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onNext(ProvincialCityRspBean value) {
                // Province replies are stored even without a selector, which is how the onCreate
                // request fills provinceData for later popups.
                if ("1".equals(levelType)) {
                    provinceData = value;
                    if (selector != null) {
                        ArrayList<AddressItem> tabItems = toSelectorItems(provinceData.getRet());
                        selector.setItems(tabItems, 0);
                    }
                } else if ("2".equals(levelType)) {
                    // City and district replies are stored and shown only when a selector is
                    // passed, which is always the case for these levels in this class.
                    if (selector != null) {
                        cityData = value;
                        ArrayList<AddressItem> tabItems = toSelectorItems(cityData.getRet());
                        selector.setItems(tabItems, 1);
                    }
                } else if ("3".equals(levelType)) {
                    if (selector != null) {
                        districtData = value;
                        ArrayList<AddressItem> tabItems = toSelectorItems(districtData.getRet());
                        selector.setItems(tabItems, 2);
                    }
                }
                Logger.d("newsInfoRspBean" + value);
            }

            @Override
            public void onError(Throwable e) {
                // Only requests made from the open picker show a toast; a failed first load in
                // onCreate stays silent and leaves provinceData null.
                if (selector != null) {
                    ToastHelper.showToast("请检查手机网络");
                }
            }

        }, bean);
    }

    // 转换地址数据为 AddressItem
    private ArrayList<AddressItem> toSelectorItems(List<ProvincialCityRspBean.Ret> data) {
        // Copies each region into a selector item, showing its short name and keeping list order
        // so selector positions match indexes in the source list.
        ArrayList<AddressItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AddressItem item = new AddressItem();
            item.setName(data.get(i).getShortName());
            item.setId(data.get(i).getId());
            item.setLevelType(data.get(i).getLevelType());
            item.setParentId(data.get(i).getParentId());
            items.add(item);
        }
        return items;
    }

    /**
     * Ticks once per second until isCounting is false; it does not touch views itself but leaves
     * all display work to countdownHandler on the main thread.
     */
    public class CountdownThread extends Thread {
        @Override
        public void run() {
            countdownSeconds = 60;
            isCounting = true;
            // An interrupt only ends the current sleep; the exception is printed and the loop
            // keeps going until isCounting turns false.
            while (isCounting) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;
                    countdownHandler.sendMessage(msg);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Created on the main thread, so ticks from CountdownThread are handled there and may update
     * the button.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!isCounting) {
                    return;
                }
                // Starting from 60, the ticks show 60 down to 0, so 61 ticks in all, and the 62nd
                // tick sees -1 and restores the button, about 62 seconds after the tap.
                if (countdownSeconds < 0) {
                    resetCountdown();
                    return;
                }
                btVerificationCode.setText(Integer.toString(countdownSeconds));
                countdownSeconds--;
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsResult result) {
        if (result.isSuccess()) {
            SmsRspbean smsRsp = result.getResult();
            if (smsRsp.getRet().getStatus() == 0) {
                smsToken = smsRsp.getRet().getToken();
            } else {
                // Wakes the thread from its sleep; resetCountdown below clears isCounting, and
                // that is what ends its loop.
                if (countdownThread != null && !countdownThread.isInterrupted()) {
                    countdownThread.interrupt();
                }
                String msg = smsRsp.getRet().getMsg();
                if (msg == null) {
                    // Only a null server message is replaced by the fallback string.
                    msg = getResources().getString(2131755422);
                }

                resetCountdown();
                ToastHelper.createTimed(this, msg, 3000).enqueue();
            }
        } else {
            abortCountdown();
        }
    }

    /**
     * Used when the SMS request itself failed: it stops the countdown, restores the button and
     * shows the generic failure string.
     */
    private void abortCountdown() {
        if (countdownThread != null && !countdownThread.isInterrupted()) {
            countdownThread.interrupt();
        }
        resetCountdown();
        ToastHelper.createTimed(this, getResources().getString(2131755422), 3000).enqueue();
    }


    /**
     * Clearing isCounting also makes the Handler ignore any tick already queued, so the restored
     * button label is not overwritten by a number.
     */
    private void resetCountdown() {
        countdownSeconds = 0;
        isCounting = false;
        btVerificationCode.setText(2131755477);
    }
}
