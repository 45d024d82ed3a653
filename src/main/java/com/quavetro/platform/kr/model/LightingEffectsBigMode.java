/*
 * Describes a lighting effect big mode: its id, a small mode count, a lighting position count, and
 * lists of small mode and position values. The parcel carries the three ints, written and read in
 * one order: bigModeId, smallModeNun, lightingPositionNun.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LightingEffectsBigMode implements Parcelable {

    private int bigModeId;
    private int smallModeNun;
    private int lightingPositionNun;
    private List<Integer> smallModeList;
    private List<Integer> positionList;

    public LightingEffectsBigMode() {

    }

    /**
     * Reads the ints in the order writeToParcel writes them; reversing one side would, for
     * example, put the lighting position count into bigModeId.
     */
    public LightingEffectsBigMode(Parcel in) {
        bigModeId = in.readInt();
        smallModeNun = in.readInt();
        lightingPositionNun = in.readInt();
    }

    public static final Creator<LightingEffectsBigMode> CREATOR = new Creator<LightingEffectsBigMode>() {
        @Override
        public LightingEffectsBigMode createFromParcel(Parcel in) {
            return new LightingEffectsBigMode(in);
        }

        @Override
        public LightingEffectsBigMode[] newArray(int size) {
            return new LightingEffectsBigMode[size];
        }
    };

    public int getBigModeId() {
        return bigModeId;
    }

    public void setBigModeId(int bigModeId) {
        this.bigModeId = bigModeId;
    }

    public int getSmallModeNun() {
        return smallModeNun;
    }

    public void setSmallModeNun(int smallModeNun) {
        this.smallModeNun = smallModeNun;
    }

    public int getLightingPositionNun() {
        return lightingPositionNun;
    }

    /**
     * The count fields and the lists are set on their own: setting a list does not update
     * smallModeNun or lightingPositionNun, so callers must keep them in step.
     */
    public void setLightingPositionNun(int lightingPositionNun) {
        this.lightingPositionNun = lightingPositionNun;
    }

    public List<Integer> getSmallModeList() {
        return smallModeList;
    }

    public void setSmallModeList(List<Integer> smallModeList) {
        this.smallModeList = smallModeList;
    }

    public List<Integer> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<Integer> positionList) {
        this.positionList = positionList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bigModeId);
        dest.writeInt(smallModeNun);
        dest.writeInt(lightingPositionNun);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
