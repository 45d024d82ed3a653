/*
 * Holds a support flag that is false until set and an array of supported key values that stays
 * null until set; the array is stored and returned by reference.
 */
package com.quavetro.platform.kr.response;

public class QueryMacroKeyNumRsp extends BaseRsp{

    private boolean isSupport=false;
    private int[] supportKeys;

    public boolean isSupport() {
        return isSupport;
    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    public int[] getSupportKeys() {
        return supportKeys;
    }

    public void setSupportKeys(int[] supportKeys) {
        this.supportKeys = supportKeys;
    }
}
