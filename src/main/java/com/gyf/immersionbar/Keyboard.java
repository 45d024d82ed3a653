/*
 * Immutable value that pairs whether the keyboard is shown with its height, both set once in the
 * constructor.
 */
package com.gyf.immersionbar;

/**
 * <p>类描述：键盘状态属性</p>
 */
public class Keyboard {
    public final int height;
    public final boolean popup;

    public Keyboard(boolean popup, int height) {
        this.popup = popup;
        this.height = height;
    }

    @Override
    public String toString() {
        return "Keyboard{" +
                "popup=" + popup +
                ", height=" + height +
                '}';
    }
}
