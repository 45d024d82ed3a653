/*
 * Sends timed start and stop commands over BLE for two ChannelData lists at once, with one
 * coroutine per list, each in its own Job on the Default dispatcher. For each item it writes
 * start, waits continueTime, writes stop, then waits intervalTime; stopProcessing cancels both
 * Jobs.
 */
package com.fenrotia.mobapad.newPro.view.custom

import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.fenrotia.mobapad.http.entity.ChannelData
import com.fenrotia.mobapad.ui.config.WriteConfigUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChannelProcessor(
    private val listChannelDataLeft: List<ChannelData>,
    private val listChannelDataRight: List<ChannelData>
) {
    private val job1 = Job()
    private val job2 = Job()
    private val coroutineScope1 = CoroutineScope(Dispatchers.Default + job1)
    private val coroutineScope2 = CoroutineScope(Dispatchers.Default + job2)
    /**
     * Captured once at construction, so devices connected later are not used; if none was
     * connected, the loops still run their delays but send nothing.
     */
    val bleDevice: BleDevice? =
        BleManager.getInstance().allConnectedDevice.firstOrNull()

    fun startProcessing() {
        // 启动第一个协程处理ArrayList 1
        coroutineScope1.launch {
            processList(1,listChannelDataLeft)
        }

        // 启动第二个协程处理ArrayList 2
        coroutineScope2.launch {
            processList(2,listChannelDataRight)
        }
    }

    private suspend fun processList(channel: Int,list: List<ChannelData>) {
        for (data in list) {
            // Checked before each item, so once job1 is cancelled the remaining items are skipped.
            if (coroutineScope1.isActive) {
                //开
                doStartApi(channel, data)
                // The finally block makes sure the stop command is still written when cancellation
                // interrupts the delay, so a channel is not left running.
                try {
                    delay(data.continueTime.toLong())
                } finally {
                    //关
                    doStopApi(channel, data)
                }
                delay(data.intervalTime.toLong())
            }

        }
    }
    private fun doStartApi(channel: Int, data: ChannelData) {
        if (bleDevice!=null){
            if (channel == 1) {
                // Channel 1 puts the sound value in the fourth byte and channel 2 puts it in the
                // sixth; toByte keeps only its low 8 bits.
                val cmdStart = byteArrayOf(0x07, 0x90.toByte(), 0x01, data.sound.toByte(), 0x00, 0x00, 0x01)
                WriteConfigUtil.INSTANCE.write(bleDevice, cmdStart)
            } else {
                val cmdStart = byteArrayOf(0x07, 0x90.toByte(), 0x00, 0x00, 0x01, data.sound.toByte(), 0x01)
                WriteConfigUtil.INSTANCE.write(bleDevice, cmdStart)
            }
        }

    }

    private fun doStopApi(channel: Int, data: ChannelData) {
        if (bleDevice!=null){
            if (channel == 1) {
                // Differs from the matching start command only in the byte that is 0x01 there.
                val cmdStop = byteArrayOf(0x07, 0x90.toByte(), 0x02, data.sound.toByte(), 0x00, 0x00, 0x01)
                WriteConfigUtil.INSTANCE.write(bleDevice, cmdStop)
            } else {
                val cmdStop = byteArrayOf(0x07, 0x90.toByte(), 0x00, 0x00, 0x02, data.sound.toByte(), 0x01)
                WriteConfigUtil.INSTANCE.write(bleDevice, cmdStop)
            }
        }

    }

    /**
     * A cancelled Job cannot be reused, so calling startProcessing again after this runs nothing,
     * and a new instance is needed.
     */
    fun stopProcessing() {
        job1.cancel()
        job2.cancel()
    }
}
