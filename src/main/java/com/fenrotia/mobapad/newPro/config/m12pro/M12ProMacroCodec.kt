/*
 * Converts M12Pro macros between the app's config form and a compact per-step form, one table set
 * per panel side. In the config form, each step stores a millisecond time and a state list that
 * lines up index by index with a macro key list. In the compact form, each step is a 16-bit key
 * bitmap plus a 10 ms interval. encodeMacro runs activeKeys, then bitmapForKeys, then
 * toProtocol10Ms. decodeMacro reverses this through keysFromBitmap and stateListForKeys. The key
 * tables never change after setup, and the slot and mapping helpers edit the DevConfig they are
 * given in place.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.quavetro.platform.kr.model.MultiKeyMapping
import com.quavetro.platform.kr.model.MultiMappingType
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.config.key.KeyInfosM12Pro
import kotlin.math.roundToInt

/**
 * M12Pro 宏编解码器。
 */
object M12ProMacroCodec {
    /**
     * Each side has eight direction keys: four single directions followed by four diagonals.
     * joystickBitmap gives each one a combination of bits 12-15 rather than a bit of its own.
     */
    private val leftJoystickKeys = listOf(225, 226, 227, 228, 229, 230, 231, 232)
    private val rightJoystickKeys = listOf(241, 242, 243, 244, 245, 246, 247, 248)

    // 左/右面板可存入宏配置的按键
    val leftConfigStorageKeys = listOf(
        164, 165, 166, 170, 172, 209, 210, 211, 212
    ) + leftJoystickKeys
    /**
     * The right side has ten direct keys and the left has nine, and each side adds its eight
     * joystick keys.
     */
    val rightConfigStorageKeys = listOf(
        160, 161, 162, 163, 167, 168, 169, 171, 173, 174
    ) + rightJoystickKeys

    // 用于判断按键是否属于该侧面板
    private val leftConfigStorageKeySet = leftConfigStorageKeys.toSet()
    /**
     * These sets back the side filtering in supportedKeys, activeKeys and stateListForKeys.
     */
    private val rightConfigStorageKeySet = rightConfigStorageKeys.toSet()

    // 直键对应的位；摇杆方向另由 bit12-bit15 组合表示。
    private val leftDirectBits = linkedMapOf(
        164 to bit(7),
        165 to bit(6),
        166 to bit(4),
        170 to bit(5),
        172 to bit(10),
        209 to bit(1),
        210 to bit(0),
        211 to bit(3),
        212 to bit(2),
    )

    /**
     * The same bit means a different key on each side, so isLeft must match the panel being coded.
     * linkedMapOf keeps this order, and keysFromBitmap lists keys in it.
     */
    private val rightDirectBits = linkedMapOf(
        160 to bit(3),
        161 to bit(2),
        162 to bit(1),
        163 to bit(0),
        167 to bit(7),
        168 to bit(6),
        169 to bit(4),
        171 to bit(5),
        173 to bit(11),
        174 to bit(10),
    )

    // 摇杆方向位 bit12-bit15
    private val JOYSTICK_UP = bit(15)
    private val JOYSTICK_DOWN = bit(14)
    private val JOYSTICK_LEFT = bit(13)
    private val JOYSTICK_RIGHT = bit(12)
    /**
     * The mask is 0xF000, which splits the direction bits from the direct-key bits.
     */
    private val JOYSTICK_MASK =
        JOYSTICK_UP or JOYSTICK_DOWN or JOYSTICK_LEFT or JOYSTICK_RIGHT

    /**
     * The left panel targets slot 2 and the right panel targets slot 1.
     */
    fun targetKeys(isLeft: Boolean): List<Int> = if (isLeft) {
        listOf(2)
    } else {
        listOf(1)
    }

    /**
     * Slots 1 to 4 read macroM1 to macroM4, and any other number gives null.
     */
    fun macroForTarget(config: DevConfig, targetKey: Int): DevConfig.MacroM? = when (targetKey) {
        1 -> config.macroDatas.macroM1
        2 -> config.macroDatas.macroM2
        3 -> config.macroDatas.macroM3
        4 -> config.macroDatas.macroM4
        else -> null
    }

    /**
     * A null macroData counts as empty, so this is true only when a slot exists and has at least
     * one step.
     */
    fun hasMacro(config: DevConfig, targetKey: Int): Boolean =
        macroForTarget(config, targetKey)?.macroData.orEmpty().isNotEmpty()

    /**
     * 清空 M1/M2 槽位的宏，返回该槽位原先是否有宏。
     */
    fun clearMacroForMapping(config: DevConfig, targetKey: Int, backupOriginalKey: Int): Boolean {
        // Only M1 and M2 can be cleared; any other target returns false and leaves the config
        // untouched.
        if (targetKey != 1 && targetKey != 2) return false

        val existingMacro = macroForTarget(config, targetKey) ?: return false
        val hadMacro = existingMacro.macroData.orEmpty().isNotEmpty()
        // The replacement gets only the old macroIndex and backupOriginalKey, so none of the old
        // step data is passed to it.
        val clearedMacro = DevConfig.MacroM(existingMacro.macroIndex, backupOriginalKey)

        when (targetKey) {
            1 -> config.macroDatas.macroM1 = clearedMacro
            2 -> config.macroDatas.macroM2 = clearedMacro
        }
        // hadMacro was read before the swap, so it reports what was actually removed.
        return hadMacro
    }

    // 重置按键映射为默认单键映射
    fun resetKeyMappingToDefault(config: DevConfig, originalKey: Int) {
        val defaultKey = defaultMappingKeyFor(originalKey)
        // A missing multiMapping or key list is created and attached, so the reset always has
        // somewhere to land.
        val multiMapping = config.multiMapping ?: DevConfig.MultiMapping().also {
            config.multiMapping = it
        }
        val multiKeyMapping = multiMapping.multiKeyMapping ?: mutableListOf<MultiKeyMapping>().also {
            multiMapping.multiKeyMapping = it
        }
        // Only the first entry with this originalKey is reset; any duplicates stay as they are.
        val item = multiKeyMapping.firstOrNull { it.originalKey == originalKey }
            ?: MultiKeyMapping().also {
                it.originalKey = originalKey
                multiKeyMapping.add(it)
            }

        val defaultType = MultiMappingType().apply {
            type = 0
            keyNum = 1
            mappingKey = mutableListOf(defaultKey)
        }
        // Any earlier types are replaced by a single type-0 entry that maps one key to defaultKey.
        item.typeNum = 1
        item.list = mutableListOf(defaultType)

        // Without buttonRemap, only multiMapping is reset.
        val buttonRemap = config.buttonRemap ?: return
        val beforeKeys = buttonRemap.beforeList
        val afterKeys = buttonRemap.afterList
        // beforeList and afterList are treated as parallel lists. If the key is absent, or
        // afterList is too short, the remap is left as it was.
        val index = beforeKeys?.indexOf(originalKey) ?: -1
        if (index >= 0 && afterKeys != null && index < afterKeys.size) {
            afterKeys[index] = defaultKey
        }
    }


    /**
     * Every branch returns its input, so 1 gives 1 and 7 gives 7.
     */
    fun defaultMappingKeyFor(originalKey: Int): Int = when (originalKey) {
        1 -> 1
        2 -> 2
        else -> originalKey
    }

    /**
     * The order and any duplicates of macroKeyList are kept.
     */
    fun supportedKeys(macroKeyList: List<Int>, isLeft: Boolean): List<Int> {
        val supported = sideStorageKeySet(isLeft)
        // 只保留本侧面板可存储的按键
        return macroKeyList.filter { it in supported }
            // 排除应用忽略的 SR/SL 键
            .filterNot { KeyInfosM12Pro.isAppIgnoredSrSlKey(it) }
    }

    /**
     * Example on the left side: mask 0x2081 sets bits 7, 0 and 13, which give [164, 210, 225].
     * Bits with no entry, such as 8 or 9 on the left, are ignored.
     */
    fun keysFromBitmap(mask: Int, isLeft: Boolean): List<Int> {
        val keys = mutableListOf<Int>()
        // 直键位
        (if (isLeft) leftDirectBits else rightDirectBits).forEach { (key, keyMask) ->
            if (mask and keyMask != 0) keys.add(key)
        }

        // 摇杆方向位合成为一个方向键
        joystickKeyFromBitmap(mask and JOYSTICK_MASK, isLeft)?.let { keys.add(it) }

        return keys
    }

    fun encodeMacro(
        macro: DevConfig.MacroM,
        macroKeyList: List<Int>,
        isLeft: Boolean
    ): List<M12ProMacroAction> = macro.macroData.orEmpty().map { action ->
        val pressedKeys = activeKeys(action, macroKeyList, isLeft)
        // toProtocol10Ms maps 0 or negative to 0, 4 ms to 1 (0.4 rounds to 0, then is raised to
        // 1), 15 ms to 2, and 1234 ms to 123. Anything above 655350 ms is capped at 65535.
        M12ProMacroAction(
            keyBitmap = bitmapForKeys(pressedKeys, isLeft),
            interval10Ms = toProtocol10Ms(action.stepTime)
        )
    }

    /**
     * Decoding replaces the macro's steps and multiplies each interval back by 10, so 25 gives 250
     * ms. Precision below 10 ms does not survive a round trip, and neither do keys that are off
     * this side or not in macroKeyList.
     */
    fun decodeMacro(
        actions: List<M12ProMacroAction>,
        macro: DevConfig.MacroM,
        macroKeyList: List<Int>,
        isLeft: Boolean
    ) {
        macro.macroData = actions.map { action ->
            DevConfig.MacroData().apply {
                stepTime = action.interval10Ms * 10L
                stepStateList = stateListForKeys(
                    keysFromBitmap(action.keyBitmap, isLeft),
                    macroKeyList,
                    isLeft
                )
            }
        }.toMutableList()
        macro.stepNumber = actions.size
    }

    /**
     * Keys with no direct bit fall back to joystickBitmap, which returns 0 for unknown keys, so
     * those keys vanish. Two opposing joystick keys (left 225 and 226 give bits 13 and 12) survive
     * here, but decoding then yields no direction.
     */
    fun bitmapForKeys(pressedKeys: Collection<Int>, isLeft: Boolean): Int {
        var mask = 0
        pressedKeys.forEach { key ->
            mask = mask or ((if (isLeft) leftDirectBits else rightDirectBits)[key] ?: joystickBitmap(key, isLeft))
        }
        return mask and 0xFFFF
    }

    // 当前步骤中按下且属于本侧面板的按键
    fun activeKeys(macroData: DevConfig.MacroData, macroKeyList: List<Int>, isLeft: Boolean): Set<Int> {
        val result = mutableSetOf<Int>()
        val stateList = macroData.stepStateList.orEmpty()
        val supported = sideStorageKeySet(isLeft)

        // States match macroKeyList by index, and a missing state counts as 0. Any nonzero state
        // means pressed, and the set merges duplicate keys.
        macroKeyList.forEachIndexed { index, key ->
            val state = stateList.getOrNull(index) ?: 0
            if (state != 0 && key in supported) {
                result.add(key)
            }
        }
        return result
    }

    fun stateListForKeys(pressedKeys: Collection<Int>, macroKeyList: List<Int>, isLeft: Boolean): ArrayList<Int> {
        // The list starts all zeros, one per macroKeyList entry, so its length always matches the
        // key list.
        val states = ArrayList<Int>(macroKeyList.size).apply {
            repeat(macroKeyList.size) { add(0) }
        }
        val supported = sideStorageKeySet(isLeft)

        // 只标记本侧面板可存储的按键
        pressedKeys.forEach { key ->
            if (key !in supported) return@forEach
            // A pressed key not found in macroKeyList is dropped. If the key appears twice, only
            // its first index is marked.
            val index = macroKeyList.indexOf(key)
            if (index >= 0) {
                states[index] = 1
            }
        }
        return states
    }

    fun sideStorageKeySet(isLeft: Boolean): Set<Int> =
        if (isLeft) leftConfigStorageKeySet else rightConfigStorageKeySet


    /**
     * Example: left 229 gives bits 13 and 15 (0xA000); right 244 gives bit 14. A key on the wrong
     * side gives 0.
     */
    fun joystickBitmap(key: Int, isLeft: Boolean): Int = when {
        isLeft && key == 225 -> JOYSTICK_LEFT
        isLeft && key == 226 -> JOYSTICK_RIGHT
        isLeft && key == 227 -> JOYSTICK_UP
        isLeft && key == 228 -> JOYSTICK_DOWN
        isLeft && key == 229 -> JOYSTICK_LEFT or JOYSTICK_UP
        isLeft && key == 230 -> JOYSTICK_RIGHT or JOYSTICK_UP
        isLeft && key == 231 -> JOYSTICK_LEFT or JOYSTICK_DOWN
        isLeft && key == 232 -> JOYSTICK_RIGHT or JOYSTICK_DOWN
        !isLeft && key == 241 -> JOYSTICK_LEFT
        !isLeft && key == 242 -> JOYSTICK_RIGHT
        !isLeft && key == 243 -> JOYSTICK_UP
        !isLeft && key == 244 -> JOYSTICK_DOWN
        !isLeft && key == 245 -> JOYSTICK_LEFT or JOYSTICK_UP
        !isLeft && key == 246 -> JOYSTICK_RIGHT or JOYSTICK_UP
        !isLeft && key == 247 -> JOYSTICK_LEFT or JOYSTICK_DOWN
        !isLeft && key == 248 -> JOYSTICK_RIGHT or JOYSTICK_DOWN
        else -> 0
    }

    // 由方向位解出摇杆方向键
    fun joystickKeyFromBitmap(mask: Int, isLeft: Boolean): Int? {
        // Named infix and binds tighter than !=, so each test reads (mask and bit) != 0.
        val up = mask and JOYSTICK_UP != 0
        val down = mask and JOYSTICK_DOWN != 0
        val left = mask and JOYSTICK_LEFT != 0
        val right = mask and JOYSTICK_RIGHT != 0

        // 相反方向同时按下视为无效
        return when {
            // Any opposing pair gives null, even with a third bit set. Diagonals are checked
            // before single directions, so up plus right gives 230 on the left rather than 227.
            up && down || left && right -> null
            up && right -> if (isLeft) 230 else 246
            down && right -> if (isLeft) 232 else 248
            down && left -> if (isLeft) 231 else 247
            up && left -> if (isLeft) 229 else 245
            up -> if (isLeft) 227 else 243
            right -> if (isLeft) 226 else 242
            down -> if (isLeft) 228 else 244
            left -> if (isLeft) 225 else 241
            else -> null
        }
    }

    // 毫秒转换为协议的 10ms 单位，正值限制在 1..65535
    fun toProtocol10Ms(stepTime: Long): Int =
        if (stepTime <= 0L) 0 else (stepTime / 10.0).roundToInt().coerceIn(1, 0xFFFF)

    /**
     * For example, bit(10) is 0x400.
     */
    fun bit(index: Int): Int = 1 shl index
}
