/*
 * Registration request body tagged with model "user" and action "register". Bean holds the account
 * strings, and the nested DevidesBean lists device, os, uuid, oaid, androidid and adid strings.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 用户注册
 */
class ApiUserRegister : RequestBody<ApiUserRegister.Bean>() {

    init {
        model = "user"
        action = "register"
    }

    class Bean {
        /**
         * 账户
         */
        var  mobile: String = ""

        /**
         * 账户
         */
        var  email: String = ""

        var password: String = ""

        var otp: String = ""

        /**
         * devices is typed String, not DevidesBean, so any device details must be supplied here as
         * text.
         */
        var devices: String = ""

        var captcha_data: String = ""

    }

    class DevidesBean {
        var device: String = ""

        var os: String = ""

        var uuid: String = ""

        var oaid: String = ""

        var androidid: String = ""

        var adid: String = ""

    }
}
