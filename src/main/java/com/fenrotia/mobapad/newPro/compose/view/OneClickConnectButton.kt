/*
 * Draws a rounded, gradient-filled button that starts a one-click connection. While connecting is
 * true, it also shows a looping loading animation next to a progress label and stops taking taps.
 * The caller owns the connecting state, and the button only reads it on each recomposition. Two
 * variants exist that differ only in label font size.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorFECAB0

/**
 * A tap calls onClick only when enabled is true and connecting is false; either condition alone
 * switches the click handler off, but the look does not change.
 */
@Composable
fun OneClickConnectButton(
    connecting: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 11.dp)
) {
    // This gradient fills the whole button, not just an edge. Only its second color stop depends
    // on connecting, so the left end is colorF7320B in both states.
    val borderGradient = if (connecting) {
        Brush.horizontalGradient(listOf(colorF7320B, colorFECAB0))
    } else {
        Brush.horizontalGradient(listOf(colorF7320B, colorFE6E25))
    }

    // Modifier order matters. Clip comes before background so the fill and the click ripple follow
    // the 10 dp corners, and clickable comes before padding so the padded area is part of the
    // touch target.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(borderGradient)
            .clickable(
                // Clicks are ignored while a connection is in progress
                enabled = enabled && !connecting,
                onClick = onClick,
            )
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The 20 dp indicator and 8 dp gap are added only while connecting, so the row grows
            // by 28 dp unless the caller fixes the button's size.
            if (connecting) {
                OneClickLoadingIndicator(Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = stringResource(if (connecting) R.string.str_connecting_in_progress else R.string.str_oneclick_connect),
                color = Color.White,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Same as OneClickConnectButton line for line, except the label is 14 sp instead of 16 sp.
 */
@Composable
fun OneClickConnectButton2(
    connecting: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 11.dp)
) {
    val borderGradient = if (connecting) {
        Brush.horizontalGradient(listOf(colorF7320B, colorFECAB0))
    } else {
        Brush.horizontalGradient(listOf(colorF7320B, colorFE6E25))
    }

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(borderGradient)
            .clickable(
                // Clicks are ignored while a connection is in progress
                enabled = enabled && !connecting,
                onClick = onClick,
            )
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            if (connecting) {
                OneClickLoadingIndicator(Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(
                text = stringResource(if (connecting) R.string.str_connecting_in_progress else R.string.str_oneclick_connect),
                color = Color.White,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}
