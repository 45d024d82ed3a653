/*
 * Builds a two-byte query under command 132 with sub-id 11 and a caller-chosen index, and reads
 * one unsigned reply byte into a ChargingDocRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.ChargingDocRsp;

public class QueryChargingDockReq extends BaseReq<ChargingDocRsp> {


    public QueryChargingDockReq() {
        super(132);
        setContainSub(true);
        content = new byte[2];
    }

    public void setContent(int index) {
        this.subId = 11;
        this.content[0] = (byte) ((subId) & 0xff);
        // Only the low eight bits of index are sent, so 257 goes out as 1.
        this.content[1] = (byte) (index & 0xff);
    }

    @Override
    public ChargingDocRsp getBeanRsp() {
        return beanRsp;
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new ChargingDocRsp();
        int value = 0xff & response[4];
        beanRsp.setParam(value);
        result = 0;
    }
}
