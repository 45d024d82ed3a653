/*
 * Renders an account information page in Jetpack Compose from an AccountInfoUiState: a title bar
 * above a white rounded card of rows separated by thin dividers. AccountInfoScreen lays out the
 * page and passes state fields into AvatarRow and AccountInfoRow, which share the EntryArrow
 * indicator, while AccountDivider draws the separators. Only the avatar row receives a click
 * callback here; the other rows only display a label, a value and an optional arrow. The avatar
 * loads asynchronously with Coil, except in inspection mode, where a bundled logo is drawn
 * instead.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountInfoUiState
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorLineCCCEDB
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

@Composable
fun AccountInfoScreen(
    state: AccountInfoUiState,
    isWide: Boolean,
    onBack: () -> Unit,
    onChooseAvatar: () -> Unit,
) {
    // Fills the screen and scrolls vertically, so the whole card stays reachable when the screen
    // is shorter than its content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorRootBg)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AccountPageTitleBar(titleRes = R.string.str_account_info_title, onLeftClick = onBack)
        Spacer(Modifier.height(17.4.dp))
        // On wide layouts the card is capped at 480dp and centred by the parent's
        // CenterHorizontally; otherwise it fills the width. Padding comes before clip so the
        // margin lies outside the rounded shape, and clip comes before background so the white
        // fill follows the corners.
        Column(
            modifier = Modifier
                .then(if (isWide) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth())
                .padding(horizontal = 11.1.dp)
                .clip(RoundedCornerShape(16.7.dp))
                .background(colorWhite),
            horizontalAlignment = Alignment.Start,
        ) {
            AvatarRow(avatarPath = state.avatarPath, onClick = onChooseAvatar)
            AccountDivider()
            AccountInfoRow(R.string.str_account_info_nickname, state.nickname)
            AccountDivider()
            // The label depends only on whether the account text contains '@': any account with
            // that character gets phone_number2, any other account gets phone_number.
            AccountInfoRow(
                label = if (state.account.contains('@')) R.string.str_account_info_phone_number2 else R.string.str_account_info_phone_number,
                value = state.account,
                showEntry = true,
            )
            AccountDivider()
            // The real password is never shown: hasPassword true shows a fixed six asterisks, and
            // false shows the not-set string, which is non-blank and so is drawn in the darker
            // colour.
            AccountInfoRow(
                label = R.string.str_account_info_login_pwd,
                value = if (state.hasPassword) "******" else stringResource(R.string.str_account_info_login_pwd_not_set),
                showEntry = true,
            )
            AccountDivider()
            // The only row built without the entry arrow.
            AccountInfoRow(R.string.str_account_info_account_id, state.userId, showEntry = false)
            AccountDivider()
            // The empty value makes the value text blank, so the row shows just its label and
            // arrow.
            AccountInfoRow(R.string.str_account_info_unsubscribe, "", showEntry = true)
        }
    }
}

@Composable
fun AvatarRow(avatarPath: String?, onClick: () -> Unit) {
    val avatarSize = 35.1.dp
    val inspection = LocalInspectionMode.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastDoubleMix(onClick = onClick)
            .padding(17.4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(avatarSize)
                .clip(CircleShape)
                .background(colorRootBg),
            contentAlignment = Alignment.Center,
        ) {
            // In preview/inspection mode show a static logo instead of loading the avatar
            if (inspection) {
                Image(
                    painter = painterResource(id = R.drawable.icon_logo_new),
                    contentDescription = null,
                    modifier = Modifier.size(avatarSize).clip(CircleShape),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // A null avatarPath makes the placeholder drawable itself the model. The
                // placeholder painter shows while loading, and icon_log_user_img shows if the load
                // fails.
                AsyncImage(
                    model = avatarPath ?: R.drawable.ps_image_placeholder,
                    contentDescription = null,
                    modifier = Modifier.size(avatarSize).clip(CircleShape),
                    placeholder = painterResource(id = R.drawable.ps_image_placeholder),
                    error = painterResource(id = R.drawable.icon_log_user_img),
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The weighted spacer takes all free width, pushing the arrow to the end edge.
        Spacer(Modifier.weight(1f))
        EntryArrow()
    }
}

@Composable
fun AccountInfoRow(label: Int, value: String, showEntry: Boolean = true) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(17.4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(label), color = color414459, fontSize = 14.6.sp)
        // Takes all width left after the label, and aligns its text to the end, keeping any arrow
        // at the far edge. A blank value, empty or whitespace only, is drawn in color999999.
        Text(
            text = value,
            color = if (value.isBlank()) color999999 else color414459,
            fontSize = 14.6.sp,
            textAlign = TextAlign.End,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 10.4.dp),
        )
        if (showEntry) {
            EntryArrow()
        }
    }
}

@Composable
fun AccountDivider() {
    // Padding is applied before height and background, so the 0.5dp line is inset 17.4dp on each
    // side, matching the rows' padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 17.4.dp)
            .height(0.5.dp)
            .background(colorLineCCCEDB)
    )
}

@Composable
fun EntryArrow() {
    // Color.Unspecified keeps the mipmap's own colours rather than tinting the icon with the
    // current content colour.
    Icon(
        painter = painterResource(id = R.mipmap.ic_entry),
        contentDescription = null,
        modifier = Modifier.size(width = 7.3.dp, height = 10.8.dp),
        tint = Color.Unspecified,
    )
}
