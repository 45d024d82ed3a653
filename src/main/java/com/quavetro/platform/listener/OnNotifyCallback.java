/*
 * Receives a single integer code through its message method.
 */
package com.quavetro.platform.listener;

public interface OnNotifyCallback {

    void message(int code);

}
