/*
 * Queries trigger test vibration. The constructor allocates a two-byte payload, setContent(index)
 * fills it with sub id 12 and the index, and the reply's byte 4 becomes the unsigned parameter.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerTestVibrationRsp;

/**
 * queryTriggerTestVibrationReq
 * 获取扳机测试震动
 */
public class QueryTriggerTestVibrationReq extends BaseReq<TriggerTestVibrationRsp> {

    public QueryTriggerTestVibrationReq() {
        super(103);
        setContainSub(true);
        // The array is allocated here, so setContent must be called after construction and writes
        // into this same array.
        content = new byte[2];
    }

    public void setContent(int index) {
        subId = 12;
        content[0] = (byte) (subId & 0xff);
        content[1] = (byte) (index & 0xff);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        beanRsp = new TriggerTestVibrationRsp();
        // Expects a reply of at least five bytes; the value is read as 0 to 255.
        beanRsp.setParam(buffer[4] & 0xff);
        result = 0;
    }

    @Override
    public TriggerTestVibrationRsp getBeanRsp() {
        return beanRsp;
    }
}
