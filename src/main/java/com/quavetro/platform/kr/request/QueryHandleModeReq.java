/*
 * Queries command 135 with sub-id 2, whose only content byte repeats the sub-id, and takes the
 * mode from unsigned reply byte 3.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryHandleModeRsp;

public class QueryHandleModeReq extends BaseReq<QueryHandleModeRsp> {

    public QueryHandleModeReq() {
        super(135);
        setContainSub(true);
        subId = 0x02;
        content = new byte[1];
        content[0] = 0x02;
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new QueryHandleModeRsp();
        int mode = response[3] & 0xff;
        beanRsp.setMode(mode);
        result = 0;
    }

    @Override
    public QueryHandleModeRsp getBeanRsp() {
        return beanRsp;
    }
}
