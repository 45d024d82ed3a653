package com.fenrotia.mobapad.newPro.config

import java.util.ArrayDeque

/**
 * 全局 FIFO 调度器 —— 多 [ReadSzx3sChain] 排队执行。
 *
 * 因为 ListenerManager 只有一个回调槽，同时只能有一条链 active。
 * 其他链在 [queue] 中等待，当前链完成后（无论成功失败）自动出队下一条。
 *
 * 线程安全：所有操作在 [lock] 上同步。
 */
object ReadSzx3sScheduler {
    private val lock = Any()
    private val queue = ArrayDeque<ReadSzx3sChain>()
    private var active: ReadSzx3sChain? = null

    /** 提交新链。若当前无 active 链则立即调度，否则排队。 */
    fun submit(chain: ReadSzx3sChain) {
        synchronized(lock) {
            // Always enqueued first so that drainLocked has a single path that starts chains
            // strictly in FIFO order.
            queue.addLast(chain)
            drainLocked()
        }
    }

    /** 某链执行结束后调用，清除 active 并检查下一条。 */
    fun onChainFinished(chain: ReadSzx3sChain) {
        synchronized(lock) {
            // Only the active chain clears the slot; a chain that ends while queued is just
            // removed.
            if (active == chain) active = null
            // 排队中就已结束的链不能再被调度
            queue.remove(chain)
            drainLocked()
        }
    }

    private fun drainLocked() {
        if (active != null) return
        active = queue.pollFirst()
        // Called while holding the lock, so the chain's first step and listener registration run
        // inside it.
        active?.beginFromScheduler()
    }
}
