/*
 * Each call returns a new fixed-size list of the four single-bit flags in ascending order; calling
 * add or remove on it throws UnsupportedOperationException.
 */
package com.quavetro.platform.util;

import java.util.Arrays;
import java.util.List;

/**
 * Flags of the Kinect mapping mode mask: 0x01 cross key, 0x02 left rocker, 0x04 right rocker,
 * 0x08 mouse.
 */
public class KinectMappingModeEvent {

    public static List<Integer> getKeyList() {
        return Arrays.asList(0x01, 0x02, 0x04, 0x08);
    }
}
