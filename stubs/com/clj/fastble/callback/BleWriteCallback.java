// Stand-in for the FastBle library (com.clj.fastble): one call per written packet (current of
// total), or the failure that ends the write.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
