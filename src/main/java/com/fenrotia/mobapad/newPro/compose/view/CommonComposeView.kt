/*
 * Provides shared Compose controls: a checkbox row whose label carries two tappable link spans,
 * two buttons that share one size and shape but differ in fill, and a text field row built on
 * AppTextField. In the checkbox, the label stores its text layout in remembered state. Its pointer
 * handler reads that layout to turn a tap position into a character offset, then into the link
 * annotation at that offset. In the text field, the caller owns the text state and the password
 * mode, and this code only reports changes through callbacks.
 */
package com.fenrotia.mobapad.newPro.compose.view

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.ui.web.WebViewActivity
import com.allaria.lib_compose.bean.FilterResult
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.AppTextField
import com.allaria.lib_compose.custom.CustomCheckbox
import com.allaria.lib_compose.custom.CustomTextFieldDefaults
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorBDBDBD
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCornerColor

/**
 * Tapping anywhere on the row sends the negated checked value to onCheckedChange. A tap that lands
 * on either link span consumes the down event and opens that link's URL in WebViewActivity.
 */
@Composable
fun AgreementCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    size: Dp = 14.dp,
) {
    val context = LocalContext.current
    // Stays null until the label's first onTextLayout call. Until then taps are ignored because
    // there is no layout to map a position to an offset. It is remembered so the layout survives
    // recomposition.
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }

    // The string is built as plain text, then the AGREEMENT span, then plain text, then the
    // PRIVACY span. Each withStyle sits inside its annotation, so the orange span and the tappable
    // range cover exactly the same characters.
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.str_register_item7))
        // This tag must match the "AGREEMENT" branch in the tap handler's when, or the tap opens
        // nothing. The annotation's item is the URL passed to the web page.
        pushStringAnnotation("AGREEMENT", HttpApi.getUserAgreementUrl())
        withStyle(
            SpanStyle(
                color = colorFE6E25,
                fontWeight = FontWeight.Normal,
            )
        ) {
            append(stringResource(R.string.str_register_item8))
        }
        // Closes the agreement annotation so the plain text that follows is not tappable. Without
        // it, the privacy annotation would be nested inside the agreement one.
        pop()
        append(stringResource(R.string.str_register_item9))
        // This tag must likewise match the "PRIVACY" branch in the tap handler.
        pushStringAnnotation("PRIVACY", HttpApi.getPrivacyPolicyUrl())
        withStyle(
            SpanStyle(
                color = colorFE6E25,
                fontWeight = FontWeight.Normal,
            )
        ) {
            append(stringResource(R.string.str_register_item10))
        }
        pop()
    }
    // Passing this source with indication = null makes the row toggle without a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The inner CustomCheckbox is disabled with an empty callback, so this toggleable row is the
    // only place that reports changes.
    Row(
        modifier =
            Modifier
                .wrapContentWidth()
                .toggleable(
                    value = checked,
                    interactionSource = interactionSource,
                    indication = null,
                    role = Role.Checkbox,
                    onValueChange = onCheckedChange,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Toggling is handled by the surrounding row
        CustomCheckbox(
            checked = checked,
            onCheckedChange = {

            },
            size = size,
            enabled = false,
            iconColor = colorWhite,
            uncheckedBorderColor = colorBDBDBD,
            cornerRadius = 3.dp,
        )
        // Puts 10dp between the box and the label.
        Spacer(modifier = Modifier.width(10.dp))
        AppText(
            text = annotatedText,
            style = appCustomTextStyle.copy(
                color = color6E707B,
                role = EnumTypographyRole.Label,
                size = EnumTypographySize.Medium,
                modifier = Modifier
                    .wrapContentSize()
                    .pointerInput(annotatedText) {
                        // Opens the tapped agreement or privacy link in a web page
                        while (true) {
                            // Each loop pass handles one gesture: wait for a down, map it to a
                            // link, and then wait for the matching up. An early return from this
                            // scope skips the wait for up and starts the next pass at
                            // awaitFirstDown.
                            awaitPointerEventScope {
                                val down = awaitFirstDown()
                                val layout = layoutResult.value ?: return@awaitPointerEventScope
                                val position = down.position
                                // Converts the tap's pixel position into the index of the closest
                                // character in annotatedText.
                                val offset = layout.getOffsetForPosition(position)
                                // A collapsed range at the offset returns only annotations that
                                // cover that character. The two spans never overlap, so
                                // firstOrNull picks at most one link. A tap on plain text returns
                                // here without consuming the event.
                                val range = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                                    ?: return@awaitPointerEventScope

                                // Only a tap on a link reaches this block, and only that tap is
                                // consumed.
                                range.let { stringAnnotation ->
                                    down.consume()
                                    val url = stringAnnotation.item
                                    val tag = stringAnnotation.tag
                                    // Uses the link's own label resource as the page title. For
                                    // example, a tap inside the PRIVACY span opens its URL titled
                                    // with str_register_item10. Any other tag maps to 0, and then
                                    // no page opens.
                                    val titleRes = when (tag) {
                                        "AGREEMENT" -> R.string.str_register_item8
                                        "PRIVACY" -> R.string.str_register_item10
                                        else -> 0
                                    }
                                    if (titleRes != 0) {
                                        // Starts the web page from the composition's context, with
                                        // the resolved title and the annotation's URL.
                                        WebViewActivity.start(
                                            context,
                                            context.getString(titleRes),
                                            url
                                        )
                                    }
                                }

                                // consume up
                                waitForUpOrCancellation()
                            }
                        }
                    },
                onTextLayout = { layoutResult.value = it },
            ),
        )
    }
}

/**
 * Fills the given fraction of the parent's maximum width. With the default 0.55 and a 360dp
 * parent, the button is 198dp wide. It has a white fill and dark centered text.
 */
@Composable
fun CommonWhiteButton(fraction: Float = 0.55f, text: String, onClick: () -> Unit) {
    AppButton(
        text = text,
        onClick = {
            onClick.invoke()
        },
        modifier = Modifier.fillMaxWidth(fraction),
        style = appCustomTextStyle.copy(
            color = color414459,
            textAlign = TextAlign.Center,
            size = EnumTypographySize.Large
        ),
        containerColor = colorWhite,
        shape = RoundedCornerShape(7.dp),
        contentPadding = PaddingValues(
            horizontal = 5.dp,
            vertical = 12.dp
        )
    )
}

/**
 * Same size, shape and padding as CommonWhiteButton. The fill is a left-to-right gradient from
 * colorF7320B to colorFE6E25, and the text is white.
 */
@Composable
fun CommonGradientButton(fraction: Float = 0.55f, text: String, onClick: () -> Unit) {
    AppButton(
        text = text,
        onClick = {
            onClick.invoke()
        },
        modifier = Modifier.fillMaxWidth(fraction),
        style = appCustomTextStyle.copy(
            color = colorWhite,
            textAlign = TextAlign.Center,
            size = EnumTypographySize.Large
        ),
        brush = Brush.horizontalGradient(listOf(colorF7320B, colorFE6E25)),
        shape = RoundedCornerShape(7.dp),
        contentPadding = PaddingValues(
            horizontal = 5.dp,
            vertical = 12.dp
        )
    )
}


/**
 * The clear icon only calls onValueChange with an empty value and never writes textFieldState
 * itself. Masking follows isPwd, and the eye icon only calls showPwd, so the caller must flip
 * isPwd for the field to change. Filter rejections are passed to onErrorReason with their reason
 * string.
 */
@Composable
fun CommonTextField(
    textFieldState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    errorTip: (@Composable () -> Unit)? = null,
    onErrorReason: ((reason: String) -> Unit)? = null,
    requester: FocusRequester = FocusRequester(),
    isPwd: Boolean = false,
    showPwd: () -> Unit = {},
    showClear: Boolean = false,
    showPwdIcon: Boolean = false,
    keyboardOption: KeyboardOptions = KeyboardOptions.Default,
    placeholderText: String = "",
    filter: ((String, String) -> FilterResult)? = null,
) {
    // Set to the reason string when the filter rejects input, and reset to null when the clear
    // icon empties the field.
    val errorReason = remember { mutableStateOf<String?>(null) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensMine.textfieldParentHeight)
            .clipCornerColor(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When a clear or password icon follows the text, the end padding drops to 0dp so the icon
        // sits against the edge. Otherwise the text is padded 10dp on both sides.
        AppTextField(
            textFieldState = textFieldState,
            onValueChange = onValueChange,
            keyboardOptions = keyboardOption,
            focusRequester = requester,
            filter = filter,
            leadingIcon = errorTip,
            visualTransformation = if (isPwd) PasswordVisualTransformation() else VisualTransformation.None,
            colors = CustomTextFieldDefaults.colors(),
            modifier = Modifier
                .padding(
                    start = 10.dp,
                    end = if (showPwdIcon || showClear) 0.dp else 10.dp
                ),
            onFilterRejected = {
                errorReason.value = it
                onErrorReason?.invoke(it)
            },
            clearIcon = if (showClear) {
                {
                    // The icon is drawn at 14dp, and tint Color.Unspecified keeps the drawable's
                    // own colors.
                    AppIcon(
                        painter = painterResource(R.drawable.icon_close_edit),
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastDoubleMix {
                                // Sends an empty TextFieldValue, which leaves the cursor at offset
                                // 0.
                                onValueChange(
                                    TextFieldValue(text = "")
                                )
                                // Clears the stored rejection reason along with the text.
                                errorReason.value = null
                            },
                        tint = Color.Unspecified,
                    )
                }
            } else {
                // A null clearIcon leaves no clear icon in the field.
                null
            },
            trailingIcon = if (showPwdIcon) {
                {
                    // Shows the hide icon while the text is masked and the show icon while it is
                    // visible. Tapping the icon only calls showPwd.
                    AppIcon(
                        painter = painterResource(
                            id = if (isPwd) R.drawable.icon_pwd_hide else R.drawable.icon_pwd_show
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastDoubleMix {
                                showPwd.invoke()
                            }
                    )
                }
            } else {
                // A null trailingIcon leaves no visibility toggle in the field.
                null
            },
            placeholder = {
                AppText(
                    text = placeholderText,
                    style = appCustomTextStyle.copy(
                        color = color999999,
                        size = EnumTypographySize.Medium,
                    ),
                )
            },
        )
    }
}
