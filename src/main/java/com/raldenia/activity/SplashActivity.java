/*
 * Runs the launch screen. If the running task was merely brought to the front, it closes at once;
 * otherwise it gates startup on a stored privacy consent flag. Once consent is recorded, SDKs are
 * initialized and startMainFlow runs on a background thread. That thread sends a heartbeat
 * request, waits two seconds, copies any valid session into the app context, requests IP info and
 * opens FragmentActivity. The permission callbacks handle EasyPermissions results: a denial leads
 * to the app settings screen, and returning from it restarts the main flow.
 */
package com.raldenia.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lannoto.net.http.entity.HeartbeatReqBean;
import com.lannoto.net.http.entity.HeartbeatRspBean;
import com.raldenia.R;

import observer.BaseObserver;

import java.util.Iterator;
import java.util.List;

import app.speedtest.net.SpeedTestApi;
import app.speedtest3.NetTestService;
import app.prefs.AppConstants;
import app.prefs.PreferenceStore;
import app.permission.DialogHelper2;
import app.permission.SessionManager;
import app.permission.ToastHelper;
import app.permission.WindowUtils;

import com.lannoto.AppContextHolder;

import app.permission.Logger;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int flag = getIntent().getFlags();
        // This flag is set when an existing task is moved forward, so showing a second splash
        // would only duplicate the running app.
        if((flag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0){//应用已在运行，启动页被带到前台时
            finish();  //直接关闭当前activity
            // Returning here skips the layout and the consent check for an activity that is
            // already finishing.
            return;
        }
        WindowUtils.setupTranslucentStatus(this);
        setContentView(R.layout.activity_splash);
        checkPermissions();
    }

    private void checkPermissions() {
        // A stored 0 means consent has not been recorded. The negative callback below writes 1, so
        // the dialog appears only until then.
        if(PreferenceStore.getInt(AppContextHolder.getContext(), AppConstants.KEY_PRIVACY_POLICY_ALLOWED) == 0){
            DialogHelper2.showPrivacyDialog(this, new DialogHelper2.ConfirmListener() {
                @Override
                public void onPositive(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    // This callback closes the splash without initializing SDKs or starting the
                    // app.
                    SplashActivity.this.finish();
                }

                @Override
                public void onNegative(AlertDialog alertDialog) {
                    alertDialog.dismiss();
                    PreferenceStore.putInt(AppContextHolder.getContext(), AppConstants.KEY_PRIVACY_POLICY_ALLOWED, 1);
                    // In both branches, SDKs are initialized only after consent is stored and
                    // before startMainFlow.
                    MyApplication.getAppInstance().initSdks();
                    startMainFlow();
                }
            });
        }
        else{
            MyApplication.getAppInstance().initSdks();
            startMainFlow();
        }
    }

    private void startMainFlow(){

        Logger.info("\u4ee5\u83b7\u53d6\u5168\u90e8\u6743\u9650");
        // A plain thread, so the sleep below does not block the UI thread.
        Thread splashThread = new Thread(){
            @Override
            public void run() {
                super.run();
                HeartbeatReqBean heartbeatReqBean = new HeartbeatReqBean();
                try{
                    // All three callbacks are empty, so the heartbeat outcome never changes what
                    // happens next.
                    SpeedTestApi.getInstance().heartbeat(new BaseObserver<HeartbeatRspBean>() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(HeartbeatRspBean heartbeatRspBean) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, heartbeatReqBean);

                    // Keeps the splash on screen for two seconds before moving on.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (SessionManager.isSessionValid()) {
                    String sessionKey = SessionManager.getSession();
                    // An empty stored session is passed on as null.
                    if("".equals(sessionKey)){
                        sessionKey = null;
                    }
                    AppContextHolder.getContext().setSessionKey(sessionKey);
                }

                NetTestService.requestIpInfo(null);

                Intent intent = new Intent(SplashActivity.this, FragmentActivity.class);
                startActivity(intent);
                // Finishing keeps the splash off the back stack, so pressing back on the main
                // screen does not return here.
                finish();
            }
        };
        splashThread.start();
    }

    private void showPermissionDeniedDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setIcon(R.drawable.logo);
        dialog.setTitle(getString(R.string.str_notice));
        dialog.setMessage("本应用需要赋予对应权限才能正常运行，进入设置进行权限配置？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getPackageName()));
                // The request code 16061 is matched in onActivityResult to resume startup after
                // the user leaves settings.
                startActivityForResult(intent, 16061);
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the splash without starting the app.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        for(String perm: perms){
            Logger.error("test", "获取到的权限：" + perm);
            startMainFlow();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        ToastHelper.showToast("用户授权失败");
        showPermissionDeniedDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("test", "onActivityResult....");
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 16061:
            {
                // Retries startup whatever resultCode the settings screen returned.
                startMainFlow();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("test", "请求权限");
        // 交给权限库分发授权结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
    }
}
