/*
 * Queries a trigger trip value. setContent packs the type, sub id and middle value into a
 * three-byte payload and records the type as the request's subId. The reply's byte 5 becomes the
 * shift value.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.TriggerTripRsp;

/**
 * queryTriggerTripReq
 * 获取扳机Trip中断值
 */
public class QueryTriggerTripReq extends BaseReq<TriggerTripRsp> {

    public QueryTriggerTripReq() {
        super(119);
        setContainSub(true);
    }

    public void setContent(int type, int subId, int middleValue) {
        content = new byte[3];
        content[0] = (byte) (type & 0xff);
        content[1] = (byte) (subId & 0xff);
        content[2] = (byte) (middleValue & 0xff);
        // The parameter named subId hides the field, so this.subId is needed, and the field
        // receives type. For example, setContent(1, 2, 50) gives content {1, 2, 50} and a field
        // subId of 1.
        this.subId = type;
    }

    @Override
    public void handleResponse(byte[] buffer) {
        beanRsp = new TriggerTripRsp();
        int type = buffer[3];
        int index = buffer[4];
        int middle = buffer[5];
        // buffer[5] was widened with its sign, so byte 0xC8 became -56, and the mask restores 200.
        // The reply must have at least six bytes.
        beanRsp.setShift(middle & 0xff);
        result = 0;
    }

    @Override
    public TriggerTripRsp getBeanRsp() {
        return beanRsp;
    }
}
