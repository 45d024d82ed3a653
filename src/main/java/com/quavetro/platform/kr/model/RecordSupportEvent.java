/*
 * Holds one int array by reference; it is null until set and is never copied.
 */
package com.quavetro.platform.kr.model;

/**
 * Key values that can be recorded into a macro.
 */
public class RecordSupportEvent {
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
