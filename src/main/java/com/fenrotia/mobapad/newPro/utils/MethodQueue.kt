/*
 * Throttles work: each submitted task overwrites a single pending slot, and a ticker loop runs at
 * most the latest task per interval, dropping earlier ones.
 */
package com.fenrotia.mobapad.newPro.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MethodQueue(
    private val scope: CoroutineScope,
    private val intervalMillis: Long = 1000L
) {

    private var lastTask: (() -> Unit)? = null
    private val mutex = Mutex()

    init {
        // 每个周期只执行最近一次提交的任务
        scope.launch {
            val ticker = ticker(intervalMillis)
            for (tick in ticker) {
                val task = mutex.withLock {
                    lastTask.also { lastTask = null }
                }
                // Runs outside the lock on the loop coroutine, so a slow task holds up later
                // ticks.
                task?.invoke()
            }
        }
    }

    fun submit(task: () -> Unit) {
        scope.launch {
            mutex.withLock { lastTask = task }
        }
    }
}
