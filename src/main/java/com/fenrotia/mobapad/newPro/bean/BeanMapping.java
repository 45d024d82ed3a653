/*
 * Pairs an int mode with an int mapping value. The no-arg constructor leaves both at zero, and
 * either one can be changed later through its setter.
 */
package com.fenrotia.mobapad.newPro.bean;

public class BeanMapping {
    private int mode;
    private int mapping;


    public BeanMapping() {
    }

    public BeanMapping(int mode, int mapping) {
        this.mode = mode;
        this.mapping = mapping;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMapping() {
        return mapping;
    }

    public void setMapping(int mapping) {
        this.mapping = mapping;
    }
}
