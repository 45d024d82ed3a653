/*
 * Sends code 0x34 with no payload set in this class and no reply handling of its own.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏–profile 结束
 */
public class SetMacroProfileEndReq extends BaseReq<BaseRsp> {

    public SetMacroProfileEndReq(){
        super(0x34);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
