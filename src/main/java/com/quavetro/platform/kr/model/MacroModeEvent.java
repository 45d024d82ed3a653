/*
 * Pairs an int array, value, with keepTime and intervalTime for passing through a Parcel.
 * writeToParcel writes the array first and then the two ints, and the Parcel constructor reads
 * them back in that order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 宏动作，含保持时间与时间间隔
 */
public class MacroModeEvent implements Parcelable {

    /**
     * These defaults hold only for objects made with the no-arg constructor, where keepTime is 100
     * and intervalTime is 0 until set. The Parcel constructor overwrites both with whatever was
     * written.
     */
    private int keepTime = 100;
    private int intervalTime = 0;

    public MacroModeEvent(Parcel in) {
        // The array carries its own length in the stream, and a null value reads back as null, so
        // getValue may return null.
        value = in.createIntArray();
        keepTime = in.readInt();
        intervalTime = in.readInt();
    }

    public static final Creator<MacroModeEvent> CREATOR = new Creator<MacroModeEvent>() {
        @Override
        public MacroModeEvent createFromParcel(Parcel in) {
            return new MacroModeEvent(in);
        }

        @Override
        public MacroModeEvent[] newArray(int size) {
            return new MacroModeEvent[size];
        }
    };

    /**
     * Returns the stored array itself, so changing its elements changes this event.
     */
    public int[] getValue() {
        return value;
    }

    public void setValue(int[] value) {
        this.value = value;
    }

    public MacroModeEvent() {

    }

    /**
     * 宏动作数据
     */
    private int[] value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(value);
        dest.writeInt(keepTime);
        dest.writeInt(intervalTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getKeepTime() {
        return keepTime;
    }

    public void setKeepTime(int keepTime) {
        this.keepTime = keepTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

}
