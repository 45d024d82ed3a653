/*
 * Sends code 0x2E with a 24-bit key code followed by one byte from mvKT_mac1.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *  设置宏-键 动态轮询 静动态mode  MV对应的输入
 */
public class SetMacroKeyTriggerReq extends BaseReq<BaseRsp> {

    public SetMacroKeyTriggerReq() {
        super(0x2E);
        content = new byte[4];
    }

    public void setContent(long keyCode,int mvKT_mac1 ) {
        // The key code is big-endian in bytes 0 to 2, so 0x1000123 loses its top byte and sends 00
        // 01 23.
        content[0] = (byte) ((keyCode&0xff0000L)>>16&0xffL);
        content[1] = (byte) ((keyCode&0xff00L)>>8&0xffL);
        content[2] = (byte) ((keyCode&0xffL));
        content[3] = (byte) (mvKT_mac1 & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
