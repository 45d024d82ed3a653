/*
 * Request body for changing a user's email. The init block tags it with model "user" and action
 * "update_email", and Bean carries the payload as eight string fields, each defaulting to an empty
 * string rather than null.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改邮箱
 */
class ApiUserEmailChange : RequestBody<ApiUserEmailChange.Bean>() {

    init {
        model = "user"
        action = "update_email"
    }

    class Bean {
        var mobile: String = ""

        var email: String = ""

        var otp: String = ""

        var password: String = ""

        var new_email: String = ""

        var new_mobile: String = ""

        /**
         * 新邮箱验证码
         */
        var new_otp: String = ""

        var captcha_data: String = ""

    }
}
