/*
 * Builds command 63 with sub id 0x15 to send a stick selector and one trajectory byte for each
 * stick.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 07 标配-手柄摇杆 输出轨迹
 */
public class SetRockerOutputTrajectoryReq extends BaseReq<BaseRsp>{

   //63 0x3f 标配 - - 柄摇杆输出轨迹
    public SetRockerOutputTrajectoryReq() {
        super(63);
        setContainSub(true);
    }

    public void setContent(int dir, int L3, int R3) {
        subId = 0x15;

        byte[] contentTemp = new byte[4];
        // This literal equals the subId set above.
        contentTemp[0] = 0x15;
        contentTemp[1] = (byte) (dir & 0xFF);  //0x01 左摇杆 0x02右摇杆
        contentTemp[2] = (byte) (L3 & 0xFF); //左摇杆轨迹 0x01为圆形 0x00为方形
        // This uses the same encoding as the left byte, cut to its low 8 bits.
        contentTemp[3] = (byte) (R3 & 0xFF); //右

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Result is the unsigned status byte at index 4.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
