/*
 * Names a side, Left or Right, with no attached value.
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum  EnumLeftRightType {
    Left,
    Right;
}
