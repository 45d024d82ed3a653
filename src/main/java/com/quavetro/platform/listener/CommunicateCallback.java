package com.quavetro.platform.listener;

import com.quavetro.platform.kr.response.BaseRsp;

/**
 * Gets a completion state plus the typed response object.
 */
public interface CommunicateCallback <T extends BaseRsp>{

    /**
     * 请求完成
     * @param state 结果状态
     */
    void complete(int state);

    //回调得到的数据
    void response(T t);

}
