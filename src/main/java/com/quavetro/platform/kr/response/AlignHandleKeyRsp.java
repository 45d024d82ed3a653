/*
 * Holds one int key code on top of BaseRsp; it reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Key code reported by a key calibration.
 */
public class AlignHandleKeyRsp extends BaseRsp {
    private int keyCode;

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }
}
