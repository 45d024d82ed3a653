/*
 * Holds the settings for a left and a right stick and moves them across a Parcel. Each stick has a
 * block of ints, two axis flags and a list of MacroPoint entries. writeToParcel sends the left
 * block and then the right block, and the Parcel constructor reads the same fields in the same
 * order, so the two methods must change together. Outside that, values only pass through getters
 * and setters, with no checks or derived results.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field has a public setter, and the list setters keep whatever reference the caller passes,
 * so an instance can change after it is built or read.
 */
public class MacroDefaultRocker implements Parcelable{
	/**
	 * The left-stick fields run down to leftPointList, and the right-stick fields below mirror
	 * them one for one; the parcel layout follows this same grouping.
	 */
	private int leftDeadCompensate;//左摇杆的死区补偿
	private int leftDeadBackCompensate;//左摇杆的DEADZONE和ANTIDEADZONE
	/**
	 * No range is enforced on this or any other int here; any value is stored and parcelled as is.
	 */
	private int startLeft;
	private int terminationLeft;
	private boolean x_isExchangeLeft;//左摇杆X轴正向（右）是否反向
	private boolean y_isExchangeLeft;//左摇杆Y轴正向（左）是否反向

	private int leftMethod;//左摇杆的输出方式
	
	private int leftKeyCode;//左摇杆的键值中心点
	private int leftOutputTrajectory;//左摇杆输出轨迹调整
	
	/**
	 * This count is held apart from leftPointList, and nothing in this class keeps it equal to the
	 * list size, so changing the list leaves this count as it was.
	 */
	private int leftPointNum;//左摇杆点的总数
	private List<MacroPoint> leftPointList;//左摇杆点集合
	
	private int rightDeadCompensate;//右摇杆的死区补偿
	private int rightDeadBackCompensate;//右摇杆的DEADZONE和ANTIDEADZONE
	private int startRight;
	private int terminationRight;
	private boolean x_isExchangeRight;//右摇杆X轴正向（右）是否反向
	private boolean y_isExchangeRight;//右摇杆Y轴正向（左）是否反向
	
	private int rightMethod;//右摇杆的输出方式
	
	private int rightKeyCode;//右摇杆的键值中心点
	private int rightOutputTrajectory;//右摇杆输出轨迹调整
	
	private int rightPointNum;//右摇杆点的总数
	private List<MacroPoint> rightPointList;//右摇杆点集合
	
	/**
	 * Leaves every int at 0, every flag false and both lists null until the setters are called.
	 */
	public MacroDefaultRocker(){
		
	}
	
	/**
	 * Rebuilds an instance from the bytes writeToParcel produced. Reads are positional: if one
	 * step stops matching the write at the same position, every later field is filled from the
	 * wrong slot.
	 */
	public MacroDefaultRocker(Parcel source) {
		this.leftDeadCompensate=source.readInt();
		this.leftDeadBackCompensate=source.readInt();
		this.startLeft=source.readInt();
		this.terminationLeft=source.readInt();
		// A flag arrives as one byte, and any non-zero byte reads as true.
		this.x_isExchangeLeft=source.readByte()!=0;
		this.y_isExchangeLeft=source.readByte()!=0;
		this.leftMethod=source.readInt();
		this.leftKeyCode=source.readInt();
		this.leftOutputTrajectory=source.readInt();
		this.leftPointNum=source.readInt();
		// When a null list was written, this returns null rather than an empty list, so
		// leftPointList can come back null.
		this.leftPointList=source.createTypedArrayList(MacroPoint.CREATOR);
		
		// The right-stick block begins here and has to stay after the left list, just as it does
		// in writeToParcel.
		this.rightDeadCompensate=source.readInt();
		this.rightDeadBackCompensate=source.readInt();
		this.startRight=source.readInt();
		this.terminationRight=source.readInt();
		this.x_isExchangeRight=source.readByte()!=0;
		this.y_isExchangeRight=source.readByte()!=0;
		this.rightMethod=source.readInt();
		this.rightKeyCode=source.readInt();
		this.rightOutputTrajectory=source.readInt();
		this.rightPointNum=source.readInt();
		this.rightPointList=source.createTypedArrayList(MacroPoint.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(leftDeadCompensate);
		dest.writeInt(leftDeadBackCompensate);
		dest.writeInt(startLeft);
		dest.writeInt(terminationLeft);
		// true is written as 1 and false as 0, which matches the non-zero test in the constructor.
		dest.writeByte((byte)(x_isExchangeLeft==true?1:0));
		dest.writeByte((byte)(y_isExchangeLeft==true?1:0));
		dest.writeInt(leftMethod);
		dest.writeInt(leftKeyCode);
		dest.writeInt(leftOutputTrajectory);
		dest.writeInt(leftPointNum);
		// A null list and an empty list are written differently, and createTypedArrayList in the
		// constructor restores each one as it was.
		dest.writeTypedList(leftPointList);
		
		dest.writeInt(rightDeadCompensate);
		dest.writeInt(rightDeadBackCompensate);
		dest.writeInt(startRight);
		dest.writeInt(terminationRight);
		dest.writeByte((byte)(x_isExchangeRight==true?1:0));
		dest.writeByte((byte)(y_isExchangeRight==true?1:0));
		dest.writeInt(rightMethod);
		dest.writeInt(rightKeyCode);
		dest.writeInt(rightOutputTrajectory);
		dest.writeInt(rightPointNum);
		dest.writeTypedList(rightPointList);
	}
	
	/**
	 * The framework looks up this public static CREATOR field by name to rebuild instances,
	 * including the elements of lists or arrays of this type.
	 */
	public static final Parcelable.Creator<MacroDefaultRocker> CREATOR = new Creator<MacroDefaultRocker>() {
		
		@Override
		public MacroDefaultRocker[] newArray(int size) {
			// Returns an array of the given size in which every slot is still null.
			return new MacroDefaultRocker[size];
		}
		
		@Override
		public MacroDefaultRocker createFromParcel(Parcel source) {
			return new MacroDefaultRocker(source);
		}
	};
	
	public int getLeftDeadCompensate() {
		return leftDeadCompensate;
	}

	public void setLeftDeadCompensate(int leftDeadCompensate) {
		this.leftDeadCompensate = leftDeadCompensate;
	}

	public int getLeftDeadBackCompensate() {
		return leftDeadBackCompensate;
	}

	public void setLeftDeadBackCompensate(int leftDeadBackCompensate) {
		this.leftDeadBackCompensate = leftDeadBackCompensate;
	}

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

	public boolean isX_isExchangeLeft() {
		return x_isExchangeLeft;
	}

	public void setX_isExchangeLeft(boolean x_isExchangeLeft) {
		this.x_isExchangeLeft = x_isExchangeLeft;
	}

	public boolean isY_isExchangeLeft() {
		return y_isExchangeLeft;
	}

	public void setY_isExchangeLeft(boolean y_isExchangeLeft) {
		this.y_isExchangeLeft = y_isExchangeLeft;
	}

	public int getLeftMethod() {
		return leftMethod;
	}

	public void setLeftMethod(int leftMethod) {
		this.leftMethod = leftMethod;
	}

	public int getLeftKeyCode() {
		return leftKeyCode;
	}

	public void setLeftKeyCode(int leftKeyCode) {
		this.leftKeyCode = leftKeyCode;
	}

	public int getLeftOutputTrajectory() {
		return leftOutputTrajectory;
	}

	public void setLeftOutputTrajectory(int leftOutputTrajectory) {
		this.leftOutputTrajectory = leftOutputTrajectory;
	}

	public int getLeftPointNum() {
		return leftPointNum;
	}

	public void setLeftPointNum(int leftPointNum) {
		this.leftPointNum = leftPointNum;
	}

	/**
	 * Returns the stored reference, not a copy, so changes made through it alter this object and
	 * the next parcel write.
	 */
	public List<MacroPoint> getLeftPointList() {
		return leftPointList;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show up here.
	 */
	public void setLeftPointList(List<MacroPoint> leftPointList) {
		this.leftPointList = leftPointList;
	}

	public int getRightDeadCompensate() {
		return rightDeadCompensate;
	}

	public void setRightDeadCompensate(int rightDeadCompensate) {
		this.rightDeadCompensate = rightDeadCompensate;
	}

	public int getRightDeadBackCompensate() {
		return rightDeadBackCompensate;
	}

	public void setRightDeadBackCompensate(int rightDeadBackCompensate) {
		this.rightDeadBackCompensate = rightDeadBackCompensate;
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

	public boolean isX_isExchangeRight() {
		return x_isExchangeRight;
	}

	public void setX_isExchangeRight(boolean x_isExchangeRight) {
		this.x_isExchangeRight = x_isExchangeRight;
	}

	public boolean isY_isExchangeRight() {
		return y_isExchangeRight;
	}

	public void setY_isExchangeRight(boolean y_isExchangeRight) {
		this.y_isExchangeRight = y_isExchangeRight;
	}

	public int getRightMethod() {
		return rightMethod;
	}

	public void setRightMethod(int rightMethod) {
		this.rightMethod = rightMethod;
	}

	public int getRightKeyCode() {
		return rightKeyCode;
	}

	public void setRightKeyCode(int rightKeyCode) {
		this.rightKeyCode = rightKeyCode;
	}

	public int getRightOutputTrajectory() {
		return rightOutputTrajectory;
	}

	public void setRightOutputTrajectory(int rightOutputTrajectory) {
		this.rightOutputTrajectory = rightOutputTrajectory;
	}

	public int getRightPointNum() {
		return rightPointNum;
	}

	public void setRightPointNum(int rightPointNum) {
		this.rightPointNum = rightPointNum;
	}

	public List<MacroPoint> getRightPointList() {
		return rightPointList;
	}

	public void setRightPointList(List<MacroPoint> rightPointList) {
		this.rightPointList = rightPointList;
	}
}
