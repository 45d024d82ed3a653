/*
 * Holds three timing values, keepTime, intervalTime and cycleTime, and parcels them in that order;
 * no units or ranges are enforced anywhere.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HandleTime implements Parcelable {

    private int keepTime;
    private int intervalTime;
    private long cycleTime;

    public HandleTime() {

    }

    public HandleTime(Parcel in) {
        keepTime = in.readInt();
        intervalTime = in.readInt();
        // cycleTime is the only long, so it is read with readLong to match writeLong; reading it
        // as an int would take only part of its bytes and misalign anything read after it.
        cycleTime = in.readLong();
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

    public long getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(long cycleTime) {
        this.cycleTime = cycleTime;
    }

    /**
     * This overload widens an int to long, so setCycleTime(1000) with an int argument stores
     * 1000L, the same result as the long version.
     */
    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public static final Creator<HandleTime> CREATOR = new Creator<HandleTime>() {
        @Override
        public HandleTime createFromParcel(Parcel in) {
            return new HandleTime(in);
        }

        @Override
        public HandleTime[] newArray(int size) {
            return new HandleTime[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(keepTime);
        dest.writeInt(intervalTime);
        dest.writeLong(cycleTime);
    }
}
