/*
 * A fixed-size circular byte buffer with separate write and read positions, with every method
 * synchronized on the instance. Subclasses peek at bytes through getReadIndex and byteAtPosition
 * without moving the read position, then consume whole frames with read.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.util;

public class BytesBuffer {
    private byte[] buffer;
    private int writeIndex;
    private int readIndex;

    public BytesBuffer(int size) {
        buffer = new byte[size];
    }

    /**
     * writeIndex wraps to 0 only before the next byte is stored, so after the last slot is filled
     * it rests at buffer.length. Writing never compares against readIndex.
     */
    public synchronized void write(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            if (writeIndex >= buffer.length) {
                writeIndex = 0;
            }
            buffer[writeIndex++] = data[i];
        }
    }

    public synchronized byte[] read(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            byte b = buffer[readIndex++];
            data[i] = b;
            if (readIndex >= buffer.length) {
                readIndex = 0;
                // Resetting a writeIndex parked at buffer.length keeps it comparable with
                // readIndex. In main, with size 10, writing 10 bytes leaves writeIndex at 10, and
                // reading all 10 brings both indices to 0, so the readable count is 0.
                if (writeIndex >= buffer.length) {
                    writeIndex = 0;
                }
            }
        }
        return data;
    }

    public synchronized int readableBytesLength() {
        if (readIndex == writeIndex) {
            return 0;
        }
        // Unread data wraps past the end: size 10, readIndex 8 and writeIndex 3 give 10 - 8 + 3 =
        // 5.
        if (readIndex > writeIndex) {
            return buffer.length - readIndex + writeIndex;
        }
        return writeIndex - readIndex;
    }

    public synchronized int getReadIndex() {
        return readIndex;
    }

    public synchronized int getWriteIndex() {
        return writeIndex;
    }

    public synchronized byte byteAtPosition(int pos) {
        return buffer[pos];
    }

    public synchronized int length() {
        return buffer.length;
    }

    public static void main(String[] args) {
        BytesBuffer buffer = new BytesBuffer(10);
        buffer.write(new byte[]{1, 2, 3, 4, 5});
        buffer.getReadIndex();
        buffer.getWriteIndex();
        buffer.readableBytesLength();

        buffer.write(new byte[]{6, 7, 8, 9, 10});
        buffer.getReadIndex();
        buffer.getWriteIndex();
        buffer.readableBytesLength();

        buffer.read(10);
        buffer.getReadIndex();
        buffer.getWriteIndex();
        buffer.readableBytesLength();

        buffer.write(new byte[]{11, 12, 13, 14, 15});
        buffer.getReadIndex();
        buffer.getWriteIndex();
        buffer.readableBytesLength();

        buffer.read(1);
        buffer.getReadIndex();
        buffer.getWriteIndex();
        buffer.readableBytesLength();

    }
}
