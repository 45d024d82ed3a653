/*
 * Draws three password screens (change, forget and set) in Compose, and all of them render through
 * one shared private page layout. Each public screen reads its UI state, builds an ordered list of
 * PasswordFieldModel entries and picks the title and notice resources, then passes the caller's
 * callbacks through unchanged. Nothing here holds state. Every keystroke, clear, visibility toggle
 * and submit goes back to the caller, and the UI only changes once the caller supplies a new
 * state. PasswordPage draws the title bar and a card of labelled inputs, and PasswordInput draws
 * each field with its clear and show/hide icons.
 */
package com.fenrotia.mobapad.newPro.compose.screen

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdChangeUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdForgetUiState
import com.fenrotia.mobapad.newPro.ui.viewmodel.PwdSetUiState
import com.allaria.lib_compose.theme.Color414459
import com.allaria.lib_compose.theme.Color6E707B
import com.allaria.lib_compose.theme.Color999999
import com.allaria.lib_compose.theme.ColorDDDBDD
import com.allaria.lib_compose.theme.ColorF7320B
import com.allaria.lib_compose.theme.ColorFE6E25
import com.allaria.lib_compose.theme.ColorRootBg
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * Shows three fields: old, new and confirm. The OK button's enabled flag comes straight from
 * state.isSubmitEnabled, so the state decides when submitting is allowed. isSubmitting only
 * controls the spinner and locks the inputs.
 */
@Composable
fun PwdChangeScreen(
    state: PwdChangeUiState,
    wideScreen: Boolean,
    onOldPasswordChanged: (String) -> Unit,
    onNewPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onToggleOldPassword: () -> Unit,
    onToggleNewPassword: () -> Unit,
    onToggleConfirmPassword: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    val submitting = state.isSubmitting
    // The other two screens enable OK whenever no submit is running; this screen delegates that
    // choice to the state.
    val submitEnabled = state.isSubmitEnabled
    PasswordPage(
        titleRes = R.string.str_pwd_title,
        wideScreen = wideScreen,
        submitting = submitting,
        submitEnabled = submitEnabled,
        fields = listOf(
            PasswordFieldModel(R.string.str_pwd_old, R.string.str_pwd_old_tip, state.oldPassword, state.showOldPassword, onOldPasswordChanged, onToggleOldPassword),
            PasswordFieldModel(R.string.str_pwd_new, R.string.str_pwd_new_tip, state.newPassword, state.showNewPassword, onNewPasswordChanged, onToggleNewPassword),
            PasswordFieldModel(R.string.str_pwd_sure, R.string.str_pwd_sure_tip, state.confirmPassword, state.showConfirmPassword, onConfirmPasswordChanged, onToggleConfirmPassword)
        ),
        onBack = onBack,
        onSubmit = onSubmit
    )
}

/**
 * Shows two fields: new and confirm. OK is enabled whenever isSubmitting is false, so it can be
 * tapped even with empty fields. Any checking happens in onSubmit.
 */
@Composable
fun PwdForgetScreen(
    state: PwdForgetUiState,
    wideScreen: Boolean,
    onNewPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onToggleNewPassword: () -> Unit,
    onToggleConfirmPassword: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    val submitting = state.isSubmitting
    val submitEnabled = !state.isSubmitting
    PasswordPage(
        titleRes = R.string.str_pwd_forget_item1,
        wideScreen = wideScreen,
        submitting = submitting,
        submitEnabled = submitEnabled,
        fields = listOf(
            PasswordFieldModel(R.string.str_pwd_forget_item2, R.string.str_pwd_set_2, state.newPassword, state.showNewPassword, onNewPasswordChanged, onToggleNewPassword),
            PasswordFieldModel(R.string.str_pwd_sure, R.string.str_pwd_set_5, state.confirmPassword, state.showConfirmPassword, onConfirmPasswordChanged, onToggleConfirmPassword)
        ),
        onBack = onBack,
        onSubmit = onSubmit
    )
}

/**
 * Same shape as the forget screen, but it also passes noticeRes, so a grey notice line appears
 * under the first field only.
 */
@Composable
fun PwdSetScreen(
    state: PwdSetUiState,
    wideScreen: Boolean,
    onNewPasswordChanged: (String) -> Unit,
    onConfirmPasswordChanged: (String) -> Unit,
    onToggleNewPassword: () -> Unit,
    onToggleConfirmPassword: () -> Unit,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    val submitting = state.isSubmitting
    val submitEnabled = !state.isSubmitting
    PasswordPage(
        titleRes = R.string.str_pwd_set_item1,
        wideScreen = wideScreen,
        submitting = submitting,
        submitEnabled = submitEnabled,
        fields = listOf(
            PasswordFieldModel(R.string.str_pwd_set_item2, R.string.str_pwd_new_tip, state.newPassword, state.showNewPassword, onNewPasswordChanged, onToggleNewPassword),
            PasswordFieldModel(R.string.str_pwd_sure, R.string.str_pwd_sure_tip, state.confirmPassword, state.showConfirmPassword, onConfirmPasswordChanged, onToggleConfirmPassword)
        ),
        noticeRes = R.string.str_pwd_set_2,
        onBack = onBack,
        onSubmit = onSubmit
    )
}

/**
 * The list order of fields is the on-screen order. The last field's keyboard Done action calls
 * onSubmit, and every input is disabled while submitting is true. With the default noticeRes of
 * null, no notice is drawn.
 */
@Composable
private fun PasswordPage(
    titleRes: Int,
    wideScreen: Boolean,
    submitting: Boolean,
    submitEnabled: Boolean,
    fields: List<PasswordFieldModel>,
    noticeRes: Int? = null,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    // background comes before imePadding, so the page colour still fills the area behind the
    // keyboard. imePadding comes before verticalScroll, so the scroll viewport shrinks by the
    // keyboard height and the card can be scrolled above it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorRootBg)
            .imePadding()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // leftRes is always set here, so the left slot shows the cancel text and never the back
        // icon. The right button shows a spinner while submitting and only accepts clicks when
        // submitEnabled is true.
        AccountPageTitleBar(
            titleRes = titleRes,
            leftRes = R.string.cancel,
            rightRes = R.string.ok,
            rightEnabled = submitEnabled,
            rightLoading = submitting,
            onLeftClick = onBack,
            onRightClick = onSubmit
        )
        Spacer(modifier = Modifier.height(15.3.dp))
        Column(
            modifier = Modifier
                .then(if (wideScreen) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth())
                .padding(horizontal = 8.dp)
                .clip(RoundedCornerShape(16.7.dp))
                .background(ColorWhite)
                .padding(start = 12.2.dp, top = 29.9.dp, end = 12.2.dp, bottom = 29.9.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spacer is added only when index > 0, so there is a gap between fields but none
            // above the first label. An empty list draws an empty card.
            fields.forEachIndexed { index, field ->
                if (index > 0) Spacer(modifier = Modifier.height(29.9.dp))
                Text(
                    text = stringResource(field.labelRes),
                    color = Color6E707B,
                    fontSize = 15.65.sp
                )
                Spacer(modifier = Modifier.height(6.6.dp))
                // isLast picks the IME action. With three fields, index 2 equals lastIndex and
                // gets Done, while indices 0 and 1 get Next.
                PasswordInput(
                    model = field,
                    enabled = !submitting,
                    isLast = index == fields.lastIndex,
                    onDone = onSubmit
                )
                // Requires both the first field and a non-null noticeRes, so only PwdSetScreen
                // shows the notice, placed directly under its first input.
                if (index == 0 && noticeRes != null) {
                    Spacer(modifier = Modifier.height(10.4.dp))
                    Text(
                        text = stringResource(noticeRes),
                        modifier = Modifier.padding(horizontal = 14.3.dp),
                        color = Color999999,
                        fontSize = 12.52.sp
                    )
                }
            }
        }
    }
}

/**
 * Stateless. The text and visibility come from the model, and every edit goes out through
 * model.onValueChange.
 */
@Composable
private fun PasswordInput(
    model: PasswordFieldModel,
    enabled: Boolean,
    isLast: Boolean,
    onDone: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.6.dp))
            .border(1.dp, ColorDDDBDD, RoundedCornerShape(6.6.dp))
            .padding(start = 14.3.dp, top = 12.2.dp, end = 5.2.dp, bottom = 12.2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text area all the row width the icons leave free. The Box stacks
        // the hint and the field in the same spot, so the hint works as a placeholder.
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.weight(1f)) {
            // The hint is drawn first and only while the value is empty, so it vanishes on the
            // first typed character.
            if (model.value.isEmpty()) {
                Text(
                    text = stringResource(model.hintRes),
                    color = Color999999,
                    fontSize = 14.6.sp
                )
            }
            val textStyle = TextStyle(
                color = Color414459,
                fontSize = 14.6.sp
            )
            val cursorBrush = SolidColor(ColorFE6E25)
            // When visible is true the text shows as typed; otherwise every character is masked.
            val transformation = if (model.visible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
            val keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next
            )
            // Done is ignored while the inputs are disabled, so the keyboard cannot start a second
            // submit. No onNext is given, so Next keeps Compose's default of moving focus to the
            // next field.
            val keyboardActions = KeyboardActions(onDone = { if (enabled) onDone() })
            BasicTextField(
                value = model.value,
                onValueChange = model.onValueChange,
                enabled = enabled,
                modifier = Modifier.fillMaxWidth(),
                textStyle = textStyle,
                cursorBrush = cursorBrush,
                singleLine = true,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = transformation
            )
        }
        // The clear icon appears only when there is text. It sends the empty string through the
        // same onValueChange, so the state sees it as an ordinary edit. size(32) comes before
        // clickableFastDoubleMix and padding(8), so the whole 32dp square is tappable and the icon
        // is drawn at 16dp.
        if (model.value.isNotEmpty()) {
            Icon(
                painter = painterResource(R.drawable.icon_close_edit),
                modifier = Modifier
                    .size(32.dp)
                    .clickableFastDoubleMix(
                        enabled = enabled,
                        onClick = { model.onValueChange("") }
                    )
                    .padding(8.dp),
                contentDescription = stringResource(R.string.cancel),
                tint = Color.Unspecified
            )
        }
        // Always shown. It draws icon_pwd_show while visible is true, else icon_pwd_hide, and a
        // tap calls onToggleVisibility, which must flip the state's flag.
        Icon(
            painter = painterResource(if (model.visible) R.drawable.icon_pwd_show else R.drawable.icon_pwd_hide),
            modifier = Modifier
                .size(32.dp)
                .clickableFastDoubleMix(
                    enabled = enabled,
                    onClick = model.onToggleVisibility
                )
                .padding(8.dp),
            contentDescription = null,
            tint = Color.Unspecified
        )
    }
}

/**
 * The left slot shows text when leftRes is given, else a back icon. The right button appears only
 * when rightRes is given. Both side boxes take weight(1f), so they stay equal in width and the
 * title stays centred even when one side is empty.
 */
@Composable
fun AccountPageTitleBar(
    titleRes: Int,
    leftRes: Int? = null,
    rightRes: Int? = null,
    rightEnabled: Boolean = false,
    rightLoading: Boolean = false,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The click area is the whole left half, including its padding, and is never disabled.
        Box(
            modifier = Modifier
                .weight(1f)
                .clickableFastDoubleMix(onClick = onLeftClick)
                .padding(horizontal = 19.dp, vertical = 9.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            if (leftRes != null) {
                Text(
                    text = stringResource(leftRes),
                    color = Color414459,
                    fontSize = 16.sp
                )
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_back_normal),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
            }
        }
        Text(
            text = stringResource(titleRes),
            color = Color414459,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 12.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // When rightRes is null this Box stays empty but keeps its weight, which preserves the
            // title's centring.
            if (rightRes != null) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(7.dp))
                        .background(
                            if (rightEnabled) {
                                Brush.horizontalGradient(
                                    listOf(
                                        ColorFE6E25,
                                        ColorF7320B
                                    )
                                )
                            } else {
                                Brush.linearGradient(listOf(ColorDDDBDD, ColorDDDBDD))
                            }
                        )
                        .clickableFastDoubleMix(enabled = rightEnabled, onClick = onRightClick)
                        .padding(horizontal = 11.dp, vertical = 3.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // While rightLoading is true, an 18dp spinner replaces the label. Whether a
                    // tap still works depends only on rightEnabled, which PwdChangeScreen takes
                    // from its state rather than from isSubmitting.
                    if (rightLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            color = ColorWhite,
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text(
                            text = stringResource(rightRes),
                            color = ColorWhite,
                            fontSize = 16.sp
                        )
                    }
                }
            }
        }
    }
}
