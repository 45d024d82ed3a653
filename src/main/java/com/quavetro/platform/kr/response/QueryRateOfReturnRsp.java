/*
 * Holds the rate as a bare int, 0 until set, with no unit conversion.
 */
package com.quavetro.platform.kr.response;

/**
 * Report rate of the handle.
 */
public class QueryRateOfReturnRsp extends BaseRsp {
    private int rate;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
