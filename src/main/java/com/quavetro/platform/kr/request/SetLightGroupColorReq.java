/*
 * Sends sub-command 0x01 under code 0x4E with group, light, RGB and brightness bytes, and reads
 * the status from byte 3 of the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightGroupColorReq extends BaseReq<BaseRsp> {

    public SetLightGroupColorReq(){
        super(0x4E);
        setContainSub(true);
    }

    public void setContent(int groupId,int lightId,int r,int g,int b,int brightness){
        // The seven bytes are sub id, group, light, r, g, b and brightness, each cut to its low
        // byte.
        content = new byte[7];
        subId = 0x01;
        content[0] = 0x01;
        content[1] = (byte) (groupId&0xff);
        content[2] = (byte) (lightId&0xff);
        content[3] = (byte) (r&0xff);
        content[4] = (byte) (g&0xff);
        content[5] = (byte) (b&0xff);
        content[6] = (byte) (brightness&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        // Assigned after the base handling, so byte 3 is the value left in result whatever the
        // base call did.
        result = bytes[3]&0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
