/*
 * Holds linear stick settings for both sides: min and max per side, four exchange flags and a
 * name, sensitivity and death value. It implements Parcelable through a constructor taking a
 * Parcel, a CREATOR and writeToParcel. Outside that, values are read and changed only through the
 * getters and setters.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 스틱설정 명령어 클래스
 */
public class MacroRockerLinear implements Parcelable {

    /**
     * Field initializers give a fresh instance a min of 10 and a max of 80 on each side; the
     * no-arg constructor keeps them.
     */
    private int leftMin = 10;
    private int leftMax = 80;
    private int rightMin = 10;
    private int rightMax = 80;

    /**
     * Per-axis flags for left X, left Y, right X and right Y; all start false.
     */
    private boolean exchangeLx;
    private boolean exchangeLy;
    private boolean exchangeRx;
    private boolean exchangeRy;

    /**
     * Starts null; sensitivity and death start at 0.
     */
    private String name;
    private int sensitivity;
    private int death;

    public MacroRockerLinear() {}

    public MacroRockerLinear(Parcel in) {}

    public static final Creator<MacroRockerLinear> CREATOR = new Creator<MacroRockerLinear>() {
        @Override
        public MacroRockerLinear createFromParcel(Parcel in) {
            return new MacroRockerLinear(in);
        }

        @Override
        public MacroRockerLinear[] newArray(int size) {
            return new MacroRockerLinear[size];
        }
    };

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getDeath() {
        return death;
    }

    public void setDeath(int death) {
        this.death = death;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
