/*
 * Holds three int settings, a list of MacroLightMode entries and a list of MacroLight entries, and
 * moves them through a Parcel. The Parcel constructor and writeToParcel share one order: the three
 * ints, then modeList, then lightList. Each list is rebuilt with its element type's CREATOR, so
 * MacroLightMode's own field order also governs part of this stream.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroLightEvent2 implements Parcelable {

    /**
     * 是否支持灯效
     */
    private int isSupport;

    /**
     * 灯效总数量
     */
    private int count;

    /**
     * 可变颜色灯效数量
     */
    private int colorNum;

    /**
     * 灯效模式支持列表
     */
    private List<MacroLightMode> modeList;

    /**
     * 用户自定义灯效
     */
    private List<MacroLight> lightList;

    /**
     * Reads the fields in the order writeToParcel wrote them. modeList must come before lightList
     * because both are length-prefixed runs with no field names to tell them apart.
     */
    public MacroLightEvent2(Parcel in) {
        isSupport = in.readInt();
        count = in.readInt();
        colorNum = in.readInt();
        // A null modeList reads back as null and an empty one as an empty list; the same holds for
        // lightList on the next line.
        modeList = in.createTypedArrayList(MacroLightMode.CREATOR);
        lightList = in.createTypedArrayList(MacroLight.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSupport);
        dest.writeInt(count);
        dest.writeInt(colorNum);
        dest.writeTypedList(modeList);
        dest.writeTypedList(lightList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MacroLightEvent2> CREATOR = new Parcelable.Creator<MacroLightEvent2>() {
        @Override
        public MacroLightEvent2 createFromParcel(Parcel source) {
            return new MacroLightEvent2(source);
        }

        @Override
        public MacroLightEvent2[] newArray(int size) {
            return new MacroLightEvent2[size];
        }
    };

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public List<MacroLightMode> getModeList() {
        return modeList;
    }

    public void setModeList(List<MacroLightMode> modeList) {
        this.modeList = modeList;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public List<MacroLight> getLightList() {
        return lightList;
    }

    public void setLightList(List<MacroLight> lightList) {
        this.lightList = lightList;
    }

    public MacroLightEvent2() {
    }
}
