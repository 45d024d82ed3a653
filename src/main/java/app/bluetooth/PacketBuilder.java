/*
 * Assembles outgoing device packets as int arrays of type, a length or counter byte, a sequence or
 * bit-coded byte, a random byte and the payload. Each array is closed by a table-driven checksum
 * and narrowed to bytes by toBytes. One shared instance holds the counters these builders advance:
 * sequenceK for nextSequence, counterM for nextCounterCode, and counterL for encodeBits and
 * buildPacket. As a result, every call changes what the next packet gets. The registers array is
 * rewritten on each buildModePacket call, and some mode payloads are adjusted by device brand and
 * Android SDK level through getBrandCode.
 */
package app.bluetooth;

import android.os.Build;

import app.ble.util.BinaryUtils;

import java.util.Random;

public class PacketBuilder {

    /**
     * Scratch payload for buildModePacket, overwritten on each call and then read back into the
     * packet.
     */
    public final int[] registers = new int[6];
    /**
     * Hold the sequence value last used by each CommandSender type 176 sender; for example,
     * sendPosition writes sequenceE.
     */
    public int sequenceD;
    public int sequenceE;
    public int sequenceF;
    public int sequenceG;
    public int sequenceH;
    public int lengthA;
    public int counterL;
    /**
     * Starts at 8 so the first nextCounterCode call with data yields 7.
     */
    public int counterM = 8;
    public int seedC;

    /**
     * Lookup table for checksum. It is indexed by the running value XOR the next entry, and each
     * entry becomes the next running value.
     */
    public final int[] crcTable = {
            0, 121, 242, 139, 51, 74, 193, 184, 102, 31, 148, 237, 85, 44, 167, 222,
            204, 181, 62, 71, 255, 134, 13, 116, 170, 211, 88, 33, 153, 224, 107, 18,
            79, 54, 189, 196, 124, 5, 142, 247, 41, 80, 219, 162, 26, 99, 232, 145,
            131, 250, 113, 8, 176, 201, 66, 59, 229, 156, 23, 110, 214, 175, 36, 93,
            158, 231, 108, 21, 173, 212, 95, 38, 248, 129, 10, 115, 203, 178, 57, 64,
            82, 43, 160, 217, 97, 24, 147, 234, 52, 77, 198, 191, 7, 126, 245, 140,
            209, 168, 35, 90, 226, 155, 16, 105, 183, 206, 69, 60, 132, 253, 118, 15,
            29, 100, 239, 150, 46, 87, 220, 165, 123, 2, 137, 240, 72, 49, 186, 195,
            235, 146, 25, 96, 216, 161, 42, 83, 141, 244, 127, 6, 190, 199, 76, 53,
            39, 94, 213, 172, 20, 109, 230, 159, 65, 56, 179, 202, 114, 11, 128, 249,
            164, 221, 86, 47, 151, 238, 101, 28, 194, 187, 48, 73, 241, 136, 3, 122,
            104, 17, 154, 227, 91, 34, 169, 208, 14, 119, 252, 133, 61, 68, 207, 182,
            117, 12, 135, 254, 70, 63, 180, 205, 19, 106, 225, 152, 32, 89, 210, 171,
            185, 192, 75, 50, 138, 243, 120, 1, 223, 166, 45, 84, 236, 149, 30, 103,
            58, 67, 200, 177, 9, 112, 251, 130, 92, 37, 174, 215, 111, 22, 157, 228,
            246, 143, 4, 125, 197, 188, 55, 78, 144, 233, 98, 27, 163, 218, 81, 40
    };

    public final int[] tableO = {0x33, 0x63, 0x9D, 0x79, 0xF2, 0xDB, 0xA2, 0x1A, 0xAA, 0x21, 0x8B, 0xE8, 0x74, 0xD3, 0x58};
    public final int[] tableP = {0xA1, 0x52, 0xD5, 0xA3, 0xF5, 0x89, 0xF6, 0x8F, 0xF0, 0x9D, 0x48, 0x93, 0xEA, 0x34, 0x31, 0xBA, 0xC3, 0x4D, 0xC6, 0xEB, 0x49, 0x60, 0xD8, 0xA3, 0xDA, 0x2A, 0x53, 0x8D, 0xF4, 0x61, 0x18, 0xBF, 0xAE, 0xD7, 0x6F, 0x51, 0xE4, 0xA0, 0xD9, 0x92};
    public Random random;
    public int sequenceK;

    public static PacketBuilder instance;

    /**
     * sequenceK starts at 0, so the first nextSequence call returns 1.
     */
    public PacketBuilder() {
        this.random = new Random();
        this.sequenceK = 0;
    }



    /**
     * Lazily created shared instance. Because the counters are instance fields, callers that go
     * through getInstance share one sequence and counter stream.
     */
    public static PacketBuilder getInstance() {
        if (instance == null) {
            synchronized (PacketBuilder.class) {
                if (instance == null) {
                    instance = new PacketBuilder();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a type 29 packet chosen by commandCode. Code 4 gives 5, 223, 171, 0 followed by 10, 2
     * or the brand override. Code 6 ends in 2, 14, and code 7 ends in 2, 12. Code 0 or any other
     * code gives the three-byte 2, 223, 171 payload with length 8.
     */
    public byte[] buildCommandPacket(int commandCode) {
        int[] basePayload = {2, 223, 171};
        int[] packet;

        if (commandCode == 0) {
            int[] heartbeatInts = new int[]{
                    29, payloadLength(basePayload),
                    nextSequence(), randomByte(),
                    2, 223, 171
            };
            packet = appendChecksum(heartbeatInts);
            return toBytes(packet);
        }

        if (commandCode == 4) {
            int[] modePayload = {5, 223, 171, 0, 10, 2};
            // The override only changes positions 4 and 5, which are exactly the ones copied into
            // the packet. The length from modePayload therefore stays 11.
            applyBrandOverrides(modePayload);
            packet = new int[]{
                    29,
                    payloadLength(modePayload),
                    nextSequence(),
                    randomByte(),
                    5, 223, 171, 0,
                    modePayload[4],
                    modePayload[5]
            };
            packet = appendChecksum(packet);
            return toBytes(packet);
        }

        if (commandCode == 6) {
            int[] modeAlt = {5, 223, 171, 0, 2, 14};
            packet = new int[]{
                    29,
                    payloadLength(modeAlt),
                    nextSequence(),
                    randomByte(),
                    5, 223, 171, 0, 2, 14
            };
            packet = appendChecksum(packet);
            return toBytes(packet);
        }

        if (commandCode == 7) {
            int[] modeAlt2 = {5, 223, 171, 0, 2, 12};
            packet = new int[]{
                    29,
                    payloadLength(modeAlt2),
                    nextSequence(),
                    randomByte(),
                    5, 223, 171, 0, 2, 12
            };
            packet = appendChecksum(packet);
            return toBytes(packet);
        }

        packet = new int[]{
                29, payloadLength(basePayload),
                nextSequence(), randomByte(),
                2, 223, 171
        };
        packet = appendChecksum(packet);
        return toBytes(packet);
    }

    /**
     * Casts each int to a byte, keeping the low 8 bits. For example, 255 becomes -1 as a Java byte
     * but is sent as the same bit pattern.
     */
    public final byte[] toBytes(int[] ints) {
        byte[] result = new byte[ints.length];
        for (int i = 0; i < ints.length; i++) {
            result[i] = (byte) ints[i];
        }
        return result;
    }

    /**
     * Returns a new array one entry longer, with the checksum of every preceding entry at the end.
     * The input array is left unchanged.
     */
    public final int[] appendChecksum(int[] data) {
        int len = data.length;
        int[] result = new int[len + 1];

        for (int i = 0; i < data.length; i++) {
            result[i] = data[i];
        }

        result[len] = checksum(data);
        return result;
    }

    /**
     * Type 181 with statusCode and pairedDeviceCount as two payload bytes, giving length 7 and
     * seven bytes in all.
     */
    public byte[] buildPairPacket(int statusCode, int pairedDeviceCount) {
        int[] payload = new int[]{statusCode, pairedDeviceCount};
        int[] header = new int[]{
                181,
                payloadLength(payload),
                nextSequence(),
                randomByte(),
                payload[0], payload[1]
        };

        int[] packet = appendChecksum(header);
        return toBytes(packet);
    }

    /**
     * Modes 1 to 3 set fixed last two bytes. Modes 4, 5, 6 and any other value set theirs and then
     * apply the brand override, so the default (10, 3, the same as mode 5) may become 13, 6 or 10,
     * 6. The length is always 11, from the six registers.
     */
    public byte[] buildModePacket(int mode) {
        registers[0] = 5;
        registers[1] = 223;
        registers[2] = 171;
        registers[3] = 0;
        registers[4] = 0;
        registers[5] = 0;

        if (mode == 1) {
            registers[4] = 2;
            registers[5] = 14;
        } else if (mode == 2) {
            registers[4] = 2;
            registers[5] = 12;
        } else if (mode == 3) {
            registers[4] = 6;
            registers[5] = 5;
        } else {
            if (mode == 4) {
                registers[4] = 6;
                registers[5] = 2;
            } else if (mode == 5) {
                registers[4] = 10;
                registers[5] = 3;
            } else if (mode == 6) {
                registers[4] = 10;
                registers[5] = 2;
            } else {
                registers[4] = 10;
                registers[5] = 3;
            }

            applyBrandOverrides(registers);
        }

        // payload refers to the shared registers. Its values are copied into the new packet array,
        // so later calls do not change this packet.
        int[] payload = registers;
        int[] packet = new int[]{
                29, payloadLength(payload),
                nextSequence(), randomByte(),
                payload[0], payload[1], payload[2], payload[3],
                payload[4], payload[5]
        };
        packet = appendChecksum(packet);
        return toBytes(packet);
    }

    /**
     * Type 54 packet. Byte 1 comes from nextCounterCode and byte 2 from encodeBits of the mode
     * string BinaryUtils pads to 4. Then come the data and the checksum, so the packet is
     * data.length + 5 bytes long.
     */
    public byte[] buildDataPacket(int[] data, int mode) {
        String binaryMode = BinaryUtils.toBinaryPadded(mode, 4);
        int[] result = new int[data.length + 4];

        result[0] = 54;
        result[1] = nextCounterCode(data);
        result[2] = encodeBits(binaryMode);
        result[3] = randomByte();

        for (int i = 0; i < data.length; i++) {
            result[i + 4] = data[i];
        }

        result = appendChecksum(result);
        return toBytes(result);
    }

    /**
     * Same layout as buildDataPacket under type 55; both advance counterM and counterL.
     */
    public byte[] buildTypedPacket(int[] data, int mode) {
        String binaryMode = BinaryUtils.toBinaryPadded(mode, 4);
        int[] result = new int[data.length + 4];

        result[0] = 55;
        result[1] = nextCounterCode(data);
        result[2] = encodeBits(binaryMode);
        result[3] = randomByte();

        for (int i = 0; i < data.length; i++) {
            result[i + 4] = data[i];
        }

        result = appendChecksum(result);
        return toBytes(result);
    }

    /**
     * Type 53. For non-empty data, byte 1 packs length into the top 3 bits and data.length + 5
     * into the low 5. For example, length 2 with three data bytes gives 010 and 01000, which is
     * 72. Empty data gives 5 and ignores length.
     */
    public byte[] buildPacket(int[] data, int mode, int length) {
        String binaryMode = BinaryUtils.toBinaryPadded(mode, 4);
        int[] header = new int[data.length + 4];

        header[0] = 53;

        if (data.length > 0) {
            String binaryLength = BinaryUtils.padWithZeros(Integer.toBinaryString(length), 3);
            String binaryData = BinaryUtils.padWithZeros(Integer.toBinaryString(data.length + 5), 5);
            header[1] = Integer.parseInt(binaryLength + binaryData, 2);
        } else {
            header[1] = 5;
        }

        // While CommandSender.running is set, byte 2 is built from the counterL parity bit and the
        // mode's byte bits. The first bit is dropped, and the last four of the remaining seven are
        // moved ahead of the first three. Otherwise encodeBits is used, and both paths advance
        // counterL. getInstance here creates the sender, with its reset and poll loop, if it does
        // not exist yet.
        if (CommandSender.getInstance().running) {
            String byteBinary = BinaryUtils.toByteBinary(mode);
            String subStr = byteBinary.substring(1, 8);
            counterL = counterL + 1;
            header[2] = Integer.parseInt((counterL % 2) + subStr.substring(3, 7) + subStr.substring(0, 3), 2);
        } else {
            header[2] = encodeBits(binaryMode);
        }

        header[3] = randomByte();

        for (int i = 0; i < data.length; i++) {
            header[i + 4] = data[i];
        }

        header = appendChecksum(header);
        return toBytes(header);
    }


    /**
     * Type 145 with no payload, giving length byte 5 and five bytes including the checksum.
     */
    public byte[] buildHeartbeatPacket() {
        int[] payload = new int[0];
        int[] packet = new int[]{145, payloadLength(payload), nextSequence(), randomByte()};
        packet = appendChecksum(packet);
        return toBytes(packet);
    }

    /**
     * Returns a value from 0 to 255 inclusive.
     */
    public final synchronized int randomByte() {
        return random.nextInt(256);
    }

    /**
     * Counts counterM down 7, 6, … 0, then wraps to 7 by resetting to 8 first. Each step packs
     * counterM into the top 3 bits and data.length + 5 into the low 5. For example, the first call
     * with three bytes gives 111 and 01000, which is 232. Empty data returns 5 and leaves counterM
     * alone.
     */
    public final int nextCounterCode(int[] data) {
        int counterCode;
        int length = data.length;

        if (length > 0) {
            if (counterM == 0) {
                counterM = 8;
            }
            counterM = counterM - 1;

            String encodedCounter = BinaryUtils.padWithZeros(Integer.toBinaryString(counterM % 8), 3);
            String encodedLength = BinaryUtils.padWithZeros(Integer.toBinaryString(length + 5), 5);
            counterCode = Integer.parseInt(encodedCounter + encodedLength, 2);
        } else {
            counterCode = 5;
        }

        return counterCode;
    }

    /**
     * Increments counterL, then joins its parity bit, the mode string and its low three bits. For
     * example, counterL going from 0 to 1 with mode 0011 gives 1, 0011 and 001, which is 153.
     */
    public final int encodeBits(String mode) {
        counterL = counterL + 1;
        String prefix = counterL % 2 + mode;
        String suffix = BinaryUtils.padWithZeros(Integer.toBinaryString(counterL % 8), 3);

        return Integer.parseInt(prefix + suffix, 2);
    }

    /**
     * Null or empty data gives 5. Otherwise the result is the entry count plus 5, such as 7 for
     * two bytes.
     */
    public final int payloadLength(int[] data) {
        int length = 5;
        if (data != null) {
            int extra = data.length;
            if (extra > 0) {
                return extra + 5;
            }
        }
        return length;
    }

    /**
     * Odd counts give sequenceK % 128 and even counts add 128, so successive calls return 1, 130,
     * 3, 132, and a count of 128 maps to 128. The method is synchronized, so concurrent callers
     * never share a step.
     */
    public final synchronized int nextSequence() {
        sequenceK = sequenceK + 1;

        if (sequenceK % 2 == 0) {
            return sequenceK % 128 + 128;
        }

        return sequenceK % 128;
    }


    /**
     * Starts at 0 and, for each entry, replaces the running value with crcTable[running ^ value].
     * Entries must lie between 0 and 255, because larger or negative values index outside the
     * table and throw.
     */
    public int checksum(int[] values) {
        int crc = 0;
        for (int index : values) {
            int value = crc ^ index;
            crc = crcTable[value];
        }
        return crc;
    }

    /**
     * Maps Build.BRAND and SDK_INT to -2, -1 or 0. The first two brands give -2 at SDK 27 or lower
     * and -1 above it. The next gives 0 above 27 and -1 at or below it. One more always gives -1,
     * the next two give -2, and every other brand gives 0. Brand matches are exact and
     * case-sensitive.
     */
    public final int getBrandCode() {
        String brand = Build.BRAND;
        int version = Build.VERSION.SDK_INT;

        if ("vivo".equals(brand) || "OPPO".equals(brand)) {
            if (version <= 27) {
                return -2;
            }
            return -1;
        }

        if ("Xiaomi".equals(brand) && version > 27) {
            return 0;
        }

        if ("Xiaomi".equals(brand)) {
            return -1;
        }

        if ("Redmi".equals(brand)) {
            return -1;
        }

        if ("meizu".equals(brand) || "OASYS".equals(brand)) {
            return -2;
        }

        return 0;
    }

    /**
     * Code -1 sets positions 4 and 5 to 13 and 6, and code -2 sets them to 10 and 6. Code 0 leaves
     * the array as it was, and other positions are never touched.
     */
    public final void applyBrandOverrides(int[] registers) {
        if (getBrandCode() == -1) {
            registers[4] = 13;
            registers[5] = 6;
        } else if (getBrandCode() == -2) {
            registers[4] = 10;
            registers[5] = 6;
        }
    }
}
