/*
 * Holds the list of macro touch events for a base response; the setter stores the given list
 * reference as is, and the getter returns that same reference.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroTouchEvent;

import java.util.List;

public class MacroSubConfigRsp extends BaseRsp {

    private List<MacroTouchEvent> macroTouchEvents;

    public List<MacroTouchEvent> getMacroTouchEvents() {
        return macroTouchEvents;
    }

    public void setMacroTouchEvents(List<MacroTouchEvent> macroTouchEvents) {
        this.macroTouchEvents = macroTouchEvents;
    }
}
