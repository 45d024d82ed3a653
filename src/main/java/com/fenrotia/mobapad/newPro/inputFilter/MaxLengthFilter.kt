package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

/**
 * Truncates an insertion to the remaining space instead of rejecting it; shows a toast only when
 * no space is left at all.
 */
class MaxLengthFilter(var context: Context, private var maxLength: Int) : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        p1: Int,
        p2: Int,
        p3: Spanned?,
        p4: Int,
        p5: Int
    ): CharSequence? {
        if (sequence == null || p3 == null)
            return null

        val destSequence = p3

        // Length after the edit: dest minus replaced range plus inserted range.
        val currentLength = destSequence.length - (p5 - p4) + (p2 - p1) // 计算目标长度

        if (currentLength <= maxLength) {
            return null
        }

        val remainingSpace =
            maxLength - (destSequence.length - (p5 - p4)) // 计算剩余可用空间

        if (remainingSpace <= 0) { // 如果没有剩余空间，返回空字符串
            context?.let { Toaster.show(String.format(it.getString(R.string.str_max_length), maxLength)) }
            return ""
        }

        // E.g. maxLength 10, 8 kept chars, 5 inserted: remaining 2, so the first 2 are kept.
        val charsToCopy = minOf(remainingSpace, p2 - p1) // 选择合适的字符数进行复制
        return sequence.subSequence(p1, p1 + charsToCopy) // 返回截取的子序列
    }
}
