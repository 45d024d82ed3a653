package com.fenrotia.mobapad.newPro.ui.viewmodel

/**
 * 个人中心页面状态：昵称、账号展示、手机号、密码与账号类型、加载结果以及退出登录弹窗。
 */
data class PersonalCenterUiState(
    val nickname: String = "",
    val accountDisplay: String = "",
    val mobile: String = "",
    val hasPassword: Boolean = false,
    val isDomesticAccount: Boolean = true,
    val hasUserInfo: Boolean = false,
    val isLoading: Boolean = false,
    val loadFailed: Boolean = false,
    val showLogoutDialog: Boolean = false
)
