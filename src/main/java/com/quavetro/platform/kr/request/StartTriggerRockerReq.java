/*
 * Passes 0x55 to BaseReq and adds no payload, sub id or parsed response; getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 开启扳机摇杆自检
 */
public class StartTriggerRockerReq extends BaseReq<BaseRsp> {

    public StartTriggerRockerReq() {
        super(0x55);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
