/*
 * One-off global events that BaseViewModel publishes through
 * UtilsAppCommonActionOperator.tryPublish.
 */
package com.allaria.lib_compose.bean

//全局一次性事件处理
sealed class AppCommonActionEvents {
    //展示Toast
    data class ShowActionToast(val message: String) : AppCommonActionEvents()

    /**
     * Carries a string resource id rather than text.
     */
    data class ShowActionToastResId(val resId: Int) : AppCommonActionEvents()

    //网络不好
    object ShowActionNetworkError : AppCommonActionEvents()
    object ShowActionKeyboardHide : AppCommonActionEvents()
}
