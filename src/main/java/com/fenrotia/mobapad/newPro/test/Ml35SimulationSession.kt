/*
 * Runs a device simulation session that temporarily replaces DevConfigUtils.INSTANCE with a
 * simulated config container. Calls are expected in this order: enable creates a token and scope,
 * selectDevice installs a profile's container, markIntent and attach tie host pages to the token,
 * and disable finishes those pages. Cleanup runs in completeCloseIfReady once the last host has
 * detached, and it restores the saved instance. Between these steps, deviceConfig holds a Gson
 * deep copy of the simulated device's applied state, which edits read from and write back to.
 */
package com.fenrotia.mobapad.newPro.test

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.config.CHITU2C2liteDefConfig
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.ML35DefConfig
import com.fenrotia.mobapad.config.devfunc.BaseDeviceFunction
import com.fenrotia.mobapad.config.devfunc.CHITU2C2liteDevFunc
import com.fenrotia.mobapad.config.devfunc.ML35DevFunc
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.compose.utils.config.DeviceBleManager
import com.fenrotia.mobapad.newPro.enumType.EnumConnectStatus
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumTypeEditAddStatus
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.utils.KLog2

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 设备模拟的会话级管控。
 *
 * 宿主页面通过同一个会话令牌进入；退出时先终结全部宿主页面，最后一个页面销毁后才清理会话并恢复原有配置实例。
 */
object Ml35SimulationSession {

    /**
     * Intent extra key that carries the session token; isExpired and attach compare it with the
     * live token.
     */
    private const val SIMULATION_TOKEN_EXTRA = "device_simulation_session"

    /**
     * 每种型号拥有独立档案和默认配置。
     */
    enum class DeviceProfile(val presentationId: String) {
        ML35("ml35"),
        C2_LITE("c2lite");

        companion object {
            /**
             * Returns null for an id with no profile, which selectDevice reports with a toast and
             * a false result.
             */
            fun fromPresentationId(id: String): DeviceProfile? =
                entries.firstOrNull { it.presentationId == id }
        }
    }

    /**
     * 型号差异集中在这里：名称、类型、默认配置工厂、设备功能工厂和界面标识。
     */
    data class ProfileDefinition(
        val deviceName: String,
        val deviceType: Int,
        val defaultConfigFactory: () -> Any,
        val deviceFunctionFactory: () -> Any,
        val showSimulationLabel: Boolean
    )

    /**
     * Every DeviceProfile entry has a definition here, so requireNotNull in selectDevice cannot
     * fail for a parsed profile.
     */
    private val definitions = mapOf(
        DeviceProfile.ML35 to ProfileDefinition(
            deviceName = "MOBAPAD ML35",
            deviceType = EnumDeviceType.ML35HD.value,
            defaultConfigFactory = ::ML35DefConfig,
            deviceFunctionFactory = ::ML35DevFunc,
            showSimulationLabel = true
        ),
        DeviceProfile.C2_LITE to ProfileDefinition(
            deviceName = "MOBAPAD C2-lite",
            deviceType = EnumDeviceType.ChiTu2_Pro2.value,
            defaultConfigFactory = ::CHITU2C2liteDefConfig,
            deviceFunctionFactory = ::CHITU2C2liteDevFunc,
            showSimulationLabel = false
        )
    )

    /**
     * Lets detach defer completeCloseIfReady to a later main-loop pass.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Simulation host pages, held strongly in insertion order; while the set is non-empty, cleanup
     * and profile switching are both blocked.
     */
    private val hosts = linkedSetOf<Activity>()
    /**
     * Weakly held real-device pages, so a collected page drops out by itself; enable also ignores
     * destroyed ones.
     */
    private val realHosts = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    private var application: Application? = null
    private var scope: CoroutineScope? = null
    private var simulationConfigs: DevConfigUtils? = null
    private var originalConfigs: DevConfigUtils? = null
    /**
     * State of the simulated device, kept as a deep copy separate from the container's editable
     * configs.
     */
    private var deviceConfig: DevConfig? = null
    private val gson = Gson()

    private val _enabled = MutableStateFlow(false)
    val enabled: StateFlow<Boolean> = _enabled.asStateFlow()
    private val _profile = MutableStateFlow<DeviceProfile?>(null)
    private val profile: StateFlow<DeviceProfile?> = _profile.asStateFlow()

    /**
     * Non-null from enable until cleanup finishes, and blocksHardware reads only this value.
     */
    @Volatile
    private var token: String? = null

    /**
     * True between disable and completeCloseIfReady, which rejects selection, expires hosts and
     * suppresses pending callbacks.
     */
    @Volatile
    private var closing = false
    private var activeProfile: DeviceProfile? = null

    /**
     * 开启总开关。真实设备必须先退出配置页面并结束连接或扫描。
     */
    fun enable(application: Application) {
        // Returns silently when test mode is off or a session already exists.
        if (!TestFeatureManager.isTestModeEnabled() || blocksHardware()) return
        val hasLiveHost = realHosts.any { !it.isDestroyed }
        if (hasLiveHost ||
            DeviceBleManager.hasActiveRequest() ||
            LiveDataUtilsDevConfig.instance.statusDeviceDisconnected.value == EnumConnectStatus.Connecting
        ) {
            Toaster.show("请先退出真实设备配置页面并结束连接或扫描，再开启模拟")
            return
        }

        this.application = application
        // Saved before selectDevice swaps INSTANCE, so cleanup can put it back.
        originalConfigs = DevConfigUtils.INSTANCE
        // A SupervisorJob keeps one failing callback from cancelling the others; disable cancels
        // the whole scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        closing = false
        // A fresh token makes intents marked in an earlier session fail isExpired.
        token = UUID.randomUUID().toString()
        _enabled.value = true
        KLog2.i("设备模拟总模式已开启：等待从设备列表选择已适配型号")
    }

    /**
     * 关闭模拟：结束全部宿主页面，待其销毁后完成清理。
     */
    fun disable() {
        // Only one close can run at a time, and it needs a live session.
        if (!blocksHardware() || closing) return
        closing = true
        _enabled.value = false
        // Cancelling first drops queued completeOperation callbacks before any page closes.
        scope?.cancel()
        scope = null
        // Iterates over a snapshot because detach removes entries, and finishes pages newest
        // first.
        hosts.toList().asReversed().forEach { it.finish() }
        // Cleans up immediately when there are no hosts; otherwise the last detach does it.
        completeCloseIfReady()
    }

    @JvmStatic
    fun blocksHardware(): Boolean = token != null

    @JvmStatic
    fun isSelectionEnabled(): Boolean = _enabled.value && !closing && TestFeatureManager.isTestModeEnabled()

    @JvmStatic
    fun canEnter(): Boolean {
        return isSelectionEnabled() && activeProfile != null && simulationConfigs != null
    }

    /**
     * 模拟设备页面仍存在时禁止切换型号；切换前清理当前会话内的模拟配置。
     */
    fun selectDevice(presentationId: String): Boolean {
        if (!isSelectionEnabled()) return false
        val selectedProfile = DeviceProfile.fromPresentationId(presentationId)
        if (selectedProfile == null) {
            Toaster.show("该型号模拟适配中")
            return false
        }
        // Reselecting the current profile keeps its session data.
        if (selectedProfile == activeProfile && simulationConfigs != null) return true
        if (hosts.isNotEmpty()) {
            Toaster.show("请先退出当前模拟设备页面，再切换型号")
            return false
        }

        val definition = requireNotNull(definitions[selectedProfile])
        // Clears the previous profile's simulated data before the new container replaces it.
        simulationConfigs?.clearSimulation()
        val nextConfig = copy(definition.defaultConfigFactory() as DevConfig)
        // Throws if enable never stored the application.
        simulationConfigs = DevConfigUtils.createSimulation(requireNotNull(application), nextConfig).also {
            DevConfigUtils.INSTANCE = it
        }
        // A separate copy, so edits inside the container do not alias deviceConfig.
        deviceConfig = copy(nextConfig)
        activeProfile = selectedProfile
        _profile.value = selectedProfile
        KLog2.i("${selectedProfile.name} 模拟档案已选择：配置仅保存在当前会话")
        return true
    }

    @JvmStatic
    fun isExpired(activity: Activity): Boolean {
        val activityToken = activity.intent.getStringExtra(SIMULATION_TOKEN_EXTRA)
        // A page without the extra counts as expired only while a session exists. A page with the
        // extra is expired if its token differs or a close is running, for example a token left
        // from a closed session.
        if (activityToken == null) return blocksHardware()
        return activityToken != token || closing
    }

    @JvmStatic
    fun attach(activity: Activity) {
        val activeToken = token
        val activityToken = activity.intent.getStringExtra(SIMULATION_TOKEN_EXTRA)
        // A page joins the hosts only when the session is enterable and its intent token matches
        // exactly.
        if (canEnter() && activeToken != null && activityToken == activeToken) {
            hosts += activity
        } else if (!isExpired(activity)) {
            // 登记真实设备页面；这些页面存活时不允许开启模拟。
            realHosts += activity
        }
    }

    @JvmStatic
    fun detach(activity: Activity) {
        hosts.remove(activity)
        realHosts.remove(activity)
        // Posted so that cleanup runs after the current lifecycle callback returns, and only once
        // no host remains.
        mainHandler.post { completeCloseIfReady() }
    }

    fun markIntent(intent: Intent): Intent {
        // With no session the intent is returned unchanged.
        token?.let { intent.putExtra(SIMULATION_TOKEN_EXTRA, it) }
        return intent
    }

    /**
     * 关闭中且所有宿主页面已销毁时清理会话，并恢复原有配置实例。
     */
    fun completeCloseIfReady() {
        if (!closing || hosts.isNotEmpty()) return
        val config = simulationConfigs
        config?.clearSimulation()
        // Restores the original only if INSTANCE is still this session's container.
        if (DevConfigUtils.INSTANCE === config) {
            originalConfigs?.let { DevConfigUtils.INSTANCE = it }
        }
        simulationConfigs = null
        originalConfigs = null
        application = null
        deviceConfig = null
        activeProfile = null
        _profile.value = null
        DataConfigInfoStatus.hasChangeRGB = false
        DataConfigInfoStatus.hasChangeMusic = false
        // Once this is null, blocksHardware returns false, and resetting closing lets enable start
        // a new session.
        token = null
        closing = false
        KLog2.i("设备模拟会话已清理：列表、当前配置、编辑数据和备份均已清空")
    }

    @JvmStatic
    fun currentDeviceName(): String = activeDefinition()?.deviceName.orEmpty()

    @JvmStatic
    fun currentDeviceType(): Int =
        activeDefinition()?.deviceType ?: throw IllegalArgumentException("尚未选择模拟设备")

    @JvmStatic
    fun currentDeviceFunction(): BaseDeviceFunction? {
        // Builds a new function object on each call, and returns null when no profile is active.
        return activeDefinition()?.deviceFunctionFactory?.invoke() as BaseDeviceFunction?
    }

    /** 截图自动化期间隐藏模拟标识；否则按当前型号档案决定是否显示。 */
    @JvmStatic
    fun shouldShowSimulationLabel(): Boolean {
        return !ScreenshotAutomationController.isActive() && activeDefinition()?.showSimulationLabel == true
    }

    fun matchesDevice(device: String?): Boolean {
        // Matches a case-insensitive substring, for example "ml35" matches "MOBAPAD ML35"; a blank
        // or null device never matches.
        return canEnter() && !device.isNullOrBlank() && currentDeviceName().contains(device, ignoreCase = true)
    }

    fun activeDefinition(): ProfileDefinition? = activeProfile?.let(definitions::get)

    /**
     * 在模拟配置容器内准备新增或编辑，并以当前模拟设备配置作为灯光基准。
     */
    fun prepareEditing(editType: Int, configIndex: Int) {
        if (!canEnter()) return
        val configs = DevConfigUtils.INSTANCE
        when (EnumTypeEditAddStatus.fromValue(editType)) {
            EnumTypeEditAddStatus.ADD_STATUS -> configs.createNewConfig()
            EnumTypeEditAddStatus.EDIT_CUR_STATUS -> configs.setCurConfig(-1)
            EnumTypeEditAddStatus.EDIT_LIST_STATUS -> configs.setCurConfig(configIndex)
        }
        if (editType == EnumTypeEditAddStatus.EDIT_CUR_STATUS.value) {
            // When the current config is edited, its content is seeded from the simulated device
            // state; canEnter implies selectDevice has set deviceConfig.
            configs.getEditConfig().devConfig = copy(requireNotNull(deviceConfig))
        }
        configs.setmTmpPadConfig()
        // The lighting baseline always comes from the simulated device, whatever config is being
        // edited.
        configs.getTmpPadConfig().lampLights = copy(requireNotNull(deviceConfig)).lampLights
        // The backup is taken after the temporary config holds the simulated lights.
        configs.backupGamePadConfig()
    }

    fun importOnlineConfig(config: DevConfigInfo): Boolean {
        if (!canEnter() || !matchesDevice(config.device)) return false
        // A Gson round trip detaches the imported config from the caller's object.
        val clean = gson.fromJson(gson.toJson(config), DevConfigInfo::class.java)
        if (!DevConfigUtils.INSTANCE.addNewConfig(clean)) return false
        // After a successful add, the device state follows the container's current config.
        deviceConfig = copy(DevConfigUtils.INSTANCE.getCurConfig())
        return true
    }

    /**
     * 在会话作用域内异步完成操作；会话关闭或令牌变化后不再回调。
     */
    fun completeOperation(onComplete: () -> Unit): Boolean {
        if (!blocksHardware()) return false
        // The token is captured now, so a callback queued in one session never runs after it
        // closes or is replaced.
        val operationToken = token
        scope?.launch {
            if (!closing && operationToken == token) onComplete()
        }
        // Returns true whenever a session exists, even if the callback is later suppressed.
        return true
    }

    fun applyConfig() {
        if (!canEnter()) return
        // Applying copies the container's current config into the simulated device state.
        deviceConfig = copy(DevConfigUtils.INSTANCE.getCurConfig())
    }

    fun applyLighting(config: DevConfig) {
        // Only the lamp lights change, and nothing happens if deviceConfig is null.
        if (canEnter()) deviceConfig?.lampLights = copy(config).lampLights
    }

    /** 会话已经进入关闭但自身页面尚未销毁时仍算硬件入口。 */
    fun explainUnsupported(): Boolean {
        // Returns false outside a session so that callers continue with the real-hardware path.
        if (!blocksHardware()) return false
        Toaster.show("当前测试设备不支持此操作，请连接真实设备后重试")
        return true
    }

    fun copy(config: DevConfig): DevConfig {
        // Deep copy through JSON; fields that Gson skips, such as transient ones, are not carried
        // over.
        return gson.fromJson(gson.toJson(config), DevConfig::class.java)
    }
}
