/*
 * Provides byte helpers through one eagerly built instance: hexListToString renders a ByteArray
 * for logs, and byteSignedToUnSigned widens a byte to its unsigned value.
 */
package com.fenrotia.mobapad.newPro.padUtils

/**
 * 功能：各种数据进制格式转换等常用工具
 */
class UtilsHex {
    companion object {
        private var flag = false

        @JvmStatic
        fun getInstance(): UtilsHex {
            return SingletonHolder.holder
        }
    }

    //饿汉式单例
    private object SingletonHolder {
        val holder = UtilsHex()
    }

    init {
        if (!flag) {
            //防止反射创建对象
            flag = true
        } else {
            throw Throwable("SingleTon is being attacked")
        }
    }


    /**
     * 蓝牙工具---16进制值ByteArray转String十六进制字符串打印格式
     */
    fun hexListToString(byteArray: ByteArray): String {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("[ ")
        for (index in byteArray.indices) {
            // %02X on a byte prints two uppercase hex digits of its unsigned value, so [1, -1]
            // becomes "[ 0x01 0xFF ]", while an empty array gives "[  ]".
            stringBuilder.append(String.format("0x%02X", byteArray[index]))
            if (index < byteArray.size - 1) {
                stringBuilder.append(" ")
            }
        }
        stringBuilder.append(" ]")
        return stringBuilder.toString()
    }

    /**
     * 蓝牙工具---16进制值byte,将一个字节作为无符号值处理,返回的int中高24位将为0
     */
    fun byteSignedToUnSigned(byteV: Byte): Int {
        // Masking with 0xFF drops the sign extension, so the byte -1 becomes 255 instead of -1.
        return byteV.toInt() and 0xFF
    }
}
