/*
 * Restricts what can be typed into an email field. Blank inserts, and inserts that would push the
 * field past maxLength, are rejected whole. Any other insert is copied one character at a time,
 * keeping only allowed characters. Each dropped character shows its own toast.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class EmailFilter(private val context: Context, private val maxLength: Int) : InputFilter {

    /**
     * Matched against single characters, so it acts as a whitelist of letters, digits and _ % + @
     * . -, where the final hyphen is literal.
     */
    private val allowedCharactersRegex = Regex("^[A-Za-z0-9_%+@.-]+\$")
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstStart: Int,
        dstEnd: Int
    ): CharSequence? {
        if (source.isEmpty() || source.toString().trim().isEmpty()) {
            return ""
        }

        // 检查是否超过最大长度
        if (dest.length - (dstEnd - dstStart) + source.length > maxLength) {
            Toaster.show(context.getString(R.string.str_register_item121))
            return ""
        }

        // 检查是否输入了非法字符
        if (source.isEmpty()) {
            return source
        } else {
            val s = StringBuilder()
            for (index in start until end) {

                val c = source.get(index)
                if (allowedCharactersRegex.matches(c.toString())) {
                    s.append(source.get(index))
                } else {
                    Toaster.show(context.getString(R.string.str_input_type_tip))
                }
            }
            return s.toString()
        }
    }
}
