/*
 * Holds four separate lists for key codes, key strings, byte values and states, each replaced
 * wholesale by its setter. All four start null, and the getters return the stored list itself
 * rather than a copy.
 */
package com.fenrotia.mobapad.newPro.bean;

import java.util.List;

public class BeanListKeyStepState {
    private List<Integer> keyCodeList;
    private List<String> keyStrList;
    private List<Integer> keyByteIntList;
    private List<Integer> stateIntList;

    /**
     * Returns null if setKeyCodeList was never called.
     */
    public List<Integer> getKeyCodeList() {
        return keyCodeList;
    }

    public void setKeyCodeList(List<Integer> keyCodeList) {
        this.keyCodeList = keyCodeList;
    }

    public List<String> getKeyStrList() {
        return keyStrList;
    }

    public void setKeyStrList(List<String> keyStrList) {
        this.keyStrList = keyStrList;
    }

    public List<Integer> getKeyByteIntList() {
        return keyByteIntList;
    }

    public void setKeyByteIntList(List<Integer> keyByteIntList) {
        this.keyByteIntList = keyByteIntList;
    }

    public List<Integer> getStateIntList() {
        return stateIntList;
    }

    public void setStateIntList(List<Integer> stateIntList) {
        this.stateIntList = stateIntList;
    }
}
