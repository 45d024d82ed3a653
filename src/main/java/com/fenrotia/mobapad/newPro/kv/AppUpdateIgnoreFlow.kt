package com.fenrotia.mobapad.newPro.kv

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 应用更新忽略标记 Flow 流
 *
 * 将上游的 Preferences 流映射为 [key] 对应的值（缺失时为 [default]）。
 */
class AppUpdateIgnoreFlow<T>(
    /** 上游 Flow，提供原始的 Preferences 数据 */
    private val upstream: Flow<Preferences>,
    private val key: Preferences.Key<T>,
    private val default: T
) : Flow<T> {

    /**
     * Each collect subscribes to upstream anew, so every collector gets its own mapping of the
     * snapshots.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(AppUpdateIgnoreCollector(collector, key, default))
    }
}
