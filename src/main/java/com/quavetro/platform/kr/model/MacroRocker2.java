/*
 * Holds left- and right-side stick settings and carries them across Android Parcels. Each side has
 * per-axis start, termination, sensitivity and exchange values, plus dead zone, max output, curve,
 * line-correction, point-count and point-list fields. A nested MacroExchangeRocker is also
 * carried. Values come in through the setters or through the Parcel constructor, which CREATOR
 * calls, and go out through the getters or writeToParcel. The Parcel layout does not follow field
 * declaration order: both sides' axis fields come first, then the left curve block, then the right
 * curve block, and the exchange rocker last, so the constructor and writeToParcel must always be
 * changed together.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 스틱설정 명령어 클래스
 */
public class MacroRocker2 implements Parcelable {

    // left
    private int x_startLeft;
    private int x_terminationLeft;
    private int x_sensitivityLeft;
    private boolean x_isExchangeLeft;
    private int y_startLeft;
    private int y_terminationLeft;
    private int y_sensitivityLeft;
    private boolean y_isExchangeLeft;
    /**
     * The left dead-zone and curve fields form their own Parcel block, written after the axis
     * fields of both sides rather than right after the left axis fields.
     */
    private int deathZoneLeft;
    private int maxOutLeft;
    private int curveApplyLeft;
    private int curveKeyLeft;
    private boolean lineCorrectionLeft;
    /**
     * Stored separately from leftPointList; nothing in this class derives it from the list size or
     * checks the two against each other, so callers must keep them consistent.
     */
    private int pointCountLeft;
    /**
     * May be null: writeTypedList then writes a -1 count and createTypedArrayList returns null, so
     * null survives a round trip; otherwise reading builds a new ArrayList of MacroPoint through
     * MacroPoint.CREATOR.
     */
    private List<MacroPoint> leftPointList;

    // right
    private int x_startRight;
    private int x_terminationRight;
    private int x_sensitivityRight;
    private boolean x_isExchangeRight;
    private int y_startRight;
    private int y_terminationRight;
    private int y_sensitivityRight;
    private boolean y_isExchangeRight;
    private int deathZoneRight;
    private int maxOutRight;
    private int curveApplyRight;
    private int curveKeyRight;
    private boolean lineCorrectionRight;
    private int pointCountRight;
    private List<MacroPoint> rightPointList;

    /**
     * Nested Parcelable written last in the Parcel; null is written as a null class name and reads
     * back as null.
     */
    private MacroExchangeRocker exchangeRocker;

    /**
     * Leaves every int at 0, every boolean false, and both point lists and exchangeRocker null
     * until setters run.
     */
    public MacroRocker2() {}

    /**
     * Reads slots in exactly the order writeToParcel writes them; each readInt or readByte takes
     * the next slot, so one missing or misplaced read shifts every later field and mixes int and
     * byte slots.
     */
    public MacroRocker2(Parcel in) {
        x_startLeft = in.readInt();
        x_terminationLeft = in.readInt();
        x_sensitivityLeft = in.readInt();
        // Any nonzero byte decodes as true, matching the 1/0 byte that writeToParcel emits.
        x_isExchangeLeft = in.readByte() != 0;
        y_startLeft = in.readInt();
        y_terminationLeft = in.readInt();
        y_sensitivityLeft = in.readInt();
        y_isExchangeLeft = in.readByte() != 0;
        // Right-side axis fields come straight after the left Y fields, before any left curve
        // field.
        x_startRight = in.readInt();
        x_terminationRight = in.readInt();
        x_sensitivityRight = in.readInt();
        x_isExchangeRight = in.readByte() != 0;
        y_startRight = in.readInt();
        y_terminationRight = in.readInt();
        y_sensitivityRight = in.readInt();
        y_isExchangeRight = in.readByte() != 0;
        // Left curve block begins here, after both sides' axis fields.
        deathZoneLeft = in.readInt();
        maxOutLeft = in.readInt();
        curveApplyLeft = in.readInt();
        curveKeyLeft = in.readInt();
        lineCorrectionLeft = in.readByte() != 0;
        pointCountLeft = in.readInt();
        leftPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        // Right curve block, read only after the left point list has been fully consumed.
        deathZoneRight = in.readInt();
        maxOutRight = in.readInt();
        curveApplyRight = in.readInt();
        curveKeyRight = in.readInt();
        lineCorrectionRight = in.readByte() != 0;
        pointCountRight = in.readInt();
        rightPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        // The MacroExchangeRocker class loader lets the Parcel resolve the class name that
        // writeParcelable stored before the object's contents.
        exchangeRocker = in.readParcelable(MacroExchangeRocker.class.getClassLoader());
    }

    /**
     * Android locates this public static field named CREATOR to rebuild instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<MacroRocker2> CREATOR = new Creator<MacroRocker2>() {
        @Override
        public MacroRocker2 createFromParcel(Parcel in) {
            return new MacroRocker2(in);
        }

        @Override
        public MacroRocker2[] newArray(int size) {
            return new MacroRocker2[size];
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

    public int getX_sensitivityLeft() {
        return x_sensitivityLeft;
    }

    public void setX_sensitivityLeft(int x_sensitivityLeft) {
        this.x_sensitivityLeft = x_sensitivityLeft;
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

    public int getY_sensitivityLeft() {
        return y_sensitivityLeft;
    }

    public void setY_sensitivityLeft(int y_sensitivityLeft) {
        this.y_sensitivityLeft = y_sensitivityLeft;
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

    public int getX_sensitivityRight() {
        return x_sensitivityRight;
    }

    public void setX_sensitivityRight(int x_sensitivityRight) {
        this.x_sensitivityRight = x_sensitivityRight;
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

    public int getY_sensitivityRight() {
        return y_sensitivityRight;
    }

    public void setY_sensitivityRight(int y_sensitivityRight) {
        this.y_sensitivityRight = y_sensitivityRight;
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

    public int getPointCountLeft() {
        return pointCountLeft;
    }

    public void setPointCountLeft(int pointCountLeft) {
        this.pointCountLeft = pointCountLeft;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object and what
     * writeToParcel later writes.
     */
    public List<MacroPoint> getLeftPointList() {
        return leftPointList;
    }

    public void setLeftPointList(List<MacroPoint> leftPointList) {
        this.leftPointList = leftPointList;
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

    public int getPointCountRight() {
        return pointCountRight;
    }

    public void setPointCountRight(int pointCountRight) {
        this.pointCountRight = pointCountRight;
    }

    /**
     * Same sharing as the left list: the caller receives the stored reference.
     */
    public List<MacroPoint> getRightPointList() {
        return rightPointList;
    }

    public void setRightPointList(List<MacroPoint> rightPointList) {
        this.rightPointList = rightPointList;
    }

    public MacroExchangeRocker getExchangeRocker() {
        return exchangeRocker;
    }

    public void setExchangeRocker(MacroExchangeRocker exchangeRocker) {
        this.exchangeRocker = exchangeRocker;
    }

    /**
     * Zero means the written data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x_startLeft);
        dest.writeInt(x_terminationLeft);
        dest.writeInt(x_sensitivityLeft);
        // Booleans travel as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (x_isExchangeLeft ? 1 : 0));
        dest.writeInt(y_startLeft);
        dest.writeInt(y_terminationLeft);
        dest.writeInt(y_sensitivityLeft);
        dest.writeByte((byte) (y_isExchangeLeft ? 1 : 0));
        dest.writeInt(x_startRight);
        dest.writeInt(x_terminationRight);
        dest.writeInt(x_sensitivityRight);
        dest.writeByte((byte) (x_isExchangeRight ? 1 : 0));
        dest.writeInt(y_startRight);
        dest.writeInt(y_terminationRight);
        dest.writeInt(y_sensitivityRight);
        dest.writeByte((byte) (y_isExchangeRight ? 1 : 0));
        dest.writeInt(deathZoneLeft);
        dest.writeInt(maxOutLeft);
        dest.writeInt(curveApplyLeft);
        dest.writeInt(curveKeyLeft);
        dest.writeByte((byte) (lineCorrectionLeft ? 1 : 0));
        dest.writeInt(pointCountLeft);
        dest.writeTypedList(leftPointList);
        dest.writeInt(deathZoneRight);
        dest.writeInt(maxOutRight);
        dest.writeInt(curveApplyRight);
        dest.writeInt(curveKeyRight);
        dest.writeByte((byte) (lineCorrectionRight ? 1 : 0));
        dest.writeInt(pointCountRight);
        dest.writeTypedList(rightPointList);
        // Writes the class name and then the contents, or a null marker when exchangeRocker is
        // null.
        dest.writeParcelable(exchangeRocker, flags);
    }
}
