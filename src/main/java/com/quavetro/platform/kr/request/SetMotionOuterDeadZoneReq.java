/*
 * Builds command 106 with sub id 0x24 to send an axis and an outer dead-zone value in a fixed
 * three-byte array.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * xy轴外死区设置
 */
public class SetMotionOuterDeadZoneReq extends BaseReq<BaseRsp>{

   //106 0x6A  标配-xy轴外死区设置
    public SetMotionOuterDeadZoneReq() {
        super(106);
        setContainSub(true);
        content = new byte[3];
    }

    /**
     * A value above 255 keeps only its low byte, so an outValue of 260 is sent as 4.
     */
    public void setContent(int axis, int outValue) {
        subId = 0x24;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (axis & 0xFF);  //0x01为X轴，0x02Y轴
        content[2] = (byte) (outValue & 0xFF);   
    }

    @Override
    public void handleResponse(byte[] data) {
        // Result holds the unsigned status byte at index 4.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
