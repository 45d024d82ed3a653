/*
 * Holds a sleep time value that stays -1 until the setter is called.
 */
package com.quavetro.platform.kr.response;

/**
 * 休眠
 *
 */
public class SleepTimeRsp extends BaseRsp {

    private int sleepTime = -1;

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }
}
