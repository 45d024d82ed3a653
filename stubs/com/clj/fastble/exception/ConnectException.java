// Stand-in for the FastBle library (com.clj.fastble): a connection the GATT layer ended, with its
// status.
package com.clj.fastble.exception;

public class ConnectException extends BleException {
    private final int gattStatus;

    public ConnectException(int gattStatus) {
        super(ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + gattStatus);
        this.gattStatus = gattStatus;
    }

    public int getGattStatus() {
        return gattStatus;
    }
}
