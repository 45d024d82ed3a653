/*
 * Static helpers that pack ints into bytes and back, join and slice byte arrays, and move key
 * codes between signed byte and unsigned int form. intToBytesHighAhead and bytesToIntHighAhead are
 * inverses for any int.
 */
package com.fenrotia.mobapad.utils;

/**
 * Byte conversions for the gamepad protocol; multi-byte values are big-endian (high byte first).
 */
public class ByteUtil {

    /**
     * 4 bytes, high byte first: 0x01020304 gives {1, 2, 3, 4}.
     */
    public static byte[] intToBytesHighAhead(int value) {
        // Each cast keeps the low 8 bits of the shifted value, so negative ints work the same way:
        // -1 gives four 0xFF bytes.
        return new byte[]{
                (byte) (value >> 24),
                (byte) (value >> 16),
                (byte) (value >> 8),
                (byte) value
        };
    }

    /**
     * Reads the first 4 bytes, high byte first.
     */
    public static int bytesToIntHighAhead(byte[] bytes) {
        // The masks stop sign extension; {0xFF, 0, 0, 0} gives -16777216. Fewer than four bytes
        // throws, and any bytes after the fourth are ignored.
        return ((bytes[0] & 0xFF) << 24)
                | ((bytes[1] & 0xFF) << 16)
                | ((bytes[2] & 0xFF) << 8)
                | (bytes[3] & 0xFF);
    }

    /**
     * Joins the arrays in order.
     */
    public static byte[] mergeBytes(byte[]... arrays) {
        // The lengths are summed first so the result is allocated once; a call with no arrays
        // gives an empty array.
        int length = 0;
        for (byte[] array : arrays) length += array.length;
        byte[] result = new byte[length];
        int pos = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }

    /**
     * length bytes starting at start.
     */
    public static byte[] subByte(byte[] bytes, int start, int length) {
        // A range past the end of bytes throws rather than padding.
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }

    /**
     * A key code kept as a signed byte value (-128..127) read as unsigned: -96 gives 160.
     */
    public static int byteInt2Int(int value) {
        return value & 0xFF;
    }

    /**
     * The low byte as a signed byte: 160 gives -96.
     */
    public static byte int2Byte(int value) {
        return (byte) value;
    }
}
