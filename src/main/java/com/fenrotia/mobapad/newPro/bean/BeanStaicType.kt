/*
 * Holds compile-time integer constants for configuration types, shutdown times, turbo speed levels
 * for each model, and config write states. It has no behaviour, so every meaning comes from the
 * code that compares against these values.
 */
package com.fenrotia.mobapad.newPro.bean

object BeanStaicType {

    /**
     * 默认为0x51
     */
    const val TYPE_CONFIG_0x51 = 0

    const val TYPE_CONFIG_ML35_LIGHT_TEST = 1

    /**
     * 复位
     */
    const val TYPE_CONFIG_ML35_Reset = 2

    const val TYPE_CONFIG_0x3F = 3
    const val TYPE_CONFIG_0x4B = 4
    const val TYPE_CONFIG_0x39 = 5
    const val TYPE_CONFIG_0x3D = 6
    const val TYPE_CONFIG_0x3A = 7
    const val TYPE_CONFIG_0x89 = 9
    const val TYPE_CONFIG_0x8A = 10
    const val TYPE_CONFIG_0x8B = 11
    const val TYPE_CONFIG_0x33 = 12
    const val TYPE_CONFIG_0x37 = 2
    const val TYPE_CONFIG_0x35 = 1

    const val TYPE_CONFIG_SOMETHING = 10000


    const val TYPE_SHUTDOWN_TIME_1 = 357913

    const val TYPE_SHUTDOWN_TIME_2 = 0

    // m9hd
    const val TYPE_M9HD_TURBO_SPEED_LOW = 200

    /**
     * Unlike the ML35 and M9S sets below, the M9HD values fall as the level rises (200, 120, 80),
     * so ordering them numerically reverses low and high.
     */
    const val TYPE_M9HD_TURBO_SPEED_MID = 120

    const val TYPE_M9HD_TURBO_SPEED_HIGH = 80

    // ml35
    const val TYPE_ML35_TURBO_SPEED_LOW = 5
    const val TYPE_ML35_TURBO_SPEED_MID = 8
    const val TYPE_ML35_TURBO_SPEED_HIGH = 14

    // m9s
    const val TYPE_M9S_TURBO_SPEED_LOW = 5
    const val TYPE_M9S_TURBO_SPEED_MID = 8
    const val TYPE_M9S_TURBO_SPEED_HIGH = 14


    // 变身默认模式
    const val TYPE_TURBO_SPEED_DEFAULT_ZERO = 0

    const val TYPE_CONFIG_WRITING = 10086
    const val TYPE_CONFIG_FINISH = 10087
}
