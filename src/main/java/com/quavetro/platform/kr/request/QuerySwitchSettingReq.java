/*
 * Parses a switch-setting reply of at least six bytes, copying bytes 2, 3 and 4 as unsigned values
 * into the zone, ABXY and rocker fields; no payload is set here.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.QuerySwitchSettingRsp;

/**
 * querySwitchSetting
 */
public class QuerySwitchSettingReq extends BaseReq<QuerySwitchSettingRsp> {

    public QuerySwitchSettingReq() {
        super(102);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        // A null or shorter reply leaves beanRsp and result as they were.
        if (buffer != null && buffer.length >= 6) {
            beanRsp = new QuerySwitchSettingRsp();
            beanRsp.setZoneSwitch(buffer[2] & 0xff);
            beanRsp.setAbxySwitch(buffer[3] & 0xff);
            beanRsp.setRockerSwitch(buffer[4] & 0xff);
            result = 0;
        }
    }

    @Override
    public QuerySwitchSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
