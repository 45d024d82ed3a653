/*
 * Blocks any insert that contains a line feed or carriage return, and trims inserts so the field
 * never grows past maxLength; no toast is shown.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤器,用于禁止用户输入换行符
 */
class NoNewlineInputFilter(private val maxLength: Int) : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dStart: Int,
        dEnd: Int
    ): CharSequence? {
        // 检查source是否包含换行符，如果包含则阻止输入
        if (sequence?.contains("\n") == true || sequence?.contains("\r") == true) {
            return ""
        }

        // 检查是否超过最大长度
        if (dest != null) {
            val totalLength = dest.length + (sequence?.length ?: 0)
            if (totalLength > maxLength) {
                // For example, with maxLength 20, 18 characters in the field and 5 pasted,
                // remainingLength is 2, so the first two pasted characters are returned.
                val remainingLength = maxLength - dest.length
                return if (remainingLength > 0) {
                    sequence?.subSequence(0, remainingLength)
                } else {
                    ""
                }
            }
        }
        // 否则，允许输入
        return sequence
    }
}
