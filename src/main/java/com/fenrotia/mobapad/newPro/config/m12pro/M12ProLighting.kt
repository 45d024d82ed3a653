package com.fenrotia.mobapad.newPro.config.m12pro

/**
 * M12-Pro 灯光快照。
 *
 * @param mode 灯光模式。
 * @param red 灯光 R 分量。
 * @param green 灯光 G 分量。
 * @param blue 灯光 B 分量。
 * @param brightness 灯光亮度。
 * @param speed 灯光速度。
 */
data class M12ProLighting(
    val mode: Int,
    val red: Int,
    val green: Int,
    val blue: Int,
    val brightness: Int,
    val speed: Int,
)
