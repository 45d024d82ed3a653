/*
 * Receives OTA events from BLERxManager: notify registration, packet counts and code 100.
 */
package com.quavetro.platform.listener;

public interface OtaMessageCallback {

    void notification();

    void onError(int errorCode);

    void upgradeRate(int progress);
}
