/*
 * Sends command 112 with sub ID 0x0B to read the channel light brightness. The reply's byte 4 goes
 * into an AisleLightBrightnessRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AisleLightBrightnessRsp;

/**
 * 查询硬件通道灯亮度
 * 0x70
 * |----------------|
 * | 0x0B | 0x00 |----------------|
 */
public class QueryAisleLightBrightnessReq extends BaseReq<AisleLightBrightnessRsp> {
    public QueryAisleLightBrightnessReq() {
        super(112);
        this.setContainSub(true);
    }

    public void setContent() {
        this.subId = 0x0B;
        // The second body byte stays 0 from array initialisation.
        content = new byte[2];
        content[0] = (byte)(subId & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new AisleLightBrightnessRsp();
        // A reply of four bytes or fewer gives result -9 and a bean with no brightness set.
        if(response.length > 4) {
            beanRsp.setBrightness(response[4] & 0xFF);
            result = 0;
        }
        else {
            result = -9;
        }
    }

    @Override
    public AisleLightBrightnessRsp getBeanRsp() {
        return beanRsp;
    }

}
