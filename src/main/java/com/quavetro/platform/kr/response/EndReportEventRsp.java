/*
 * Turns a pushed message into an EndReportEvent whose code is byte 2 read as 0 to 255; each
 * setData call replaces the event.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.EndReportEvent;

public class EndReportEventRsp extends EscalationRsp {

    private EndReportEvent reportEvent;

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        int result = data[2] & 0xFF;
        this.reportEvent = new EndReportEvent();
        this.reportEvent.setCode(result);
    }

    public EndReportEvent getReportEvent() {
        return reportEvent;
    }

    public void setReportEvent(EndReportEvent reportEvent) {
        this.reportEvent = reportEvent;
    }
}
