/*
 * Rejects any insert that contains emoji-like code points and shows a toast; otherwise it returns
 * null so the framework keeps the text as typed. containsEmoji walks the text code point by code
 * point, and isEmojiCodePoint supplies the fixed ranges that it tests.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class EmojiFilter(val context: Context) : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        sequence?.let {
            // Only the inserted range start..end is checked, not the text already in the field.
            val containsEmoji = containsEmoji(it.subSequence(start, end).toString())
            if (containsEmoji) {
                Toaster.show(context.getString(R.string.str_emoji_not))
                return@filter ""
            }
        }
        return null
    }

    /**
     * Returns true at the first hit: two regional indicators in a row, a code point in
     * isEmojiCodePoint's ranges, or one of U+FE0F, U+200D or U+20E3; an empty string returns
     * false.
     */
    fun containsEmoji(str: String): Boolean {
        var regionalIndicatorCount = 0
        var i = 0
        while (i < str.length) {
            val codePoint = str.codePointAt(i)
            // A supplementary code point takes two chars, so stepping by charCount keeps i on code
            // point boundaries; for example, U+1F600 is read once at i, then i advances by 2.
            val charCount = Character.charCount(codePoint)

            // 检查是否在国旗表情范围内
            if (codePoint in 0x1F1E6..0x1F1FF) {
                regionalIndicatorCount++
                if (regionalIndicatorCount >= 2) {
                    return true
                }
            } else {
                // A lone regional indicator lies outside every isEmojiCodePoint range, so it
                // passes; only two in a row, as in a flag, are rejected.
                regionalIndicatorCount = 0
            }

            // 常规表情符号范围检查
            if (isEmojiCodePoint(codePoint)) {
                return true
            }

            // 检查变体选择符
            if (codePoint == 65039) { // 0xFE0F
                return true
            }

            // 检查零宽度连接符
            if (codePoint == 8205) { // 0x200D
                return true
            }

            // 检查键帽修饰符
            if (codePoint == 8419) { // 0x20E3
                return true
            }

            i += charCount // 跳到下一个字符
        }
        return false
    }

    fun isEmojiCodePoint(codePoint: Int): Boolean {
        return (codePoint in 0x1F600..0x1F64F) || // 表情符号
                (codePoint in 0x1F300..0x1F5FF) || // 杂项符号
                (codePoint in 0x1F680..0x1F6FF) || // 运输和地图符号
                (codePoint in 0x1F700..0x1F77F) || // 炼金术符号
                (codePoint in 0x1F780..0x1F7FF) || // 几何形状
                (codePoint in 0x1F800..0x1F8FF) || // 补充箭头-C
                (codePoint in 0x1F900..0x1F9FF) || // 补充符号和象形文字
                (codePoint in 0x1FA00..0x1FA6F) || // 其他符号
                (codePoint in 0x2600..0x26FF) ||   // 杂项符号
                (codePoint in 0x2700..0x27BF) ||   // 装饰符号
                (codePoint in 0x2B00..0x2BFF) ||   // 杂项符号和箭头
                (codePoint in 0x2300..0x23FF) ||   // 杂项技术符号
                (codePoint in 0x2934..0x2935) ||   // 方向箭头
                (codePoint in 0x2190..0x21FF)      // 箭头
    }
}
