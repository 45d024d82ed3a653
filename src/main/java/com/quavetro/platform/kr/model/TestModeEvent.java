/*
 * Holds a snapshot of test-mode input. It has a list of integer keys, a long keyValue, X and Y
 * values for leftRocker and rightRocker, and the ints leftKeyLTwoValue and rightKeyRTwoValue.
 * writeToParcel writes keyValue as a long followed by the six ints in a fixed order, and the
 * Parcel constructor reads them back in that same order. The keys list is not part of the parceled
 * form.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：测试模式数据
 */
public class TestModeEvent implements Parcelable {
    /**
     * Starts empty and is not parceled, so a parcel-built instance always has an empty list here.
     */
    private List<Integer> keys = new ArrayList<>();
    private long keyValue;

    private int leftRockerXValue;
    private int leftRockerYValue;
    private int rightRockerXValue;
    private int rightRockerYValue;
    private int leftKeyLTwoValue;
    private int rightKeyRTwoValue;


    public TestModeEvent() {
    }

    public TestModeEvent(Parcel in) {
        // keyValue is read as a long before the ints; reading it with readInt would shift every
        // field that follows.
        keyValue = in.readLong();
        leftRockerXValue = in.readInt();
        leftRockerYValue = in.readInt();
        rightRockerXValue = in.readInt();
        rightRockerYValue = in.readInt();
        leftKeyLTwoValue = in.readInt();
        rightKeyRTwoValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(keyValue);
        dest.writeInt(leftRockerXValue);
        dest.writeInt(leftRockerYValue);
        dest.writeInt(rightRockerXValue);
        dest.writeInt(rightRockerYValue);
        dest.writeInt(leftKeyLTwoValue);
        dest.writeInt(rightKeyRTwoValue);
    }

    public List<Integer> getKeys() {
        // Returns the stored list itself, not a copy, so a caller's edits change this object.
        return keys;
    }

    public void setKeys(List<Integer> keys) {
        this.keys = keys;
    }

    public long getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(long keyValue) {
        this.keyValue = keyValue;
    }

    public int getLeftRockerXValue() {
        return leftRockerXValue;
    }

    public void setLeftRockerXValue(int leftRockerXValue) {
        this.leftRockerXValue = leftRockerXValue;
    }

    public int getLeftRockerYValue() {
        return leftRockerYValue;
    }

    public void setLeftRockerYValue(int leftRockerYValue) {
        this.leftRockerYValue = leftRockerYValue;
    }

    public int getRightRockerXValue() {
        return rightRockerXValue;
    }

    public void setRightRockerXValue(int rightRockerXValue) {
        this.rightRockerXValue = rightRockerXValue;
    }

    public int getRightRockerYValue() {
        return rightRockerYValue;
    }

    public void setRightRockerYValue(int rightRockerYValue) {
        this.rightRockerYValue = rightRockerYValue;
    }

    public int getLeftKeyLTwoValue() {
        return leftKeyLTwoValue;
    }

    public void setLeftKeyLTwoValue(int leftKeyLTwoValue) {
        this.leftKeyLTwoValue = leftKeyLTwoValue;
    }

    public int getRightKeyRTwoValue() {
        return rightKeyRTwoValue;
    }

    public void setRightKeyRTwoValue(int rightKeyRTwoValue) {
        this.rightKeyRTwoValue = rightKeyRTwoValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestModeEvent> CREATOR = new Creator<TestModeEvent>() {
        @Override
        public TestModeEvent createFromParcel(Parcel in) {
            return new TestModeEvent(in);
        }

        @Override
        public TestModeEvent[] newArray(int size) {
            return new TestModeEvent[size];
        }
    };
}
