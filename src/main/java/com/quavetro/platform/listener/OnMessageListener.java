/*
 * Receives status codes from BLERxManager: -1, -2, -3 or a request's result.
 */
package com.quavetro.platform.listener;

public interface OnMessageListener {

    void messageStatus(int code);
}
