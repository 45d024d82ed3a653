/*
 * Sends code 0x36 with two one-byte values from mRT and m.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏-平台
 */
public class SetMacroPlatformReq extends BaseReq<BaseRsp> {

    public SetMacroPlatformReq() {
        super(0x36);
        // The array is fixed here. setContent fills both bytes, and otherwise they stay 0.
        content = new byte[2];
    }

    public void setContent(int mRT, int m) {
        content[0] = (byte) (mRT & 0xff);
        content[1] = (byte) (m & 0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
