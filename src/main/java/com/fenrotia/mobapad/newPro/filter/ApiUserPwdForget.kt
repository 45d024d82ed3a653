/*
 * Request body tagged with model "user" and action "forget_password". Unlike ApiUserPwdChange's
 * Bean, it has no password field, only new_password alongside mobile, email, otp and captcha_data.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 忘记密码
 */
class ApiUserPwdForget : RequestBody<ApiUserPwdForget.Bean>() {

    init {
        model = "user"
        action = "forget_password"
    }

    class Bean {
        var mobile: String = ""

        var email: String = ""

        var otp: String = ""

        var new_password: String = ""

        var captcha_data: String = ""

    }
}
