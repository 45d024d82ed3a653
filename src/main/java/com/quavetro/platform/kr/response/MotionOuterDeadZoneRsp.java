/*
 * One int on top of BaseRsp, 0 until set; the class applies no range check.
 */
package com.quavetro.platform.kr.response;

/**
 * Outer dead zone of the motion rocker mapping.
 */
public class MotionOuterDeadZoneRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
