/*
 * Holds one int shift on top of BaseRsp; it reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Trigger trip shift.
 */
public class TriggerTripRsp extends BaseRsp {
    private int shift;

    public int getShift() {
        return shift;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }
}
