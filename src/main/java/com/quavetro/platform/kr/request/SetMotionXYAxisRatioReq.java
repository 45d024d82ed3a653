/*
 * Builds command 106 with sub id 0x22 to send X and Y ratios, one byte each, in the three-byte
 * array made by the constructor.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * xy轴比例设置
 */
public class SetMotionXYAxisRatioReq extends BaseReq<BaseRsp>{

   //106 0x6A 标配-xy轴比例设置  xRatio yRatio 默认10到100
    public SetMotionXYAxisRatioReq() {
        super(106);
        setContainSub(true);
        content = new byte[3];
    }

    /**
     * No range check is made here; each ratio is cut to its low 8 bits before sending.
     */
    public void setContent(int xRatio, int yRatio) {
        subId = 0x22;
        content[0] = (byte) (subId & 0xFF);
        content[1] = (byte) (xRatio & 0xFF);  //默认10到100
        content[2] = (byte) (yRatio & 0xFF);   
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
