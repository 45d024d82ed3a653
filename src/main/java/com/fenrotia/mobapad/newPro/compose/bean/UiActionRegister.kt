/*
 * Actions the registration screen can emit. They mirror the login actions but add a second
 * password field with its own visibility toggle, and the submit action carries a device string.
 */
package com.fenrotia.mobapad.newPro.compose.bean

sealed class UiActionRegister {
    object ShowPwdVisual : UiActionRegister()    // 切换密码可见度
    object ShowPwdVisual2 : UiActionRegister()      // 切换确认密码可见度
    object RequestCode : UiActionRegister()        // 发送验证码
    data class SubmitRegister(val devices:String) : UiActionRegister()        // 提交注册
    data class CheckedChanged(val checked: Boolean) : UiActionRegister()
    data class DataCaptcha(val dataCaptcha: String) : UiActionRegister()
    // 字段变化：多个输入合一个
    data class FieldChanged(val field: Field, val value: String) : UiActionRegister()

    // 字段枚举：对应你 UiState 里的所有输入
    enum class Field {
        ACCOUNT,  // 手机号
        PASSWORD, // 密码
        PASSWORD2, // 确认密码
        CODE      // 验证码
    }


}
