/*
 * Builds command 106 with sub id 30 to send a mapping, a vibration type, two light values and a
 * 16-bit sensitivity as a seven-byte payload.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 2代微操设置二级灵敏度
 */
public class SetMotionSecondarySensitivityReq extends BaseReq<BaseRsp>{

   //106 0x6A  标配-灵敏度调整(0-1000)  highValue 默认值700 最大1000
    public SetMotionSecondarySensitivityReq() {
        super(106);
        setContainSub(true);
    }

    public void setContent(int motionMapping, int shockType, int r, int g, int highValue) {
        subId = 30;
        byte[] contentTemp = new byte[7];

        contentTemp[0] = (byte) subId;
        contentTemp[1] = (byte) (motionMapping & 0xFF);//微操 0x01、赛车 0x02、外部 0x03

        contentTemp[2] = (byte) (shockType & 0xFF); //低级震动 0x01或高级震动 0x02
        contentTemp[3] = (byte) (r & 0xFF); //R灯
        contentTemp[4] = (byte) (g & 0xFF); //G灯
        // The value is split high byte first: 700 is 0x02BC, which gives 0x02 and then 0xBC. Bits
        // above 16 are dropped.
        contentTemp[5] = (byte) (highValue >> 8 & 0xFF); //value的高8位
        contentTemp[6] = (byte) (highValue & 0xFF);   //value的低8位

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Result is the unsigned byte at index 4 of the reply.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
