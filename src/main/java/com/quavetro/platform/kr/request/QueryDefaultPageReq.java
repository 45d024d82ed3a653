/*
 * Sends command 14 with a single page byte set by queryDefaultPage; getBeanRsp returns null, so no
 * typed reply is produced.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class QueryDefaultPageReq extends BaseReq<BaseRsp> {

    public QueryDefaultPageReq() {
        super(14);
        content = new byte[1];

    }

    public void queryDefaultPage(int page) {
        content[0] = (byte) (0xff & page);
    }


    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
