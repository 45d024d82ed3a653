/*
 * Shows a customer-service image loaded from a URL inside a white rounded card, with a bold title
 * above it, a smaller hint below it and a close icon under the card. The caller controls
 * visibility: onDismiss runs on back press or when the close icon is tapped, and onSaveImage runs
 * on a long press of the image. A tap outside the card is set not to close the dialog, so only
 * those two routes dismiss it.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import coil3.compose.AsyncImage

import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clickableFastLong

/**
 * The imageUrl string goes straight to AsyncImage as its model. If loading fails, the bundled
 * drawable is drawn in its place, so the dialog never shows an empty square.
 */
@Composable
fun DialogCustomerService(
    imageUrl: String,
    onSaveImage: () -> Unit,
    onDismiss: () -> Unit
) {
    // These properties turn off outside-tap dismissal and the platform default width. Without the
    // default width, the width cap on the column below sets the dialog's size.
    DialogWrapper(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        // widthIn comes before fillMaxWidth, so the column fills the available width only up to
        // the cap. With 360.dp available it is 309.57.dp wide, and with 280.dp available it is
        // 280.dp wide.
        Column(
            modifier = Modifier
                .widthIn(
                    max = 309.57.dp
                ).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(
                    16.7.dp
                ),
                color = colorWhite
            ) {
                // The padding keeps the title, image and hint clear of the rounded corners, and
                // the centred alignment lines all three up on one axis.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 22.26.dp,
                            vertical = 38.26.dp
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    AppText(
                        text = stringResource(id = R.string.str_customer_service_item1),
                        style = appCustomTextStyle.copy(
                            color = color414459,
                            overrideStyle = TextStyle(fontSize = 16.sp),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(modifier = Modifier.size(13.91.dp))
                    // The image is a fixed 208.7.dp square. ContentScale.FillBounds stretches any
                    // source to that square, so a non-square image is distorted rather than
                    // cropped. A plain tap does nothing because onClick is empty.
                    AsyncImage(
                        contentDescription = stringResource(R.string.str_customer_service_item1),
                        error = painterResource(id = R.drawable.icon_customer_service_wetchat),
                        model = imageUrl,
                        modifier = Modifier
                            .size(208.7.dp)
                            // a long press saves the image
                            .clickableFastLong(
                                onClick = {},
                                onLongClick = onSaveImage
                            ),
                        contentScale = ContentScale.FillBounds
                    )
                    // The gap above the hint is the 13.91.dp top padding passed in the style copy.
                    // It matches the spacer between the title and the image.
                    AppText(
                        text = stringResource(id = R.string.str_customer_service_item2),
                        style = appCustomTextStyle.copy(
                            color = color6E707B,
                            overrideStyle = TextStyle(fontSize = 12.52.sp),
                            textAlign = TextAlign.Center,
                            modifier = Modifier.padding(
                                top = 13.91.dp
                            )
                        )
                    )
                }
            }
            // This spacer sits outside the Surface, so the close icon appears below the white card
            // on the dialog's own background.
            Spacer(modifier = Modifier.size(27.83.dp))

            // Tapping the close icon calls the same onDismiss as a back press, so both close paths
            // run the same caller logic.
            AppImage(painterResource(id = R.mipmap.ic_dlg_close),
                Modifier
                    .size(29.91.dp)
                    .clickableFastDoubleMix(onClick = onDismiss),
                contentDescription = stringResource(id = R.string.close))

        }
    }
}
