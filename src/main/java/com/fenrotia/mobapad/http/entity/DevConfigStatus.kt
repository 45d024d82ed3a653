/*
 * Tracks one status flag per device configuration category. A flag of 1 marks that category as
 * pending, and every category flag starts at 1, so a freshly built instance reports that a write
 * is needed. needWrite combines the category flags; statusType is kept alongside them but is not
 * part of that check.
 */
package com.fenrotia.mobapad.http.entity

/**
 * 网络 配置 数据状态
 */
class DevConfigStatus {

    var statusType: Int = 0
    var macroDatasStatus: Int = 1//宏数据
    var lampLightsStatus: Int = 1//灯环数据
    var aisleLightsStatus: Int = 1//灯带数据
    var buttonRemapStatus: Int = 1//按键映射
    var triggerDataStatus: Int = 1//扳机数据
    var sixAxisAndVibrationStatus: Int = 1//陀螺仪震动数据
    var rockerStatus: Int = 1//摇杆数据
    var turboStatus: Int = 1// 18合一数据
    var soundEffectsStatus: Int = 1//声效 特效
    var macroKinectStatus: Int = 1//宏功能数据
    var pollingRateStatus: Int = 1//回报率
    var multiMappingStatus: Int = 1//多重映射
    var lightChargingDockStatus: Int = 1//灯光呼吸

    /**
     * Returns true as soon as any category flag equals exactly 1. Any other value, such as 0 or 2,
     * counts as not pending, so the result is false only when no category flag holds 1.
     */
    fun needWrite(): Boolean {
            if(macroDatasStatus==1
                ||lampLightsStatus==1
                ||aisleLightsStatus==1
                ||buttonRemapStatus==1
                ||triggerDataStatus==1
                ||sixAxisAndVibrationStatus==1
                ||rockerStatus==1
                ||turboStatus==1
                ||soundEffectsStatus==1
                ||macroKinectStatus==1
                ||pollingRateStatus==1
                ||multiMappingStatus==1
                ||lightChargingDockStatus==1){
                return true
            }
            return false
        }
}
