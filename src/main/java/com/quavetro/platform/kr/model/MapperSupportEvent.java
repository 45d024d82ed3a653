/*
 * Records four support flags, for handle, mouse, keyboard and media, together with an int array of
 * values, and serialises them through an Android Parcel. The flags are written as single bytes in
 * the fixed order handle, mouse, keyboard, media, and the array follows them. The Parcel
 * constructor reads everything back in that same order, so a change to one method must be matched
 * in the other.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MapperSupportEvent implements Parcelable {
    private boolean supportHandle;
    private boolean supportMouse;
    private boolean supportKeyboard;
    private boolean supportMedia;
    /**
     * Has no initializer, so it is null until set, and a null array round-trips through the parcel
     * as null.
     */
    private int[] values;

    public MapperSupportEvent() {
    }

    public MapperSupportEvent(Parcel in) {
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        supportHandle = in.readByte() != 0;
        supportMouse = in.readByte() != 0;
        supportKeyboard = in.readByte() != 0;
        supportMedia = in.readByte() != 0;
        // createIntArray reads the length prefix written by writeIntArray; a -1 prefix, written
        // for a null array, gives back null.
        values = in.createIntArray();
    }

    public boolean isSupportHandle() {
        return supportHandle;
    }

    public void setSupportHandle(boolean supportHandle) {
        this.supportHandle = supportHandle;
    }

    public boolean isSupportMouse() {
        return supportMouse;
    }

    public void setSupportMouse(boolean supportMouse) {
        this.supportMouse = supportMouse;
    }

    public boolean isSupportKeyboard() {
        return supportKeyboard;
    }

    public void setSupportKeyboard(boolean supportKeyboard) {
        this.supportKeyboard = supportKeyboard;
    }

    public boolean isSupportMedia() {
        return supportMedia;
    }

    public void setSupportMedia(boolean supportMedia) {
        this.supportMedia = supportMedia;
    }


    public int[] getValues() {
        // Returns the stored array itself, so changes a caller makes to its elements alter this
        // object.
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (supportHandle ? 1 : 0));
        dest.writeByte((byte) (supportMouse ? 1 : 0));
        dest.writeByte((byte) (supportKeyboard ? 1 : 0));
        dest.writeByte((byte) (supportMedia ? 1 : 0));
        dest.writeIntArray(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapperSupportEvent> CREATOR = new Creator<MapperSupportEvent>() {
        @Override
        public MapperSupportEvent createFromParcel(Parcel in) {
            return new MapperSupportEvent(in);
        }

        @Override
        public MapperSupportEvent[] newArray(int size) {
            return new MapperSupportEvent[size];
        }
    };
}
