/*
 * The array is stored as given, not copied, and stays null until set; no byte decoding happens in
 * this class.
 */
package com.quavetro.platform.kr.response;

/**
 * Kinect trigger mapping support values, one unsigned value a payload byte.
 */
public class KinectTriggerSupportRsp extends BaseRsp {
    private int[] values;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
