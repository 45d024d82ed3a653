/*
 * Builds a three-byte trigger test vibration payload: the constructor allocates it and sets the
 * sub-id flag, setContent fills it, and handleResponse keeps reply byte 4 as result.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置扳机的测试震动
 */
public class SetTriggerTestVibrationReq extends BaseReq<BaseRsp> {

    public SetTriggerTestVibrationReq() {
        super(0x67);
        setContainSub(true);
        this.content = new byte[3];
    }

    /**
     * Byte 0 repeats subId 11, and each value keeps only its low eight bits, so 300 is sent as 44.
     */
    public void setContent(int leftValue, int rightValue) {
        this.subId = 11;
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
        this.result = data[4] & 0xFF;
    }
}
