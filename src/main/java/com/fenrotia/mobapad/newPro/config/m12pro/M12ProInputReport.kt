package com.fenrotia.mobapad.newPro.config.m12pro

/**
 * M12-Pro 手柄输入包。
 */
data class M12ProInputReport(
    /** 第一摇杆 X。 */
    val axis1X: Int,

    /** 第一摇杆 Y。 */
    val axis1Y: Int,

    /** 第二摇杆 X。 */
    val axis2X: Int,

    /** 第二摇杆 Y。 */
    val axis2Y: Int,

    /** 按下的按键集合。 */
    val pressedKeys: List<Int>,

    /** 原始按下的按键集合。 */
    val rawPressedKeys: List<Int>,

    /** 被忽略的按键。 */
    val ignoredKeys: List<Int>,

    /** 原始第一摇杆 X。 */
    val rawAxis1X: Int,

    /** 原始第一摇杆 Y。 */
    val rawAxis1Y: Int,

    /** 原始第二摇杆 X。 */
    val rawAxis2X: Int,

    /** 原始第二摇杆 Y。 */
    val rawAxis2Y: Int,

    /** 原始协议按下的按键集合。 */
    val originalPressedKeys: List<Int>,

    /** 原始协议未处理的按下按键集合。 */
    val rawOriginalPressedKeys: List<Int>,

    /** 原始协议中被忽略的按键。 */
    private val originalIgnoredKeys: List<Int>,
)
