/*
 * Plain holder of phone and verifyCode strings; unlike its neighbours, it is no RequestBody.
 */
package com.fenrotia.mobapad.newPro.filter

class ApiPhoneInfoFilter {
    var phone: String = ""
    var verifyCode: String = ""
}
