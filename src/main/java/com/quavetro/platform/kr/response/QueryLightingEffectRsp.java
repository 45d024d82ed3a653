/*
 * Carries one MacroLightEvent on a base response, stored and returned as the same reference, and
 * null until the setter is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLightEvent;

public class QueryLightingEffectRsp extends BaseRsp {

    private MacroLightEvent macroLightEvent;

    public MacroLightEvent getMacroLightEvent() {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent macroLightEvent) {
        this.macroLightEvent = macroLightEvent;
    }

}
