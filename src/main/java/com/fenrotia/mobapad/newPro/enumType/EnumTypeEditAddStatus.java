/*
 * Edit and add states with int codes 1 to 3, which fromValue converts back to constants.
 */
package com.fenrotia.mobapad.newPro.enumType;

public enum EnumTypeEditAddStatus {
    // 编辑当前
    EDIT_CUR_STATUS(1),
    // 添加当前
    ADD_STATUS(2),
    // 编辑列表
    EDIT_LIST_STATUS(3);

    private final int value;
    EnumTypeEditAddStatus(int value) {
        this.value = value;
    }
    public int getValue() {
        return value;
    }

    /**
     * Scans all constants: 2 returns ADD_STATUS, while 0 or any value above 3 throws
     * IllegalArgumentException.
     */
    public static EnumTypeEditAddStatus fromValue(int value) {
        for (EnumTypeEditAddStatus direction : EnumTypeEditAddStatus.values()) {
            if (direction.value == value) {
                return direction;
            }
        }
        throw new IllegalArgumentException("Invalid value: " + value);
    }
}
