/*
 * Holds three independent boolean flags, all false until set: one rocker flag and one cross flag
 * for each side. QueryMacroInfoRsp holds its own separate copy of the same three flags, so setting
 * them here does not change that class.
 */
package com.quavetro.platform.kr.response;

/**
 * 摇杆交换
 *
 */
public class RockerCrossRsp extends BaseRsp {

    private boolean rocker = false;
    private boolean crossLeft = false;
    private boolean crossRight = false;

    public boolean isRocker() {
        return rocker;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public void setCrossLeft(boolean crossLeft) {
        this.crossLeft = crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public void setCrossRight(boolean crossRight) {
        this.crossRight = crossRight;
    }
}
