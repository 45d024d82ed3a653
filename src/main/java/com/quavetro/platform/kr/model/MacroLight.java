/*
 * Stores light settings together with a list of MacroColor entries and moves them through a
 * Parcel. The write and read order is fixed, so a new field has to be added at the same step in
 * both writeToParcel and the Parcel constructor. The getters and setters pass values through
 * unchanged.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Light settings parcelled as six ints in declaration order, then the colour list.
 */
public class MacroLight implements Parcelable{

	private int openGate;
	private int brightness;
	private int speed;
	private int bigMode;
	private int smallMode;
	/**
	 * Held apart from colorList, and nothing here keeps the two in step, so changing the list
	 * leaves this count as it was.
	 */
	private int colorNum;
	private List<MacroColor> colorList;
	
	/**
	 * The ints start at 0 and colorList starts as null.
	 */
	public MacroLight(){
		
	}
	
	/**
	 * Reads the six ints and the colour list in the same order writeToParcel writes them.
	 */
	public MacroLight(Parcel source) {
		this.openGate=source.readInt();
		this.brightness=source.readInt();
		this.speed=source.readInt();
		this.bigMode=source.readInt();
		this.smallMode=source.readInt();
		this.colorNum=source.readInt();
		// A list written as null is read back as null, not as an empty list.
		this.colorList=source.createTypedArrayList(MacroColor.CREATOR);
	}

	public int getOpenGate() {
		return openGate;
	}

	public void setOpenGate(int openGate) {
		this.openGate = openGate;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getBigMode() {
		return bigMode;
	}

	public void setBigMode(int bigMode) {
		this.bigMode = bigMode;
	}

	public int getSmallMode() {
		return smallMode;
	}

	public void setSmallMode(int smallMode) {
		this.smallMode = smallMode;
	}

	public int getColorNum() {
		return colorNum;
	}

	public void setColorNum(int colorNum) {
		this.colorNum = colorNum;
	}

	public List<MacroColor> getColorList() {
		return colorList;
	}

	/**
	 * Keeps the caller's list reference without copying it.
	 */
	public void setColorList(List<MacroColor> colorList) {
		this.colorList = colorList;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(openGate);
		dest.writeInt(brightness);
		dest.writeInt(speed);
		dest.writeInt(bigMode);
		dest.writeInt(smallMode);
		dest.writeInt(colorNum);
		// Each MacroColor is written through its own parcel code, so MacroColor's format is nested
		// inside this one and changes to it shift everything read from this list.
		dest.writeTypedList(colorList);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

    /**
     * The framework finds this public static field by name to rebuild MacroLight objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<MacroLight> CREATOR = new Parcelable.Creator<MacroLight>() {

		@Override
		public MacroLight createFromParcel(Parcel in) {
			return new MacroLight(in);
		}

		@Override
		public MacroLight[] newArray(int size) {
			return new MacroLight[size];
		}
    };
}
