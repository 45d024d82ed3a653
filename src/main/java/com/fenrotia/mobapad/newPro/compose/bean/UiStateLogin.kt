package com.fenrotia.mobapad.newPro.compose.bean

// ===================== 1. UI 状态：只放屏幕需要的数据 =====================
data class UiStateLogin(
    val isCounting: Boolean = false,  // 计时器是否正在计时
    val remainingSec: Int = 0,        // 剩余的秒数

    val checkPolicy: Boolean = false, // 是否已阅读并同意协议（由 UI 层直接展示）

    val isPwdOrCode: Boolean = true,      // 密码登录或验证码登录方式
    val isShowPwdVisual: Boolean = true,  // 密码是否可见（true=可见，false=隐藏）

    val strAccount: String = "",      // 输入的手机号
    val strPwd: String = "",          // 输入的登录密码
    val strCode: String = "",         // 输入的短信验证码
    val dataCaptcha: String = "",           // 图形验证的校验数据

    val isSubmitting: Boolean = false,    // 是否正在提交登录请求（防止连点）

)
