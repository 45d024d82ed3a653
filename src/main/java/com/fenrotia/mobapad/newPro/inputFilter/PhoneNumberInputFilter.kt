/*
 * Lets a phone field take at most 11 ASCII digits. An insert that has any other character, or that
 * would make the field too long, is rejected whole with a toast; otherwise null keeps it.
 */
package com.fenrotia.mobapad.newPro.inputFilter

import android.content.Context
import android.text.InputFilter
import android.text.Spanned

import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R

class PhoneNumberInputFilter(private val context: Context) : InputFilter {


    private val nonDigitRegex = "[^0-9]".toRegex()

    private val maxLength = 11
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (nonDigitRegex.toPattern().matcher(source).find()) {

            Toaster.show(context.getString(R.string.str_input_number))

            return ""
        }

        // 检查是否超过最大长度
        if (dest.length - (dend - dstart) + source.length > maxLength) {

            Toaster.show(context.getString(R.string.str_register_item12))
            return ""

        }
        return null

    }
}
