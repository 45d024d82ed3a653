/*
 * Carries a list of MacroMapping entries as a BaseRsp subclass; the list is stored and returned as
 * given, and it is null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MacroMapping;

import java.util.List;

public class MacroMappingKeyRsp extends BaseRsp {

    private List<MacroMapping> macroMappings;

    public List<MacroMapping> getMacroMappings() {
        return macroMappings;
    }

    public void setMacroMappings(List<MacroMapping> macroMappings) {
        this.macroMappings = macroMappings;
    }
}
