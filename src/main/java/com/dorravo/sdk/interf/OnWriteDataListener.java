/*
 * Single callback per acknowledged write; the int type says which function it was.
 */
package com.dorravo.sdk.interf;

/**
 * A write of one function's data was acknowledged; the type tells which one.
 */
public interface OnWriteDataListener {
    void writeDeviceFunctionDataSuccess(int type);
}
