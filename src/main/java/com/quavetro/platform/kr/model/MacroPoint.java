/*
 * Holds a pair of ints, x_axis and y_axis, that are written to and read from a Parcel in that
 * order. An instance made with the no-arg constructor holds 0 for both until the setters run.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroPoint implements Parcelable {
    private int x_axis;
    private int y_axis;

    /**
     * Reads x_axis before y_axis to mirror writeToParcel; swapping these lines would swap the two
     * values after a round trip.
     */
    public MacroPoint(Parcel in) {
        x_axis = in.readInt();
        y_axis = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x_axis);
        dest.writeInt(y_axis);
    }

    public static final Creator<MacroPoint> CREATOR = new Creator<MacroPoint>() {
        @Override
        public MacroPoint createFromParcel(Parcel in) {
            return new MacroPoint(in);
        }

        @Override
        public MacroPoint[] newArray(int size) {
            return new MacroPoint[size];
        }
    };

    public MacroPoint() {

    }

    public int getX_axis() {
        return x_axis;
    }

    public void setX_axis(int x_axis) {
        this.x_axis = x_axis;
    }

    public int getY_axis() {
        return y_axis;
    }

    public void setY_axis(int y_axis) {
        this.y_axis = y_axis;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
