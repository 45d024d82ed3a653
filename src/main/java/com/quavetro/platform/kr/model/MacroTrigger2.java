/*
 * Holds macro trigger settings for a left and a right stick and moves them across Android Parcels.
 * Each side has dead-zone start and end values, a macro enable flag, a trigger threshold, a point
 * count and a list of MacroPoint entries. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, the left block and then the right block. Any field added,
 * removed or reordered must therefore change both methods together; the getters and setters only
 * expose the fields.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroTrigger2 implements Parcelable {
    /**左摇杆信息 LToption内容 start**/
    private int startLeft;//左摇杆死区起点
    private int terminationLeft;//左摇杆死区终点
    private boolean macroSwitchLeft;//宏指令允许触发开关
    private int macroThresholdLeft;//宏指令触发阈值
    /**
     * Stored and parceled as its own int; nothing in this class keeps it equal to the size of
     * leftPointList.
     */
    private int pointCountLeft;//总点数量
    /**左摇杆信息 LToption内容 end**/
    private List<MacroPoint> leftPointList;//左摇杆点集合
     /**右摇杆信息 LToption内容 start**/
    private int startRight;//右摇杆死区起点
    private int terminationRight;//右摇杆死区终点
    private boolean macroSwitchRight;//宏指令允许触发开关
    private int macroThresholdRight;//宏指令触发阈值
    private int pointCountRight;//总点数量
    /**右摇杆信息 LToption内容 end**/
    private List<MacroPoint> rightPointList;//右摇杆点集合

    public MacroTrigger2() {
    }

    /**
     * Each read takes the next value from the parcel, so this sequence has to mirror writeToParcel
     * field for field, or every later field is read from the wrong position.
     */
    public MacroTrigger2(Parcel in) {
        startLeft = in.readInt();
        terminationLeft = in.readInt();
        // A boolean travels as one byte, and any nonzero byte reads back as true, which matches
        // the 1 or 0 the writer emits.
        macroSwitchLeft = in.readByte() != 0;
        macroThresholdLeft = in.readInt();
        pointCountLeft = in.readInt();
        // Reads a count and then that many MacroPoint records through MacroPoint.CREATOR; a count
        // of -1, which writeTypedList emits for a null list, gives null rather than an empty list.
        leftPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        startRight = in.readInt();
        terminationRight = in.readInt();
        macroSwitchRight = in.readByte() != 0;
        macroThresholdRight = in.readInt();
        pointCountRight = in.readInt();
        rightPointList = in.createTypedArrayList(MacroPoint.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(startLeft);
        dest.writeInt(terminationLeft);
        dest.writeByte((byte) (macroSwitchLeft ? 1 : 0));
        dest.writeInt(macroThresholdLeft);
        dest.writeInt(pointCountLeft);
        // A null leftPointList is written as a -1 count and comes back as null, so code that reads
        // getLeftPointList after a round trip has to handle null.
        dest.writeTypedList(leftPointList);
        dest.writeInt(startRight);
        dest.writeInt(terminationRight);
        dest.writeByte((byte) (macroSwitchRight ? 1 : 0));
        dest.writeInt(macroThresholdRight);
        dest.writeInt(pointCountRight);
        dest.writeTypedList(rightPointList);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are reported.
        return 0;
    }

    /**
     * The framework uses this to rebuild instances and arrays from parcels; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<MacroTrigger2> CREATOR = new Creator<MacroTrigger2>() {
        @Override
        public MacroTrigger2 createFromParcel(Parcel in) {
            return new MacroTrigger2(in);
        }

        @Override
        public MacroTrigger2[] newArray(int size) {
            return new MacroTrigger2[size];
        }
    };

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

    public int getPointCountLeft() {
        return pointCountLeft;
    }

    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object's state.
     */
    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    /**
     * Keeps the caller's reference without copying it, so later changes made through that
     * reference show up here.
     */
    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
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

    public int getPointCountRight() {
        return pointCountRight;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }
}
