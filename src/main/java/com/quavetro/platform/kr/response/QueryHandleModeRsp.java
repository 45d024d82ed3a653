/*
 * Holds one int mode on top of BaseRsp; it reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Current handle mode.
 */
public class QueryHandleModeRsp extends BaseRsp {
    private int mode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
