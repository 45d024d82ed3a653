/*
 * Queries one key parameter: setContent packs a caller-chosen sub-id and two further bytes, and
 * byte 4 of the reply fills a ParamRsp.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.ParamRsp;

/**
 * 查询按键参数
 */
public class QueryParamReq extends BaseReq<ParamRsp> {

    public QueryParamReq() {
        super(0x77);
        setContainSub(true);
    }

    public void setContent(int subId, int j, int h) {
        content = new byte[3];
        content[0] = (byte) (subId & 0xff);
        content[1] = (byte) (j & 0xff);
        content[2] = (byte) (h & 0xff);
        // subId follows the caller's value, so it matches content[0].
        this.subId = subId;
    }

    @Override
    public void handleResponse(byte[] value) {
        beanRsp = new ParamRsp();
        beanRsp.setParam(value[4] & 0xff);
        result = 0;
    }

    @Override
    public ParamRsp getBeanRsp() {
        return beanRsp;
    }
}
