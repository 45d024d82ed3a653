/*
 * Sends code 0x5E with two single-byte values, and the reply goes through the base handling.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏-键 鼠标模式
 */
public class SetMacroKeyMouseReq extends BaseReq<BaseRsp> {

    /**
     * 设置宏-键 鼠标模式
     */
    public SetMacroKeyMouseReq() {
        super(0x5E);
        // The array is created once, so repeated setContent calls reuse it.
        content = new byte[2];
    }

    public void setContent(int mvKT_mac1, int mvKT_mac2) {
        content[0] = (byte) (mvKT_mac1 & 0xff);
        content[1] = (byte) (mvKT_mac2 & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
