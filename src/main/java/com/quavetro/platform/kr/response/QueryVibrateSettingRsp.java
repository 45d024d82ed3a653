/*
 * Holds the two motor strengths as separate ints on top of BaseRsp; each reads 0 until set, and
 * neither is range-checked.
 */
package com.quavetro.platform.kr.response;

/**
 * Motor strength of both sides.
 */
public class QueryVibrateSettingRsp extends BaseRsp {
    private int leftMotor;
    private int rightMotor;

    public int getLeftMotor() {
        return leftMotor;
    }

    public void setLeftMotor(int leftMotor) {
        this.leftMotor = leftMotor;
    }

    public int getRightMotor() {
        return rightMotor;
    }

    public void setRightMotor(int rightMotor) {
        this.rightMotor = rightMotor;
    }
}
