/*
 * Sends sub-command 1 under code 0x80 with two mode bytes and a 32-bit polling time, then takes
 * the status from byte 3 of the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置轮询时间
 */
public class SetMacroCycleTimeReq extends BaseReq<BaseRsp> {

    public SetMacroCycleTimeReq(){
        super(0x80);

        setContainSub(true);
    }

    public void setContent(int mWayType,int mType,int mvPollingTime){
        subId = 1;
        content = new byte[7];
        content[0] = (byte) (1&0xff);
        content[1] = (byte) (mWayType&0xff);
        content[2] = (byte) (mType&0xff);
        // The polling time is big-endian over bytes 3 to 6, so 1000 (0x3E8) gives 00 00 03 E8.
        content[3] = (byte) ((mvPollingTime&0xFF000000)>>24&0xff);
        content[4] = (byte) ((mvPollingTime&0x00FF0000)>>16&0xff);
        content[5] = (byte) ((mvPollingTime&0x0000FF00)>>8&0xff);
        content[6] = (byte) ((mvPollingTime&0x000000FF)&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        // Replaces whatever the base call left in result.
        result = bytes[3] & 0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
