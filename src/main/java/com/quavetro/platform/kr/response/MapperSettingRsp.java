/*
 * The int array is kept by reference, not copied, and stays null until setValues runs.
 */
package com.quavetro.platform.kr.response;

/**
 * Mapping configuration of the handle keys, one unsigned value a payload byte.
 */
public class MapperSettingRsp extends BaseRsp {
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
