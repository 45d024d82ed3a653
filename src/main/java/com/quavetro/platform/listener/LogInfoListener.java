/*
 * Receives each message BLERxManager.showLog writes, after Logcat gets it.
 */
package com.quavetro.platform.listener;

public interface LogInfoListener {

    void logInfo(String info);
}
