package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 灯模式
 */
public class SetLightingModeReq extends BaseReq<BaseRsp> {

    public SetLightingModeReq(){
        super(0x4C);
    }

    /**
     * 设置灯模式
     * @param lightId 灯区
     * @param lightingMode 特效
     * @param r r
     * @param g g
     * @param b b
     * @param lightBrightness 明暗度
     */
    public void setContent(int lightId,int lightingMode,int r,int g,int b,int lightBrightness){
        // Six one-byte fields: light id, mode, r, g, b and brightness; each keeps only its low 8
        // bits.
        content = new byte[6];
        content[0] = (byte) (lightId&0xff);
        content[1] = (byte) (lightingMode&0xff);
        content[2] = (byte) (r&0xff);
        content[3] = (byte) (g&0xff);
        content[4] = (byte) (b&0xff);
        content[5] = (byte) (lightBrightness&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
