/*
 * Holds each stick's range as a min and a max plus two per-axis flags, for left and right, in
 * eight independent fields. The flags default to false and the ints to 0 until set.
 */
package com.quavetro.platform.kr.response;

/**
 * Rocker range and reverse flags of both sticks.
 */
public class MacroRockerRsp extends BaseRsp {
    /**
     * Nothing checks that a min stays at or below its max; the values pass through exactly as set.
     */
    private int leftMin;
    private int leftMax;
    /**
     * Lx and Ly belong to the left stick, and Rx and Ry to the right. Each axis flag is set on its
     * own, so a stick can hold any of the four flag combinations.
     */
    private boolean exchangeLx;
    private boolean exchangeLy;
    private int rightMin;
    private int rightMax;
    private boolean exchangeRx;
    private boolean exchangeRy;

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

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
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

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }
}
