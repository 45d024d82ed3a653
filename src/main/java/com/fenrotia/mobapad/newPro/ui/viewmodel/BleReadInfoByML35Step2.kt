/*
 * Handles a device disconnect on the main thread by first publishing the Disconnect status and
 * then taking one of three paths. If the foreground activity is one of the listed config or
 * account pages, it only shows a toast. If the restart flag is set, it quietly resets the scanned
 * and displayed names and may request a reconnect. Otherwise it fails the emitter, resets the BLE
 * status and returns to the device chooser. All of these paths share state through the companion
 * LiveData of VmDeviceUiMain and the LiveDataUtilsDevConfig singleton.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.content.Intent
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountRegisterCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtySettingCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyVipMainCompose
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceChooseMain
import com.fenrotia.mobapad.newPro.ui.activity.AtyDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.ui.activity.AtyNickNameChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyPersonalCenter
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForget
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSet
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff2
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange2
import com.fenrotia.mobapad.newPro.utils.isActivity
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityML35
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.base.AppManager

/**
 * 设备-断开的处理细节
 */
suspend fun VmDeviceUiMain.bleReadInfoByML35Step2(emitter: ObservableEmitter<*>) =
    withContext(Dispatchers.Main) {
        // The Disconnect status is posted before any branching, so observers get it on every path,
        // including the toast-only one.
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected
            .postValue(EnumConnectStatus.Disconnect)
        // checkHasBle is called only when vmActivity is non-null.
        vmActivity?.let { UtilsBleManager.getInstance().checkHasBle() }
        // Any exception in the block is only logged here, so it never reaches the caller of this
        // suspend function.
        try {
            //当前为外部页面的情况下
            run outside@{
                // When there is no current activity, the page check is skipped and control falls
                // through to the restart or normal handling.
                if (AppManager.getAppManager().currentActivity() != null) {
                    val currentActivity = AppManager.getAppManager().currentActivity()
                    // On any of these 18 pages, the user only gets a toast: no navigation happens,
                    // the emitter is not signalled and the restart flag stays unchanged.
                    if (currentActivity.isActivity(
                            ConfigActivity::class.java,
                            EditConfigActivity::class.java,
                            OneClickMacroActivityML35::class.java,
                            AtyAccountLoginCompose::class.java,
                            AtyAccountRegisterCompose::class.java,
                            AtyDeviceConfigShareEdit::class.java,
                            AtyNickNameChange::class.java,
                            AtyPwdChange::class.java,
                            AtyPwdForget::class.java,
                            AtyPwdForgetPhoneVerify::class.java,
                            AtyPwdSet::class.java,
                            AtySettingCompose::class.java,
                            AtyUserLogOff::class.java,
                            AtyUserLogOff2::class.java,
                            AtyUserPhoneChange::class.java,
                            AtyUserPhoneChange2::class.java,
                            AtyVipMainCompose::class.java,
                            AtyPersonalCenter::class.java
                        )
                    ) {
                        Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
                        // This returns from the labelled run block only, which here ends the
                        // handling.
                        return@outside
                    }
                }
                KLog2.i("设备-断开连接:", "当前:VmDeviceUiMain")
                // A true restart flag marks an expected disconnect. The names are cleared and the
                // flag is reset, so the next disconnect takes the normal path.
                if (VmDeviceUiMain.deviceNameRestart.value == true) {
                    VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
                    LiveDataUtilsDevConfig.getInstance().deviceName
                        .postValue("")
                    VmDeviceUiMain.deviceNameRestart.postValue(false)
                    // Only devicType 3 gets a reconnect request, and the value posted is that
                    // type, 3.
                    if (devicType == 3) {
                        VmDeviceUiMain.deviceReConnect.postValue(devicType)
                    }
                } else {
                    Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
                    // The isDisposed check keeps the error from being sent into a stream whose
                    // subscriber has already gone.
                    if (!emitter.isDisposed()) {
                        emitter.onError(Throwable("Normal"))
                    }
                    // setValue updates at once on the main thread, unlike the postValue calls
                    // around it, so the status is Normal before navigation starts.
                    VmDeviceUiMain.bleStatus.setValue(setBeanObserveBleStatus(BleStatus.Normal))
                    val intent = Intent(vmActivity, AtyDeviceChooseMain::class.java)
                    // With FLAG_ACTIVITY_CLEAR_TOP, if the chooser is already in the back stack,
                    // the activities above it are finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    vmActivity.startActivity(intent)
                    LiveDataUtilsDevConfig.getInstance().deviceName
                        .postValue("")
                }
            }
        } catch (e: Exception) {
            KLog2.e(VmDeviceUiMain.TAG, "设备-断开连接------->>> 异常")
        }
    }
