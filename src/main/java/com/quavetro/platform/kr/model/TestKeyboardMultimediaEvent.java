/*
 * Collects test input as three integer lists, for keyboard, mouse and multimedia keys, plus a
 * mouseX and mouseY position. Only mouseX and mouseY pass through an Android Parcel. The three key
 * lists are neither written nor read, so an instance rebuilt from a parcel has the empty lists
 * created by the field initializers.
 */
package com.quavetro.platform.kr.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：键盘多媒体测试数据
 */
public class TestKeyboardMultimediaEvent implements Parcelable {
    /**
     * Each list starts empty, so the getters return a non-null list unless a setter has stored
     * null.
     */
    private List<Integer> keyBoard = new ArrayList<>();// 键盘
    private List<Integer> keyMouse = new ArrayList<>();// 鼠标
    private List<Integer> keyMultimedia = new ArrayList<>();// 多媒体

    private int mouseX;
    private int mouseY;

    public TestKeyboardMultimediaEvent() {
    }

    public TestKeyboardMultimediaEvent(Parcel in) {
        // Reads mouseX and then mouseY, matching the order in which writeToParcel writes them.
        mouseX = in.readInt();
        mouseY = in.readInt();
    }

    public static final Creator<TestKeyboardMultimediaEvent> CREATOR = new Creator<TestKeyboardMultimediaEvent>() {
        @Override
        public TestKeyboardMultimediaEvent createFromParcel(Parcel in) {
            return new TestKeyboardMultimediaEvent(in);
        }

        @Override
        public TestKeyboardMultimediaEvent[] newArray(int size) {
            return new TestKeyboardMultimediaEvent[size];
        }
    };

    public List<Integer> getKeyBoard() {
        // Returns the stored list itself, so callers can add key codes to it directly.
        return keyBoard;
    }

    public void setKeyBoard(List<Integer> keyBoard) {
        this.keyBoard = keyBoard;
    }

    public List<Integer> getKeyMouse() {
        return keyMouse;
    }

    public void setKeyMouse(List<Integer> keyMouse) {
        this.keyMouse = keyMouse;
    }

    public List<Integer> getKeyMultimedia() {
        return keyMultimedia;
    }

    public void setKeyMultimedia(List<Integer> keyMultimedia) {
        this.keyMultimedia = keyMultimedia;
    }

    public int getMouseX() {
        return mouseX;
    }

    public void setMouseX(int mouseX) {
        this.mouseX = mouseX;
    }

    public int getMouseY() {
        return mouseY;
    }

    public void setMouseY(int mouseY) {
        this.mouseY = mouseY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mouseX);
        dest.writeInt(mouseY);
    }
}
