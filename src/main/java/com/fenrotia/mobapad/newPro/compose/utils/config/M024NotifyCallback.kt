/*
 * Subscribes to notifications from an M024 device through FastBle and turns the first matching
 * notification into a finished connection. Once notifications are enabled it waits 150 ms, then
 * writes to the device through M024WriteCallback, which only logs the result. If enabling fails,
 * manager.countReadDeviceInfo acts as a shared retry flag: one retry through
 * manager.bleNotifyByM024, then a toast and a disconnect. A version packet stores the firmware
 * version in FirmwareUpdateUtils and DataStoreConfigHolder, and sets the device name in LiveData
 * and DeviceManagement. It then reports ConnectSuccess and calls manager.startDeviceDetails.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.os.Handler
import android.os.Looper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.utils.HexUtil
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.padUtils.UtilsBleManager
import com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.utils.ByteUtil
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils
import java.util.Locale

class M024NotifyCallback(
    private val device: BleDevice,
    private val manager: DeviceBleManager
) : BleNotifyCallback() {

    override fun onNotifySuccess() {
        // The write is posted to the main looper 150 ms after notifications are enabled, not
        // issued straight from this callback.
        Handler(Looper.getMainLooper()).postDelayed({
            TimeTestUtils.end(DeviceBleManager.TAG + "计时监听通知")
            TimeTestUtils.begin(DeviceBleManager.TAG + "计时读取设备")
            KLog2.d(DeviceBleManager.TAG, "打开通知操作成功")
            val byteData = byteArrayOf()
            BleManager.getInstance()
                .write(
                    device,
                    "",
                    "",
                    byteData,
                    M024WriteCallback()
                )
        }, 150)
    }

    override fun onNotifyFailure(exception: BleException) {
        KLog2.d(DeviceBleManager.TAG, "打开通知操作失败:" + exception.description)
        // When the flag is 1, a failure sets it to 0 and retries once. When the retry also fails,
        // the else branch runs: it sets the flag back to 1, shows the read-info failure toast and
        // disconnects.
        if (manager.countReadDeviceInfo == 1) {
            manager.countReadDeviceInfo = 0
            Handler(Looper.getMainLooper()).postDelayed({
                manager.bleNotifyByM024()
            }, 150)
        } else {
            manager.countReadDeviceInfo = 1
            Toaster.show(R.string.str_connect_status_read_info_failure)
            UtilsBleManager.getInstance().disconnectionBle()
        }
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        // Empty notifications are dropped before logging.
        if (data.isEmpty()) return
        KLog2.d(DeviceBleManager.TAG, "" + HexUtil.formatHexString(data, true).uppercase())
        // Only packets of at least 15 bytes whose byte 1 is 0x09 are handled; the length check
        // keeps the reads of index 10 and the model bytes in range. The version is the unpadded
        // hex of bytes 8 and 10 read as unsigned, so 0x01 and 0x0A give "1.a".
        if (data.size >= 15) {
            if (data[1].toInt() == 0x09) {
                //信号源固件版本
                val cmdV =
                    Integer.toHexString((data[8].toInt().and(0xFF))) + "." + Integer.toHexString(
                        (data[10].toInt().and(0xFF))
                    )

                KLog2.d(DeviceBleManager.TAG, "" + cmdV)
                FirmwareUpdateUtils.get()
                    .setCurVersionCodeStr(cmdV)
                // The same string goes through versionName2Code and is saved asynchronously.
                DataStoreConfigHolder.updateFirmwareAsync(FirmwareUpdateUtils.get().versionName2Code(cmdV))

                //产品型号
                val cmdPN = HexUtil.formatHexString(
                    ByteUtil.subByte(data, 2, 3), false
                ).uppercase(Locale.getDefault())
                // The model string is only logged; it has no effect on the name chosen below.
                KLog2.d(DeviceBleManager.TAG, "" + cmdPN)
                // The name depends only on the scan name: "Mobapad-N1s" gives "MOBAPAD N1s", any
                // other scan name gives "MOBAPAD N1-HD".
                var deviceName = "MOBAPAD N1-HD"
                if (manager.dstDeviceNameSCAN == "Mobapad-N1s") {
                    deviceName = "MOBAPAD N1s"
                }
                // This uses setValue, which updates observers right away and must run on the main
                // thread, unlike postValue in readChiTuPro2Info.
                LiveDataUtilsDevConfig.getInstance().deviceName.value = deviceName
                DeviceManagement.setDeviceName(manager.application, deviceName)
                manager.onStatusChange?.invoke(manager.setBeanObserveBleStatus(BleStatus.ConnectSuccess))
                // Order matters here: success is reported, the scan name is cleared, and only then
                // do device details start.
                manager.dstDeviceNameSCAN = ""
                manager.startDeviceDetails()
            }
        }
    }

}
