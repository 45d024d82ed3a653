/*
 * Sends sub-command 0x0A under code 0x84 with a dock byte and a status byte, and takes the reply
 * status from byte 4.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/***
 * 设置充电放置底座
 */
public class SetChargingDockReq extends BaseReq<BaseRsp> {

    public SetChargingDockReq(){
        super(0x84);
        setContainSub(true);

        // The array is created once here, so each setContent call overwrites the same three bytes.
        content = new byte[3];
    }

    /**
     * 设置充电放置底座
     */
    public void setContent(int chargingDock,int chargingStatus){
        subId = 0x0A;

        content[0] = (byte) (0x0A&0xff);
        content[1] = (byte) (chargingDock&0xff);
        content[2] = (byte) (chargingStatus&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        // The reply must hold at least 5 bytes for this read.
        result = bytes[4]&0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
