/*
 * Holds the travel start, travel end, point count, quick-switch flag and MacroPoint list for each
 * of two triggers, and copies them to and from a Parcel. For each trigger, the left first and then
 * the right, writeToParcel sends three ints, one flag byte and the typed list, and the Parcel
 * constructor reads that same sequence back. Nothing is checked or derived; values pass straight
 * through the getters and setters.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MacroDefaultTrigger implements Parcelable{

	private int startLeft;//左扳机的行程开始
	private int terminationLeft;//左扳机的行程结束
	
	/**
	 * Separate from leftPointList; this class never compares the two, so after the setters are
	 * used the count and the list length can disagree.
	 */
	private int pointCountLeft;//左扳机点的总数
	private boolean quickSwitchLeft;//左扳机的快速开关
	
	private List<MacroPoint> leftPointList;//左扳机点集合
	
	private int startRight;//右扳机的行程开始
	private int terminationRight;//右扳机的行程结束
	private int pointCountRight;//右扳机点的总数
	private boolean quickSwitchRight;//右扳机的快速开关
	
	private List<MacroPoint> rightPointList;//右扳机的集合
	
	/**
	 * Fields start at 0, false and null.
	 */
	public MacroDefaultTrigger(){
		
	}
	
	/**
	 * The reads are positional, so changing their order here without making the same change in
	 * writeToParcel puts every later field in the wrong slot.
	 */
	public MacroDefaultTrigger(Parcel source) {
		this.startLeft=source.readInt();
		this.terminationLeft=source.readInt();
		this.pointCountLeft=source.readInt();
		// Any non-zero byte reads as true.
		this.quickSwitchLeft=source.readByte()!= 0;
		// A list written as null comes back null, not as an empty list.
		this.leftPointList=source.createTypedArrayList(MacroPoint.CREATOR);

		this.startRight=source.readInt();
		this.terminationRight=source.readInt();
		this.pointCountRight=source.readInt();
		this.quickSwitchRight=source.readByte()!= 0;
		this.rightPointList=source.createTypedArrayList(MacroPoint.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(startLeft);
		dest.writeInt(terminationLeft);
		dest.writeInt(pointCountLeft);
		// Writes 1 for true and 0 for false, the pair the constructor's non-zero test expects.
		dest.writeByte((byte)(quickSwitchLeft==true?1:0));
		dest.writeTypedList(leftPointList);
		
		dest.writeInt(startRight);
		dest.writeInt(terminationRight);
		dest.writeInt(pointCountRight);
		dest.writeByte((byte)(quickSwitchRight==true?1:0));
		dest.writeTypedList(rightPointList);
	}
	
	/**
	 * This is the public static CREATOR the framework uses to rebuild instances from a Parcel.
	 */
	public static final Creator<MacroDefaultTrigger> CREATOR = new Creator<MacroDefaultTrigger>() {
		
		@Override
		public MacroDefaultTrigger[] newArray(int size) {
			return new MacroDefaultTrigger[size];
		}
		
		@Override
		public MacroDefaultTrigger createFromParcel(Parcel source) {
			return new MacroDefaultTrigger(source);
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

	public int getPointCountLeft() {
		return pointCountLeft;
	}

	public void setPointCountLeft(int pointCountLeft) {
		this.pointCountLeft = pointCountLeft;
	}

	public boolean isQuickSwitchLeft() {
		return quickSwitchLeft;
	}

	public void setQuickSwitchLeft(boolean quickSwitchLeft) {
		this.quickSwitchLeft = quickSwitchLeft;
	}

	public List<MacroPoint> getLeftPointList() {
		return leftPointList;
	}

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

	public int getPointCountRight() {
		return pointCountRight;
	}

	public void setPointCountRight(int pointCountRight) {
		this.pointCountRight = pointCountRight;
	}

	public boolean isQuickSwitchRight() {
		return quickSwitchRight;
	}

	public void setQuickSwitchRight(boolean quickSwitchRight) {
		this.quickSwitchRight = quickSwitchRight;
	}

	public List<MacroPoint> getRightPointList() {
		return rightPointList;
	}

	public void setRightPointList(List<MacroPoint> rightPointList) {
		this.rightPointList = rightPointList;
	}
}
