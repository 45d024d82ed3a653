/*
 * Number helpers reached through one lazily built instance; the init block sets the companion flag
 * so any second construction throws. The two rounding methods act only when DeviceManagement
 * reports a new-protocol device, and countTime formats a time divided by 1000 for display.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DeviceManagement
import java.text.DecimalFormat

class UtilsNumber {

    private object CommonSingletonHolder {
        val holder = UtilsNumber()
    }


    /**
     *  保证只被初始化一次
     */
    init {
        try {
            if (flag) {
                //1、【防反射攻击措施】
                throw Throwable("SingleTon is being attacked.")
            } else {
                flag = true
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     *  所有使用此单例的位置，都调用这个
     *  返回全局唯一对象
     */
    companion object {

        @JvmField
        var flag = false

        /**
         *  获取实例
         */
        @JvmStatic
        fun getInstance(): UtilsNumber {
            return CommonSingletonHolder.holder
        }

        // Kotlin callers use the property form too.
        @get:JvmName("instanceForKotlin")
        val instance: UtilsNumber get() = getInstance()
    }

    /**
     *  新协议设备下，把数字向上修改为5的倍数
     */
    fun adjustToMultipleOf5Add(number: Long): Long {
        // Example on a new-protocol device: 12 % 5 is 2, so 3 is added and 15 returned, while 15
        // stays 15. On other devices the input passes through.
        var num = number
        if (DeviceManagement.isNewProtocolDevices) {
            val remainder = num % 5  // 获取除以5的余数
            if (remainder != 0L) {      // 如果余数不为0，说明不是5的倍数
                num += (5 - remainder)  // 根据余数计算需要加上的数值
            }
        }
        return num
    }

    /**
     *  新协议设备下，把数字向下修改为5的倍数
     */
    fun adjustToMultipleOf5Minus(num: Long): Long {
        var times = num
        if (DeviceManagement.isNewProtocolDevices) {
            val remainder = num % 5  // 获取除以5的余数
            if (remainder != 0L) {      // 如果余数不为0，说明不是5的倍数
                // Example on a new-protocol device: 12 % 5 is 2, so 10 is returned.
                times -= remainder  // 减去余数
            }
        }
        return times
    }


    /**
     *  倒计时 展示用
     */
    fun countTime(time: Long): String {
        // Float division with the "#.#" pattern keeps at most one decimal: 1500 gives "1.5", and
        // 2000 gives "2" because a zero fraction is dropped.
        val formatTime = time / 1000.0f
        val df = DecimalFormat("#.#")
        return df.format(formatTime)
    }

}
