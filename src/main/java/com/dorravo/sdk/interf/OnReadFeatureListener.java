/*
 * The feature set arrives as one string, while the step list is an untyped ArrayList.
 */
package com.dorravo.sdk.interf;

import java.util.ArrayList;

/**
 * Feature set of the device, as JSON, and the step list it supports for macros.
 */
public interface OnReadFeatureListener {
    void receiveCKDeviceFeature(String feature);

    void receiveDeviceSupportStepList(ArrayList stepList);
}
