/*
 * Carries one int brightness on top of BaseRsp; it reads 0 until set, and no range is enforced.
 */
package com.quavetro.platform.kr.response;

/**
 * Aisle light brightness.
 */
public class AisleLightBrightnessRsp extends BaseRsp {
    private int brightness;

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
