/*
 * Immutable value that BleOtaManager builds from a transfer code and Constants.getErrorStr and
 * passes to EventListener.onOtaError; toString prints both fields for logs.
 */
package com.fenrotia.mobapad.newPro.m9hdotasdk;

/**
 * Why a firmware upgrade stopped: the transfer's error code (0 or negative, see the OTA transfer's
 * Constants) and its name.
 */
public class OtaError {
    private final int errorCode;
    private final String description;

    public OtaError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "OtaError{errorCode=" + errorCode + ", description=" + description + "}";
    }
}
