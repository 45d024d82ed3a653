/*
 * Builds a reset request whose two-byte payload is sub id 1 followed by the given id. Its outcome
 * is reported only through result, taken from reply byte 4, and getBeanRsp always returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

public class ResetKeyBoardReq extends BaseReq<BaseRsp> {

    public ResetKeyBoardReq() {
        super(5);
        setContainSub(true);
    }

    public void setContent(int id) {
        subId = 1;
        content = new byte[2];
        content[0] = (byte) (subId & 0xff);
        content[1] = (byte) (id & 0xff);
    }

    @Override
    public void handleResponse(byte[] buffer) {
        // The base handling runs first, so the result read from byte 4 replaces any value it set.
        // The reply must have at least five bytes.
        super.handleResponse(buffer);
        result = buffer[4] & 0xff;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
