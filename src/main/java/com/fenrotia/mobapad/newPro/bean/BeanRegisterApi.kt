/*
 * Carries a status code, an integer type and a captcha URL string.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanRegisterApi(
    var status: Int = 0,
    var typeInt: Int = 0,
    var captcha_url: String = ""
)
