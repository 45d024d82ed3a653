/*
 * Queries command 134 with sub-id 6 and decodes three big-endian timing values from the reply into
 * a HandleTime.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.HandleTime;
import com.quavetro.platform.kr.response.QueryHandleTimeRsp;

public class QueryHandleTimeReq extends BaseReq<QueryHandleTimeRsp> {

    public QueryHandleTimeReq() {
        super(134);
        setContainSub(true);
        subId = 0x06;
        content = new byte[1];
        content[0] = 0x06;
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new QueryHandleTimeRsp();
            HandleTime handleTime = new HandleTime();
            // Bytes 3–4 and 5–6 each form an unsigned 16-bit value: 0x01 followed by 0x2C gives
            // 300.
            int keepTime = (0xFF & response[3]) << 8 | (0xFF & response[4]);
            handleTime.setKeepTime(keepTime);
            int intervalTime = (0xFF & response[5]) << 8 | (0xFF & response[6]);
            handleTime.setIntervalTime(intervalTime);
            // The top two shifts are done on long, so a first byte of 0x80 or more stays positive
            // and the value spans 0 to 4294967295.
            long cycleTime = (long) (0xFF & response[7]) << 24 | (long) (0xFF & response[8]) << 16 | (0xFF & response[9]) << 8 | (0xFF & response[10]);
            handleTime.setCycleTime(cycleTime);
            beanRsp.setHandleTime(handleTime);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    @Override
    public QueryHandleTimeRsp getBeanRsp() {
        return beanRsp;
    }
}
