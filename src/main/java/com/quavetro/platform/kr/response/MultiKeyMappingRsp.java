/*
 * Carries a single multi-key mapping on a base response, stored and returned through a plain
 * setter and getter, and null until set.
 */
package com.quavetro.platform.kr.response;

import com.quavetro.platform.kr.model.MultiKeyMapping;

public class MultiKeyMappingRsp extends BaseRsp {

    private MultiKeyMapping multiKeyMapping;

    public MultiKeyMapping getMultiKeyMapping() {
        return multiKeyMapping;
    }

    public void setMultiKeyMapping(MultiKeyMapping multiKeyMapping) {
        this.multiKeyMapping = multiKeyMapping;
    }

}
