/*
 * Receives EscalationRsp reports that BleSpecialEvent matched inside BLERxManager.mode_message.
 */
package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

public interface OnSpecialListener<T extends EscalationRsp> {
    // 上报数据
    void receive(EscalationRsp rsp);
}
