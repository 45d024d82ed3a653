/*
 * Records one raw event captured while recording a macro: a key code string, an action value and
 * an interval. Only setInterval enforces a floor of 10. Both constructors store the interval
 * unchecked, so the default one leaves it at 0.
 */
package com.fenrotia.mobapad.entity;

/**
 * 录制宏产生的原始宏数据
 * */
public class MacroDataOriginal {
    // 键值
    private String keyCode;
    // 动作
    private int action;
    // 间隔时间
    private long interval;

    public MacroDataOriginal() {
        keyCode = "";
        interval = 0;
    }

    public MacroDataOriginal(String keyCode, int action, long interval) {
        this.keyCode = keyCode;
        this.action = action;
        this.interval = interval;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        // Values below 10, negatives included, are raised to 10: setInterval(3) stores 10, while
        // setInterval(25) stores 25.
        if (interval < 10){
            this.interval = 10;
        }else {
            this.interval = interval;
        }
    }

    @Override
    public String toString() {
        return "MacroDataOriginal{" +
                "keyCode='" + keyCode + '\'' +
                ", action=" + action +
                ", interval=" + interval +
                '}';
    }
}
