/*
 * Queries the report rate by sending sub-command 9 and a device id, and returns a 16-bit value in
 * a QueryRateOfReturnRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryRateOfReturnRsp;

/**
 * 查询回报率
 */

public class QueryRateOfReturnReq extends BaseReq<QueryRateOfReturnRsp> {

    public QueryRateOfReturnReq() {
        super(0x84);
        setContainSub(true);
    }

    public void setContent(int id) {
        subId = 9;
        content = new byte[2];
        content[0] = 9;
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        try {
            beanRsp = new QueryRateOfReturnRsp();
            // Byte 4 is the high byte and byte 5 the low byte, so 0x01, 0xF4 gives 500. A reply
            // shorter than six bytes sets result to -9.
            beanRsp.setRate(((value[4] & 0xff) << 8) | (value[5] & 0xff));
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public QueryRateOfReturnRsp getBeanRsp() {
        return beanRsp;
    }
}
