/*
 * Builds sub-command 8 under code 0x70 carrying an on/off flag, then reads the status byte from
 * the reply.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置专用增量灯的开关情况
 */
public class SetAisleLightSwitchReq extends BaseReq<BaseRsp> {

    public SetAisleLightSwitchReq(){
        super(0x70);
        setContainSub(true);
    }

    /**
     * 设置灯开关
     * @param swithch 是否开启
     */
    public void setContent(boolean swithch){
        subId = 8;
        content = new byte[3];
        content[0] = (byte) (8&0xff);
        // On is sent as 2 and off as 1, while content[1] stays 0.
        content[2] = (byte) ((swithch ? 2:1)&0xff);
    }

    @Override
    public void handleResponse(byte[] bytes) {
        if(bytes.length > 4){
            result = bytes[4]&0xff;
        }else{
            // -9 stands for a reply of 4 bytes or fewer, where byte 4 is absent.
            result = -9;
        }
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }


}
