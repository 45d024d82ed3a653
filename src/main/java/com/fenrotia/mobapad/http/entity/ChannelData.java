/*
 * Describes one note step of a sound channel: a sound value, how long it lasts and the pause after
 * it, plus a finished flag and an idTime tag. Equality and hashing cover all five fields, so two
 * steps that differ only in isFinish or idTime are unequal. clone gives a field-by-field copy that
 * can be edited without touching the original.
 */
package com.fenrotia.mobapad.http.entity;

import java.util.Objects;

public class ChannelData implements Cloneable {
    /**
     * These defaults apply only to the no-argument and one-argument constructors; the
     * three-argument one overwrites both times.
     */
    private int continueTime = 120;
    private int intervalTime = 0;


    private int sound;//音符
    /**
     * Starts true, so a new step counts as already executed until setFinish(false) is called.
     */
    private boolean isFinish = true;//是否已经执行过了
    private String idTime = "";

    public String getIdTime() {
        return idTime;
    }

    public void setIdTime(String idTime) {
        this.idTime = idTime;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public ChannelData() {
    }

    public ChannelData(int sound) {
        this.sound = sound;
    }

    public ChannelData(int continueTime, int intervalTime, int sound) {
        this.continueTime = continueTime;
        this.intervalTime = intervalTime;
        this.sound = sound;
    }

    public int getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(int continueTime) {
        this.continueTime = continueTime;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }

    /**
     * Object.clone copies every field; all are primitives or an immutable String, so the copy
     * shares no mutable state. The class implements Cloneable, so super.clone does not throw and
     * the catch branch is not reached.
     */
    @Override
    public ChannelData clone() {
        try {
            return (ChannelData) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    //equals方法
    @Override
    public boolean equals(Object obj) {
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain ChannelData.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ChannelData channelData = (ChannelData) obj;
        return continueTime == channelData.continueTime &&
                intervalTime == channelData.intervalTime &&
                sound == channelData.sound &&
                isFinish == channelData.isFinish &&
                Objects.equals(idTime, channelData.idTime);
    }

    // 重写hashCode()方法
    @Override
    public int hashCode() {

        // Hashes exactly the fields equals compares, so equal objects get equal hashes; changing a
        // field after putting the object in a hash-based collection changes its hash.
        return Objects.hash(continueTime, intervalTime, sound, isFinish, idTime);
    }


}
