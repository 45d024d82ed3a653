/*
 * Actions the login screen can emit: argument-free events are singleton objects, while the
 * checkbox state, captcha data and each text input carry their value in data classes.
 */
package com.fenrotia.mobapad.newPro.compose.bean

sealed class UiActionLogin {
    object TogglePwdOrCode : UiActionLogin()    // 切换密码/验证码
    object ShowPwdVisual : UiActionLogin()      // 切换密码可见度
    object RequestCode : UiActionLogin()        // 发送验证码
    object SubmitLogin : UiActionLogin()        // 提交登录
    /**
     * Carries the new checked state itself instead of asking for a toggle.
     */
    data class CheckedChanged(val checked: Boolean) : UiActionLogin()

    data class DataCaptcha(val dataCaptcha: String) : UiActionLogin()
    // 字段变化：多个输入合一个
    data class FieldChanged(val field: Field, val value: String) : UiActionLogin()

    // 字段枚举：对应你 UiState 里的所有输入
    enum class Field {
        ACCOUNT,  // 手机号
        PASSWORD, // 密码
        CODE      // 验证码
    }

}
