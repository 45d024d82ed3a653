/*
 * Holds thirty settings split into a Left set and a Right set. Each set has an x group and a y
 * group, each made of four ints and one boolean, plus a deathZone, maxOut, curveApply, curveKey
 * and lineCorrection group, also four ints and one boolean. writeToParcel writes the Left x and y
 * groups, then the Right x and y groups, then the Left deathZone group and last the Right one, and
 * the Parcel constructor reads them in that same order. Each boolean travels as a byte, 1 or 0,
 * and any non-zero byte reads back as true. The setters store values as given, with no range
 * check.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroRocker implements Parcelable {
    /**
     * Left x group: four ints plus the x_isExchangeLeft flag. It is the first thing in the parcel.
     */
    private int x_startLeft;
    private int x_terminationLeft;
    private int x_axis_startLeft;
    private int x_axis_terminationLeft;
    private boolean x_isExchangeLeft;

    /**
     * Left y group, the same shape as the x group, written directly after it.
     */
    private int y_startLeft;
    private int y_terminationLeft;
    private int y_axis_startLeft;
    private int y_axis_terminationLeft;
    private boolean y_isExchangeLeft;

    //摇杆2
    private int x_startRight;
    /**
     * Right x group, the same shape as the Left one. It follows the whole Left x and y block in
     * the stream.
     */
    private int x_terminationRight;
    private int x_axis_startRight;
    private int x_axis_terminationRight;
    private boolean x_isExchangeRight;

    /**
     * Right y group, written right after the Right x group.
     */
    private int y_startRight;
    private int y_terminationRight;
    private int y_axis_startRight;
    private int y_axis_terminationRight;
    private boolean y_isExchangeRight;

    //死区、最大值、补偿值、矫正值、直线矫正
    private int deathZoneLeft;
    /**
     * Left deathZone group. It is written after the Right y group, not beside the other Left
     * fields, so its place in the stream does not follow the declaration layout of the Left
     * fields.
     */
    private int maxOutLeft;
    private int curveApplyLeft;
    private int curveKeyLeft;
    private boolean lineCorrectionLeft;

    /**
     * Right deathZone group, the last block in the stream.
     */
    private int deathZoneRight;
    private int maxOutRight;
    private int curveApplyRight;
    private int curveKeyRight;
    private boolean lineCorrectionRight;

    /**
     * Rebuilds every field from a Parcel written by writeToParcel. Reading is positional and
     * nothing checks which field a value belongs to. For example, skipping the x_axis_startLeft
     * read would leave that field at 0, give x_axis_terminationLeft the value meant for
     * x_axis_startLeft, and shift every later field by one. Reading a byte where an int was
     * written also goes wrong without any error.
     */
    public MacroRocker(Parcel in) {
        x_startLeft = in.readInt();
        x_terminationLeft = in.readInt();
        x_axis_startLeft = in.readInt();
        x_axis_terminationLeft = in.readInt();
        // Restores the flag from its byte: 0 gives false and any other value gives true. The other
        // four x/y flags and both lineCorrection flags are read the same way.
        x_isExchangeLeft = in.readByte() != 0;
        y_startLeft = in.readInt();
        y_terminationLeft = in.readInt();
        y_axis_startLeft = in.readInt();
        y_axis_terminationLeft = in.readInt();
        y_isExchangeLeft = in.readByte() != 0;
        // The Right groups start after the ten Left x and y values.
        x_startRight = in.readInt();
        x_terminationRight = in.readInt();
        x_axis_startRight = in.readInt();
        x_axis_terminationRight = in.readInt();
        x_isExchangeRight = in.readByte() != 0;
        y_startRight = in.readInt();
        y_terminationRight = in.readInt();
        y_axis_startRight = in.readInt();
        y_axis_terminationRight = in.readInt();
        y_isExchangeRight = in.readByte() != 0;
        // The Left deathZone group comes only after all four x and y groups, matching where
        // writeToParcel puts it.
        deathZoneLeft = in.readInt();
        maxOutLeft = in.readInt();
        curveApplyLeft = in.readInt();
        curveKeyLeft = in.readInt();
        lineCorrectionLeft = in.readByte() != 0;
        deathZoneRight = in.readInt();
        maxOutRight = in.readInt();
        curveApplyRight = in.readInt();
        curveKeyRight = in.readInt();
        lineCorrectionRight = in.readByte() != 0;
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static, final and
     * named CREATOR.
     */
    public static final Creator<MacroRocker> CREATOR = new Creator<MacroRocker>() {
        @Override
        public MacroRocker createFromParcel(Parcel in) {
            return new MacroRocker(in);
        }

        @Override
        public MacroRocker[] newArray(int size) {
            return new MacroRocker[size];
        }
    };

    public int getX_startLeft() {
        return x_startLeft;
    }

    public void setX_startLeft(int x_startLeft) {
        this.x_startLeft = x_startLeft;
    }

    public int getX_terminationLeft() {
        return x_terminationLeft;
    }

    public void setX_terminationLeft(int x_terminationLeft) {
        this.x_terminationLeft = x_terminationLeft;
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

    public boolean isX_isExchangeLeft() {
        return x_isExchangeLeft;
    }

    public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
        this.x_isExchangeLeft = x_isExchangeLeft;
    }

    public int getY_startLeft() {
        return y_startLeft;
    }

    public void setY_startLeft(int y_startLeft) {
        this.y_startLeft = y_startLeft;
    }

    public int getY_terminationLeft() {
        return y_terminationLeft;
    }

    public void setY_terminationLeft(int y_terminationLeft) {
        this.y_terminationLeft = y_terminationLeft;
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

    public boolean isY_isExchangeLeft() {
        return y_isExchangeLeft;
    }

    public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
        this.y_isExchangeLeft = y_isExchangeLeft;
    }

    public int getX_startRight() {
        return x_startRight;
    }

    public void setX_startRight(int x_startRight) {
        this.x_startRight = x_startRight;
    }

    public int getX_terminationRight() {
        return x_terminationRight;
    }

    public void setX_terminationRight(int x_terminationRight) {
        this.x_terminationRight = x_terminationRight;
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

    public boolean isX_isExchangeRight() {
        return x_isExchangeRight;
    }

    public void setX_isExchangeRight(boolean x_isExchangeRight) {
        this.x_isExchangeRight = x_isExchangeRight;
    }

    public int getY_startRight() {
        return y_startRight;
    }

    public void setY_startRight(int y_startRight) {
        this.y_startRight = y_startRight;
    }

    public int getY_terminationRight() {
        return y_terminationRight;
    }

    public void setY_terminationRight(int y_terminationRight) {
        this.y_terminationRight = y_terminationRight;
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

    public boolean isY_isExchangeRight() {
        return y_isExchangeRight;
    }

    public void setY_isExchangeRight(boolean y_isExchangeRight) {
        this.y_isExchangeRight = y_isExchangeRight;
    }

    public int getDeathZoneLeft() {
        return deathZoneLeft;
    }

    public void setDeathZoneLeft(int deathZoneLeft) {
        this.deathZoneLeft = deathZoneLeft;
    }

    public int getMaxOutLeft() {
        return maxOutLeft;
    }

    public void setMaxOutLeft(int maxOutLeft) {
        this.maxOutLeft = maxOutLeft;
    }

    public int getCurveApplyLeft() {
        return curveApplyLeft;
    }

    public void setCurveApplyLeft(int curveApplyLeft) {
        this.curveApplyLeft = curveApplyLeft;
    }

    public int getCurveKeyLeft() {
        return curveKeyLeft;
    }

    public void setCurveKeyLeft(int curveKeyLeft) {
        this.curveKeyLeft = curveKeyLeft;
    }

    public boolean isLineCorrectionLeft() {
        return lineCorrectionLeft;
    }

    public void setLineCorrectionLeft(boolean lineCorrectionLeft) {
        this.lineCorrectionLeft = lineCorrectionLeft;
    }

    public int getDeathZoneRight() {
        return deathZoneRight;
    }

    public void setDeathZoneRight(int deathZoneRight) {
        this.deathZoneRight = deathZoneRight;
    }

    public int getMaxOutRight() {
        return maxOutRight;
    }

    public void setMaxOutRight(int maxOutRight) {
        this.maxOutRight = maxOutRight;
    }

    public int getCurveApplyRight() {
        return curveApplyRight;
    }

    public void setCurveApplyRight(int curveApplyRight) {
        this.curveApplyRight = curveApplyRight;
    }

    public int getCurveKeyRight() {
        return curveKeyRight;
    }

    public void setCurveKeyRight(int curveKeyRight) {
        this.curveKeyRight = curveKeyRight;
    }

    public boolean isLineCorrectionRight() {
        return lineCorrectionRight;
    }

    public void setLineCorrectionRight(boolean lineCorrectionRight) {
        this.lineCorrectionRight = lineCorrectionRight;
    }

    /**
     * Every int stays 0 and every boolean false until a setter changes it.
     */
    public MacroRocker() {

    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirty fields in a fixed order, with no names and no count, so only a reader that
     * follows exactly this sequence, such as the Parcel constructor, can rebuild the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x_startLeft);
        dest.writeInt(x_terminationLeft);
        dest.writeInt(x_axis_startLeft);
        dest.writeInt(x_axis_terminationLeft);
        // Encodes the flag as 1 or 0 so that the constructor's non-zero test restores it.
        dest.writeByte((byte) (x_isExchangeLeft ? 1 : 0));
        dest.writeInt(y_startLeft);
        dest.writeInt(y_terminationLeft);
        dest.writeInt(y_axis_startLeft);
        dest.writeInt(y_axis_terminationLeft);
        dest.writeByte((byte) (y_isExchangeLeft ? 1 : 0));
        // Right x group, written after the ten Left x and y values.
        dest.writeInt(x_startRight);
        dest.writeInt(x_terminationRight);
        dest.writeInt(x_axis_startRight);
        dest.writeInt(x_axis_terminationRight);
        dest.writeByte((byte) (x_isExchangeRight ? 1 : 0));
        dest.writeInt(y_startRight);
        dest.writeInt(y_terminationRight);
        dest.writeInt(y_axis_startRight);
        dest.writeInt(y_axis_terminationRight);
        dest.writeByte((byte) (y_isExchangeRight ? 1 : 0));
        // The Left deathZone group follows all twenty x and y values.
        dest.writeInt(deathZoneLeft);
        dest.writeInt(maxOutLeft);
        dest.writeInt(curveApplyLeft);
        dest.writeInt(curveKeyLeft);
        dest.writeByte((byte) (lineCorrectionLeft ? 1 : 0));
        // The Right deathZone group is written last, so a field added after it must also be read
        // last in the constructor.
        dest.writeInt(deathZoneRight);
        dest.writeInt(maxOutRight);
        dest.writeInt(curveApplyRight);
        dest.writeInt(curveKeyRight);
        dest.writeByte((byte) (lineCorrectionRight ? 1 : 0));
    }
}
