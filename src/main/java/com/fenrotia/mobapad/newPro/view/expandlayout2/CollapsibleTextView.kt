/*
 * Folds the text to three lines with an end ellipsis, or unfolds it, from the single expanded
 * flag. Every tap flips the flag and then calls fold to apply it. setDesc clears the flag before
 * setting the text, so a reused list row never keeps another row's unfolded state.
 */
package com.fenrotia.mobapad.newPro.view.expandlayout2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that starts folded to [COLLAPSED_LINES] lines, ending in an ellipsis when it is longer; a tap
 * unfolds it to its full length and a second tap folds it again.
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read only by fold: false means folded to COLLAPSED_LINES, true means no line limit.
     */
    private var expanded = false

    init {
        // Applies the folded limits before any text is set, since expanded starts false.
        fold()
        setOnClickListener {
            expanded = !expanded
            fold()
        }
    }

    /** Shows [desc] folded, as a list row does each time it is bound. */
    fun setDesc(desc: CharSequence?, type: BufferType) {
        expanded = false
        fold()
        setText(desc ?: "", type)
    }

    private fun fold() {
        if (expanded) {
            // Int.MAX_VALUE removes the line limit; ellipsize is cleared so no ellipsis remains on
            // the full text.
            maxLines = Int.MAX_VALUE
            ellipsize = null
        } else {
            maxLines = COLLAPSED_LINES
            ellipsize = TextUtils.TruncateAt.END
        }
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
