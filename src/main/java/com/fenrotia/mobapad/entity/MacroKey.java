/*
 * Holds one key step of a macro: a byte key code, an int action, a duration and a display string.
 * The three-argument constructor derives the action from isDown. The two-argument constructor
 * copies the key code into action.
 */
package com.fenrotia.mobapad.entity;

public class MacroKey {

    /**
     * Filled only through setKeyStr. No constructor sets it.
     */
    private String keyStr = "";
    private byte keyCode;
    private int action;
    private long duration = 0;

    public MacroKey() {
    }

    public MacroKey(byte keyCode, long duration) {
        // Widening a byte to int keeps its sign, so a key code of (byte)0x90 gives an action of
        // -112, not 144.
        this.action = keyCode;
        this.keyCode = keyCode;
        this.duration = duration;
    }

    public MacroKey(byte keyCode, long duration, boolean isDown) {
        // isDown true gives action 1, and false gives action 0.
        this.action = isDown ? 0x01:0x00;
        this.keyCode = keyCode;
        this.duration = duration;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public byte getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(byte keyCode) {
        this.keyCode = keyCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "MacroKey{" +
                "keyStr='" + keyStr + '\'' +
                ", keyCode=" + keyCode +
                ", action=" + action +
                ", duration=" + duration +
                '}';
    }
}
