/*
 * Holds motion-control settings, three switches and five ints, and copies them across a Parcel.
 * writeToParcel sends the three switches first as bytes, then motionMethod, motionKey,
 * motionDeathZone, motionSensitivity and motionMapperModel as ints. The Parcel constructor reads
 * them back in exactly that order. The setters do no range checks, so any int survives a round
 * trip unchanged.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroKinect implements Parcelable{

	private boolean motionSwitch;//总开关
	private boolean motionMapperSwitch;//是否映射到右摇杆开关
	private boolean motionYaxisSwitch;//是否指定Y轴开关
	
	private int motionMethod;//体感映射方式
	private int motionKey;//动作映射、单键和组合键映射时需要映射的键值
	
	private int motionDeathZone;//体感死区
	private int motionSensitivity;//体感灵敏度
	
	private int motionMapperModel;//动作映射样式
	
	/**
	 * Switches start false and all ints start at 0.
	 */
	public MacroKinect(){
		
	}

	/**
	 * The reads must stay in writeToParcel's order. Because five fields share the int type, a swap
	 * would raise no error and would quietly put values in the wrong fields.
	 */
	public MacroKinect(Parcel source) {
		// Any non-zero byte reads as true.
		this.motionSwitch=source.readByte() != 0;
		this.motionMapperSwitch=source.readByte() != 0;
		this.motionYaxisSwitch=source.readByte() != 0;
		this.motionMethod=source.readInt();
		this.motionKey=source.readInt();
		this.motionDeathZone=source.readInt();
		this.motionSensitivity=source.readInt();
		this.motionMapperModel=source.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each boolean goes out as a single byte, 1 for true and 0 for false.
		dest.writeByte((byte) (motionSwitch ? 1 : 0));
		dest.writeByte((byte) (motionMapperSwitch ? 1 : 0));
		dest.writeByte((byte) (motionYaxisSwitch ? 1 : 0));
		dest.writeInt(motionMethod);
		dest.writeInt(motionKey);
		dest.writeInt(motionDeathZone);
		dest.writeInt(motionSensitivity);
		dest.writeInt(motionMapperModel);
	}
	
	/**
	 * The framework finds this public static field by name to rebuild instances from a Parcel.
	 */
	public static final Creator<MacroKinect> CREATOR = new Creator<MacroKinect>() {
		@Override
		public MacroKinect createFromParcel(Parcel source) {
			return new MacroKinect(source);
		}
		@Override
		public MacroKinect[] newArray(int size) {
			return new MacroKinect[size];
		}
	};

	public boolean isMotionSwitch() {
		return motionSwitch;
	}

	public void setMotionSwitch(boolean motionSwitch) {
		this.motionSwitch = motionSwitch;
	}

	/**
	 * These accessors are ordered differently from the fields, but only the order in writeToParcel
	 * and the constructor shapes the parcel format.
	 */
	public boolean isMotionYaxisSwitch() {
		return motionYaxisSwitch;
	}

	public void setMotionYaxisSwitch(boolean motionYaxisSwitch) {
		this.motionYaxisSwitch = motionYaxisSwitch;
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
}
