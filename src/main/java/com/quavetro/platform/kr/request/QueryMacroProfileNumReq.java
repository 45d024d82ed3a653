/*
 * Passes 92 to the base class, with no body and no parsing here; getBeanRsp returns null.
 */
package com.quavetro.platform.kr.request;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * 主宏配置 状态
 *
 */
public class QueryMacroProfileNumReq extends BaseReq<BaseRsp> {
    public QueryMacroProfileNumReq() { //查询宏Profile的宏数量
        super(92);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
