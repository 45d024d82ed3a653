/*
 * Like UserInfo, but stringAccount and isFresh must be passed at construction.
 */
package com.fenrotia.mobapad.newPro.bean

class UserInfo3(
    var stringAccount:String,
    var isFresh:Int,
    var typeInt:Int=0,
    var stringPwd:String="",
    var token:String="",

    ) {

}
