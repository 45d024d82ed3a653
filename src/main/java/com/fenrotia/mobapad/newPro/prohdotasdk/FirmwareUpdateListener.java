/*
 * Reports update progress as a percentage, then the result with an error code.
 */
package com.fenrotia.mobapad.newPro.prohdotasdk;

public interface FirmwareUpdateListener {
    public void onProgress(int percent);

    public void onUpdateDone(boolean success, int error);
}
