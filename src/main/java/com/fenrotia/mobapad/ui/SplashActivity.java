/*
 * Splash screen that holds back app startup until the privacy policy agreement flag is saved in
 * shared preferences. onCreate prepares preferences, language and the policy dialog. onResume
 * either calls init directly or shows the dialog, whose agree callback saves the flag and then
 * calls init. init sets up analytics, BLE, HTTP and app update once, then requests runtime
 * permissions. Whatever the permission result, it opens MainActivity after one second and
 * finishes.
 */
package com.fenrotia.mobapad.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.clj.fastble.BleManager;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivitySplashBinding;
import com.fenrotia.mobapad.http.HttpApi;
import com.fenrotia.mobapad.ui.main.MainActivity;
import com.fenrotia.mobapad.utils.AppUpdate.AppUpdateUtils;
import com.fenrotia.mobapad.utils.CommonUtils;
import com.fenrotia.mobapad.utils.MultiLanguageUtil;
import com.fenrotia.mobapad.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class SplashActivity extends CommonActivity<ActivitySplashBinding, BaseViewModel> {

    public final String TAG = this.getClass().getSimpleName();

    public PolicyDialog mDialog;

    /**
     * Set by the first init call, so later onResume passes or an agree callback return without
     * setting anything up again.
     */
    private boolean mInitialized;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onResume reads the agreement flag.
        SharedPreferencesUtil.initConfig(getApplicationContext());
        MultiLanguageUtil.init(getApplicationContext());

        mDialog = new PolicyDialog();


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity's default back handling is skipped
        // for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 已同意则初始化，否则显示“隐私政策与用户协议”弹窗
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: 是否已同意《隐私政策与用户协议》" + SharedPreferencesUtil.getBoolean("AgreedPolicyAgreement"));
        Log.d(TAG, "onResume: " + (mDialog.getDialog() == null) + ", " + (mDialog.isVisible()));

        // onResume runs again after returning from the permission prompt; init itself only runs
        // once per activity instance.
        if (SharedPreferencesUtil.getBoolean("AgreedPolicyAgreement")) {
            init();
        } else {
            // Keeps a second dialog from being shown when onResume runs again while the first one
            // is still attached.
            if (mDialog.getDialog() == null && !mDialog.isVisible()) {
                mDialog.setAgreeListener(new PolicyDialog.PolicyAgreeListener() {
                    @Override
                    public void onAgree() {
                        // 标记已阅读并同意
                        SharedPreferencesUtil.saveBoolean("AgreedPolicyAgreement", true);
                        init();
                    }
                }).show(getSupportFragmentManager(), TAG);
            }
        }

    }

    public void requestPermissions() {
        new RxPermissions(this).request(
                Manifest.permission.ACCESS_FINE_LOCATION,   //搜索BLE蓝牙权限（旧版本需要定位权限）
                Manifest.permission.BLUETOOTH_SCAN,         //搜索BLE蓝牙权限（低版本无此权限）
                Manifest.permission.BLUETOOTH_CONNECT,      //连接通信BLE蓝牙权限（低版本无此权限）
                Manifest.permission.READ_EXTERNAL_STORAGE,  //读取sd卡权限
                Manifest.permission.WRITE_EXTERNAL_STORAGE  //写入sd卡权限
        ).subscribe(granted -> {
            // 无论授权结果如何，延时进入主页
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // finish removes the splash, so pressing back in MainActivity does not return
                // here.
                startActivity(MainActivity.class);
                finish();
            }, 1000L);
        });
    }

    /**
     * BLE蓝牙库初始化
     */
    private void initBLE() {
        // init must come first; the chained calls then set reconnect, connection-count and timeout
        // options on the same singleton.
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(false)
                .setReConnectCount(1, 5000L)
                .setMaxConnectCount(20)
                .setConnectOverTime(10000L)
                .setOperateTimeout(5000);
    }

    /**
     * 网络请求库初始化
     */
    private void initHttp() {
        HttpApi.getInstance().init(getApplicationContext());
    }

    /**
     * UMeng 初始化
     */
    private void initUmeng() {
        // 获取当前进程名
        String currentProcessName = CommonUtils.getProcessName(getApplicationContext());

        // 仅在主进程初始化统计SDK
        if ("com.fenrotia.mobapad".equals(currentProcessName)) {
            UMConfigure.init(getApplication(), "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

            // 禁用日志
            UMConfigure.setLogEnabled(false);

            // 设置页面采集模式（自动采集页面）
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        }
    }

    private void initXUpdate() {
        AppUpdateUtils.INSTANCE.init(getApplication());
    }

    /**
     * requestPermissions runs last, so every library is set up before its callback opens
     * MainActivity.
     */
    public void init() {
        if (mInitialized) {
            return;
        }
        mInitialized = true;
        initUmeng();
        initBLE();
        initHttp();
        initXUpdate();
        requestPermissions();
    }

}
