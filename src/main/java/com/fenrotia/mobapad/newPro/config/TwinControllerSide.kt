/*
 * Names the left and right sides of a twin controller.
 */
package com.fenrotia.mobapad.newPro.config

/**
 * 双人手柄的侧别（左 / 右）。
 */
enum class TwinControllerSide {
    LEFT, RIGHT
}
