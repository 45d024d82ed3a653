/*
 * Package-private pairing of a BeanMacroPadToApp with a row kind, TYPE_HEADER (0) or TYPE_DETAIL
 * (1); type is stored exactly as given.
 */
package com.fenrotia.mobapad.newPro.bean;

import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp;

class BeanItemWrapper {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DETAIL = 1;
    public int type;
    public BeanMacroPadToApp bean;
    public BeanItemWrapper(int type, BeanMacroPadToApp bean) {
        this.type = type;
        this.bean=bean;
    }
}
