/*
 * Holds a byte count that is -1 until the setter is called.
 */
package com.quavetro.platform.kr.response;

public class SendBytesNumberRsp extends BaseRsp {
    private int bytesNumber = -1;

    public int getBytesNumber() {
        return bytesNumber;
    }

    public void setBytesNumber(int bytesNumber) {
        this.bytesNumber = bytesNumber;
    }
}
