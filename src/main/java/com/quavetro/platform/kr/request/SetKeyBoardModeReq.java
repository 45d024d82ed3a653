/*
 * Sends code 0x01 with a single mode byte, and the reply goes through the base handling.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 *  设置键盘模式
 */
public class SetKeyBoardModeReq extends BaseReq<BaseRsp> {

    public SetKeyBoardModeReq(){
        super(0x01);
    }

    public void setKeyBoardMode(int mode){
        content = new byte[1];
        // Only the low byte is sent, so 0x101 goes out as 0x01.
        content[0] = (byte) (mode&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
