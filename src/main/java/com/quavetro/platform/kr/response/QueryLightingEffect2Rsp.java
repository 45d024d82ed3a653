/*
 * Carries one MacroLightEvent2 on a base response, stored and returned as the same reference, and
 * null until the setter is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroLightEvent2;

public class QueryLightingEffect2Rsp extends BaseRsp {
    private MacroLightEvent2 macroLightEvent;

    public MacroLightEvent2 getMacroLightEvent() {
        return macroLightEvent;
    }

    public void setMacroLightEvent(MacroLightEvent2 macroLightEvent) {
        this.macroLightEvent = macroLightEvent;
    }


}
