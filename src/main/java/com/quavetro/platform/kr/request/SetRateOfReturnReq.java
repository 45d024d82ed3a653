/*
 * Builds command 132 with sub id 0x08 to send which trigger is set and a 16-bit report-rate value.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-扳机回报率
 */
public class SetRateOfReturnReq extends BaseReq<BaseRsp>{

   //132 0x84 标配-扳机回报率
    public SetRateOfReturnReq() {
        super(132);
        setContainSub(true);
    }

    public void setContent(int lr, int value) {
        subId = 0x08;
        byte[] contentTemp = new byte[4];

        // This literal matches the subId set just above.
        contentTemp[0] = 0x08;
        contentTemp[1] = (byte) (lr & 0xFF); //0x01 为左扳机参数 或 0x02为右扳机参数
        // The high byte goes first: 1000 is 0x03E8, sent as 0x03 and then 0xE8.
        contentTemp[2] = (byte) (value >> 8 & 0xFF); //扳机回报率 0x00 0x6B;        0-1000
        contentTemp[3] = (byte) (value & 0xFF);

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Result reads the unsigned status byte at index 4.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
