/*
 * Reads controller settings from the pad through FenroTiaController queries and copies each answer
 * into the shared configuration held by DevConfigUtils.INSTANCE. The target is its current config
 * or, for some lighting reads, its temporary pad config. Each query wraps one callback in a
 * one-value Boolean flow and awaits the first value, with an AtomicBoolean so only the first
 * callback counts. Every read goes through queryWithRetry, which allows two attempts; multi-step
 * reads run in a fixed order with a 5 ms pause after each successful step. Static tables translate
 * key codes to labels per pad model, and small helpers classify stick and D-pad codes.
 */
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
import com.quavetro.platform.kr.response.MacroHandleInfoRsp
import com.quavetro.platform.listener.FenroTiaCallback
import java.util.ArrayList
import java.util.Collections
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType

/**
 * The instance holds no state of its own apart from the key sets below. Every result lands in the
 * shared objects of DevConfigUtils.INSTANCE, so two reads running at the same time write to the
 * same fields, and whichever callback assigns a field last decides its stored value.
 */
class UtilsDeviceConfigReadML35 {
    /**
     * Runs on every construction. The first construction finds the companion flag false and goes
     * on. Any later construction finds it true and stops before the fields below are set up, so
     * CommonSingletonHolder.holder is the only object that completes.
     */
    init {
        // 单例保护：只允许创建一次
        if (flag) {
            // Throws a Throwable, not an Exception. The catch (e: Exception) blocks in this class
            // and in typical callers therefore do not stop it, and a second construction surfaces
            // to whoever attempted it unless that code catches Throwable.
            throw Throwable("SingleTon is being attacked.")
        }
        // The flag is set only after the check passes and is never cleared in this class. After
        // the first construction it stays true, and getInstance() or instance are the way to reach
        // the object.
        flag = true
    }

    /**
     * Holds the sixteen stick-direction codes 225-232 and 241-248, the same codes the HD key
     * tables label with an L or R prefix. reTurnML35joystick answers by membership in this set.
     * The side codes 224 and 240 appear in LEFT_JOYSTICK_KEYS and RIGHT_JOYSTICK_KEYS but not
     * here.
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
     * Holds 224 plus 225-232. getJoystickKeyType returns 224 for any of these, and
     * queryMacroListInfoTask then writes the raw code into the step slot found by
     * macroKeyList.indexOf(224). Example: code 229 lands in that slot as 229, not as 1.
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
     * Holds 240 plus 241-248, the right-side counterpart of LEFT_JOYSTICK_KEYS. Any member makes
     * getJoystickKeyType return 240, and queryMacroListInfoTask then stores the code itself in the
     * slot at macroKeyList.indexOf(240). The two sets share no code.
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

    /**
     * Holds the eight labels that the HD key tables give to left-stick codes 225-232, though
     * listed in a different order from those codes. Because it is a Set, the listing order does
     * not affect lookups. A label produced by reTurnSZX3HDKeyStr for one of those codes is
     * contained here.
     */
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


    /**
     * Holds the eight right-stick labels, matching the strings the HD key tables give to codes
     * 241-248. As with the left set, membership is what counts and the listing order does not.
     */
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
     * Looks the code up in KEY_MAP_LATEST_Szx3s. An unknown code returns a single space, not an
     * empty string, so a miss shows as blank text; isBlank() detects it while isEmpty() does not.
     * This model has no label-to-code table, and since 97 and 103 both give M1 and 98 and 104 both
     * give M2, a label would not single out one code.
     */
    fun reTurnSzx3sKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_Szx3s.get(keyeCode) ?: " "
    }

    /**
     * Looks the code up in KEY_MAP_LATEST_SZX3HD. Example: 160 gives A, 1 gives M1, 227 gives the
     * L-prefixed label. Codes the table lacks, such as 224 or 240, give a single space.
     */
    fun reTurnSZX3HDKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_SZX3HD.get(keyeCode) ?: " "
    }

    /**
     * Inverse of reTurnSZX3HDKeyStr through LATEST_KEY_MAP_SZX3HD. An unknown label returns -1,
     * and that includes the single space returned for an unknown code, so a round trip of an
     * unknown code ends at -1. Example: ZR gives 168 and home gives 173.
     */
    fun reTurnSZX3HDKeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_SZX3HD.get(keyeStr) ?: -1
    }

    /**
     * Looks the code up in KEY_MAP_LATEST_Pro2HD. That table matches the SZX3HD one except at
     * codes 1 and 2, which read GL and GR instead of M1 and M2, so the same code can show
     * different text depending on which of these two methods is called.
     */
    fun reTurnPro2HDKeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_Pro2HD.get(keyeCode) ?: " "
    }

    /**
     * Inverse through LATEST_KEY_MAP_Pro2HD. M1 is not a key there, so it returns -1 for this
     * model while reTurnSZX3HDKeyCode returns 1 for the same label. A label must be converted with
     * the table of the model that produced it.
     */
    fun reTurnPro2HDKeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_Pro2HD.get(keyeStr) ?: -1
    }



    /**
     * Looks the code up in KEY_MAP_LATEST_ML35, which labels 164, 165, 167 and 168 LB, LT, RB and
     * RT and uses M1 to M4 for codes 1 to 4. The table has no entry for 173, so that code gives a
     * single space here although the SZX3HD and Pro2HD tables label it home.
     */
    fun reTurnML35KeyStr(keyeCode: Int): String {
        return KEY_MAP_LATEST_ML35.get(keyeCode) ?: " "
    }

    /**
     * Inverse through LATEST_KEY_MAP_ML35. Labels from the other models, such as ZL, R or home,
     * are not keys there and return -1. Example: RT gives 168 and M3 gives 3.
     */
    fun reTurnML35KeyCode(keyeStr: String): Int {
        return LATEST_KEY_MAP_ML35.get(keyeStr) ?: -1
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoSomethingSZX3HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        // Launches the read in the given scope and returns at once; the coroutine calls the
        // overload of the same name that takes the callback first and the scope last. Because the
        // coroutine is a child of lifecycleScope, cancelling that scope cancels the read with it.
        lifecycleScope.launch {
            readDeviceInfoSomethingSZX3HD(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    }
    /**
     * 读取设备信息
     */
    fun readDeviceInfoSomethingPro2HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        // Same launch pattern as the SZX3HD wrapper above: returns immediately, and the Pro2HD
        // overload with the callback-first argument order runs inside a coroutine owned by
        // lifecycleScope.
        lifecycleScope.launch {
            readDeviceInfoSomethingPro2HD(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    }


    /**
     * 读取设备信息
     */
    fun readDeviceInfoML35Something(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        // Unlike the two wrappers above, this one forwards to readML35SomethingTimeout rather than
        // to an overload of its own name. The arguments keep the callback, bean, scope order that
        // the launched readers in this class share.
        lifecycleScope.launch {
            readML35SomethingTimeout(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    }
    /**
     * 读取设备信息
     */
    fun readDeviceInfoSZX3HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        // The SZX3HD, Pro2HD and ML35 wrappers all pass this same label, so TimeTestUtils receives
        // one event name no matter which model's read is started.
        val eventType = "计时-readDeviceInfoML35"
        // begin is called on the caller's thread before launch is even invoked, so it runs before
        // the launched coroutine starts.
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            // Passes the singleton itself as an extra argument, which the Pro2HD and ML35 timed
            // wrappers below do not; the scope is still passed last.
            readDeviceInfoSZX3HDWithTimeout(onCallBackIntData, beanWriteConfigTypeTmp,this@UtilsDeviceConfigReadML35, lifecycleScope)
        }
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoPro2HD(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        val eventType = "计时-readDeviceInfoML35"
        // Uses the same event label as the SZX3HD and ML35 wrappers; begin runs before the
        // coroutine is launched.
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            // The launched coroutine runs readPro2HDTimeout in lifecycleScope; this method returns
            // without waiting for it.
            readPro2HDTimeout(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    }

    /**
     * 读取设备信息
     */
    fun readDeviceInfoML35(lifecycleScope: CoroutineScope, beanWriteConfigTypeTmp: BeanWriteConfigType, onCallBackIntData: OnCallBackIntData<BeanWriteConfigType>) {
        val eventType = "计时-readDeviceInfoML35"
        // Called before launch, with the same label as the other two timed wrappers.
        TimeTestUtils.begin(eventType)
        lifecycleScope.launch {
            // Hands off to readDeviceInfoML35Timed inside the scope; cancellation of
            // lifecycleScope reaches this read as well.
            readDeviceInfoML35Timed(onCallBackIntData, beanWriteConfigTypeTmp, lifecycleScope)
        }
    }

    /**
     * Holds the singleton flag and the per-model key tables as statics. Property initializers and
     * init blocks here run once, top to bottom, when the companion is first initialized, so each
     * map must stay declared above the init block that fills it.
     */
    companion object {
        @JvmField
        var flag: Boolean = false
        /**
         * javaClass is resolved on the companion object here, so TAG is the simple name of the
         * companion class, Companion, and every log line built with TAG starts with that text.
         */
        val TAG: String = javaClass.getSimpleName()
        /**
         * Code-to-label table for the Szx3s model, whose codes differ from the HD tables: face
         * keys start at 1, the direction keys use 13 to 16, and system keys sit at 17, 71 and 93
         * to 96. It is a public mutable HashMap, so an entry added or replaced anywhere affects
         * every lookup in the process.
         */
        @JvmField
        val KEY_MAP_LATEST_Szx3s: HashMap<Int, String> = HashMap()

        /**
         * Fills the Szx3s table once. Codes 97 and 103 both map to M1, and 98 and 104 both to M2,
         * so two device codes can display the same label; a HashMap keeps only the last value per
         * key, so the order of these puts matters only if a code were repeated.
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
         * Code-to-label table for SZX3HD: 160 to 173 for buttons, 209 to 212 for the four
         * direction codes held in KEY_DPAD, 1 to 4 for the M keys, and 225 to 232 and 241 to 248
         * for the eight left and eight right stick directions.
         */
        @JvmField
        val KEY_MAP_LATEST_SZX3HD: HashMap<Int, String> = HashMap()

        /**
         * Each put in this block has a mirror entry in LATEST_KEY_MAP_SZX3HD. Adding or renaming a
         * key means editing both blocks; otherwise reTurnSZX3HDKeyStr and reTurnSZX3HDKeyCode stop
         * being inverses of each other.
         */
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

            // Codes 1 to 4 reuse small numbers that the Szx3s table assigns to A, B, X and Y, so a
            // code only has meaning together with the table of its model.
            KEY_MAP_LATEST_SZX3HD.put(1, "M1")
            KEY_MAP_LATEST_SZX3HD.put(2, "M2")
            KEY_MAP_LATEST_SZX3HD.put(3, "M")
            KEY_MAP_LATEST_SZX3HD.put(4, "M4")

            // Left-stick directions use 225 to 232, the codes in ALL_JOYSTICK_KEYS; 224 itself has
            // no label here, so reTurnSZX3HDKeyStr(224) returns a single space.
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
         * Label-to-code inverse of KEY_MAP_LATEST_SZX3HD with the same 38 pairs. Every label in
         * the forward table is distinct, so each one maps back to the single code that carries it.
         */
        @JvmField
        val LATEST_KEY_MAP_SZX3HD: HashMap<String, Int> = HashMap()

        /**
         * Independent of the forward table's init block; neither block reads the other, and the
         * two only agree because their entries were written to match.
         */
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

        /**
         * Same layout as the SZX3HD table, with buttons at 160 to 173 and the same direction and
         * stick codes; only codes 1 and 2 carry different labels.
         */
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

            // Only this model labels codes 1 and 2 GL and GR, so its reverse table has no M1 or M2
            // key and returns -1 for them.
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
         * Label-to-code inverse of KEY_MAP_LATEST_Pro2HD with 38 pairs; a change in the forward
         * table needs the same change here.
         */
        @JvmField
        val LATEST_KEY_MAP_Pro2HD: HashMap<String, Int> = HashMap()

        /**
         * Filled once during companion initialization, after the forward Pro2HD table; the two
         * blocks share no data.
         */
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

            // GL and GR map back to 1 and 2, the same codes that mean M1 and M2 on SZX3HD, which
            // is why a code read from one model cannot be relabelled with another model's table.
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

        /**
         * ML35 table: 17 button entries from 160 to 172 plus the four direction codes, shoulder
         * labels LB, LT, RB and RT, and M1 to M4 on 1 to 4; there is no entry for 173.
         */
        init {
            // 初始化映射表
            KEY_MAP_LATEST_ML35.put(160, "A")
            KEY_MAP_LATEST_ML35.put(161, "B")
            KEY_MAP_LATEST_ML35.put(162, "X")
            KEY_MAP_LATEST_ML35.put(163, "Y")
            // 164, 165, 167 and 168 are the same codes that the HD tables call L, ZL, R and ZR;
            // the stored code is the same across these models, only the text shown for it differs.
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
            // Code 3 reads M3 here, where the SZX3HD and Pro2HD tables call it M.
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
         * Label-to-code inverse of KEY_MAP_LATEST_ML35 with 37 pairs, one fewer than the HD tables
         * because home is absent; it must change together with the forward table.
         */
        @JvmField
        val LATEST_KEY_MAP_ML35: HashMap<String, Int> = HashMap()

        /**
         * Fills the ML35 reverse table once; looking up home or any other label absent here makes
         * reTurnML35KeyCode return -1.
         */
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
            // Reading CommonSingletonHolder.holder initializes that object on first use, which
            // runs the constructor exactly once; JVM class initialization is serialized, so
            // concurrent first calls still obtain the same instance.
            return CommonSingletonHolder.holder
        }

        // Kotlin callers read the same instance as a property; its JVM getter gets another name
        // so that it does not clash with getInstance().
        val instance: UtilsDeviceConfigReadML35
            /**
             * Reads the same holder as getInstance(), so Kotlin and Java callers get the identical
             * object.
             */
            @JvmName("instanceProperty") get() = CommonSingletonHolder.holder
    }

    /**
     * Runs task up to twice and returns true as soon as a run returns true. Trace: failure then
     * success logs the query, the retry line, the query again, and returns true; two failures log
     * the retry line and then the final-failure line and return false. There is no pause between
     * attempts, and an exception thrown by task is not caught here, so it ends the loop and
     * reaches the caller.
     */
    suspend fun queryWithRetry(task: suspend () -> Boolean, queryType: String): Boolean {
        // Counts total attempts, not extra retries: 2 means one first try plus one retry. Raising
        // it would print the final-failure line on every attempt after the first, because the when
        // below only treats attempt 0 specially.
        val maxRetries = 2
        for (attempt in 0 until maxRetries) {
            KLog2.i(TAG + queryType + " --------->> 查询中")
            val success = task()
            // Returns on the first success, so a task that succeeds at attempt 0 never reaches the
            // retry log.
            if (success) return true

            when(attempt){
                0 ->KLog2.i(TAG + queryType +" 查询失败，重试一次!!!-第一次。")
                else ->KLog2.i(TAG + queryType +" 查询最终失败!!!-第二次。")
            }
        }
        // Reached only after every attempt returned false.
        return false
    }

    /**
     * Builds the log prefix used by every query: TAG, the query type, the sub-command name and the
     * callback's result code. Code 0 selects the success wording and any other code the error
     * wording; retStr defaults to empty. Example: queryType read, code 3 and querySleepTime give
     * the error form ending in code: 3.
     */
    fun getResuleStr(queryType: String, resultCode: Int, retStr: String = ""): String {
        if (resultCode == 0) {
            return "$TAG--$queryType 查询成功-$retStr-> code: $resultCode -> "
        }else{
            return "$TAG--$queryType 查询出错-$retStr-> code: $resultCode -> "
        }
    }

    suspend fun queryMultiMappingByKey(queryType: String): Boolean {
        // Two-attempt wrapper over queryMultiMappingByKeyTask; queryType serves as both the task's
        // tag and the label in the retry log lines.
        return queryWithRetry(task = {
            queryMultiMappingByKeyTask(queryType)
        }, queryType)
    }


    suspend fun queryMacroListInfo(queryType: String): Boolean {
        // Two-attempt wrapper over queryMacroListInfoTask. Each attempt sends queryMacroInfo again
        // and rebuilds the four macro slots from scratch, so a second attempt does not build on
        // the first.
        return queryWithRetry(task = {
            queryMacroListInfoTask(queryType)
        }, queryType)
    }

    suspend fun queryMacroListInfoSZX3HD(queryType: String): Boolean {
        // Two-attempt wrapper over queryMacroListInfoSZX3HDTask, with queryType passed as both tag
        // and log label.
        return queryWithRetry(task = {
            queryMacroListInfoSZX3HDTask(queryType)
        }, queryType)
    }

    /**
     * sleep操作
     */
    suspend fun sleepTime() {
        // Suspends for 5 ms rather than blocking the thread. The multi-step reads call it after
        // each successful step, including the last one before returning true, so each command to
        // the pad is followed by this pause.
        delay(5)
    }

    suspend fun queryMacroHandleInfoSZX3HD(queryType: String): Boolean {
        // Retries queryMacroHandleInfoSZX3HDTask once on failure. Fields already copied by a
        // failed first attempt stay in the config; they are overwritten only if the second attempt
        // gets as far.
        return queryWithRetry(task = {
            queryMacroHandleInfoSZX3HDTask(queryType)
        }, queryType)
    }


    suspend fun queryMacroHandleInfoPro2HD(queryType: String): Boolean {
        // Retries queryMacroHandleInfoPro2HDTask once on failure; as with the other wrappers,
        // partial copies from a failed attempt are not rolled back.
        return queryWithRetry(task = {
            queryMacroHandleInfoPro2HDTask(queryType)
        }, queryType)
    }

    suspend fun queryMacroHandleInfo(queryType: String): Boolean {
        // Retries queryMacroHandleInfoTask once on failure. An attempt that emits false because of
        // the keyList checks is re-sent in full, and the same keyList will usually fail the same
        // way.
        return queryWithRetry(task = {
            queryMacroHandleInfoTask(queryType)
        }, queryType)
    }

    suspend fun queryMotionInfo(queryType: String, lifecycleScope: CoroutineScope): Boolean {
        // Reads three motion settings in fixed order: mapping type, XY axis ratio, then outer dead
        // zone, each through its own awaited one-shot flow, storing them on macroKinect of the
        // current config. A failed step ends the attempt, and queryWithRetry then repeats all
        // three from the first, so steps that already succeeded are sent again. No try surrounds
        // this task, so an exception outside the callbacks goes through queryWithRetry to the
        // caller.
        return queryWithRetry(task = {
            /** 查询设备体感模式 **/
            val queryMotionMappingType = CallbackFlows.singleBooleanFlow(callback = {
                // 只处理第一次回调，重复回调只记录日志
                val callbackHandled = AtomicBoolean(false)
                FenroTiaController.getInstance()
                    .queryMotionMappingType { resultCode, responseInfo ->
                        if (callbackHandled.compareAndSet(false, true)) {
                            // Catches exceptions from logging or storing so that they become a
                            // false result for this step instead of escaping from the callback.
                            try {
                                KLog2.i(
                                    getResuleStr(queryType, resultCode, "queryMotionMappingType") +
                                            MyGsonUtils.getInstance().toJson(responseInfo)
                                )
                                // Result code 0 counts as success even when responseInfo is null;
                                // in that case motionMode keeps its previous value.
                                if (resultCode == 0) {
                                    if (responseInfo != null) {
                                        // Writes through getCurConfig().macroKinect without
                                        // creating it, so the current config must already hold a
                                        // macroKinect object; if it does not, the catch below
                                        // reports false.
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMode = responseInfo.getType()
                                    }
                                    // Emitting true lets the awaiting first() return, and the
                                    // sequence moves on to the XY ratio step after the pause.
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
            if (!queryMotionMappingType) return@queryWithRetry false
            sleepTime()

            /** 查询设备体感XY轴比例 **/
            val queryMotionXYAxisRatio = CallbackFlows.singleBooleanFlow(callback = {
                val callbackHandled = AtomicBoolean(false)
                FenroTiaController.getInstance()
                    .queryMotionXYAxisRatio { resultCode, responseInfo ->
                        if (callbackHandled.compareAndSet(false, true)) {
                            // Same guard as the first step: exceptions while handling the answer
                            // become false for this step.
                            try {
                                KLog2.i(
                                    getResuleStr(queryType, resultCode, "queryMotionXYAxisRatio") +
                                            MyGsonUtils.getInstance().toJson(responseInfo)
                                )
                                if (resultCode == 0) {
                                    if (responseInfo != null) {
                                        // getParam() is stored as xyAxisRatio exactly as the pad
                                        // returns it; no conversion or range limit is applied
                                        // here.
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.xyAxisRatio = responseInfo.getParam()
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
                                        // The outer dead zone goes to
                                        // macroKinect.rockerEdgeDeadZone, a field of the motion
                                        // block, not of the rocker block that the macro handle
                                        // reads fill.
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerEdgeDeadZone = responseInfo.getParam()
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
        // Single-step read of the trigger test vibration switch into
        // sixAxisAndVibration.testVibrationWithLTRT. The outer try turns an exception thrown while
        // building or awaiting the flow into a failed attempt, so queryWithRetry still gets its
        // second try instead of seeing the exception.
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
                                    // Only code 0 counts as success; a null responseInfo with code
                                    // 0 leaves the stored switch unchanged and still returns true.
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            // Normalizes the switch to 0 or 1: a param of 1 stores
                                            // 1, and any other value, for example 2 or -1, stores
                                            // 0.
                                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.testVibrationWithLTRT = if(responseInfo.getParam() == 1) 1 else 0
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
                // Stops the attempt on a false answer; queryWithRetry decides whether to send it
                // again.
                if (!queryTriggerTestVibration) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                // Logs with the exception attached and reports a failed attempt.
                KLog2.e("$queryType 查询-扳机测试握把振动开关异常", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryOther(queryType: String, lifecycleScope: CoroutineScope): Boolean {
        // Two steps in order: the report rate into pollingRate.wiredRate, then the sleep time into
        // sixAxisAndVibration.autoShutdownTime. If the rate step fails, the sleep time is not
        // requested in that attempt, and the retry asks for both again.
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
                                            // Only the wired rate field is written by this read;
                                            // pollingRate must already exist on the current
                                            // config, since it is dereferenced without a check.
                                            DevConfigUtils.INSTANCE.getCurConfig().pollingRate.wiredRate = responseInfo.getRate()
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
                // A failed rate step ends the attempt before the sleep time is requested.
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
                                            // The sleep time is stored as returned, with no unit
                                            // conversion in this method.
                                            DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.autoShutdownTime = responseInfo.getSleepTime()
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
                // Reached only after the rate step succeeded; a failure here still leaves the
                // wired rate written by the first step in place.
                if (!querySleepTime) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                // Any exception outside the callbacks ends up here and counts as a failed attempt.
                KLog2.e("$queryType 查询-休眠时间", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryLightSZX3HD(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        // Three lighting reads in order: position groups, supported effects, then the current
        // effect. Only the third writes configuration, but the first two must return code 0 for it
        // to be sent. type.isWriteAll() picks the target: true writes the current config, false
        // writes tmpPadConfig when it exists.
        return queryWithRetry(task = {
            try {
                // Starts at 1 and is replaced by the pad's light position count when the first
                // step returns a non-null answer.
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
                                    // Code 0 lets the sequence continue whether or not
                                    // responseInfo was present.
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            // getLightPositionNum() is copied into lightNum; the
                                            // support flag and group list are fetched into locals
                                            // and not written to the config.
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
                // A failed group query stops this attempt before the effect queries are sent.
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
                                    // Only the result code decides this step; the supported color
                                    // count, mode count and mode list are read into locals and not
                                    // stored.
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
                // Reached only if the effect list query returned code 0.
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
                                    // As in the earlier steps, a non-zero code returns false
                                    // without touching the config.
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

                                                // A brightness of 0 is replaced by 50; any other
                                                // value, including negatives, is kept. Example: 0
                                                // becomes 50, 80 stays 80.
                                                brightness = if (brightness == 0) 50 else lightList[0].getBrightness()
                                                // Speed follows the same rule: 0 becomes 50 and
                                                // every other value is kept.
                                                speed = if (speed == 0) 50 else lightList[0].getSpeed()
                                                // Defaults to 2 and changes only when openGate is 1;
                                                // then bigMode 1 gives 1, 2 gives 3, 3 gives 4 and
                                                // any other value gives 0. Example: openGate 0 keeps
                                                // 2; openGate 1 with bigMode 2 gives 3.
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
                                                // Nothing is written unless the device function set
                                                // reports RGB lighting, yet the step still reports
                                                // success further down.
                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {

                                                    if(type.isWriteAll()){
                                                        // A missing lampLights list is created with four
                                                        // default entries, and only entry 0 is filled from
                                                        // the answer. An existing list is reused as is, so
                                                        // it must hold at least one entry; an empty one
                                                        // makes the index 0 write throw, and the catch
                                                        // reports false.
                                                        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = brightness

                                                        // breathSwitch is 1 only when openGateInt is 1, that
                                                        // is openGate 1 with bigMode 1; the mapped values 0,
                                                        // 2, 3 and 4 all store 0.
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = speed
                                                        // lightMode keeps the full mapped value from 0 to 4,
                                                        // while breathSwitch above only records whether it
                                                        // is 1.
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        // Only the first color entry is used; an empty
                                                        // colorList leaves the stored R, G and B unchanged.
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }

                                                    }else{
                                                        // When isWriteAll() is false the target is
                                                        // tmpPadConfig; if that is null the answer is
                                                        // dropped and the step still returns true.
                                                        if(DevConfigUtils.INSTANCE.tmpPadConfig!= null){
                                                            // Same initialization rule as for the current
                                                            // config: a null list becomes four default entries
                                                            // and only index 0 is written.
                                                            if (DevConfigUtils.INSTANCE.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            } else {
                                                // An empty light list writes nothing and is only
                                                // logged; the code below still reports the step as
                                                // successful.
                                                KLog2.i("$TAG$queryType-$resultCode- responseInfo-解析出现问题！")
                                            }

                                        }
                                        // Success depends only on the result code, not on whether
                                        // anything was written.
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
                // A failed current-effect read ends the attempt; the two earlier queries are sent
                // again on the retry.
                if (!queryCurrentLightingEffect) return@queryWithRetry false

                    sleepTime()


                // The attempt succeeds only after all three steps returned true and the final
                // pause has passed.
                return@queryWithRetry true
            } catch (e: Exception) {
                // Catches exceptions raised outside the callbacks and turns them into a failed
                // attempt.
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryAisleLightSZX3HD(queryType: String, type: BeanWriteConfigType): Boolean {
        // Reads the channel light brightness, clamps it into 0 to 50 and stores it on aisleLight
        // of the current config or of tmpPadConfig, depending on type.isWriteAll().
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
                                    // A non-zero code returns false without touching either
                                    // config.
                                    if (resultCode == 0) {
                                        if(responseInfo!= null) {
                                            // Clamps into 0 to 50: 73 becomes 50, -4 becomes 0, 30
                                            // stays 30.
                                            var aisleLight: Int =  if(responseInfo.getBrightness() > 50) 50 else if (responseInfo.getBrightness() >= 0) responseInfo.getBrightness() else 0
                                            // isWriteAll() chooses the target here just as in the
                                            // lighting reads above.
                                            if(type.isWriteAll()){
                                                DevConfigUtils.INSTANCE.getCurConfig().aisleLight.brightness = aisleLight
                                            }else{
                                                // With a null tmpPadConfig the value is dropped and
                                                // the step still returns true; aisleLight is
                                                // dereferenced without a check in both targets.
                                                if(DevConfigUtils.INSTANCE.tmpPadConfig!=null){
                                                    DevConfigUtils.INSTANCE.tmpPadConfig.aisleLight.brightness = aisleLight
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
                // Ends the attempt on a false answer; the retry sends the brightness query again.
                if (!queryAisleLightBrightness) return@queryWithRetry false
                sleepTime()
                return@queryWithRetry true
            } catch (e: Exception) {
                // Exceptions outside the callback count as a failed attempt.
                KLog2.e("$queryType 查询-通道灯开关", e)
                return@queryWithRetry false
            }
        }, queryType)
    }


    suspend fun queryLightPro2HD(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        // Four steps: position groups, supported effects, current effect, then the charging dock
        // switch. The current effect may describe two lights: entry 0 goes to lampLights and entry
        // 1 to lightChargingDock. The dock switch step runs last because it writes autoOnOff into
        // the lightChargingDock entry that the previous step may have just created.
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
                                            // The light position count is copied into the local
                                            // lightNum; the support flag and group list are read
                                            // into locals only.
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
                // A failed group query stops this attempt before the effect and dock queries are
                // sent.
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
                                    // Only the result code decides this step; the color count,
                                    // mode count and mode list read below are not stored.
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
                // Reached only after the effect list query returned code 0.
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
                                    // A non-zero code stops the sequence; neither lampLights nor
                                    // lightChargingDock is touched.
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

                                                // Replaces a brightness of 0 with 50 and a speed of
                                                // 0 with 50 on the next line; every other value is
                                                // kept.
                                                brightness = if (brightness == 0) 50 else lightList[0].getBrightness()
                                                speed = if (speed == 0) 50 else lightList[0].getSpeed()
                                                // Entry 0 mapping for this model: openGate 1 with
                                                // bigMode 1 gives 1, openGate 1 with any other
                                                // bigMode gives 0, and any other openGate gives 2.
                                                // Unlike the SZX3HD read, bigMode 2 and 3 give 0
                                                // here, not 3 and 4.
                                                var openGateInt = when(openGate){
                                                    1->{
                                                        when(lightList[0].getBigMode()){
                                                            1->1
                                                            else ->0
                                                        }
                                                    }
                                                    else ->2
                                                }

                                                // Nothing is written for entry 0 unless the device
                                                // reports RGB lighting.
                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {
                                                    if(type.isWriteAll()){
                                                        // A null lampLights list becomes four default
                                                        // entries; only index 0 is filled, and an existing
                                                        // empty list makes the write throw and the catch
                                                        // report false.
                                                        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = brightness

                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = speed
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        // Only the first color of entry 0 is copied; an
                                                        // empty colorList keeps the previous R, G and B.
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }
                                                    }else{
                                                        // Skips the write when tmpPadConfig is null; the
                                                        // step still reports success.
                                                        if(DevConfigUtils.INSTANCE.tmpPadConfig!= null){
                                                            if (DevConfigUtils.INSTANCE.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                            // Entry 1 is handled separately from entry 0: a
                                            // one-entry list skips it, and any entries after index
                                            // 1 are ignored.
                                            if(lightList.size > 1){
                                                var openGate = lightList[1].getOpenGate()
                                                var brightness = lightList[1].getBrightness()
                                                val colorNum = lightList[1].getColorNum()
                                                val smallMode = lightList[1].getSmallMode()
                                                var speed = lightList[1].getSpeed()
                                                val colorList = lightList[1].getColorList()

                                                // Brightness and speed of entry 1 get the same 0 to
                                                // 50 replacement as entry 0.
                                                brightness = if (brightness == 0) 50 else lightList[1].getBrightness()
                                                speed = if (speed == 0) 50 else lightList[1].getSpeed()
                                                // Entry 1 keeps the wider mapping: with openGate 1,
                                                // bigMode 1, 2 and 3 give 1, 3 and 4 and anything
                                                // else gives 0; any other openGate gives 2. Example:
                                                // openGate 1 with bigMode 3 gives 4, so breathSwitch
                                                // is 0 and lightMode 4.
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
                                                        // A null lightChargingDock is created with a single
                                                        // default entry, unlike the four for lampLights;
                                                        // only index 0 is written.
                                                        if (DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock == null) {
                                                            DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock = arrayListOf()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].brightness = brightness

                                                        DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].breathSpeed = speed
                                                        DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].lightMode = openGateInt
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].B = colorList[0].getColorB()
                                                        }
                                                    }else{
                                                        // The dock data goes to tmpPadConfig only when it
                                                        // exists; otherwise it is dropped without failing
                                                        // the step.
                                                        if(DevConfigUtils.INSTANCE.tmpPadConfig!= null){
                                                            if (DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock == null) {
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock = arrayListOf()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].brightness = brightness

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].breathSpeed = speed
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        // Success follows the result code, whether zero, one or
                                        // two entries were written.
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
                // A failed current-effect read ends the attempt before the dock switch is
                // requested.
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
                                    // Only code 0 counts; the dock switch value is then applied
                                    // only if a dock entry exists.
                                    if (resultCode == 0) {
                                        if(responseInfo!= null){
                                            if(type.isWriteAll()){
                                                // Writes only when the dock list already has an
                                                // entry, which the current-effect step creates when
                                                // the device reports RGB lighting and the answer
                                                // holds a second light; otherwise the switch value
                                                // is read and dropped.
                                                if(!DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock.isNullOrEmpty()){
                                                    // A param of 1 stores 1 and any other value stores
                                                    // 0.
                                                    DevConfigUtils.INSTANCE.getCurConfig().lightChargingDock[0].autoOnOff = if(responseInfo.getParam()==1) 1 else 0
                                                }
                                            }else{
                                                if(!DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock.isNullOrEmpty()){
                                                    DevConfigUtils.INSTANCE.tmpPadConfig.lightChargingDock[0].autoOnOff = if(responseInfo.getParam()==1) 1 else 0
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
                                KLog2.e("查询灯光数据-queryLightingPositionEffect---------------重复回调多次数据！")
                            }
                        }
                }).first() // 等待查询完成
                // The attempt succeeds only once all four steps returned true.
                if (!queryChargingDock) return@queryWithRetry false
                sleepTime()


                return@queryWithRetry true
            } catch (e: Exception) {
                // Exceptions outside the callbacks count as a failed attempt.
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryLight(queryType: String, lifecycleScope: CoroutineScope, type: BeanWriteConfigType): Boolean {
        // Same first two steps as the other light reads, then the current effect, of which only
        // entry 0 is written to lampLights; no aisle or dock steps follow in this method.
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
                                            // Copies the light position count into the local
                                            // lightNum; nothing else from this answer goes into
                                            // the config.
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
                // A failed group query ends this attempt.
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
                                    // Success of this step depends only on the result code; the
                                    // effect details are read into locals.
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
                // Reached only after the effect list query returned code 0.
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
                                            // Writes when the list has at least one entry, and it
                                            // reads only entry 0.
                                            if (lightList.size > 0) {
                                                var openGate = lightList[0].getOpenGate()
                                                var brightness = lightList[0].getBrightness()
                                                val colorNum = lightList[0].getColorNum()
                                                val smallMode = lightList[0].getSmallMode()
                                                var speed = lightList[0].getSpeed()
                                                val colorList = lightList[0].getColorList()


                                                // A brightness of 0 becomes 50 and a speed of 0
                                                // becomes 50 on the next line; other values pass
                                                // unchanged.
                                                brightness=if (brightness == 0) 50 else lightList[0].getBrightness()
                                                speed=if (speed == 0) 50 else lightList[0].getSpeed()

                                                // Same mapping as entry 0 in the Pro2HD read:
                                                // openGate 1 with bigMode 1 gives 1, openGate 1 with
                                                // another bigMode gives 0, and any other openGate
                                                // gives 2.
                                                var openGateInt = when(openGate){
                                                    1->{
                                                        when(lightList[0].getBigMode()){
                                                            1->1
                                                            else ->0
                                                        }
                                                    }
                                                    else ->2
                                                }

                                                // Writes nothing unless the device reports RGB
                                                // lighting; the step still succeeds on code 0.
                                                if (DeviceManagement.getDevFunc().hasRGBLighting()) {

                                                    if(type.isWriteAll()){
                                                        // A null lampLights list becomes four default
                                                        // entries; only index 0 is written, and an existing
                                                        // empty list makes the write throw and the catch
                                                        // report false.
                                                        if (DevConfigUtils.INSTANCE.getCurConfig().lampLights == null) {
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights = arrayListOf()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights.add(DevConfig.LampLights())
                                                        }
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].brightness = brightness

                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].breathSpeed = speed
                                                        DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].lightMode = openGateInt
                                                        if(colorList.size > 0){
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].R = colorList[0].getColorR()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].G = colorList[0].getColorG()
                                                            DevConfigUtils.INSTANCE.getCurConfig().lampLights[0].B = colorList[0].getColorB()
                                                        }

                                                    }else{
                                                        // When isWriteAll() is false and tmpPadConfig is
                                                        // null, the answer is dropped without failing the
                                                        // step.
                                                        if(DevConfigUtils.INSTANCE.tmpPadConfig!= null){
                                                            if (DevConfigUtils.INSTANCE.tmpPadConfig.lampLights == null) {
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights = arrayListOf()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights.add(DevConfig.LampLights())
                                                            }
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].brightness = brightness

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSwitch = if (openGateInt == 1) 1 else 0

                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].breathSpeed = speed
                                                            DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].lightMode = openGateInt

                                                            if(colorList.size > 0){
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].R = colorList[0].getColorR()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].G = colorList[0].getColorG()
                                                                DevConfigUtils.INSTANCE.tmpPadConfig.lampLights[0].B = colorList[0].getColorB()
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        // The step is reported as successful on code 0, whether or
                                        // not anything was written.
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
                // A failed current-effect read ends the attempt; the retry sends all three queries
                // again.
                if (!queryCurrentLightingEffect) return@queryWithRetry false

                sleepTime()


                return@queryWithRetry true
            } catch (e: Exception) {
                // Exceptions outside the callbacks count as a failed attempt.
                KLog2.e("$queryType 查询灯光", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun queryJoystickContraryDeadZone(queryType: String): Boolean {
        // Stores the pad's left and right minimum values as leftDeadzoneCompensation and
        // rightDeadzoneCompensation. The macro handle reads write the same two fields from
        // leftDeadCompensate and rightDeadCompensate, so whichever read finishes last decides the
        // stored values.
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
                                    // Code 0 with a null answer returns true and leaves both
                                    // fields unchanged.
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            // Only the minimum values are taken from the answer;
                                            // rocker must already exist on the current config.
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation = responseInfo.getLeftMin()

                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation = responseInfo.getRightMin()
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
                // A false answer ends the attempt; queryWithRetry may send it again.
                if (!deadzoneMinMax) return@queryWithRetry false
                sleepTime()

                return@queryWithRetry true
            } catch (e: Exception) {
                // Exceptions outside the callback count as a failed attempt.
                KLog2.e("$queryType 查询-查询摇杆反死区", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    suspend fun querySomatosensoryAxialExchange(queryType: String): Boolean {
        // Reads the motion axis exchange setting and stores getParam() unchanged as
        // macroKinect.axisSwap. Unlike the macro handle reads, this method does not create
        // macroKinect when it is null, so the current config must already have one; otherwise the
        // callback's catch reports false.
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
                                    // Code 0 is success even with a null answer, which leaves
                                    // axisSwap unchanged.
                                    if (resultCode == 0) {
                                        if(responseInfo != null){
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.axisSwap = responseInfo.getParam()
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
                // Ends the attempt on a false answer, before the pause.
                if (!querySomatosensoryAxialExchange) return@queryWithRetry false
                sleepTime()

                return@queryWithRetry true
            } catch (e: Exception) {
                // Exceptions outside the callback count as a failed attempt.
                KLog2.e("$queryType 查询-查询设备的体感轴向交换", e)
                return@queryWithRetry false
            }
        }, queryType)
    }

    fun reTurnML35joystick(keyeCode: Int): Boolean {
        // True for the sixteen codes in ALL_JOYSTICK_KEYS. Example: 226 and 248 give true, while
        // 209 and 224 give false.
        return ALL_JOYSTICK_KEYS.contains(keyeCode)
    }

    fun getJoystickKeyType(keyeCode: Int): Int {
        // Classifies a code as left stick (224), right stick (240) or neither (0). The two sets do
        // not overlap, so the order of the checks does not change any result. Examples: 224 and
        // 230 give 224, 245 gives 240, 160 gives 0.
        return when{
            LEFT_JOYSTICK_KEYS.contains(keyeCode)->224

            RIGHT_JOYSTICK_KEYS.contains(keyeCode)->240
            else ->0
        }
    }

    //查询方向键值
    fun reTurnML35DPAD(keyeCode: Int): Boolean {
        // True only for the four direction codes 209 to 212; any other code, including stick
        // codes, gives false.
        return KEY_DPAD.contains(keyeCode)
    }

    /**
     * 判断两个方向键是否相同或互为反方向。
     * @param value1 方向键值1
     * @param value2 方向键值2
     */
    fun reTurnML35DpadOpposite(value1: Int, value2: Int): Boolean {
        // Both values must be direction codes; then the result is true for the same code or its
        // OPPOSITE partner. Example: 209 and 210 give true, 211 and 211 give true, 209 and 211
        // give false, and 209 and 5 give false at this first check.
        if (KEY_DPAD.contains(value1) && KEY_DPAD.contains(value2)) {
            return value1 == value2 || OPPOSITE[value1] == value2
        }
        return false
    }

    // 独立读取设备配置文件的工具类
    // 查询宏句柄配置相关数据（摇杆、扳机、震动、体感跟手、连发等），写入当前设备配置
    // 返回值：回调结果为0时返回true，否则返回false
    suspend fun queryMacroHandleInfoTask(tagStr: String) = CallbackFlows.singleBooleanFlow {
        // Lets only the first complete() call emit; any later call only logs, so the awaited
        // first() receives exactly one value from this read.
        val isResumed = AtomicBoolean(false)
        // This outer try only covers sending the request; an exception thrown by
        // queryMacroHandleInfo itself becomes false. Exceptions inside complete() are handled by
        // the inner try.
        try {
            FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp> {
                // Copies data into curConfig before the result code is checked, so a non-null
                // answer with a non-zero code still changes the config even though the task
                // reports false.
                override fun complete(result: Int, rsp: MacroHandleInfoRsp?) {
                    if (isResumed.compareAndSet(false, true)) {
                        try {
                            KLog2.i(getResuleStr(tagStr, result, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(rsp))
                            // Each section below runs only when its part of the answer is
                            // non-null, so a missing section keeps the values already in
                            // curConfig.
                            rsp?.let { rspData ->
                                //-------------------------连发数据--------------------------
                                rspData.torrents?.let { torrentsList ->
                                    torrentsList.firstOrNull()?.let { t ->
                                        //设置连发的速度
                                        DevConfigUtils.INSTANCE.curConfig.turbo.turboSpeed = t.speed
                                        // The turbo section runs only when torrents has at least
                                        // one entry; turboSpeed is one value taken from the first
                                        // torrent, unlike the model variants below that store a
                                        // speed per key.
                                        val keyList = DevConfigUtils.INSTANCE.curConfig.turbo.keyList
                                        // A null keyList emits false and returns from complete().
                                        // isResumed is already true, so a later callback cannot
                                        // emit again, and the turboSpeed set just above stays
                                        // changed.
                                        if (keyList == null) {//保护
                                            KLog2.i("${TAG}${tagStr}keyList数据不对")
                                            it.invoke(false)
                                            return
                                        }
                                        // Rebuilds both state lists as zeros, one slot per keyList
                                        // entry, so any key that no torrent matches ends up off.
                                        DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList =
                                            ArrayList(Collections.nCopies(keyList.size, 0))
                                        DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList =
                                            ArrayList(Collections.nCopies(keyList.size, 0))

                                        // Requires at least as many torrents as keyList entries.
                                        // With fewer, the reset lists stay all zero, false is
                                        // emitted, and the rocker, vibration, motion and trigger
                                        // sections are skipped for this callback.
                                        if (torrentsList.size < keyList.size){//保护
                                            KLog2.i("${TAG}${tagStr}实际的连发的数据和keyList数据不对称")
                                            it.invoke(false)
                                            return
                                        }
                                        // 遍历torrentsList，根据torrent.code和keyList的key给对应设备位置赋值0或1
                                        torrentsList.forEach { torrent ->
                                            for ((index, key) in keyList.withIndex()) {
                                                // Each torrent sets only the first keyList slot
                                                // whose key equals its code, and the break ends the
                                                // inner loop only. Example: keyList 160, 161, 162
                                                // with torrents code 161 mode 1, code 160 mode 0 and
                                                // code 999 mode 0 gives turbo 1, 0, 0 and auto 0, 1,
                                                // 0; 999 matches nothing.
                                                if (key != null && torrent.code == key) {  // key为null则跳过
                                                    // 判断模式：mode: 0 表示连发，1 表示自动连发，其他表示两个都不开启
                                                    when (torrent.mode) {
                                                        0 -> {
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[index] = 1
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[index] = 0
                                                        }
                                                        1 -> {
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[index] = 0
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[index] = 1
                                                        }
                                                        else -> {
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.turboStateList[index] = 0
                                                            DevConfigUtils.INSTANCE.curConfig.turbo.autoStateList[index] = 0
                                                        }
                                                    }
                                                    break  // 继续处理下一个torrent
                                                }
                                            }
                                        }
                                        //打印一下
                                        KLog2.i("${TAG}${tagStr}连发的数据-查询到的torrents：${torrentsList.toJsonStr()}")
                                        KLog2.i("${TAG}${tagStr}连发的数据-设置进去的turbo：${DevConfigUtils.INSTANCE.curConfig.turbo?.toJsonStr()}")
                                    }
                                }
                                // -----------------------摇杆-------------------------
                                rspData.macroRocker?.let { rocker ->
                                    //死区
                                    DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerMidpointDeadZone = rocker.startLeft
                                    DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerEdgeDeadZone =
                                        rocker.terminationLeft
                                    DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerMidpointDeadZone =
                                        rocker.startRight
                                    DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerEdgeDeadZone =
                                        rocker.terminationRight

                                    //xy
                                    DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerXReverse = if (rocker.isX_isExchangeLeft) 1 else 0
                                    DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerYReverse = if (rocker.isY_isExchangeLeft) 1 else 0
                                    DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerXReverse = if (rocker.isX_isExchangeRight) 1 else 0
                                    DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerYReverse = if (rocker.isY_isExchangeRight) 1 else 0
                                    //MacroPoint
                                    rocker.leftPointList?.let { mpList ->
                                        mpList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                // Only the first three curve points are stored, as
                                                // X1/Y1 to X3/Y3 converted to Float; extra points
                                                // are ignored, and a shorter list leaves the
                                                // higher-numbered fields unchanged.
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerX1 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerY1 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerX2 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerY2 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerX3 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerY3 = macroPoint.y_axis.toFloat()
                                            }
                                        }
                                    }
                                    rocker.rightPointList?.let { mpList ->
                                        mpList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                // The right stick follows the same three-point rule
                                                // as the left, and a null list leaves all six fields
                                                // as they were.
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerX1 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerY1 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerX2 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerY2 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerX3 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerY3 = macroPoint.y_axis.toFloat()
                                            }
                                        }
                                    }

                                    //曲线触发键
                                    rocker.leftKeyCode?.let {
                                        // These nullable fields only overwrite when present, so a
                                        // missing curve key, trajectory or compensation value
                                        // keeps what the config already holds.
                                        DevConfigUtils.INSTANCE.curConfig.rocker.leftCurveTriggerKey =
                                            it
                                    }
                                    rocker.rightKeyCode?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.rightCurveTriggerKey =
                                            it
                                    }

                                    //自定义曲线
                                    rocker.leftOutputTrajectory?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.leftRockerTrack =
                                            it
                                    }
                                    rocker.rightOutputTrajectory?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.rightRockerTrack =
                                            it
                                    }

                                    //归位补偿
                                    rocker.leftDeadBackCompensate?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.leftJoystickReturnCompensation =
                                            it
                                    }
                                    rocker.rightDeadBackCompensate?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.rightJoystickReturnCompensation =
                                            it
                                    }

                                    //中心死区补偿
                                    rocker.leftDeadCompensate?.let {
                                        // The same two compensation fields are written by
                                        // queryJoystickContraryDeadZone, so the read that finishes
                                        // later wins.
                                        DevConfigUtils.INSTANCE.curConfig.rocker.leftDeadzoneCompensation =
                                            it
                                    }
                                    rocker.rightDeadCompensate?.let {
                                        DevConfigUtils.INSTANCE.curConfig.rocker.rightDeadzoneCompensation =
                                            it
                                    }
                                }
                                // -----------------------震动-------------------------
                                rspData.macroVibrate?.let { vibrate ->
                                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor1 =
                                        vibrate.vibrationLeft
                                    // The two vibration values map to motor1 and motor2 as
                                    // returned, with no scaling.
                                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor2 =
                                        vibrate.vibrationRight
                                }
                                // -----------------------体感跟手、体感映射-------------------------
                                rspData.macroKinect?.let { kinect ->
                                    //体感跟手
                                    if(DevConfigUtils.INSTANCE.curConfig.macroKinect == null){
                                        // Created only when absent, so an existing macroKinect
                                        // keeps the fields this answer does not cover, such as
                                        // motionMode, xyAxisRatio and rockerEdgeDeadZone written
                                        // by queryMotionInfo.
                                        DevConfigUtils.INSTANCE.curConfig.macroKinect = DevConfig.MacroKinect()
                                    }
                                    // motionSwitch ends as 1 only when both isMotionSwitch and
                                    // isMotionMapperSwitch are true; the assignment here is
                                    // overridden by the next statement. Example: switch true with
                                    // mapper false gives 0.
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionSwitch =
                                        if (kinect.isMotionSwitch)1 else 0
                                    //体感映射关闭时，体感跟手开关也置为关闭
                                    if (!kinect.isMotionMapperSwitch){
                                        DevConfigUtils.INSTANCE.curConfig.macroKinect.motionSwitch = 0
                                    }
                                    //体感映射
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperSwitch =
                                        if (kinect.isMotionMapperSwitch)1 else 0
                                    // Trigger mode, control mode, trigger key, dead zone,
                                    // compensation, sensitivity and mapper mode are copied as
                                    // returned; the two axis flags below become 1 or 0.
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerMode =
                                        kinect.motionMethod
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionControlMode =
                                        kinect.horizontalAxial
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionTriggerKey =
                                        kinect.motionKey
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerMidpointDeadZone =
                                        kinect.motionDeathZone
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerDeadZoneCompensation =
                                        kinect.deadZoneCompensate
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.sensitivity =
                                        kinect.motionSensitivity
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionMapperMode =
                                        kinect.motionMapperModel
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionYaxisSwitch =
                                        if (kinect.isY_isExchange)1 else 0
                                    DevConfigUtils.INSTANCE.curConfig.macroKinect.motionXaxisSwitch =
                                        if (kinect.isX_isExchange)1 else 0
                                    kinect.kinectPointList?.let { macroPointList ->
                                        macroPointList.forEachIndexed { index, macroPoint ->
                                            if (index == 0) {
                                                // As with the sticks, only the first three motion
                                                // curve points are kept, converted to Float.
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX1 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY1 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 1) {
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX2 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY2 = macroPoint.y_axis.toFloat()
                                            }
                                            if (index == 2) {
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerX3 = macroPoint.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.curConfig.macroKinect.rockerY3 = macroPoint.y_axis.toFloat()
                                            }
                                        }
                                    }
                                }
                                // -----------------------扳机-------------------------
                                rspData.macroTrigger?.let { trigger ->
                                    //死区
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.leftTriggerMinDeadZone = trigger.startLeft
                                    // The trigger start and termination values become the minimum
                                    // and maximum dead zones on each side.
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.leftTriggerMaxDeadZone =
                                        trigger.terminationLeft
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.rightTriggerMinDeadZone =
                                        trigger.startRight
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.rightTriggerMaxDeadZone =
                                        trigger.terminationRight
                                    //快速扳机
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.leftRapidTrigger = if (trigger.isQuickSwitchLeft) 1 else 0
                                    // Each rapid trigger flag becomes 1 when true and 0 otherwise.
                                    DevConfigUtils.INSTANCE.curConfig.triggerData.rightRapidTrigger = if (trigger.isQuickSwitchRight) 1 else 0
                                }
                            }
                            // The emitted value follows the result code alone: 0 gives true even
                            // when rsp is null and nothing was written.
                            if (result == 0) {
                                it.invoke(true)
                            } else {
                                it.invoke(false)
                            }
                        } catch (e: Exception) {
                            // Any exception while copying emits false; fields already copied
                            // before it stay changed.
                            KLog2.i("${TAG}${tagStr}-${result}- 解析出现问题！")
                            it.invoke(false)
                        }
                    } else {
                        KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                    }
                }
            })
        } catch (e: Exception) {
            // Reports false when the request itself throws; no callback is then expected.
            KLog2.i("${TAG}${tagStr}queryMacroHandleInfo-本身回调出现问题！")
            it.invoke(false)
        }
    }.first()

    /*获取杂七杂八的数据*/
    suspend fun queryMacroHandleInfoPro2HDTask(tagStr: String):Boolean{
        // Same structure as queryMacroHandleInfoTask, with three differences: torrents need not be
        // as many as keyList entries, each matched key also gets its own speed in turboSpeedList,
        // and the rocker fields are assigned directly rather than through null checks. The answer
        // is copied before the result code is checked, so a non-zero code with data still changes
        // curConfig.
        return CallbackFlows.singleBooleanFlow { callback ->
            val isResumed = AtomicBoolean(false)
            //发送指令-------------------------------
            try {
                FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp> {
                    override fun complete(code: Int, data: MacroHandleInfoRsp?) {
                        // Only the first complete() emits; repeated callbacks are logged and
                        // dropped.
                        if (isResumed.compareAndSet(false, true)) {
                            try {
                                KLog2.i(getResuleStr(tagStr,code, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(data))
                                if (data != null) {
                                    //连发匹配
                                    data.torrents?.let {
                                        //模板或当前配置得到的keyCode
                                        val keyList = DevConfigUtils.INSTANCE.getCurConfig().turbo.keyList
                                        // A null keyList emits false and returns from complete();
                                        // isResumed is already set, so no later callback can emit.
                                        if (null == keyList) {
                                            KLog2.i("$TAG$tagStr" + "keyList数据不对")
                                            callback( false)
                                            return
                                        }
                                        //按keyList长度初始化连发和自动连发状态,默认都关闭
                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList = java.util.ArrayList(
                                            Collections.nCopies(
                                                keyList.size,
                                                0
                                            )
                                        )
                                        // Both state lists restart as zeros of keyList length, so
                                        // unmatched keys end up off.
                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList = java.util.ArrayList(
                                            Collections.nCopies(
                                                keyList.size,
                                                0
                                            )
                                        )
                                        // For each torrent, i counts keyList positions up to the
                                        // first key equal to its code; that slot gets the mode and
                                        // the speed. Example: keyList 160, 161 with torrent code
                                        // 161, mode 0, speed 8 gives turbo 0, 1, auto 0, 0 and
                                        // turboSpeedList[1] = 8.
                                        for (hair in it) {
                                            // turboSpeedList is not rebuilt here, so it must
                                            // already have an entry at every matched index; a
                                            // shorter list makes the write throw and the catch
                                            // emit false.
                                            var i = 0
                                            for (key in keyList) {
                                                //匹配发送下来的控件和配置中需要控件的index
                                                if (null != key && hair.code == key) {
                                                    //在连发的列表里面设置状态
                                                    if (hair.mode == 0) {
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] =
                                                            1
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] =
                                                            0
                                                    } else if (hair.mode == 1) {
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] =
                                                            0
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] =
                                                            1
                                                    } else {
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] =
                                                            0
                                                        DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] =
                                                            0
                                                    }
                                                    //连发速度
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeedList[i] =
                                                        hair.speed
                                                    // Stops at the first matching key, so duplicate keys
                                                    // in keyList only get their first occurrence set.
                                                    break
                                                }
                                                i++
                                            }
                                        }
                                        KLog2.i("$TAG$tagStr" + "连发的数据-查询到的torrents：" + it.toJsonStr())
                                        KLog2.i("$TAG$tagStr" + "连发的数据-设置进去的turbo：" + DevConfigUtils.INSTANCE.getCurConfig().turbo?.toJsonStr())
                                    }
                                    //摇杆匹配
                                    data.macroRocker?.let {
                                        // Writes straight into rocker on the current config; the
                                        // start and termination values become the midpoint and
                                        // edge dead zones.
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone =
                                            it.startLeft
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone =
                                            it.terminationLeft
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone =
                                            it.startRight
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone =
                                            it.terminationRight
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse =
                                            if (it.isX_isExchangeLeft) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse =
                                            if (it.isY_isExchangeLeft) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse =
                                            if (it.isX_isExchangeRight) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse =
                                            if (it.isY_isExchangeRight) 1 else 0
                                        // i restarts at 0 for the left points; only indexes 0 to 2
                                        // are copied, converted to Float.
                                        var i = 0
                                        it.leftPointList?.forEach {
                                            if (i == 0) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (i == 1) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (i == 2) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX3 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY3 =
                                                    it.y_axis.toFloat()
                                            }
                                            i++
                                        }
                                        // j counts the right points the same way; a fourth point
                                        // or beyond is ignored.
                                        var j = 0
                                        it.rightPointList?.forEach {
                                            if (j == 0) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (j == 1) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (j == 2) {
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX3 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY3 =
                                                    it.y_axis.toFloat()
                                            }
                                            j++
                                        }

                                        // Unlike the ML35 read, the curve keys, trajectories and
                                        // compensation values are assigned without ?.let, so each
                                        // one takes the answer's value as is.
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey =
                                            it.leftKeyCode
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey =
                                            it.rightKeyCode
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack =
                                            it.leftOutputTrajectory
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack =
                                            it.rightOutputTrajectory
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftJoystickReturnCompensation =
                                            it.leftDeadBackCompensate
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightJoystickReturnCompensation =
                                            it.rightDeadBackCompensate
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation =
                                            it.leftDeadCompensate
                                        DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation =
                                            it.rightDeadCompensate
                                    }
                                    //震动匹配
                                    data.macroVibrate?.let {
                                        // Logs the raw vibration data before copying the two motor
                                        // values.
                                        KLog2.i("$TAG$tagStr" + "震动的数据-查询到的-macroVibrate：" + it.toJsonStr())
                                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 =
                                            it.vibrationLeft
                                        DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 =
                                            it.vibrationRight
                                    }
                                    //体感
                                    data.macroKinect?.let {
                                        // macroKinect is created only when missing, so fields this
                                        // answer does not carry keep their values.
                                        if (DevConfigUtils.INSTANCE.getCurConfig().macroKinect == null) {
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect =
                                                DevConfig.MacroKinect()
                                        }
                                        // Ends as 1 only when the motion switch and the mapper
                                        // switch are both on, because the next check clears it
                                        // when the mapper is off.
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch =
                                            if (it.isMotionSwitch) 1 else 0
                                        if ( !it.isMotionMapperSwitch ){
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch = 0
                                        }
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperSwitch =
                                            if (it.isMotionMapperSwitch) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode =
                                            it.motionMethod
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode =
                                            it.horizontalAxial
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey =
                                            it.motionKey
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerMidpointDeadZone =
                                            it.motionDeathZone
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerDeadZoneCompensation =
                                            it.deadZoneCompensate
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.sensitivity =
                                            it.motionSensitivity
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode =
                                            it.motionMapperModel
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionYaxisSwitch =
                                            if (it.isY_isExchange) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionXaxisSwitch =
                                            if (it.isX_isExchange) 1 else 0
                                        // k counts the motion curve points; only the first three
                                        // are stored.
                                        var k = 0
                                        it.kinectPointList?.forEach {
                                            if (k == 0) {
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX1 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY1 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (k == 1) {
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX2 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY2 =
                                                    it.y_axis.toFloat()
                                            }
                                            if (k == 2) {
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX3 =
                                                    it.x_axis.toFloat()
                                                DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY3 =
                                                    it.y_axis.toFloat()
                                            }
                                            k++
                                        }
                                    }
                                    //扳机
                                    data.macroTrigger?.let {
                                        // Trigger dead zones and rapid trigger flags follow the
                                        // same mapping as in queryMacroHandleInfoTask.
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone =
                                            it.startLeft
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone =
                                            it.terminationLeft
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone =
                                            it.startRight
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone =
                                            it.terminationRight
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftRapidTrigger =
                                            if (it.isQuickSwitchLeft) 1 else 0
                                        DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightRapidTrigger =
                                            if (it.isQuickSwitchRight) 1 else 0
                                    }
                                }
                                // return callback(...) returns Unit from complete(); the result
                                // code alone decides the value.
                                if (code == 0) {
                                    return callback( true)
                                } else {
                                    return callback( false)
                                }
                            } catch (e: Exception) {
                                // An exception while copying emits false; fields already written
                                // stay changed.
                                KLog2.i("$TAG$tagStr" + "-" + code + "- 解析出现问题！")
                                return callback( false)
                            }
                        }else{
                            KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                        }
                    }
                })
            }catch (e:Exception){
                // Reports false when sending the request throws.
                KLog2.i("$TAG$tagStr" + "queryMacroHandleInfo-本身回调出现问题！")
                callback( false)
            }
        }.first()
    }

    /** 获取摇杆模式等的单独方法 */
    suspend fun queryMacroHandleInfoSZX3HDTask(tagStr: String) = CallbackFlows.singleBooleanFlow { cb: (Boolean) -> Unit ->
        // 只处理第一次回调
        val isResumed = AtomicBoolean(false)
        // Builds the same config from queryMacroHandleInfo as queryMacroHandleInfoPro2HDTask,
        // field for field, including the per-key turbo speed; its callback type is declared
        // nullable.
        try {
            FenroTiaController.getInstance().queryMacroHandleInfo(object : FenroTiaCallback<MacroHandleInfoRsp?> {
                override fun complete(code: Int, baseRsp: MacroHandleInfoRsp?) {
                    // Only the first complete() call emits; later calls are logged.
                    if (isResumed.compareAndSet(false, true)) {
                        try {
                            KLog2.i(getResuleStr(tagStr, code, "queryMacroHandleInfo") + MyGsonUtils.getInstance().toJson(baseRsp))
                            if (baseRsp != null) {
                                baseRsp.torrents?.let { torrents ->
                                    val keyList = DevConfigUtils.INSTANCE.getCurConfig().turbo.keyList
                                    // A null keyList emits false and returns from complete()
                                    // before any other section is copied.
                                    if (keyList == null) {
                                        KLog2.i("$TAG$tagStr" + "keyList数据不对")
                                        cb(false)
                                        return
                                    }

                                    // Resets both state lists to zeros, one per keyList entry;
                                    // turboSpeedList is not resized and must already cover every
                                    // matched index.
                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList = ArrayList(Collections.nCopies(keyList.size, 0))
                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList = ArrayList(Collections.nCopies(keyList.size, 0))

                                    for (torrent in torrents) {
                                        var i = 0
                                        for (round in keyList) {
                                            // This local code shadows the result code of
                                            // complete() only inside this loop; the check after
                                            // the copy reads the result code again.
                                            val code = torrent.code
                                            if (round != null && code == round) {
                                                if (torrent.mode == 0) {
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] = 1
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] = 0
                                                } else if (torrent.mode == 1) {
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] = 0
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] = 1
                                                } else {
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.turboStateList[i] = 0
                                                    DevConfigUtils.INSTANCE.getCurConfig().turbo.autoStateList[i] = 0
                                                }
                                                // Each matched key gets the speed of its own
                                                // torrent, unlike the single turboSpeed of the ML35
                                                // read.
                                                DevConfigUtils.INSTANCE.getCurConfig().turbo.turboSpeedList[i] = torrent.speed
                                                break
                                            }
                                            i++
                                        }
                                    }

                                    KLog2.i("$TAG$tagStr"+ "连发的数据-查询到的torrents：" + torrents.toJsonStr())
                                    KLog2.i("$TAG$tagStr"+ "连发的数据-设置进去的turbo：" + DevConfigUtils.INSTANCE.getCurConfig().turbo?.toJsonStr())
                                }
                                // 摇杆
                                baseRsp.macroRocker?.let { macroRocker ->
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerMidpointDeadZone = macroRocker.startLeft
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerEdgeDeadZone = macroRocker.terminationLeft
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerMidpointDeadZone = macroRocker.startRight
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerEdgeDeadZone = macroRocker.terminationRight
                                    // 左x轴
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerXReverse = if (macroRocker.isX_isExchangeLeft) 1 else 0
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerYReverse = if (macroRocker.isY_isExchangeLeft) 1 else 0
                                    //右x轴
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerXReverse = if (macroRocker.isX_isExchangeRight) 1 else 0
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerYReverse = if (macroRocker.isY_isExchangeRight) 1 else 0
                                    //左摇杆曲线
                                    macroRocker.leftPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX1 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY1 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX2 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY2 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerX3 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerY3 = macroPoint.y_axis.toFloat()
                                        }
                                    }
                                    //右摇杆曲线
                                    macroRocker.rightPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX1 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY1 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX2 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY2 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerX3 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerY3 = macroPoint.y_axis.toFloat()
                                        }
                                    }
                                    // 曲线切换键值
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftCurveTriggerKey = macroRocker.leftKeyCode
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightCurveTriggerKey = macroRocker.rightKeyCode
                                    // 输出轨迹
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftRockerTrack = macroRocker.leftOutputTrajectory
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightRockerTrack = macroRocker.rightOutputTrajectory
                                    // 摇杆回弹补偿
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftJoystickReturnCompensation = macroRocker.leftDeadBackCompensate
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightJoystickReturnCompensation = macroRocker.rightDeadBackCompensate
                                    // 摇杆区补偿值
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.leftDeadzoneCompensation = macroRocker.leftDeadCompensate
                                    DevConfigUtils.INSTANCE.getCurConfig().rocker.rightDeadzoneCompensation = macroRocker.rightDeadCompensate
                                }
                                // 震动
                                baseRsp.macroVibrate?.let { macroVibrate ->
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor1 = macroVibrate.vibrationLeft
                                    DevConfigUtils.INSTANCE.getCurConfig().sixAxisAndVibration.motor2 = macroVibrate.vibrationRight
                                }

                                // 体感模块
                                baseRsp.macroKinect?.let { macroKinect ->
                                    if (DevConfigUtils.INSTANCE.getCurConfig().macroKinect ==null) {
                                        // Created only when missing, keeping fields this read does
                                        // not cover.
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect = DevConfig.MacroKinect() // 初始化......
                                    }
                                    // 体感模块开关
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch = if (macroKinect.isMotionSwitch) 1 else 0
                                    // Forces the motion switch off whenever mapping is off, so it
                                    // is 1 only when both flags are true.
                                    if (!macroKinect.isMotionMapperSwitch) {
                                        DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionSwitch = 0
                                    }
                                    // 体感映射开关
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperSwitch = if (macroKinect.isMotionMapperSwitch) 1 else 0
                                    // 触发方式
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerMode = macroKinect.motionMethod
                                    //  控制模式
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionControlMode = macroKinect.horizontalAxial
                                    // 体感触发键值
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionTriggerKey = macroKinect.motionKey
                                    // 摇杆中点死区值
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerMidpointDeadZone = macroKinect.motionDeathZone
                                    // 摇杆区补偿值
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerDeadZoneCompensation = macroKinect.deadZoneCompensate
                                    // 体感灵敏度
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.sensitivity = macroKinect.motionSensitivity
                                    // 体感映射模式
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionMapperMode = macroKinect.motionMapperModel
                                    // 体感交换Y轴开关
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionYaxisSwitch = if (macroKinect.isY_isExchange) 1 else 0
                                    // 体感交换X轴开关
                                    DevConfigUtils.INSTANCE.getCurConfig().macroKinect.motionXaxisSwitch = if (macroKinect.isX_isExchange) 1 else 0
                                    // 体感曲线
                                    macroKinect.kinectPointList?.forEachIndexed { index, macroPoint ->
                                        if (index == 0) {
                                            // Only motion curve points 0 to 2 are stored; more are
                                            // ignored.
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX1 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY1 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 1) {
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX2 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY2 = macroPoint.y_axis.toFloat()
                                        }
                                        if (index == 2) {
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerX3 = macroPoint.x_axis.toFloat()
                                            DevConfigUtils.INSTANCE.getCurConfig().macroKinect.rockerY3 = macroPoint.y_axis.toFloat()
                                        }
                                    }
                                }

                                // 扳机
                                baseRsp.macroTrigger?.let { macroTrigger ->
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMinDeadZone = macroTrigger.startLeft
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftTriggerMaxDeadZone = macroTrigger.terminationLeft
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMinDeadZone = macroTrigger.startRight
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightTriggerMaxDeadZone = macroTrigger.terminationRight
                                    // 快速扳机
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.leftRapidTrigger = if (macroTrigger.isQuickSwitchLeft) 1 else 0
                                    DevConfigUtils.INSTANCE.getCurConfig().triggerData.rightRapidTrigger = if (macroTrigger.isQuickSwitchRight) 1 else 0
                                }
                            }
                            // The value follows the result code alone, even if the answer was null
                            // and nothing was written.
                            if (code == 0){
                                cb(true)
                            }else{
                                cb(false)
                            }
                        } catch (e: Exception) {
                            // An exception while copying emits false; earlier writes are kept.
                            KLog2.i("$TAG$tagStr" + "-$code-" + " 解析出现问题！")
                            cb(false)
                        }
                    } else {
                        KLog2.e("查询设备摇杆、扳机、体感等数据-queryMacroHandleInfo---------------重复回调多次数据！")
                    }
                }
            })
        } catch (e: Exception) {
            // Reports false when sending the request throws.
            KLog2.i("$TAG$tagStr" + "queryMacroHandleInfo-本身回调出现问题！")
            cb(false)
        }
    }.first()

    /**
     * 蓝牙通讯-ML35HD读取配置的相关工具类
     */
    /**
     * 宏列表信息
     * tagStr 日志前缀标记
     * return 是否成功了
     */
    suspend fun queryMacroListInfoTask(tagStr: String): Boolean{
        // Reads the four macro slots with queryMacroInfo and rebuilds each as a table of steps
        // over macroKeyList, where every step is a list with one slot per macroKeyList entry. The
        // emitted value is ret == 0 once copying ends, and any exception during copying emits
        // false.
        return CallbackFlows.singleBooleanFlow {emit ->
            val atomicBoolean = AtomicBoolean(false)
            //蓝牙情况下获取信息
            try {
                // Only the first callback counts; later ones only log.
                FenroTiaController.getInstance().queryMacroInfo { ret, ml35MacroInfoBean ->
                    if (atomicBoolean.compareAndSet(false, true)) {
                        try {
                            KLog2.i(getResuleStr(tagStr, ret, "queryMacroInfo")+MyGsonUtils.getInstance().toJson(ml35MacroInfoBean))
                            // A non-null answer first resets M1 to M4 to fresh MacroM objects with
                            // indexes 0 to 3 and the ML35HD type value, so any slot the answer
                            // leaves out ends at its defaults instead of keeping old steps.
                            if (ml35MacroInfoBean != null){
                                //默认全部初始化一下
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1 =
                                    DevConfig.MacroM(0, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2 =
                                    DevConfig.MacroM(1, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3 =
                                    DevConfig.MacroM(2, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4 =
                                    DevConfig.MacroM(3, EnumDeviceType.ML35HD.value)
                                //重新赋值
                                ml35MacroInfoBean.macroTouchEvents?.let {
                                    // Read once and shared by all four slots below; every step
                                    // list is laid out in this list's order.
                                    val macroKeyList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                                    KLog2.i("读取宏列表信息-转换-对应的macroKeyList数据： "+macroKeyList.toJsonStr())
                                    KLog2.i("读取宏列表信息-转换-前-原始数据--总的列表： "+it.toJsonStr())
                                    it.forEach { macroTouchEvent ->
                                        KLog2.i("读取宏列表信息-转换-前-原始数据M${macroTouchEvent.value}对应的数据--->"+macroTouchEvent.toJsonStr())
                                        // value 1 to 4 selects M1 to M4, and any other value is
                                        // skipped. Two events with the same value fill the same
                                        // slot twice; the second replaces burstMode, cycleTime,
                                        // stepNumber and macroData.
                                        when (macroTouchEvent.value) {
                                            1 -> {
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    m1.macroIndex = 0
                                                    // Counts the device's sub-events, not the stored
                                                    // steps; an inserted pause step adds to macroData
                                                    // but not to stepNumber.
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            // Stick codes store their own value in the slot of
                                                            // their side; any other key stores 1 in its own
                                                            // slot. Example: macroKeyList 160, 161, 224 with
                                                            // childKeys 161 and 227 gives the step 0, 1, 227.
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(getJoystickKeyType(value)){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        // A non-stick key absent from macroKeyList gives -1
                                                                        // and is dropped. A stick key has no such check: if
                                                                        // macroKeyList lacks 224 or 240 for its side, the
                                                                        // write at index -1 throws and the whole read emits
                                                                        // false.
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                // keepTime becomes the step duration, widened to
                                                                // Long.
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            // The slot is assigned the same growing list after
                                                            // every step, so it holds all steps converted so
                                                            // far.
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Same conversion for M2; the lambda parameter is
                                            // still named m1 but refers to macroM2 here.
                                            2 -> {
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // M2 gets macroIndex 1, matching the index it was
                                                    // created with in the reset above.
                                                    m1.macroIndex = 1
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            // Stick keys store their own code in the slot at
                                                            // index 224 or 240 of macroKeyList; other keys
                                                            // present there store 1.
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(getJoystickKeyType(value)){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Same conversion for M3; m1 is the parameter name but
                                            // the slot is macroM3.
                                            3 -> {
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // M3 gets macroIndex 2, the index it was created
                                                    // with.
                                                    m1.macroIndex = 2
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            // Same key placement as M1: stick codes by side
                                                            // slot, other keys as 1, missing non-stick keys
                                                            // dropped.
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(getJoystickKeyType(value)){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Same conversion for M4; the parameter m1 refers to
                                            // macroM4.
                                            4 -> {
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4.let { m1 ->
                                                    //1、单独属性设置
                                                    m1.burstMode = macroTouchEvent.cycle
                                                    // M4 gets macroIndex 3, the index it was created
                                                    // with.
                                                    m1.macroIndex = 3
                                                    m1.stepNumber = macroTouchEvent.macroSubEvents?.size?:0
                                                    m1.cycleTime = macroTouchEvent.cycleTime
                                                    //2、列表数据设置
                                                    val macroDataList: MutableList<DevConfig.MacroData> = mutableListOf()
                                                    //2.1 总列表
                                                    val macroSize= macroKeyList?.size?:0
                                                    macroTouchEvent.macroSubEvents?.run {
                                                        forEach { macroSubEvent ->
                                                            //2.2 当前是哪一步的数据，先生成一个空数据
                                                            val stepStateList = ArrayList<Int>(macroSize).apply {
                                                                repeat(macroSize){
                                                                    this.add(0)
                                                                }
                                                            }
                                                            // Same key placement as the other slots; a stick key
                                                            // without its side code in macroKeyList makes the
                                                            // read fail.
                                                            macroSubEvent.childKeys.forEach { value ->
                                                                when(getJoystickKeyType(value)){
                                                                    //摇杆
                                                                    224 ->{
                                                                        //摇杆处理
                                                                        stepStateList[macroKeyList.indexOf(224)] = value
                                                                    }
                                                                    //震动
                                                                    240 ->{
                                                                        //震动处理
                                                                        stepStateList[macroKeyList.indexOf(240)] = value
                                                                    }
                                                                    else ->{
                                                                        val index: Int = macroKeyList.indexOf(value)
                                                                        if (index!=-1){
                                                                            //值需要处理，其他按键
                                                                            stepStateList[index] = 1
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            //2.3 步骤值数据添加到列表上
                                                            macroDataList.add(DevConfig.MacroData().apply {
                                                                this.stepTime = macroSubEvent.keepTime.toLong()
                                                                this.stepStateList = stepStateList
                                                            })
                                                            m1.macroData = macroDataList
                                                            KLog2.i("读取宏列表信息-转换前childKeys: ${macroSubEvent.childKeys.toJsonStr()}")
                                                            KLog2.i("读取宏列表信息-转换后stepStateList: ${stepStateList.toJsonStr()}")
                                                            //2.4 如果设置了间隔时间，那么需要插入一条0的值
                                                            if (macroSubEvent.intervalTime > 0) {
                                                                val intervalStateList = ArrayList<Int>(macroSize).apply {
                                                                    repeat(macroSize){
                                                                        this.add(0)
                                                                    }
                                                                }
                                                                macroDataList.add(DevConfig.MacroData().apply {
                                                                    this.stepTime = macroSubEvent.intervalTime.toLong()
                                                                    this.stepStateList = intervalStateList
                                                                })
                                                                m1.macroData = macroDataList
                                                                KLog2.i("读取宏列表信息-转换-有间隔时间，所以得出0: ${macroDataList[macroDataList.size-1].toJsonStr()}")
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }else{
                                //任意情况都默认处理一下
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1 =
                                    DevConfig.MacroM(0, EnumDeviceType.ML35HD.value)
                                // A null answer also resets all four slots, so after any callback
                                // that gets this far the old macro steps are gone, whether or not
                                // ret is 0.
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2 =
                                    DevConfig.MacroM(1, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3 =
                                    DevConfig.MacroM(2, EnumDeviceType.ML35HD.value)
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4 =
                                    DevConfig.MacroM(3, EnumDeviceType.ML35HD.value)
                            }
                            // Emits true only for ret 0; a null bean with ret 0 therefore counts
                            // as success with four default slots.
                            emit(ret == 0)
                        }catch (e:Exception){
                            // An exception during conversion emits false; slots already reset or
                            // filled stay as they are.
                            KLog2.i("$TAG$tagStr-$ret- 解析出现问题！")
                            emit(false)
                        }
                    } else{
                        // A repeated callback is logged and ignored, since the value was already
                        // emitted.
                        KLog2.e("查询设备宏M1234的列表等数据-queryMacroInfo--------------重复回调多次数据！")
                    }
                }
            }catch (e: Exception){
                // Reports false when sending queryMacroInfo throws.
                KLog2.i("$TAG$tagStr"+"queryMacroInfo-本身回调出现问题！")
                emit(false)
            }
        }.first()
    }

    /**
     * Kotlin object whose holder is built the first time the object is touched, which
     * getInstance() and instance do. This is the one place the constructor is meant to run, and
     * any other construction afterwards throws.
     */
    object CommonSingletonHolder {
        /**
         * Constructing here sets the companion flag, so this object is the one instance for the
         * rest of the process.
         */
        val holder: UtilsDeviceConfigReadML35 = UtilsDeviceConfigReadML35()
    }
}
