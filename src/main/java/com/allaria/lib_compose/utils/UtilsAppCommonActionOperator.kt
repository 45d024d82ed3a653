/*
 * Broadcasts one-shot events to every collector present at the time; with no collector an event is
 * dropped, since no replay is kept.
 */
package com.allaria.lib_compose.utils

import com.allaria.lib_compose.bean.AppCommonActionEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 全局一次性事件（Toast、网络错误、收起键盘），由 BaseComposeActivity 统一收集
 */
object UtilsAppCommonActionOperator {
    private val _commonEvents = MutableSharedFlow<AppCommonActionEvents>(extraBufferCapacity = 16)
    val commonEvents: SharedFlow<AppCommonActionEvents> = _commonEvents.asSharedFlow()

    // 缓冲区已满时在 scope 中挂起发送
    fun tryPublish(scope: CoroutineScope, event: AppCommonActionEvents) {
        // tryEmit fails only while 16 events already wait on a slow collector; the suspending emit
        // then runs in the caller's scope and is lost if that scope is cancelled first.
        if (!_commonEvents.tryEmit(event)) {
            scope.launch { _commonEvents.emit(event) }
        }
    }
}
