/*
 * Answers feature-availability questions by comparing the stored firmware number from
 * DataStoreConfigHolder with thresholds in DeviceManagement.devFunc. Both values are read fresh on
 * every call, so the answers follow the latest stored firmware. The checks are methods of one
 * shared instance, reached through instance or getInstance().
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.kv.DataStoreConfigHolder

/**
 * 各种固件版本判断的工具类
 */
class UtilsFirmware {
    object CommonSingletonHolder {
        val holder = UtilsFirmware()
    }
    companion object {
        /**
         * Both accessors return the holder's single object.
         */
        @JvmStatic
        val instance: UtilsFirmware
            get() = CommonSingletonHolder.holder

        // Kotlin callers use the Java accessor form too.
        @JvmName("instanceForKotlin")
        fun getInstance(): UtilsFirmware = instance

        @JvmField
        var flag = false
    }

    /**
     * 连点
     */
    fun checkHasTurboView(): Boolean {
        val uploadFirmware = DataStoreConfigHolder.firmware
        KLog2.i("checkHasTurboView-固件版本判断： $uploadFirmware")
        KLog2.i("checkHasTurboView-固件版本判断布尔值： ${uploadFirmware >= DeviceManagement.devFunc.turboVersion}")
        return uploadFirmware >= DeviceManagement.devFunc.turboVersion
    }
    /**
     * 振动
     */
    fun checkHasVibration(): Boolean {
        val uploadFirmware = DataStoreConfigHolder.firmware
        KLog2.i("checkHasVibration-固件版本判断： $uploadFirmware")
        return uploadFirmware >= DeviceManagement.devFunc.vibrationVersion
    }
    /**
     * 通道灯
     */
    fun hasChannelLightVersion(): Boolean {
        val uploadFirmware = DataStoreConfigHolder.firmware

        KLog2.i("hasChannelLightVersion-固件版本判断： $uploadFirmware")
        // Turbo and vibration use >=, while this and the two checks below use >. With firmware 120
        // and both thresholds at 120, checkHasTurboView returns true while hasChannelLightVersion
        // returns false.
        return uploadFirmware > DeviceManagement.devFunc.channelLightVersion
    }
    /**
     * 所有新的功能，从这个版本之后都每个都需要加个版本判断
     */
    fun hasNewFunctionVersion(): Boolean {
        val uploadFirmware = DataStoreConfigHolder.firmware

        KLog2.i("hasNewFunctionVersion-固件版本判断： $uploadFirmware")
        return uploadFirmware > DeviceManagement.devFunc.newFunctionVersion
    }

    /**
     * M12S固件大于121版本
     */
    fun hasM12SMorethan121Version(): Boolean {
        val uploadFirmware = DataStoreConfigHolder.firmware
        KLog2.i("hasM12SMorethan121Version-固件版本判断： $uploadFirmware")
        return uploadFirmware > DeviceManagement.devFunc.m12SMorethan121Version
    }

    /**
     * The companion flag makes any second construction throw, so only the holder's instance ever
     * exists.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }
}
