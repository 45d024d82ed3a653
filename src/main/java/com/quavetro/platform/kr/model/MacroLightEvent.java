/*
 * Holds light-effect settings, seven ints and a list of MacroLight entries, and carries them
 * between Android components through a Parcel. writeToParcel writes the seven ints in declaration
 * order and then the typed list. The Parcel constructor reads them back in exactly that order, so
 * the two methods must always change together. An instance is either built empty with the no-arg
 * constructor and filled by setters, or rebuilt from a Parcel through CREATOR.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroLightEvent implements Parcelable {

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
     * 常规模式
     */
    private int regularMode;

    /**
     * 呼吸模式
     */
    private int breatheMode;

    /**
     * 渐变模式
     */
    private int gradientMode;

    /**
     * 跑马模式
     */
    private int raceMode;

    /**
     * 自定义灯效
     */
    private List<MacroLight> list;

    /**
     * Rebuilds an event from a Parcel written by writeToParcel. Each read takes the next value in
     * the stream, so reading regularMode before colorNum would quietly swap their values rather
     * than fail.
     */
    public MacroLightEvent(Parcel in) {
        isSupport = in.readInt();
        count = in.readInt();
        colorNum = in.readInt();
        regularMode = in.readInt();
        breatheMode = in.readInt();
        gradientMode = in.readInt();
        raceMode = in.readInt();
        // A list written as null comes back as null, and an empty list comes back as an empty
        // ArrayList, so callers of getList must handle both cases.
        list = in.createTypedArrayList(MacroLight.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparceling, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<MacroLightEvent> CREATOR = new Creator<MacroLightEvent>() {
        @Override
        public MacroLightEvent createFromParcel(Parcel in) {
            return new MacroLightEvent(in);
        }

        @Override
        public MacroLightEvent[] newArray(int size) {
            return new MacroLightEvent[size];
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

    public int getRegularMode() {
        return regularMode;
    }

    public void setRegularMode(int regularMode) {
        this.regularMode = regularMode;
    }

    public int getBreatheMode() {
        return breatheMode;
    }

    public void setBreatheMode(int breatheMode) {
        this.breatheMode = breatheMode;
    }

    public int getGradientMode() {
        return gradientMode;
    }

    public void setGradientMode(int gradientMode) {
        this.gradientMode = gradientMode;
    }

    public int getRaceMode() {
        return raceMode;
    }

    public void setRaceMode(int raceMode) {
        this.raceMode = raceMode;
    }

    /**
     * Returns the held list itself, so a caller's changes show up in this event and in the next
     * writeToParcel.
     */
    public List<MacroLight> getList() {
        return list;
    }

    public void setList(List<MacroLight> list) {
        this.list = list;
    }

    public MacroLightEvent() {

    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSupport);
        dest.writeInt(count);
        dest.writeInt(colorNum);
        dest.writeInt(regularMode);
        dest.writeInt(breatheMode);
        dest.writeInt(gradientMode);
        dest.writeInt(raceMode);
        // Writes a length and then each MacroLight through its own writeToParcel; a null list
        // writes only a marker, which the constructor turns back into null.
        dest.writeTypedList(list);
    }
}
