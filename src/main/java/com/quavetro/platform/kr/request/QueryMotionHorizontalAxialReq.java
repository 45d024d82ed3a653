/*
 * Queries one motion-axis setting: sub-command 0x1b and a device id are sent, and byte 4 of the
 * reply fills a MotionAxialRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.MotionAxialRsp;

/**
 * 查询体感卷轴轴向右手坐标系水平轴
 */
public class QueryMotionHorizontalAxialReq extends BaseReq<MotionAxialRsp> {

    public QueryMotionHorizontalAxialReq() {
        super(0x6a);
        setContainSub(true);
        subId = 0x1b;
    }

    /**
     * content[0] is taken from the subId set in the constructor, so it reflects that value.
     */
    public void setContent(int id) {
        content = new byte[2];
        content[0] = (byte) (subId & 0xff);
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new MotionAxialRsp();
        // Byte 4 is read unsigned with no length check, so a shorter reply throws out of
        // handleResponse.
        beanRsp.setParam(value[4] & 0xff);
        result = 0;
    }

    @Override
    public MotionAxialRsp getBeanRsp() {
        return beanRsp;
    }
}
