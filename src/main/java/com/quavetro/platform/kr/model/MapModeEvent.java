/*
 * Pairs a long key code with a list of long keys and can be passed through an Android Parcel. Only
 * keyCode is written and read back; the keys list is not part of the parceled form, so an instance
 * rebuilt from a parcel holds the empty list from the field initializer.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MapModeEvent implements Parcelable {
    private long keyCode;
    /**
     * Starts as an empty list, so getKeys returns non-null unless setKeys or the two-argument
     * constructor stores null.
     */
    private List<Long> keys = new ArrayList<>();

    public MapModeEvent() {
    }

    public MapModeEvent(long keyCode, List<Long> keys) {
        this.keyCode = keyCode;
        // Keeps the caller's list reference, not a copy.
        this.keys = keys;
    }

    public MapModeEvent(Parcel in) {
        keyCode = in.readLong();
    }

    public List<Long> getKeys() {
        return keys;
    }

    public void setKeys(List<Long> keys) {
        this.keys = keys;
    }

    public long getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(long keyCode) {
        this.keyCode = keyCode;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(keyCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapModeEvent> CREATOR = new Creator<MapModeEvent>() {
        @Override
        public MapModeEvent createFromParcel(Parcel in) {
            return new MapModeEvent(in);
        }

        @Override
        public MapModeEvent[] newArray(int size) {
            return new MapModeEvent[size];
        }
    };
}
