/*
 * Works like the email filter but with its own allowed set and messages. Blank inserts, and
 * inserts that would exceed maxLength, are rejected whole. The rest is copied keeping only
 * whitelisted characters, with a toast for each dropped one.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class PasswordTextFilter(private val context: Context, private val maxLength: Int) : InputFilter {

    /**
     * Tested one character at a time, so only letters, digits and _ ! @ # $ % ^ & * . get through;
     * anything else, including a space, is dropped.
     */
    private val allowedCharactersRegex = Regex("^[A-Za-z0-9_!@#$%^&*.]+\$")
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
            Toaster.show(context.getString(R.string.str_pwd_length_tip))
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
