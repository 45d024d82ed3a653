/*
 * Adds frame extraction to BytesBuffer. nextReadPos steps a peek position forward with wraparound,
 * so with length 5, position 4 is followed by 0.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk.util;

public abstract class BytesDecoder extends BytesBuffer {


    public BytesDecoder(int size) {
        super(size);
    }


    public int nextReadPos(int currPos) {
        int nextPos = currPos + 1;
        if (nextPos == length()) {
            nextPos = 0;
        }
        return nextPos;
    }


    /**
     * 从缓存中获取符合数据包格式的数据包
     */

    public abstract byte[] getAvailableBytes();
}
