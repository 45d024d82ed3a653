/*
 * Carries three on/off switches and copies them through a Parcel as three bytes, in the order
 * rocker, crossLeft, crossRight. Each byte is 1 for true and 0 for false. The Parcel constructor
 * reads them back in that same order, so the two methods must change together.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroExchangeRocker implements Parcelable{

	private boolean rocker;//摇杆与方向键与摇杆切换
	private boolean crossLeft;//左摇杆轴交换
	private boolean crossRight;//右摇杆轴交换
	
	public boolean isRocker() {
		return rocker;
	}

	public void setRocker(boolean rocker) {
		this.rocker = rocker;
	}

	public boolean isCrossLeft() {
		return crossLeft;
	}

	public void setCrossLeft(boolean crossLeft) {
		this.crossLeft = crossLeft;
	}

	public boolean isCrossRight() {
		return crossRight;
	}

	public void setCrossRight(boolean crossRight) {
		this.crossRight = crossRight;
	}
	
	/**
	 * All three switches start false.
	 */
	public MacroExchangeRocker(){
		
	}

	public MacroExchangeRocker(Parcel source) {
		// Any non-zero byte reads as true, and the read order must match writeToParcel.
		this.rocker=source.readByte() != 0;
		this.crossLeft=source.readByte() != 0;
		this.crossRight=source.readByte() != 0;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (rocker ? 1 : 0));
		dest.writeByte((byte) (crossLeft ? 1 : 0));
		dest.writeByte((byte) (crossRight ? 1 : 0));
	}

	public static final Creator<MacroExchangeRocker> CREATOR=new Creator<MacroExchangeRocker>() {
		
		@Override
		public MacroExchangeRocker[] newArray(int size) {
			return new MacroExchangeRocker[size];
		}
		
		@Override
		public MacroExchangeRocker createFromParcel(Parcel source) {
			return new MacroExchangeRocker(source);
		}
	};
}
