/*
 * Holds one boolean telling whether the switch is on; it is false until the setter is called.
 */
package com.quavetro.platform.kr.response;

/**
 * 查询是否开启微动键程
 *
 */
public class SpotlightSwitchRsp extends BaseRsp {
    private boolean spotlightOn;

    public boolean isSpotlightOn() {
        return spotlightOn;
    }

    public void setSpotlightOn(boolean spotlightOn) {
        this.spotlightOn = spotlightOn;
    }
}
