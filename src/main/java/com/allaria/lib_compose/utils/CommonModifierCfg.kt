/*
 * Click modifiers that drop any tap arriving within intervalMillis of the last accepted one.
 * Inside composed, each keeps the last accepted time in remembered state, so each call site has
 * its own timer that survives recomposition. A remembered interaction source with null indication
 * removes the press ripple. The Mix and Max variants have the same body and differ only in their
 * default interval, 333 versus 666. clickableFastLong throttles only single clicks; long clicks
 * pass straight through.
 */
package com.allaria.lib_compose.utils

import android.annotation.SuppressLint
import android.os.SystemClock

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * 单击事件
 * 处理快速点击的方式
 * 混合方式，快速点击次数是第一次点击后的 intervalMillis 毫秒后再次点击才有点击效果
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableFastDoubleMix(intervalMillis: Long = 333,enabled:Boolean = true,onClick:()->Unit) = composed {
    // Starting at 0 lets the first tap through once device uptime exceeds intervalMillis.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
    ){
        // uptimeMillis counts since boot and does not jump when the wall clock is changed.
        val currentTime = SystemClock.uptimeMillis()
        val deltaTime = currentTime - lastClickTime
        // The comparison is strict: with 333, a last accept at 1000 rejects a tap at 1333 and
        // accepts one at 1334.
        if (deltaTime>intervalMillis) {
            // Only accepted taps move the timer, so rejected taps do not extend the window; with
            // taps every 100 ms, those at 1000 and 1400 get through.
            lastClickTime = currentTime
            onClick()
        }
    }
}

/**
 * 单击事件
 * 处理快速点击的方式
 * 最快方式，只要两次事件都需要出现时间大于设定的 intervalMillis，即可触发点击事件
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableFastDoubleMax(intervalMillis: Long = 666,enabled:Boolean = true,onClick:()->Unit) = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
    ){
        val currentTime = SystemClock.uptimeMillis()
        val deltaTime = currentTime - lastClickTime
        // With the default 666, taps at 1000 and 1600 yield one click, and a third at 1700 is
        // accepted.
        if (deltaTime>intervalMillis) {
            lastClickTime = currentTime
            onClick()
        }
    }
}

/**
 * 单击与长按处理，连续单击只回调第一次，两次单击间隔需要大于 intervalMillis 才会被处理
 */
@SuppressLint("ModifierFactoryUnreferencedReceiver")
fun Modifier.clickableFastLong(intervalMillis:Long = 333,enabled: Boolean = true,onClick:()->Unit,onLongClick: (()->Unit)? = null) = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }

    // The long-click handler is neither throttled nor updates lastClickTime, so a long press right
    // after a tap still fires.
    this.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onLongClick = { onLongClick?.invoke() },
        onClick = {
            val currentTime = SystemClock.uptimeMillis()
            val deltaTime = currentTime - lastClickTime
            if (deltaTime>intervalMillis) {
                // The timer is set before onClick runs, so a tap delivered while the callback runs
                // falls inside the window.
                lastClickTime = currentTime
                onClick()
            }
        }
    )
}
