/*
 * Carries one macro in protocol form: an index, a burst mode, a step count, a cycle time and an
 * ordered list of steps. Each step has a step time and a list of integer states. No setter checks
 * its value, and stepNumber is not tied to the size of macroData, so callers must keep the two
 * consistent.
 */
package com.fenrotia.mobapad.entity;

import java.util.List;

public class MacroDataM9HDProtocol {

    private int macroIndex;
    private int burstMode;
    private int stepNumber;
    private int cycleTime;

    public int getMacroIndex() {
        return macroIndex;
    }

    public void setMacroIndex(int macroIndex) {
        this.macroIndex = macroIndex;
    }

    public int getBurstMode() {
        return burstMode;
    }

    public void setBurstMode(int burstMode) {
        this.burstMode = burstMode;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public int getCycleTime() {
        return cycleTime;
    }

    public void setCycleTime(int cycleTime) {
        this.cycleTime = cycleTime;
    }

    public List<MacroDataDTO> getMacroData() {
        return macroData;
    }

    public void setMacroData(List<MacroDataDTO> macroData) {
        this.macroData = macroData;
    }

    /**
     * Null until setMacroData is called. The getter returns the stored reference, so changes made
     * through it show here.
     */
    private List<MacroDataDTO> macroData;


    public static class MacroDataDTO {

        private int stepTime;
        /**
         * Holds boxed Integers, so a null element throws NullPointerException wherever it is
         * unboxed to int.
         */
        private List<Integer> stepStateList;

        public int getStepTime() {
            return stepTime;
        }

        public void setStepTime(int stepTime) {
            this.stepTime = stepTime;
        }

        public List<Integer> getStepStateList() {
            return stepStateList;
        }

        public void setStepStateList(List<Integer> stepStateList) {
            this.stepStateList = stepStateList;
        }
    }
}
