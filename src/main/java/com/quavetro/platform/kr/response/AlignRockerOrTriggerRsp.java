/*
 * Holds a rocker or trigger calibration outcome: a sub id, a result code and two lists of failed
 * axes, all set field by field.
 */
package com.quavetro.platform.kr.response;

import java.util.List;

/**
 * Result of ending a rocker or trigger calibration; param1 and param2 list the failed axes.
 */
public class AlignRockerOrTriggerRsp extends BaseRsp {
    private int subId;
    private int result;
    /**
     * Both lists are null until set and stored by reference, so a caller that changes its list
     * afterwards changes what this response returns.
     */
    private List<Integer> param1;
    private List<Integer> param2;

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

    public List<Integer> getParam1() {
        return param1;
    }

    public void setParam1(List<Integer> param1) {
        this.param1 = param1;
    }

    public List<Integer> getParam2() {
        return param2;
    }

    public void setParam2(List<Integer> param2) {
        this.param2 = param2;
    }
}
