/*
 * Sends the gyroscope calibration-complete command, 67 (0x43), with three one-byte validity flags
 * set by setContent. No reply body is parsed, so getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 校准完成（陀螺仪）
 * 0x1A-0x43
 * |----------------------------------------------------|
 * | 校准有效位 | 数据有效位 | M校准数据有效位 |
 * |----------------------------------------------------|
 */
public class AlignCompleteGyroscopeReq extends BaseReq<BaseRsp> {
    public AlignCompleteGyroscopeReq() {
        super(67);
        // Sets the base type field to 2, which callers read through getType().
        type = 2;
    }

    public void setContent(int calib, int data, int macalib) {
        content = new byte[3];
        content[0] = (byte)(calib & 0xFF);
        content[1] = (byte)(data & 0xFF);
        content[2] = (byte)(macalib & 0xFF);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
