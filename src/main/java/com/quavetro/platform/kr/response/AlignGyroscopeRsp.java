/*
 * Carries a gyroscope calibration outcome as two ints plus a list of failed axes, each set
 * separately on top of BaseRsp.
 */
package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Result of ending a gyroscope calibration; param lists the axes that failed.
 */
public class AlignGyroscopeRsp extends BaseRsp {
    private int subId;
    private int result;
    /**
     * Null until set and kept by reference; the class treats an empty list and null alike and
     * checks neither.
     */
    private List<Integer> param;

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<Integer> getParam() {
        return param;
    }

    public void setParam(List<Integer> param) {
        this.param = param;
    }
}
