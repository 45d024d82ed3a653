/*
 * Builds sub-command 0x0a under code 0x70 carrying one brightness byte, then reads a status byte
 * from the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置专用增量灯具体的亮度
 */
public class SetAisleLightBrightnessReq extends BaseReq<BaseRsp> {

    public SetAisleLightBrightnessReq(){
        super(0x70);
        setContainSub(true);
    }

    /**
     * 设置灯亮度
     * @param brightness 亮度
     */
    public void setContent(int brightness){
        subId = 0x0a;
        content = new byte[3];
        content[0] = (byte) (0x0a&0xff);
        // content[1] is never assigned, so it stays 0. Only the low 8 bits of brightness are kept,
        // so 300 sends 44.
        content[2] = (byte) (brightness&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        if(bytes.length > 4){
            result = bytes[4]&0xff;
        }else{
            // -9 marks a reply with 4 bytes or fewer, which has no byte 4 to read.
            result = -9;
        }
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }


}
