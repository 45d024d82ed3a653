/*
 * Sends a four-byte trigger travel setting whose first byte is the mode, which also becomes subId,
 * and turns the reply's status byte into result.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置扳机行程
 */
public class SetTriggerTripReq extends BaseReq<BaseRsp> {

    public SetTriggerTripReq() {
        super(0x85);
        setContainSub(true);
    }

    /**
     * A new array is made on each call, so an earlier payload is never partly reused.
     */
    public void setContent(int mode, int leftStart, int rightStart, int leftEnd) {
        byte[] content = new byte[4];
        this.content = content;
        content[0] = (byte) (mode & 0xFF);
        content[1] = (byte) (leftStart & 0xFF);
        content[2] = (byte) (rightStart & 0xFF);
        content[3] = (byte) (leftEnd & 0xFF);
        this.subId = mode;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        int res = data[4] & 0xFF;
        // Reply byte 4 equal to 0 gives result 1, and any other value gives 0.
        this.result = res == 0 ? 1 : 0;
    }
}
