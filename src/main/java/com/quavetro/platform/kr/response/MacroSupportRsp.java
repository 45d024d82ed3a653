/*
 * Carries one macro support event on top of the shared base response fields, stored and returned
 * through a plain setter and getter with no parsing.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroSupportEvent;

/**
 * 支持录制宏配置的键值
 *
 */
public class MacroSupportRsp extends BaseRsp {
    private MacroSupportEvent supportEvent;

    public MacroSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(MacroSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }


}
