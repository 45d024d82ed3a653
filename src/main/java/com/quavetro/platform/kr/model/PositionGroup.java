/*
 * Holds a position and a group number as two ints and carries them through an Android Parcel,
 * position first and then groupNum; the Parcel constructor reads them in that same order to match
 * writeToParcel.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionGroup implements Parcelable {
    private int position;
    private int groupNum;

    /**
     * Leaves position and groupNum at 0 until the setters are called.
     */
    public PositionGroup() {
    }

    public PositionGroup(Parcel in) {
        position = in.readInt();
        groupNum = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(groupNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PositionGroup> CREATOR = new Creator<PositionGroup>() {
        @Override
        public PositionGroup createFromParcel(Parcel in) {
            return new PositionGroup(in);
        }

        @Override
        public PositionGroup[] newArray(int size) {
            return new PositionGroup[size];
        }
    };
}
