/*
 * Sends one macro byte; setContent rebuilds the payload each call, and handleResponse sets result
 * to 0 without reading the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 执行宏
 */
public class StartMacroProfileReq extends BaseReq<BaseRsp> {

    public StartMacroProfileReq() {
        super(0x5D);
    }

    public void setContent(int value) {
        this.content = new byte[1];
        this.content[0] = (byte) (value & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    @Override
    public void handleResponse(byte[] data) {
        this.result = 0;
    }
}
