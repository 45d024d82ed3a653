/*
 * Writes a DevConfig to a connected controller over BLE, but only when DeviceManagement reports a
 * device that does not use the new protocol. A BeanWriteConfigType controls the feedback.
 * isShowDialog shows and dismisses a loading dialog and also decides whether listener.fail is
 * called. isShowToast enables toasts, and a type of 4 suppresses the success toast.
 * WriteConfigUtil.writeConfigSingle does the write, and its callbacks switch to the UI thread
 * through vmActivity.runOnUiThread. Exceptions thrown while the write is being started are caught,
 * and the error is then reported through the same flags.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import com.clj.fastble.BleManager
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import me.goldze.mvvmhabit.widget.UtilsLoading

open class VmSoundEffects(application: Application) : CommonViewModel(application) {

    /**
     * The callbacks read this field rather than the argument, so a later applyConfig call replaces
     * the flags seen by callbacks still pending from an earlier call.
     */
    var beanWriteConfigType = BeanWriteConfigType()
        private set

    fun applyConfig(
        mConfig: DevConfig, listener: EditConfigActivity.OnApplyConfigListener?,
        beanWriteConfigTypeTmp: BeanWriteConfigType
    ) {

        beanWriteConfigType = beanWriteConfigTypeTmp

        try {

            // For new-protocol devices nothing happens at all: no write, no dialog, no toast and
            // no listener call.
            if (!DeviceManagement.isNewProtocolDevices()) {
                //老硬件
                //不是编辑当前配置时，停止接收手柄的通知数据
                if (!DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig()) {
                    // This uses the first connected device; if none is connected, the index throws
                    // and the catch block reports the failure.
                    BleManager.getInstance().removeNotifyCallback(
                        BleManager.getInstance().allConnectedDevice[0],
                        "0000FF02-0000-1000-8000-00805F9B34FB"
                    )
                }

                if (beanWriteConfigType.isShowDialog) {
                    UtilsLoading.getInstance()
                        .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
                }

                //写入配置
                WriteConfigUtil.INSTANCE.writeConfigSingle(
                    vmActivity,
                    mConfig,
                    beanWriteConfigType,
                    object : WriteConfigUtil.OnWriteCallback {
                        override fun onSuccess() {
                            vmActivity.runOnUiThread {
                                if (beanWriteConfigType.isShowDialog) {
                                    dismissDialog()
                                }
                                // A type of 4 suppresses only the success toast; dismissing the
                                // dialog and calling the listener still happen.
                                if (beanWriteConfigType.type != 4
                                    && beanWriteConfigType.isShowToast
                                ) {
                                    Toaster.show(vmActivity.getString(R.string.str_config_write_success_tip))
                                }

                                // success is called for any non-null listener, whatever the dialog
                                // flag says.
                                if (listener != null) {
                                    listener.success()
                                }
                            }
                        }

                        override fun onFailure(msg: String) {
                            vmActivity.runOnUiThread {
                                if (beanWriteConfigType.isShowToast) {
                                    if (msg.isEmpty()) {
                                        Toaster.show(vmActivity.getString(R.string.str_config_write_error_tip))
                                    } else {
                                        Toaster.show(msg)
                                    }
                                }

                                // fail is called only when a dialog was shown, so with
                                // isShowDialog false a failure reaches the caller only through the
                                // toast, if toasts are enabled.
                                if (beanWriteConfigType.isShowDialog) {
                                    dismissDialog()
                                    if (listener != null) {
                                        listener.fail()
                                    }
                                }
                            }
                        }
                    })
            }

        } catch (e: Exception) {
            // This handler catches only exceptions thrown while the write is being started, not
            // ones raised later inside the write callbacks.
            e.printStackTrace()
            if (beanWriteConfigType.isShowDialog) {
                dismissDialog()
                if (listener != null) {
                    listener.fail()
                }
            }
            // Errors caught here always use the generic error string, because no message from the
            // write is available at this point.
            if (beanWriteConfigType.isShowToast) {
                Toaster.show(vmActivity.getString(R.string.str_config_write_error_tip))
            }
        }
    }
}
