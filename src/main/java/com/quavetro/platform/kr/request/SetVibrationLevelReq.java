/*
 * Sends left and right vibration levels as a two-byte payload made in the constructor; it sets no
 * sub id and keeps the base reply handling.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置震动等级
 */
public class SetVibrationLevelReq extends BaseReq<BaseRsp> {

    public SetVibrationLevelReq() {
        super(0x35);
        this.content = new byte[2];
    }

    public void setContent(int left, int right) {
        this.content[0] = (byte) (left & 0xFF);
        this.content[1] = (byte) (right & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
