/*
 * Sets up an otp send request whose Bean holds contact and captcha fields, all empty until filled.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

class ApiDemo : RequestBody<ApiDemo.Bean>() {

    class Bean {
        var mobile = ""
        var email = ""
        var captcha_data = ""
    }

    init {
        model = "otp"
        action = "send"
    }

}
