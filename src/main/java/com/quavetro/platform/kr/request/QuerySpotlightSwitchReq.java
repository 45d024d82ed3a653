/*
 * Builds a spotlight-switch query and reads the reply's fifth byte into an on/off flag. The result
 * is 0 when that byte exists and -9 when the reply has four bytes or fewer.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.SpotlightSwitchRsp;

/**
 * querySpotlightSwitchReq
 * 查询探照灯开关
 */
public class QuerySpotlightSwitchReq extends BaseReq<SpotlightSwitchRsp> {

    public QuerySpotlightSwitchReq() {
        super(112);
        setContainSub(true);
    }

    /**
     * Call this before sending, because the constructor does not set content or subId. Only the
     * first payload byte is written, with sub id 13.
     */
    public void setContent() {
        subId = 13;
        content = new byte[2];
        content[0] = (byte) (13 & 0xff);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        beanRsp = new SpotlightSwitchRsp();
        if (buffer.length > 4) {
            // Only the value 0x02 counts as on; any other byte value, such as 0x00 or 0x01, gives
            // false.
            beanRsp.setSpotlightOn((buffer[4] & 0xff) == 0x02);
            result = 0;
        } else {
            result = -9;
        }
    }

    @Override
    public SpotlightSwitchRsp getBeanRsp() {
        return beanRsp;
    }
}
