/*
 * Request body tagged with model "user" and action "update_password". Its Bean carries mobile,
 * email, otp, password, new_password and captcha_data strings, each empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改密码
 */
class ApiUserPwdChange : RequestBody<ApiUserPwdChange.Bean>() {

    init {
        model = "user"
        action = "update_password"
    }

    class Bean {
        var mobile: String = ""

        var email: String = ""

        var otp: String = ""

        var password: String = ""

        var new_password: String = ""

        var captcha_data: String = ""

    }
}
