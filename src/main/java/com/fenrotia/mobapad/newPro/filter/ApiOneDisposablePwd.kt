/*
 * Otp send request like ApiDemo's, but its Bean adds a type string alongside the contact and
 * captcha fields.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiOneDisposablePwd : RequestBody<ApiOneDisposablePwd.Bean>() {

    class Bean {
        var mobile = ""
        var email = ""
        var captcha_data = ""
        var type = ""
    }

    init {
        model = "otp"
        action = "send"
    }
}
