package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 06 标配-手柄摇杆 输出方式和按键设置
 */
public class SetRockerMethodAndKeyReq extends BaseReq<BaseRsp>{

   //63 0x3f 标配 - - 柄摇杆输出方式和按键设置
    public SetRockerMethodAndKeyReq() {
        // Command 63 with sub-command 0x14; payload is sub-command, stick, output way, L3, R3 and
        // the enable key.
        super(63);
        setContainSub(true);
    }

    public void setContent(int dir, int way, int L3, int R3, int enableKey) {
        subId = 0x14;
        byte[] contentTemp = new byte[6];
        contentTemp[0] = 0x14;
        contentTemp[1] = (byte) (dir & 0xFF);  //0x01 左摇杆 0x02右摇杆
        contentTemp[2] = (byte) (way & 0xFF); //输出方式 0x01摇杆 0x02鼠标
        // L3 and R3 keep only their low byte, as do all other fields.
        contentTemp[3] = (byte) (L3 & 0xFF);
        contentTemp[4] = (byte) (R3 & 0xFF);
        contentTemp[5] = (byte) (enableKey & 0xFF); // 修正键为：deasCloseAllKey 0x0c deasLeftMenu 0x19 deasRightMenu 0x1b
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
