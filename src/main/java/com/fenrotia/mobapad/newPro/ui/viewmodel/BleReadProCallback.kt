/*
 * Implements a fastble GATT callback that turns connection events into signals on an RxJava
 * emitter of BleDevice and updates shared state in VmDeviceUiMain. onStartConnect sets bleStatus
 * to Connecting. A failure errors the emitter with "ConnectFailed". A success logs the device's
 * services and then emits the device with onNext. onDisConnected follows the same three-way
 * handling as BleReadInfoDisconnect, with its own screen list and reconnect types 1 and 2, then
 * closes the GATT. connectStartMs is the start time used for the elapsed-time logs.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.exception.ConnectException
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
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.ui.config.EditConfigActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivity
import com.fenrotia.mobapad.ui.config.OneClickMacroActivitySzx3s

import io.reactivex.ObservableEmitter

import me.goldze.mvvmhabit.base.AppManager

/**
 * 蓝牙连接回调
 */
class BleReadProCallback(private val connectStartMs: Long,private val main: VmDeviceUiMain,private val emitter: ObservableEmitter<BleDevice>) : BleGattCallback() {

    override fun onStartConnect() {
        // Elapsed time is the current time minus connectStartMs. For example, a start of 1000 and
        // a current time of 1250 logs 250ms.
        KLog2.d(VmDeviceUiMain.TAG, "扫描到-开始连接${" (耗时:${System.currentTimeMillis() - connectStartMs}ms)"}")
        VmDeviceUiMain.bleStatus.setValue(main.setBeanObserveBleStatus(BleStatus.Connecting))
    }

    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        // Only a ConnectException carries a GATT status. Any other BleException is logged with -1.
        val gattStatus = (exception as? ConnectException)?.gattStatus ?: -1
        KLog2.d(VmDeviceUiMain.TAG, "连接失败:${bleDevice.name}${" exception:${exception.description}"}${" gattStatus:${gattStatus}"}${" 总耗时:${System.currentTimeMillis() - connectStartMs}ms"}")
        // After this error the stream accepts no further onNext, so a failed attempt never emits a
        // device.
        emitter.onError(Throwable("ConnectFailed"))
    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        KLog2.d(VmDeviceUiMain.TAG, "连接成功:${bleDevice.name}${" status:${status}"}")
        // Closes the connect timing and opens a timing for the configuration read that follows,
        // both keyed by TAG-prefixed labels.
        TimeTestUtils.end("${VmDeviceUiMain.TAG}计时连接3")
        TimeTestUtils.begin("${VmDeviceUiMain.TAG}计时连接后读取手柄固件配置信息")
        // The services are only logged here; nothing below uses them.
        val serviceList = BleManager.getInstance().getBluetoothGattServices(bleDevice)
        for (s in serviceList) {
            KLog2.d(VmDeviceUiMain.TAG, "服务-service:${s.uuid}")
            for (c in s.characteristics) {
                KLog2.d(VmDeviceUiMain.TAG, "特征-characteristic:${c.uuid}")
            }
        }
        // onNext is the only success signal, and the emitter is not completed. A later disconnect
        // can still end the stream with onError("Normal").
        emitter.onNext(bleDevice)
    }

    override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        KLog2.d(VmDeviceUiMain.TAG, "设备-断开连接:${bleDevice.name}${" isActiveDisConnected:${isActiveDisConnected}"}${" status:${status}"}")
        // Posted before the screen check, so observers see Disconnect on every path.
        LiveDataUtilsDevConfig.getInstance().statusDeviceDisconnected.postValue(EnumConnectStatus.Disconnect)

        // checkHasBle runs only when vmActivity is non-null.
        main.vmActivity?.let { UtilsBleManager.getInstance().checkHasBle() }
        try {
            if (AppManager.getAppManager().currentActivity() != null) {
                val activity = AppManager.getAppManager().currentActivity()
                // On these screens only a toast is shown instead of returning to device selection
                if (activity.isActivity(
                        ConfigActivity::class.java,
                        EditConfigActivity::class.java,
                        OneClickMacroActivity::class.java,
                        OneClickMacroActivitySzx3s::class.java,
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
                    // This list includes OneClickMacroActivity and OneClickMacroActivitySzx3s,
                    // where BleReadInfoDisconnect lists OneClickMacroActivitySzx3HD.
                    Toaster.show(main.vmActivity.getString(R.string.str_handle_disconnect))
                    // Returning here also skips the gatt.close() below, and leaves the emitter and
                    // bleStatus unchanged.
                    return
                }
            }
            KLog2.i("设备-断开连接:", "当前:VmDeviceUiMain")
            // Only exactly true takes the restart path. The flag is reset to false, so the next
            // disconnect goes to the plain-disconnect branch unless it is set again.
            if (VmDeviceUiMain.deviceNameRestart.value == true) {
                VmDeviceUiMain.dstDeviceNameSCAN.postValue("")
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
                VmDeviceUiMain.deviceNameRestart.postValue(false)
                // devicType 1 and 2 request a reconnect; any other type only has its names
                // cleared.
                if (main.devicType == 1) {
                    VmDeviceUiMain.deviceReConnect.postValue(main.devicType)
                } else if (main.devicType == 2) {
                    VmDeviceUiMain.deviceReConnect.postValue(main.devicType)
                }
            } else {
                Toaster.show(main.vmActivity.getString(R.string.str_handle_disconnect))
                // The "Normal" message differs from the "ConnectFailed" used in onConnectFail, so
                // the two cases reach subscribers with distinct messages.
                emitter.onError(Throwable("Normal"))
                VmDeviceUiMain.bleStatus.setValue(main.setBeanObserveBleStatus(BleStatus.Normal))
                val intent =  Intent(main.vmActivity, AtyDeviceChooseMain::class.java)
                // 清除其他Activity
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                main.vmActivity.startActivity(intent)
                // 清除当前设备名称
                LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            }
            // Without the BLUETOOTH_CONNECT grant the method returns here, and the GATT stays
            // open.
            if (ContextCompat.checkSelfPermission(
                    main.vmActivity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Reached after both the restart and plain-disconnect branches. It releases this
            // BluetoothGatt client.
            gatt.close()
        } catch (e : Exception) {
            // Logs only a fixed message. The exception text, including any from gatt.close(), is
            // not recorded.
            KLog2.e(VmDeviceUiMain.TAG,"设备-断开连接------->>> 异常")
        }
    }
}
