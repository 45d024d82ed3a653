/*
 * One int setting on top of BaseRsp; it reads 0 until set and is not checked.
 */
package com.quavetro.platform.kr.response;

/**
 * Motion horizontal axial setting.
 */
public class MotionAxialRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
