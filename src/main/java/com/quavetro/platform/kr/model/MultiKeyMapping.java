/*
 * Describes one original key mapped to a list of MultiMappingType entries, together with a
 * separate count of mapped keys. These travel through an Android Parcel as originalKey, then
 * typeNum, then the typed list, and are read back in that order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MultiKeyMapping implements Parcelable {
    private int originalKey;//原本的按键
    /**
     * Kept and parceled independently of list; nothing here ties it to list.size().
     */
    private int typeNum;//映射按键个数
    private List<MultiMappingType> list;

    public MultiKeyMapping() {
    }

    public MultiKeyMapping(Parcel in) {
        originalKey = in.readInt();
        typeNum = in.readInt();
        // Gives null if the writer's list was null, since writeTypedList records that case as a -1
        // count.
        list = in.createTypedArrayList(MultiMappingType.CREATOR);
    }

    public int getOriginalKey() {
        return originalKey;
    }

    public void setOriginalKey(int originalKey) {
        this.originalKey = originalKey;
    }

    public int getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(int typeNum) {
        this.typeNum = typeNum;
    }

    public List<MultiMappingType> getList() {
        return list;
    }

    public void setList(List<MultiMappingType> list) {
        this.list = list;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(originalKey);
        dest.writeInt(typeNum);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MultiKeyMapping> CREATOR = new Creator<MultiKeyMapping>() {
        @Override
        public MultiKeyMapping createFromParcel(Parcel in) {
            return new MultiKeyMapping(in);
        }

        @Override
        public MultiKeyMapping[] newArray(int size) {
            return new MultiKeyMapping[size];
        }
    };
}
