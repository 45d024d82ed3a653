/*
 * Builds command 112 with sub id 0x0c to send an on/off choice, then reads the reply status.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 04 标配-手柄设置-探照灯标定  关闭(0x01)或开启(0x02)
 */
public class SetSpotlightSwitchReq extends BaseReq<BaseRsp>{

   //112 0x70 标配 手柄设置
    public SetSpotlightSwitchReq() {
        super(112);
        setContainSub(true);
    }

    public void setContent(boolean isOpen) {
        subId = 0x0c;
        // Byte 1 is never written, so it stays zero.
        byte[] contentTemp = new byte[3];

        contentTemp[0] = (byte) (subId & 0xFF);

        contentTemp[2] = (byte) ((isOpen?0x02:0x01) & 0xFF);  //01或02 切换 关闭(0x01)或开启(0x02)

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {

        // A reply of four bytes or fewer has no status byte, so result is set to -9 instead of
        // reading past the end.
        if (data.length > 4) {
            result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
            return;
        }
        result = -9;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
