/*
 * Keeps the connected gamepad's name and function set, and answers every model question from that
 * name. setDeviceName is the single writer: it stores the name, builds the function set for it and
 * posts the name to observers. Every query recomputes the model from the current name through
 * deviceTypeOf, a first-match chain of substring tests, and modeOf then maps that type to a
 * protocol mode. Nothing is cached beyond the name and the function set, and the helpers that take
 * a name work on any name, such as one seen in a scan.
 */
package com.fenrotia.mobapad.config

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenrotia.mobapad.config.devfunc.BaseDeviceFunction
import com.fenrotia.mobapad.config.devfunc.CHITU2C2liteDevFunc
import com.fenrotia.mobapad.config.devfunc.CHITU2HDDevFunc
import com.fenrotia.mobapad.config.devfunc.CHITU2SDevFunc
import com.fenrotia.mobapad.config.devfunc.M024HDDevFunc
import com.fenrotia.mobapad.config.devfunc.M024sDevFunc
import com.fenrotia.mobapad.config.devfunc.M12ProLeftDevFunc
import com.fenrotia.mobapad.config.devfunc.M12ProRightDevFunc
import com.fenrotia.mobapad.config.devfunc.M6HDLeftDevFunc
import com.fenrotia.mobapad.config.devfunc.M6HDRightDevFunc
import com.fenrotia.mobapad.config.devfunc.M6SVS1LeftDevFunc
import com.fenrotia.mobapad.config.devfunc.M6SVS1RightDevFunc
import com.fenrotia.mobapad.config.devfunc.M9HDDevFunc
import com.fenrotia.mobapad.config.devfunc.M9sDevFunc
import com.fenrotia.mobapad.config.devfunc.ML35DevFunc
import com.fenrotia.mobapad.config.devfunc.ProHDDevFunc
import com.fenrotia.mobapad.config.devfunc.SZX3HDLeftDevFunc
import com.fenrotia.mobapad.config.devfunc.SZX3HDRightDevFunc
import com.fenrotia.mobapad.config.devfunc.SZX3SLeftDevFunc
import com.fenrotia.mobapad.config.devfunc.SZX3SRightDevFunc
import com.fenrotia.mobapad.newPro.config.DevicePresentationRegistry
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import java.util.concurrent.atomic.AtomicReference

/**
 * 当前连接的手柄：名称、型号、功能集与所用协议。
 *
 * Names are matched by their model part, so both the display name ("MOBAPAD M6-Joy-L") and the
 * Bluetooth name ("Mobapad-M6-Joy-L") are recognised. Device type modes (returnDeviceTypeMode):
 * 1 = M9-HD, M6 and S1 (WriteM9HDConfigUtil protocol), 2 = Pro-HD, M9s, N1-HD and N1s
 * (WriteConfigUtil protocol), 3 = ML35, 4 = Pro2-HD / Pro2-HD LSR / C2-lite, 5 = M12-HD, 6 = M12-S
 * (WriteM9HDConfigUtil protocol), 7 = M12-Pro, -1 = none.
 */
object DeviceManagement {

    /**
     * The atomic holders give readers on any thread the latest value; each is written only in
     * setDeviceName.
     */
    private val curName = AtomicReference<String>()
    private val curDevFunc = AtomicReference<BaseDeviceFunction>()

    /**
     * Name of the connected gamepad, posted on every change.
     */
    @JvmField
    val deviceName = MutableLiveData<String>()

    /**
     * 当前配置模式
     */
    @JvmField
    var curConfigMode = 0

    /**
     * Renamed getter, so the Kotlin property can sit beside getCurDeviceName without both
     * compiling to the same JVM method; devFunc and getDevFunc follow the same pattern.
     */
    @get:JvmName("curDeviceNameValue")
    val curDeviceName
        get() = curName.get()

    fun getCurDeviceName() = curName.get()

    /**
     * The function set of the connected model; null when no supported gamepad is connected. Both
     * forms keep the Java platform type of the holder, as the callers use them with and without
     * null checks.
     */
    @get:JvmName("devFuncValue")
    val devFunc
        get() = curDevFunc.get()

    fun getDevFunc() = curDevFunc.get()

    /**
     * Records the connected gamepad (an empty name when it is gone), picks its function set and
     * loads its saved configs.
     */
    fun setDeviceName(context: Context, name: String?) {
        // The name and function set are stored first, so DevConfigUtils.init, called last, comes
        // after both holders point at the new gamepad.
        curName.set(name)
        curDevFunc.set(devFuncOf(name))
        // postValue hands the name to the main thread, so a BLE callback thread may call this;
        // rapid calls may reach observers only as the last name.
        deviceName.postValue(name)
        DevConfigUtils.INSTANCE.init(context)
    }

    /**
     * Builds a new function set object on every call; None and any unlisted type give null, which
     * stands for no supported gamepad.
     */
    private fun devFuncOf(name: String?): BaseDeviceFunction? = when (deviceTypeOf(name)) {
        EnumDeviceType.M12ProLeft -> M12ProLeftDevFunc()
        EnumDeviceType.M12ProRight -> M12ProRightDevFunc()
        EnumDeviceType.SZX3HDLeft -> SZX3HDLeftDevFunc()
        EnumDeviceType.SZX3HDRight -> SZX3HDRightDevFunc()
        EnumDeviceType.Szx3sLeft -> SZX3SLeftDevFunc()
        EnumDeviceType.Szx3sRight -> SZX3SRightDevFunc()
        // Both families of each side share one type, and isM6SVS1LeftDevice or isM6SVS1RightDevice
        // picks which of the two function sets to build.
        EnumDeviceType.M6M6SVS1Left -> if (isM6SVS1LeftDevice(name)) M6SVS1LeftDevFunc() else M6HDLeftDevFunc()
        EnumDeviceType.M6M6SVS1Right -> if (isM6SVS1RightDevice(name)) M6SVS1RightDevFunc() else M6HDRightDevFunc()
        EnumDeviceType.M024HD -> M024HDDevFunc()
        EnumDeviceType.M024s -> M024sDevFunc()
        EnumDeviceType.ML35HD -> ML35DevFunc()
        EnumDeviceType.ChiTu2_Pro2 -> when {
            // name!! cannot fail here: deviceTypeOf returns None for a null name, so this branch
            // only sees a non-null one. A name that passes neither of the two tests gets
            // CHITU2HDDevFunc.
            name!!.contains("Pro2-HD LSR") -> CHITU2SDevFunc()
            name.contains("C2-lite") -> CHITU2C2liteDevFunc()
            else -> CHITU2HDDevFunc()
        }
        EnumDeviceType.M9HD -> M9HDDevFunc()
        EnumDeviceType.ProHD_M9s -> if (name!!.contains("M9s")) M9sDevFunc() else ProHDDevFunc()
        else -> null
    }

    /**
     * Tests run top to bottom and the first match wins, so a name that passes two tests takes the
     * earlier type. For example, a name matching both the M024HD and ML35HD tests resolves to
     * M024HD. The sided M12 and M6 tests sit above all the rest, and the M9HD test sits above
     * ProHD_M9s.
     */
    private fun deviceTypeOf(name: String?): EnumDeviceType {
        if (name == null) return EnumDeviceType.None
        return when {
            isM12ProLeftDevice(name) -> EnumDeviceType.M12ProLeft
            name.contains("M12-Pro-R") || name.contains("Joy-Con 2 (R)") -> EnumDeviceType.M12ProRight
            isSZX3HDLeftDevice(name) -> EnumDeviceType.SZX3HDLeft
            isSZX3HDRightDevice(name) -> EnumDeviceType.SZX3HDRight
            isSzx3sLeftDevice(name) -> EnumDeviceType.Szx3sLeft
            isSzx3sRightDevice(name) -> EnumDeviceType.Szx3sRight
            isM6AllLeftDevice(name) -> EnumDeviceType.M6M6SVS1Left
            isM6AllRightDevice(name) -> EnumDeviceType.M6M6SVS1Right
            name.contains("N1-HD") -> EnumDeviceType.M024HD
            name.contains("N1s") -> EnumDeviceType.M024s
            name.contains("ML35") -> EnumDeviceType.ML35HD
            name.contains("Pro2-HD") || name.contains("C2-lite") -> EnumDeviceType.ChiTu2_Pro2
            isM9HDDeviceType(name) -> EnumDeviceType.M9HD
            name.contains("M9s") || name.contains("Pro-HD") -> EnumDeviceType.ProHD_M9s
            else -> EnumDeviceType.None
        }
    }

    /**
     * Types that share a protocol share a mode. For example, either side of Szx3s gives 6, while
     * None and any type not listed give -1.
     */
    private fun modeOf(type: EnumDeviceType): Int = when (type) {
        EnumDeviceType.M9HD,
        EnumDeviceType.M6M6SVS1Left,
        EnumDeviceType.M6M6SVS1Right -> 1
        EnumDeviceType.ProHD_M9s,
        EnumDeviceType.M024HD,
        EnumDeviceType.M024s -> 2
        EnumDeviceType.ML35HD -> 3
        EnumDeviceType.ChiTu2_Pro2 -> 4
        EnumDeviceType.SZX3HDLeft, EnumDeviceType.SZX3HDRight -> 5
        EnumDeviceType.Szx3sLeft, EnumDeviceType.Szx3sRight -> 6
        EnumDeviceType.M12ProLeft, EnumDeviceType.M12ProRight -> 7
        else -> -1
    }

    /**
     * EnumDeviceType value of the connected gamepad, -1 when none.
     */
    fun reTurnDeviceTypeInt(): Int = deviceTypeOf(curName.get()).value

    /**
     * Device type mode of the connected gamepad (see the class comment), -1 when none.
     */
    fun returnDeviceTypeMode(): Int = modeOf(deviceTypeOf(curName.get()))

    /**
     * True for the models configured through the WriteM9HDConfigUtil protocol (modes 1 and 6).
     */
    fun isNewProtocolDevices(): Boolean = isNewProtocolDevices(curName.get())

    /**
     * Works on any name, so a scanned name can be tested before setDeviceName. It gives true for
     * M9HD and both M6M6SVS1 types (mode 1) and for both Szx3s types (mode 6).
     */
    fun isNewProtocolDevices(name: String?): Boolean = modeOf(deviceTypeOf(name)).let { it == 1 || it == 6 }

    /**
     * Renamed getter, because the Boolean property's getter would otherwise take the name and
     * signature of isNewProtocolDevices().
     */
    @get:JvmName("isNewProtocolDevicesValue")
    val isNewProtocolDevices: Boolean
        get() = isNewProtocolDevices()

    /**
     * Whether a scanned Bluetooth name belongs to a gamepad the app supports.
     */
    fun isSupportDeviceType(name: String?): Boolean =
        name != null && DevicePresentationRegistry.allWhitelistScanNames.any { name.startsWith(it) }

    /**
     * The third pattern is matched as a prefix, so it counts only at the very start of the name,
     * while the other two may appear anywhere.
     */
    fun isM9HDDeviceType(name: String?): Boolean =
        name != null && (name.contains("M9-HD") || name.contains("Mobapad-HB-") || name.startsWith("KeyLinkerBLE-"))

    /**
     * Reads the stored name instead of taking one, and gives false when no name is stored.
     */
    fun isM9SDeviceType(): Boolean = curName.get()?.contains("M9s") == true

    fun isPROHDDeviceType(): Boolean = curName.get()?.contains("Pro-HD") == true

    /**
     * True for either M024 type, both of which are mode 2.
     */
    fun isM024Device(): Boolean = deviceTypeOf(curName.get()).let {
        it == EnumDeviceType.M024HD || it == EnumDeviceType.M024s
    }

    fun isM6HDM6SVS1DeviceType(name: String?): Boolean = isM6AllLeftDevice(name) || isM6AllRightDevice(name)

    /**
     * Matches both the HD and the S1 left patterns; isM6SVS1LeftDevice then tells them apart.
     */
    fun isM6AllLeftDevice(name: String?): Boolean =
        name != null && (name.contains("M6-Joy-L") || name.contains("S1-Joy-L"))

    fun isM6AllRightDevice(name: String?): Boolean =
        name != null && (name.contains("M6-Joy-R") || name.contains("S1-Joy-R"))

    fun isM6SVS1LeftDevice(name: String?): Boolean = name?.contains("S1-Joy-L") == true

    fun isM6SVS1RightDevice(name: String?): Boolean = name?.contains("S1-Joy-R") == true

    fun isSZX3HDLeftDevice(name: String?): Boolean = name?.contains("M12-HD-L") == true

    fun isSZX3HDRightDevice(name: String?): Boolean = name?.contains("M12-HD-R") == true

    fun isSzx3sDeviceType(name: String?): Boolean = isSzx3sLeftDevice(name) || isSzx3sRightDevice(name)

    fun isSzx3sLeftDevice(name: String?): Boolean = name?.contains("M12-S-L") == true

    fun isSzx3sRightDevice(name: String?): Boolean = name?.contains("M12-S-R") == true

    /**
     * deviceTypeOf tests this first, so a name that matches it never reaches the later tests.
     */
    fun isM12ProLeftDevice(name: String?): Boolean =
        name != null && (name.contains("M12-Pro-L") || name.contains("Joy-Con 2 (L)"))

    /**
     * Excludes LSR names, so this and isChitu2Pro2s are never both true.
     */
    fun isChitu2Pro2HD(): Boolean = curName.get().let { it != null && it.contains("Pro2-HD") && !it.contains("LSR") }

    fun isChitu2Pro2s(): Boolean = curName.get()?.contains("Pro2-HD LSR") == true

    fun isChitu2C2lite(): Boolean = curName.get()?.contains("C2-lite") == true

    /**
     * These renamed getters, like the ones above, keep the properties from clashing with the
     * functions of the same name.
     */
    @get:JvmName("isChitu2Pro2HDValue")
    val isChitu2Pro2HD: Boolean
        get() = isChitu2Pro2HD()

    @get:JvmName("isChitu2Pro2sValue")
    val isChitu2Pro2s: Boolean
        get() = isChitu2Pro2s()

    @get:JvmName("isChitu2C2liteValue")
    val isChitu2C2lite: Boolean
        get() = isChitu2C2lite()
}
