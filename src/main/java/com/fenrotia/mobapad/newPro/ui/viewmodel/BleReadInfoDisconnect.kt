/*
 * Handles a reported device disconnect for VmDeviceUiMain. It posts the Disconnect status and asks
 * UtilsBleManager to check Bluetooth. Then the foreground screen and the shared deviceNameRestart
 * flag pick one of three outcomes. On the listed account, setting and config screens only a toast
 * is shown. When the flag is true the stored names are cleared and, for devicType 4, a reconnect
 * is requested. Otherwise the RxJava emitter is failed, bleStatus is reset and device selection
 * opens with FLAG_ACTIVITY_CLEAR_TOP.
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
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3HD

import io.reactivex.ObservableEmitter

import me.goldze.mvvmhabit.base.AppManager

/**
 * Both constructor values are used only inside run(). The emitter is touched only on the
 * plain-disconnect branch.
 */
class BleReadInfoDisconnect(private val main: VmDeviceUiMain,private val emitter: ObservableEmitter<*>) {
    fun run() {
        // The status is posted before the screen check, so observers see Disconnect even when only
        // a toast is shown.
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Disconnect)
        // checkHasBle runs only when vmActivity is non-null.
        main.vmActivity?.let { UtilsBleManager.getInstance().checkHasBle() }

        try {
            // A null current activity skips the screen check and falls through to the restart and
            // plain-disconnect branches below.
            if (AppManager.getAppManager().currentActivity() != null) {
                val activity = AppManager.getAppManager().currentActivity()
                // On these screens only a toast is shown instead of returning to device selection
                if (activity.isActivity(
                        ConfigActivity::class.java,
                        EditConfigActivity::class.java,
                        OneClickMacroActivitySzx3HD::class.java,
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
                        AtyPersonalCenter::class.java,
                    )
                ) {
                    // Returning here leaves the emitter, bleStatus and the stored device name
                    // unchanged.
                    Toaster.show(main.vmActivity.getString(R.string.str_handle_disconnect))
                    return
                }
            }
            KLog2.i("设备-断开连接:", "当前:VmDeviceUiMain")
            // Only a value of exactly true takes the restart path; null or false goes to the
            // plain-disconnect branch. The flag is reset to false, so the next disconnect takes
            // the plain path unless it is set again.
            if (VmDeviceUiMain.deviceNameRestart.value == true) {
                VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
                VmDeviceUiMain.deviceNameRestart.postValue(false)
                // Only devicType 4 gets a reconnect request here. Other types just have their
                // names cleared.
                if (main.devicType == 4) {
                    VmDeviceUiMain.deviceReConnect.postValue(main.devicType)
                }
            } else {
                Toaster.show(main.vmActivity.getString(R.string.str_handle_disconnect))
                // Skipping onError on a disposed emitter keeps RxJava from routing the error to
                // its global error handler.
                if (!emitter.isDisposed)
                    emitter.onError(Throwable("Normal"))
                // Uses setValue, unlike the postValue calls around it, so this line must run on
                // the main thread.
                VmDeviceUiMain.bleStatus.setValue(main.setBeanObserveBleStatus(BleStatus.Normal))
                val intent =  Intent(main.vmActivity, AtyDeviceChooseMain::class.java)
                // 清除其他Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                main.vmActivity.startActivity(intent)
                // 清除当前设备名称
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            }
        } catch (e : Exception) {
            // Any exception thrown inside the try block is logged here instead of propagating to
            // the caller.
            KLog2.e(VmDeviceUiMain.TAG,"设备-断开连接------->>> 异常\n$e")
        }
    }
}
