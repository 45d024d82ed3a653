/*
 * Defines a fixed catalogue of KeyBaseInfo entries (buttons, D-pad, system keys and eight
 * directions for each of two rockers) and answers IKeyInfoProvider lookups against it. allKeys
 * fixes the order, and three lazily built maps index that list by keyLogic, keyCode and
 * displayText on first access. The left and right groupings are separate hand-picked lists.
 */
package com.fenrotia.mobapad.newPro.config.key

import com.fenrotia.mobapad.newPro.inter.IKeyInfoProvider

object KeyInfosSzx3s : IKeyInfoProvider {

    @JvmField
    val KeyA = KeyBaseInfo(1, "A")
    @JvmField
    val KeyB = KeyBaseInfo(2, "B")
    @JvmField
    val KeyX = KeyBaseInfo(3, "X")
    @JvmField
    val KeyY = KeyBaseInfo(4, "Y")
    @JvmField
    val KeyL1 = KeyBaseInfo(5, "L1", "L")
    @JvmField
    val KeyL2 = KeyBaseInfo(7, "L2", "ZL")
    @JvmField
    val KeyL3 = KeyBaseInfo(11, "L3", "L3")
    @JvmField
    val KeyR1 = KeyBaseInfo(6, "R1", "R")
    @JvmField
    val KeyR2 = KeyBaseInfo(8, "R2", "ZR")
    @JvmField
    val KeyR3 = KeyBaseInfo(12, "R3", "R3")
    @JvmField
    val KeyMinus = KeyBaseInfo(93, "-")
    @JvmField
    val KeyPlus = KeyBaseInfo(94, "+")
    @JvmField
    val KeyMenu = KeyBaseInfo(95, "menu")
    val KeyM1 = KeyBaseInfo(103, "M1", "M2")
    val KeyM2 = KeyBaseInfo(104, "M2", "M1")
    @JvmField
    val KeyHome = KeyBaseInfo(17, "home")
    @JvmField
    val KeyUp = KeyBaseInfo(14, "▲")
    @JvmField
    val KeyDown = KeyBaseInfo(13, "▼")
    @JvmField
    val KeyLeft = KeyBaseInfo(16, "◀")
    @JvmField
    val KeyRight = KeyBaseInfo(15, "▶")


    /**
     * Both rocker sets reuse the first-argument numbers 1 to 8, which A through R2 also use, so
     * that number alone does not identify an entry.
     */
    @JvmField
    val KeyRockerLUp = KeyBaseInfo(1, "L↑")
    @JvmField
    val KeyRockerLUpRight = KeyBaseInfo(2, "L↗")
    @JvmField
    val KeyRockerLRight = KeyBaseInfo(3, "L→")
    @JvmField
    val KeyRockerLDownRight = KeyBaseInfo(4, "L↘")
    @JvmField
    val KeyRockerLDown = KeyBaseInfo(5, "L↓")
    @JvmField
    val KeyRockerLDownLeft = KeyBaseInfo(6, "L↙")
    @JvmField
    val KeyRockerLLeft = KeyBaseInfo(7, "L←")
    @JvmField
    val KeyRockerLUpLeft = KeyBaseInfo(8, "L↖")

    @JvmField
    val KeyRockerRUp = KeyBaseInfo(1, "R↑")
    @JvmField
    val KeyRockerRUpRight = KeyBaseInfo(2, "R↗")
    @JvmField
    val KeyRockerRRight = KeyBaseInfo(3, "R→")
    @JvmField
    val KeyRockerRDownRight = KeyBaseInfo(4, "R↘")
    @JvmField
    val KeyRockerRDown = KeyBaseInfo(5, "R↓")
    @JvmField
    val KeyRockerRDownLeft = KeyBaseInfo(6, "R↙")
    @JvmField
    val KeyRockerRLeft = KeyBaseInfo(7, "R←")
    @JvmField
    val KeyRockerRUpLeft = KeyBaseInfo(8, "R↖")
    // 所有按键的列表（使用延迟初始化）
    val allKeys: List<KeyBaseInfo> by lazy {
        listOf(
            KeyA, KeyB, KeyX, KeyY, KeyL1, KeyL2, KeyL3,
            KeyR1, KeyR2, KeyR3, KeyMinus, KeyPlus, KeyMenu, KeyM1, KeyM2,
            KeyHome, KeyUp, KeyDown, KeyLeft, KeyRight,
            KeyRockerLUp,
            KeyRockerLUpRight,
            KeyRockerLRight,
            KeyRockerLDownRight,
            KeyRockerLDown,
            KeyRockerLDownLeft,
            KeyRockerLLeft,
            KeyRockerLUpLeft,
            KeyRockerRUp,
            KeyRockerRUpRight,
            KeyRockerRRight,
            KeyRockerRDownRight,
            KeyRockerRDown,
            KeyRockerRDownLeft,
            KeyRockerRLeft,
            KeyRockerRUpLeft,
            )
    }

    // 使用延迟初始化确保在 allKeys 初始化完成后再创建映射
    val logicKeyMap by lazy { allKeys.associateBy { it.keyLogic } }
    /**
     * associateBy keeps the last element for a repeated key, so when entries share a keyCode the
     * one later in allKeys wins.
     */
    private val keyCodeMap by lazy { allKeys.associateBy { it.keyCode } }
    val displayMap by lazy { allKeys.associateBy { it.displayText } }

    override fun findByKeyLogic(keyLogic: String?): KeyBaseInfo? {
        // Null or empty input returns before any map is touched, so it never triggers the lazy
        // builds.
        if (keyLogic.isNullOrEmpty()) return null
        return logicKeyMap[keyLogic]
    }

    override fun findByDisplayText(displayText: String?): KeyBaseInfo? {
        // Unlike findByKeyLogic there is no empty guard; the argument goes straight into the
        // lookup and an unknown label yields null.
        return displayMap[displayText]
    }

    override fun getLeftKeys(): List<KeyBaseInfo> {
        // A new list is built on every call; Home, M1, M2 and all rocker directions appear in
        // neither this list nor getRightKeys.
        return listOf(KeyL1, KeyL2, KeyL3, KeyMinus, KeyMenu, KeyUp, KeyDown, KeyLeft, KeyRight)
    }

    override fun getRightKeys(): List<KeyBaseInfo> {
        return listOf(KeyA, KeyB, KeyX, KeyY, KeyR1, KeyR2, KeyR3, KeyPlus)
    }
}
