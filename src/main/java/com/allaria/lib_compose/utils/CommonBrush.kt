/*
 * Adds Modifier extensions that paint a gradient background inside a shape, most defaulting to a
 * two-color list and a rounded corner sized by DimensMine. The diagonal variant sets infinite
 * start and end offsets so the gradient runs corner to corner at any size. The vertical stop-based
 * variant and both brushGradient variants are wrapped in composed, so their brushes are built when
 * the modifier is applied to a node.
 */
package com.allaria.lib_compose.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode

import com.allaria.lib_compose.theme.DimensMine

//渐变色
fun Modifier.gradientLeftBottomToRightTop(
    colors: List<Color> = listOf(Color(0xFFF7320B),Color(0xFFFE6E25)),
    shape: Shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
)=this.background(
    brush = Brush.linearGradient(
        colors = colors,
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    ),
    shape = shape,
)

//使用两个或以上颜色设置渐变背景，未传颜色时使用默认颜色
fun Modifier.verticalGradientBg(
    shape: Shape,
    vararg colorStops: Pair<Float, Color>,
)= composed {

    // The fallback stops run top (0f) to bottom (1f), so a call with no stops still gets a full
    // gradient.
    val defaultStops = arrayOf(0f to Color(0xFFFFA172), 1f to Color(0xFFF77A0B))
    // The vararg arrives as an Array, so both branches share the type Array<Pair<Float, Color>>
    // and can be spread below.
    val stops = if (colorStops.isEmpty()) defaultStops else colorStops

    // An empty vararg has already been replaced by the defaults, so only a single stop reaches
    // this check and throws IllegalArgumentException.
    require(stops.size >= 2){"verticalGradientBg至少需要两个颜色以上。"}

    // TileMode.Clamp repeats the edge colors outside the stop range; stops at 0.2 and 0.8 leave
    // the top 20% in the first color.
    this.background(
        brush = Brush.verticalGradient(
            colorStops = *stops,
            tileMode = TileMode.Clamp
        ),
        shape = shape
    )
}

/**
 *从左到右的背景
 */
fun Modifier.brushGradientHorizeontal(
    colors: List<Color>  = listOf(Color(0xFFF7320B),Color(0xFFFE6E25)),
    shape: Shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
) = composed {
   // The colors are spaced evenly across the drawn width, from left to right.
   this.background(
       brush = Brush.horizontalGradient(
           colors = colors
       ),
       shape = shape
   )
}

/**
 * 从上到下的背景
 */
fun Modifier.brushGradientVertical(
    colors: List<Color> = listOf(Color(0xFFF7320B),Color(0xFFFE6E25)),
    shape: Shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
) = composed {
    // The colors are spaced evenly across the drawn height, from top to bottom.
    this.background(
        brush = Brush.verticalGradient(
            colors = colors
        ),
        shape = shape
    )
}
