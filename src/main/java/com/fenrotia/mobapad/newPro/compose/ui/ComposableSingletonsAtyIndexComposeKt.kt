/*
 * Draws the index screen's background as a flat light fill with an angled gradient layered on top,
 * both stretched to the full available size.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenrotia.mobapad.newPro.compose.view.SmoothAngleGradientBackground
import com.allaria.lib_compose.theme.colorF7F7F7

/**
 * The index screen's shared background.
 */
@Composable
fun IndexPageBackground() {
    // The background modifier comes before fillMaxSize but still paints the whole measured box, so
    // the flat fill shows wherever the gradient leaves space.
    Box(modifier = Modifier
        .background(colorF7F7F7)
        .fillMaxSize()) {
        // The 1 dp bottom padding keeps the gradient off the last strip, so the flat fill shows
        // there.
        SmoothAngleGradientBackground(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 1.dp),
            colors = indexBackgroundGradientColors,
            angle = 125f,
        )
    }
}
