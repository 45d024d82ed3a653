/*
 * Stores the packed byte as it is; a caller splits it, so 0x35 gives X 3 (0x35 >> 4) and Y 5 (0x35
 * & 0x0F).
 */
package com.quavetro.platform.kr.response;

/**
 * Motion X/Y axis ratio, X in the high 4 bits and Y in the low 4 bits.
 */
public class MotionXYAxisRatioRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
