/*
 * Handles a device disconnect by first publishing the Disconnect status, then taking one of three
 * paths. On the listed account, settings and config screens it only shows a toast. When a
 * device-name restart is pending, it clears the names and may request a reconnect. Otherwise it
 * shows a toast, ends the Rx stream with an error, resets the BLE status and opens the device
 * chooser. Any exception thrown after the status post is logged and swallowed.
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
import com.fenrotia.mobapad.ui.config.OneClickMacroActivityPro2HD
import io.reactivex.ObservableEmitter
import me.goldze.mvvmhabit.base.AppManager

/**
 * Must be called from a coroutine. The normal disconnect path dereferences both vmActivity and
 * emitter with !!, so a null there throws. The catch below absorbs that exception, and the status
 * reset and navigation that follow are then skipped.
 */
suspend fun VmDeviceUiMain.disconnectHandleChiTuPro2(emitter: ObservableEmitter<*>?) {
                                LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(
                                    EnumConnectStatus.Disconnect
                                )

                                // The let only checks that vmActivity is non-null. The BLE check
                                // itself does not receive the activity.
                                vmActivity?.let { UtilsBleManager.getInstance().checkHasBle() }

                                try {
                                    // If no activity is tracked, the screen check is skipped and
                                    // the restart-or-navigate logic below runs as usual.
                                    if (AppManager.getAppManager().currentActivity() != null) {
                                        val currentActivity =
                                            AppManager.getAppManager().currentActivity()
                                        // On these screens only a toast is shown; no reconnect or navigation
                                        if (
                                            currentActivity.isActivity(
                                                ConfigActivity::class.java
                                                , EditConfigActivity::class.java
                                                ,
                                                OneClickMacroActivityPro2HD::class.java
                                                , AtyAccountLoginCompose::class.java
                                                , AtyAccountRegisterCompose::class.java
                                                , AtyDeviceConfigShareEdit::class.java
                                                , AtyNickNameChange::class.java
                                                , AtyPwdChange::class.java
                                                , AtyPwdForget::class.java
                                                , AtyPwdForgetPhoneVerify::class.java
                                                , AtyPwdSet::class.java
                                                , AtySettingCompose::class.java
                                                , AtyUserLogOff::class.java
                                                , AtyUserLogOff2::class.java
                                                , AtyUserPhoneChange::class.java
                                                , AtyUserPhoneChange2::class.java
                                                , AtyVipMainCompose::class.java
                                                ,
                                                AtyPersonalCenter::class.java
                                            )
                                        ) {
                                            // The early return skips logging, the restart check
                                            // and navigation. Only the Disconnect status posted
                                            // above remains in effect.
                                            Toaster.show(vmActivity!!.getString(R.string.str_handle_disconnect))

                                            return
                                        }
                                    }
                                    KLog2.i(
                                        "设备-断开连接:"
                                        , "当前:VmDeviceUiMain"
                                    )
                                    // Only a flag that is exactly true takes the restart path. A
                                    // false or null flag falls to the else branch, which leaves
                                    // the device screen.
                                    if (VmDeviceUiMain.deviceNameRestart.value == true) {

                                        // Both the scanned name and the configured name are
                                        // cleared. Resetting the flag afterwards makes a later
                                        // disconnect take the normal path.
                                        VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
                                        LiveDataUtilsDevConfig.getInstance().deviceName.postValue(
                                            ""
                                        )
                                        VmDeviceUiMain.deviceNameRestart.postValue(false)
                                        // 这里发起设备重新连接设备
                                        if (devicType == 4) {
                                            // Only device type 4 gets a reconnect request, and the
                                            // request carries that type. Other types only have
                                            // their names cleared and the flag reset.
                                            VmDeviceUiMain.deviceReConnect.postValue(devicType)
                                        }
                                    } else {
                                        Toaster.show(
                                            vmActivity!!.getString(R.string.str_handle_disconnect)
                                        )

                                        // The Rx stream ends with an error whose message is
                                        // "Normal". The isDisposed check keeps the handler from
                                        // signalling an emitter that is already disposed.
                                        if (!emitter!!.isDisposed) {
                                            emitter.onError(Throwable("Normal"))
                                        }
                                        // Resets the observed BLE status to Normal before the app
                                        // leaves for the device chooser.
                                        VmDeviceUiMain.bleStatus.value =
                                            setBeanObserveBleStatus(
                                                BleStatus.Normal
                                            )
                                        val intent = Intent(
                                            vmActivity!!,
                                            AtyDeviceChooseMain::class.java
                                        )
                                        // With CLEAR_TOP, an existing device chooser in the task
                                        // is brought forward and the activities above it are
                                        // finished.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        vmActivity!!.startActivity(intent)
                                        // The stored device name is cleared only after the
                                        // navigation request has been made.
                                        LiveDataUtilsDevConfig.getInstance().deviceName.postValue(
                                            ""
                                        )

                                    }
                                } catch (e: java.lang.Exception) {
                                    // Any exception, including a NullPointerException from
                                    // vmActivity or emitter, ends the handler here. The steps
                                    // after the failing one never run, and nothing is rethrown.
                                    KLog2.e(
                                        VmDeviceUiMain.TAG, "设备-断开连接------->>> 异常\n" + e
                                    )

                                }
                            }
