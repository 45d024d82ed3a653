/*
 * Maps numeric M9-HD protocol button codes to the display labels used for buttons, through a
 * lazily created singleton whose constructor only the holder calls.
 */
package com.fenrotia.mobapad.newPro.utils

class UtilsConvertM9HD private constructor() {
    companion object{
        private var flag = false
        fun getInstance(): UtilsConvertM9HD {
            return CommonSingletonHolder.holder
        }
    }

    private object CommonSingletonHolder {
        val holder: UtilsConvertM9HD = UtilsConvertM9HD()
    }

    init {
        if (flag)
            throw Throwable("SingleTon is being attacked.")
        else
            flag = true
    }
    fun conversionM9HDProtocolBtn(btn :Int): String {
        var tempBtn = ""
        // Unlisted codes, such as 0, 9 or 10, leave the label as "". The -/+ and M1/M2 buttons sit
        // at 93-94 and 103-104 rather than continuing the 1-16 run.
        when(btn){
            1  -> {tempBtn = "A"}//A
            2  -> {tempBtn = "B"}//B
            3  -> {tempBtn = "X"}//X
            4  -> {tempBtn = "Y"}//Y
            5  -> {tempBtn = "L1"}//L1
            6  -> {tempBtn = "R1"}//R1
            7  -> {tempBtn = "L2"}//L2
            8  -> {tempBtn = "R2"}//R2
            93 -> {tempBtn = "-"}//-
            94 -> {tempBtn = "+"}//+
            11 -> {tempBtn = "L3"}//L3
            12 -> {tempBtn = "R3"}//R3
            103 -> {tempBtn = "M1"}//M1
            104 -> {tempBtn = "M2"}//M2
            13 -> {tempBtn = "▼"}//下
            14 -> {tempBtn = "▲"}//上
            15 -> {tempBtn = "▶"}//右
            16 -> {tempBtn = "◀"}//左
        }
        return tempBtn
    }
}
