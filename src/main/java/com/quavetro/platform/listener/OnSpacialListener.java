/*
 * Receives an EscalationRsp report through its single report method.
 */
package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.EscalationRsp;

public interface OnSpacialListener<T extends EscalationRsp> {
    // 上报数据
    void report(EscalationRsp rsp);
}
