/*
 * Holds a list of multi-key mappings for a base response; the list reference is stored and
 * returned unchanged, and it stays null until the setter is called.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MultiKeyMapping;

import java.util.List;

public class MultiKeyMappingListRsp extends BaseRsp {

    private List<MultiKeyMapping> multiKeyMapping;

    public List<MultiKeyMapping> getMultiKeyMapping() {
        return multiKeyMapping;
    }

    public void setMultiKeyMapping(List<MultiKeyMapping> multiKeyMapping) {
        this.multiKeyMapping = multiKeyMapping;
    }
}
