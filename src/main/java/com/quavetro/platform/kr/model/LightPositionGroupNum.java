/*
 * Holds the support and lightPositionNum ints plus a list of PositionGroup entries, and parcels
 * all three, the list through PositionGroup's own CREATOR.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LightPositionGroupNum implements Parcelable {

    private int support;
    private int lightPositionNum;
    private List<PositionGroup> groupList;

    public LightPositionGroupNum() {
    }

    public LightPositionGroupNum(Parcel in) {
        support = in.readInt();
        lightPositionNum = in.readInt();
        // createTypedArrayList rebuilds each PositionGroup through its CREATOR and returns null
        // when writeTypedList was given null, so a null groupList comes back null and an empty one
        // comes back empty.
        groupList = in.createTypedArrayList(PositionGroup.CREATOR);
    }

    public static final Creator<LightPositionGroupNum> CREATOR = new Creator<LightPositionGroupNum>() {
        @Override
        public LightPositionGroupNum createFromParcel(Parcel in) {
            return new LightPositionGroupNum(in);
        }

        @Override
        public LightPositionGroupNum[] newArray(int size) {
            return new LightPositionGroupNum[size];
        }
    };

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getLightPositionNum() {
        return lightPositionNum;
    }

    public void setLightPositionNum(int lightPositionNum) {
        this.lightPositionNum = lightPositionNum;
    }

    public List<PositionGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<PositionGroup> groupList) {
        this.groupList = groupList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(support);
        dest.writeInt(lightPositionNum);
        // Has to stay last to match the constructor, which reads the two ints before the list.
        dest.writeTypedList(groupList);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
