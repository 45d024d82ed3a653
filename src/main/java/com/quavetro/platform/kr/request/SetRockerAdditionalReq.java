/*
 * Builds the command 89 request that packs ten bytes of stick settings from a MacroRocker. The
 * left stick fills bytes 0 to 4 and the right stick fills bytes 5 to 9.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroRocker;
import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 摇杆补充设置
 */
public class SetRockerAdditionalReq extends BaseReq<BaseRsp>{

   //89 0x59 摇杆补充属性
    public SetRockerAdditionalReq() {
        super(89);
    }

    public void setContent(MacroRocker rocker) {
        // A null rocker returns early and keeps any earlier content.
        if (rocker==null) return;
        content = new byte[10];

        // Numeric fields keep only their low 8 bits.
        content[0] = (byte) (rocker.getDeathZoneLeft() & 0xff); //左摇杆
        content[1] = (byte) (rocker.getMaxOutLeft() & 0xff); //左摇杆
        content[2] = (byte) (rocker.getCurveApplyLeft() & 0xff); //左摇杆
        content[3] = (byte) (rocker.getCurveKeyLeft() & 0xff); //左摇杆
        // A boolean becomes 0x01 for true and 0x00 for false, here and at byte 9.
        content[4] = (byte) (rocker.isLineCorrectionLeft()?0x01:0x00); //左摇杆
        content[5] = (byte) (rocker.getDeathZoneRight() & 0xff);//右摇杆
        content[6] = (byte) (rocker.getMaxOutRight() & 0xff);   //右摇杆
        content[7] = (byte) (rocker.getCurveApplyRight() & 0xff); //右摇杆
        content[8] = (byte) (rocker.getCurveKeyRight() & 0xff);  //右摇杆

        content[9] = (byte) (rocker.isLineCorrectionRight()?0x01:0x00);

    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
