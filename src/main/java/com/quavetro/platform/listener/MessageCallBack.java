/*
 * Single-method completion signal, used by BLERxManager as a lambda to chain writes.
 */
package com.quavetro.platform.listener;

public interface MessageCallBack {

    void complete();

}
