package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 灯效
 */
public class SetLightingEffectReq extends BaseReq<BaseRsp> {

    public SetLightingEffectReq(){
        super(0x4B);
    }

    /**
     * 设置灯效
     * @param lightId 灯区
     * @param lightEffect 特效
     * @param electUp 上升
     * @param lightPer 明暗度
     * @param electPace 长度
     */
    public void setContent(int lightId,int lightEffect,int electUp,int lightPer,int electPace){
        // Five one-byte fields in the order of the parameters; values above 255 wrap.
        content = new byte[5];
        content[0] = (byte) (lightId&0xff);
        content[1] = (byte) (lightEffect&0xff);
        content[2] = (byte) (electUp&0xff);
        content[3] = (byte) (lightPer&0xff);
        content[4] = (byte) (electPace&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
