package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * Delivers the state together with the entity in one call.
 */
public interface FenroTiaCallback <T extends BaseRsp>{

    /**
     * 请求完成
     * @param state 结果状态
     * @param t 实体
     */
    void complete(int state, T t);

}
