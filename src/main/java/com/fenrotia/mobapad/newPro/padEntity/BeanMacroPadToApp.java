/*
 * Mutable bean for one macro step that the edit screens fill through setters; nothing here checks
 * the values, so ordering by position and the timing rules are up to the callers. clone gives an
 * independent copy, since every field is a primitive or an immutable String.
 */
package com.fenrotia.mobapad.newPro.padEntity;

/**
 * One key action of a one-click macro as the edit screens show it: the key, when it went down and
 * up, how long it is held and the pause before the next action (ms), and its place in the list.
 */
public class BeanMacroPadToApp implements Cloneable {
    private String keyStr = "";
    private int keyCode;
    // 0 = 抬起, 1 = 按下
    private int action;
    // 1 = 按键仍按着，尚未抬起
    private int state;
    private boolean finish;
    /**
     * timeDown, timeUp and duration are set independently; this class never derives one from the
     * others.
     */
    private long timeDown;
    private long timeUp;
    private long duration;
    private long interval;
    private int position;

    public String getKeyStr() {
        return keyStr;
    }

    public void setKeyStr(String keyStr) {
        this.keyStr = keyStr;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean getFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public long getTimeDown() {
        return timeDown;
    }

    public void setTimeDown(long timeDown) {
        this.timeDown = timeDown;
    }

    public long getTimeUp() {
        return timeUp;
    }

    public void setTimeUp(long timeUp) {
        this.timeUp = timeUp;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public BeanMacroPadToApp clone() {
        try {
            return (BeanMacroPadToApp) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
