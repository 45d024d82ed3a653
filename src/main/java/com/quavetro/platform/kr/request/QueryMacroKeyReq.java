/*
 * Builds a one-byte body holding the low byte of a key code, passing 82; it parses no reply, and
 * getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 主宏配置 状态
 *
 * 查询当前生效的键宏状态
 *
 */
public class QueryMacroKeyReq extends BaseReq<BaseRsp> {
    public QueryMacroKeyReq() {
        super(82);
    }

    public void setContent(int keyCode) {
        content = new byte[1];
        content[0] = (byte) (keyCode & 0xff);
    }

    @Override
    public void handleResponse(byte[] response) {

    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
