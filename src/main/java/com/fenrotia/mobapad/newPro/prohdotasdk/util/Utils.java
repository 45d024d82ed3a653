/*
 * Static helpers for hex conversion, a 16-bit CRC and sleeping without a checked exception.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.util;

public class Utils {

    public static String hexToString(byte[] data) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masking after the shift drops sign extension, so byte 0xA5 gives 'A' then '5'.
            sb.append(chars[(b >> 4) & 0x0F]);
            sb.append(chars[b & 0x0F]);
        }
        return sb.toString();
    }


    public static byte[] hexStringToBytes(String hexStr) {
        int length = hexStr.length();
        // Odd-length input returns null. Otherwise each pair of characters forms one byte, high
        // digit first, so "1F" gives 0x1F.
        if (length % 2 != 0) {
            return null;
        }
        int size = length / 2;
        byte[] bytes = new byte[size];
        int index = 0;
        for (int i = 0; i < size; i++) {
            byte a = (byte) (Character.digit(hexStr.charAt(index), 16) & 0xff);
            a <<= 4;
            byte b = (byte) (Character.digit(hexStr.charAt(index + 1), 16) & 0xff);
            byte c = (byte) ((a | b) & 0xff);
            bytes[i] = c;
            index += 2;
        }
        return bytes;
    }


    /**
     * Processes each byte most significant bit first, with polynomial 0x1021, starting value 0 and
     * no final XOR. When the incoming bit differs from bit 15, the shifted register is XORed with
     * the polynomial.
     */
    public static int crc(byte[] data) {
        int result = 0x0000;
        int POLYNOMIAL = 0x1021;
        for (byte b : data) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((result >> 15 & 1) == 1);
                result <<= 1;
                if (bit ^ c15) {
                    result ^= POLYNOMIAL;
                }
            }
        }
        // The shifts let bits above 15 build up in the int. They never affect bit 15, and this
        // mask keeps only the 16-bit result.
        result = result & 0xFFFF;
        return result;
    }

    public static void sleep(long times) {
        try {
            Thread.sleep(times);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {

    }
}
