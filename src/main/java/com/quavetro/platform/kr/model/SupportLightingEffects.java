/*
 * Describes a device's lighting support as a color count, a mode count and a list of
 * LightingEffectsBigMode entries, and carries them through an Android Parcel. The fields are
 * public and are also exposed through getters and setters. writeToParcel writes colorNum, then
 * bigModeNum, then the typed list, and the Parcel constructor reads them back in that order.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SupportLightingEffects implements Parcelable {
    public int colorNum;//设备支持灯光颜色个数
    /**
     * Stored separately from modeList; the class does not check that it equals the list's size.
     */
    public int bigModeNum;//设备支持灯光效果mode个数
    public List<LightingEffectsBigMode> modeList;

    public SupportLightingEffects() {
    }

    public SupportLightingEffects(Parcel in) {
        colorNum = in.readInt();
        bigModeNum = in.readInt();
        // Gives null when the writer's list was null, because writeTypedList marks that case with
        // a -1 count.
        modeList = in.createTypedArrayList(LightingEffectsBigMode.CREATOR);
    }

    public int getColorNum() {
        return colorNum;
    }

    public void setColorNum(int colorNum) {
        this.colorNum = colorNum;
    }

    public int getBigModeNum() {
        return bigModeNum;
    }

    public void setBigModeNum(int bigModeNum) {
        this.bigModeNum = bigModeNum;
    }

    public List<LightingEffectsBigMode> getModeList() {
        return modeList;
    }

    public void setModeList(List<LightingEffectsBigMode> modeList) {
        this.modeList = modeList;
    }

    public static final Creator<SupportLightingEffects> CREATOR = new Creator<SupportLightingEffects>() {
        @Override
        public SupportLightingEffects createFromParcel(Parcel in) {
            return new SupportLightingEffects(in);
        }

        @Override
        public SupportLightingEffects[] newArray(int size) {
            return new SupportLightingEffects[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(colorNum);
        dest.writeInt(bigModeNum);
        dest.writeTypedList(modeList);
    }
}
