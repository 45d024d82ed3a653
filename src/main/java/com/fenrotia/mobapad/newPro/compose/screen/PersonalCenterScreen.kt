/*
 * Renders the personal-center page from a PersonalCenterUiState and forwards every tap to
 * caller-supplied callbacks, holding no state of its own beyond a scroll position.
 * PersonalCenterScreen picks among three bodies: the info card, a load-failure message with retry,
 * or a centred spinner. PersonalCenterContent builds the card from AvatarRow and four
 * PersonalCenterInfoRow entries, and LogoutButton sits below in every state. The layout adapts
 * only through the isWide flag, which changes the column's maximum width and side padding.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.PersonalCenterUiState
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * Picks the body from state.hasUserInfo first and state.loadFailed second, so user info that is
 * already present stays visible even when loadFailed is also true.
 */
@Composable
fun PersonalCenterScreen(
    state: PersonalCenterUiState,
    isWide: Boolean,
    onNicknameClick: () -> Unit,
    onAccountClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onAccountLogOffClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorRootBg),
        contentAlignment = Alignment.TopCenter,
    ) {
        // widthIn caps the column at 560 dp when wide or 480 dp otherwise, and the outer Box's
        // TopCenter alignment centres the capped column on larger screens; side padding is 24 dp
        // or 11.1 dp.
        Column(
            modifier = Modifier
                .widthIn(max = if (isWide) 560.dp else 480.dp)
                .fillMaxSize()
                .padding(horizontal = if (isWide) 24.dp else 11.1.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives this Box all height left after LogoutButton is measured, which pins
            // the button to the bottom however short or tall the body is.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // When user info exists the card is shown whether or not a load is running or has
                // failed.
                if (state.hasUserInfo) {
                    PersonalCenterContent(
                        state = state,
                        onNicknameClick = onNicknameClick,
                        onAccountClick = onAccountClick,
                        onPasswordClick = onPasswordClick,
                        onAccountLogOffClick = onAccountLogOffClick,
                    )
                } else if (state.loadFailed) {
                    // Reached only when there is no user info and loadFailed is set; the retry
                    // block is centred in the weighted Box.
                    PersonalCenterLoadFailed(
                        modifier = Modifier.align(Alignment.Center),
                        onRetryClick = onRetryClick,
                    )
                } else {
                    // Fallback for no user info and no failure, which covers the first load.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(28.dp),
                        color = colorFE6E25,
                        strokeWidth = 2.dp,
                    )
                }
                // Drawn after the card, so this small 20 dp spinner overlays the card's top edge
                // while a refresh runs with data already on screen.
                if (state.hasUserInfo && state.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 6.dp)
                            .size(20.dp),
                        color = colorFE6E25,
                        strokeWidth = 2.dp,
                    )
                }
            }
            // Present in every state; hasUserInfo decides both whether it is clickable and whether
            // its text is dark or grey.
            LogoutButton(state.hasUserInfo, onLogoutClick)
        }
    }
}

@Composable
fun PersonalCenterContent(
    state: PersonalCenterUiState,
    onNicknameClick: () -> Unit,
    onAccountClick: () -> Unit,
    onPasswordClick: () -> Unit,
    onAccountLogOffClick: () -> Unit,
) {
    // verticalScroll lets the card scroll inside the weighted Box when the rows do not fit, while
    // the logout button stays outside the scroll area.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(top = 17.4.dp,  bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 卡片：头像 + 4 行信息
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorWhite,
                    shape = RoundedCornerShape(16.7.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The avatar row takes no state and no click handler, so it always shows the same
            // static icon.
            AvatarRow()
            PersonalCenterInfoRow(
                label = stringResource(R.string.str_account_info_nickname),
                value = state.nickname,
                onClick = onNicknameClick,
            )
            // The label switches on isDomesticAccount while the value is accountDisplay in both
            // cases, so only the caption changes.
            PersonalCenterInfoRow(
                label = stringResource(
                    if (state.isDomesticAccount) R.string.str_account_info_phone_number
                    else R.string.str_account_info_phone_number2
                ),
                value = state.accountDisplay,
                onClick = onAccountClick,
            )
            // Shows nothing on the right when a password exists, and the "not set" text otherwise;
            // the row stays clickable in both cases.
            PersonalCenterInfoRow(
                label = stringResource(R.string.str_account_info_login_pwd),
                value = if (state.hasPassword) {
                    ""
                } else {
                    stringResource(R.string.str_account_info_login_pwd_not_set)
                },
                onClick = onPasswordClick,
            )
            // Value is always empty, so the row shows only its label and the trailing arrow.
            PersonalCenterInfoRow(
                label = stringResource(R.string.str_account_info_unsubscribe),
                value = "",
                onClick = onAccountLogOffClick,
            )
        }
    }
}

@Composable
fun AvatarRow() {
    // The 17.4 dp padding on all sides matches the info rows below, which keeps the avatar aligned
    // with their labels.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(17.4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 头像圆: 35.1 dp，渐变 #F7320B → #FE6E25
        Box(
            modifier = Modifier
                .size(35.1.dp)
                .then(
                    Modifier.background(
                        brush = Brush.horizontalGradient(listOf(colorF7320B, colorFE6E25)),
                        shape = CircleShape
                    )
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The 26.1 by 21.2 dp icon is smaller than the 35.1 dp circle, so the gradient shows
            // around it.
            Image(
                painter = painterResource(R.drawable.icon_log_user_img),
                contentDescription = null,
                modifier = Modifier
                    .width(26.1.dp)
                    .height(21.2.dp),
            )
        }
    }
}

@Composable
fun PersonalCenterInfoRow(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    // The click modifier comes before padding, so the 17.4 dp padding area also accepts taps and
    // the whole row width is the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableFastDoubleMix(onClick = onClick)
            .padding(17.4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label has no weight, so Row measures it first and it keeps its full single-line
        // width.
        Text(
            text = label,
            color = color999999,
            fontSize = 14.6.sp,
            maxLines = 1,
        )
        Spacer(Modifier.width(10.4.dp))
        // weight(1f) gives the value whatever width the label, spacers and arrow leave; End
        // alignment puts it against the arrow, and a long nickname is cut with an ellipsis on one
        // line.
        Text(
            text = value,
            modifier = Modifier.weight(1f),
            color = color414459,
            fontSize = 14.6.sp,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(Modifier.width(7.7.dp))
        // The arrow is drawn even when value is empty, which marks every row as tappable.
        Image(
            painter = painterResource(R.mipmap.ic_entry),
            contentDescription = null,
            modifier = Modifier
                .width(7.3.dp)
                .height(10.8.dp),
        )
    }
}

@Composable
fun PersonalCenterLoadFailed(
    modifier: Modifier,
    onRetryClick: () -> Unit,
) {
    // The caller passes Modifier.align(Alignment.Center), so this column is placed in the middle
    // of the screen's weighted Box.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.str_net_error),
            color = color6E707B,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(12.dp))
        // The border comes before the click modifier and the padding after it, so the 24 by 8 dp
        // padding lies inside both the outline and the touch area.
        Text(
            text = stringResource(R.string.str_reload),
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = color6E707B,
                    shape = RoundedCornerShape(6.6.dp),
                )
                .clickableFastDoubleMix(onClick = onRetryClick)
                .padding(horizontal = 24.dp, vertical = 8.dp),
            color = color414459,
            fontSize = 14.sp,
        )
    }
}

@Composable
fun LogoutButton(hasUserInfo: Boolean, onLogoutClick: () -> Unit) {
    // The outer vertical padding is applied before the border and click modifier, so the 16 dp top
    // and 52.2 dp bottom space lies outside the outline and does not respond to taps; with
    // hasUserInfo false the button is disabled and greyed.
    Text(
        text = stringResource(R.string.str_personal_center_item1),
        modifier = Modifier
            .padding(top = 16.dp,bottom = 52.2.dp)
            .border(
                width = 1.dp,
                color = color6E707B,
                shape = RoundedCornerShape(6.6.dp),
            )
            .clickableFastDoubleMix(enabled = hasUserInfo, onClick = onLogoutClick)
            .padding(horizontal = 43.8.dp, vertical = 6.3.dp),
        color = if (hasUserInfo) color414459 else color999999,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}
