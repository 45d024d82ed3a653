/*
 * Provides stateless byte helpers: two hex formatters, a 16-bit CRC, a big-endian byte-to-int
 * conversion and a single-bit read.
 */
package com.quavetro.platform.util;

public class Utils {

    /**
     * 将字节数组转换为十六进制字符串的形式
     * @param bytes 需要转换的字节数组
     */
    public static String hexToString(byte[] bytes)
    {
        // Produces uppercase output with two characters per byte. Masking after the shift drops
        // the sign extension, so byte 0xAB (-85) gives -6 & 0x0F = 0xA, and the result is "AB".
        char[] hexArray = "0123456789ABCDEF".toCharArray();
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for(byte b:bytes) {
            stringBuilder.append(hexArray[(b>>4)&0x0F]);
            stringBuilder.append(hexArray[b&0x0F]);
        }
        return stringBuilder.toString();
    }

    /**
     * bytes转换为十六进制字符串的形式
     * @param bytes 需要转换的字节数组
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        // Unlike hexToString, this returns lowercase text, and it returns null rather than an
        // empty string for an empty array.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xff;
            String string = Integer.toHexString(value);
            // toHexString drops leading zeros, so byte 0x05 gives "5" and the pad turns it into
            // "05".
            if (string.length() < 2) {
                builder.append(0);
            }
            builder.append(string);
        }
        return builder.toString();
    }

    /**
     * crc校验
     */
    public static int crc(byte[] bytes)
    {
        // Uses initial value 0, takes bits most significant first and applies no final XOR; an
        // empty array returns 0.
        int crc = 0x0000;

        int polynomial = 0x1021;
        for (byte b: bytes) {

            for (int i = 0; i < 8; i++) {
                boolean bit = ((b>>(7 - i)& 1) == 1);
                boolean c15 =  ((crc>>15 & 1) == 1);
                // Bits shifted above bit 15 pile up in the int but never feed back into bit 15 or
                // below, so masking once after the loop is enough.
                crc <<= 1;
                if (c15 ^ bit) crc ^= polynomial;
            }
        }
        crc &= 0xffff;
        return crc;
    }

    /**
     * byte[] 转换成 int 类型
     */
    public static int byteArrayToInt(byte[] b) {
        byte[] a = new byte[4];
        // Copies the last four bytes right-aligned, so a longer array loses its leading bytes. For
        // example, {1,2,3,4,5} gives 0x02030405, and {0x01,0x02} gives 258.
        int i = a.length - 1;
        int j = b.length - 1;
        for (; i >= 0; i--, j--) {// 从b的尾部(即int值的最后一位)开始copy数据
            if (j >= 0)
                a[i] = b[j];
            else
                a[i] = 0;// 如果b.length不足4,则将高位补0
        }
        int v0 = (a[0] & 0xff) << 24;// &0xff将byte值无差异转成int,避免java自动类型提升后,会保留高位的符号位
        int v1 = (a[1] & 0xff) << 16;
        int v2 = (a[2] & 0xff) << 8;
        int v3 = (a[3] & 0xff);
        return v0 + v1 + v2 + v3;
    }

    /**获取对应bit位的值
     */
    public static int getBit(byte b, int index)
    {
        // Index 0 is the least significant bit. Because b is sign-extended before the shift, an
        // index from 8 to 31 returns the sign bit.
        return ((b >> index) & 1);
    }
}
