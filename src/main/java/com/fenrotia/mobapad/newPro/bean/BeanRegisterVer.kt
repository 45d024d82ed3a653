/*
 * Holds a read-only captcha key and data, an action name, and a status that defaults to one.
 */
package com.fenrotia.mobapad.newPro.bean

data class BeanRegisterVer(
    val action: String = "",
    val captcha_data: String = "",
    val captcha_key: String = "",
    val status: Int = 1
)
