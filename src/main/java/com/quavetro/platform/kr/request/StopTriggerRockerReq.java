/*
 * Passes 0x56 to BaseReq and adds no payload, sub id or parsed response; getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 关闭扳机摇杆自检
 */
public class StopTriggerRockerReq extends BaseReq<BaseRsp> {

    public StopTriggerRockerReq() {
        super(0x56);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
