/*
 * Holds the look of a scrollbar thumb: minimum height, thickness, shape, how long its color change
 * animates, and its idle and hover or drag colors. Both colors default to Color.Unspecified.
 * Equality, hashing and text output are written by hand over the same six properties, so two
 * styles built with identical values compare equal.
 */
package com.allaria.lib_compose.custom

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 扩展定制滚动条样式
 */
class CustomScrollbarStyle(
    /** 滑块最小高度 */
    val minimalHeight: Dp = 32.dp,
    /** 滑块宽度 */
    val thickness: Dp = 4.dp,
    /** 滑块形状 */
    val shape: Shape = RoundedCornerShape(3.dp),
    /** 滑块颜色变动动画时长 */
    val hoverDurationMillis: Int = 300,
    /** 滑块默认颜色 */
    val unhoverColor: Color= Color.Unspecified,
    /** hover 或拖动时颜色 */
    val hoverColor: Color= Color.Unspecified

) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check admits only CustomScrollbarStyle instances.
        if (other !is CustomScrollbarStyle) return false

        if (minimalHeight != other.minimalHeight) return false
        if (thickness != other.thickness) return false
        // Shapes compare through the Shape's own equals, so two separately built shapes match only
        // if that type compares by value.
        if (shape != other.shape) return false
        if (hoverDurationMillis != other.hoverDurationMillis) return false
        if (unhoverColor != other.unhoverColor) return false
        if (hoverColor != other.hoverColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields that equals checks, so equal styles always hash alike; add any
        // new field to both methods.
        var result = minimalHeight.hashCode()
        // Each step multiplies by 31 before adding; Int overflow simply wraps around.
        result = 31 * result + thickness.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + hoverDurationMillis.hashCode()
        result = 31 * result + unhoverColor.hashCode()
        result = 31 * result + hoverColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomScrollbarStyle(minimalHeight=$minimalHeight, thickness=$thickness, shape=$shape, hoverDurationMillis=$hoverDurationMillis, unhoverColor=$unhoverColor, hoverColor=$hoverColor)"
    }
}
