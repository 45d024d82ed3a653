/*
 * Loading styles: progress bar with text, or progress bar alone.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

/**
 * 加载样式
 */
enum class CustomLoadingStyle {
    TextProgressBar,

    ProgressBar
}
