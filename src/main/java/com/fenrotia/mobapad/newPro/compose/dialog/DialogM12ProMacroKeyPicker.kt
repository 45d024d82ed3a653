/*
 * Shows a bottom-sheet dialog for choosing one macro key from a list of options, laid out as a
 * grid of five per row, and confirming the choice with a save button. The caller owns the
 * selection. Tapping a cell only reports its key code through onSelectKey, and the highlight and
 * the save button follow whatever selectedKeyCode the caller passes back. MacroKeyPickerItem draws
 * each cell in one of three ways: an icon filling the whole cell, an icon on a circular
 * background, or the option's text label on that background. Which one it uses depends on the key
 * code and on whether an icon resource exists.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProMacroKeyOption
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import com.allaria.lib_compose.custom.EdgeToEdgeBottomDialogWrapper
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.theme.colorECECF2
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * Keeps no state of its own. A null selectedKeyCode means nothing is chosen: every cell is drawn
 * unselected and the save button stays disabled.
 */
@Composable
fun DialogM12ProMacroKeyPicker(
    options: List<M12ProMacroKeyOption>,
    selectedKeyCode: Int?,
    onSelectKey: (Int) -> Unit,
    onConfirmSelection: () -> Unit,
    onDismiss: () -> Unit
) {
    EdgeToEdgeBottomDialogWrapper(
        onDismissRequest = onDismiss,
        containerColor = colorWhite,
        shape = RoundedCornerShape(topStart = 17.dp, topEnd = 17.dp),
    ) {
        // The sheet's height is fixed at 680dp, so it does not grow or shrink with the number of
        // option rows.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(680.dp),
            shape = RoundedCornerShape(topStart = 17.dp, topEnd = 17.dp),
            color = colorWhite
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 31.dp, end = 20.dp, bottom = 31.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.str_set_macor_dialog_title),
                        modifier = Modifier.weight(1f),
                        color = color414459,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The close target is 32dp while the icon inside is 21dp, so the tappable area
                    // is larger than the drawn image; it calls the same onDismiss as the wrapper's
                    // dismiss request.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickableFastDoubleMix { onDismiss() },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_dialog_close2),
                            contentDescription = null,
                            modifier = Modifier.size(21.dp)
                        )
                    }
                }

                Text(
                    text = stringResource(id = R.string.str_set_macor_dialog_tip),
                    modifier = Modifier.padding(top = 6.dp, bottom = 28.dp),
                    color = color999999,
                    fontSize = 10.sp
                )

                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // chunked(5) splits the options into rows of at most five. For example, 12
                    // options give rows of 5, 5 and 2, and an empty list gives no rows at all.
                    options.chunked(5).forEach { rowItems ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Selection is matched by key code alone, so if two options share a
                            // code, both are highlighted together.
                            rowItems.forEach { option ->
                                MacroKeyPickerItem(
                                    option = option,
                                    selected = selectedKeyCode != null && option.keyCode == selectedKeyCode,
                                    onSelectKey = onSelectKey
                                )
                            }
                            // Pads a short last row with 36dp spacers, the same width as a cell,
                            // so SpaceEvenly spaces it like a full row. A row of 2 gets 3 spacers,
                            // which keeps its cells aligned with the columns above.
                            repeat(5 - rowItems.size) {
                                Spacer(modifier = Modifier.width(36.dp))
                            }
                        }
                    }
                }

                // Enabled only while some key code is selected. Pressing it just calls
                // onConfirmSelection with no argument, so the caller must already hold the chosen
                // code.
                AppButton(
                    text = stringResource(id = R.string.save),
                    onClick = onConfirmSelection,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 28.dp)
                        .width(132.dp)
                        .height(31.dp),
                    enabled = selectedKeyCode != null,
                    style = appCustomTextStyle.copy(
                        color = colorWhite,
                        textAlign = TextAlign.Center,
                        overrideStyle = TextStyle(fontSize = 14.sp)
                    ),
                    brush = Brush.horizontalGradient(
                        listOf(
                            colorF7320B,
                            colorFE6E25
                        )
                    ),
                    shape = RoundedCornerShape(7.dp),
                    contentPadding = PaddingValues(horizontal = 18.dp)
                )
            }
        }
    }
}

/**
 * 宏键位选择项
 */
@Composable
fun MacroKeyPickerItem(
    option: M12ProMacroKeyOption,
    selected: Boolean,
    onSelectKey: (Int) -> Unit
) {
    // The selected flag is passed in, so the icon can differ between selected and unselected
    // states. A null result means the key has no icon and the text label is used instead.
    val iconRes = KeyInfosM12Pro.getMacroIconRes(option.keyCode, selected)
    // Codes in 225..232 and 241..248, two ranges of eight, take the first branch when an icon
    // exists. For example, 230 with an icon goes there, while 233 always falls to the circular
    // cell.
    val hasFnVariant = option.keyCode in 225..232 || option.keyCode in 241..248

    when {
        // The icon is the whole 36dp cell with no background, so the selected look must come from
        // the icon resource that getMacroIconRes returned.
        hasFnVariant && iconRes != null -> {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp)
                    .clickableFastDoubleMix { onSelectKey(option.keyCode) }
            )
        }

        else -> {
            // Every other case draws a circle that is orange when selected and light grey
            // otherwise; tapping it reports the option's key code.
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(
                        color = if (selected) colorF7320B else colorECECF2,
                        shape = CircleShape
                    )
                    .clickableFastDoubleMix { onSelectKey(option.keyCode) },
                contentAlignment = Alignment.Center
            ) {
                // With no icon, the label is shown in white on orange or dark on grey, and
                // maxLines = 1 keeps it to a single line inside the circle.
                if (iconRes == null) {
                    Text(
                        text = option.label,
                        color = if (selected) colorWhite else color414459,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        maxLines = 1
                    )
                } else {
                    // An available icon is drawn at 21dp, centred inside the 36dp circle.
                    Image(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(21.dp)
                    )
                }
            }
        }
    }
}
