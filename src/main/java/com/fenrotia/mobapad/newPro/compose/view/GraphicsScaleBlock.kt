/*
 * Applies one uniform scale to both axes of a graphics layer and pivots it around the given
 * transform origin, so it can be passed as a layer block.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * 图形缩放变换块
 */
class GraphicsScaleBlock(
    private val scale: Float,
    private val origin: TransformOrigin
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = scale
        graphicsLayer.transformOrigin = origin
    }
}
