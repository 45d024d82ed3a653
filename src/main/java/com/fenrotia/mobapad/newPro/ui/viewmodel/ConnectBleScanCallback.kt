/*
 * Runs one BLE scan for a target controller and reports the outcome through an RxJava emitter.
 * onScanStarted sets the shared status to Scanning, onScanning filters each result by name,
 * whitelist and main.isDeviceMatchTarget, and onScanFinished emits the chosen device or an error.
 * main.enableRssiBestConnect picks the mode: either the first match is stored in tmpBleDevice[0]
 * and the scan is stopped at once, or matches are gathered in candidateDevices for 1.5 seconds and
 * the strongest RSSI wins. The array, map and Ref are held by reference, so what onScanning writes
 * is what onScanFinished reads.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.os.Handler
import android.text.TextUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain.Companion.TAG
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain.Companion.bleStatus
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain.Companion.dstDeviceNameSCAN
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

 /**
  * tmpBleDevice is used as a single slot at index 0. rssiWaitRunnable keeps the pending timer so
  * that onScanFinished can cancel it.
  */
 class ConnectBleScanCallback(
    val tmpBleDevice: Array<BleDevice?>,
    private val main: VmDeviceUiMain,
    val emitter: ObservableEmitter<BleDevice>,
    private val rssiWaitRunnable: Ref.ObjectRef<Runnable?>,
    val rssiWaitHandler: Handler,
    private val candidateDevices: MutableMap<String?, BleDevice?>
) :
    BleScanCallback() {
     override fun onScanStarted(success: Boolean) {
         KLog2.d(TAG, "开始扫描-搜索")
         TimeTestUtils.begin(TAG + "计时扫描")
         bleStatus.value = main.setBeanObserveBleStatus(BleStatus.Scanning)
     }

     override fun onScanning(result: BleDevice) {
         KLog2.v(TAG, "搜索目标-（这里扫描到所有蓝牙设备）- 名字：" + result.name + " Mac: " + result.mac) //这里扫描到所有蓝牙设备

         // With no target name there is nothing to match, so every scanned result just completes
         // the emitter without giving a device.
         if (TextUtils.isEmpty(dstDeviceNameSCAN.value) == false) {
             if (!TextUtils.isEmpty(result.name) && !TextUtils.isEmpty(result.mac)) {
                 // Both branches only log. The 'mobapad' check changes the log level and does not
                 // affect matching.
                 if (result.name.contains("mobapad", ignoreCase = true)) {
                     KLog2.w(
                         TAG, "搜索目标（" + dstDeviceNameSCAN.value + "）扫描到目标设备包含 'mobapad'->名字：" + result.name + " 扫描到的设备Mac: " + result.mac
                     )
                 } else {
                     KLog2.d(TAG, "搜索目标（" + dstDeviceNameSCAN.value + "）扫描到的设备名称：" + result.name + " 扫描到的设备Mac: " + result.mac)
                 }
             }
             //如果设备名字不为空
             if (!TextUtils.isEmpty(result.name)) {
                 //已记录设备名且扫描到的设备在白名单中才继续
                 val deviceName = main.beanObserveBleStatus.deviceName
                 // Matching goes ahead only when the status bean already holds a device name and
                 // the scanned name passes the whitelist.
                 if (deviceName != null && deviceName != "" && DeviceManagement.isSupportDeviceType(result.name)) {
                         KLog2.i(
                             "扫描中-扫描到白名单中的设备：" + result.name + " 设备Mac：" + result.mac + " rssi: " + result.rssi
                         )
                         KLog2.i(
                             "扫描中-扫描到白名单中的设备，此时dstDeviceNameSCAN的值为：" + dstDeviceNameSCAN.value
                         )

                         if (main.isDeviceMatchTarget(result, dstDeviceNameSCAN.value)) {

                             if (!main.enableRssiBestConnect) {
                                 //不做最强信号选择，保持原逻辑：扫描到第一个即停止并连接（onScanFinished会使用 tmpBleDevice 分支）
                                 if (tmpBleDevice[0] == null) {
                                     TimeTestUtils.begin(TAG + "计时扫描")
                                     KLog2.i("扫描到-------" + dstDeviceNameSCAN.value)
                                     tmpBleDevice[0] = result
                                     main.stopScan()
                                 }
                             } else {
                                 //做最强信号（RSSI）选择：收集候选，启动 1.5 秒等待计时
                                 val wasEmpty = candidateDevices.isEmpty()
                                 // Keying by MAC, with the device key as fallback, means a device
                                 // seen again replaces its entry. The stored RSSI is therefore the
                                 // latest reading, not the highest.
                                 val key =
                                     if (!TextUtils.isEmpty(result.mac)) result.mac else result.key
                                 candidateDevices[key] = result
                                 KLog2.i(
                                     "候选加入：" + result.name + " MAC:" + result.mac + " RSSI:" + result.rssi + "，当前候选数:" + candidateDevices.size
                                 )

                                 // wasEmpty is read before the insert, so only the first candidate
                                 // starts the timer. For example, results A, A, B give one 1.5 s
                                 // window counted from the first sighting of A.
                                 if (wasEmpty) {
                                     // 第一次发现目标，启动 1.5 秒等待计时
                                     KLog2.i("扫描到第一个目标，启动 1.5s RSSI 等待计时")
                                     rssiWaitRunnable.element = Runnable {
                                         KLog2.i("1.5s 等待结束，停止扫描，候选数：" + candidateDevices.size)
                                         main.stopScan()
                                     }
                                     // The !! cannot fail because element was assigned on the line
                                     // above.
                                     rssiWaitHandler.postDelayed(rssiWaitRunnable.element!!, 1500)
                                 }
                                 // 如果已存在等待计时，则不做处理，继续收集候选
                             }
                         }
                 }
         }  } else {
             this.emitter.onComplete()
         }
     }

     override fun onScanFinished(scanResultList: MutableList<BleDevice?>) {
         KLog2.i("扫描结束")
         //移除可能还在执行的等待任务（避免重复调用 stopScan）
         if (rssiWaitRunnable.element != null) {
             // Cancelling the pending runnable stops it from calling stopScan a second time after
             // the scan has already ended.
             rssiWaitHandler.removeCallbacks(rssiWaitRunnable.element!!)
         }

         TimeTestUtils.end(TAG + "计时扫描")
         if (!main.enableRssiBestConnect) {
             val device = tmpBleDevice[0]
             // The stored device is checked against the whitelist again before it is emitted.
             // Anything else counts as a failure.
             if (device != null && !TextUtils.isEmpty(device.name) && DeviceManagement.isSupportDeviceType(
                     device.name
                 )
             ) {
                 KLog2.i("扫描结束:" + device.name)
                 if (!emitter.isDisposed) {
                     emitter.onNext(device)
                     // The slot is cleared only after a successful emit. If the emitter was
                     // disposed, the device stays stored.
                     tmpBleDevice[0] = null
                 }
             } else {
                 KLog2.i("扫描结束:失败")
                 if (!emitter.isDisposed) {
                     // isCancelYouself decides the error message, "NormalCancel" or "ScanFailed",
                     // which is how subscribers can tell a cancel from a failed scan.
                     if (main.isCancelYouself) {
                         emitter.onError(Throwable("NormalCancel"))
                     } else {
                         emitter.onError(Throwable("ScanFailed"))
                     }
                 }
             }
         } else {
             // 在候选中找 RSSI 最大的（dBm 最大即信号最强）
             var bestDevice: BleDevice? = null
             // Starting at Int.MIN_VALUE lets any real RSSI win. Because the test is a strict >, a
             // tie keeps the earlier candidate: for -70, -55 and -55, the first -55 in the map's
             // iteration order is chosen.
             var highestRssi = Int.MIN_VALUE
             for (candidate in candidateDevices.values) {
                 if (candidate != null && candidate.rssi > highestRssi) {
                     highestRssi = candidate.rssi
                     bestDevice = candidate
                 }
             }
             // An empty candidate map leaves bestDevice null, so this falls through to the same
             // NormalCancel/ScanFailed error path as first-match mode.
             if (bestDevice != null && !TextUtils.isEmpty(bestDevice.name) && DeviceManagement.isSupportDeviceType(
                     bestDevice.name
                 )
             ) {
                 KLog2.i(
                     "扫描结束，最强信号：" + bestDevice.name + " MAC:" + bestDevice.mac + " RSSI:" + bestDevice.rssi + "，共候选 " + candidateDevices.size + " 个"
                 )
                 if (!emitter.isDisposed) {
                     emitter.onNext(bestDevice)
                 }
             } else {
                 KLog2.i("扫描结束:失败，无候选设备")
                 if (!emitter.isDisposed) {
                     if (main.isCancelYouself) {
                         emitter.onError(Throwable("NormalCancel"))
                     } else {
                         emitter.onError(Throwable("ScanFailed"))
                     }
                 }
             }
         }
     }
 }
