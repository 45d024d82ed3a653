/*
 * Holds three ints, original, mapping and type, for passing through a Parcel. writeToParcel writes
 * them in that order and the Parcel constructor reads them back in the same order, so swapping two
 * lines in either method would exchange values without any error. The no-arg constructor leaves
 * all three at 0 until the setters fill them.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroMapping implements Parcelable {

    /**
     * 原始按键编号
     */
    private int original;

    /**
     * 映射按键编号
     */
    private int mapping;

    /**
     * 映射类型
     */
    private int type;

    /**
     * Each readInt takes the next value from the stream, so this order must mirror writeToParcel.
     */
    public MacroMapping(Parcel in) {
        original = in.readInt();
        mapping = in.readInt();
        type = in.readInt();
    }

    public static final Creator<MacroMapping> CREATOR = new Creator<MacroMapping>() {
        @Override
        public MacroMapping createFromParcel(Parcel in) {
            return new MacroMapping(in);
        }

        @Override
        public MacroMapping[] newArray(int size) {
            return new MacroMapping[size];
        }
    };

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getMapping() {
        return mapping;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MacroMapping() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(original);
        dest.writeInt(mapping);
        dest.writeInt(type);
    }
}
