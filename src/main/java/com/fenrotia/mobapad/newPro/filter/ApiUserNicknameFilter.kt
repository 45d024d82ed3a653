/*
 * Request body tagged with model "user" and action "update_nickname", whose Bean carries a single
 * nickname string that is empty by default.
 */
package com.fenrotia.mobapad.newPro.filter

import com.fenrotia.mobapad.http.entity.RequestBody

/**
 * 修改用户信息
 */
class ApiUserNicknameFilter : RequestBody<ApiUserNicknameFilter.Bean>() {

    init {
        model = "user"
        action = "update_nickname"
    }

    class Bean {
        /**
         * 昵称
         */
        var nickname  : String = ""
    }
}
