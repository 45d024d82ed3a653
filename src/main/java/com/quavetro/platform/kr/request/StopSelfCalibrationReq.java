/*
 * Passes 0x42 to BaseReq and adds no payload, sub id or parsed response; getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 关闭摇杆自检
 */
public class StopSelfCalibrationReq extends BaseReq<BaseRsp> {

    public StopSelfCalibrationReq() {
        super(0x42);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
