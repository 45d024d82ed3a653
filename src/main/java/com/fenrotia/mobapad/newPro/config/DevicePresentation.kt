package com.fenrotia.mobapad.newPro.config

import android.content.Context
import com.clj.fastble.data.BleDevice

/**
 * 品牌启动图、配对介绍、扫描 displayName 命中关键词。
 */
data class DevicePresentation(
    val id: String,
    val primaryScanKey: String,
    /** 设备名字符串资源；默认 0 */
    val displayNameResId: Int = 0,
    /** 设备列表图片；默认 0 */
    val listDrawableRes: Int = 0,
    val mainImageRes: Int,
    /** 配对介绍图片（默认与主图相同） */
    val tutorialImageRes: Int = mainImageRes,
    val tutorialTitleProvider: (Context) -> String,
    /** 扫描卡图片（默认与 tutorial 相同） */
    val scanImageRes: Int = tutorialImageRes,
    val displayNameProvider: ((Context) -> String)? = null,
    /** 同一控制器在扫描广告里可能出现的多个 displayName；为空时仅使用 [primaryScanKey] */
    val scanKeys: List<String> = emptyList(),
    /** 设备系列标识，默认为空 */
    val seriesId: String = "",
    /**
     * 非空时优先于 [scanKeys] 做运行时匹配。
     */
    val matchPredicate: ((BleDevice) -> Boolean)? = null,
    val twinConfig: TwinDevicePresentationConfig? = null
) {
    /** 有双控配置时取其全部扫描键，否则取 [scanKeys]，都为空时只用 [primaryScanKey] */
    val allScanKeys: List<String>
        get() = twinConfig?.allScanKeys ?: if (scanKeys.isNotEmpty()) scanKeys else listOf(primaryScanKey)
}
