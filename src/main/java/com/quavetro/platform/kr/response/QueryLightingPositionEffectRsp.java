/*
 * Carries the supported lighting position effects for a base response as one
 * SupportLightingEffects value, stored by reference and null until the setter is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.SupportLightingEffects;

public class QueryLightingPositionEffectRsp extends BaseRsp {
    private SupportLightingEffects supportLightingEffects;

    public SupportLightingEffects getSupportLightingEffects() {
        return supportLightingEffects;
    }

    public void setSupportLightingEffects(SupportLightingEffects supportLightingEffects) {
        this.supportLightingEffects = supportLightingEffects;
    }


}
