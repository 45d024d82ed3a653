/*
 * Limits a name field to letters of any script and ASCII digits, 16 characters at most. Blank
 * input is rejected outright. Each other character is tested alone, and disallowed ones are
 * dropped with a toast. Copying stops at the first allowed character that no longer fits.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class NameLengthAndTypeFilter(val context: Context) : InputFilter {
    private val MAX_LENGTH = 16 // 最大长度
    private val ALLOWED_CHARACTERS_REGEX = "^[\\p{L}0-9]+$"
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {

        // 处理特殊情况：空输入或全为空白字符
        if (source == null || source.isEmpty() || source.toString().trim().isEmpty()) {
            return ""
        }

        // 获取目标字符串的长度
        val destLength = dest?.length ?: 0
        // For example, with 14 characters already in the field, pasting "ab!c" keeps "ab" and
        // skips "!" with a toast. It then stops at "c", because 2 + 14 reaches 16.
        val keepOriginal = StringBuilder()

        for (i in start until end) {
            val char = source[i]
            val isAllowed = char.toString().matches(Regex(ALLOWED_CHARACTERS_REGEX))
            if (isAllowed) {
                if (keepOriginal.length + destLength < MAX_LENGTH) {
                    keepOriginal.append(char)
                } else {
                    // 超过最大长度
                    Toaster.show(context.getString(R.string.str_nickname_length_tip))
                    break // 不继续追加
                }
            } else {
                // 不允许的字符，跳过并提示
                Toaster.show(context.getString(R.string.str_input_type_tip))
            }
        }

        return keepOriginal.toString() // 返回最终的输入字符串
    }
}
