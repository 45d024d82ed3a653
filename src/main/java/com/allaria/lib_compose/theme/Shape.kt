/*
 * Turns DimensMine radii into a Material 3 Shapes set and a default CustomShapes held in a static
 * composition local, and also exposes both under JVM getter names.
 */
package com.allaria.lib_compose.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.staticCompositionLocalOf

val AppShapes = Shapes(
    small = RoundedCornerShape(DimensMine.dpCornerSmall),
    medium = RoundedCornerShape(DimensMine.dpCornerMedium),
    large = RoundedCornerShape(DimensMine.dpCornerLarge),
    extraLarge = RoundedCornerShape(DimensMine.dpShape20RoundedCorner)
)

/**
 * The lambda supplies the default when no provider is present. Because the local is static, a
 * changed provided value recomposes everything under its provider.
 */
val AppCustomShapes = staticCompositionLocalOf {
    CustomShapes(
        shapeCircle = CircleShape,
        shape10 = RoundedCornerShape(DimensMine.dp10),
        shape16 = RoundedCornerShape(DimensMine.dpCornerLarge),
        shape19 = RoundedCornerShape(DimensMine.dp19),
        shape48 = RoundedCornerShape(DimensMine.dp48)
    )
}

/**
 * JvmName sets the Java getter to appShapes() instead of getAppShapes().
 */
@get:JvmName("appShapes") val appShapes = AppShapes
@get:JvmName("appCustomShapes") val appCustomShapes = AppCustomShapes
