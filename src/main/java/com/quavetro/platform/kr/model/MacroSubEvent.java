/*
 * Plain mutable holder for one sub-event: its index, keep and interval times, and an array of
 * child keys, with no Parcel support.
 */
package com.quavetro.platform.kr.model;

public class MacroSubEvent {

    private int index;
    private int keepTime;
    private int intervalTime;
    private int[] childKeys;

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
     * Returns the stored array itself, so a caller's edits change this object; it is null until
     * set.
     */
    public int[] getChildKeys() {
        return childKeys;
    }

    public void setChildKeys(int[] childKeys) {
        this.childKeys = childKeys;
    }
}
