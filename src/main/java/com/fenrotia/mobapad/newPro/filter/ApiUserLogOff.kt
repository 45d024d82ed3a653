/*
 * Request body for deregistering an account, tagged with model "user" and action "deregister". Its
 * Bean holds mobile, email, password, otp and captcha_data strings, each empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 用户注销
 *  注销账号
 */
class ApiUserLogOff : RequestBody<ApiUserLogOff.Bean>() {

    init {
        model = "user"
        action = "deregister"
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
