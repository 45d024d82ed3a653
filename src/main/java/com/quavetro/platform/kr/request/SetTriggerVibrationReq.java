/*
 * Same layout as the test vibration request but with sub id 13: a three-byte payload of subId,
 * left value and right value.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置扳机震动
 */
public class SetTriggerVibrationReq extends BaseReq<BaseRsp> {

    public SetTriggerVibrationReq() {
        super(0x67);
        setContainSub(true);
        this.content = new byte[3];
    }

    public void setContent(int leftValue, int rightValue) {
        this.subId = 13;
        this.content[0] = (byte) (subId & 0xFF);
        this.content[1] = (byte) (leftValue & 0xFF);
        this.content[2] = (byte) (rightValue & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        // result is reply byte 4 read as 0 to 255, so data needs at least five bytes.
        this.result = data[4] & 0xFF;
    }
}
