/*
 * Carries one LightPositionGroupNum for a base response, holding the lighting position group data
 * by reference; it is null until the setter is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.LightPositionGroupNum;

public class QueryLightingPositionGroupRsp extends BaseRsp {

    private LightPositionGroupNum positionGroupNum;

    public LightPositionGroupNum getPositionGroupNum() {
        return positionGroupNum;
    }

    public void setPositionGroupNum(LightPositionGroupNum positionGroupNum) {
        this.positionGroupNum = positionGroupNum;
    }


}
