/*
 * Holds trigger settings for the left and right side and carries them across Android Parcels. Each
 * side has a start and termination value, X- and Y-axis start and termination values, a macro
 * switch and a macro threshold. Data enters through the setters or the Parcel constructor, which
 * CREATOR calls, and leaves through the getters or writeToParcel. Both methods use declaration
 * order, all left fields then all right fields, so adding a field means editing the field list,
 * the constructor and writeToParcel in the same position.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 트리거설정 명령어 클래스
 */
public class MacroTrigger implements Parcelable {

    /**
     * Left-side block; in the Parcel it takes seven int slots and one byte slot, in this exact
     * order.
     */
    private int startLeft;
    private int terminationLeft;
    private int x_axis_startLeft;
    private int x_axis_terminationLeft;
    private int y_axis_startLeft;
    private int y_axis_terminationLeft;
    /**
     * Sent as one byte, 1 for true and 0 for false.
     */
    private boolean macroSwitchLeft;
    private int macroThresholdLeft;

    /**
     * Right-side block mirrors the left one and follows it in the Parcel.
     */
    private int startRight;
    private int terminationRight;
    private int x_axis_startRight;
    private int x_axis_terminationRight;
    private int y_axis_startRight;
    private int y_axis_terminationRight;
    private boolean macroSwitchRight;
    private int macroThresholdRight;

    /**
     * Leaves every int at 0 and both macro switches false.
     */
    public MacroTrigger() {}

    public int getStartLeft() {
        return startLeft;
    }

    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public int getTerminationLeft() {
        return terminationLeft;
    }

    public void setTerminationLeft(int terminationLeft) {
        this.terminationLeft = terminationLeft;
    }

    public int getX_axis_startLeft() {
        return x_axis_startLeft;
    }

    public void setX_axis_startLeft(int x_axis_startLeft) {
        this.x_axis_startLeft = x_axis_startLeft;
    }

    public int getX_axis_terminationLeft() {
        return x_axis_terminationLeft;
    }

    public void setX_axis_terminationLeft(int x_axis_terminationLeft) {
        this.x_axis_terminationLeft = x_axis_terminationLeft;
    }

    public int getY_axis_startLeft() {
        return y_axis_startLeft;
    }

    public void setY_axis_startLeft(int y_axis_startLeft) {
        this.y_axis_startLeft = y_axis_startLeft;
    }

    public int getY_axis_terminationLeft() {
        return y_axis_terminationLeft;
    }

    public void setY_axis_terminationLeft(int y_axis_terminationLeft) {
        this.y_axis_terminationLeft = y_axis_terminationLeft;
    }

    public boolean isMacroSwitchLeft() {
        return macroSwitchLeft;
    }

    public void setMacroSwitchLeft(boolean macroSwitchLeft) {
        this.macroSwitchLeft = macroSwitchLeft;
    }

    public int getMacroThresholdLeft() {
        return macroThresholdLeft;
    }

    public void setMacroThresholdLeft(int macroThresholdLeft) {
        this.macroThresholdLeft = macroThresholdLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public int getTerminationRight() {
        return terminationRight;
    }

    public void setTerminationRight(int terminationRight) {
        this.terminationRight = terminationRight;
    }

    public int getX_axis_startRight() {
        return x_axis_startRight;
    }

    public void setX_axis_startRight(int x_axis_startRight) {
        this.x_axis_startRight = x_axis_startRight;
    }

    public int getX_axis_terminationRight() {
        return x_axis_terminationRight;
    }

    public void setX_axis_terminationRight(int x_axis_terminationRight) {
        this.x_axis_terminationRight = x_axis_terminationRight;
    }

    public int getY_axis_startRight() {
        return y_axis_startRight;
    }

    public void setY_axis_startRight(int y_axis_startRight) {
        this.y_axis_startRight = y_axis_startRight;
    }

    public int getY_axis_terminationRight() {
        return y_axis_terminationRight;
    }

    public void setY_axis_terminationRight(int y_axis_terminationRight) {
        this.y_axis_terminationRight = y_axis_terminationRight;
    }

    public boolean isMacroSwitchRight() {
        return macroSwitchRight;
    }

    public void setMacroSwitchRight(boolean macroSwitchRight) {
        this.macroSwitchRight = macroSwitchRight;
    }

    public int getMacroThresholdRight() {
        return macroThresholdRight;
    }

    public void setMacroThresholdRight(int macroThresholdRight) {
        this.macroThresholdRight = macroThresholdRight;
    }

    /**
     * Reads slots in the same order writeToParcel writes them; if one read is missing or out of
     * place, every later field shifts, and the one-byte switch slots get read as ints or the other
     * way round.
     */
    public MacroTrigger(Parcel in) {
        startLeft = in.readInt();
        terminationLeft = in.readInt();
        x_axis_startLeft = in.readInt();
        x_axis_terminationLeft = in.readInt();
        y_axis_startLeft = in.readInt();
        y_axis_terminationLeft = in.readInt();
        // Any nonzero byte decodes as true.
        macroSwitchLeft = in.readByte() != 0;
        macroThresholdLeft = in.readInt();
        startRight = in.readInt();
        terminationRight = in.readInt();
        x_axis_startRight = in.readInt();
        x_axis_terminationRight = in.readInt();
        y_axis_startRight = in.readInt();
        y_axis_terminationRight = in.readInt();
        macroSwitchRight = in.readByte() != 0;
        macroThresholdRight = in.readInt();
    }

    /**
     * Android finds this public static CREATOR field to rebuild instances from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<MacroTrigger> CREATOR = new Creator<MacroTrigger>() {
        @Override
        public MacroTrigger createFromParcel(Parcel in) {
            return new MacroTrigger(in);
        }

        @Override
        public MacroTrigger[] newArray(int size) {
            return new MacroTrigger[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startLeft);
        dest.writeInt(terminationLeft);
        dest.writeInt(x_axis_startLeft);
        dest.writeInt(x_axis_terminationLeft);
        dest.writeInt(y_axis_startLeft);
        dest.writeInt(y_axis_terminationLeft);
        // The switch goes out as a single byte between the left Y-axis termination int and the
        // left threshold int.
        dest.writeByte((byte) (macroSwitchLeft ? 1 : 0));
        dest.writeInt(macroThresholdLeft);
        dest.writeInt(startRight);
        dest.writeInt(terminationRight);
        dest.writeInt(x_axis_startRight);
        dest.writeInt(x_axis_terminationRight);
        dest.writeInt(y_axis_startRight);
        dest.writeInt(y_axis_terminationRight);
        // Same one-byte encoding for the right switch, placed just before the last int.
        dest.writeByte((byte) (macroSwitchRight ? 1 : 0));
        dest.writeInt(macroThresholdRight);
    }
}
