/*
 * Folds any byte array into an unsigned big-endian int.
 */
package com.fenrotia.mobapad.utils;

/**
 * 数据转换
 */
public class ConvertUtils {

    /**
     * Unsigned big-endian value of the bytes: {0x01, 0x2C} gives 300.
     */
    public static int bytes2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Each step shifts the sum one byte left. An empty array gives 0, and past four bytes
            // the leading bytes drop out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
