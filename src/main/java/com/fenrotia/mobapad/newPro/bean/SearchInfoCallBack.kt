/*
 * Carries a single mutable status integer that defaults to 1.
 */
package com.fenrotia.mobapad.newPro.bean

class SearchInfoCallBack(var status:Int=1) {

}
