/*
 * Holds one boolean, lightSwitch, as a BaseRsp subclass; it stays false until setLightSwitch is
 * called.
 */
package com.quavetro.platform.kr.response;

/**
 * 灯光控制消息回复
 */
public class AisleLightSwitchRsp extends BaseRsp {

    private boolean lightSwitch;

    public boolean isLightSwitch() {
        return lightSwitch;
    }

    public void setLightSwitch(boolean lightSwitch) {
        this.lightSwitch = lightSwitch;
    }

}
