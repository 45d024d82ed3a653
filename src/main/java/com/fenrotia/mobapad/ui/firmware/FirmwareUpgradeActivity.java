/*
 * Shows a controller's current and available firmware versions and runs a firmware upgrade from
 * download to result. On open it registers a list listener and fetches the firmware list, unless a
 * device is still connecting, in which case it leaves. An upgrade starts when the shared
 * upgrade-state LiveData posts true. It then picks an OTA configuration from the device type code
 * and downloads the file through mDownloadListener, which retries on error and hands the file to
 * writeFirmwareFile. Progress and the final result come back through the view model's uc LiveData.
 * The isStartUpgrade1 flag blocks leaving the page while an upgrade runs, and a successful upgrade
 * asks DeviceDisconnectCoordinator to disconnect the controller.
 */
package com.fenrotia.mobapad.ui.firmware;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.quavetro.platform.controller.FenroTiaController;
import com.quavetro.platform.listener.MessageCallBack;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.ActivityFirmwareUpgradeBinding;
import com.fenrotia.mobapad.http.entity.FirmwareInfo;
import com.fenrotia.mobapad.newPro.bean.BeanFirmwareUpgrade;
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource;
import com.fenrotia.mobapad.newPro.utils.UtilsFileDownload.OnFileDownloadListener;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig;
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager;
import com.fenrotia.mobapad.newPro.prohdotasdk.sdk.ResultBean;
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectCoordinator;
import com.fenrotia.mobapad.newPro.utils.DoubleUtils;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsConfig;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;
import com.fenrotia.mobapad.newPro.view.dialog.DialogFirmwareList;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

import java.io.File;

import me.goldze.mvvmhabit.utils.UtilsScreenOn;

public class FirmwareUpgradeActivity extends CommonActivity<ActivityFirmwareUpgradeBinding, FirmwareUpgradeViewModel> {

    private static final String TAG = FirmwareUpgradeActivity.class.getSimpleName();

    /**
     * Intent extra key; its string is turned into a DeviceDetailEntrySource in onCreate and later
     * passed to the disconnect request after a successful upgrade.
     */
    public static final String EXTRA_ENTRY_SOURCE = "entry_source";

    /**
     * The DEVICE_CHOOSER default only holds until onCreate, which overwrites it with whatever
     * fromValue returns for the extra, including when the extra is absent.
     */
    private DeviceDetailEntrySource entrySource = DeviceDetailEntrySource.DEVICE_CHOOSER;
    /** 进入页面时的设备类型码，供固件升级成功后断连使用。*/
    private int deviceTypeMode = -1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_firmware_upgrade;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void back() {
        // isStartUpgrade1 is true from setUpgrade(true) until the finish result, a download that
        // gives up, or onDestroy, so back is refused with a toast for that whole span.
        if (viewModel.isStartUpgrade1.get()) {
            Toaster.show(getString(R.string.str_upgrading1));
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the success handler can tell the disconnect coordinator which screen this page
        // was opened from.
        entrySource = DeviceDetailEntrySource.Companion.fromValue(getIntent().getStringExtra(EXTRA_ENTRY_SOURCE));
        // Snapshot of the type code at entry; the success handler disconnects with this value
        // rather than whatever returnDeviceTypeMode reports at that moment.
        deviceTypeMode = DeviceManagement.INSTANCE.returnDeviceTypeMode();
        // An enabled callback routes every system back press through back(), so the upgrade guard
        // also applies to gestures and the back key.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                back();
            }
        });
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .navigationBarColor(R.color.root_bg)
                .fullScreen(false)
                .init();
        setTitle(R.string.str_firmware_upgrade);
        // The singleton keeps its selected index between visits, so it is reset here to make the
        // first list entry the selection on each open.
        FirmwareUpdateUtils.get().setSelectedIndex(0);
        setUpgrade(false);
        // Without device function data the layout's default image stays and the case is only
        // logged.
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            binding.ivHandleUpgrade.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getIcHandleUpgrade());
        } else
            KLog2.d(TAG, "onCreate: DevFunc null");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Registers the list listener again on return from the background so list results reach
        // this screen.
        firmwareUpgradeListener();
    }

    private void firmwareUpgradeListener() {
        KLog2.d(TAG, "firmwareUpgradeListener()");
        // Both outcomes end in resetUI, which picks between the new-version layout and the
        // latest-version layout; a failure also shows its message.
        FirmwareUpdateUtils.get().setListener(new FirmwareUpdateUtils.FirmwareListListener() {
            @Override
            public void onFailure(int code, String message, Exception error) {
                Toaster.show(message);
                resetUI();
            }

            @Override
            public void onSuccessful() {
                resetUI();
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        binding.tvCurVersion.setText(FirmwareUpdateUtils.get().getCurVersionCodeStr());

        // The listener is set before the fetch so the list request's result is delivered to this
        // screen.
        firmwareUpgradeListener();
        /* 仅在没有设备正在连接时查询固件列表，否则提示并退出 */
        if (!UtilsConfig.getInstance().checkHasDeviceConnecting())
            FirmwareUpdateUtils.get().getFirmwareListFormUrl(this, true, true);
        else {
            Toaster.show(getString(R.string.str_handle_disconnect));
            finish();
        }

        // Code 0 means a progress step whose obj must be an Integer, as the cast requires; e.g.
        // obj 42 sets the bar to 42 and formats 42 into the progress text. The first step swaps
        // the button row for the progress block, any other code restores the version layout, and
        // both paths close the dialog.
        viewModel.uc.upgradeResponse.observe(this, resultBean -> {
            if (resultBean.getCode() == 0) {
                if (binding.constraintProgress.getVisibility() == View.GONE) {
                    binding.llBtns.setVisibility(View.GONE);
                    binding.constraintProgress.setVisibility(View.VISIBLE);
                }
                binding.tvFirmwareUpgradeProgress.setText(getString(R.string.str_upgrading1) + " " + String.format(getString(R.string.download_progress), resultBean.getObj().toString()));
                binding.progressBarFirmwareUpgrade.setProgress((Integer) resultBean.getObj());
            } else
                resetUI();
            dismissDialog();
        });

        viewModel.uc.finishResponse.observe(this, resultBean -> {
            KLog2.i(TAG, "固件-更新结束-finish code:" + resultBean.getCode() + " msg:" + resultBean.getMsg() + " obj:" + resultBean.getObj());
            // Local copy captured by the disconnect lambda below.
            int profileIdSnapshot = deviceTypeMode;
            // Cleanup runs before the branch so that after either outcome back is allowed again,
            // the screen may sleep, and no dialog stays open.
            setUpgrade(false);
            UtilsScreenOn.getInstance().cancelKeepScreenOn(this);
            dismissDialog();
            if (resultBean.getCode() == 0) {
                TimeTestUtils.end("FirmwareUpgradeActivity-计时-升级固件时间：");
                Toaster.show(getString(R.string.update_successful));
                FirmwareUpdateUtils.get().writeSuccessful();
                KLog2.i("固件-升级完整-等待1.5秒后断开手柄连接");
                // The lambda disconnects all BLE links for the snapshot type code with a second
                // argument of 0. A false return is only logged, and the page stays open on success
                // either way.
                if (DeviceDisconnectCoordinator.INSTANCE.requestFirmwareUpgradeDisconnect(entrySource, () ->
                        UtilsBleManager.getInstance().disconnectionBleNewAll(profileIdSnapshot, 0))) {
                    KLog2.i(TAG, "固件升级成功后的主动断连已统一延迟1.5秒");
                } else {
                    KLog2.w(TAG, "固件升级成功时已有断连请求，等待现有请求收尾");
                }
            } else {
                KLog2.i("固件-升级出错：" + MyGsonUtils.getInstance().toJson(resultBean));
                // Result code -33 shows the handle-disconnected message instead of the result's
                // own text.
                if (resultBean.getCode() == -33)
                    Toaster.show(getString(R.string.str_handle_disconnect));
                else {
                    // msgInt 0 means there is no string resource, so the raw msg is shown if
                    // present; otherwise the resource text is shown with msgCode appended. Every
                    // failure then closes the page.
                    if (resultBean.getMsgInt() == 0) {
                        if (resultBean.getMsg() != null)
                            Toaster.showLong(resultBean.getMsg());
                    } else
                        Toaster.showLong(getString(resultBean.getMsgInt()) + resultBean.getMsgCode());
                }
                finish();
            }

        });

        // The dialog is created and shown each time the flag changes to true; changes to false are
        // ignored.
        viewModel.isShowFirmwareList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewModel.isShowFirmwareList.get()) {
                    DialogFirmwareList dialogFirmwareList = new DialogFirmwareList(viewModel);
                    dialogFirmwareList.show(getSupportFragmentManager(), TAG);
                }
            }
        });

        // True values not filtered as a fast double click start an upgrade. They reset the retry
        // counter, keep the screen on, set the upgrade flag, pick the OTA setup and start the
        // download. For example, code 4 switches service and then uses the ML35 config, while an
        // unlisted code such as -1 falls to the Pro HD config.
        LiveDataUtilsDevConfig.getInstance().getFirmwareUpgradeStates().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean upgrade) {
                if (!DoubleUtils.isFastDoubleClick() && upgrade) {
                    reTryDownload = 0;
                    KLog2.i("固件-点击升降级-getFirmwareUpgradeStates");
                    UtilsScreenOn.getInstance().keepScreenOn(FirmwareUpgradeActivity.this);
                    setUpgrade(true);

                    /* 按设备类型码选择 OTA SDK，缺省时回落到 Pro HD 方案 */
                    switch (DeviceManagement.INSTANCE.returnDeviceTypeMode()) {
                        case 1:
                            viewModel.initOtaSdkConfigM9HD();
                            break;
                        case 2:
                            viewModel.initOtaSdkConfigProHD();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            // complete() only logs; initML35SdkConfig runs right away without
                            // waiting for the service switch to finish.
                            FenroTiaController.getInstance().modifyService(new MessageCallBack() {
                                @Override
                                public void complete() {
                                    KLog2.i("切换到OTA 准备下载-modifyService");
                                }
                            });
                            viewModel.initML35SdkConfig();
                            break;
                        case 6:
                            viewModel.initOtaSdkConfigSzx3s();
                            break;
                        case 7:
                            viewModel.initM12ProOtaConfig();
                            break;
                        default:
                            viewModel.initOtaSdkConfigProHD();
                            break;
                    }
                    // Download results arrive at mDownloadListener; onCompleted goes on to write
                    // the file to the device.
                    FirmwareUpdateUtils.get().getFirmwareFile(FirmwareUpgradeActivity.this, mDownloadListener);
                }

            }
        });

        // Reads the selection from FirmwareUpdateUtils rather than from the posted value, and does
        // nothing when the selected version equals the current one. A non-null selection fills in
        // the notes and enables the button, and the new tag shows only for a version greater than
        // the current one, so a downgrade hides it. A null selection disables the button and shows
        // the latest-version layout.
        LiveDataUtilsDevConfig.getInstance().getIsBeanUpgrade().observe(this, new Observer<BeanFirmwareUpgrade>() {
            @Override
            public void onChanged(BeanFirmwareUpgrade beanFirmwareUpgrade) {
                if (!FirmwareUpdateUtils.get().isSameVersion()) {
                    FirmwareInfo firmwareInfo = FirmwareUpdateUtils.get().getSelectFirmwareInfo();
                    if (firmwareInfo != null) {
                        binding.tvNewVersion.setText(firmwareInfo.getVersion());
                        binding.tvFirmwareUpgradeInfoTitle.setText(getString(R.string.upgrade_info_title, firmwareInfo.getVersion()));
                        binding.tvFirmwareUpgradeInfoContent.setText(UtilsLanguages.getInstance().isZh() ? firmwareInfo.getInfo() : firmwareInfo.getInfo_en());
                        // Lets long release notes scroll inside the text view.
                        binding.tvFirmwareUpgradeInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                        binding.constraintProgress.setVisibility(View.GONE);
                        binding.groupNewVersion.setVisibility(View.VISIBLE);
                        binding.llNewVersionInfo.setVisibility(View.VISIBLE);
                        binding.llBtns.setVisibility(View.VISIBLE);
                        binding.btnFirmwareUpgradeStart.setText(R.string.str_upgrade_now);
                        binding.btnFirmwareUpgradeStart.setEnabled(true);
                        if (FirmwareUpdateUtils.get().isGreaterThanVersion())
                            binding.tvNewVersionTag.setVisibility(View.VISIBLE);
                        else
                            binding.tvNewVersionTag.setVisibility(View.GONE);
                    } else {
                        binding.btnFirmwareUpgradeStart.setEnabled(false);
                        binding.tvNewVersionTag.setVisibility(View.VISIBLE);
                        isTheLatestVersionUI();
                    }
                }
            }
        });

    }

    /* 下载失败时的重试次数 */
    int reTryDownload = 0;
    /**
     * Reruns the same download with the same listener; onError increments reTryDownload before
     * calling this.
     */
    public void reTryDwonload() {
        KLog2.i("固件-reTryDwonload 重试第" + reTryDownload + "次");
        FirmwareUpdateUtils.get().getFirmwareFile(this, mDownloadListener);
    }

    /**
     * Each callback that touches views wraps that work in runOnUiThread.
     */
    OnFileDownloadListener mDownloadListener = new OnFileDownloadListener() {
        @Override
        public void onStart() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onProgress(float progress, long total) {
        }

        @Override
        public boolean onCompleted(File mLastFile) {
            // Switches to the progress block, posts a 0% step through upgradeResponse, and only
            // then starts writing the file. The false return happens at once, before the posted
            // work runs.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (binding.constraintProgress.getVisibility() == View.GONE) {
                        binding.llBtns.setVisibility(View.GONE);
                        binding.constraintProgress.setVisibility(View.VISIBLE);
                    }
                    //通知进度0 开始升级
                ResultBean<Integer> bean = new ResultBean<>();
                bean.setCode(0);
                bean.setObj(0);
                    // postValue delivers on the main thread later; the progress observer then
                    // shows 0 and closes the dialog.
                    FirmwareUpgradeViewModel.uc.upgradeResponse.postValue(bean);
                dismissDialog();
                Toaster.show(FirmwareUpgradeActivity.this.getString(R.string.str_upgrading_complete));
                    KLog2.d(TAG, "固件-升级时间统计3");
                FirmwareUpdateUtils.get().writeFirmwareFile(FirmwareUpgradeActivity.this, mLastFile.getAbsolutePath());
            }
        });

        return false;
    }

        @Override
        public void onError(Throwable e) {
            Log.w(TAG, "Download onError: ", e);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The counter allows two retries: errors one and two retry, and the third
                    // gives up, for three attempts in all. The counter is reset to 0 only when a
                    // new upgrade is triggered.
                    if (reTryDownload < 2) {
                        reTryDownload++;
                        reTryDwonload();
                    } else {
                dismissDialog();
                        Toaster.show(getString(R.string.str_upgrading_fail) + " :" + e.getMessage());
                setUpgrade(false);
                resetUI();

                    }
                }
            });
        }
    };

    /**
     * Uses the newest available version (getNewVersionInfo), not the user's selection. The
     * latest-version layout is shown when there is no newer version or its info is null. The
     * button text and the new-version tag are left as they were set earlier.
     */
    public void resetUI() {
        if (!FirmwareUpdateUtils.get().hasNewVersion()) {
            isTheLatestVersionUI();
            return;
        }
        FirmwareInfo firmwareInfo = FirmwareUpdateUtils.get().getNewVersionInfo();
        if (firmwareInfo == null) {
            isTheLatestVersionUI();
            return;
        }
        binding.tvNewVersion.setText(firmwareInfo.getVersion());
        binding.tvFirmwareUpgradeInfoTitle.setText(getString(R.string.upgrade_info_title, firmwareInfo.getVersion()));
        binding.tvFirmwareUpgradeInfoContent.setText(UtilsLanguages.getInstance().isZh() ? firmwareInfo.getInfo() : firmwareInfo.getInfo_en());
        binding.tvFirmwareUpgradeInfoContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        binding.constraintProgress.setVisibility(View.GONE);
        binding.groupNewVersion.setVisibility(View.VISIBLE);
        binding.llNewVersionInfo.setVisibility(View.VISIBLE);
        binding.llBtns.setVisibility(View.VISIBLE);
        binding.btnFirmwareUpgradeStart.setEnabled(true);
    }

    /**
     * INVISIBLE keeps the notes area's space in the layout, while GONE removes the version group
     * and the progress block; the button is disabled with the latest-version text.
     */
    public void isTheLatestVersionUI() {
        binding.constraintProgress.setVisibility(View.GONE);
        binding.groupNewVersion.setVisibility(View.GONE);
        binding.llNewVersionInfo.setVisibility(View.INVISIBLE);
        binding.llBtns.setVisibility(View.VISIBLE);
        binding.btnFirmwareUpgradeStart.setText(R.string.is_the_latest_version);
        binding.btnFirmwareUpgradeStart.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Screen-on and the upgrade flag are released even if an upgrade is still running when the
        // page is destroyed.
        UtilsScreenOn.getInstance().cancelKeepScreenOn(FirmwareUpgradeActivity.this);
        setUpgrade(false);
        viewModel.uc.upgradeResponse.removeObservers(FirmwareUpgradeActivity.this);
        viewModel.uc.finishResponse.removeObservers(FirmwareUpgradeActivity.this);
        LiveDataUtilsDevConfig.getInstance().getFirmwareUpgradeStates().removeObservers(this);
        LiveDataUtilsDevConfig.getInstance().getIsBeanUpgrade().removeObservers(this);
        // Clears the OTA SDK held by the singleton using the current type code, not the snapshot.
        // Codes -1 and 2 clear the ProHD/M9s SDK and codes 1 and 6 clear the M9HD SDK. Other
        // codes, such as 3 to 5 and 7, clear nothing here.
        switch (DeviceManagement.INSTANCE.returnDeviceTypeMode()) {
            case -1:
                FirmwareUpdateUtils.get().setProHD_M9s_OtaSDK(null);
                break;
            case 1:
            case 6:
                FirmwareUpdateUtils.get().setM9HDOtaSDK(null);
                break;
            case 2:
                FirmwareUpdateUtils.get().setProHD_M9s_OtaSDK(null);
                break;
        }
        dismissDialog();
    }

    /**
     * The only writer of isStartUpgrade1 in this class; back() reads it to decide whether leaving
     * is allowed.
     */
    private void setUpgrade(boolean upgrade) {
        if (upgrade)
            viewModel.isStartUpgrade1.set(true);
        else
            viewModel.isStartUpgrade1.set(false);
    }
}
