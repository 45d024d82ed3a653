/*
 * Has the same five mutable fields as UserInfo, assigned after no-argument construction.
 */
package com.fenrotia.mobapad.newPro.bean

class UserInfo2 {
   var isFresh:Int=0
   var typeInt:Int=0
   var stringAccount:String=""
   var stringPwd:String=""
   var token:String=""

}
