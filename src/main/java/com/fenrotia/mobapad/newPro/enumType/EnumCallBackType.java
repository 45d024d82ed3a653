/*
 * Maps callback outcomes to int codes, SUCCESS to 200 and FAILURE to 404; fromValue finds a
 * constant by scanning values().
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum EnumCallBackType {
    SUCCESS(200),
    FAILURE(404);

    private final int value;

    EnumCallBackType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EnumCallBackType fromValue(int value) {
        for (EnumCallBackType direction : EnumCallBackType.values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        // Any code other than 200 or 404, such as 500, ends here as an IllegalArgumentException
        // rather than a null.
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
