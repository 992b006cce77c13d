/*
 * Runs the settings screen: it shows the app version and a login/logout button, and its rows open
 * other screens or actions. onCreateView inflates the layout, binds the annotated fields through
 * ButterKnife and keeps the Unbinder, which onDestroyView uses to release them. Login state is
 * judged by whether AppContextHolder's phone is null. onCreateView and onResume set the button
 * text and row visibility from that state, and logout in onViewClicked sets them directly.
 * onViewClicked handles clicks for all ten bound ids by switching on the view id. Some branches
 * also record an analytics event through MobclickAgent or ask for permissions first.
 */
package com.raldenia.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannoto.AppContextHolder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.raldenia.R;
import com.raldenia.activity.CancelAccountActivity;
import com.raldenia.activity.FeedBackActivity;
import com.raldenia.activity.LoginActivity;
import com.raldenia.activity.ModpwdActivity;
import com.raldenia.activity.MyApplication;
import com.raldenia.activity.PrivacyActivity;
import com.raldenia.activity.ServerSettingActivity;
import com.raldenia.activity.SystemInfoActivity;
import com.raldenia.activity.TaskActivity;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppConstants;

import app.speedtest3.NetTestService;

import app.permission.DialogHelper2;
import app.permission.NetworkHelper;
import app.permission.NetworkUtils;
import app.permission.PermissionHelper;
import app.permission.SessionManager;
import app.permission.SimpleCallback;
import app.permission.ToastHelper;

import app.permission.Logger;

public class SettingFragment extends Fragment {


    /**
     * These fields are filled by SettingFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView. They are null again after onDestroyView, so they must not be touched outside
     * that window.
     */
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.iv_test_record)
    ImageView ivTestRecord;
    @BindView(R.id.iv_server_setting)
    ImageView ivServerSetting;
    @BindView(R.id.iv_test_task)
    ImageView ivTestTask;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;

    @BindView(R.id.iv_version_info)
    ImageView ivVersionInfo;
    @BindView(R.id.bt_login)
    Button btLogin;

    @BindView(R.id.rl_test_record)
    RelativeLayout rlTestRecord;
    @BindView(R.id.rl_server_setting)
    RelativeLayout rlServerSetting;
    @BindView(R.id.rl_tasks)
    RelativeLayout rlTasks;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_version_info)
    RelativeLayout rlVersionInfo;
    @BindView(R.id.rl_recommend_sharing)
    RelativeLayout rlRecommendSharing;
    @BindView(R.id.rl_modpwd)
    RelativeLayout rlModpwd;
    /**
     * A plain View that is shown and hidden together with rlModpwd in every branch that changes
     * it.
     */
    @BindView(R.id.v_modpsd)
    View vModpsd;
    @BindView(R.id.rl_account_cancellation)
    RelativeLayout rlAccountCancellation;
    /**
     * Likewise shown and hidden together with rlAccountCancellation.
     */
    @BindView(R.id.v_account_cancellation)
    View vAccountCancellation;
    /**
     * Set in onCreateView and used once in onDestroyView. Unbinding twice throws, so each view
     * creation pairs with exactly one destruction.
     */
    Unbinder unbinder;


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public SettingFragment() {
    }
    // 显示账户注销确认对话框

    private void showAccountCancelDialog() {
        // The positive button dismisses the dialog before starting CancelAccountActivity. The
        // negative button only dismisses it. When the user comes back, onResume re-reads the login
        // state.
        DialogHelper2.showConfirmDialog(getActivity(),
                getString(R.string.account_cancel_dialog_title),
                getString(R.string.account_cancel_dialog_message),
                getString(R.string.click_cancel),
                getString(R.string.account_cancel_continue),
                new DialogHelper2.ConfirmListener() {
                    @Override
                    public void onPositive(AlertDialog dialog) {
                        dialog.dismiss();
                        // 跳转到注销账户界面
                        startActivity(new Intent(getActivity(), CancelAccountActivity.class));
                    }

                    @Override
                    public void onNegative(AlertDialog dialog) {
                        dialog.dismiss();
                        // 点击取消
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // The binding sets listeners on the clickable rows, so clicks reach onViewClicked only
        // after this call.
        unbinder = ButterKnife.bind(this, view);

        // The version text comes from the package's own PackageInfo, with flags 0 because only
        // versionName is needed.
        try {
            PackageManager pm = getActivity().getPackageManager();
            PackageInfo pi = null;

            pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = pi.versionName;
            tvVersionName.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the trace is printed and tvVersionName keeps whatever text
            // the layout gives it.
            e.printStackTrace();
        }
        //判断是否登录
        if (AppContextHolder.getInstance().getPhone() == null) {
            // The account-cancellation row is not set here; onResume, which runs after
            // onCreateView, decides its visibility.
            btLogin.setText(R.string.setting_login);
            rlModpwd.setVisibility(View.GONE);
            vModpsd.setVisibility(View.GONE);
        } else {
            btLogin.setText(R.string.setting_account_logout);
            rlModpwd.setVisibility(View.VISIBLE);
            vModpsd.setVisibility(View.VISIBLE);
        }

        // The view is returned with its fields bound, so later callbacks can use them.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and removes the click listeners. Any code that runs after this
        // and touches a field will get null.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_test_record, R.id.rl_server_setting, R.id.rl_tasks, R.id.rl_feedback, R.id.rl_privacy, R.id.rl_version_info, R.id.rl_recommend_sharing, R.id.bt_login, R.id.rl_modpwd, R.id.rl_account_cancellation})
    public void onViewClicked(View view) {

        // A new map is made for each click, so keys never carry over between clicks. It is final
        // so that the permission callback below can capture it.
        final Map<String, Object> eventParams = new HashMap<>();



        switch (view.getId()) {
            case R.id.rl_test_record:
                // When permissions can be requested, the analytics event and the move to
                // SystemInfoActivity happen only inside the callback. Nothing is recorded or
                // opened until PermissionHelper calls it.
                if (PermissionHelper.canRequestPermissions(getActivity())) {
                    PermissionHelper.getInstance().requestPermissions(getActivity(), PermissionHelper.PERMISSIONS, new SimpleCallback() {
                        @Override
                        public void callback() {
                            eventParams.put("system-message", "系统信息");
                            // The event id passed here is the same string as the single map key.
                            MobclickAgent.onEventObject(MyApplication.getAppInstance(), "system-message", eventParams);
                            Intent intent = new Intent(getActivity(), SystemInfoActivity.class);
                            getActivity().startActivity(intent);

                        }
                    });
                } else {
                    // When permissions cannot be requested, only a tip is shown and no event is
                    // recorded.
                    PermissionHelper.showPermissionTip(getActivity(), getString(R.string.need_permission_system_info));
                }
                break;
            case R.id.rl_server_setting:
                eventParams.put("server-configuration", "服务器配置");
                MobclickAgent.onEventObject(MyApplication.getAppInstance(), "server-configuration", eventParams);
                Intent intent = new Intent(getActivity(), ServerSettingActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_tasks:
                eventParams.put("Test-task", "测试任务");
                MobclickAgent.onEventObject(MyApplication.getAppInstance(), "Test-task", eventParams);
                Intent intent1 = new Intent(getActivity(), TaskActivity.class);
                getActivity().startActivity(intent1);
                break;
            case R.id.rl_feedback:
                Intent intent2 = new Intent(getActivity(), FeedBackActivity.class);
                getActivity().startActivity(intent2);
                break;
            case R.id.rl_recommend_sharing:
                // The isWXAppInstalled result is logged, and the copy dialog opens with
                // REQUEST_CODE_13058 whatever the result is.
                boolean isInstalledWX = AppContextHolder.getApi()
                        .isWXAppInstalled();
                Logger.d("isInstalledWX==============" + isInstalledWX);
                NetworkHelper.showCopyDialog(getActivity(), AppConstants.REQUEST_CODE_13058);

                break;
            case R.id.rl_version_info:
                // With no connection a toast is shown and the method returns. That acts like
                // break, because nothing follows the switch.
                if (!NetworkUtils.isNetworkConnected(getActivity()))
                {
                    ToastHelper.showToast(getResources().getString(R.string.text_no_connection));
                    return;
                }
                // The loading dialog is created and shown first, then passed with the activity
                // into NetTestService.checkUpdate. This code does not dismiss it.
                NetTestService.checkUpdate(DialogHelper2.showLoadingDialog(getActivity(), "正在检测..."), getActivity());
                break;
            case R.id.bt_login:

                // The button's current label is the state being tested. For example, if onResume
                // found no phone it set setting_login, so this branch opens LoginActivity; any
                // other label takes the logout path.
                if (btLogin.getText().toString().equals(getString(R.string.setting_login))) {
                    Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent3);

                } else {
                    // Logout clears the in-memory user, updates the button, password and
                    // account-cancellation rows, then clears the stored session.
                    AppContextHolder.getInstance().setUser(null);
                    // This mirrors the logged-out branch of onResume, so the screen is already
                    // correct before the fragment resumes again.
                    btLogin.setText(R.string.setting_login);
                    rlModpwd.setVisibility(View.GONE);
                    vModpsd.setVisibility(View.GONE);
                    rlAccountCancellation.setVisibility(View.GONE);
                    vAccountCancellation.setVisibility(View.GONE);

                    // The stored session is cleared only after the views are updated.
                    SessionManager.clearSession();

                }


                break;
            case R.id.rl_modpwd:
                Intent intent4 = new Intent(getActivity(), ModpwdActivity.class);
                getActivity().startActivity(intent4);
                break;
            case R.id.rl_privacy:
                Intent intent5 = new Intent(getActivity(), PrivacyActivity.class);
                getActivity().startActivity(intent5);
                break;
            case R.id.rl_account_cancellation:
                // 显示注销确认弹窗
                showAccountCancelDialog();
                // Any other id falls through the switch without doing anything.
                break;

        }
    }


    /**
     * Runs every time the screen returns, for example from LoginActivity or CancelAccountActivity,
     * so the rows follow the current user. The account-cancellation row and its divider are shown
     * only here, and are also hidden on logout.
     */
    @Override
    public void onResume() {
        // Runs after onCreateView and again each time the fragment returns to the foreground.
        super.onResume();
        //判断是否登录
        if (AppContextHolder.getInstance().getPhone()==(null)){
            // Uses the same null-phone test as onCreateView, but here the account-cancellation row
            // and its view are handled as well.
            rlAccountCancellation.setVisibility(View.GONE);
            vAccountCancellation.setVisibility(View.GONE);
            btLogin.setText(R.string.setting_login);
            rlModpwd.setVisibility(View.GONE);
            vModpsd.setVisibility(View.GONE);
        }
        else {
            vAccountCancellation.setVisibility(View.VISIBLE);
            rlAccountCancellation.setVisibility(View.VISIBLE);
            btLogin.setText(R.string.setting_account_logout);
            rlModpwd.setVisibility(View.VISIBLE);
            vModpsd.setVisibility(View.VISIBLE);
        }


    }
}
