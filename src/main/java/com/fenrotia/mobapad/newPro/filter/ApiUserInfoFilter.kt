/*
 * Request body with the same model "user" and action "userinfo" as ApiUserInfoDetailFilter. Its
 * Bean keeps refresh_token, defaulting to 0, and adds string fields for the old password, the new
 * password entered twice, and a phone number.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改用户信息
 */
class ApiUserInfoFilter : RequestBody<ApiUserInfoFilter.Bean>() {

    init {
        model = "user"
        action = "userinfo"
    }

    class Bean {
        /**
         * 是否刷新token
         */
        var refresh_token:Int = 0
        /**
         * 原密码
         */
        var userPwdOld: String = ""

        /**
         * 新密码
         */
        var userPwdNew: String = ""

        /**
         * 新密码2
         */
        var userPwdNew2: String = ""
        /**
         * 手机号
         */
        var phone: String = ""
    }
}
