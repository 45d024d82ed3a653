package com.fenrotia.mobapad.newPro.utils

import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.model.MacroLight
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Single instance held by CommonSingletonHolder. A second construction throws, because the
 * companion flag is set by the first one and never cleared.
 */
class UtilsDeviceConfigReadML35 {
    init {
        // 单例保护：只允许创建一次
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        }
        // Set only after the check, so the first construction succeeds and every later one fails.
        flag = true
    }

    /**
     * Diagonal and straight stick directions for both sticks. It leaves out 224 and 240, which
     * appear only in LEFT_JOYSTICK_KEYS and RIGHT_JOYSTICK_KEYS, so reTurnML35joystick is false
     * for those two codes.
     */
    @JvmField
    val ALL_JOYSTICK_KEYS: Set<Int> = setOf(
        225,
        226,
        227,
        228,
        229,
        230,
        231,
        232,

        241,
        242,
        243,
        244,
        245,
        246,
        247,
        248,
    )

    /**
     * Includes 224, the value getJoystickKeyType returns for the left stick, plus the eight left
     * directions 225..232.
     */
    @JvmField
    val LEFT_JOYSTICK_KEYS: Set<Int> = setOf(
        224,
        225,
        226,
        227,
        228,
        229,
        230,
        231,
        232,
    )

    /**
     * Includes 240, the value getJoystickKeyType returns for the right stick, plus the eight right
     * directions 241..248.
     */
    @JvmField
    val RIGHT_JOYSTICK_KEYS: Set<Int> = setOf(
        240,
        241,
        242,
        243,
        244,
        245,
        246,
        247,
        248,
    )

    @JvmField
    val STR_LEFT_JOYSTICK_KEYS: Set<String> = setOf(
        "L\u2190",
        "L\u2196",
        "L\u2191",
        "L\u2197",
        "L\u2192",
        "L\u2198",
        "L\u2193",
        "L\u2199"
    )


    @JvmField
    val STR_RIGHT_JOYSTICK_KEYS: Set<String> = setOf(
        "R\u2190",
        "R\u2196",
        "R\u2191",
        "R\u2197",
        "R\u2192",
        "R\u2198",
        "R\u2193",
        "R\u2199"
    )



    //方向键值
    @JvmField
    val KEY_DPAD: Set<Int> = setOf(
        209, 210, 211, 212
    )

    //方向键反对应关系
    @JvmField
    val OPPOSITE: Map<Int, Int> = mapOf(
        209 to 210,
        210 to 209,
        211 to 212,
        212 to 211
    )


    /**
     * Returns a single space for an unmapped code rather than an empty string or null. This map
     * has no reverse lookup.
     */
    fun reTurnSzx3sKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_Szx3s.get(keyeCode) ?: " "
    }

    /**
     * Returns a single space for any code that is not in KEY_MAP_LATEST_SZX3HD.
     */
    fun reTurnSZX3HDKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_SZX3HD.get(keyeCode) ?: " "
    }

    /**
     * Returns -1 for an unknown label. Labels are case-sensitive, so "a" gives -1.
     */
    fun reTurnSZX3HDKeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_SZX3HD.get(keyeStr) ?: -1
    }

    /**
     * Returns a single space for any code that is not in KEY_MAP_LATEST_Pro2HD.
     */
    fun reTurnPro2HDKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_Pro2HD.get(keyeCode) ?: " "
    }

    /**
     * Returns -1 for an unknown label. Codes 1 and 2 are labelled "GL" and "GR" here, not "M1" and
     * "M2".
     */
    fun reTurnPro2HDKeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_Pro2HD.get(keyeStr) ?: -1
    }



    /**
     * Returns a single space for codes this map lacks, such as 173, which the other HD maps label
     * "home".
     */
    fun reTurnML35KeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_ML35.get(keyeCode) ?: " "
    }

    /**
     * Returns -1 for unknown labels, including "home", "L" and "ZL", because ML35 uses "LB" and
     * "LT" instead.
     */
    fun reTurnML35KeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_ML35.get(keyeStr) ?: -1
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoSomethingSZX3HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        // The read runs in the caller's scope, so cancelling that scope stops it partway.
        lifecycleScope.launch {
            readDeviceInfoSomethingSZX3HDTask(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }
    /**
     * 读取设备信息
     */
    fun readDeviceInfoSomethingPro2HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        lifecycleScope.launch {
            readDeviceInfoSomethingPro2HDTask(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }


    /**
     * 读取设备信息
     */
    fun readDeviceInfoML35Something(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        lifecycleScope.launch {
            readDeviceInfoML35SomethingTask(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }
    /**
     * 读取设备信息
     */
    fun readDeviceInfoSZX3HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        // The timing label is the same one the ML35 and Pro2HD variants use, so the timings of the
        // three variants are logged under one name.
        val eventType = "计时-readDeviceInfoML35"
        // The timer starts before the launch. The measured time therefore includes the wait for a
        // dispatcher.
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            readDeviceInfoSZX3HDTask(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoPro2HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        val eventType = "计时-readDeviceInfoML35"
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            readDeviceInfoPro2HDTask(onCallBackIntData, beanWriteConfigTypeTmp, this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoML35(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData) {
        val eventType = "计时-readDeviceInfoML35"
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            readDeviceInfoML35Task(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }

    /**
     * The init blocks below run in the order written. Each map is declared before the init that
     * fills it, and moving an init above its declaration would touch the map before it exists.
     */
    companion object {
        @JvmField
        var flag: Boolean = false
        val TAG: String = javaClass.getSimpleName()
        @JvmField
        val KEY_MAP_LATEST_Szx3s: HashMap<Int, String> = HashMap()

        /**
         * Codes 97 and 103 both map to "M1", and 98 and 104 both map to "M2". So a label read back
         * from this table cannot tell those codes apart.
         */
        init {
            // 初始化映射表
            KEY_MAP_LATEST_Szx3s.put(1, "A")
            KEY_MAP_LATEST_Szx3s.put(2, "B")
            KEY_MAP_LATEST_Szx3s.put(3, "X")
            KEY_MAP_LATEST_Szx3s.put(4, "Y")
            KEY_MAP_LATEST_Szx3s.put(5, "L")
            KEY_MAP_LATEST_Szx3s.put(7, "ZL")
            KEY_MAP_LATEST_Szx3s.put(11, "L3")
            KEY_MAP_LATEST_Szx3s.put(6, "R")
            KEY_MAP_LATEST_Szx3s.put(8, "ZR")
            KEY_MAP_LATEST_Szx3s.put(12, "R3")
            KEY_MAP_LATEST_Szx3s.put(14, "\u25B2")
            KEY_MAP_LATEST_Szx3s.put(13, "\u25BC")
            KEY_MAP_LATEST_Szx3s.put(16, "\u25C0")
            KEY_MAP_LATEST_Szx3s.put(15, "\u25B6")
            KEY_MAP_LATEST_Szx3s.put(93, "-")
            KEY_MAP_LATEST_Szx3s.put(94, "+")
            KEY_MAP_LATEST_Szx3s.put(95, "menu")
            KEY_MAP_LATEST_Szx3s.put(17, "home")
            KEY_MAP_LATEST_Szx3s.put(71, "C")
            KEY_MAP_LATEST_Szx3s.put(96, "setting")
            KEY_MAP_LATEST_Szx3s.put(103, "M1")
            KEY_MAP_LATEST_Szx3s.put(104, "M2")
            KEY_MAP_LATEST_Szx3s.put(105, "M")
            KEY_MAP_LATEST_Szx3s.put(106, "M4")
            KEY_MAP_LATEST_Szx3s.put(97, "M1")
            KEY_MAP_LATEST_Szx3s.put(98, "M2")
        }

        /**
         * Must stay the exact inverse of LATEST_KEY_MAP_SZX3HD. A code added here without its
         * label there makes reTurnSZX3HDKeyCode return -1 for it.
         */
        @JvmField
        val KEY_MAP_LATEST_SZX3HD: HashMap<Int, String> = HashMap()

        init {
            // 初始化映射表
            KEY_MAP_LATEST_SZX3HD.put(160, "A")
            KEY_MAP_LATEST_SZX3HD.put(161, "B")
            KEY_MAP_LATEST_SZX3HD.put(162, "X")
            KEY_MAP_LATEST_SZX3HD.put(163, "Y")
            KEY_MAP_LATEST_SZX3HD.put(164, "L")
            KEY_MAP_LATEST_SZX3HD.put(165, "ZL")
            KEY_MAP_LATEST_SZX3HD.put(166, "L3")
            KEY_MAP_LATEST_SZX3HD.put(167, "R")
            KEY_MAP_LATEST_SZX3HD.put(168, "ZR")
            KEY_MAP_LATEST_SZX3HD.put(169, "R3")
            KEY_MAP_LATEST_SZX3HD.put(211, "\u25B2")
            KEY_MAP_LATEST_SZX3HD.put(212, "\u25BC")
            KEY_MAP_LATEST_SZX3HD.put(209, "\u25C0")
            KEY_MAP_LATEST_SZX3HD.put(210, "\u25B6")
            KEY_MAP_LATEST_SZX3HD.put(170, "-")
            KEY_MAP_LATEST_SZX3HD.put(171, "+")
            KEY_MAP_LATEST_SZX3HD.put(172, "menu")
            KEY_MAP_LATEST_SZX3HD.put(173, "home")

            // Low codes 1..4 are back-button slots. They share values with the main buttons of
            // KEY_MAP_LATEST_Szx3s, so the two tables are not interchangeable.
            KEY_MAP_LATEST_SZX3HD.put(1, "M1")
            KEY_MAP_LATEST_SZX3HD.put(2, "M2")
            KEY_MAP_LATEST_SZX3HD.put(3, "M")
            KEY_MAP_LATEST_SZX3HD.put(4, "M4")

            KEY_MAP_LATEST_SZX3HD.put(225, "L\u2190")
            KEY_MAP_LATEST_SZX3HD.put(226, "L\u2192")
            KEY_MAP_LATEST_SZX3HD.put(227, "L\u2191")
            KEY_MAP_LATEST_SZX3HD.put(228, "L\u2193")
            KEY_MAP_LATEST_SZX3HD.put(229, "L\u2196")
            KEY_MAP_LATEST_SZX3HD.put(230, "L\u2197")
            KEY_MAP_LATEST_SZX3HD.put(231, "L\u2199")
            KEY_MAP_LATEST_SZX3HD.put(232, "L\u2198")
            KEY_MAP_LATEST_SZX3HD.put(241, "R\u2190")
            KEY_MAP_LATEST_SZX3HD.put(242, "R\u2192")
            KEY_MAP_LATEST_SZX3HD.put(243, "R\u2191")
            KEY_MAP_LATEST_SZX3HD.put(244, "R\u2193")
            KEY_MAP_LATEST_SZX3HD.put(245, "R\u2196")
            KEY_MAP_LATEST_SZX3HD.put(246, "R\u2197")
            KEY_MAP_LATEST_SZX3HD.put(247, "R\u2199")
            KEY_MAP_LATEST_SZX3HD.put(248, "R\u2198")
        }

        /**
         * Reverse of KEY_MAP_LATEST_SZX3HD. Every label there appears exactly once, so this map is
         * one-to-one.
         */
        @JvmField
        val LATEST_KEY_MAP_SZX3HD: HashMap<String, Int> = HashMap()

        init {
            LATEST_KEY_MAP_SZX3HD.put("A", 160)
            LATEST_KEY_MAP_SZX3HD.put("B", 161)
            LATEST_KEY_MAP_SZX3HD.put("X", 162)
            LATEST_KEY_MAP_SZX3HD.put("Y", 163)
            LATEST_KEY_MAP_SZX3HD.put("L", 164)
            LATEST_KEY_MAP_SZX3HD.put("ZL", 165)
            LATEST_KEY_MAP_SZX3HD.put("L3", 166)
            LATEST_KEY_MAP_SZX3HD.put("R", 167)
            LATEST_KEY_MAP_SZX3HD.put("ZR", 168)
            LATEST_KEY_MAP_SZX3HD.put("R3", 169)
            LATEST_KEY_MAP_SZX3HD.put("\u25B2", 211)
            LATEST_KEY_MAP_SZX3HD.put("\u25BC", 212)
            LATEST_KEY_MAP_SZX3HD.put("\u25C0", 209)
            LATEST_KEY_MAP_SZX3HD.put("\u25B6", 210)
            LATEST_KEY_MAP_SZX3HD.put("-", 170)
            LATEST_KEY_MAP_SZX3HD.put("+", 171)
            LATEST_KEY_MAP_SZX3HD.put("menu", 172)
            LATEST_KEY_MAP_SZX3HD.put("home", 173)

            LATEST_KEY_MAP_SZX3HD.put("M1", 1)
            LATEST_KEY_MAP_SZX3HD.put("M2", 2)
            LATEST_KEY_MAP_SZX3HD.put("M", 3)
            LATEST_KEY_MAP_SZX3HD.put("M4", 4)

            LATEST_KEY_MAP_SZX3HD.put("L\u2190", 225)
            LATEST_KEY_MAP_SZX3HD.put("L\u2192", 226)
            LATEST_KEY_MAP_SZX3HD.put("L\u2191", 227)
            LATEST_KEY_MAP_SZX3HD.put("L\u2193", 228)
            LATEST_KEY_MAP_SZX3HD.put("L\u2196", 229)
            LATEST_KEY_MAP_SZX3HD.put("L\u2197", 230)
            LATEST_KEY_MAP_SZX3HD.put("L\u2199", 231)
            LATEST_KEY_MAP_SZX3HD.put("L\u2198", 232)
            LATEST_KEY_MAP_SZX3HD.put("R\u2190", 241)
            LATEST_KEY_MAP_SZX3HD.put("R\u2192", 242)
            LATEST_KEY_MAP_SZX3HD.put("R\u2191", 243)
            LATEST_KEY_MAP_SZX3HD.put("R\u2193", 244)
            LATEST_KEY_MAP_SZX3HD.put("R\u2196", 245)
            LATEST_KEY_MAP_SZX3HD.put("R\u2197", 246)
            LATEST_KEY_MAP_SZX3HD.put("R\u2199", 247)
            LATEST_KEY_MAP_SZX3HD.put("R\u2198", 248)
        }

        /* HD */
        @JvmField
        val KEY_MAP_LATEST_Pro2HD: HashMap<Int, String> = HashMap()

        init {
            // 初始化映射表
            KEY_MAP_LATEST_Pro2HD.put(160, "A")
            KEY_MAP_LATEST_Pro2HD.put(161, "B")
            KEY_MAP_LATEST_Pro2HD.put(162, "X")
            KEY_MAP_LATEST_Pro2HD.put(163, "Y")
            KEY_MAP_LATEST_Pro2HD.put(164, "L")
            KEY_MAP_LATEST_Pro2HD.put(165, "ZL")
            KEY_MAP_LATEST_Pro2HD.put(166, "L3")
            KEY_MAP_LATEST_Pro2HD.put(167, "R")
            KEY_MAP_LATEST_Pro2HD.put(168, "ZR")
            KEY_MAP_LATEST_Pro2HD.put(169, "R3")
            KEY_MAP_LATEST_Pro2HD.put(211, "\u25B2")
            KEY_MAP_LATEST_Pro2HD.put(212, "\u25BC")
            KEY_MAP_LATEST_Pro2HD.put(209, "\u25C0")
            KEY_MAP_LATEST_Pro2HD.put(210, "\u25B6")
            KEY_MAP_LATEST_Pro2HD.put(170, "-")
            KEY_MAP_LATEST_Pro2HD.put(171, "+")
            KEY_MAP_LATEST_Pro2HD.put(172, "menu")
            KEY_MAP_LATEST_Pro2HD.put(173, "home")

            KEY_MAP_LATEST_Pro2HD.put(1, "GL")
            KEY_MAP_LATEST_Pro2HD.put(2, "GR")
            KEY_MAP_LATEST_Pro2HD.put(3, "M")
            KEY_MAP_LATEST_Pro2HD.put(4, "M4")

            KEY_MAP_LATEST_Pro2HD.put(225, "L\u2190")
            KEY_MAP_LATEST_Pro2HD.put(226, "L\u2192")
            KEY_MAP_LATEST_Pro2HD.put(227, "L\u2191")
            KEY_MAP_LATEST_Pro2HD.put(228, "L\u2193")
            KEY_MAP_LATEST_Pro2HD.put(229, "L\u2196")
            KEY_MAP_LATEST_Pro2HD.put(230, "L\u2197")
            KEY_MAP_LATEST_Pro2HD.put(231, "L\u2199")
            KEY_MAP_LATEST_Pro2HD.put(232, "L\u2198")
            KEY_MAP_LATEST_Pro2HD.put(241, "R\u2190")
            KEY_MAP_LATEST_Pro2HD.put(242, "R\u2192")
            KEY_MAP_LATEST_Pro2HD.put(243, "R\u2191")
            KEY_MAP_LATEST_Pro2HD.put(244, "R\u2193")
            KEY_MAP_LATEST_Pro2HD.put(245, "R\u2196")
            KEY_MAP_LATEST_Pro2HD.put(246, "R\u2197")
            KEY_MAP_LATEST_Pro2HD.put(247, "R\u2199")
            KEY_MAP_LATEST_Pro2HD.put(248, "R\u2198")
        }

        /**
         * Reverse of KEY_MAP_LATEST_Pro2HD and must be kept in step with it.
         */
        @JvmField
        val LATEST_KEY_MAP_Pro2HD: HashMap<String, Int> = HashMap()

        init {
            LATEST_KEY_MAP_Pro2HD.put("A", 160)
            LATEST_KEY_MAP_Pro2HD.put("B", 161)
            LATEST_KEY_MAP_Pro2HD.put("X", 162)
            LATEST_KEY_MAP_Pro2HD.put("Y", 163)
            LATEST_KEY_MAP_Pro2HD.put("L", 164)
            LATEST_KEY_MAP_Pro2HD.put("ZL", 165)
            LATEST_KEY_MAP_Pro2HD.put("L3", 166)
            LATEST_KEY_MAP_Pro2HD.put("R", 167)
            LATEST_KEY_MAP_Pro2HD.put("ZR", 168)
            LATEST_KEY_MAP_Pro2HD.put("R3", 169)
            LATEST_KEY_MAP_Pro2HD.put("\u25B2", 211)
            LATEST_KEY_MAP_Pro2HD.put("\u25BC", 212)
            LATEST_KEY_MAP_Pro2HD.put("\u25C0", 209)
            LATEST_KEY_MAP_Pro2HD.put("\u25B6", 210)
            LATEST_KEY_MAP_Pro2HD.put("-", 170)
            LATEST_KEY_MAP_Pro2HD.put("+", 171)
            LATEST_KEY_MAP_Pro2HD.put("menu", 172)
            LATEST_KEY_MAP_Pro2HD.put("home", 173)

            LATEST_KEY_MAP_Pro2HD.put("GL", 1)
            LATEST_KEY_MAP_Pro2HD.put("GR", 2)
            LATEST_KEY_MAP_Pro2HD.put("M", 3)
            LATEST_KEY_MAP_Pro2HD.put("M4", 4)

            LATEST_KEY_MAP_Pro2HD.put("L\u2190", 225)
            LATEST_KEY_MAP_Pro2HD.put("L\u2192", 226)
            LATEST_KEY_MAP_Pro2HD.put("L\u2191", 227)
            LATEST_KEY_MAP_Pro2HD.put("L\u2193", 228)
            LATEST_KEY_MAP_Pro2HD.put("L\u2196", 229)
            LATEST_KEY_MAP_Pro2HD.put("L\u2197", 230)
            LATEST_KEY_MAP_Pro2HD.put("L\u2199", 231)
            LATEST_KEY_MAP_Pro2HD.put("L\u2198", 232)
            LATEST_KEY_MAP_Pro2HD.put("R\u2190", 241)
            LATEST_KEY_MAP_Pro2HD.put("R\u2192", 242)
            LATEST_KEY_MAP_Pro2HD.put("R\u2191", 243)
            LATEST_KEY_MAP_Pro2HD.put("R\u2193", 244)
            LATEST_KEY_MAP_Pro2HD.put("R\u2196", 245)
            LATEST_KEY_MAP_Pro2HD.put("R\u2197", 246)
            LATEST_KEY_MAP_Pro2HD.put("R\u2199", 247)
            LATEST_KEY_MAP_Pro2HD.put("R\u2198", 248)
        }
        /** ML35 */
        @JvmField
        val KEY_MAP_LATEST_ML35: HashMap<Int, String> = HashMap()

        init {
            // 初始化映射表
            KEY_MAP_LATEST_ML35.put(160, "A")
            KEY_MAP_LATEST_ML35.put(161, "B")
            KEY_MAP_LATEST_ML35.put(162, "X")
            KEY_MAP_LATEST_ML35.put(163, "Y")
            KEY_MAP_LATEST_ML35.put(164, "LB")
            KEY_MAP_LATEST_ML35.put(165, "LT")
            KEY_MAP_LATEST_ML35.put(166, "L3")
            KEY_MAP_LATEST_ML35.put(167, "RB")
            KEY_MAP_LATEST_ML35.put(168, "RT")
            KEY_MAP_LATEST_ML35.put(169, "R3")
            KEY_MAP_LATEST_ML35.put(211, "\u25B2")
            KEY_MAP_LATEST_ML35.put(212, "\u25BC")
            KEY_MAP_LATEST_ML35.put(209, "\u25C0")
            KEY_MAP_LATEST_ML35.put(210, "\u25B6")
            KEY_MAP_LATEST_ML35.put(170, "-")
            KEY_MAP_LATEST_ML35.put(171, "+")
            KEY_MAP_LATEST_ML35.put(172, "menu")

            KEY_MAP_LATEST_ML35.put(1, "M1")
            KEY_MAP_LATEST_ML35.put(2, "M2")
            KEY_MAP_LATEST_ML35.put(3, "M3")
            KEY_MAP_LATEST_ML35.put(4, "M4")

            KEY_MAP_LATEST_ML35.put(225, "L\u2190")
            KEY_MAP_LATEST_ML35.put(226, "L\u2192")
            KEY_MAP_LATEST_ML35.put(227, "L\u2191")
            KEY_MAP_LATEST_ML35.put(228, "L\u2193")
            KEY_MAP_LATEST_ML35.put(229, "L\u2196")
            KEY_MAP_LATEST_ML35.put(230, "L\u2197")
            KEY_MAP_LATEST_ML35.put(231, "L\u2199")
            KEY_MAP_LATEST_ML35.put(232, "L\u2198")
            KEY_MAP_LATEST_ML35.put(241, "R\u2190")
            KEY_MAP_LATEST_ML35.put(242, "R\u2192")
            KEY_MAP_LATEST_ML35.put(243, "R\u2191")
            KEY_MAP_LATEST_ML35.put(244, "R\u2193")
            KEY_MAP_LATEST_ML35.put(245, "R\u2196")
            KEY_MAP_LATEST_ML35.put(246, "R\u2197")
            KEY_MAP_LATEST_ML35.put(247, "R\u2199")
            KEY_MAP_LATEST_ML35.put(248, "R\u2198")
        }

        /**
         * Reverse of KEY_MAP_LATEST_ML35 and must be kept in step with it.
         */
        @JvmField
        val LATEST_KEY_MAP_ML35: HashMap<String, Int> = HashMap()

        init {
            LATEST_KEY_MAP_ML35.put("A", 160)
            LATEST_KEY_MAP_ML35.put("B", 161)
            LATEST_KEY_MAP_ML35.put("X", 162)
            LATEST_KEY_MAP_ML35.put("Y", 163)
            LATEST_KEY_MAP_ML35.put("LB", 164)
            LATEST_KEY_MAP_ML35.put("LT", 165)
            LATEST_KEY_MAP_ML35.put("L3", 166)
            LATEST_KEY_MAP_ML35.put("RB", 167)
            LATEST_KEY_MAP_ML35.put("RT", 168)
            LATEST_KEY_MAP_ML35.put("R3", 169)
            LATEST_KEY_MAP_ML35.put("\u25B2", 211)
            LATEST_KEY_MAP_ML35.put("\u25BC", 212)
            LATEST_KEY_MAP_ML35.put("\u25C0", 209)
            LATEST_KEY_MAP_ML35.put("\u25B6", 210)
            LATEST_KEY_MAP_ML35.put("-", 170)
            LATEST_KEY_MAP_ML35.put("+", 171)
            LATEST_KEY_MAP_ML35.put("menu", 172)

            LATEST_KEY_MAP_ML35.put("M1", 1)
            LATEST_KEY_MAP_ML35.put("M2", 2)
            LATEST_KEY_MAP_ML35.put("M3", 3)
            LATEST_KEY_MAP_ML35.put("M4", 4)

            LATEST_KEY_MAP_ML35.put("L\u2190", 225)
            LATEST_KEY_MAP_ML35.put("L\u2192", 226)
            LATEST_KEY_MAP_ML35.put("L\u2191", 227)
            LATEST_KEY_MAP_ML35.put("L\u2193", 228)
            LATEST_KEY_MAP_ML35.put("L\u2196", 229)
            LATEST_KEY_MAP_ML35.put("L\u2197", 230)
            LATEST_KEY_MAP_ML35.put("L\u2199", 231)
            LATEST_KEY_MAP_ML35.put("L\u2198", 232)
            LATEST_KEY_MAP_ML35.put("R\u2190", 241)
            LATEST_KEY_MAP_ML35.put("R\u2192", 242)
            LATEST_KEY_MAP_ML35.put("R\u2191", 243)
            LATEST_KEY_MAP_ML35.put("R\u2193", 244)
            LATEST_KEY_MAP_ML35.put("R\u2196", 245)
            LATEST_KEY_MAP_ML35.put("R\u2197", 246)
            LATEST_KEY_MAP_ML35.put("R\u2199", 247)
            LATEST_KEY_MAP_ML35.put("R\u2198", 248)
        }




        @JvmStatic
        fun getInstance(): UtilsDeviceConfigReadML35 {
            // Always returns the one instance created by CommonSingletonHolder. Calling the
            // constructor directly after this would throw.
            return CommonSingletonHolder.holder
        }
    }

    /**
     * Runs task at most twice and returns true as soon as one run succeeds. Each run starts again
     * from its first step, so a task must tolerate repeating queries that already succeeded.
     */
    suspend fun queryWithRetry(task: suspend () -> Boolean, queryType: String): Boolean {
        val maxRetries = 2
        for (attempt in 0 until maxRetries) {
            KLog2.i(TAG + queryType + " --------->> 查询中")
            val success = task()
            if (success) return true

            // Attempt 0 logs that a retry follows. Any later attempt logs the final failure.
            when(attempt){
                0 ->KLog2.i(TAG + queryType +" 查询失败，重试一次!!!-第一次。")
                else ->KLog2.i(TAG + queryType +" 查询最终失败!!!-第二次。")
            }
        }
        return false
    }

    /**
     * A resultCode of 0 means success and any other value is logged as an error. retStr names the
     * device query being reported.
     */
    fun getResuleStr(queryType: String, resultCode: Int, retStr: String = ""): String {
        if (resultCode == 0) {
            return "$TAG--$queryType 查询成功-$retStr-> code: $resultCode -> "
        }else{
            return "$TAG--$queryType 查询出错-$retStr-> code: $resultCode -> "
        }
    }

    suspend fun queryMultiMappingByKey(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMultiMappingByKeyTask(queryType, this)
        }, queryType)
    }


    suspend fun queryMacroListInfo(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMacroListInfoTask(queryType, this)
        }, queryType)
    }

    suspend fun queryMacroListInfoSZX3HD(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMacroListInfoSZX3HDTask(queryType, this)
        }, queryType)
    }

    /**
     * sleep操作
     */
    suspend fun sleepTime() {
        // Puts 5 ms between consecutive device queries within a task.
        delay(5)
    }

    suspend fun queryMacroHandleInfoSZX3HD(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMacroHandleInfoSZX3HDTask(queryType, this)
        }, queryType)
    }


    suspend fun queryMacroHandleInfoPro2HD(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMacroHandleInfoPro2HDTask(queryType, this)
        }, queryType)
    }

    suspend fun queryMacroHandleInfo(queryType: String): Boolean {
        return queryWithRetry(task = {
            queryMacroHandleInfoTask(queryType, this)
        }, queryType)
    }

    /**
     * Three queries in a fixed order: mode, then XY ratio, then outer dead zone. A failure at any
     * step ends the attempt, and the retry begins again at the mode query.
     */
    suspend fun queryMotionInfo(queryType: String, lifecycleScope: CoroutineScope): Boolean {
        return queryWithRetry(task = {
            /** 查询设备体感模式 **/
            val queryMotionMappingType = CallbackFlows.singleBooleanFlow(callback = {
                // 只处理第一次回调，重复回调只记录日志
                val callbackHandled = AtomicBoolean(false)
                FenroTiaController.getInstance()
                    .queryMotionMappingType { resultCode, responseInfo ->
                        if (callbackHandled.compareAndSet(false, true)) {
                            // A callback after the first one is only logged. The flow receives
                            // exactly one result from the first callback.
                            try {
                                KLog2.i(
                                    getResuleStr(queryType, resultCode, "queryMotionMappingType") +
                                            MyGsonUtils.getInstance().toJson(responseInfo)
                                )
                                if (resultCode == 0) {
                                    if (responseInfo != null) {
                                        // A null responseInfo with code 0 still counts as success,
                                        // and the stored mode keeps its previous value.
                                        DevConfigUtils.getCurConfig().macroKinect.motionMode = responseInfo.getType()
                                    }
                                    // The value passed to it() becomes the result that first()
                                    // waits for.
                                    it(true)
                                } else {
                                    it(false)
                                }
                            } catch (e: Exception) {
                                KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                it(false)
                            }
                        } else {
                            // The log text names queryMotionXYAxisRatio even though this is the
                            // mode query.
                            KLog2.e("查询设备6轴数据-queryMotionXYAxisRatio---------------重复回调多次数据！")
                        }
                    }
            }).first() // 等待查询完成
            if (!queryMotionMappingType) return@queryWithRetry false
            sleepTime()

            /** 查询设备体感XY轴比例 **/
            val queryMotionXYAxisRatio = CallbackFlows.singleBooleanFlow(callback = {
                val callbackHandled = AtomicBoolean(false)
                FenroTiaController.getInstance()
                    .queryMotionXYAxisRatio { resultCode, responseInfo ->
                        if (callbackHandled.compareAndSet(false, true)) {
                            try {
                                KLog2.i(
                                    getResuleStr(queryType, resultCode, "queryMotionXYAxisRatio") +
                                            MyGsonUtils.getInstance().toJson(responseInfo)
                                )
                                if (resultCode == 0) {
                                    if (responseInfo != null) {
                                        DevConfigUtils.getCurConfig().macroKinect.xyAxisRatio = responseInfo.getParam()
                                    }
                                    it(true)
                                } else {
                                    it(false)
                                }
                            } catch (e: Exception) {
                                KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                it(false)
                            }
                        } else {
                            KLog2.e("查询设备6轴数据-queryMotionXYAxisRatio---------------重复回调多次数据！")
                        }
                    }
            }).first() // 等待查询完成
            if (!queryMotionXYAxisRatio) return@queryWithRetry false
            sleepTime()

            /** 查询设备体感外区死区 **/
            val queryMotionOuterDeadZone = CallbackFlows.singleBooleanFlow(callback = {
                val callbackHandled = AtomicBoolean(false)
                FenroTiaController.getInstance()
                    .queryMotionOuterDeadZone { resultCode, responseInfo ->
                        if (callbackHandled.compareAndSet(false, true)) {
                            try {
                                KLog2.i(
                                    getResuleStr(queryType, resultCode, "queryMotionOuterDeadZone") +
                                            MyGsonUtils.getInstance().toJson(responseInfo)
                                )
                                if (resultCode == 0) {
                                    if (responseInfo != null) {
                                        DevConfigUtils.getCurConfig().macroKinect.rockerEdgeDeadZone = responseInfo.getParam()
                                    }
                                    it(true)
                                } else {
                                    it(false)
                                }
                            } catch (e: Exception) {
                                KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                it(false)
                            }
                        } else {
                            KLog2.e("查询外区死区-queryMotionOuterDeadZone---------------重复回调多次数据！")
                        }
                    }
            }).first() // 等待查询完成
            if (!queryMotionOuterDeadZone) return@queryWithRetry false
            sleepTime()
            return@queryWithRetry true
        }, queryType)
    }

    suspend fun queryTriggerTestVibration(queryType: String, lifecycleScope: CoroutineScope): Boolean {
        return queryWithRetry(task = {
            try {
                /** 查询设备扳机测试振动开关 **/
                val queryTriggerTestVibration = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryTriggerTestVibration { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryTriggerTestVibration"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            // Any parameter other than 1, including negative
                                            // values, is stored as 0.
                                            DevConfigUtils.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT = if(responseInfo.getParam() == 1) 1 else 0
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询设备震动数据-queryTriggerTestVibration---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryTriggerTestVibration) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询-扳机测试握把振动开关异常", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    /**
     * Reads the polling rate and then the sleep time. Both values are written into getCurConfig()
     * regardless of BeanWriteConfigType.
     */
    suspend fun queryOther(queryType: String, lifecycleScope: CoroutineScope): Boolean {
        return queryWithRetry(task = {
            try {
                /** 查询设备回报率 **/
                val queryOther = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryRateOfReturn { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryRateOfReturn"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            DevConfigUtils.getCurConfig().pollingRate.wiredRate = responseInfo.getRate()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询设备回报率休眠时间数据等-queryRateOfReturn---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryOther) return@queryWithRetry false
                sleepTime()

                /** 查询设备休眠时间 **/
                val querySleepTime = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .querySleepTime { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "querySleepTime"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            DevConfigUtils.getCurConfig().sixAxisAndVibration.autoShutdownTime = responseInfo.getSleepTime()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询设备回报率休眠时间数据等-querySleepTime---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!querySleepTime) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询-休眠时间", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    /**
     * Only the third query, the current effect, writes into a config. The group and effect queries
     * just have to succeed before it runs.
     */
    suspend fun queryLightSZX3HD(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        return queryWithRetry(task = {
            try {
                var lightNum = 1
                /***********读取灯光**********/
                /**
                 * 查询设备灯位组信息
                 */
                val queryLightingPositionGroup = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionGroup { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionGroup"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            // lightNum is set here, but no later step in this
                                            // method reads it.
                                            lightNum = responseInfo.getPositionGroupNum().getLightPositionNum()
                                            responseInfo.getPositionGroupNum().getSupport()
                                            val groupList: List<*> = responseInfo.getPositionGroupNum().getGroupList()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionGroup---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionGroup) return@queryWithRetry false
                sleepTime()
                /**
                 * 查询设备可用的彩色灯光效果
                 */
                val queryLightingPositionEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            responseInfo.getSupportLightingEffects()
                                            val colorNum = responseInfo.getSupportLightingEffects().colorNum
                                            val bigModeNum = responseInfo.getSupportLightingEffects().bigModeNum
                                            val modeList: List<*> = responseInfo.getSupportLightingEffects().modeList
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionEffect) return@queryWithRetry false
                sleepTime()

                /**
                 *查询设备当前灯光效果
                 */
                val queryCurrentLightingEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryCurrentLightingEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryCurrentLightingEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            val lightList: List<MacroLight> = responseInfo.getLightList()
                                            //取第一个值。
                                            if (!lightList.isEmpty()) {
                                                val openGate = lightList[0].getOpenGate()
                                                var brightness = lightList[0].getBrightness()
                                                val colorNum = lightList[0].getColorNum()
                                                val smallMode = lightList[0].getSmallMode()
                                                var speed = lightList[0].getSpeed()
                                                val colorList = lightList[0].getColorList()

                                                // A brightness of 0 becomes 50, and any other value
                                                // is kept. For example, 0 becomes 50 and 30 stays
                                                // 30. Speed follows the same rule.
                                                brightness = if (brightness == 0) 50 else lightList[0].getBrightness()
                                                speed = if (speed == 0) 50 else lightList[0].getSpeed()
                                                // Mapping: openGate 1 with bigMode 1, 2, 3 gives
                                                // lightMode 1, 3, 4, and any other bigMode gives 0.
                                                // Any openGate other than 1 gives 2.
                                                var openGateInt = 2
                                                when(openGate){
                                                    1->{
                                                        openGateInt = when(lightList[0].getBigMode()){
                                                            1->1
                                                            2->3
                                                            3->4
                                                            else ->0
                                                        }
                                                    }
                                                }
                                                // Devices without RGB lighting read the effect but
                                                // leave the stored lamp config unchanged.
                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {

                                                    // isWriteAll sends results to getCurConfig().
                                                    // Otherwise they go to tmpPadConfig, and a null
                                                    // tmpPadConfig drops them.
                                                    if(type.isWriteAll()){
                                                        if (DevConfigUtils.getCurConfig().lampLights == null) {
                                                            // A missing list is created with four entries so
                                                            // that the index 0 writes below have a target. Only
                                                            // entry 0 is filled here.
                                                            DevConfigUtils.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.getCurConfig().lampLights[0].brightness = brightness

                                                        // Breathing is switched on only for lightMode 1.
                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSpeed = speed
                                                        DevConfigUtils.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        // An empty colour list keeps the previous R, G and B
                                                        // values.
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }

                                                    }else{
                                                        if(DevConfigUtils.tmpPadConfig!= null){
                                                            if (DevConfigUtils.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            } else {
                                                KLog2.i("$TAG$queryType-$resultCode- responseInfo-解析出现问题！")
                                            }

                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryCurrentLightingEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryCurrentLightingEffect) return@queryWithRetry false

                    sleepTime()


                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryAisleLightSZX3HD(queryType: String, type: BeanWriteConfigType): Boolean {
        return queryWithRetry(task = {
            try {
                /***********通道灯光控制**********/
                /**
                 * 查询灯光亮度信息（0到50）
                 */
                val queryAisleLightBrightness = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryAisleLightBrightness { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryAisleLightBrightness"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null) {
                                            // Clamps brightness to 0..50. For example, 73 becomes
                                            // 50, -5 becomes 0 and 20 stays 20.
                                            var aisleLight: Int =  if(responseInfo.getBrightness() > 50) 50 else if (responseInfo.getBrightness() >= 0) responseInfo.getBrightness() else 0
                                            if(type.isWriteAll()){
                                                DevConfigUtils.getCurConfig().aisleLight.setBrightness(aisleLight)
                                            }else{
                                                if(DevConfigUtils.tmpPadConfig!=null){
                                                    DevConfigUtils.tmpPadConfig.aisleLight.setBrightness(aisleLight)
                                                }
                                            }
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询通道灯开关-queryAisleLightBrightness---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryAisleLightBrightness) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询-通道灯开关", e)
                return@queryWithRetry false
            }
        }, queryType)
    }


    /**
     * Light entry 0 goes into lampLights and entry 1 into lightChargingDock. The dock switch query
     * runs last, after the dock entry is created.
     */
    suspend fun queryLightPro2HD(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        return queryWithRetry(task = {
            try {
                var lightNum = 1
                /***********读取灯光**********/
                /**
                 * 查询设备灯位组信息
                 */
                val queryLightingPositionGroup = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionGroup { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionGroup"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            lightNum = responseInfo.getPositionGroupNum().getLightPositionNum()
                                            responseInfo.getPositionGroupNum().getSupport()
                                            val groupList: List<*> = responseInfo.getPositionGroupNum().getGroupList()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionGroup---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionGroup) return@queryWithRetry false
                sleepTime()
                /**
                 * 查询设备可用的彩色灯光效果
                 */
                val queryLightingPositionEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            responseInfo.getSupportLightingEffects()
                                            val colorNum = responseInfo.getSupportLightingEffects().colorNum
                                            val bigModeNum = responseInfo.getSupportLightingEffects().bigModeNum
                                            val modeList: List<*> = responseInfo.getSupportLightingEffects().modeList
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionEffect) return@queryWithRetry false
                sleepTime()

                /**
                 *查询设备当前灯光效果
                 */
                val queryCurrentLightingEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryCurrentLightingEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryCurrentLightingEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            val lightList: List<MacroLight> = responseInfo.getLightList()
                                            //取第一个值。
                                            if (lightList.size > 0) {
                                                var openGate = lightList[0].getOpenGate()
                                                var brightness = lightList[0].getBrightness()
                                                val colorNum = lightList[0].getColorNum()
                                                val smallMode = lightList[0].getSmallMode()
                                                var speed = lightList[0].getSpeed()
                                                val colorList = lightList[0].getColorList()

                                                brightness = if (brightness == 0) 50 else lightList[0].getBrightness()
                                                speed = if (speed == 0) 50 else lightList[0].getSpeed()
                                                // For entry 0 only bigMode 1 maps to a mode, 1. Any
                                                // other bigMode gives 0, and any openGate other than
                                                // 1 gives 2.
                                                var openGateInt = when(openGate){
                                                    1->{
                                                        when(lightList[0].getBigMode()){
                                                            1->1
                                                            else ->0
                                                        }
                                                    }
                                                    else ->2
                                                }

                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {
                                                    if(type.isWriteAll()){
                                                        if (DevConfigUtils.getCurConfig().lampLights == null) {
                                                            DevConfigUtils.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.getCurConfig().lampLights[0].brightness = brightness

                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSpeed = speed
                                                        DevConfigUtils.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }
                                                    }else{
                                                        if(DevConfigUtils.tmpPadConfig!= null){
                                                            if (DevConfigUtils.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            // Entry 1 uses the wider mapping, where bigMode 1, 2,
                                            // 3 gives 1, 3, 4. The same brightness and speed rule
                                            // applies, with 0 becoming 50.
                                            if(lightList.size > 1){
                                                var openGate = lightList[1].getOpenGate()
                                                var brightness = lightList[1].getBrightness()
                                                val colorNum = lightList[1].getColorNum()
                                                val smallMode = lightList[1].getSmallMode()
                                                var speed = lightList[1].getSpeed()
                                                val colorList = lightList[1].getColorList()

                                                brightness = if (brightness == 0) 50 else lightList[1].getBrightness()
                                                speed = if (speed == 0) 50 else lightList[1].getSpeed()
                                                var openGateInt = when(openGate){
                                                    1->{
                                                        when(lightList[1].getBigMode()){
                                                            1->1
                                                            2->3
                                                            3->4
                                                            else ->0
                                                        }
                                                    }
                                                    else ->2
                                                }

                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {
                                                    if(type.isWriteAll()){
                                                        // A missing dock list is created with one entry,
                                                        // which is the only index written.
                                                        if (DevConfigUtils.getCurConfig().lightChargingDock == null) {
                                                            DevConfigUtils.getCurConfig().lightChargingDock = arrayListOf()
                                                            DevConfigUtils.getCurConfig().lightChargingDock.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.getCurConfig().lightChargingDock[0].brightness = brightness

                                                        DevConfigUtils.getCurConfig().lightChargingDock[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.getCurConfig().lightChargingDock[0].breathSpeed = speed
                                                        DevConfigUtils.getCurConfig().lightChargingDock[0].lightMode = openGateInt
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.getCurConfig().lightChargingDock[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.getCurConfig().lightChargingDock[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.getCurConfig().lightChargingDock[0].B = colorList[0].getColorB()
                                                        }
                                                    }else{
                                                        if(DevConfigUtils.tmpPadConfig!= null){
                                                            if (DevConfigUtils.tmpPadConfig.lightChargingDock == null) {
                                                                DevConfigUtils.tmpPadConfig.lightChargingDock = arrayListOf()
                                                                DevConfigUtils.tmpPadConfig.lightChargingDock.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.tmpPadConfig.lightChargingDock[0].brightness = brightness

                                                            DevConfigUtils.tmpPadConfig.lightChargingDock[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.tmpPadConfig.lightChargingDock[0].breathSpeed = speed
                                                            DevConfigUtils.tmpPadConfig.lightChargingDock[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.tmpPadConfig.lightChargingDock[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.tmpPadConfig.lightChargingDock[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.tmpPadConfig.lightChargingDock[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryCurrentLightingEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryCurrentLightingEffect) return@queryWithRetry false

                sleepTime()

                /**
                 * 查询充电座灯光开关
                 */
                val queryChargingDock = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryChargingDock { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryChargingDock"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            if(type.isWriteAll()){
                                                // Depends on the previous step having created
                                                // lightChargingDock. If it is still null or empty,
                                                // the on/off value is dropped, yet the query still
                                                // succeeds.
                                                if(!DevConfigUtils.getCurConfig().lightChargingDock.isNullOrEmpty()){
                                                    DevConfigUtils.getCurConfig().lightChargingDock[0].autoOnOff = if(responseInfo.getParam()==1) 1 else 0
                                                }
                                            }else{
                                                // Unlike the other branches, this one has no null
                                                // check on tmpPadConfig itself. A null there is
                                                // caught below and reported as failure.
                                                if(!DevConfigUtils.tmpPadConfig.lightChargingDock.isNullOrEmpty()){
                                                    DevConfigUtils.tmpPadConfig.lightChargingDock[0].autoOnOff = if(responseInfo.getParam()==1) 1 else 0
                                                }
                                            }

                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                // The log text names queryLightingPositionEffect even though this
                                // is the dock query.
                                KLog2.e("查询灯光数据-queryLightingPositionEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryChargingDock) return@queryWithRetry false
                sleepTime()


                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryLight(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        return queryWithRetry(task = {
            try {
                var lightNum = 1
                /***********读取灯光**********/
                /**
                 * 查询设备灯位组信息
                 */
                val queryLightingPositionGroup = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionGroup { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionGroup"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            lightNum = responseInfo.getPositionGroupNum().getLightPositionNum()
                                            responseInfo.getPositionGroupNum().getSupport()
                                            val groupList: List<*> = responseInfo.getPositionGroupNum().getGroupList()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionGroup---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionGroup) return@queryWithRetry false
                sleepTime()
                /**
                 * 查询设备可用的彩色灯光效果
                 */
                val queryLightingPositionEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryLightingPositionEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryLightingPositionEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            responseInfo.getSupportLightingEffects()
                                            val colorNum = responseInfo.getSupportLightingEffects().colorNum
                                            val bigModeNum = responseInfo.getSupportLightingEffects().bigModeNum
                                            val modeList: List<*> = responseInfo.getSupportLightingEffects().modeList
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryLightingPositionEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryLightingPositionEffect) return@queryWithRetry false
                sleepTime()

                /**
                 *查询设备当前灯光效果
                 */
                val queryCurrentLightingEffect = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryCurrentLightingEffect { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryCurrentLightingEffect"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo)
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            val lightList: List<MacroLight> = responseInfo.getLightList()
                                            // Writes only when the list has at least two entries,
                                            // yet it reads only entry 0. A list with one entry
                                            // leaves the config unchanged but still reports
                                            // success.
                                            if (lightList.size > 1) {
                                                var openGate = lightList[0].getOpenGate()
                                                var brightness = lightList[0].getBrightness()
                                                val colorNum = lightList[0].getColorNum()
                                                val smallMode = lightList[0].getSmallMode()
                                                var speed = lightList[0].getSpeed()
                                                val colorList = lightList[0].getColorList()


                                                brightness=if (brightness == 0) 50 else lightList[0].getBrightness()
                                                speed=if (speed == 0) 50 else lightList[0].getSpeed()

                                                // Only openGate 1 with bigMode 1 gives mode 1. Any
                                                // other bigMode gives 0, and any openGate other than
                                                // 1 gives 2.
                                                var openGateInt = when(openGate){
                                                    1->{
                                                        when(lightList[0].getBigMode()){
                                                            1->1
                                                            else ->0
                                                        }
                                                    }
                                                    else ->2
                                                }

                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {

                                                    if(type.isWriteAll()){
                                                        if (DevConfigUtils.getCurConfig().lampLights == null) {
                                                            DevConfigUtils.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.getCurConfig().lampLights[0].brightness = brightness

                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.getCurConfig().lampLights[0].breathSpeed = speed
                                                        DevConfigUtils.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }

                                                    }else{
                                                        if(DevConfigUtils.tmpPadConfig!= null){
                                                            if (DevConfigUtils.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询灯光数据-queryCurrentLightingEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!queryCurrentLightingEffect) return@queryWithRetry false

                sleepTime()


                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryJoystickContraryDeadZone(queryType: String): Boolean {
        return queryWithRetry(task = {
            try {
                /**
                 * 查询设备摇杆反死区
                 */
                val deadzoneMinMax = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .queryJoystickContraryDeadZone { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "queryJoystickContraryDeadZone"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            // Only the minimum values from the response are
                                            // stored, one per stick.
                                            DevConfigUtils.getCurConfig().rocker.leftDeadzoneCompensation = responseInfo.getLeftMin()

                                            DevConfigUtils.getCurConfig().rocker.rightDeadzoneCompensation = responseInfo.getRightMin()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询摇杆反死区-queryJoystickContraryDeadZone---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!deadzoneMinMax) return@queryWithRetry false
                sleepTime()

                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询-查询摇杆反死区", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun querySomatosensoryAxialExchange(queryType: String): Boolean {
        return queryWithRetry(task = {
            try {
                /** 查询设备的体感轴向交换 **/
                val querySomatosensoryAxialExchange = CallbackFlows.singleBooleanFlow(callback = {
                    val callbackHandled = AtomicBoolean(false)
                    FenroTiaController.getInstance()
                        .querySomatosensoryAxialExchange { resultCode, responseInfo ->
                            if (callbackHandled.compareAndSet(false, true)) {
                                try {
                                    KLog2.i(
                                        (getResuleStr(
                                            queryType,
                                            resultCode,
                                            "querySomatosensoryAxialExchange"
                                        ) + MyGsonUtils.getInstance().toJson(responseInfo))
                                    )
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            // The raw parameter is stored without mapping, unlike
                                            // the 1-or-0 switches above.
                                            DevConfigUtils.getCurConfig().macroKinect.axisSwap = responseInfo.getParam()
                                        }
                                        it(true)
                                    } else {
                                        it(false)
                                    }
                                } catch (e: Exception) {
                                    KLog2.i("$TAG$queryType-$resultCode- 解析出现问题！")
                                    it(false)
                                }
                            } else {
                                KLog2.e("查询设备的体感轴向交换-querySomatosensoryAxialExchange---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                if (!querySomatosensoryAxialExchange) return@queryWithRetry false
                sleepTime()

                return@queryWithRetry true
            } catch (e: Exception) {
                KLog2.e("$queryType 查询-查询设备的体感轴向交换", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    fun reTurnML35joystick(keyeCode: Int): Boolean {
        return ALL_JOYSTICK_KEYS.contains(keyeCode)
    }

    /**
     * Returns 224 for left-stick codes and 240 for right-stick codes, including 224 and 240
     * themselves, and 0 for anything else.
     */
    fun getJoystickKeyType(keyeCode: Int): Int {
        return when{
            LEFT_JOYSTICK_KEYS.contains(keyeCode)->224

            RIGHT_JOYSTICK_KEYS.contains(keyeCode)->240
            else ->0
        }
    }

    //查询方向键值
    fun reTurnML35DPAD(keyeCode: Int): Boolean {
        return KEY_DPAD.contains(keyeCode)
    }

    /**
     * 判断两个方向键是否相同或互为反方向。
     * @param value1 方向键值1
     * @param value2 方向键值2
     */
    fun reTurnML35DpadOpposite(value1: Int, value2: Int): Boolean {
        // Only D-pad codes 209..212 qualify, and any other value returns false. The pairs are 209
        // with 210 and 211 with 212. For example, (209, 209) and (209, 210) are true, and (209,
        // 211) is false.
        if (KEY_DPAD.contains(value1) && KEY_DPAD.contains(value2)) {
            return value1 == value2 || OPPOSITE[value1] == value2
        }
        return false
    }

    /**
     * Created the first time holder is accessed. This is the only construction that passes the
     * flag check.
     */
    object CommonSingletonHolder {
        val holder: UtilsDeviceConfigReadML35 = UtilsDeviceConfigReadML35()
    }
}
