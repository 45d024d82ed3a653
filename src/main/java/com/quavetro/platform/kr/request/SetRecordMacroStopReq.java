/*
 * Builds the command 71 request, whose one-byte payload is a flag set to 0x01 when auto retry is
 * on.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 停止宏录制
 */
public class SetRecordMacroStopReq extends BaseReq<BaseRsp>{

   //71 0x47 录制宏结束
    public SetRecordMacroStopReq() {
        super(71);
        // The byte stays 0x00 until setContent is called.
        content = new byte[1];
    }

    public void setContent(boolean isAutoRetry) {
        content[0] = (byte) (isAutoRetry?0x01:0x00);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
