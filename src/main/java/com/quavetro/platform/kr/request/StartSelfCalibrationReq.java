/*
 * Passes 0x41 to BaseReq and adds no payload, sub id or parsed response; getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开启摇杆自检
 */
public class StartSelfCalibrationReq extends BaseReq<BaseRsp> {

    public StartSelfCalibrationReq() {
        super(0x41);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
