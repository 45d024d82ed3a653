/*
 * Caps the field at maxLength by trimming inserts. An edit that fits returns null and is kept. One
 * that overflows keeps only the leading characters that fit. One with no room at all is rejected
 * with a toast that names the limit.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class MaxLengthFilter(var context: Context, private var maxLength: Int) : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (sequence == null || dest == null)
            return null

        val destSequence = dest

        val currentLength = destSequence.length - (dend - dstart) + (end - start) // 计算目标长度

        if (currentLength <= maxLength) {
            return null
        }

        val remainingSpace =
            maxLength - (destSequence.length - (dend - dstart)) // 计算剩余可用空间

        if (remainingSpace <= 0) { // 如果没有剩余空间，返回空字符串
            context?.let { Toaster.show(String.format(it.getString(R.string.str_max_length), maxLength)) }
            return ""
        }

        // For example, with maxLength 10, 8 characters in the field and nothing replaced, pasting
        // 5 gives remainingSpace 2, so only the first two are kept.
        val charsToCopy = minOf(remainingSpace, end - start) // 选择合适的字符数进行复制
        return sequence.subSequence(start, start + charsToCopy) // 返回截取的子序列
    }
}
