/*
 * Plain holder for one macro key's settings and its list of sub-key steps.
 */
package com.quavetro.platform.kr.model;

import java.util.List;

/**
 * One macro key: its value, loop flag, cycle time and the sub-key steps.
 */
public class MacroTouchEvent {
    private int value;
    private int cycle;
    private int cycleTime;
    private List<MacroSubEvent> macroSubEvents;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public List<MacroSubEvent> getMacroSubEvents() {
        // Returned as stored, so callers edit this event's steps directly.
        return macroSubEvents;
    }

    public void setMacroSubEvents(List<MacroSubEvent> macroSubEvents) {
        this.macroSubEvents = macroSubEvents;
    }
}
