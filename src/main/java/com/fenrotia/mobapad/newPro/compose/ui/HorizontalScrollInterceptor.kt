/*
 * Decides for each gesture whether a drag belongs to this element or its parent. After a first
 * down it waits for touch slop and classifies the drag as clearly horizontal or clearly vertical.
 * A horizontal drag is consumed until every pointer lifts, a vertical one is left unconsumed, and
 * either outcome ends the function. An ambiguous gesture leaves the loop waiting for the next
 * down.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.util.Log

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.ViewConfiguration

import kotlin.math.abs

/**
 * 水平滑动的拦截逻辑
 */
internal suspend fun AwaitPointerEventScope.horizontalScrollInterceptor(viewConfig: ViewConfiguration) {
    while (true) {
        // 等待第一个按下事件
        val down = awaitFirstDown()
        // 声明消耗事件的标志
        var shouldConsume = false
        var notConsume = false

        // 等待事件的滑动，直到达到触摸滑动阈值
        awaitTouchSlopOrCancellation(down.id) { ev, over ->
            if (abs(over.x) > abs(over.y) * 2f && abs(over.x) > viewConfig.touchSlop * 1.5f) {
                // Example: with touchSlop 8 the threshold is 12; an overslop of (20, 5) passes
                // because 20 > 10 and 20 > 12, while (10, 3) fails because 10 < 12.
                shouldConsume = true
                Log.i("拦截事件", "水平滑动 - 给自己消费")
                ev.consume()
            } else if (abs(over.y) > abs(over.x) * 2f && abs(over.y) > viewConfig.touchSlop * 1.5f) {
                Log.i("拦截事件", "垂直滑动 - 给父控件消费")
                // Nothing is consumed here, so the parent still receives the drag.
                notConsume = true
            }
        }

        // 水平滑动时持续消费事件，手指抬起后结束
        if (shouldConsume) {
            do {
                // 获取事件
                val event = awaitPointerEvent()
                // 继续循环，直到手指抬起
                val allUp = event.changes.all { change -> !change.pressed }
                // 消费事件
                if (!allUp) {
                    // Only changes whose position moved are consumed; the final all-up event is
                    // left unconsumed.
                    event.changes.forEach { change ->
                        if (change.positionChange() != Offset.Zero) change.consume()
                    }
                }
            } while (!allUp)
            break
        }
        if (notConsume) break
    }
}
