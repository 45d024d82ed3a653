/*
 * Carries one mapper support event for single-key and multi-key mapping on a base response, set
 * and read through a plain setter and getter.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MapperSupportEvent;

/**
 * 支持单键映射、多键映射配置的键值
 *
 */
public class MapperSupportRsp extends BaseRsp {
    private MapperSupportEvent supportEvent;

    public MapperSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(MapperSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }

}
