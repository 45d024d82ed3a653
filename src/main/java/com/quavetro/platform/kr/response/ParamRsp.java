/*
 * Holds one int parameter on top of BaseRsp; it reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * A single parameter byte.
 */
public class ParamRsp extends BaseRsp {
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
}
