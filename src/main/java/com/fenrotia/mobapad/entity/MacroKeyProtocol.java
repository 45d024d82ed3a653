/*
 * Holds one macro key in the form used by the protocol: a key code string, a duration and an
 * interval. The default constructor leaves keycode null and both times at 0. The two-argument form
 * sets interval to 0, and the three-argument form sets all three. No setter checks its value.
 */
package com.fenrotia.mobapad.entity;

/**
 * 协议里的宏类型
 * */
public class MacroKeyProtocol {

    // 键值
    private String keycode;
    /**
     * Set only by the two- and three-argument constructors and by setDuration. Otherwise it stays
     * 0.
     */
    private long duration;
    // 间隔时间
    private long interval;


    public MacroKeyProtocol() {
        duration = 0;
        interval = 0;
    }

    public MacroKeyProtocol(String keycode, long duration) {
        this.keycode = keycode;
        this.duration = duration;
        this.interval = 0;
    }

    public MacroKeyProtocol(String keycode, long duration, long interval) {
        this.keycode = keycode;
        this.duration = duration;
        this.interval = interval;
    }

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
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

    /**
     * Stored as given: unlike MacroDataOriginal.setInterval, there is no minimum of 10 here.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "MacroKeyProtocol{" +
                "keycode='" + keycode + '\'' +
                ", duration=" + duration +
                ", interval=" + interval +
                '}';
    }
}
