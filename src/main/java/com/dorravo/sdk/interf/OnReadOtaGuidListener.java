/*
 * Single callback that delivers the firmware upgrade GUID as a string.
 */
package com.dorravo.sdk.interf;

/**
 * GUID the device reports for a firmware upgrade.
 */
public interface OnReadOtaGuidListener {
    void receiveCKDeviceGuid(String guid);
}
