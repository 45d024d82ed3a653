/*
 * Carries one HandleTime value on a base response, stored by reference and null until the setter
 * is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.HandleTime;

public class QueryHandleTimeRsp extends BaseRsp {

    private HandleTime handleTime;

    public HandleTime getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(HandleTime handleTime) {
        this.handleTime = handleTime;
    }
}
