/*
 * Builds the command 70 request; no payload is set here and no response bean is made.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开始宏录制
 */
public class SetRecordMacroStartReq extends BaseReq<BaseRsp>{

   //70 0x46 录制宏开始
    public SetRecordMacroStartReq() {
        super(70);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
