/*
 * Callback that receives the adapter position of the row whose apply button was tapped.
 */
package com.fenrotia.mobapad.newPro.adapter

interface MyConfigClickListener {

    fun toApply(position:Int)
}
