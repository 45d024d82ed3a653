/*
 * Three-branch callback: an accepted result carrying an Int and text, a declined result carrying
 * text, and an Int flag.
 */
package com.fenrotia.mobapad.newPro.inter

interface DevconfigInfoCallBack {
    fun onYes(i: Int, input: String)
    fun onNo(input: String)
    fun onCanWrite(flag: Int)
}
