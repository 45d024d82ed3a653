/*
 * Device types each carry an int code: None is -1, Normal is 99, and the rest run from 0 to 13,
 * with left and right halves given separate codes. fromValue returns the constant whose code
 * matches, so 12 gives M12ProLeft.
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum EnumDeviceType {
    None(-1),
    Normal(99),
    ProHD_M9s(0),
    M9HD(1),
    M6M6SVS1Left(2),
    M6M6SVS1Right(3),
    M024HD(4),
    M024s(5),
    ML35HD(6),
    ChiTu2_Pro2(7),
    SZX3HDLeft(8),
    SZX3HDRight(9),
    Szx3sLeft(10),
    Szx3sRight(11),
    M12ProLeft(12),
    M12ProRight(13);

    private final int value;

    EnumDeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EnumDeviceType fromValue(int value) {
        for (EnumDeviceType type : EnumDeviceType.values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Codes not listed, such as 14, throw here instead of mapping to None.
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
