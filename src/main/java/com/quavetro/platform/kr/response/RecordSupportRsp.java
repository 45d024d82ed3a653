/*
 * Carries one RecordSupportEvent with the keys supported for macro recording, stored by reference
 * and null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.RecordSupportEvent;

/**
 * 支持录制宏配置的键值
 *
 */
public class RecordSupportRsp extends BaseRsp {
    private RecordSupportEvent supportEvent;

    public RecordSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(RecordSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }
}
