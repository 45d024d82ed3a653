/*
 * Describes one macro key step by a value, a cycle flag, an index, a hold time, an interval time
 * and an array of child key values, and moves these through a Parcel. writeToParcel and the Parcel
 * constructor share one fixed order: an int, a flag byte, three ints, then the int array.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MacroKeyEvent implements Parcelable{

	private int value;//对象所对应的值。当这个对象为宏组时，不设值。
	private boolean isCycle;//是否循环播放
	private int index;//当这个对象为宏组时，不设值
	private int keepTime;//确定按键或组合键按下的时间长度。这个按键为宏组中的子按键时，不设值。
	private int intervalTime;//指定宏中所要执行的操作与下一个操作的间隔。这个按键为宏组的子按键时，不设值。
	
	/**
	 * May be null. A null array comes back null after a parcel round trip, while an empty array
	 * comes back empty.
	 */
	private int[] childKeys;//记录组合键中的按键数据
	
	public MacroKeyEvent(){
		
	}

	public MacroKeyEvent(Parcel source) {
		this.value=source.readInt();
		this.isCycle=source.readByte() != 0;
		this.index=source.readInt();
		this.keepTime=source.readInt();
		this.intervalTime=source.readInt();
		// createIntArray returns null when writeIntArray was given null.
		this.childKeys=source.createIntArray();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(value);
		dest.writeByte((byte) (isCycle ? 1 : 0));
		dest.writeInt(index);
		dest.writeInt(keepTime);
		dest.writeInt(intervalTime);
		dest.writeIntArray(childKeys);
	}
	
	public static final Creator<MacroKeyEvent> CREATOR = new Creator<MacroKeyEvent>() {
		@Override
		public MacroKeyEvent createFromParcel(Parcel source) {
			return new MacroKeyEvent(source);
		}
		@Override
		public MacroKeyEvent[] newArray(int size) {
			return new MacroKeyEvent[size];
		}
	};

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public boolean isCycle() {
		return isCycle;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getKeepTime() {
		return keepTime;
	}

	public void setKeepTime(int keepTime) {
		this.keepTime = keepTime;
	}

	public int getIntervalTime() {
		return intervalTime;
	}

	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}

	/**
	 * Returns the internal array itself, so writing into it alters this event.
	 */
	public int[] getChildKeys() {
		return childKeys;
	}

	/**
	 * Keeps the caller's array without copying it.
	 */
	public void setChildKeys(int[] childKeys) {
		this.childKeys = childKeys;
	}
}
