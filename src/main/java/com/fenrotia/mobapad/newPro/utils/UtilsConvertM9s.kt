/*
 * Turns M9s key bytes into labels, and labels into button text or an icon resource.
 * conversionM9sKeyStr yields the label. keyCode2Str returns "" for direction labels and otherwise
 * hands the label to WriteM9HDConfigUtil.convertButtonWithL1L2R1R2. keyCode2Img gives direction
 * labels and -/+ their own images and every other label the circle outline. So a direction shows
 * as an icon with no text, while a face or shoulder button shows text over the circle.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil

class UtilsConvertM9s private constructor() {
    companion object {
        private var flag = false

        fun getInstance(): UtilsConvertM9s {
            return CommonSingletonHolder.holder
        }
    }

    private object CommonSingletonHolder {
        val holder: UtilsConvertM9s = UtilsConvertM9s()
    }

    init {
        if (flag)
            throw Throwable("SingleTon is being attacked.")
        else
            flag = true
    }

    /*
     * 转换普通按键
     */
    fun conversionM9sKeyStr(keyCode :Byte) : String{
        var keyCodeStr = ""
        // toInt keeps the byte's sign, so byte values above 127 arrive as the negative numbers
        // listed. Unlisted values, such as 0, give "".
        when(keyCode.toInt()){
            //normal key
            -96 ->{ keyCodeStr = "A"}//A
            -95 ->{ keyCodeStr = "B" }//B
            -94 ->{ keyCodeStr = "X" }//X
            -93 ->{ keyCodeStr = "Y" }//Y
            -92 ->{ keyCodeStr = "L1" }//L1
            -91 ->{ keyCodeStr = "L2" }//L2
            -90 ->{ keyCodeStr = "L3" }//L3
            -89 ->{ keyCodeStr = "R1" }//R1
            -88 ->{ keyCodeStr = "R2" }//R2
            -87 ->{ keyCodeStr = "R3" }//R3
            -47 ->{ keyCodeStr = "◀" }//左
            -46 ->{ keyCodeStr = "▶" }//右
            -45 ->{ keyCodeStr = "▲" }//上
            -44 ->{ keyCodeStr = "▼" }//下
            // M1 and M2 are the only positive codes in the table.
            1 ->{ keyCodeStr = "M1" }//M1
            2 ->{ keyCodeStr = "M2" }//M2
            -32 ->{ keyCodeStr = "L" }//L
            -29 ->{ keyCodeStr = "L↑" }//左上
            -28 ->{ keyCodeStr = "L↓" }//左下
            -27 ->{ keyCodeStr = "L↖" }//左上1
            -26 ->{ keyCodeStr = "L↗" }//左上2
            -25 ->{ keyCodeStr = "L↙" }//左下1
            -24 ->{ keyCodeStr = "L↘" }//左下2
            -31 ->{ keyCodeStr = "L←" }//左左
            -30 ->{ keyCodeStr = "L→" }//左右
            -16 ->{ keyCodeStr = "R" }//右摇杆中心
            -13 ->{ keyCodeStr = "R↑" }//右上
            -12 ->{ keyCodeStr = "R↓" }//右下
            -11 ->{ keyCodeStr = "R↖" }//右上1
            -10 ->{ keyCodeStr = "R↗" }//右上2
            -9 ->{ keyCodeStr = "R↙" }//右下1
            -8 ->{ keyCodeStr = "R↘" }//右下2
            -15 ->{ keyCodeStr = "R←" }//右左
            -14 ->{ keyCodeStr = "R→" }//右右

            -86 ->{ keyCodeStr = "-" }//-
            -85 ->{ keyCodeStr = "+" }//+
        }
        return keyCodeStr
    }

    /**
     * The stick centres "L" and "R", the -/+ labels and an empty label are not in the list, so
     * they all go to the converter.
     */
    fun keyCode2Str(keyCode:String): String {
        // 要检查的字符串列表
        val stringsToCheck = listOf(
            "▲", "▶", "▼", "◀",
            "L←", "L↑", "L→", "L↓", "L↖", "L↗", "L↘", "L↙",
            "R←", "R↑", "R→", "R↓", "R↖", "R↗", "R↘", "R↙"
        )
        // 检查keyCode是否在列表中
        return if (stringsToCheck.contains(keyCode)) {
            ""
        } else{
            WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(keyCode)
        }

    }

    // 图片
    fun keyCode2Img(code: String): Int {
        // Matching is exact on the label, so "" and button labels such as "A" or "L1" fall to the
        // circle image.
        return when (code) {
            "-" -> {R.drawable.icon_minus}
            "◀" -> {R.mipmap.ic_key_left}//左
            "▶" -> {R.mipmap.ic_key_right}//右
            "▲" -> {R.mipmap.ic_key_up}//上
            "▼" -> {R.mipmap.ic_key_down}//下
            "+" -> {R.drawable.icon_plus}
            "L←" -> {R.mipmap.ic_key_l_left}//左左
            "L→" -> {R.mipmap.ic_key_l_right}//左右
            "L↑" -> {R.mipmap.ic_key_l_up}//左上
            "L↓" -> {R.mipmap.ic_key_l_down}//左下
            "L↖" -> {R.mipmap.ic_key_l_up_left}//左上1
            "L↗" -> {R.mipmap.ic_key_l_up_right}//左上2
            "L↙" -> {R.mipmap.ic_key_l_down_left}//左下1
            "L↘" -> {R.mipmap.ic_key_l_down_right}//左下2
            "R←" -> {R.mipmap.ic_key_r_left}//右左
            "R→" -> {R.mipmap.ic_key_r_right}//右右
            "R↑" -> {R.mipmap.ic_key_r_up}//右上
            "R↓" -> {R.mipmap.ic_key_r_down}//右下
            "R↖" -> {R.mipmap.ic_key_r_up_left}//右上1
            "R↗" -> {R.mipmap.ic_key_r_up_right}//右上2
            "R↙" -> {R.mipmap.ic_key_r_down_left}//右下1
            "R↘" -> {R.mipmap.ic_key_r_down_right}//右下2

            else -> {R.mipmap.ic_circle_white_stroke}// circle
        }
    }

}
