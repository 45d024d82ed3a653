/*
 * Converts each Preferences snapshot into the value stored under one key and forwards it to a
 * downstream collector.
 */
package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * 应用忽略更新标记收集器
 *
 * 从收到的 Preferences 中取出 [key] 对应的值，缺失时使用 [default]，
 * 并传递给下游收集器。
 */
class AppUpdateIgnoreCollector<T>(
    /** 下游收集器 */
    private val downstream: FlowCollector<T>,
    private val key: Preferences.Key<T>,
    private val default: T
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A missing key yields the default, so even an empty Preferences snapshot still emits
        // exactly one value.
        downstream.emit(value[key] ?: default)
    }
}
