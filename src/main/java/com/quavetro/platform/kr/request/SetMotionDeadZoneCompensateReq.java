/*
 * Builds command 106 with sub id 19 to send an axis and a dead-zone value, then reads the reply
 * status into result.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-陀螺仪死区补偿
 */
public class SetMotionDeadZoneCompensateReq extends BaseReq<BaseRsp>{

   //106 0x6A   标配-死区补偿
    public SetMotionDeadZoneCompensateReq() {
        super(106);
        setContainSub(true);
    }

    /**
     * Content is rebuilt on each call as three bytes: sub id, axis and value, each cut to its low
     * 8 bits.
     */
    public void setContent(int axis, int shockZone) {
        subId = 19;
        byte[] contentTemp = new byte[3];

        contentTemp[0] = (byte) subId;
        contentTemp[1] = (byte) (axis & 0xFF);
        contentTemp[2] = (byte) (shockZone & 0xFF);

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // The status is the unsigned byte at index 4 of the reply.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
