/*
 * Holds the trigger travel of both sides as four independent ints: a start and an end for the
 * left, and a start and an end for the right.
 */
package com.quavetro.platform.kr.response;

/**
 * Trigger start and end of both sides.
 */
public class QueryTriggerSettingRsp extends BaseRsp {
    /**
     * Nothing checks that a start lies below its end, and each value reads 0 until its setter
     * runs.
     */
    private int startLeft;
    private int endLeft;
    private int startRight;
    private int endRight;

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getEndLeft() {
        return endLeft;
    }

    public void setEndLeft(int endLeft) {
        this.endLeft = endLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public int getEndRight() {
        return endRight;
    }

    public void setEndRight(int endRight) {
        this.endRight = endRight;
    }
}
