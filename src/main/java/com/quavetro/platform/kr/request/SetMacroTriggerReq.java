/*
 * Builds the command 57 request carrying one start point and one end point as four bytes, written
 * in place into the array made by the constructor.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 设置宏定义模式扳机的 一些点
 */
public class SetMacroTriggerReq extends BaseReq<BaseRsp>{

   //57 0x39 设置宏定义扳机
    public SetMacroTriggerReq() {
        super(57);
        content = new byte[4];
    }

    public void setContent(int x_axis_start, int y_axis_start, int x_axis_termination, int y_axis_termination) {
        // Each value keeps only its low 8 bits, so 300 is sent as 44.
        content[0] = (byte) (x_axis_start & 0xFF);
        content[1] = (byte) (y_axis_start & 0xFF);
        content[2] = (byte) (x_axis_termination & 0xFF);
        content[3] = (byte) (y_axis_termination & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
