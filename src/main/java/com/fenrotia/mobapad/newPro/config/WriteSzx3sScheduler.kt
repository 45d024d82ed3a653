/*
 * Runs queued WriteSzx3sChain jobs one at a time. submit files a chain in the queue for its
 * priority, then drains. onChainFinished frees the active slot and drains again, which starts the
 * next chain through beginFromScheduler. Both hold lock while touching the queues and active.
 */
package com.fenrotia.mobapad.newPro.config

import java.util.ArrayDeque

/**
 * [WriteSzx3sChain.Priority.LIVE] 优先于 [WriteSzx3sChain.Priority.IMPORT]。
 * 正在执行的队列项不会被高优先级插队打断。
 */
object WriteSzx3sScheduler {

    private val lock = Any()
    private val liveQueue = ArrayDeque<WriteSzx3sChain>()
    private val importQueue = ArrayDeque<WriteSzx3sChain>()

    private var active: WriteSzx3sChain? = null

    fun submit(chain: WriteSzx3sChain) {
        synchronized(lock) {
            when (chain.priority) {
                WriteSzx3sChain.Priority.LIVE -> liveQueue.addLast(chain)
                WriteSzx3sChain.Priority.IMPORT -> importQueue.addLast(chain)
            }
            drainLocked()
        }
    }

    fun onChainFinished(chain: WriteSzx3sChain) {
        synchronized(lock) {
            // The identity check means a finish report from a chain that is not the active one
            // leaves the running chain in place.
            if (active === chain) active = null
            drainLocked()
        }
    }

    fun drainLocked() {
        if (active != null) return
        val next = when {
            liveQueue.isNotEmpty() -> liveQueue.removeFirst()
            importQueue.isNotEmpty() -> importQueue.removeFirst()
            else -> null
        }
        active = next
        next?.beginFromScheduler()
    }
}
