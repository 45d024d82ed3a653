/*
 * Sends command 83 with an empty body and type 1. Only the base class's byte-2 result is kept.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 查询更新是否完成
 * 无参数
 */
public class DeviceOTACompleteReq extends BaseReq<BaseRsp> {
    public DeviceOTACompleteReq() {
        super(83);
        type = 1;
        content = new byte[0];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
