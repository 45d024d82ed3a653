/*
 * Mutable holder whose numbers all start at 0 and child at null, so a step built without setting
 * child carries no key codes; times are Int.
 */
package com.fenrotia.mobapad.newPro.bean

/**
 * One step of a one-click macro as written to the gamepad: the slot (value 1 = M1 ... 4 = M4), the
 * slot's burst mode, the step's position, how long the keys are held and the pause after them (ms),
 * and the key codes pressed in the step.
 */
class MacroEvent {
    var value: Int = 0
    var method: Int = 0
    var index: Int = 0
    var keepTime: Int = 0
    var intervalTime: Int = 0
    var child: IntArray? = null
}
