/*
 * Builds command 63 with sub id 0x12 to send a stick selector and two 16-bit values, left then
 * right, each high byte first.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 03 标配-手柄摇杆 死区补偿
 */
public class SetRockerDeadCompensateReq extends BaseReq<BaseRsp>{

   //63 0x3f 标配 - - 柄摇杆死区补偿
    public SetRockerDeadCompensateReq() {
        super(63);
        setContainSub(true);
    }

    public void setContent(int dir, int leftValue, int rightValue) {
        subId = 0x12;
        byte[] contentTemp = new byte[6];
        // This literal equals the subId set above.
        contentTemp[0] = 0x12;
        contentTemp[1] = (byte) (dir & 0xFF);  //0x01 左摇杆 0x02右摇杆
        contentTemp[2] = (byte) (leftValue >> 8 & 0xFF); //左 取16位的高8位
        contentTemp[3] = (byte) (leftValue & 0xFF); //左 取16位的低8位
        // For a rightValue of 1000 (0x03E8), this gives 0x03 and the next line gives 0xE8.
        contentTemp[4] = (byte) (rightValue >> 8 & 0xFF); //右 取16位的高8位
        contentTemp[5] = (byte) (rightValue & 0xFF); //右 取16位的低8位
        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // The status is read as the unsigned byte at index 4.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
