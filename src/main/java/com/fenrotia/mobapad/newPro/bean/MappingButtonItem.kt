/*
 * Describes one mappable button: its key code, an optional label or icon pair, and background and
 * text colour resources, which default to fixed values.
 */
package com.fenrotia.mobapad.newPro.bean

import com.fenrotia.mobapad.R

data class MappingButtonItem(
    val keyCode: Int,                            // 按键标识
    val label: String? = null,                   // 文字标签（如 "A"、"ZL"）
    val defaultIcon: Int? = null,                // 默认图标（如 R.drawable.xxx_normal）
    val pressedIcon: Int? = null,                // 按下图标（如 R.drawable.xxx_press）
    val defaultBg: Int = R.drawable.shape_radius_90_ececf2,
    val pressedBg: Int = R.drawable.shape_radius_90_f7320b,
    val defaultTextColor: Int? = R.color.color_414459,
    val pressedTextColor: Int? = R.color.white
)
