package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-扳机回弹锐化与扳机灵敏度
 */
public class SetQuickTriggerSwitchReq extends BaseReq<BaseRsp>{

   //133 0x85 标配-扳机回弹锐化与扳机灵敏度
    public SetQuickTriggerSwitchReq() {
        // Command 133 with sub-command 8 sets both triggers in one payload.
        super(133);
        setContainSub(true);
    }

    public void setContent(int right, int left) {
        subId = 8;
        byte[] contentTemp = new byte[4];

        contentTemp[0] = (byte) subId;
        // Zero addresses both triggers at once, so right and left values below are both applied.
        contentTemp[1] = 0x00; //左右扳机总写为0 也可以单改 右改为0x01 左改为0x02
        contentTemp[2] = (byte) (right & 0xFF); //右 回弹锐化关闭0x01 回弹锐化开启0x02  快速扳机关闭0x05	快速扳机打开0x06
        contentTemp[3] = (byte) (left & 0xFF); //左 回弹锐化关闭0x01 回弹锐化开启0x02  快速扳机关闭0x05	快速扳机打开0x06

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
