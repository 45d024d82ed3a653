/*
 * Compose screens for account security tasks: changing the bound phone or email, and a two-step
 * account log-off made of an intro page and a verification page. None of these screens keeps state
 * of its own. Every value comes from the passed UI state objects, and every user action goes back
 * to the caller through callbacks, so the caller owns all state changes and the order of steps.
 * ContactChangeScreen reuses AccountVerificationScreen by converting its state. The two log-off
 * screens build their own layout and share GradientActionButton and the same width rule.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationFlow
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.ContactChangeUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.UserLogOffUiState
import com.allaria.lib_compose.theme.Color414459
import com.allaria.lib_compose.theme.ColorDDDBDD
import com.allaria.lib_compose.theme.ColorF7320B
import com.allaria.lib_compose.theme.ColorFE6E25
import com.allaria.lib_compose.theme.ColorRootBg
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.theme.Color979797
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * Phone and email contact changes share one screen; isPhone chooses the title and tip strings, so
 * isPhone = false shows title21 and the email tip. The confirm label is always R.string.ok, and
 * all callbacks pass through unchanged.
 */
@Composable
fun ContactChangeScreen(
    state: ContactChangeUiState,
    isWide: Boolean,
    onIdentifierChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSendCode: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    // A new AccountVerificationUiState is built on each recomposition from the matching
    // ContactChangeUiState fields, with flow fixed to CHANGE_CONTACT. Any field not listed here
    // keeps its default value.
    AccountVerificationScreen(
        state = AccountVerificationUiState(
            initialized = state.initialized,
            flow = AccountVerificationFlow.CHANGE_CONTACT,
            isPhone = state.isPhone,
            identifier = state.identifier,
            code = state.code,
            countdownSeconds = state.countdownSeconds,
            isSendingCode = state.isSendingCode,
            isSubmitting = state.isSubmitting
        ),
        wide = isWide,
        titleRes = if (state.isPhone) R.string.str_user_phone_change_title2 else R.string.str_user_phone_change_title21,
        itemRes = if (state.isPhone) R.string.str_change_phone_tip else R.string.str_change_email_tip,
        nextTextRes = R.string.ok,
        onIdentifierChanged = onIdentifierChanged,
        onCodeChanged = onCodeChanged,
        onSendCode = onSendCode,
        onBack = onBack,
        onSubmit = onSubmit
    )
}

/**
 * Rounded action button. enabled controls both the fill and whether taps are handled. loading only
 * swaps the label for a spinner, so while loading, taps still follow enabled. The caller's
 * modifier is applied before the clip, so the size and alignment the caller sets sit outside the
 * rounded shape.
 */
@Composable
fun GradientActionButton(
    text: String,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.6.dp))
            .background(
                if (enabled) {
                    // The enabled fill is a left-to-right gradient between the two orange theme
                    // colors.
                    Brush.horizontalGradient(listOf(ColorFE6E25, ColorF7320B))
                } else {
                    // Two stops of the same gray give a flat fill while keeping the Brush type
                    // that background expects in both branches.
                    Brush.horizontalGradient(listOf(ColorDDDBDD, ColorDDDBDD))
                }
            )
            .clickableFastDoubleMix(enabled = enabled, onClick = onClick)
            .padding(PaddingValues(horizontal = 38.3.dp, vertical = 11.1.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The 18dp spinner keeps the button close to the text height, so its size changes little
        // when loading starts or stops.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.height(18.dp),
                color = ColorWhite,
                strokeWidth = 2.dp
            )
        } else {
            Text(
                text = text,
                color = ColorWhite,
                fontSize = 16.sp
            )
        }
    }
}

/**
 * Static intro page for log-off. It takes no state, and its button is always enabled, so
 * onContinue fires on any tap. The caller decides what follows, such as opening
 * AccountLogOffVerificationScreen.
 */
@Composable
fun AccountLogOffScreen(
    isWide: Boolean,
    onBack: () -> Unit,
    onContinue: () -> Unit
) {
    // The outer column fills the screen and scrolls, so the fixed-size texts and card stay
    // reachable on short or landscape screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorRootBg)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AccountPageTitleBar(titleRes = R.string.str_user_log_off_item1, onLeftClick = onBack)
        // On wide layouts the content is capped at 560dp and centered by the parent's
        // CenterHorizontally; otherwise it takes the full width. Padding is applied after the
        // width choice, so it sits inside the 560dp cap.
        Column(
            modifier = Modifier
                .then(if (isWide) Modifier.widthIn(max = 560.dp) else Modifier.fillMaxWidth())
                .padding(horizontal = 20.dp, vertical = 34.8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.str_user_log_off_item1),
                color = Color414459,
                fontSize = 20.2.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(9.7.dp))
            Text(
                text = stringResource(R.string.str_user_log_off_item2),
                color = Color979797,
                fontSize = 12.5.sp
            )
            Spacer(Modifier.height(24.3.dp))
            // The white rounded card holds the two explanation texts. The clip comes before the
            // background, so the white fill follows the 16.7dp corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.7.dp))
                    .background(ColorWhite)
                    .padding(horizontal = 12.2.dp, vertical = 20.9.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.str_user_log_off_item3),
                    color = Color414459,
                    fontSize = 13.9.sp
                )
                Spacer(Modifier.height(13.6.dp))
                Text(
                    text = stringResource(R.string.str_user_log_off_item4),
                    color = Color414459,
                    fontSize = 13.9.sp
                )
            }
            Spacer(Modifier.height(62.6.dp))
            // The inner column aligns children to Start, so align(CenterHorizontally) is what
            // centers this single button.
            GradientActionButton(
                text = stringResource(R.string.str_user_log_off_item5),
                enabled = true,
                loading = false,
                onClick = onContinue,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }
    }
}

/**
 * Verification step of log-off, with the account identifier and a code input. Both fields lock
 * while isSubmitting is true. The confirm button's enabled state comes straight from
 * state.isSubmitEnabled, which is defined in UserLogOffUiState.
 */
@Composable
fun AccountLogOffVerificationScreen(
    state: UserLogOffUiState,
    isWide: Boolean,
    onIdentifierChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSendCode: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    // imePadding comes before verticalScroll, so the scroll area shrinks above the soft keyboard
    // and the focused field can still be scrolled into view.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorRootBg)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AccountPageTitleBar(titleRes = R.string.str_user_log_off_item1, onLeftClick = onBack)
        Column(
            modifier = Modifier
                .then(if (isWide) Modifier.widthIn(max = 560.dp) else Modifier.fillMaxWidth())
                .padding(horizontal = 20.dp, vertical = 34.8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.str_user_log_off2_item1),
                color = Color414459,
                fontSize = 20.2.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(9.7.dp))
            Text(
                text = stringResource(R.string.str_user_log_off2_item2),
                color = Color414459,
                fontSize = 12.5.sp
            )
            Spacer(Modifier.height(24.3.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.7.dp))
                    .background(ColorWhite)
                    .padding(horizontal = 12.2.dp, vertical = 20.9.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // isPhone chooses both the label and the keyboard type, so an email account gets
                // the email keyboard and the alternate label.
                VerificationInput(
                    value = state.identifier,
                    labelRes = if (state.isPhone) R.string.str_user_log_off2_item3 else R.string.str_user_log_off2_item31,
                    keyboardType = if (state.isPhone) KeyboardType.Phone else KeyboardType.Email,
                    enabled = !state.isSubmitting,
                    onValueChanged = onIdentifierChanged
                )
                Spacer(Modifier.height(20.9.dp))
                // Only the code field gets the countdown, the sending flag and onSendCode. onDone
                // is wired to onSubmit, so the keyboard's done action calls the same callback as
                // the confirm button.
                VerificationInput(
                    value = state.code,
                    labelRes = R.string.str_register_item2,
                    keyboardType = KeyboardType.Number,
                    enabled = !state.isSubmitting,
                    countdownSeconds = state.countdownSeconds,
                    isSending = state.isSendingCode,
                    onValueChanged = onCodeChanged,
                    onSendCode = onSendCode,
                    onDone = onSubmit
                )
            }
            Spacer(Modifier.height(62.6.dp))
            // While isSubmitting is true, the button shows a spinner and both inputs above are
            // disabled.
            GradientActionButton(
                text = stringResource(R.string.str_confirm),
                enabled = state.isSubmitEnabled,
                loading = state.isSubmitting,
                onClick = onSubmit,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(12.5.dp))
            // state.nickname is inserted as the format argument of the string resource. The text
            // fills the width so TextAlign.Center centers it under the button.
            Text(
                text = stringResource(R.string.str_user_log_off3_item2, state.nickname),
                modifier = Modifier.fillMaxWidth(),
                color = Color414459,
                fontSize = 12.5.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(10.4.dp))
            Text(
                text = stringResource(R.string.str_user_log_off3_item3),
                modifier = Modifier.fillMaxWidth(),
                color = Color979797,
                fontSize = 12.5.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
