/*
 * Accepts a verification code of up to six ASCII digits. An insert that would overflow, or that
 * has a non-digit, is rejected whole with a toast; otherwise returning null keeps it.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.utils.KLog2

class VerifyNumberInputFilter(private val context: Context) : InputFilter {

    private val nonDigitRegex = "[^0-9]".toRegex()

    private val maxLength = 6

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {

        // 检查是否超过最大长度
        if (dest.length - (dend - dstart) + source.length > maxLength) {
            KLog2.i(context.getString(R.string.str_register_item21))
            Toaster.show(context.getString(R.string.str_register_item21))
            return ""
        }

        // 检查输入是否为数字
        if (nonDigitRegex.toPattern().matcher(source).find()) {
            Toaster.show(context.getString(R.string.str_input_number))
            return ""
        }
        return null
    }

}
