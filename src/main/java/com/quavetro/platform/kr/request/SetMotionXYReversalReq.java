/*
 * Builds command 106 with sub id 15 to send a mode and separate X and Y reversal flags, four bytes
 * in all.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 标配-陀螺仪 xy轴反转设置  mode 陀螺仪模式 微操\赛车
 */
public class SetMotionXYReversalReq extends BaseReq<BaseRsp>{

   //106 0x6A  标配-陀螺仪 xy轴反转设置
    public SetMotionXYReversalReq() {
        super(106);
        setContainSub(true);
    }

    /**
     * Each call makes a fresh array, so earlier content is replaced rather than patched.
     */
    public void setContent(int mode, int xReversal, int yReversal) {
        subId = 15;
        byte[] contentTemp = new byte[4];

        contentTemp[0] = (byte) (subId & 0xFF);
        contentTemp[1] = (byte) (mode & 0xFF);  //上(微操) 0x03  右或左(赛车) 0x04
        contentTemp[2] = (byte) (xReversal & 0xFF);   //X轴反转：正常方向（0x01），反向（0x02）
        contentTemp[3] = (byte) (yReversal & 0xFF);   //Y轴反转：正常方向（0x01），反向（0x02）

        content = contentTemp;
    }

    @Override
    public void handleResponse(byte[] data) {
        // Result takes the unsigned status byte at index 4.
        result = data[4]&0xff;//是否命令响应的内容 0x01执行成功  0x02执行失败
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
