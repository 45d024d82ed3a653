/*
 * Draws a rounded progress bar from an integer percentage, clamped to 0..100 and scaled to a 0..1
 * fraction that animates on change; that fraction both sets the inner fill width and is reported
 * as accessibility progress.
 */
package com.allaria.lib_compose.custom

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.allaria.lib_compose.theme.colorF3D1B7
import com.allaria.lib_compose.theme.colorF7320B

/**
 * Out-of-range input is clamped: 150 draws a full bar, -5 an empty one.
 */
@Composable
fun CustomLinearProgress(
progress: Int,
modifier: Modifier = Modifier,
height: Dp = 7.dp,
backgroundColor: Color = colorF3D1B7,
progressColor: Color = colorF7320B
) {
    // نتأكد ان القيمة بين 0 و 100
    val animatedProgress = progress.coerceIn(0, 100) / 100f
    // A jump from 20 to 60 widens the fill from 0.2 to 0.6 of the track over several frames rather
    // than at once.
    val animate = animateFloatAsState(
        targetValue = animatedProgress
    )
    // A radius of half the height rounds the ends fully; the default 7.dp gives 3.5.dp.
    val shape = RoundedCornerShape(height / 2)
    Box(
        modifier = modifier.height(height).clip(shape).background(backgroundColor)
            .semantics {
                // Reports the animated fraction, not the raw percentage, so it matches the fill
                // currently drawn.
                progressBarRangeInfo = ProgressBarRangeInfo(
                    current = animate.value,
                    range = 0f..1f
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        //progress
        Box(modifier = Modifier.fillMaxHeight().fillMaxWidth(animate.value).clip(shape)
                .background(progressColor)
        )
    }
    }
