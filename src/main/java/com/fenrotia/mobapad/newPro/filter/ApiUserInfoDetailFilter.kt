/*
 * Request body tagged with model "user" and action "userinfo", whose Bean carries only an integer
 * refresh_token that defaults to 0.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改用户信息
 */
class ApiUserInfoDetailFilter : RequestBody<ApiUserInfoDetailFilter.Bean>() {

    init {
        model = "user"
        action = "userinfo"
    }

    class Bean {
        /**
         * 是否刷新token
         */
        var refresh_token:Int = 0
    }
}
