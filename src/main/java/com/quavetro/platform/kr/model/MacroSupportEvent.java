/*
 * Plain holder for whether macros are supported and which key values may use them.
 */
package com.quavetro.platform.kr.model;

/**
 * Macro support flag and the key values a macro can use.
 */
public class MacroSupportEvent {
    private boolean support;
    private int[] values;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public int[] getValues() {
        // Returned as stored, not copied.
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
