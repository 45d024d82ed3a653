/*
 * Turns a DevConfig into the firmware's button-mapping list, decodes mappings read back from the
 * device, and clamps brightness. The fixed slot list sets the order of the output list. Each slot
 * takes its configured key, or itself if none is configured, before protocol conversion.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro

internal val M12_PRO_MAPPING_SLOTS = listOf(
    0xA0, 0xA1, 0xA2, 0xA3, 0xA4, 0xA5, 0xA6,
    0xAA, 0xAC, 0x11, 0xD1, 0xD2, 0xD3, 0xD4,
    0xA7, 0xA8, 0xA9, 0xAB, 0xAD, 0xAE, 0x12,
    0x01, 0x02, 0x13, 0x14, 0x15, 0x16,
)

private val M12_PRO_TURBO_BUTTON_SLOTS = listOf(
    0xD3, 0xD4, 0xD1, 0xD2, 0xA4, 0xA5, 0xA0, 0xA1, 0xA2, 0xA3,
    0xA7, 0xA8, 0xA9, 0xAB, 0xAC, 0xA6, 0xAA, 0xAE,
)

internal val M12_PRO_VIBRATION_UI_STRENGTH_BY_LEVEL = intArrayOf(0, 33, 66, 100)

internal fun buildM12ProButtonMappingValues(config: DevConfig): List<Int> {
    // When several entries share an originalKey, associate keeps the last one. A mapping with no
    // type-0 entry stores null, so that slot falls back to itself.
    val mappingMap = config.multiMapping
        ?.multiKeyMapping
        .orEmpty()
        .associate { mapping ->
            mapping.originalKey to mapping.list
                ?.firstOrNull { it.type == 0 }
                ?.mappingKey
                ?.firstOrNull()
        }

    // Any key outside 0..255 becomes 0 before it is converted to a protocol button.
    return M12_PRO_MAPPING_SLOTS.map { slot ->
        val configKey = when {
            // Slots 0x11 and 0x12 always map to themselves, whatever the config says.
            slot == 0x11 || slot == 0x12 -> slot
            KeyInfosM12Pro.isAppIgnoredSrSlKey(slot) -> slot
            else -> mappingMap[slot] ?: slot
        }.let { mappingKey ->
            mappingKey.takeIf { it in 0..255 } ?: 0
        }
        M12ProConfigProtocol.configKeyToProtocolButton(configKey)
    }
}

internal fun resolveM12ProReadMapping(key: Int, protocolButton: Int): Int {
    // A zero protocol button reads back as the original key, meaning no remapping.
    if (protocolButton == 0) return key

    // 读回时上下键(0x01/0x02)映射到 0x13/0x14 的情况保留原键，不按 config key 解码。
    if (key == 0x01 && protocolButton == 0x13) return 0x01
    if (key == 0x02 && protocolButton == 0x14) return 0x02

    return M12ProConfigProtocol.protocolButtonToConfigKey(protocolButton)
}

/**
 * Clamps the value, so 0 becomes 1 and 150 becomes 100; the UI-to-firmware and firmware-to-UI
 * directions use the same range.
 */
internal fun uiBrightnessToFirmware(value: Int): Int {
    return value.coerceIn(1, 100)
}

internal fun firmwareBrightnessToUi(value: Int): Int {
    return value.coerceIn(1, 100)
}
