/*
 * Draws the screen shown while a device is connected: a top bar, a device image, four action
 * cards, optional battery and factory-reset rows, and dialogs driven by the same state.
 * DeviceConnectedDetailScreen takes one DeviceConnectedDetailUiState and passes it down to every
 * child, and nothing in this file holds state of its own. Taps go back out either as a
 * DeviceDetailAction through onAction or through a dedicated callback for disconnect, factory
 * reset and dialog confirm or dismiss. The layout is picked from the current configuration, a
 * side-by-side row on wider-than-tall screens and a centered column otherwise, and every clickable
 * element is disabled while state.isDisconnecting is true.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCommonConfirm
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCustomerService
import com.fenrotia.mobapad.newPro.compose.view.SmoothAngleGradientBackground
import com.fenrotia.mobapad.newPro.ui.viewmodel.DeviceConnectedDetailUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.DeviceDetailAction
import com.fenrotia.mobapad.newPro.ui.viewmodel.DeviceDetailDialog
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorF77A0B
import com.allaria.lib_compose.theme.colorF7F7F7
import com.allaria.lib_compose.theme.colorFFA172
import com.allaria.lib_compose.theme.colorFFC68B
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * customerServiceImageUrl is only forwarded to the customer service dialog. onConfirm and
 * onDismiss serve whichever confirmation dialog is open, so the caller has to read state.dialog to
 * know whether a disconnect or a factory reset was confirmed.
 */
@Composable
fun DeviceConnectedDetailScreen(
    state: DeviceConnectedDetailUiState,
    customerServiceImageUrl: String,
    onAction: (DeviceDetailAction) -> Unit,
    onDisconnect: () -> Unit,
    onFactoryReset: () -> Unit,
    onSaveCustomerServiceImage: () -> Unit,
    onDismissCustomerService: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val configuration = LocalConfiguration.current
    // The comparison is strict, so a square screen, for example 600 by 600 dp, takes the portrait
    // branch. Because the value is read from LocalConfiguration, a rotation recomposes the screen
    // and can switch branches.
    val isWideLayout = configuration.screenWidthDp > configuration.screenHeightDp
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            DeviceDetailTopBar(
                state = state,
                onAction = onAction,
                onDisconnect = onDisconnect
            )
            // weight(1f) gives the body all the height left below the top bar, so the fillMaxSize
            // content and the weighted spacers inside it measure against that remaining space
            // rather than the whole screen.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                // Both branches receive the same state and callbacks; only the arrangement of the
                // hero, cards and bottom actions differs.
                if (isWideLayout) {
                    DeviceDetailWideContent(
                        state = state,
                        onAction = onAction,
                        onFactoryReset = onFactoryReset
                    )
                } else {
                    DeviceDetailPortraitContent(
                        state = state,
                        onAction = onAction,
                        onFactoryReset = onFactoryReset
                    )
                }
            }
        }
    }
    // The customer service dialog and the confirmation dialog are driven by separate fields, so
    // nothing here stops both from being composed at the same time.
    if (state.showCustomerService) {
        DialogCustomerService(
            imageUrl = customerServiceImageUrl,
            onSaveImage = onSaveCustomerServiceImage,
            onDismiss = onDismissCustomerService
        )
    }
    // Called on every composition; the function itself returns early when state.dialog is NONE.
    DeviceDetailConfirmation(
        state = state,
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}
/**
 * Fills everything with the base color first, then lays a 45 degree gradient over it. The color
 * list steps the tint down through decreasing alpha and ends in four entries of the base color, so
 * the tint gives way to the base color partway along the gradient. The 173.91 dp bottom padding
 * keeps the gradient out of the lowest strip, where only the base color shows.
 */
@Composable
fun DeviceConnectedDetailBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorF7F7F7),
        contentAlignment = Alignment.TopStart
    ) {

        SmoothAngleGradientBackground(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 173.91.dp),
            colors = listOf(
                colorFFC68B,
                colorFFC68B.copy(alpha = 0.8f),
                colorFFC68B.copy(alpha = 0.5019608f),
                colorFFC68B.copy(alpha = 0.2f),
                colorF7F7F7,
                colorF7F7F7,
                colorF7F7F7,
                colorF7F7F7
            ),
            angle = 45f
        )
    }
}

/**
 * The left region, holding the device name and change-device icon, is one tap target that calls
 * onDisconnect. The customer service and settings buttons on the right send actions instead. All
 * three are disabled while a disconnect is in progress.
 */
@Composable
fun DeviceDetailTopBar(
    state: DeviceConnectedDetailUiState,
    onAction: (DeviceDetailAction) -> Unit,
    onDisconnect: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.43.dp, end = 12.52.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name region all width the two trailing buttons do not use, so a
        // long name cannot push those buttons off screen.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickableFastDoubleMix(
                    enabled = !state.isDisconnecting,
                    onClick = onDisconnect
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets the name shrink and ellipsize on its single line so
            // the icon after it stays visible, without stretching a short name, so the icon sits
            // right after the text.
            AppText(
                text = state.deviceName,
                appCustomTextStyle.copy(
                    modifier = Modifier.weight(1f, fill = false),
                    overrideStyle = TextStyle(fontSize = 16.7.sp, fontWeight = FontWeight.Bold),
                    color = color414459,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            )
            com.allaria.lib_compose.custom.AppImage(
                painter = painterResource(R.drawable.icon_chang_device),
                modifier = Modifier
                    .padding(vertical = 3.48.dp)
                    .size(27.83.dp),
                contentDescription = stringResource(R.string.str_device_connect_detail_item1)
            )
        }
        // The click modifier comes before the padding, so the padding is part of the tap area: the
        // 24 dp icon becomes about 35.14 dp wide and 37.92 dp tall to touch.
        com.allaria.lib_compose.custom.AppImage(
            painter = painterResource(R.drawable.icon_customer_service),
            modifier = Modifier
                .clickableFastDoubleMix(
                    enabled = !state.isDisconnecting,
                ) { onAction(DeviceDetailAction.CUSTOMER_SERVICE) }
                .padding(horizontal = 5.57.dp, vertical = 6.96.dp)
                .size(24.dp),
            contentDescription = stringResource(R.string.str_customer_service_item1)
        )

        Spacer(modifier = Modifier.width(3.83.dp))

        // Settings Button
        Box(
            modifier = Modifier
                .clickableFastDoubleMix(
                    enabled = !state.isDisconnecting,
                ) { onAction(DeviceDetailAction.SETTINGS) }
                .padding(5.57.dp)
                .clip(CircleShape)
                .background(Brush.verticalGradient(listOf(colorFFA172, colorF77A0B)))
                .padding(4.17.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // In the Box above, the outer 5.57 dp padding is inside the tap area but outside the
            // clipped circle, while the inner 4.17 dp sets the circle's size. That gives a 16.7 +
            // 2 × 4.17 = 25.04 dp gradient circle inside a 36.18 dp tap target.
            com.allaria.lib_compose.custom.AppImage(
                painter = painterResource(R.drawable.icon_index_right_logo_white),
                modifier = Modifier.size(16.7.dp),
                contentDescription = stringResource(R.string.str_setting)
            )
        }
    }
}

/**
 * The image height is fixed at 297.67 dp whatever size the caller gives the Box; in the wide
 * layout the Box fills the full height and the image is centered vertically within it.
 */
@Composable
fun DeviceControllerHero(
    state: DeviceConnectedDetailUiState,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // A null icon, or an icon of 0, draws nothing, because 0 is not a valid resource id for
        // painterResource. The Box still takes the size its caller gives it.
        state.deviceIcon?.takeIf { it != 0 }?.let { res ->
            com.allaria.lib_compose.custom.AppImage(
                painter = painterResource(res),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(297.67.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
fun DeviceDetailPortraitContent(
    state: DeviceConnectedDetailUiState,
    onAction: (DeviceDetailAction) -> Unit,
    onFactoryReset: () -> Unit
) {
    // Screens under 700 dp tall, for example 640 dp, get the compact bottom actions, which use 6
    // and 8 dp of padding instead of 10.43 and 30. The cards above keep their full size in
    // portrait.
    val isCompact = LocalConfiguration.current.screenHeightDp < 700
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {

        // widthIn(max = 480.dp) applied before fillMaxWidth caps the column, so on a 600 dp wide
        // screen it is 480 dp wide and centered by the TopCenter Box.
        Column(
            modifier = Modifier
                .widthIn(max = 480.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DeviceControllerHero(
                state = state,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(297.67.dp)
            )
            DeviceDetailActions(
                state = state,
                onAction = onAction
            )
            // The weighted spacer pushes the bottom actions to the bottom edge; when those actions
            // compose nothing, it simply fills the leftover space.
            Spacer(modifier = Modifier.weight(1f))
            DeviceDetailBottomActions(
                state = state,
                onFactoryReset = onFactoryReset,
                compact = isCompact
            )
        }
    }
}

@Composable
fun DeviceDetailWideContent(
    state: DeviceConnectedDetailUiState,
    onAction: (DeviceDetailAction) -> Unit,
    onFactoryReset: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The row is capped at 960 dp and split 1.05 to 0.95 by weight, so at full width the hero
        // gets 504 dp and the action column 456 dp.
        Row(
            modifier = Modifier
                .widthIn(max = 960.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DeviceControllerHero(
                state = state,
                modifier = Modifier
                    .weight(1.05f)
                    .fillMaxHeight()
                    .padding(horizontal = 8.dp)
            )

            Column(
                modifier = Modifier
                    .weight(0.95f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The wide layout always uses compact cards and compact bottom actions, whatever
                // the screen height.
                DeviceDetailActions(
                    state = state,
                    onAction = onAction,
                    compact = true
                )
                Spacer(modifier = Modifier.weight(1f))
                DeviceDetailBottomActions(
                    state = state,
                    onFactoryReset = onFactoryReset,
                    compact = true
                )
            }
        }
    }
}

/**
 * Lays out four cards in two rows of two, each with weight(1f) so both cards in a row share its
 * width equally. Only the firmware card passes hasNewFirmware, which gives it the badge layout.
 */
@Composable
fun DeviceDetailActions(
    state: DeviceConnectedDetailUiState,
    onAction: (DeviceDetailAction) -> Unit,
    compact: Boolean = false
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (compact) 8.dp else 17.39.dp),
        verticalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 11.83.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 20.87.dp),
            verticalAlignment = Alignment.Top
        ) {
            DeviceDetailCard(
                iconRes = R.drawable.icon_device_config_manage,
                titleRes = R.string.str_device_connected_item1,
                enabled = !state.isDisconnecting,
                modifier = Modifier.weight(1f),
                compact = compact
            ) {
                onAction(DeviceDetailAction.CONFIG)
            }
            DeviceDetailCard(
                iconRes = R.drawable.icon_device_firmware_update,
                titleRes = R.string.str_device_connected_item2,
                enabled = !state.isDisconnecting,
                modifier = Modifier.weight(1f),
                compact = compact,
                hasNewFirmware = state.hasNewFirmware
            ) {
                onAction(DeviceDetailAction.FIRMWARE)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(if (compact) 8.dp else 20.87.dp),
            verticalAlignment = Alignment.Top
        ) {
            DeviceDetailCard(
                iconRes = R.drawable.icon_device_test,
                titleRes = R.string.str_device_connected_item3,
                enabled = !state.isDisconnecting,
                modifier = Modifier.weight(1f),
                compact = compact
            ) {
                onAction(DeviceDetailAction.KEY_TEST)
            }
            DeviceDetailCard(
                iconRes = R.drawable.icon_helper,
                titleRes = R.string.str_device_connected_item4,
                enabled = !state.isDisconnecting,
                modifier = Modifier.weight(1f),
                compact = compact
            ) {
                onAction(DeviceDetailAction.HELP)
            }
        }
    }
}

@Composable
fun DeviceDetailBottomActions(
    state: DeviceConnectedDetailUiState,
    onFactoryReset: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean = false
) {
    // Returns without composing anything when neither row is shown, so no padding is reserved
    // either.
    if (!state.showFactoryReset && !state.showM12ProBattery) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                top = if (compact) 6.dp else 10.43.dp,
                bottom = if (compact) 8.dp else 30.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The battery line comes first, with 8 dp of space before the reset row when both are
        // shown.
        if (state.showM12ProBattery) {
            // A null level shows "--".
            val batteryText = state.m12ProBatteryLevelPercent?.let { "$it%" } ?: "--"
            // The level or "--" fills the string's format argument, so a level of 85 is passed as
            // "85%".
            DetailText(
                text = stringResource(R.string.device_detail_m12pro_battery, batteryText),
                fontSize = 13.91.sp
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        if (state.showFactoryReset) {
            Row(
                modifier = Modifier
                    .clickableFastDoubleMix(
                        enabled = !state.isDisconnecting,
                        onClick = onFactoryReset
                    )
                    .padding(horizontal = 12.dp, vertical = 4.17.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                com.allaria.lib_compose.custom.AppImage(
                    painter = painterResource(R.drawable.icon_restore_info),
                    modifier = Modifier.width(12.dp).height(10.dp)
                )
                Spacer(modifier = Modifier.width(4.17.dp))
                AppText(
                    text = stringResource(R.string.restore_factory_settings),
                    appCustomTextStyle.copy(
                        overrideStyle = TextStyle(fontSize = 13.91.sp),
                        color = color6E707B
                    )
                )
            }
        }
    }
}

/**
 * Card for one action. hasNewFirmware chooses between a plain title and a title with a badge, and
 * enabled is passed to the click modifier so disabled cards ignore taps.
 */
@Composable
fun DeviceDetailCard(
    iconRes: Int,
    titleRes: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    hasNewFirmware: Boolean? = null,
    onClick: () -> Unit
) {
    // Compact cards shrink the icon from 48 by 34.09 dp to 40 by 28.41 dp and tighten the title
    // and vertical padding.
    val iconSize = if (compact) 40.dp else 48.dp
    val iconHeight = if (compact) 28.41.dp else 34.09.dp
    val textTopPadding = if (compact) 6.dp else 10.dp
    // Clipping comes before the background so the white fill has rounded corners, and the padding
    // comes after the click modifier so the whole card, padding included, responds to taps.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(16.7.dp))
            .background(colorWhite)
            .clickableFastDoubleMix(enabled = enabled, onClick = onClick)
            .padding(
                top = if (compact) 12.dp else 26.78.dp,
                bottom = if (compact) 12.dp else 29.22.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        com.allaria.lib_compose.custom.AppImage(
            painter = painterResource(iconRes),
            modifier = Modifier
                .width(iconSize)
                .height(iconHeight)
        )
        // Null means no badge row at all. False keeps the row with an invisible badge, so the
        // title sits in the same place whether or not new firmware is available.
        if (hasNewFirmware != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 3.dp, top = textTopPadding, end = 3.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 19 dp spacer balances the 1.04 dp gap plus the 18 dp badge on the other
                // side, so the title stays roughly centered in the card.
                Spacer(modifier = Modifier.width(19.dp))
                AppText(
                    text = stringResource(titleRes),
                    appCustomTextStyle.copy(
                        modifier = Modifier.weight(1f, fill = false),
                        overrideStyle = TextStyle(fontSize = if (compact) 12.sp else 14.sp),
                        color = color414459,
                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                    )
                )
                Spacer(modifier = Modifier.width(1.04.dp))
                // With no new firmware the badge is still measured and takes its space but is
                // drawn at alpha 0, marked decorative and given no content description.
                com.allaria.lib_compose.custom.AppImage(
                    painter = painterResource(R.drawable.icon_firmware_update_logo),
                    modifier = Modifier.width(18.dp).height(10.dp),
                    alpha = if (hasNewFirmware) 1f else 0f,
                    decorative = !hasNewFirmware,
                    contentDescription = if (hasNewFirmware) {
                        stringResource(R.string.str_device_connected_item2)

                    } else {
                        null
                    }
                )
            }
        } else {
            // Cards without a hasNewFirmware value show only a centered title that fills the card
            // width.
            AppText(
                text = stringResource(titleRes),
                appCustomTextStyle.copy(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 3.dp, top = textTopPadding, end = 3.dp),
                    overrideStyle = TextStyle(fontSize = if (compact) 12.sp else 14.sp),
                    color = color414459,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                )
            )
        }
    }
}

/**
 * Shows one confirmation dialog chosen by state.dialog. Any value other than NONE and DISCONNECT
 * gets the factory reset title and message.
 */
@Composable
fun DeviceDetailConfirmation(
    state: DeviceConnectedDetailUiState,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    if (state.dialog == DeviceDetailDialog.NONE) return
    val isDisconnect = state.dialog == DeviceDetailDialog.DISCONNECT
    // The disconnect message passes state.deviceName as its format argument; the factory reset
    // message takes no arguments.
    DialogCommonConfirm(
        title = if (isDisconnect) stringResource(R.string.str_device_connect_detail_item1) else stringResource(R.string.restore_factory_settings),
        message = if (isDisconnect) stringResource(R.string.str_device_connect_detail_item2, state.deviceName) else stringResource(R.string.restore_factory_settings_tip),
        confirmText = stringResource(R.string.ok),
        cancelText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        onDismiss = onDismiss
    )
}

/**
 * Shared text style for detail lines: the caller's font size in color414459, used here for the
 * battery line.
 */
@Composable
fun DetailText(
    text: String,
    fontSize: TextUnit
) {
    AppText(
        text = text,
        appCustomTextStyle.copy(overrideStyle = TextStyle(fontSize = fontSize), color = color414459)
    )
}
