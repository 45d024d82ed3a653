/*
 * Queries the outer dead zone setting by sending sub-command 0x25 and a device id, and stores byte
 * 4 of the reply in a MotionOuterDeadZoneRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionOuterDeadZoneRsp;

/**
 * 查询水平和垂直的外死区
 */
public class QueryMotionOuterDeadZoneReq extends BaseReq<MotionOuterDeadZoneRsp> {

    public QueryMotionOuterDeadZoneReq() {
        super(0x6a);
        setContainSub(true);
        // content is sized here but filled only by setContent, so it holds zeros until setContent
        // runs.
        content = new byte[2];
    }

    /**
     * @param id 设备Id
     */
    public void setContent(int id) {
        subId = 0x25;
        content[0] = (byte) (0x25 & 0xff);
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new MotionOuterDeadZoneRsp();
        beanRsp.setParam(value[4] & 0xff);
        result = 0;
    }

    @Override
    public MotionOuterDeadZoneRsp getBeanRsp() {
        return beanRsp;
    }
}
