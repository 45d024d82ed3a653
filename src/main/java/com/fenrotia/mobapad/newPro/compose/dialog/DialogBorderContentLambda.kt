/*
 * Holds the arguments for dialogBorderContent and acts as a composable function value; each invoke
 * passes on the stored width, enabled flag, corner radius, shape and content, together with the
 * composer and changed flags it receives.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape

// border 参数不保存，调用时始终传 null
internal class DialogBorderContentLambda(private val width: Float, private val enabled: Boolean, private val cornerRadius: Float, private val shape: Shape, border: BorderStroke?, private val content: (Composer, Int) -> Unit) : (Composer, Int) -> Unit
{

    override fun invoke(composer: Composer, changed: Int) {
        dialogBorderContent(width = width, enabled = enabled, cornerRadius = cornerRadius, shape = shape, border = null, content = content, composer = composer, changed = changed)
    }

}
