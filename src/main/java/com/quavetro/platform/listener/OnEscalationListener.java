/*
 * Receives EscalationRsp reports that BLERxManager matched through BleModeEvent in notification
 * bytes.
 */
package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

public interface OnEscalationListener<T extends EscalationRsp> {

    // 上报数据
    void message(EscalationRsp rsp);

}
