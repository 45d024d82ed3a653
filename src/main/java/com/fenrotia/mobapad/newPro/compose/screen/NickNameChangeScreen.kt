/*
 * Renders a nickname-editing page in Jetpack Compose: a title bar with cancel and save actions
 * sits above a white card that holds a single-line text field. All text and flags come from
 * NickNameUiState, and every user action leaves through a callback, so the screen keeps no state
 * of its own beyond scroll and interaction sources. NickNameChangeScreen derives one canSave flag
 * from isSaveEnabled and isSaving and passes it to NickNameTitleBar. The same flag also drives the
 * keyboard's Done action, so the header button and the keyboard agree on when saving is allowed.
 * While isSaving is true, the field and its clear icon are disabled.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.remember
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.viewmodel.NickNameUiState
import com.allaria.lib_compose.theme.colorDDDBDD
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * Stateless screen: the caller must apply onInputChanged and onClearInput to uiState for the field
 * to show the new text. isWide switches the card to a width-capped layout.
 */
@Composable
fun NickNameChangeScreen(
    uiState: NickNameUiState,
    isWide: Boolean = false,
    extra: Float = 0f,
    onInputChanged: (String) -> Unit,
    onClearInput: () -> Unit,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Both conditions are needed: isSaveEnabled=true with isSaving=true gives false, so a second
    // tap or Done press during a running save does nothing.
    val canSave = uiState.isSaveEnabled && !uiState.isSaving
    // imePadding comes before verticalScroll, so the scrollable area shrinks by the keyboard
    // height and the card can still be scrolled into view above the keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF7F7F7))
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NickNameTitleBar(
            canSave = canSave,
            onBackClick = onBackClick,
            onSaveClick = onSaveClick
        )

        Spacer(modifier = Modifier.height(16.dp))

        // On wide layouts the card is capped at 420dp and centred by the column. Otherwise it
        // spans the full width with 8dp side margins.
        val cardPadding = if (isWide) {
            Modifier
                .widthIn(max = 420.dp)
                .padding(horizontal = 16.dp)
        } else {
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
        }
        // Modifier order matters here: the outer margin comes first, then the rounded clip and
        // white fill, then the inner 12dp/24dp padding, so the content sits inside the rounded
        // card.
        Box(
            modifier = cardPadding
                .clip(RoundedCornerShape(17.dp))
                .background(colorWhite)
                .padding(horizontal = 12.dp, vertical = 24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(7.dp))
                    .background(colorWhite)
                    .border(1.dp, colorDDDBDD, RoundedCornerShape(7.dp))
                    .padding(start = 14.dp, top = 10.dp, end = 8.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the field all the row width left after the clear icon, which
                // keeps the icon pinned to the end of the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The hint is drawn underneath the field in the same Box and only while the
                    // text is empty, so it disappears with the first typed character.
                    if (uiState.inputNickName.isEmpty()) {
                        Text(
                            text = stringResource(R.string.str_nickname_tip),
                            style = TextStyle(
                                color = color999999,
                                fontSize = 14.sp
                            )
                        )
                    }
                    // The value is controlled by uiState, so if onInputChanged does not feed the
                    // text back, typed characters are lost on the next recomposition.
                    BasicTextField(
                        value = uiState.inputNickName,
                        onValueChange = onInputChanged,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !uiState.isSaving,
                        textStyle = TextStyle(
                            color = color414459,
                            fontSize = 14.sp
                        ),
                        singleLine = true,
                        maxLines = 1,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = if (canSave) ImeAction.Done else ImeAction.Default
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (canSave) {
                                    // Done saves only under the same canSave rule that enables the
                                    // header button.
                                    onSaveClick()
                                }
                            }
                        ),
                        cursorBrush = SolidColor(colorFE6E25)
                    )
                }

                // The clear icon appears only when there is text. Its 32dp box gives a larger
                // touch area than the 16dp icon.
                if (uiState.inputNickName.isNotEmpty()) {
                    // indication = null removes the press ripple. The click is disabled while a
                    // save runs, so the text cannot be cleared mid-save.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                enabled = !uiState.isSaving
                            ) {
                                onClearInput()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Color.Unspecified keeps the drawable's own colours instead of tinting
                        // it.
                        Icon(
                            painter = painterResource(R.drawable.icon_close_edit),
                            contentDescription = stringResource(R.string.cancel),
                            modifier = Modifier.size(16.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
            }
        }
    }
}

/**
 * Cancel sits at the start, the title in the middle and save at the end, spread by SpaceBetween
 * across a 48dp-high row.
 */
@Composable
fun NickNameTitleBar(canSave: Boolean, onBackClick: () -> Unit, onSaveClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Because clickableFastDoubleMix comes before padding, the tappable area includes the
        // 19dp/9dp padding around the cancel text.
        Box(
            modifier = Modifier
                .clickableFastDoubleMix {
                    onBackClick()
                }
                .padding(horizontal = 19.dp, vertical = 9.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.cancel),
                color = color414459,
                fontSize = 16.sp
            )
        }

        Text(
            text = stringResource(R.string.str_nickname_title),
            color = color414459,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )

        // The 12dp end padding lies outside the save button's clip and background, so it only
        // spaces the button from the edge and is not tappable.
        Box(
            modifier = Modifier.padding(end = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            // When canSave is true, the button gets an orange gradient and a click handler. When
            // it is false, the grey modifier has no click handler at all, so taps are ignored
            // rather than passed to onSaveClick.
            val saveButtonModifier = if (canSave) {
                Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(colorFE6E25, colorF7320B)
                        )
                    )
                    .clickableFastDoubleMix {
                        onSaveClick()
                    }
                    .padding(horizontal = 11.dp, vertical = 3.dp)
            } else {
                Modifier
                    .clip(RoundedCornerShape(7.dp))
                    .background(colorDDDBDD)
                    .padding(horizontal = 11.dp, vertical = 3.dp)
            }

            Box(
                modifier = saveButtonModifier,
                contentAlignment = Alignment.Center
            ) {
                // The label stays white in both states; only the background signals whether saving
                // is possible.
                Text(
                    text = stringResource(R.string.save),
                    color = colorWhite,
                    fontSize = 16.sp,
                )
            }
        }
    }
}
