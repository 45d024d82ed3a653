/*
 * Sends command 106 with sub ID fixed at 0x1A and two one-byte parameters. Replies must carry 0x1A
 * at byte 2.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 6轴查询
 */
public class MotionHorizontalAxialReq extends BaseReq<BaseRsp> {
    public MotionHorizontalAxialReq() {
        super(106);
        this.setContainSub(true);
    }

    public void setContent(int p1, int p2) {
        this.subId = 0x1A;
        content = new byte[3];
        content[0] = (byte)(subId & 0xFF);
        content[1] = (byte)(p1 & 0xFF);
        content[2] = (byte)(p2 & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        // The result is reply byte 4 taken as is, with no mapping to 0 or 1.
        result = response[4] & 0xFF;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
