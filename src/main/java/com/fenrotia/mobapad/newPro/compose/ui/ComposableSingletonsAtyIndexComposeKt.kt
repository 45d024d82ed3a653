package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenrotia.mobapad.newPro.compose.view.SmoothAngleGradientBackground
import com.allaria.lib_compose.theme.colorF7F7F7

/**
 * Holds the index screen's shared backgrounds; the first field is an empty composable that draws
 * nothing.
 */
@Suppress("UNUSED", "RemoveRedundantQualifierName")
object ComposableSingletonsAtyIndexComposeKt {

    @JvmField
    var lambda_702480483: @Composable () -> Unit = @Composable {

    }

    @JvmField
    var lambda_2037148358: @Composable (BoxScope) -> Unit = @Composable {

        // The flat F7F7F7 fill sits beneath the gradient, so it shows through the 1dp bottom
        // padding and any transparent gradient stops.
        Box(modifier = Modifier
            .background(colorF7F7F7)
            .fillMaxSize()) {
            SmoothAngleGradientBackground(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 1.dp),
                colors = indexBackgroundGradientColors,
                angle = 125f,
            )
        }

    }

}
