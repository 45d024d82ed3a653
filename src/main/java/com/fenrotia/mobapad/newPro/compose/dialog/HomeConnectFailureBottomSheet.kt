/*
 * Shows a bottom sheet reporting a failed connection, with a close mark, a title, step text, and
 * equal-width help and retry buttons. OneClickConnectFailureBottomSheet lays this out inside
 * EdgeToEdgeBottomDialogWrapper and passes each caller callback straight to its controls.
 * onDismiss goes to both the wrapper's dismiss request and the × mark. FailureActionButton draws
 * each button as a rounded box filled with a brush. The sheet holds no state, so the caller
 * decides what dismissing, help and retry do, including closing the sheet.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.EdgeToEdgeBottomDialogWrapper

/**
 * Shared by the title and the step text, while the help button's label uses SecondaryTextColor.
 */
private val FailureTextColor = Color(0xFF414459)
private val SecondaryTextColor = Color(0xFF777986)

@Composable
fun OneClickConnectFailureBottomSheet(
    onDismiss: () -> Unit,
    onHelp: () -> Unit,
    onRetry: () -> Unit,
) {
    // The caller receives the same onDismiss callback whether the wrapper requests dismissal or
    // the × mark is tapped.
    EdgeToEdgeBottomDialogWrapper(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        shape = RoundedCornerShape(topStart = 22.dp, topEnd = 22.dp),
        maxWidth = 640.dp,
    ) {
        // verticalScroll lets the content scroll when the sheet is shorter than it, as on small
        // screens. The padding comes after the scroll, so it sits inside the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(start = 22.dp, top = 20.dp, end = 22.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // The glyph is sized to a 40 dp square, and clickable follows size, so the whole
                // square is the tap target, not just the glyph.
                Text(
                    text = "×",
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(onClick = onDismiss),
                    color = Color(0xFFB5B5B5),
                    fontSize = 32.sp,
                    textAlign = TextAlign.Center,
                )
            }

            Text(
                text = stringResource(R.string.str_home_connect_failure_title),
                modifier = Modifier.padding(top = 16.dp),
                color = FailureTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )

            // A 30 sp line height is twice the 15 sp font size, which opens up the spacing between
            // lines of the steps string.
            Text(
                text = stringResource(R.string.str_home_connect_failure_steps),
                modifier = Modifier.padding(top = 20.dp),
                color = FailureTextColor,
                fontSize = 15.sp,
                lineHeight = 30.sp,
            )

            // Both buttons carry weight(1f), so they split equally the row width that remains
            // after the 14 dp spacer.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 34.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both gradient stops are the same grey, so the brush renders as a flat fill while
                // still fitting the Brush parameter.
                FailureActionButton(
                    text = stringResource(R.string.str_home_connect_help),
                    color = SecondaryTextColor,
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFFF4F4F4), Color(0xFFF4F4F4)),
                    ),
                    onClick = onHelp,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(14.dp))
                FailureActionButton(
                    text = stringResource(R.string.str_home_reconnect),
                    color = Color.White,
                    brush = Brush.horizontalGradient(
                        colors = listOf(Color(0xFFFF3511), Color(0xFFFF6D28)),
                    ),
                    onClick = onRetry,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
private fun FailureActionButton(
    text: String,
    color: Color,
    brush: Brush,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. Clip comes first, so the brush and the click ripple stay inside
    // the rounded corners. Clickable comes before padding, so the 13 dp vertical padding is also
    // part of the hit area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(brush)
            .clickable(onClick = onClick)
            .padding(vertical = 13.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            fontSize = 17.sp,
        )
    }
}

/**
 * Forwards its three callbacks in the same order to OneClickConnectFailureBottomSheet.
 */
@Suppress("unused")
@Composable
fun HomeConnectFailureBottomSheet(
    onDismiss: () -> Unit,
    onHelp: () -> Unit,
    onRetry: () -> Unit,
) = OneClickConnectFailureBottomSheet(onDismiss, onHelp, onRetry)
