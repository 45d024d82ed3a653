/*
 * Holds one mapping way and can be passed between components as a Parcelable. writeToParcel writes
 * type, keyNum and the key list in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One mapping way of a multi-key mapping: its type, the key count and the mapped keys.
 */
public class MultiMappingType implements Parcelable {
    private int type;
    private int keyNum;
    private List<Integer> mappingKey;

    /**
     * No-argument constructor for building an instance with the setters.
     */
    public MultiMappingType() {
    }

    public MultiMappingType(Parcel in) {
        type = in.readInt();
        keyNum = in.readInt();
        mappingKey = new ArrayList<>();
        // Reads into a fresh list, so the unparcelled object never shares its list with the
        // sender.
        in.readList(mappingKey, Integer.class.getClassLoader());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(int keyNum) {
        this.keyNum = keyNum;
    }

    public List<Integer> getMappingKey() {
        return mappingKey;
    }

    public void setMappingKey(List<Integer> mappingKey) {
        this.mappingKey = mappingKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, because fields are read by position.
        dest.writeInt(type);
        dest.writeInt(keyNum);
        dest.writeList(mappingKey);
    }

    @Override
    public int describeContents() {
        // 0, since no field is a file descriptor.
        return 0;
    }

    public static final Creator<MultiMappingType> CREATOR = new Creator<MultiMappingType>() {
        @Override
        public MultiMappingType createFromParcel(Parcel in) {
            return new MultiMappingType(in);
        }

        @Override
        public MultiMappingType[] newArray(int size) {
            return new MultiMappingType[size];
        }
    };
}
