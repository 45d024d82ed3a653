/*
 * Login request body tagged with model "user" and action "login". Its Bean has the same five
 * string fields as ApiUserLogOff's Bean, each defaulting to an empty string.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 用户登陆
 */
class ApiUserLogin : RequestBody<ApiUserLogin.Bean>() {

    init {
        model = "user"
        action = "login"
    }

    class Bean {
        /**
         * 账户
         */
        var mobile: String = ""

        /**
         * 账户
         */
        var email: String = ""

        var password: String = ""

        var otp: String = ""

        var captcha_data: String = ""

    }
}
