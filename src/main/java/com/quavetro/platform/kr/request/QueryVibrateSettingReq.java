/*
 * Parses a motor-setting reply of at least seven bytes, taking the left and right motor values
 * from bytes 2 and 3 as unsigned numbers. It passes 100 to the base constructor, as the
 * trigger-setting query does.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QueryVibrateSettingRsp;

/**
 * queryVibrateSettingReq
 * 获取摇杆电机设置
 */
public class QueryVibrateSettingReq extends BaseReq<QueryVibrateSettingRsp> {

    public QueryVibrateSettingReq() {
        super(100);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        // A null or shorter reply leaves beanRsp and result unchanged.
        if (buffer != null && buffer.length >= 7) {
            beanRsp = new QueryVibrateSettingRsp();
            beanRsp.setLeftMotor(buffer[2] & 0xff);
            beanRsp.setRightMotor(buffer[3] & 0xff);
            result = 0;
        }
    }

    @Override
    public QueryVibrateSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
