/*
 * Delivers an integer code together with an instance of a BaseRsp subtype.
 */
package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.BaseRsp;

public interface OnMessageCallback<T extends BaseRsp> {

    void message(int code,T t);

}
