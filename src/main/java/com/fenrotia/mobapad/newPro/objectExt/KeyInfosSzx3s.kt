/*
 * Catalogs a controller's buttons and sixteen stick directions as KeyBaseInfo entries and serves
 * IKeyInfoProvider lookups over them. Each lazy map indexes allKeys once, on first use, by one
 * field, and associateBy keeps the last entry when two share a key. The left and right lists omit
 * Home, M1, M2 and every stick direction.
 */
package com.fenrotia.mobapad.newPro.objectExt

import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo
import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider

// 按照键位逻辑枚举
object KeyInfosSzx3s : IKeyInfoProvider {
    private val KeyA = KeyBaseInfo(1, "A")
    private val KeyB = KeyBaseInfo(2, "B")
    private val KeyX = KeyBaseInfo(3, "X")
    private val KeyY = KeyBaseInfo(4, "Y")
    private val KeyL1 = KeyBaseInfo(5, "L1", "L")
    private val KeyL2 = KeyBaseInfo(7, "L2", "ZL")
    private val KeyL3 = KeyBaseInfo(11, "L3", "L3")
    private val KeyR1 = KeyBaseInfo(6, "R1", "R")
    private val KeyR2 = KeyBaseInfo(8, "R2", "ZR")
    private val KeyR3 = KeyBaseInfo(12, "R3", "R3")
    private val KeyMinus = KeyBaseInfo(93, "-")
    private val KeyPlus = KeyBaseInfo(94, "+")
    private val KeyMenu = KeyBaseInfo(95, "menu")
    /**
     * M1 and M2 swap display texts, so M1 is shown as "M2" and M2 as "M1".
     */
    val KeyM1 = KeyBaseInfo(103, "M1", "M2")
    val KeyM2 = KeyBaseInfo(104, "M2", "M1")
    private val KeyHome = KeyBaseInfo(17, "home")
    private val KeyUp = KeyBaseInfo(14, "▲")
    private val KeyDown = KeyBaseInfo(13, "▼")
    private val KeyLeft = KeyBaseInfo(16, "◀")
    private val KeyRight = KeyBaseInfo(15, "▶")

    // 摇杆通用模式
    // 左摇杆
    private val KeyRockerLUp = KeyBaseInfo(1, "L↑")
    private val KeyRockerLUpRight = KeyBaseInfo(2, "L↗")
    private val KeyRockerLRight = KeyBaseInfo(3, "L→")
    private val KeyRockerLDownRight = KeyBaseInfo(4, "L↘")
    private val KeyRockerLDown = KeyBaseInfo(5, "L↓")
    private val KeyRockerLDownLeft = KeyBaseInfo(6, "L↙")
    private val KeyRockerLLeft = KeyBaseInfo(7, "L←")
    private val KeyRockerLUpLeft = KeyBaseInfo(8, "L↖")
    // 右摇杆
    private val KeyRockerRUp = KeyBaseInfo(1, "R↑")
    private val KeyRockerRUpRight = KeyBaseInfo(2, "R↗")
    private val KeyRockerRRight = KeyBaseInfo(3, "R→")
    private val KeyRockerRDownRight = KeyBaseInfo(4, "R↘")
    private val KeyRockerRDown = KeyBaseInfo(5, "R↓")
    private val KeyRockerRDownLeft = KeyBaseInfo(6, "R↙")
    private val KeyRockerRLeft = KeyBaseInfo(7, "R←")
    private val KeyRockerRUpLeft = KeyBaseInfo(8, "R↖")

    // 2. 构建数据索引（by lazy延迟初始化，避免重复创建）
    // 所有按键列表
    val allKeys: List<KeyBaseInfo> by lazy {
        listOf(
            // Common 模式键
            KeyA, KeyB, KeyX, KeyY, KeyL1, KeyL2, KeyL3, KeyR1, KeyR2, KeyR3,
            KeyMinus, KeyPlus, KeyMenu, KeyM1, KeyM2, KeyHome, KeyUp, KeyDown, KeyLeft, KeyRight,
            // 左摇杆8方向
            KeyRockerLUp, KeyRockerLUpRight, KeyRockerLRight, KeyRockerLDownRight,
            KeyRockerLDown, KeyRockerLDownLeft, KeyRockerLLeft, KeyRockerLUpLeft,
            // 右摇杆8方向
            KeyRockerRUp, KeyRockerRUpRight, KeyRockerRRight, KeyRockerRDownRight,
            KeyRockerRDown, KeyRockerRDownLeft, KeyRockerRLeft, KeyRockerRUpLeft
        )
    }

    // 按键逻辑标识（如"A"）→ 键信息（O(1)查询）
    val logicKeyMap: Map<String, KeyBaseInfo> by lazy {
        // Logic names are all distinct, so no entry is dropped here.
        allKeys.associateBy { it.keyLogic }
    }

    // 按键码（如1）→ 键信息（O(1)查询）
    private val keyCodeMap: Map<Int, KeyBaseInfo> by lazy {
        // Stick codes 1–8 repeat the button codes, so the last holder wins: code 1 maps to "R↑",
        // not "A" or "L↑".
        allKeys.associateBy { it.keyCode }
    }

    // 显示文本（如"L"）→ 键信息（O(1)查询，多个键显示相同文本时取最后一个）
    val displayMap: Map<String, KeyBaseInfo> by lazy {
        // Example: "L" resolves to L1, while "M1" resolves to the entry whose logic is "M2".
        allKeys.associateBy { it.displayText }
    }

    // 3. 核心查询方法
    override fun findByKeyLogic(keyLogic: String?): KeyBaseInfo? {
        // Null or empty input returns early, before the lazy maps get built.
        if (keyLogic.isNullOrEmpty()) return null
        return logicKeyMap[keyLogic]
    }

    override fun findByDisplayText(displayText: String?): KeyBaseInfo? {
        // Null or unknown text simply misses the map and yields null.
        return displayMap[displayText]
    }

    // 4. 左右按键列表方法
    override fun getLeftKeys(): List<KeyBaseInfo> {
        // Built anew on each call: left shoulder keys, minus, menu and the direction pad, nine
        // keys in all.
        return listOf(
            KeyL1, KeyL2, KeyL3, KeyMinus, KeyMenu,
            KeyUp, KeyDown, KeyLeft, KeyRight
        )
    }

    override fun getRightKeys(): List<KeyBaseInfo> {
        // Also rebuilt on each call: face keys, right shoulder keys and plus.
        return listOf(
            KeyA, KeyB, KeyX, KeyY,
            KeyR1, KeyR2, KeyR3, KeyPlus
        )
    }
}
