/*
 * Receives connect progress, a notification signal, error codes and upgrade rate values.
 */
package com.quavetro.platform.listener;

public interface BLEOtaListener {
    void connect(int progress);

    void notification();

    void onError(int errorCode);

    void upgradeRate(int progress);
}
