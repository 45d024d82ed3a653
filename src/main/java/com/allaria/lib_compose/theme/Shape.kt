package com.allaria.lib_compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Material 3 shape scale; extraLarge uses the 20 dp corner rather than a dpCorner* value.
 */
val AppShapes = Shapes(
    small = RoundedCornerShape(DimensMine.dpCornerSmall),
    medium = RoundedCornerShape(DimensMine.dpCornerMedium),
    large = RoundedCornerShape(DimensMine.dpCornerLarge),
    extraLarge = RoundedCornerShape(DimensMine.dpShape20RoundedCorner)
)

/**
 * Static local: changing the provided value recomposes the whole subtree, so it suits values that
 * are set once per theme.
 */
val AppCustomShapes = staticCompositionLocalOf {
    // Default used when no provider supplies CustomShapes.
    CustomShapes(
        circle = CircleShape,
        smallRounded = RoundedCornerShape(DimensMine.dp10),
        mediumRounded = RoundedCornerShape(DimensMine.dpCornerLarge),
        largeRounded = RoundedCornerShape(DimensMine.dp19),
        pill = RoundedCornerShape(DimensMine.dp48)
    )
}
