/*
 * Captures the arguments of dialogCommonContent so the dialog body can be passed around as a
 * (Composer, Int) -> Unit value. Title and cancel may be null here.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

// border 参数不保存，调用时始终传 null
internal class DialogCommonContentLambda(private val horizontalPadding: Float, private val title: String?, private val content: String, private val finish: () -> Unit, private val cancel: (() -> Unit)?, private val background: Long, private val overriding: Boolean, private val dismissOnClickOutside: Boolean, private val shape: Shape, private val backgroundColor: Float, private val enabled: Boolean, border: BorderStroke?, private val textColor: Long, private val showIcon: Boolean, private val showMsgRes: Int, private val titleRes: Int, private val contentRes: Int) : (Composer, Int) -> Unit
{

    override fun invoke(composer: Composer, changed: Int) {
        // A null title or cancel is passed through unchanged; composer and changed come from the
        // caller, and invoke keeps no state between calls.
        dialogCommonContent(horizontalPadding = horizontalPadding, title = title, content = content, finish = finish, cancel = cancel, background = background, overriding = overriding, dismissOnClickOutside = dismissOnClickOutside, shape = shape, backgroundColor = backgroundColor, enabled = enabled, border = null, textColor = textColor, showIcon = showIcon, showMsgRes = showMsgRes, titleRes = titleRes, contentRes = contentRes, composer = composer, changed = changed)
    }

}
