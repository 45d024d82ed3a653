/*
 * Mutable holder of left, top, right and bottom float values, each defaulting to zero.
 */
package com.fenrotia.mobapad.newPro.view.custom

data class BeanLtrb(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
)
