/*
 * Sends command 69 (0x45) with three one-byte parameters set by setContent. Only the base class's
 * byte-2 result is kept from the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 力度触发测试
 * 0x45
 */
public class ForceVibrationTestReq extends BaseReq<BaseRsp> {
    public ForceVibrationTestReq() {
        super(69);
        content = new byte[3];
    }

    public void setContent(int muqi, int kqi, int kyi) {
        content[0] = (byte)(muqi & 0xFF);
        content[1] = (byte)(kqi & 0xFF);
        content[2] = (byte)(kyi & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
