/*
 * Turns a pushed message into an EndTriggerRockerEvent whose code is byte 2 read as 0 to 255; data
 * needs at least three bytes, and each call replaces the event.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.EndTriggerRockerEvent;

public class EndTriggerRockerRsp extends EscalationRsp {

    private EndTriggerRockerEvent reportEvent;

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        int result = data[2] & 0xFF;
        this.reportEvent = new EndTriggerRockerEvent();
        this.reportEvent.setCode(result);
    }

    public EndTriggerRockerEvent getReportEvent() {
        return reportEvent;
    }

    public void setReportEvent(EndTriggerRockerEvent reportEvent) {
        this.reportEvent = reportEvent;
    }
}
