/*
 * Holds one integer appearance value on a base response; it starts at -1 and keeps that value
 * until the setter is called.
 */
package com.quavetro.platform.kr.response;

/**
 * 外观
 *
 */
public class PhysicalAppearanceRsp extends BaseRsp {

    private int physicalAppearance=-1;

    public int getPhysicalAppearance() {
        return physicalAppearance;
    }

    public void setPhysicalAppearance(int physicalAppearance) {
        this.physicalAppearance = physicalAppearance;
    }
}
