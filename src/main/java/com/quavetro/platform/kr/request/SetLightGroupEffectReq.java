/*
 * Sends sub-command 0x01 under code 0x4F with an eight-byte group effect payload, and takes the
 * status from byte 3 of the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class SetLightGroupEffectReq extends BaseReq<BaseRsp> {

    public SetLightGroupEffectReq(){
        super(0x4F);
        setContainSub(true);
    }

    public void setContent(int groupId,int lightCount,int effectId,int duration,int speed,int extra,int brightness){
        // The order is sub id, group, light count, effect, duration, speed, extra and brightness.
        // Each keeps only its low byte, so a duration of 256 sends 0.
        content = new byte[8];
        subId = 0x01;
        content[0] = 0x01;
        content[1] = (byte) (groupId&0xff);
        content[2] = (byte) (lightCount&0xff);
        content[3] = (byte) (effectId&0xff);
        content[4] = (byte) (duration&0xff);
        content[5] = (byte) (speed&0xff);
        content[6] = (byte) (extra&0xff);
        content[7] = (byte) (brightness&0xff);

    }

    @Override
    public void handleResponse(byte[] bytes) {
        super.handleResponse(bytes);
        // Assigned after super.handleResponse, so this byte replaces anything the base call put in
        // result.
        result = bytes[3]&0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
