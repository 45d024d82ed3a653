/*
 * Holds a min and a max limit for each stick as four independent ints; nothing checks that a min
 * stays below its max, and each reads 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Joystick contrary dead zone limits.
 */
public class JoystickContraryDeadZoneRsp extends BaseRsp {
    /**
     * The left and right pairs are separate, so setting one side leaves the other side's limits as
     * they were.
     */
    private int leftMin;
    private int leftMax;
    private int rightMin;
    private int rightMax;

    public int getLeftMin() {
        return leftMin;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public int getLeftMax() {
        return leftMax;
    }

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public int getRightMin() {
        return rightMin;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public int getRightMax() {
        return rightMax;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }
}
