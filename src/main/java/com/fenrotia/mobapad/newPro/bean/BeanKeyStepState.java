/*
 * Package-private holder of a key step's code, text, byte and state values.
 */
package com.fenrotia.mobapad.newPro.bean;

class BeanKeyStepState {
    private int keyCodeInt = 0;
    private String keyString = "";
    private int keyByteInt = 0;
    private int stateInt = 0;

    public BeanKeyStepState() {
    }
}
