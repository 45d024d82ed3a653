/*
 * Builds command 51 with sub id 0x01 to send a type and a time value as three bytes.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 04 标配-休眠时间
 */
public class SetSleepTimeReq extends BaseReq<BaseRsp>{

   //51 0x33 休眠时间设置
    public SetSleepTimeReq() {
        super(51);
        setContainSub(true);
    }

    public void setContent(int type, int second) {
        subId = 0x01;

        byte[] contentTemp = new byte[3];
        contentTemp[0] = 0x01;
        contentTemp[1] = (byte) (type & 0xFF);
        // Only the low 8 bits are kept, so 300 becomes 44 and the field can hold only 0 to 255.
        contentTemp[2] = (byte) (second & 0xFF);
        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // The status is taken from index 4 as an unsigned value.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
