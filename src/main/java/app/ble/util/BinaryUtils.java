/*
 * Static string helpers: a blank test and zero-padded binary or text output.
 */
package app.ble.util;

public abstract class BinaryUtils {

    public static boolean isNullOrEmpty(String str) {
        // The literal text "null" also counts as empty.
        return str == null || "".equals(str) || "null".equals(str);
    }

    // Lowest 8 bits of num, most significant bit first
    public static String toByteBinary(int num) {
        StringBuilder bStr = new StringBuilder();
        int tmp = num;
        // Shifts each lower bit into bit 7; 5 gives "00000101".
        for (int i = 0; i < 8; ++i) {
            int topBit = tmp & 128;
            bStr.append(topBit == 0 ? "0" : "1");
            tmp <<= 1;
        }
        return bStr.toString();
    }

    public static String toBinaryPadded(int num, int padSize) {
        // Dropping the leading one of 1 << padSize leaves padSize zeros; 5 with padSize 8 gives
        // "00000101".
        String zeros = Integer.toBinaryString(1 << padSize).substring(1);
        String binary = Integer.toBinaryString(num);
        if (binary.length() < padSize) {
            binary = zeros.substring(binary.length()) + binary;
        }
        return binary;
    }

    public static String padWithZeros(String value, int length) {
        // A negative padCount adds nothing; ("1F", 4) gives "001F".
        int padCount = length - value.length();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < padCount; i++) {
            builder.append("0");
        }
        builder.append(value);
        return builder.toString();
    }
}
