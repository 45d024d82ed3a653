/*
 * Sends code 0x37 with three one-byte values: type, count and state.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏爆发率
 */
public class SetMacroBurstRateReq extends BaseReq<BaseRsp> {

    /**
     * 设置宏爆发率
     */
    public SetMacroBurstRateReq() {
        super(0x37);
        // The array is created once. setContent overwrites these three bytes, and without that
        // call they stay 0.
        content = new byte[3];
    }

    public void setContent(int type, int count, int state) {
        content[0] = (byte) (type & 0xff);
        content[1] = (byte) (count & 0xff);
        content[2] = (byte) (state & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
