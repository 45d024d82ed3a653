/*
 * Parses a trigger-range reply of at least seven bytes into start and end values for the left and
 * right triggers, taken from bytes 2 to 5.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryTriggerSettingRsp;

/**
 * queryTriggerSettingReq
 * 获取扳机值范围
 */
public class QueryTriggerSettingReq extends BaseReq<QueryTriggerSettingRsp> {

    public QueryTriggerSettingReq() {
        super(100);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        // A null or shorter reply leaves beanRsp and result unchanged.
        if (buffer != null && buffer.length >= 7) {
            beanRsp = new QueryTriggerSettingRsp();
            // Masking with 0xff turns a signed byte such as 0xF0 (-16) into 240, so every value
            // falls in 0 to 255.
            beanRsp.setStartLeft(buffer[2] & 0xff);
            beanRsp.setEndLeft(buffer[3] & 0xff);
            beanRsp.setStartRight(buffer[4] & 0xff);
            beanRsp.setEndRight(buffer[5] & 0xff);
            result = 0;
        }
    }

    @Override
    public QueryTriggerSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
