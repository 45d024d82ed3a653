/*
 * Holds a set of motion settings: switches, method, key, death zone, sensitivity, mapper model and
 * axis options, a list of MacroPoint entries, and a separate secondary sensitivity group. It is a
 * Parcelable, and the Parcel constructor and writeToParcel walk all sixteen fields in one fixed
 * order, so the two must change together. Booleans travel as single bytes, and the point list
 * travels as a typed list built with MacroPoint's CREATOR.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroDefaultKinect implements Parcelable {

    private boolean motionSwitch;
    private boolean motionMapperSwitch;
    private int motionMethod;
    private int motionKey;
    /**
     * motionDeathZone and deadZoneCompensate are plain ints with no range check here; whatever a
     * setter receives is parcelled unchanged.
     */
    private int motionDeathZone;
    private int motionSensitivity;
    private int motionMapperModel;
    private int horizontalAxial;
    /**
     * x_isExchange and y_isExchange are separate flags, each parcelled as its own byte, so one
     * axis can be set without the other.
     */
    private boolean x_isExchange;
    private boolean y_isExchange;
    private int deadZoneCompensate;
    /**
     * Null and empty lists both come back as they were: writeTypedList writes -1 for null, and
     * createTypedArrayList turns that back into null.
     */
    private List<MacroPoint> kinectPointList;

    /**
     * The secondary sensitivity group is parcelled after the point list; its switch is read
     * through getSecondarySensitivitySwitch rather than an is-prefixed getter.
     */
    private boolean secondarySensitivitySwitch;
    private int secondarySensitivityMethod;
    private int secondarySensitivityKey;
    private int secondarySensitivity;

    public MacroDefaultKinect() {
    }

    public MacroDefaultKinect(Parcel in) {
        // Each boolean is read as a byte and any non-zero value counts as true, matching the 1 or
        // 0 that writeToParcel writes.
        motionSwitch = in.readByte() != 0;
        motionMapperSwitch = in.readByte() != 0;
        motionMethod = in.readInt();
        motionKey = in.readInt();
        motionDeathZone = in.readInt();
        motionSensitivity = in.readInt();
        motionMapperModel = in.readInt();
        horizontalAxial = in.readInt();
        x_isExchange = in.readByte() != 0;
        y_isExchange = in.readByte() != 0;
        deadZoneCompensate = in.readInt();
        // The point list sits between deadZoneCompensate and the secondary group. Its size and
        // entries have to be read at exactly this point; moving this read would make the following
        // reads take point data as secondarySensitivitySwitch and the fields after it.
        kinectPointList = in.createTypedArrayList(MacroPoint.CREATOR);
        secondarySensitivitySwitch = in.readByte() != 0;
        secondarySensitivityMethod = in.readInt();
        secondarySensitivityKey = in.readInt();
        secondarySensitivity = in.readInt();
    }

    public static final Creator<MacroDefaultKinect> CREATOR = new Creator<MacroDefaultKinect>() {
        @Override
        public MacroDefaultKinect createFromParcel(Parcel in) {
            return new MacroDefaultKinect(in);
        }

        @Override
        public MacroDefaultKinect[] newArray(int size) {
            return new MacroDefaultKinect[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order mirrors the constructor field for field; for example, with motionSwitch true
        // and motionMapperSwitch false the parcel starts with bytes 1 then 0, then the int
        // motionMethod.
        dest.writeByte((byte) (motionSwitch ? 1 : 0));
        dest.writeByte((byte) (motionMapperSwitch ? 1 : 0));
        dest.writeInt(motionMethod);
        dest.writeInt(motionKey);
        dest.writeInt(motionDeathZone);
        dest.writeInt(motionSensitivity);
        dest.writeInt(motionMapperModel);
        dest.writeInt(horizontalAxial);
        dest.writeByte((byte) (x_isExchange ? 1 : 0));
        dest.writeByte((byte) (y_isExchange ? 1 : 0));
        dest.writeInt(deadZoneCompensate);
        // The list size is written first, then each MacroPoint writes itself through its own
        // writeToParcel.
        dest.writeTypedList(kinectPointList);
        dest.writeByte((byte) (secondarySensitivitySwitch ? 1 : 0));
        dest.writeInt(secondarySensitivityMethod);
        dest.writeInt(secondarySensitivityKey);
        dest.writeInt(secondarySensitivity);
    }

    public boolean isMotionSwitch() {
        return motionSwitch;
    }

    public void setMotionSwitch(boolean motionSwitch) {
        this.motionSwitch = motionSwitch;
    }

    public boolean isMotionMapperSwitch() {
        return motionMapperSwitch;
    }

    public void setMotionMapperSwitch(boolean motionMapperSwitch) {
        this.motionMapperSwitch = motionMapperSwitch;
    }

    public int getMotionMethod() {
        return motionMethod;
    }

    public void setMotionMethod(int motionMethod) {
        this.motionMethod = motionMethod;
    }

    public int getMotionKey() {
        return motionKey;
    }

    public void setMotionKey(int motionKey) {
        this.motionKey = motionKey;
    }

    public int getMotionDeathZone() {
        return motionDeathZone;
    }

    public void setMotionDeathZone(int motionDeathZone) {
        this.motionDeathZone = motionDeathZone;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public int getMotionMapperModel() {
        return motionMapperModel;
    }

    public void setMotionMapperModel(int motionMapperModel) {
        this.motionMapperModel = motionMapperModel;
    }

    public int getHorizontalAxial() {
        return horizontalAxial;
    }

    public void setHorizontalAxial(int horizontalAxial) {
        this.horizontalAxial = horizontalAxial;
    }

    public boolean isX_isExchange() {
        return x_isExchange;
    }

    public void setX_isExchange(boolean x_isExchange) {
        this.x_isExchange = x_isExchange;
    }

    public boolean isY_isExchange() {
        return y_isExchange;
    }

    public void setY_isExchange(boolean y_isExchange) {
        this.y_isExchange = y_isExchange;
    }

    public int getDeadZoneCompensate() {
        return deadZoneCompensate;
    }

    public void setDeadZoneCompensate(int deadZoneCompensate) {
        this.deadZoneCompensate = deadZoneCompensate;
    }

    public List<MacroPoint> getKinectPointList() {
        return kinectPointList;
    }

    public void setKinectPointList(List<MacroPoint> kinectPointList) {
        this.kinectPointList = kinectPointList;
    }

    public boolean getSecondarySensitivitySwitch() {
        return secondarySensitivitySwitch;
    }

    public void setSecondarySensitivitySwitch(boolean secondarySensitivitySwitch) {
        this.secondarySensitivitySwitch = secondarySensitivitySwitch;
    }

    public int getSecondarySensitivityMethod() {
        return secondarySensitivityMethod;
    }

    public void setSecondarySensitivityMethod(int secondarySensitivityMethod) {
        this.secondarySensitivityMethod = secondarySensitivityMethod;
    }

    public int getSecondarySensitivityKey() {
        return secondarySensitivityKey;
    }

    public void setSecondarySensitivityKey(int secondarySensitivityKey) {
        this.secondarySensitivityKey = secondarySensitivityKey;
    }

    public int getSecondarySensitivity() {
        return secondarySensitivity;
    }

    public void setSecondarySensitivity(int secondarySensitivity) {
        this.secondarySensitivity = secondarySensitivity;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
