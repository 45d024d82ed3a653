/*
 * Request body tagged with model "user" and action "update_mobile". Its Bean has the same eight
 * string fields as ApiUserEmailChange's Bean, so the two differ only in the action set in init.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改手机号
 */
class ApiUserPhoneChange : RequestBody<ApiUserPhoneChange.Bean>() {

    init {
        model = "user"
        action = "update_mobile"
    }

    class Bean {
        var mobile: String = ""

        var email: String = ""

        var otp: String = ""

        var password: String = ""

        var new_email: String = ""

        var new_mobile: String = ""

        var new_otp: String = ""

        var captcha_data: String = ""

    }
}
