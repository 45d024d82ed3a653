/*
 * One int dock setting layered on BaseRsp, 0 until its setter runs, with no range check.
 */
package com.quavetro.platform.kr.response;

/**
 * Charging dock setting.
 */
public class ChargingDocRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
