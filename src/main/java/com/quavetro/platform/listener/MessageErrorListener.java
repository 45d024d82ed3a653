/*
 * Receives one integer error code through its onError method.
 */
package com.quavetro.platform.listener;

public interface MessageErrorListener {
    void onError(int errorCode);
}
