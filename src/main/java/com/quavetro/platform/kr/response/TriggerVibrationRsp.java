/*
 * Holds the level as one int, 0 until set, with no range check.
 */
package com.quavetro.platform.kr.response;

/**
 * Trigger vibration level.
 */
public class TriggerVibrationRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
