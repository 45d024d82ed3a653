/*
 * Holds one user's account record, including login time, token and password; every field has a
 * default, so it can be built with no arguments.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanRegisterUserInfo(
    var email: String = "",
    var login_ip: String = "",
    var login_time: Long = 0,
    var mobile: String = "",
    var nickname: String = "",
    var reg_time: Int = 0,
    var status: Int = 0,
    var token: String = "",
    var password: String = "",
    var user_id: Int = 0,
    var captcha_url: String = "",
    var password_set: Int = 0,
)
