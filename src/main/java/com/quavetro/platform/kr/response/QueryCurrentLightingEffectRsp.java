/*
 * Holds the list of current lighting effects as MacroLight entries on a base response; the list is
 * null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLight;

import java.util.List;

public class QueryCurrentLightingEffectRsp extends BaseRsp {
    private List<MacroLight> lightList;

    public List<MacroLight> getLightList() {
        return lightList;
    }

    public void setLightList(List<MacroLight> lightList) {
        this.lightList = lightList;
    }


}
