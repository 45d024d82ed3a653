/*
 * Holds the state as a bare int; values other than 0 and 1 are kept unchanged.
 */
package com.quavetro.platform.kr.response;

/**
 * Trigger test vibration state: 0 off, 1 on.
 */
public class TriggerTestVibrationRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
