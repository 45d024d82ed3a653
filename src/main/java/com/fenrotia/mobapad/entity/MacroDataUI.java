/*
 * Plain mutable holder with a no-argument constructor and one getter and setter per field, so a
 * row can be filled field by field; nothing checks the values or ties them to each other.
 */
package com.fenrotia.mobapad.entity;

/**
 * One key of a macro as the edit list shows it: the key code, whether it is still held (state 1),
 * how long it is held and the pause after it (ms).
 */
public class MacroDataUI {
    private String keyCode;
    private int state;
    /**
     * Held as long, while MacroEvent keeps its hold and pause times as Int.
     */
    private long duration;
    private long interval;

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
