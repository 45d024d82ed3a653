/*
 * Page state: Idle before loading, then Success carrying any data.
 */
package com.allaria.lib_compose.bean

//UI状态管理
sealed class AppCommonUiState {
    object Idle : AppCommonUiState()
    data class Success(val data: Any?) : AppCommonUiState()
}
