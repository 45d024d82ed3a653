/*
 * Sends command 112 with sub ID 0x09 to read the channel light switch. The on/off state from reply
 * byte 4 goes into an AisleLightSwitchRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.AisleLightSwitchRsp;

/**
 * 查询硬件通道灯开关
 * 0x70
 * |----------------|
 * | 0x09 | 0x00 |----------------|
 */
public class QueryAisleLightSwitchReq extends BaseReq<AisleLightSwitchRsp> {
    public QueryAisleLightSwitchReq() {
        super(112);
        this.setContainSub(true);
    }

    public void setContent() {
        this.subId = 0x09;
        content = new byte[2];
        // The second body byte is left at 0.
        content[0] = (byte)(0x09 & 0xFF);
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new AisleLightSwitchRsp();
        if(response.length > 4) {
            // Only 0x02 counts as on, and any other value means off. Replies of four bytes or
            // fewer set result -9.
            beanRsp.setLightSwitch((response[4] & 0xFF) == 0x02 ? true : false);
            result = 0;
        }
        else {
            result = -9;
        }
    }

    @Override
    public AisleLightSwitchRsp getBeanRsp() {
        return beanRsp;
    }

}
