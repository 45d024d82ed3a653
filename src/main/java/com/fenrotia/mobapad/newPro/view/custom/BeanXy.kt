/*
 * Mutable pair of Float coordinates, each defaulting to zero.
 */
package com.fenrotia.mobapad.newPro.view.custom

data class BeanXy(
    var xInt: Float = 0f,
    var yInt: Float = 0f,
)
