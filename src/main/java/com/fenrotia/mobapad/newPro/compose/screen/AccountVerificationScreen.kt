/*
 * Shows a two-field verification form, with an identifier that is either a phone number or an
 * email plus a code, under a title bar with cancel and next actions. AccountVerificationScreen
 * reads every value from an AccountVerificationUiState and passes each edit and tap back through
 * callbacks; the only state it keeps is the scroll position. VerificationInput draws one bordered
 * field with a placeholder, a clear icon and an optional send-code button. The identifier field
 * gets no onDone, so its keyboard shows Next. The code field gets onSubmit, so pressing Done there
 * does the same as the title bar's right action.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.AccountVerificationUiState
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorA1A0A0
import com.allaria.lib_compose.theme.colorDDDBDD
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

@Composable
fun AccountVerificationScreen(
    state: AccountVerificationUiState,
    wide: Boolean,
    @StringRes titleRes: Int? = null,
    @StringRes itemRes: Int? = null,
    @StringRes nextTextRes: Int = R.string.str_next,
    onIdentifierChanged: (String) -> Unit,
    onCodeChanged: (String) -> Unit,
    onSendCode: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    // A given titleRes or itemRes always wins; when it is null, the choice follows state.isPhone.
    // For example, with isPhone true and titleRes null, the title is str_user_phone_change_title1.
    val resolvedTitleRes = titleRes
        ?: if (state.isPhone) R.string.str_user_phone_change_title1 else R.string.str_user_phone_change_title11
    val resolvedItemRes = itemRes
        ?: if (state.isPhone) R.string.str_user_phone_change_item1 else R.string.str_user_phone_change_item12

    // imePadding comes before verticalScroll, so the scroll viewport is reduced by the keyboard
    // inset and the lower code field can still be scrolled into view while the keyboard is open.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorRootBg)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The right action is enabled only by state.isNextEnabled and shows loading while
        // state.isSubmitting is true. Cancel and next both call the caller's callbacks directly.
        AccountPageTitleBar(
            titleRes = resolvedTitleRes,
            leftRes = R.string.cancel,
            rightRes = nextTextRes,
            rightEnabled = state.isNextEnabled,
            rightLoading = state.isSubmitting,
            onLeftClick = onBack,
            onRightClick = onSubmit
        )

        Spacer(modifier = Modifier.height(24.3.dp))

        // When wide is true, the card is capped at 480dp and centred by the parent's
        // CenterHorizontally; otherwise it fills the width. The padding before clip is an outer
        // margin, and the padding after background insets the content inside the white card.
        Column(
            modifier = (if (wide) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth())
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(16.7.dp))
                .background(color = colorWhite)
                .padding(horizontal = 12.2.dp, vertical = 20.9.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both fields are disabled while state.isSubmitting is true, so their values cannot
            // change during a submit. The keyboard type switches between Phone and Email with
            // state.isPhone.
            VerificationInput(
                value = state.identifier,
                labelRes = resolvedItemRes,
                keyboardType = if (state.isPhone) KeyboardType.Phone else KeyboardType.Email,
                enabled = !state.isSubmitting,
                onValueChanged = onIdentifierChanged
            )

            Spacer(modifier = Modifier.height(20.9.dp))

            // Only this field receives countdownSeconds and onSendCode, so only it shows the
            // send-code button.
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
    }
}

/**
 * Lays out one single-line field in a bordered row. The placeholder and the clear icon depend only
 * on whether value is empty. The send button appears only when both onSendCode and
 * countdownSeconds are non-null.
 */
@Composable
fun VerificationInput(
    value: String,
    @StringRes labelRes: Int,
    keyboardType: KeyboardType,
    enabled: Boolean,
    countdownSeconds: Int? = null,
    isSending: Boolean = false,
    onValueChanged: (String) -> Unit,
    onSendCode: (() -> Unit)? = null,
    onDone: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.6.dp))
            .border(width = 1.dp, color = colorA1A0A0, shape = RoundedCornerShape(6.6.dp))
            .padding(start = 8.7.dp, top = 12.2.dp, end = 5.2.dp, bottom = 12.2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text area whatever width is left after the clear icon and the send
        // button.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The placeholder sits under the text field in the same Box and is drawn only while
            // value is empty, so it disappears with the first typed character.
            if (value.isEmpty()) {
                Text(
                    text = stringResource(labelRes),
                    color = color999999,
                    fontSize = 14.6.sp
                )
            }
            // ImeAction is Done only when onDone is supplied. KeyboardActions defines only onDone,
            // so the Next action keeps its default behaviour.
            BasicTextField(
                value = value,
                onValueChange = onValueChanged,
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                singleLine = true,
                textStyle = TextStyle(color = color414459, fontSize = 14.6.sp),
                cursorBrush = SolidColor(color414459),
                keyboardOptions = KeyboardOptions(
                    keyboardType = keyboardType,
                    imeAction = if (onDone == null) ImeAction.Next else ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onDone?.invoke() }
                )
            )
        }

        // The clear icon calls onValueChanged with an empty string, leaving the reset to the
        // caller's state. Its 32dp touch area has 8dp padding applied after the clickable, which
        // leaves a 16dp drawn icon. It is disabled together with the field.
        if (value.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.icon_close_edit),
                contentDescription = stringResource(R.string.cancel),
                modifier = Modifier
                    .size(32.dp)
                    .clickableFastDoubleMix(enabled = enabled) {
                        onValueChanged("")
                    }
                    .padding(8.dp),
                tint = Color.Unspecified
            )
        }

        // A null countdownSeconds hides the button entirely, even when onSendCode is given.
        if (onSendCode != null && countdownSeconds != null) {
            // For example, countdownSeconds 30 shows str_register_item31 formatted with 30 and
            // keeps the button disabled. A value of 0 shows str_register_item3 and enables the
            // button unless a send is in progress or the field is disabled.
            val isCountingDown = countdownSeconds > 0
            val labelText = if (isCountingDown) {
                stringResource(R.string.str_register_item31, countdownSeconds)
            } else {
                stringResource(R.string.str_register_item3)
            }

            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .clip(RoundedCornerShape(6.6.dp))
                    .background(colorDDDBDD)
                    .clickableFastDoubleMix(
                        // Sending is only possible once the countdown has reached exactly zero
                        enabled = enabled && countdownSeconds == 0 && !isSending,
                        onClick = onSendCode
                    )
                    .padding(horizontal = 8.3.dp, vertical = 7.7.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = labelText,
                    color = if (isCountingDown || isSending) colorWhite else color414459,
                    fontSize = 12.52.sp
                )
            }
        }
    }
}
