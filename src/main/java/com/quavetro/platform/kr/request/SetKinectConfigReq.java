/*
 * Packs a MacroKinect into an 8-byte payload for code 0x5B. It holds two on/off flags sent as 1 or
 * 0, method, key and dead-zone bytes, a two-byte sensitivity and a mode byte.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroKinect;
import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 体感渲染设置
 */
public class SetKinectConfigReq extends BaseReq<BaseRsp> {


    public SetKinectConfigReq(){
        super(0x5B);

    }


    public void setContent(MacroKinect config){
        // A null config returns early and leaves content as it was.
        if(config == null){
            return;
        }
        content = new byte[8];
        //使能
        content[0] = (byte) ((config.isMotionSwitch()?1:0)&0xff);
        //运动映射使能
        content[1] = (byte) ((config.isMotionMapperSwitch()?1:0)&0xff);
        //运动映射方式
        content[2] = (byte) (config.getMotionMethod()&0xff);
        //运动映射键
        content[3] = (byte) (config.getMotionKey()&0xff);
        //运动映射死区
        content[4] = (byte) (config.getMotionDeathZone()&0xff);
        //运动映射灵敏度
        content[5] = (byte) (((config.getMotionSensitivity()&0xff00)>>8)&0xff);
        // Sensitivity is big-endian: 0x0150 puts 01 at index 5 and 50 here. Bits above 16 are
        // dropped.
        content[6] = (byte) (config.getMotionSensitivity()&0xff);
        //运动映射模式
        content[7] = (byte) (config.getMotionMapperModel()&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
