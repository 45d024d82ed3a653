/*
 * Shows a modal confirm dialog built from a centered title, a message and up to two buttons,
 * inside a white rounded card. The caller owns visibility: the dialog is composed while it is
 * wanted, and every close path (back press, outside click, cancel button) reports through
 * onDismiss. DialogCommonConfirmButton draws each button, switching between a gradient style and a
 * flat style through its primary flag.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.theme.Color414459
import com.allaria.lib_compose.theme.Color6E707B
import com.allaria.lib_compose.theme.ColorF6F6F6
import com.allaria.lib_compose.theme.ColorF7320B
import com.allaria.lib_compose.theme.ColorFE6E25
import com.allaria.lib_compose.theme.ColorWhite

/**
 * 标题+内容
 * 提示确认按钮+取消按钮
 *
 * [dismissOnBackPress] 返回键是否可取消
 * [dismissOnClickOutside] 点击外部是否可取消
 * **/
@Composable
fun DialogCommonConfirm(
  title: String?,
  message: String?,
  confirmText: String? = stringResource(id = R.string.ok),
  cancelText: String? = stringResource(id = R.string.cancel),
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
  dismissOnBackPress: Boolean = true,
  dismissOnClickOutside: Boolean = true
) {
  // The scroll state is remembered at the dialog level, so the message keeps its scroll position
  // across recompositions. Only the message text uses it.
  val scrollState = rememberScrollState()
  // usePlatformDefaultWidth is false so the card sets its own width: 80% of the available width,
  // capped at 600dp. For example, a 1000dp window gives 800dp, which is capped to 600dp.
  DialogWrapper(
    onDismissRequest = onDismiss,
    properties = DialogProperties(
      dismissOnBackPress = dismissOnBackPress,
      dismissOnClickOutside = dismissOnClickOutside,
      usePlatformDefaultWidth = false,
    )
  ) {
    Surface(
      modifier = Modifier
        .widthIn(max = 600.dp)
        .fillMaxWidth(0.8f),
      shape = RoundedCornerShape(17.dp),
      color = ColorWhite
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 22.dp, vertical = 38.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // A null or empty title is not shown at all, so its 27dp bottom gap also disappears.
        if (!title.isNullOrEmpty()) {
          AppText(
            title,
            style = getAppCustomTextStyle().copy(
              color = Color414459,
              textAlign = TextAlign.Center,
              overrideStyle = TextStyle(fontSize = 16.sp),
              fontWeight = FontWeight.Bold,
              modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 27.dp),
            ),
          )
        }
        // The message is capped at 160dp tall and scrolls vertically past that. The bottom padding
        // comes after the scroll modifier, so it lies inside the scrolled area.
        if (!message.isNullOrEmpty()) {
          AppText(
            message,
            style = getAppCustomTextStyle().copy(
              color = Color414459,
              textAlign = TextAlign.Center,
              overrideStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp),
              modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 160.dp)
                .verticalScroll(scrollState)
                .padding(bottom = 24.dp),
            ),
          )
        }
        // The button row appears only when at least one label is non-null. Passing null for a
        // label removes that button.
        if (confirmText != null || cancelText != null) {
          Row(
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
          ) {
            if (confirmText != null) {
              // The confirm button uses the flat, non-primary style and calls only onConfirm. It
              // does not dismiss the dialog, so the caller must hide it.
              DialogCommonConfirmButton(text = confirmText, primary = false, onClick = onConfirm)
            }
            if (confirmText != null && cancelText != null) {
              // The 31dp gap is added only when both buttons are shown.
              Spacer(modifier = Modifier.width(31.dp))
            }
            if (cancelText != null) {
              // The cancel button uses the gradient primary style and calls onDismiss, the same
              // callback used for back press and outside click.
              DialogCommonConfirmButton(text = cancelText, primary = true, onClick = onDismiss)
            }
          }
        }
      }
    }
  }
}

@Composable
fun DialogCommonConfirmButton(
  text: String, primary: Boolean, onClick: () -> Unit
) {
  // Each button is at least 83dp wide and exactly 30dp tall, so longer labels widen the button but
  // never make it taller.
  val modifier = Modifier.widthIn(min = 83.dp).height(30.dp)
  val textStyle = getAppCustomTextStyle().copy(
    color = if (primary) ColorWhite else Color6E707B,
    textAlign = TextAlign.Center,
    overrideStyle = TextStyle(fontSize = 14.sp),
  )
  val shape = RoundedCornerShape(7.dp)
  // The primary style paints a horizontal two-color gradient behind white text. The flat style
  // uses a solid container color with grey text.
  if (primary) {
    AppButton(
      text,
      onClick,
      modifier,
      style = textStyle,
      brush = Brush.horizontalGradient(
        listOf(
          ColorF7320B,
          ColorFE6E25,
        )
      ),
      shape = shape,
      contentPadding = PaddingValues(horizontal = 16.dp)
    )
  } else {
    AppButton(
      text,
      onClick,
      modifier,
      style = textStyle,
      containerColor = ColorF6F6F6,
      shape = shape,
      contentPadding = PaddingValues(horizontal = 16.dp)
    )
  }
}
