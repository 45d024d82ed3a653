package com.quavetro.platform.listener;

/**
 * Receives one reported value of type T.
 */
public interface EscalationCallback<T> {

    /**
     * 回调数据
     * @param data 数据
     */
    void escalate(T data);

}
