/*
 * Holds one int setting on top of BaseRsp; it reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Somatosensory axial exchange setting.
 */
public class AxialExchangeRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
