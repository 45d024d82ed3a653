/*
 * A modal dialog for editing one macro time value in milliseconds. It shows a title, a numeric
 * text field and cancel and OK buttons, and editor.isDuration chooses the title and placeholder
 * text. The dialog holds no state of its own: it renders editor.value and reports each accepted
 * edit through onValueChange. The caller must therefore write the new string back into editor, or
 * the field will not change. DialogM12ProMacroTimeEditor builds the frame and hands the field to
 * MacroTimeInput and both buttons to MacroTimeEditorButton.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.M12ProMacroTimeEditor
import com.allaria.lib_compose.bean.AppTextStyle
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorCACACA
import com.allaria.lib_compose.theme.colorF6F6F6
import com.allaria.lib_compose.theme.colorF7320B
import com.allaria.lib_compose.theme.colorFE6E25
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.clickableFastDoubleMix

/**
 * The caller decides when this dialog is shown. The cancel button, back press and outside tap all
 * call onDismiss, and only OK calls onConfirm. onConfirm carries no argument, so the confirmed
 * value must be read from editor.value, which is not checked or parsed here.
 */
@Composable
fun DialogM12ProMacroTimeEditor(
    editor: M12ProMacroTimeEditor,
    onValueChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    DialogWrapper(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        // The width is 80% of the space offered, capped at 600dp. For example, a 1000dp window
        // would give 800dp, so the cap reduces it to 600dp, while a 500dp window gives 400dp.
        Surface(
            modifier = Modifier
                .widthIn(max = 600.dp)
                .fillMaxWidth(0.8f),
            shape = RoundedCornerShape(17.dp),
            color = colorWhite
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 38.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title uses the same isDuration flag as the placeholder in MacroTimeInput, so
                // the two always switch together.
                Text(
                    text = stringResource(
                        if (editor.isDuration) R.string.duration_time else R.string.interval_time
                    ),
                    color = color414459,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(25.dp))
                MacroTimeInput(editor = editor, onValueChange = onValueChange)
                Spacer(modifier = Modifier.height(25.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    MacroTimeEditorButton(
                        text = stringResource(R.string.cancel),
                        isPrimary = false,
                        onClick = onDismiss
                    )
                    Spacer(modifier = Modifier.width(31.dp))
                    MacroTimeEditorButton(
                        text = stringResource(R.string.ok),
                        isPrimary = true,
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}

/**
 * This composable draws the bordered input row followed by a unit label. Both the placeholder and
 * the clear button depend only on whether editor.value is empty.
 */
@Composable
fun MacroTimeInput(
    editor: M12ProMacroTimeEditor,
    onValueChange: (String) -> Unit
) {
    // hint holds a resource ID and is resolved with stringResource only when the placeholder is
    // actually drawn.
    val hint = if (editor.isDuration) {
        R.string.str_macro_duration_time_empty
    } else {
        R.string.str_macro_internal_time_empty
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .height(38.dp)
                .border(1.dp, colorCACACA, RoundedCornerShape(7.dp))
                .padding(start = 16.dp, end = 5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart
            ) {
                // The placeholder sits in the same Box beneath the text field and is drawn only
                // while the value is empty. It disappears after the caller stores the first typed
                // character and recomposition happens.
                if (editor.value.isEmpty()) {
                    Text(
                        text = stringResource(hint),
                        color = color6E707B,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
                // Any edit whose result is longer than 18 characters is dropped whole rather than
                // cut short. For example, pasting 20 digits leaves the previous value unchanged.
                // KeyboardType.Number only asks for a numeric keyboard and filters nothing, so
                // onValueChange can still receive non-digit text.
                BasicTextField(
                    value = editor.value,
                    onValueChange = {
                        if (it.length <= 18) {
                            onValueChange(it)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        color = color414459,
                        fontSize = 12.sp
                    ),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    cursorBrush = SolidColor(colorF7320B)
                )
            }
            // The clear button appears only when there is text. It sends an empty string through
            // the same callback that typing uses.
            if (editor.value.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clickableFastDoubleMix {
                            onValueChange("")
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.mipmap.ic_x_mark),
                        contentDescription = null,
                        modifier = Modifier.size(13.dp)
                    )
                }
            }
        }
        // The unit label is the literal "ms" rather than a string resource, and it sits outside
        // the bordered box.
        Text(
            text = "ms",
            modifier = Modifier.padding(start = 4.dp),
            color = color6E707B,
            fontSize = 12.sp
        )
    }
}

/**
 * One button shape is shared by both dialog actions, giving them the same size, corner shape and
 * padding. isPrimary chooses a horizontal gradient brush with white text, or a flat containerColor
 * with darker text.
 */
@Composable
fun MacroTimeEditorButton(
    text: String,
    isPrimary: Boolean,
    onClick: () -> Unit
) {
    val modifier = Modifier
        .width(90.dp)
        .height(30.dp)
    // copy returns a changed style and leaves the shared appCustomTextStyle as it is for its other
    // users.
    val style = appCustomTextStyle.copy(
        textAlign = TextAlign.Center,
        overrideStyle = TextStyle(fontSize = 14.sp),
        color = if (isPrimary) colorWhite else color6E707B
    )
    // The two AppButton calls differ only in passing brush versus containerColor.
    if (isPrimary) {
        AppButton(
            text = text,
            style = style,
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = 16.dp),
            brush = Brush.horizontalGradient(listOf(colorF7320B, colorFE6E25)),
            shape = RoundedCornerShape(7.dp),
            onClick = onClick
        )
    } else {
        AppButton(
            text = text,
            style = style,
            modifier = modifier,
            containerColor = colorF6F6F6,
            contentPadding = PaddingValues(horizontal = 16.dp),
            shape = RoundedCornerShape(7.dp),
            onClick = onClick
        )
    }
}
