/*
 * Holds mutable account, password, token and flag fields, each defaulting to empty or zero.
 */
package com.fenrotia.mobapad.newPro.bean

class UserInfo(
    var stringAccount:String="",
    var isFresh:Int=0,
    var typeInt:Int=0,
    var stringPwd:String="",
    var token:String="",
) {
}
