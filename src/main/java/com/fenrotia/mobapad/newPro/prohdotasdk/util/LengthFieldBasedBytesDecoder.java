/*
 * Splits buffered bytes into frames. The length field, fieldLength bytes at fieldOffset from the
 * read position, gives the total frame size counted from the read position.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.util;

public class LengthFieldBasedBytesDecoder extends BytesDecoder {

    private int fieldOffset;
    private int fieldLength;

    public LengthFieldBasedBytesDecoder(int size, int fieldOffset, int fieldLength) {
        super(size);
        this.fieldOffset = fieldOffset;
        this.fieldLength = fieldLength;
    }


    @Override
    public byte[] getAvailableBytes() {
        int readableLength = readableBytesLength();
        if (readableLength < fieldOffset + fieldLength) {//表示长度值都不够整个长度字段的长度，直接退出
            return null;
        }
        byte[] legthField = new byte[fieldLength];
        int readPos = getReadIndex() + fieldOffset;
        for (int i = 0; i < fieldLength; i++) {
            legthField[i] = byteAtPosition(readPos);
            readPos = nextReadPos(readPos);
        }
        int length = 0;
        int offset = 0;
        // Combines the field bytes big-endian, so the two bytes {0x01, 0x02} give 258.
        for (int i = fieldLength - 1; i >= 0; i--) {
            length = length | ((legthField[i] & 0xff) << offset);
            offset += 8;
        }
        if (readableBytesLength() < length) {//长度不够
            return null;
        }
        // In main, the buffer {2,'1',3,'1','2'} yields {2,'1'} first and {3,'1','2'} next. A
        // length of 0 returns an empty array without moving the read position.
        return read(length);
    }


    public static void main(String[] args) {
        LengthFieldBasedBytesDecoder decoder = new LengthFieldBasedBytesDecoder(5, 0, 1);
        decoder.write(new byte[]{2, 1 + '0', 3, '0' + 1, '0' + 2});
        byte[] data = decoder.getAvailableBytes();
        data = decoder.getAvailableBytes();
    }


}
