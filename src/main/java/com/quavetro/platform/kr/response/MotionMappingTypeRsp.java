/*
 * Holds the type as a bare int; values outside 0 to 2 are stored unchanged.
 */
package com.quavetro.platform.kr.response;

/**
 * Motion mapping type: 0 free mouse, 1 speed mouse, 2 rocker.
 */
public class MotionMappingTypeRsp extends BaseRsp {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
