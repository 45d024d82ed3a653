package com.fenrotia.mobapad.ui.config

/**
 * 待应用的配置选择。
 */
sealed interface PendingConfigApply {
    /**
     * 使用“编辑”配置，可附带本地配置 ID。
     */
    data class EditingConfig(
        val mode: EditApplyMode,
        val localId: String? = null,
    ) : PendingConfigApply

    /**
     * 使用已保存的本地配置。
     */
    data class LocalConfig(
        val deviceName: String,
        val localId: String,
    ) : PendingConfigApply

    /**
     * 使用推荐列表配置。
     */
    data class RecommendedConfig(
        val sourceType: Int,
        val shareCode: String,
    ) : PendingConfigApply

}
