/*
 * A plain mutable holder of three ints for one turbo key; nothing checks their ranges, and each
 * reads 0 until its setter runs.
 */
package com.quavetro.platform.kr.model;

/**
 * One turbo (burst) key: key code, mode and speed.
 */
public class TorrentHair {
    private int code;
    private int mode;
    private int speed;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
