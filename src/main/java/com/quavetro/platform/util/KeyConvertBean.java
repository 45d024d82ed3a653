/*
 * Mutable pair of a flag value (normal, a long) and the code it converts to (latest, an int), as
 * built by the KeyBoardBean list methods.
 */
package com.quavetro.platform.util;

public class KeyConvertBean {

    public KeyConvertBean(long normal, int latest) {
        this.normal = normal;
        this.latest = latest;
    }

    private long normal;

    private int latest;

    public long getNormal() {
        return normal;
    }

    public void setNormal(long normal) {
        this.normal = normal;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

}
