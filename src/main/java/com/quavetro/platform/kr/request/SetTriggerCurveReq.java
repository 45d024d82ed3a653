/*
 * Builds the command 90 request that packs both trigger curves from a MacroTrigger into eight
 * bytes. The left start and end points fill bytes 0 to 3 and the right ones fill bytes 4 to 7.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.model.MacroTrigger;
import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 宏定义的扳机 曲线设置
 */
public class SetTriggerCurveReq extends BaseReq<BaseRsp>{

   //90 0x5a 宏定义扳机曲线设置
    public SetTriggerCurveReq() {
        super(90);
    }

    public void setContent(MacroTrigger trigger) {
        // A null trigger returns early and keeps any earlier content.
        if (trigger==null) return;
        content = new byte[8];

        // Each point is written as x then y, each cut to its low 8 bits.
        content[0] = (byte) (trigger.getX_axis_startLeft() & 0xff);
        content[1] = (byte) (trigger.getY_axis_startLeft() & 0xff);
        content[2] = (byte) (trigger.getX_axis_terminationLeft() & 0xff);
        content[3] = (byte) (trigger.getY_axis_terminationLeft() & 0xff);

        content[4] = (byte) (trigger.getX_axis_startRight() & 0xff);
        content[5] = (byte) (trigger.getY_axis_startRight() & 0xff);
        content[6] = (byte) (trigger.getX_axis_terminationRight() & 0xff);
        content[7] = (byte) (trigger.getY_axis_terminationRight() & 0xff);

    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
