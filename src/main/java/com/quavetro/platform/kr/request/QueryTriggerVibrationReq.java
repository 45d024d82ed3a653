/*
 * Queries trigger vibration strength. The constructor allocates a two-byte payload,
 * setContent(platform) writes sub id 14 and the platform value, and the reply's byte 4 is stored
 * unsigned as the parameter.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerVibrationRsp;

/**
 * queryTriggerVibrationReq
 * 获取扳机震动强度
 */
public class QueryTriggerVibrationReq extends BaseReq<TriggerVibrationRsp> {

    public QueryTriggerVibrationReq() {
        super(103);
        setContainSub(true);
        content = new byte[2];
    }

    public void setContent(int platform) {
        subId = 14;
        content[0] = (byte) (subId & 0xff);
        // Only the low eight bits of platform are sent, so 258 goes out as 2.
        content[1] = (byte) (platform & 0xff);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        beanRsp = new TriggerVibrationRsp();
        // Expects a reply of at least five bytes.
        beanRsp.setParam(buffer[4] & 0xff);
        result = 0;
    }

    @Override
    public TriggerVibrationRsp getBeanRsp() {
        return beanRsp;
    }
}
