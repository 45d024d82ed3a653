/*
 * Sends the rocker/trigger calibration-complete command, 87 (0x57), typed 2, whose three-byte body
 * holds one flag each for the left rocker, the right rocker and the trigger.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 校准完成（摇杆/扳机校准）
 * 0x1A-0x57 校准操作 2
 * |----------------------------------------------------|
 * | 摇杆校准数据有效位 | 扳机校准数据有效位 |
 * |----------------------------------------------------|
 */

public class AlignCompleteRockerOrTriggerReq extends BaseReq<BaseRsp> {

    public AlignCompleteRockerOrTriggerReq() {
        super(87);
        type = 2;
    }

    /**
     * Each argument keeps only its low byte, so 256 is sent as 0.
     */
    public void setContent(int lrocker, int rrocker, int trigger) {
        content = new byte[3];
        content[0] = (byte)(lrocker & 0xFF);
        content[1] = (byte)(rrocker & 0xFF);
        content[2] = (byte)(trigger & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return beanRsp;
    }
}
