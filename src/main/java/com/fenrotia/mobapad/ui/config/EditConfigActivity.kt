/*
 * Hosts the screen where a controller configuration is edited as a set of device-specific tabs,
 * then saved locally, written to the device, or both. The working copy lives in
 * DevConfigUtils.INSTANCE.curConfig, and DeviceManagement.returnDeviceTypeMode() picks both the
 * tab set and the write routine. The save button offers three choices, which route to
 * handleSaveApply, handleApplyOnly and handleSaveLocal. Each write ends in one of three callback
 * objects, and on success that callback leaves through finishAfterLoadingOperation. When the
 * handle counts as disconnected, a PendingConfigApply goes to ConfigReconnectCoordinator, which
 * later calls resumeEditingApply. Leaving the screen in modes 3 to 5 first switches the handle
 * mode back, unless allowDirectFinish is set.
 */
package com.fenrotia.mobapad.ui.config

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.clj.fastble.BleManager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.ActivityEditConfigBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.http.entity.DevConfigStatus
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.compose.utils.reduceDragSensitivity3
import com.fenrotia.mobapad.newPro.enumType.EnumConfigWriteStatus
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.DataConfigInfoStatus
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.ui.fragment.ButtonMappingFragmentN1HD
import com.fenrotia.mobapad.newPro.ui.fragment.FgComboAttack
import com.fenrotia.mobapad.newPro.ui.fragment.FgSoundEffects
import com.fenrotia.mobapad.newPro.ui.fragment.IndexFgPageFgAdapter
import com.fenrotia.mobapad.newPro.ui.fragment.c2lite.FgButtonMappingC2lite
import com.fenrotia.mobapad.newPro.ui.fragment.c2lite.FgLightingC2lite
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgButtonMappingM12ProLeft
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgButtonMappingM12ProRight
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgComboAttackM12Pro
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgJoystickM12Pro
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgLightingM12Pro
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgOtherM12Pro2
import com.fenrotia.mobapad.newPro.ui.fragment.m12pro.FgVibrateM12Pro
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgButtonMappingML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgComboAttackML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgJoystickML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgL2R2SensitivityML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgLightingML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgMotionControlml35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgOtherML35
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgVibrateML35
import com.fenrotia.mobapad.newPro.ui.fragment.pro2hd.FgButtonMappingPro2HD
import com.fenrotia.mobapad.newPro.ui.fragment.pro2hd.FgComboAttackPro2HD
import com.fenrotia.mobapad.newPro.ui.fragment.pro2hd.FgJoystickPro2HD
import com.fenrotia.mobapad.newPro.ui.fragment.pro2hd.FgLightingPro2HD
import com.fenrotia.mobapad.newPro.ui.fragment.pro2hd.FgOtherPro2HD
import com.fenrotia.mobapad.newPro.ui.fragment.pro2s.FgButtonMappingPro2S
import com.fenrotia.mobapad.newPro.ui.fragment.pro2s.FgLightingPro2S
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgBtnMappingSzx3sLeft
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgBtnMappingSzx3sRight
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgComboAttackSzx3s
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgJoystickSzx3s
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgLightingSzx3s
import com.fenrotia.mobapad.newPro.ui.fragment.sxz3s.FgOtherSzx3s
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgButtonMappingSZX3HDLeft
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgButtonMappingSZX3HDRight
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgComboAttackProSZX3HD
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgJoystickSZX3HD
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgLightingSZX3HD
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgMotionControlSZX3HD
import com.fenrotia.mobapad.newPro.ui.fragment.szx3hd.FgVibrateSZX3HD
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.fenrotia.mobapad.newPro.view.dialog.DialogEditConfigSaveTip
import com.fenrotia.mobapad.ui.dialog.ConfigEditDialog
import me.goldze.mvvmhabit.widget.UtilsLoading
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class EditConfigActivity : CommonActivity<ActivityEditConfigBinding?, EditConfigViewModel?>() {
    private val TAG: String = EditConfigActivity::class.java.simpleName
    /**
     * Built in onCreate over the same listFragment instance, so the tab lists must be complete
     * before it is created.
     */
    var indexMainAdapter: IndexFgPageFgAdapter? = null
    /**
     * listTitle, listDrawable and listFragment are parallel lists: entry i of each describes tab
     * i. The navigator adapter counts tabs by listFragment.size and reads listTitle[index] and
     * listDrawable[index], so every init method must add exactly one entry to each list per tab,
     * or tab building throws IndexOutOfBoundsException.
     */
    private val listTitle: MutableList<String> = ArrayList()
    private val listDrawable: MutableList<Int> = ArrayList()
    private val listFragment: MutableList<Fragment> = ArrayList()
    /**
     * Type of the visible tab, set in onPageSelected through getFragmentType. The reset button
     * uses it to choose which part of curConfig to restore, and it is posted to
     * liveDataRefreshEditFragment afterwards. It starts as Joystick.
     */
    var mCurSelectedPageIndex: EnumEditFgType = EnumEditFgType.Joystick

    /**
     * Holds the unsaved-changes dialog built by saveOrNot so that onDestroy can dismiss it if it
     * is still showing.
     */
    var dialogBack: DialogCommon? = null
    /**
     * Last ViewPager2 scroll state, written in onPageScrollStateChanged.
     */
    private var pageScrollState: Int = 0
    /**
     * Created in onCreate only after both session checks pass, so the early-return paths leave it
     * unset; onDestroy therefore tests isInitialized before using it.
     */
    private lateinit var reconnectCoordinator: ConfigReconnectCoordinator
    /**
     * When true, finish() skips the handle-mode restore. finishDirectly sets it, and so does the
     * invalid-session exit in onCreate.
     */
    private var allowDirectFinish = false
    /**
     * Guards restoreHandleModeThenFinish against starting a second switchHandleMode while one is
     * running. It is cleared only on the failure path that keeps the screen open, so the user can
     * try leaving again.
     */
    private var isRestoringModeBeforeFinish = false
    /**
     * localId of the stored entry this session writes into. It is set in onCreate for configs
     * opened from the list, by bindLatestSavedLocalId after a named save, by
     * saveSceneAForReconnect and by resumeEditingApply. While it is non-blank, save-and-apply
     * overwrites that entry through saveEditingConfigByLocalId instead of asking for a new name,
     * which prevents a second save from creating a duplicate.
     */
    private var boundSavedLocalId: String? = null
    /**
     * Created on first use. Each property of SaveToastTexts is a getter, so the text is resolved
     * at the moment a toast or bean is built, not when this object is created.
     */
    private val saveToast: SaveToastTexts by lazy { SaveToastTexts() }

    /**
     * Every property is recomputed on each read. The simulation check and the string resources are
     * therefore evaluated at the time of use. While
     * Ml35SimulationSession.shouldShowSimulationLabel() is true, three success texts are replaced
     * by fixed literal strings.
     */
    inner class SaveToastTexts {
        val disconnectedOk: String get() = getString(R.string.str_handle_disconnect2)
        val disconnectedFail: String get() = getString(R.string.str_edit_config_save_error_tip3)
        val applySaveFail: String get() = getString(R.string.str_edit_config_save_error_tip12)
        val applyWriteOk: String get() = if (Ml35SimulationSession.shouldShowSimulationLabel()) "模拟：已保存到模拟列表并应用" else getString(R.string.str_edit_config_save_success_tip1)
        val applyWriteFail: String get() = getString(R.string.str_edit_config_save_error_tip1)
        val applyOnlyOk: String get() = if (Ml35SimulationSession.shouldShowSimulationLabel()) "模拟：已应用到模拟设备" else getString(R.string.str_edit_config_save_success_tip2)
        val applyOnlyFail: String get() = getString(R.string.str_edit_config_save_error_tip2)
        val saveLocalOk: String get() = if (Ml35SimulationSession.shouldShowSimulationLabel()) "模拟：已保存到模拟列表，本次运行有效" else getString(R.string.str_edit_config_save_success_tip3)
        val saveLocalFail: String get() = getString(R.string.str_edit_config_save_error_tip3)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_edit_config
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Every exit goes through here: back(), the callbacks and the cancel paths. An expired
     * simulation session finishes at once. So does an already approved finish, or a mode that
     * needs no restore. Otherwise the handle mode is switched first, and the real finish happens
     * later from the switch callback.
     */
    override fun finish() {
        if (Ml35SimulationSession.isExpired(this)) {
            super.finish()
            return
        }
        if (allowDirectFinish || !shouldRestoreModeBeforeFinish()) {
            super.finish()
            return
        }
        restoreHandleModeThenFinish()
    }

    /**
     * Returns false when UtilsConfig reports checkHasDeviceConnecting, which this screen treats as
     * having no handle to talk to. Otherwise it returns true only for device modes 3, 4 and 5. For
     * example, mode 7 gives false and the screen closes at once, while mode 4 with a handle gives
     * true.
     */
    private fun shouldRestoreModeBeforeFinish(): Boolean {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) return false
        return DeviceManagement.returnDeviceTypeMode() in 3..5
    }

    /**
     * Shows a loading dialog with the given message, or with str_loading2 when the message is null
     * or blank. It then asks UtilsDeviceConfigWriteML35 to switch the handle to mode 4. Both
     * callbacks hop to the UI thread before touching dialogs or finishing. On success the screen
     * finishes. On failure it still finishes if the handle now counts as disconnected; otherwise
     * it clears the guard, logs, shows an error toast and stays open.
     */
    private fun restoreHandleModeThenFinish(loadingMsg: String? = null) {
        if (isRestoringModeBeforeFinish) return
        isRestoringModeBeforeFinish = true
        UtilsLoading.getInstance().showLoadingTextDialog(
            this,
            loadingMsg?.takeIf { it.isNotBlank() } ?: getString(R.string.str_loading2)
        )
        UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(4, object : OnCallBackIntData<Int> {
            override fun onSuccess(checkType: Int, modeValue: Int) {
                runOnUiThread {
                    UtilsLoading.getInstance().hideLoadingDialog()
                    finishDirectly()
                }
            }

            override fun onFailure(resultCode: Int, modeValue: Int) {
                runOnUiThread {
                    UtilsLoading.getInstance().hideLoadingDialog()
                    if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                        finishDirectly()
                        return@runOnUiThread
                    }
                    isRestoringModeBeforeFinish = false
                    KLog2.e("退出配置编辑页前恢复手柄模式失败，resultCode=$resultCode")
                    Toaster.show(R.string.str_restore_handle_mode_error)
                }
            }
        })
    }

    /**
     * Called from every write callback's onSuccess. When a mode restore is needed, the loading
     * dialog is shown again with refreshMessage until the switch completes. Otherwise the dialog
     * is hidden and the screen closes straight away.
     */
    private fun finishAfterLoadingOperation(refreshMessage: String? = null) {
        if (shouldRestoreModeBeforeFinish()) {
            restoreHandleModeThenFinish(refreshMessage)
            return
        }
        UtilsLoading.getInstance().hideLoadingDialog()
        finishDirectly()
    }

    /**
     * Sets allowDirectFinish before calling super.finish(), so any later call to the overridden
     * finish() also bypasses the restore.
     */
    private fun finishDirectly() {
        allowDirectFinish = true
        super.finish()
    }

    /**
     * There are three cases. Tracked config changes open the save prompt. Otherwise, a lighting
     * preview alone (hasChangeRGB) is written back through resetLight before leaving. If neither
     * applies, the screen finishes. Both the system back press and the title-bar back button come
     * here.
     */
    override fun back() {
        if (UtilsConfig.getInstance().checkHadChange()) {
            saveOrNot()
        } else {
            if (DataConfigInfoStatus.hasChangeRGB) {
                resetLight()
            } else {
                finish()
            }
        }
    }

    /**
     * Both session checks are made before super.onCreate. When the screen is about to close, null
     * is passed in place of savedInstanceState, so the framework does not restore fragments from
     * saved state for a screen that is leaving at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val simulationSessionExpired = Ml35SimulationSession.isExpired(this)
        // An exit is requested only when the simulation session is still valid but
        // DeviceConfigSessionGuard reports that no editing session is active.
        val sessionExitRequested = !simulationSessionExpired && !DeviceConfigSessionGuard.hasActiveEditingSession()
        // Attach happens only for a live session. onDestroy always calls detach.
        if (!simulationSessionExpired) {
            Ml35SimulationSession.attach(this)
        }
        super.onCreate(if (simulationSessionExpired || sessionExitRequested) null else savedInstanceState)
        if (simulationSessionExpired) {
            finish()
            return
        }
        // allowDirectFinish is set first so that any finish() on this exit path skips the
        // handle-mode restore.
        if (sessionExitRequested) {
            allowDirectFinish = true
            DeviceConfigSessionGuard.exitInvalidEditingSession(this, TAG)
            return
        }
        KLog2.i( "EditConfigActivity-进入EditConfigActivity界面")
        // The coordinator gets resumeEditingApply as its continuation; it calls back with the
        // pending apply once the handle is available again.
        reconnectCoordinator = ConfigReconnectCoordinator(this, lifecycleScope, ::resumeEditingApply)
        // Binds the stored entry only when the config was opened from the local list, meaning it
        // is neither the current gamepad config nor a new one. Those other two cases get a localId
        // only after their first named save.
        if (!DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig && !DevConfigUtils.INSTANCE.isAddNewConfig) {
            boundSavedLocalId = DevConfigUtils.INSTANCE.getEditConfig()?.localId
        }
        // Routes the system back press through back(), so the unsaved-change check also covers
        // gestures and the hardware key.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
        // These shared flags are read by back(), needRestoreLightOrSound and the cancel paths.
        // Clearing them on entry means only changes flagged during this screen count.
        DataConfigInfoStatus.hasChangeMusic = false
        DataConfigInfoStatus.hasChangeRGB = false
        ImmersionBar.with(this)
            .statusBarView(binding?.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.root_bg)
            .fullScreen(false)
            .init()
        // Removes the mode-2 notify callback before editing starts. It is removed again in
        // onDestroy.
        unRegisterListener()
        binding?.includeNewTitleBar?.llBack?.setOnClickListener { v: View? ->
            back()
        }
        binding?.includeNewTitleBar?.llRight?.visibility = View.VISIBLE
        binding?.includeNewTitleBar?.tvRight?.text = getString(R.string.save)
        // Save button. A fast repeated tap is ignored. DialogEditConfigSaveTip then reports a
        // choice as data: 1 is save and apply, 2 is apply only, 3 is save locally. Any other value
        // does nothing. saveOrNot's ok() also triggers this listener through performClick.
        binding?.includeNewTitleBar?.tvRight?.setOnClickListener { v: View? ->
            KLog2.i("点击了保存按钮-btnEditConfigTitleBarSave")
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val dialog = DialogEditConfigSaveTip(object : OnCallBackIntBean<Any> {
                override fun onCallBack(code: Int, data: Any) {
                    when (data) {
                        1 -> handleSaveApply()
                        2 -> handleApplyOnly()
                        3 -> handleSaveLocal()
                    }
                }
            })
            dialog.show(supportFragmentManager, "show_save_config")
        }
        // The title depends on how the screen was opened: current config, new config, or the
        // stored config's subject in Chinese or not, according to UtilsLanguages.isZh().
        if (DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig) {
            binding?.includeNewTitleBar?.tvTitle?.setText(R.string.str_edit_config_name_cur)
        } else {
            if (DevConfigUtils.INSTANCE.isAddNewConfig) {
                binding?.includeNewTitleBar?.tvTitle?.setText(R.string.str_new_config_add)
            } else {
                binding?.includeNewTitleBar?.tvTitle?.text =
                    DevConfigUtils.INSTANCE.getEditConfig().getSubject(UtilsLanguages.getInstance().isZh())

                //没有连发配置时按设备类型补齐
                if (DevConfigUtils.INSTANCE.curConfig.turbo == null) {
                    // Backfill for stored configs that have no combo data. A Turbo built from the
                    // device type int gives the combo tab something to edit.
                    DevConfigUtils.INSTANCE.curConfig.turbo =
                        DevConfig.Turbo(DeviceManagement.reTurnDeviceTypeInt())
                }
                // 新协议设备补齐震动配置
                if (DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration == null && DeviceManagement.isNewProtocolDevices()) {
                    // On new-protocol devices, a stored config without vibration data gets a fresh
                    // block: sixAxis 50, and both motors set to the same value from
                    // WriteM9HDConfigUtil.equalDivision.
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration = DevConfig.SixAxisAndVibration()
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.sixAxis = 50
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor1 =
                        WriteM9HDConfigUtil.equalDivision(255f, 3, 1)
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor2 =
                        WriteM9HDConfigUtil.equalDivision(255f, 3, 1)
                }
            }
        }
        // In simulation the title gets a literal prefix, which is added after every title branch
        // above.
        if (Ml35SimulationSession.shouldShowSimulationLabel()) {
            binding?.includeNewTitleBar?.tvTitle?.text =
                "模拟 ML35 · ${binding?.includeNewTitleBar?.tvTitle?.text}"
        }
        // Resets only the part of curConfig that belongs to the visible tab. The source depends on
        // curConfigIndex: -1 uses backupGamePadConfig, -2 uses getDefConfig(), and any other value
        // uses curIndexLocalConfig. A null source makes the tap do nothing. For example, with
        // index -2 on the ButtonMapping tab, buttonRemap, macroDatas and multiMapping come from
        // the default config.
        binding?.clReset?.setOnClickListener { view1: View? ->
            val defConfig = (if (DevConfigUtils.INSTANCE.curConfigIndex == -1) {
                DevConfigUtils.INSTANCE.backupGamePadConfig
            } else if (DevConfigUtils.INSTANCE.curConfigIndex == -2) {
                DevConfigUtils.INSTANCE.getDefConfig()
            } else {
                DevConfigUtils.INSTANCE.curIndexLocalConfig
            }) ?: return@setOnClickListener

            when (mCurSelectedPageIndex) {
                EnumEditFgType.Joystick -> DevConfigUtils.INSTANCE.curConfig.rocker = defConfig.rocker
                EnumEditFgType.ComboAttack -> DevConfigUtils.INSTANCE.curConfig.turbo = defConfig.turbo
                EnumEditFgType.ButtonMapping -> {
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap = defConfig.buttonRemap
                    DevConfigUtils.INSTANCE.curConfig.macroDatas = defConfig.macroDatas
                    DevConfigUtils.INSTANCE.curConfig.multiMapping = defConfig.multiMapping
                }
                EnumEditFgType.L2R2Sensitivity -> DevConfigUtils.INSTANCE.curConfig.triggerData = defConfig.triggerData
                EnumEditFgType.RGBLighting -> {
                    DevConfigUtils.INSTANCE.curConfig.aisleLight = defConfig.aisleLight
                    DevConfigUtils.INSTANCE.curConfig.lampLights = defConfig.lampLights
                    DevConfigUtils.INSTANCE.curConfig.lightChargingDock = defConfig.lightChargingDock
                }
                EnumEditFgType.SoundEffects -> DevConfigUtils.INSTANCE.curConfig.soundEffects = defConfig.soundEffects
                // Modes 3, 4 and 5 reset only autoShutdownTime and pollingRate, leaving the
                // six-axis and motor values as edited. Every other mode replaces the whole
                // sixAxisAndVibration object. For example, on the mode-6 tab built from
                // FgOtherSzx3s, the whole block is replaced.
                EnumEditFgType.Other ->
                    when (DeviceManagement.returnDeviceTypeMode()) {
                        3 -> {
                            DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime =
                                defConfig.sixAxisAndVibration.autoShutdownTime
                            DevConfigUtils.INSTANCE.curConfig.pollingRate = defConfig.pollingRate
                        }
                        4 -> {
                            DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime =
                                defConfig.sixAxisAndVibration.autoShutdownTime
                            DevConfigUtils.INSTANCE.curConfig.pollingRate = defConfig.pollingRate
                        }
                        5 -> {
                            DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.autoShutdownTime =
                                defConfig.sixAxisAndVibration.autoShutdownTime
                            DevConfigUtils.INSTANCE.curConfig.pollingRate = defConfig.pollingRate
                        }
                        else -> DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration = defConfig.sixAxisAndVibration
                    }
                EnumEditFgType.MotionControl -> DevConfigUtils.INSTANCE.curConfig.macroKinect = defConfig.macroKinect
                EnumEditFgType.Vibrate -> {
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor1 = defConfig.sixAxisAndVibration.motor1
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.motor2 = defConfig.sixAxisAndVibration.motor2
                    DevConfigUtils.INSTANCE.curConfig.sixAxisAndVibration.testVibrationWithLTRT =
                        defConfig.sixAxisAndVibration.testVibrationWithLTRT
                }
            }
            // Posts the tab type so that observers of liveDataRefreshEditFragment can redraw from
            // the updated curConfig. postValue is used, so delivery happens on the main thread
            // later.
            LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment
                .postValue(mCurSelectedPageIndex)
        }
        // Mode 3 builds the ML35 tabs, 5 SZX3, 4 Pro2HD, 6 Szx3s and 7 M12Pro. Any other mode,
        // including 1 and 2, uses initFragmentView. This has to run before the adapter is created
        // over listFragment.
        when (DeviceManagement.returnDeviceTypeMode()) {
            3 -> initFragmentViewML35()
            5 -> initFragmentViewSZX3()
            4 -> initFragmentViewPro2HD()
            6 -> initFragmentViewSzx3s()
            7 -> initFragmentViewM12Pro()
            else -> initFragmentView()
        }
        indexMainAdapter = IndexFgPageFgAdapter(supportFragmentManager, lifecycle, listFragment)
        binding?.viewPager2?.setAdapter(indexMainAdapter)
        //设置预加载条数
        binding?.viewPager2?.setOffscreenPageLimit(1)

        //降低viewpager2的拖动灵敏度
        binding?.viewPager2?.reduceDragSensitivity3(2)

        // In the navigator, adjust mode spreads tabs across the bar's width. Mode 3 turns it off
        // and lets tabs scroll, which goes with the extra horizontal padding that getTitleView
        // adds for mode 3. Modes 4 and others share the same settings.
        val mIndicatorMain = CommonNavigator(this)
        when (DeviceManagement.returnDeviceTypeMode()) {
            3 -> {
                mIndicatorMain.setAdjustMode(false)
                mIndicatorMain.setSkimOver(true)
            }
            4 -> {
                mIndicatorMain.setAdjustMode(true)
                mIndicatorMain.setSkimOver(false)
            }
            else -> {
                mIndicatorMain.setAdjustMode(true)
                mIndicatorMain.setSkimOver(false)
            }
        }

        mIndicatorMain.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return listFragment.size
            }

            // Builds one tab from layout_custom_tab_item with the icon and title at the same
            // index. In mode 3 it adds symmetric horizontal padding: dp_40 in Chinese and dp_30
            // otherwise.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                // load custom layout
                val customLayout = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab_item, null)
                val tabContainer = customLayout.findViewById<LinearLayout>(R.id.tab_container)
                val titleTextView = customLayout.findViewById<TextView>(R.id.tab_text)
                val iconView = customLayout.findViewById<ImageView>(R.id.tab_icon)
                iconView.setImageResource(listDrawable[index])
                titleTextView.setText(listTitle[index])
                if (DeviceManagement.returnDeviceTypeMode() == 3) {
                    val horizontalPadding = context.resources.getDimensionPixelSize(
                        if (UtilsLanguages.getInstance().isZh()) R.dimen.dp_40 else R.dimen.dp_30
                    )
                    customLayout.setPaddingRelative(
                        horizontalPadding,
                        customLayout.paddingTop,
                        horizontalPadding,
                        customLayout.paddingBottom
                    )
                }

                commonPagerTitleView.setContentView(customLayout)

                // Both handlers clear the container background, so the selected tab is marked only
                // by the line indicator. Deselection also forces the icon to stay visible.
                commonPagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onSelected(index: Int, totalCount: Int) {

                        // No background needed as we are using a line indicator
                        tabContainer.setBackgroundResource(0)
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {

                        // When deselected, we don't want any special background or shape
                        tabContainer.setBackgroundResource(0)
                        iconView.setVisibility(View.VISIBLE)
                    }

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                    }

                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                    }
                })

                // Tapping a tab scrolls the pager to that index with animation. A tap is dropped
                // when DoubleUtils.isFastDoubleClick200 reports a repeat.
                commonPagerTitleView.setOnClickListener(View.OnClickListener {
                    if (!DoubleUtils.isFastDoubleClick200()) {
                        binding?.viewPager2?.setCurrentItem(index, true)
                    }
                })


                return commonPagerTitleView
            }

            // The indicator is a fixed-width line: 20dp wide, lifted 1dp, with a 40dp corner
            // radius, drawn in the selected-tab text color.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)

                // Adjust the vertical position of the indicator if needed
                indicator.setYOffset(UIUtil.dip2px(context, 1.0).toFloat())

                // Set the width of the line indicator
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0).toFloat())

                indicator.setRoundRadius(UIUtil.dip2px(context, 40.0).toFloat())

                // Set the color of the line indicator
                indicator.setColors(
                    ContextCompat.getColor(
                        this@EditConfigActivity,
                        R.color.tab_layout_selected_text_color
                    )
                )

                return indicator
            }
        })
        binding?.configMagicIndicator?.setNavigator(mIndicatorMain)
        // The indicator moves only because these three pager events are forwarded to it by hand.
        // onPageSelected also updates mCurSelectedPageIndex, which the reset button depends on.
        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                binding?.configMagicIndicator?.onPageSelected(position)
                KLog2.d("ViewPager2", "当前页面索引: $position")
                // Maps the fragment on this page to its tab type. Fragments that are not
                // recognised fall back to Joystick.
                mCurSelectedPageIndex = getFragmentType(listFragment[position])
                // 如果我们想通过索引获取对应的 Fragment
                val currentFragment = listFragment[position]
                KLog2.d("ViewPager2", "当前 Fragment: " + currentFragment.javaClass.simpleName)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                binding?.configMagicIndicator?.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )

            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                pageScrollState = state

                binding?.configMagicIndicator?.onPageScrollStateChanged(state)
            }
        })

        //设置默认选中的tab
        binding?.configMagicIndicator?.onPageSelected(binding?.viewPager2?.currentItem ?: 0)
    }

    /**
     * Continuation run by ConfigReconnectCoordinator after a reconnect. Any pending apply other
     * than EditingConfig is ignored. ApplyOnly rebuilds the bean and the change status from
     * curConfig as it is now, then writes. SavedAndApply reloads the local list, finds the entry
     * by localId, makes it current with setCurConfig, rebinds boundSavedLocalId and writes with
     * the save-apply bean. A blank id or an entry that is missing ends with the not-found toast.
     */
    internal fun resumeEditingApply(apply: PendingConfigApply) {
        val editing = apply as? PendingConfigApply.EditingConfig ?: return
        when (editing.mode) {
            EditApplyMode.ApplyOnly -> {
                val applyOnly = buildApplyOnlyBean()
                fillDevConfigStatusIfEditCurrent(currentSaveScene(), applyOnly)
                applyToDevice(applyOnly)
            }
            EditApplyMode.SavedAndApply -> {
                val localId = editing.localId
                if (localId.isNullOrBlank()) {
                    Toaster.show(R.string.str_config_pending_not_found)
                    return
                }
                DevConfigUtils.INSTANCE.getLocalConfigByDevName()
                // indexOfFirst returns -1 when no entry has this localId, which is handled as not
                // found on the next step.
                val index = DevConfigUtils.INSTANCE.configs.indexOfFirst { it.localId == localId }
                if (index < 0) {
                    Toaster.show(R.string.str_config_pending_not_found)
                    return
                }
                DevConfigUtils.INSTANCE.setCurConfig(index)
                boundSavedLocalId = localId
                applyToDevice(buildSaveApplyBean())
            }
        }
    }

    /**
     * Szx3s tabs, in order: joystick, combo, mapping, lighting, other. Joystick and combo also
     * need UtilsFirmware.hasNewFunctionVersion(). Mapping picks the left or right fragment by
     * device name and adds no tab when the device is neither. The "other" tab uses the vibration
     * title. If getDevFunc() is null, only a log line is written and the pager stays empty.
     */
    private fun initFragmentViewSzx3s() {
        val deviceType = DeviceManagement
        // 摇杆
        if (deviceType.getDevFunc() != null) {
            if (deviceType.getDevFunc().hasJoystickFragment() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.ic_joystick_selector)
                listTitle.add(getString(R.string.joystick))
                val joystickFragment = FgJoystickSzx3s()
                listFragment.add(joystickFragment)
            }

            // 连发
            if (deviceType.getDevFunc().hasContinuousTrigger() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.selector_combo_attack)
                listTitle.add(getString(R.string.str_combo_attack_tablayout_title))
                val comboAttack = FgComboAttackSzx3s.newInstance(0)
                listFragment.add(comboAttack)
            }

            // 映射
            if (deviceType.getDevFunc().hasBtnMappingFragment()) {
                if (deviceType.isSzx3sLeftDevice(deviceType.getCurDeviceName())) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    val btnMappingLeft = FgBtnMappingSzx3sLeft()
                    listFragment.add(btnMappingLeft)
                } else if (deviceType.isSzx3sRightDevice(deviceType.getCurDeviceName())) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    val btnMappingRight = FgBtnMappingSzx3sRight()
                    listFragment.add(btnMappingRight)
                }
            }

            //灯光
            if (deviceType.getDevFunc().hasRGBLighting()) {
                listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                listTitle.add(getString(R.string.lighting))
                val rgbLuminous = FgLightingSzx3s()
                listFragment.add(rgbLuminous)
            }

            //其他
            if (deviceType.getDevFunc().hasOtherFragment()
            ) {
                listDrawable.add(R.drawable.ic_other_selector)
                listTitle.add(getString(R.string.vibration))
                val other = FgOtherSzx3s()
                listFragment.add(other)
            }
            return
        }
        KLog2.d(TAG, "onCreate: 配置鸡肋为空----> DevFunc null")
    }

    /**
     * SZX3 tabs, in order: joystick, motion, mapping, combo, vibration, lighting. Joystick,
     * motion, combo and vibration need hasNewFunctionVersion(); mapping and lighting depend only
     * on getDevFunc(). Mapping is added only for a recognised left or right device. If
     * getDevFunc() is null, no tabs are added.
     */
    private fun initFragmentViewSZX3() {
        val deviceType = DeviceManagement
        if (deviceType.getDevFunc() != null) {
            // 摇杆
            if (deviceType.getDevFunc().hasJoystickFragment() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.ic_joystick_selector)
                listTitle.add(getString(R.string.joystick))
                listFragment.add(FgJoystickSZX3HD.newInstance(1))
            }

            // 体感
            if (deviceType.getDevFunc().hasMotionControl() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.ic_motion_control_selector)
                listTitle.add(getString(R.string.str_motion_control_title))
                listFragment.add(FgMotionControlSZX3HD.newInstance(1))
            }

            // 映射
            if (deviceType.getDevFunc().hasBtnMappingFragment()) {
                if (deviceType.isSZX3HDLeftDevice(deviceType.getCurDeviceName())) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    listFragment.add(FgButtonMappingSZX3HDLeft.newInstance(1))
                } else if (deviceType.isSZX3HDRightDevice(deviceType.getCurDeviceName())) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    listFragment.add(FgButtonMappingSZX3HDRight.newInstance(1))
                }
            }

            // 连发
            if (deviceType.getDevFunc().hasContinuousTrigger() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.selector_combo_attack)
                listTitle.add(getString(R.string.str_combo_attack_tablayout_title))
                listFragment.add(FgComboAttackProSZX3HD.newInstance(0))
            }

            // 震动
            if (deviceType.getDevFunc().hasVibration() && UtilsFirmware.getInstance()
                    .hasNewFunctionVersion()
            ) {
                listDrawable.add(R.drawable.ic_vibration_selector)
                listTitle.add(getString(R.string.vibration))
                listFragment.add(FgVibrateSZX3HD.newInstance(1))
            }
            //灯光
            if (deviceType.getDevFunc().hasRGBLighting()) {
                listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                listTitle.add(getString(R.string.lighting))
                listFragment.add(FgLightingSZX3HD.newInstance(1))
            }

            return
        }
        KLog2.d(TAG, "onCreate: 配置鸡肋为空----> DevFunc null")
    }

    /**
     * M12Pro always gets mapping, vibration and lighting, in that order. The mapping icon and
     * title are added before the side is chosen, so the lists stay aligned: a left device gets the
     * left fragment and anything else gets the right one. The "other" tab is added only when
     * getDevFunc().hasOtherFragment().
     */
    private fun initFragmentViewM12Pro() {
        //映射
        listDrawable.add(R.drawable.ic_btn_mapping_selector)
        listTitle.add(getString(R.string.mapping))
        val deviceType = DeviceManagement
        if (deviceType.isM12ProLeftDevice(deviceType.getCurDeviceName())) {
            listFragment.add(FgButtonMappingM12ProLeft.newInstance(1))
        } else {
            listFragment.add(FgButtonMappingM12ProRight.newInstance(1))
        }

        //震动
        listDrawable.add(R.drawable.ic_vibration_selector)
        listTitle.add(getString(R.string.vibration))
        listFragment.add(
            FgVibrateM12Pro.newInstance(1)
        )

        //灯光
        listDrawable.add(R.drawable.ic_rgb_lighting_selector)
        listTitle.add(getString(R.string.lighting))
        listFragment.add(
            FgLightingM12Pro.newInstance(1)
        )
        //其他
        if (DeviceManagement.getDevFunc().hasOtherFragment()) {
            listDrawable.add(R.drawable.ic_other_selector)
            listTitle.add(getString(R.string.other))
            listFragment.add(
                FgOtherM12Pro2.newInstance(1)
            )
        }
    }

    /**
     * Default tab set for modes outside 3 to 7: joystick, combo, mapping, L2/R2, lighting, sound,
     * other. Combo also needs UtilsFirmware.checkHasTurboView(). The mapping fragment depends on
     * the device: M024 uses the N1HD fragment, S1 left or right use their own fragments, and
     * everything else uses the generic one. For M6HD/M6S/VS1 names, "other" also needs
     * checkHasTurboView().
     */
    private fun initFragmentView() {
        val deviceType = DeviceManagement
        if (deviceType.getDevFunc() != null) {
            // 摇杆
            if (deviceType.getDevFunc().hasJoystickFragment()) {
                listDrawable.add(R.drawable.ic_joystick_selector)
                listTitle.add(getString(R.string.joystick))
                val joystickFragment = JoystickFragment()
                listFragment.add(joystickFragment)
            }

            // 连发
            if (deviceType.getDevFunc().hasContinuousTrigger() && UtilsFirmware.getInstance()
                    .checkHasTurboView()
            ) {
                listDrawable.add(R.drawable.selector_combo_attack)
                listTitle.add(getString(R.string.str_combo_attack_tablayout_title))
                val comboAttack = FgComboAttack.newInstance(0)
                listFragment.add(comboAttack)
            }

            // 映射
            if (deviceType.getDevFunc().hasBtnMappingFragment()) {
                listDrawable.add(R.drawable.ic_btn_mapping_selector)
                listTitle.add(getString(R.string.mapping))
                if (deviceType.isM024Device()) {
                    listFragment.add(ButtonMappingFragmentN1HD())
                } else if (deviceType.isM6SVS1LeftDevice(deviceType.getCurDeviceName())) {
                    listFragment.add(ButtonMappingFragmentS1Left())
                } else if (deviceType.isM6SVS1RightDevice(deviceType.getCurDeviceName())) {
                    listFragment.add(ButtonMappingFragmentS1Right())
                } else {
                    val btnMapping = ButtonMappingFragment()
                    listFragment.add(btnMapping)
                }
            }

            // L2R2灵敏度
            if (deviceType.getDevFunc().hasL2R2SensitivityFragment()) {
                listDrawable.add(R.drawable.ic_l2_r2_selector)
                listTitle.add(getString(R.string.l2_r2))
                val l2R2Sensitivity = L2R2SensitivityFragment()
                listFragment.add(l2R2Sensitivity)
            }

            // 灯效
            if (deviceType.getDevFunc().hasRGBLighting()
            ) {
                listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                listTitle.add(getString(R.string.lighting))
                val rgbLuminous = RGBLightingFragment()
                listFragment.add(rgbLuminous)
            }

            // 音乐
            if ( deviceType.getDevFunc().hasSoundEffects()) {
                listDrawable.add(R.drawable.ic_music_selector)
                listTitle.add(getString(R.string.str_sound_effects_title))
                val fgSoundEffects = FgSoundEffects()
                listFragment.add(fgSoundEffects)
            }

            // 其它
            if (deviceType.getDevFunc().hasOtherFragment()) {
                if (deviceType.isM6HDM6SVS1DeviceType(deviceType.getCurDeviceName())) {
                    if (UtilsFirmware.getInstance().checkHasTurboView()) {
                        listDrawable.add(R.drawable.ic_other_selector)
                        listTitle.add(getString(R.string.other))
                        val other = OtherFragment()
                        listFragment.add(other)
                    }
                } else {
                    listDrawable.add(R.drawable.ic_other_selector)
                    listTitle.add(getString(R.string.other))
                    val other = OtherFragment()
                    listFragment.add(other)
                }
            }
            return
        }
        KLog2.d(TAG, "onCreate: 配置鸡肋为空----> DevFunc null")
    }

    private val SCALE_MIN: Float = 0.92f
    private val SCALE_MAX: Float = 1.05f
    /**
     * Pro2HD-family tabs: joystick, mapping, combo, vibration, lighting, other. Mapping and
     * lighting are chosen by isChitu2Pro2HD, isChitu2Pro2s or isChitu2C2lite, and no tab is added
     * when none of them matches. Vibration uses the ML35 fragment, which getFragmentType also maps
     * to Vibrate for mode 4.
     */
    private fun initFragmentViewPro2HD() {
        val deviceType = DeviceManagement
        if (deviceType.getDevFunc() != null) {
            // 摇杆
            if (deviceType.getDevFunc().hasJoystickFragment()) {
                listDrawable.add(R.drawable.ic_joystick_selector)
                listTitle.add(getString(R.string.joystick))
                listFragment.add(FgJoystickPro2HD.newInstance(1))
            }

            // 映射
            if (deviceType.getDevFunc().hasBtnMappingFragment()) {
                if (deviceType.isChitu2Pro2HD) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    listFragment.add(FgButtonMappingPro2HD.newInstance(1))
                } else if (deviceType.isChitu2Pro2s) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    listFragment.add(FgButtonMappingPro2S.newInstance(1))
                } else if (deviceType.isChitu2C2lite) {
                    listDrawable.add(R.drawable.ic_btn_mapping_selector)
                    listTitle.add(getString(R.string.mapping))
                    listFragment.add(FgButtonMappingC2lite.newInstance(1))
                }

            }

            // 连发
            if (deviceType.getDevFunc().hasContinuousTrigger()) {
                listDrawable.add(R.drawable.selector_combo_attack)
                listTitle.add(getString(R.string.str_combo_attack_tablayout_title))
                listFragment.add(FgComboAttackPro2HD.newInstance(0))
            }

            // 震动
            if (deviceType.getDevFunc().hasVibration()) {
                listDrawable.add(R.drawable.ic_vibration_selector)
                listTitle.add(getString(R.string.vibration))
                listFragment.add(FgVibrateML35.newInstance(1))
            }

            //灯光
            if (deviceType.getDevFunc().hasRGBLighting()) {
                if (deviceType.isChitu2Pro2HD) {
                    listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                    listTitle.add(getString(R.string.lighting))
                    listFragment.add(
                        FgLightingPro2HD.newInstance(1)
                    )
                } else if (deviceType.isChitu2Pro2s) {
                    listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                    listTitle.add(getString(R.string.lighting))
                    listFragment.add(
                        FgLightingPro2S.newInstance(1)
                    )
                } else if (deviceType.isChitu2C2lite) {
                    listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                    listTitle.add(getString(R.string.lighting))
                    listFragment.add(
                        FgLightingC2lite.newInstance(1)
                    )
                }

            }

            // 其它
            if (deviceType.getDevFunc().hasOtherFragment()) {
                listDrawable.add(R.drawable.ic_other_selector)
                listTitle.add(getString(R.string.other))
                listFragment.add(
                    FgOtherPro2HD.newInstance(1)
                )
            }
            return
        }
        KLog2.d(TAG, "onCreate: 配置鸡肋为空----> DevFunc null")
    }

    /**
     * ML35 has up to eight tabs: joystick, motion, mapping, L2/R2, combo, vibration, lighting,
     * other. Each one is gated only by the matching getDevFunc() flag, with no firmware check.
     */
    private fun initFragmentViewML35() {
        val deviceType = DeviceManagement
        if (deviceType.getDevFunc() != null) {
            // 摇杆
            if (deviceType.getDevFunc().hasJoystickFragment()) {
                listDrawable.add(R.drawable.ic_joystick_selector)
                listTitle.add(getString(R.string.joystick))
                listFragment.add(FgJoystickML35.newInstance(1))
            }

            // 体感
            if (deviceType.getDevFunc().hasMotionControl()
            ) {
                listDrawable.add(R.drawable.ic_motion_control_selector)
                listTitle.add(getString(R.string.str_motion_control_title))
                listFragment.add(FgMotionControlml35.newInstance(1))
            }

            // 映射
            if (deviceType.getDevFunc().hasBtnMappingFragment()) {
                listDrawable.add(R.drawable.ic_btn_mapping_selector)
                listTitle.add(getString(R.string.mapping))
                listFragment.add(FgButtonMappingML35.newInstance(1))
            }

            // L2R2扳机
            if (deviceType.getDevFunc().hasL2R2SensitivityFragment()
            ) {
                listDrawable.add(R.drawable.ic_l2_r2_selector)
                listTitle.add(getString(R.string.l2_r2_ml35))
                listFragment.add(
                    FgL2R2SensitivityML35.newInstance(1)
                )
            }

            // 连发
            if (deviceType.getDevFunc().hasContinuousTrigger()
            ) {
                listDrawable.add(R.drawable.selector_combo_attack)
                listTitle.add(getString(R.string.str_combo_attack_tablayout_title))
                listFragment.add(
                    FgComboAttackML35.newInstance(0)
                )
            }

            // 震动
            if (deviceType.getDevFunc().hasVibration()) {
                listDrawable.add(R.drawable.ic_vibration_selector)
                listTitle.add(getString(R.string.vibration))
                listFragment.add(FgVibrateML35.newInstance(1))
            }

            //灯光
            if (deviceType.getDevFunc().hasRGBLighting()
            ) {
                listDrawable.add(R.drawable.ic_rgb_lighting_selector)
                listTitle.add(getString(R.string.lighting))
                listFragment.add(FgLightingML35.newInstance(1))
            }

            // 其它
            if (deviceType.getDevFunc().hasOtherFragment()) {
                listDrawable.add(R.drawable.ic_other_selector)
                listTitle.add(getString(R.string.other))
                listFragment.add(FgOtherML35.newInstance(1))
            }
            return
        }
        KLog2.d(TAG, "onCreate: 配置鸡肋为空----> DevFunc null")
    }

    /**
     * Maps a fragment to its tab type by class, separately for each device mode. A fragment that
     * matches none of the checks returns Joystick, so a reset on such a tab restores rocker data.
     * For example, in mode 4 an FgVibrateML35 page gives Vibrate, while in mode 6 FgOtherSzx3s
     * gives Other.
     */
    private fun getFragmentType(fragment: Fragment): EnumEditFgType {
        if (DeviceManagement.returnDeviceTypeMode() == 7) {
            if (fragment is FgJoystickM12Pro) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgButtonMappingM12ProLeft || fragment is FgButtonMappingM12ProRight) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is FgComboAttackM12Pro) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is FgVibrateM12Pro) {
                return EnumEditFgType.Vibrate
            } else if (fragment is FgLightingM12Pro) {
                return EnumEditFgType.RGBLighting
            } else if (fragment is FgOtherM12Pro2) {
                return EnumEditFgType.Other
            }
            return EnumEditFgType.Joystick
        } else if (DeviceManagement.returnDeviceTypeMode() == 5) {
            // SZX3HD
            if (fragment is FgJoystickSZX3HD) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgMotionControlSZX3HD) {
                return EnumEditFgType.MotionControl
            } else if (fragment is FgVibrateSZX3HD) {
                return EnumEditFgType.Vibrate
            } else if (fragment is FgComboAttackProSZX3HD) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is FgButtonMappingSZX3HDLeft) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is FgButtonMappingSZX3HDRight) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is FgLightingSZX3HD) {
                return EnumEditFgType.RGBLighting
            }
            return EnumEditFgType.Joystick
        } else if (DeviceManagement.returnDeviceTypeMode() == 4) {
            //ChiTu2_Pro2Hd
            if (fragment is FgJoystickPro2HD) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgVibrateML35) {
                return EnumEditFgType.Vibrate
            } else if (fragment is FgComboAttackPro2HD) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is FgButtonMappingPro2HD || fragment is FgButtonMappingC2lite || fragment is FgButtonMappingPro2S) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is FgLightingPro2HD || fragment is FgLightingC2lite || fragment is FgLightingPro2S) {
                return EnumEditFgType.RGBLighting
            } else if (fragment is FgOtherPro2HD) {
                return EnumEditFgType.Other
            }
            return EnumEditFgType.Joystick
        } else if (DeviceManagement.returnDeviceTypeMode() == 3) {
            //ML35
            if (fragment is FgJoystickML35) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgMotionControlml35) {
                return EnumEditFgType.MotionControl
            } else if (fragment is FgVibrateML35) {
                return EnumEditFgType.Vibrate
            } else if (fragment is FgComboAttackML35) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is FgButtonMappingML35) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is FgL2R2SensitivityML35) {
                return EnumEditFgType.L2R2Sensitivity
            } else if (fragment is FgLightingML35) {
                return EnumEditFgType.RGBLighting
            } else if (fragment is FgOtherML35) {
                return EnumEditFgType.Other
            }
            return EnumEditFgType.Joystick
        } else if (DeviceManagement.returnDeviceTypeMode() == 6) {
            //Szx3s
            if (fragment is FgJoystickSzx3s) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgComboAttackSzx3s) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is FgBtnMappingSzx3sLeft || fragment is FgBtnMappingSzx3sRight) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is L2R2SensitivityFragment) {
                return EnumEditFgType.L2R2Sensitivity
            } else if (fragment is FgLightingSzx3s) {
                return EnumEditFgType.RGBLighting
            } else if (fragment is FgSoundEffects) {
                return EnumEditFgType.SoundEffects
            } else if (fragment is FgOtherSzx3s) {
                return EnumEditFgType.Other
            }
            return EnumEditFgType.Joystick
        } else {
            if (fragment is JoystickFragment) {
                return EnumEditFgType.Joystick
            } else if (fragment is FgComboAttack) {
                return EnumEditFgType.ComboAttack
            } else if (fragment is ButtonMappingFragment || fragment is ButtonMappingFragmentN1HD || fragment is ButtonMappingFragmentS1Left || fragment is ButtonMappingFragmentS1Right) {
                return EnumEditFgType.ButtonMapping
            } else if (fragment is L2R2SensitivityFragment) {
                return EnumEditFgType.L2R2Sensitivity
            } else if (fragment is RGBLightingFragment) {
                return EnumEditFgType.RGBLighting
            } else if (fragment is FgSoundEffects) {
                return EnumEditFgType.SoundEffects
            } else if (fragment is OtherFragment) {
                return EnumEditFgType.Other
            }
            return EnumEditFgType.Joystick
        }
    }

    /**
     * Receives the result of ConfigEditDialog once the user has given a name. Each save goes
     * through saveGamePadConfig(name). bindLatestSavedLocalId then takes the last entry of
     * configs, so these paths rely on the new entry being last in that list.
     */
    private val mDialogClickListener: ConfigEditDialog.OnDialogClickListener =
        object : ConfigEditDialog.OnDialogClickListener {
            // Saves under the new name, binds its localId, and starts a reconnect with a
            // SavedAndApply pending apply. After reconnecting, the coordinator calls
            // resumeEditingApply, which looks the entry up again by that id. A failed save or a
            // blank id shows the save-failed toast instead.
            override fun toSaveAndConnect(name: String, beanWriteConfigType: BeanWriteConfigType) {
                if (DevConfigUtils.INSTANCE.saveGamePadConfig(name)) {
                    val localId = bindLatestSavedLocalId()
                    if (localId.isNullOrBlank()) {
                        Toaster.show(saveToast.applySaveFail)
                    } else {
                        Toaster.show(R.string.str_config_saved_to_local)
                        reconnectCoordinator.startReconnect(
                            PendingConfigApply.EditingConfig(
                                mode = EditApplyMode.SavedAndApply,
                                localId = localId
                            )
                        )
                    }
                } else {
                    Toaster.show(saveToast.applySaveFail)
                }
            }

            // After a successful save, a handle treated as disconnected leads to the reconnect
            // prompt for the new entry. Otherwise the change status against devConfigStr is
            // attached to the bean and the config is written.
            override fun toSaveConfigCurrent(name: String, beanWriteConfigType: BeanWriteConfigType) {
                KLog2.i("点击了保存且应用-当前编辑-toSaveConfigCurrent，name=" + name)
                if (DevConfigUtils.INSTANCE.saveGamePadConfig(name)) {
                    val localId = bindLatestSavedLocalId()
                    if (isHandleDisconnected()) {
                        if (localId.isNullOrBlank()) {
                            Toaster.show(saveToast.applySaveFail)
                        } else {
                            showSavedReconnectPrompt(localId)
                        }
                    } else {
                        fillDevConfigStatusIfEditCurrent(SaveScene.EditCurrent, beanWriteConfigType)
                        applyToDevice(beanWriteConfigType)
                    }
                } else {
                    Toaster.show(saveToast.applySaveFail)
                }
            }

            // Same as the current-config path but without change status, since a new config has no
            // device snapshot to compare. A failed save uses the long toast.
            override fun toSaveConfigAddNew(
                name: String,
                beanWriteConfigType: BeanWriteConfigType
            ) {
                KLog2.i("点击了保存新增-toSaveConfigAddNew，name=" + name)
                if (DevConfigUtils.INSTANCE.saveGamePadConfig(name)) {
                    val localId = bindLatestSavedLocalId()
                    if (isHandleDisconnected()) {
                        if (localId.isNullOrBlank()) {
                            Toaster.show(saveToast.applySaveFail)
                        } else {
                            showSavedReconnectPrompt(localId)
                        }
                    } else {
                        applyToDevice(beanWriteConfigType)
                    }
                } else {
                    Toaster.showLong(saveToast.applySaveFail)
                }
            }

            // Finishes, then shows the bean's success or fail text. It returns true whether or not
            // the save worked.
            override fun toSaveConfigLocal(
                name: String,
                beanWriteConfigType: BeanWriteConfigType
            ): Boolean {
                if (DevConfigUtils.INSTANCE.saveGamePadConfig(name)) {
                    finish()
                    Toaster.show(beanWriteConfigType.strToastSuccess)
                } else {
                    Toaster.show(beanWriteConfigType.strToastFail)
                }
                return true
            }

            // After saving, the previous lighting is written back to the device. The screen closes
            // from onML35LightWriteCallBack or onOtherCallBackIntDataAll on success.
            override fun toSaveLocalDontFinish(
                name: String,
                beanWriteConfigType: BeanWriteConfigType
            ) {
                if (DevConfigUtils.INSTANCE.saveGamePadConfig(name)) {
                    restoreBackupLight(beanWriteConfigType)
                } else {
                    Toaster.showLong(saveToast.saveLocalFail)
                }
            }

            // Renaming is not handled here; it always returns false.
            override fun toRename(name: String): Boolean {
                return false
            }
        }

    /**
     * The coordinator is torn down only if onCreate reached the point of creating it. The back
     * dialog is dismissed if it is still showing, and the mode-2 notify callback is removed again.
     */
    override fun onDestroy() {
        if (::reconnectCoordinator.isInitialized) reconnectCoordinator.onDestroy()
        KLog2.i("$TAG" + "销毁-onDestroy")
        super.onDestroy()
        if (dialogBack != null) {
            if (dialogBack!!.isShowing()) {
                dialogBack!!.dismiss()
            }
        }
        unRegisterListener()
        Ml35SimulationSession.detach(this)
    }

    /**
     * The order sets precedence: if both flags were true, EditCurrent wins. A config that is
     * neither current nor new counts as one opened from the local list.
     */
    private fun currentSaveScene(): SaveScene {
        return when {
            DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig -> SaveScene.EditCurrent
            DevConfigUtils.INSTANCE.isAddNewConfig -> SaveScene.AddNew
            else -> SaveScene.LocalList
        }
    }

    /**
     * Returns checkHasDeviceConnecting() unchanged. Every caller in this screen treats true as "no
     * handle to write to".
     */
    private fun isHandleDisconnected(): Boolean {
        return UtilsConfig.getInstance().checkHasDeviceConnecting()
    }

    /**
     * A preview counts only when the device supports it. For example, hasChangeRGB true on a
     * device without RGB lighting gives false, unless a sound change applies.
     */
    private fun needRestoreLightOrSound(): Boolean {
        return (DeviceManagement.getDevFunc().hasRGBLighting() && DataConfigInfoStatus.hasChangeRGB) ||
            (DeviceManagement.getDevFunc().hasSoundEffects() && DataConfigInfoStatus.hasChangeMusic)
    }

    /**
     * Does nothing outside EditCurrent. devConfigStr is parsed from JSON into a DevConfig and
     * compared with curConfig through compareChanges, whose result is non-null asserted. A
     * lighting preview forces lampLightsStatus to 1, and the status is attached to the bean before
     * the write.
     */
    private fun fillDevConfigStatusIfEditCurrent(scene: SaveScene, beanWriteConfigType: BeanWriteConfigType) {
        if (scene != SaveScene.EditCurrent) return
        val oldDevConfig = MyGsonUtils.getInstance().fromJson(DevConfigUtils.INSTANCE.devConfigStr, DevConfig::class.java)
        val status = DevConfigUtils.INSTANCE.curConfig.compareChanges(oldDevConfig)!!
        setChangeLight(status)
        beanWriteConfigType.devConfigStatus = status
    }

    /**
     * Picks the write routine by mode. Modes 1, 2 and 6 report to onOtherCallBackIntDataAll; modes
     * 3, 4, 5 and 7 report to onML35CallBackIntDataAll. Only modes 5 and 7 show the loading dialog
     * here, when isShowDialog is set. Any other mode value writes nothing and no callback follows.
     */
    private fun applyToDevice(beanWriteConfigType: BeanWriteConfigType) {
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> viewModel?.applyConfigM9M6(onOtherCallBackIntDataAll, beanWriteConfigType)
            2 -> viewModel?.applyConfigProHD(onOtherCallBackIntDataAll, beanWriteConfigType)
            3 -> {
                viewModel?.applyConfigML35All(onML35CallBackIntDataAll, beanWriteConfigType)
            }
            4 -> viewModel?.applyConfigAllPro2HD(onML35CallBackIntDataAll, beanWriteConfigType)
            5 -> {
                if (beanWriteConfigType.isShowDialog) {
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        this,
                        beanWriteConfigType.strDialogContent
                    )
                }
                viewModel?.applyConfigAllSZX3HDAll(onML35CallBackIntDataAll, beanWriteConfigType)
            }
            6 -> viewModel?.applyConfigSzx3s(onOtherCallBackIntDataAll, beanWriteConfigType)
            7 -> {
                if (beanWriteConfigType.isShowDialog) {
                    UtilsLoading.getInstance().showLoadingTextDialog(
                        this,
                        beanWriteConfigType.strDialogContent
                    )
                }
                viewModel?.applyConfigM12Pro(onML35CallBackIntDataAll, beanWriteConfigType)
            }
        }
    }

    /**
     * Writes backupGamePadConfig back to the device so the lighting preview is undone. Modes 1, 2
     * and 6 put it into viewModel.mConfig and run the normal apply. Modes 3, 4 and 5 use
     * lighting-only writers, and mode 7 uses restoreM12ProLighting; these four report to
     * onML35LightWriteCallBack. The backup is non-null asserted on those four paths.
     */
    private fun restoreBackupLight(beanWriteConfigType: BeanWriteConfigType) {
        val backupGamePadConfig = DevConfigUtils.INSTANCE.backupGamePadConfig
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                viewModel?.mConfig?.value = backupGamePadConfig
                viewModel?.applyConfigM9M6(onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            2 -> {
                viewModel?.mConfig?.value = backupGamePadConfig
                viewModel?.applyConfigProHD(onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            3 -> {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(this, getString(R.string.str_loading2))
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35Lighting(
                    backupGamePadConfig!!,
                    beanWriteConfigType,
                    lifecycleScope, onML35LightWriteCallBack
                )
            }
            4 -> {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(this, getString(R.string.str_loading2))
                UtilsDeviceConfigWriteML35.getInstance()
                    .writeDeviceInfoLightingPro2HDALLLLLLLLLLLL(
                        backupGamePadConfig!!,
                        beanWriteConfigType,
                        lifecycleScope, onML35LightWriteCallBack
                    )
            }
            5 -> {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(this, getString(R.string.str_loading2))
                UtilsDeviceConfigWriteML35.getInstance()
                    .writeDeviceInfoLightingAndAisleLightSZX3HD(
                        backupGamePadConfig!!,
                        beanWriteConfigType,
                        lifecycleScope, onML35LightWriteCallBack
                    )
            }
            6 -> {
                viewModel?.mConfig?.value = backupGamePadConfig
                viewModel?.applyConfigSzx3s(onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            7 -> {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(this, getString(R.string.str_loading2))
                viewModel?.restoreM12ProLighting(
                    backupGamePadConfig!!,
                    onML35LightWriteCallBack,
                    beanWriteConfigType
                )
            }
        }
    }

    /**
     * Persists the list entry being edited, then closes the screen and toasts. On failure the
     * screen stays open and shows failureMessage.
     */
    private fun saveLocalListThenToast(successMessage: String, failureMessage: String) {
        if (DevConfigUtils.INSTANCE.saveEditonfigsListWith()) {
            finish()
            Toaster.show(successMessage)
        } else {
            Toaster.show(failureMessage)
        }
    }

    /**
     * A full write with a loading dialog, tagged CfgSaveApply. Its texts are read from saveToast
     * when the bean is built, so the simulation wording is fixed at that moment.
     */
    private fun buildSaveApplyBean(): BeanWriteConfigType {
        return BeanWriteConfigType.Builder()
            .setIsWriteAll(true)
            .setIsShowDialog(true)
            .setStrToastFail(saveToast.applyWriteFail)
            .setStrDialogContent(getString(R.string.str_edit_config_save_ing))
            .setStrToastSuccess(saveToast.applyWriteOk)
            .setEnumConfigWriteStatus(EnumConfigWriteStatus.CfgSaveApply)
            .build()
    }

    /**
     * Same as the save-apply bean except for the texts and the CfgApply tag, which the callbacks
     * use to pick their toast handling.
     */
    private fun buildApplyOnlyBean(): BeanWriteConfigType {
        return BeanWriteConfigType.Builder()
            .setIsWriteAll(true)
            .setIsShowDialog(true)
            .setStrToastFail(saveToast.applyOnlyFail)
            .setStrDialogContent(getString(R.string.str_edit_config_save_ing))
            .setStrToastSuccess(saveToast.applyOnlyOk)
            .setEnumConfigWriteStatus(EnumConfigWriteStatus.CfgApply)
            .build()
    }

    /**
     * Takes the localId of the last stored config. boundSavedLocalId changes only when that id is
     * non-blank; with an empty list the result is null and the current binding is kept.
     */
    private fun bindLatestSavedLocalId(): String? {
        val localId = DevConfigUtils.INSTANCE.configs.lastOrNull()?.localId
        if (!localId.isNullOrBlank()) boundSavedLocalId = localId
        return localId
    }

    /**
     * Saves in place before a reconnect prompt. LocalList uses the edited config's own id and
     * saveEditonfigsListWith. Other scenes use boundSavedLocalId and saveEditingConfigByLocalId. A
     * blank id or a failed save shows the save-failed toast and returns null. For example, AddNew
     * bound to an id is saved under that id, and the id is returned for the prompt.
     */
    private fun saveSceneAForReconnect(scene: SaveScene): String? {
        val localId = when (scene) {
            SaveScene.LocalList -> DevConfigUtils.INSTANCE.getEditConfig()?.localId
            else -> boundSavedLocalId
        }
        if (localId.isNullOrBlank()) {
            Toaster.show(saveToast.applySaveFail)
            return null
        }
        val saved = when (scene) {
            SaveScene.LocalList -> DevConfigUtils.INSTANCE.saveEditonfigsListWith()
            else -> DevConfigUtils.INSTANCE.saveEditingConfigByLocalId(localId)
        }
        if (!saved) {
            Toaster.show(saveToast.applySaveFail)
            return null
        }
        boundSavedLocalId = localId
        return localId
    }

    /**
     * Hands a SavedAndApply pending apply to the coordinator with the "saved while disconnected"
     * message. The coordinator decides when resumeEditingApply runs.
     */
    private fun showSavedReconnectPrompt(localId: String) {
        val apply = PendingConfigApply.EditingConfig(
            mode = EditApplyMode.SavedAndApply,
            localId = localId
        )
        reconnectCoordinator.showReconnectPrompt(apply, getString(R.string.str_config_auto_saved_disconnected))
    }

    /**
     * While disconnected, a config that already has a stored entry (list scene or bound id) is
     * saved in place and the reconnect prompt is shown; otherwise ConfigEditDialog type 7 asks for
     * a name. While connected, EditCurrent and AddNew with a bound id save in place and write, and
     * without one open dialog type 1 or 2. For example, the first save of a new config asks for a
     * name, and a second save in the same session overwrites that entry.
     */
    internal fun handleSaveApply() {
        val scene = currentSaveScene()
        val saveApply = buildSaveApplyBean()
        if (isHandleDisconnected()) {
            if (scene == SaveScene.LocalList || !boundSavedLocalId.isNullOrBlank()) {
                saveSceneAForReconnect(scene)?.let { showSavedReconnectPrompt(it) }
            } else {
                ConfigEditDialog(7, mDialogClickListener, saveApply)
                    .show(supportFragmentManager, TAG)
            }
            return
        }
        when (scene) {
            SaveScene.EditCurrent -> {
                KLog2.i("点击了保存并应用-当前配置")
                val localId = boundSavedLocalId
                if (!localId.isNullOrBlank()) {
                    if (DevConfigUtils.INSTANCE.saveEditingConfigByLocalId(localId)) {
                        fillDevConfigStatusIfEditCurrent(scene, saveApply)
                        applyToDevice(saveApply)
                    } else {
                        Toaster.show(saveToast.applySaveFail)
                    }
                } else {
                    val configEditDialog = ConfigEditDialog(
                        1,
                        mDialogClickListener,
                        saveApply
                    )
                    configEditDialog.show(supportFragmentManager, TAG)
                }
            }
            SaveScene.AddNew -> {
                KLog2.i("点击了保存并应用-新添加的配置")
                val localId = boundSavedLocalId
                if (!localId.isNullOrBlank()) {
                    if (DevConfigUtils.INSTANCE.saveEditingConfigByLocalId(localId)) {
                        applyToDevice(saveApply)
                    } else {
                        Toaster.show(saveToast.applySaveFail)
                    }
                } else {
                    val configEditDialog = ConfigEditDialog(
                        2,
                        mDialogClickListener,
                        saveApply
                    )
                    configEditDialog.show(supportFragmentManager, TAG)
                }
            }
            SaveScene.LocalList -> {
                KLog2.i("点击了保存并应用-配置列表进来的配置")
                if (DevConfigUtils.INSTANCE.saveEditonfigsListWith()) {
                    applyToDevice(saveApply)
                } else {
                    Toaster.show(saveToast.applySaveFail)
                }
            }
        }
    }

    /**
     * With no handle, only an ApplyOnly pending apply is queued and nothing is saved.
     * resumeEditingApply rebuilds the bean from curConfig as it is when the reconnect completes.
     */
    internal fun handleApplyOnly() {
        val scene = currentSaveScene()
        KLog2.i("点击了应用按钮")
        if (isHandleDisconnected()) {
            reconnectCoordinator.showReconnectPrompt(
                PendingConfigApply.EditingConfig(EditApplyMode.ApplyOnly),
                getString(R.string.str_config_edit_disconnected_apply)
            )
            return
        }
        val applyOnly = buildApplyOnlyBean()
        fillDevConfigStatusIfEditCurrent(scene, applyOnly)
        applyToDevice(applyOnly)
    }

    /**
     * If a lighting or sound preview was changed, the saved result must also undo the preview on
     * the device, so the beans use CfgSaveLocalAndReset; the disconnected variant carries the
     * disconnect texts. EditCurrent and AddNew go through ConfigEditDialog (type 4 or 5) for a
     * name, while LocalList saves at once. Without a preview change, CfgSaveLocalDontReset is used
     * and no device write follows.
     */
    internal fun handleSaveLocal() {
        val scene = currentSaveScene()
        if (needRestoreLightOrSound()) {
            if (isHandleDisconnected()) {
                val saveLocalDisconnected = BeanWriteConfigType().apply {
                    isWriteAll = false
                    isShowToast = true
                    strToastSuccess = saveToast.disconnectedOk
                    strDialogContent = getString(R.string.str_edit_config_save_ing)
                    strToastFail = saveToast.disconnectedFail
                    enumConfigWriteStatus = EnumConfigWriteStatus.CfgSaveLocalAndReset
                }
                when (scene) {
                    SaveScene.EditCurrent, SaveScene.AddNew -> ConfigEditDialog(
                        4,
                        mDialogClickListener,
                        saveLocalDisconnected
                    ).show(supportFragmentManager, TAG)
                    // Disconnected list save: the entry is stored and the screen closes without
                    // restoring the device lighting.
                    SaveScene.LocalList -> saveLocalListThenToast(
                        saveLocalDisconnected.strToastSuccess,
                        saveLocalDisconnected.strToastFail
                    )
                }
            } else {
                val saveLocalWithHandle = BeanWriteConfigType().apply {
                    isWriteAll = false
                    isShowToast = true
                    strToastSuccess = saveToast.saveLocalOk
                    strDialogContent = getString(R.string.str_edit_config_save_ing)
                    strToastFail = saveToast.saveLocalFail
                    enumConfigWriteStatus = EnumConfigWriteStatus.CfgSaveLocalAndReset
                }
                when (scene) {
                    SaveScene.EditCurrent, SaveScene.AddNew -> ConfigEditDialog(
                        5,
                        mDialogClickListener,
                        saveLocalWithHandle
                    ).show(supportFragmentManager, TAG)
                    // Connected list save: after storing, the backup lighting is written, and the
                    // screen closes from the write callback rather than here.
                    SaveScene.LocalList -> {
                        if (DevConfigUtils.INSTANCE.saveEditonfigsListWith()) {
                            restoreBackupLight(saveLocalWithHandle)
                        } else {
                            Toaster.show(saveToast.saveLocalFail)
                        }
                    }
                }
            }
        } else {
            val saveLocalNoHandle = BeanWriteConfigType().apply {
                isWriteAll = false
                isShowToast = true
                strToastSuccess = saveToast.saveLocalOk
                strToastFail = saveToast.saveLocalFail
                enumConfigWriteStatus = EnumConfigWriteStatus.CfgSaveLocalDontReset
            }
            when (scene) {
                SaveScene.EditCurrent, SaveScene.AddNew -> ConfigEditDialog(
                    4,
                    mDialogClickListener,
                    saveLocalNoHandle
                ).show(supportFragmentManager, TAG)
                SaveScene.LocalList -> saveLocalListThenToast(
                    saveLocalNoHandle.strToastSuccess,
                    saveLocalNoHandle.strToastFail
                )
            }
        }
    }

    /**
     * editFlag is captured when the dialog opens and used by cancel. "Save" simulates a tap on the
     * title-bar save button, so it goes through the same double-click guard and three-choice
     * dialog.
     */
    private fun saveOrNot() {
        val editFlag = DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig
        dialogBack = DialogCommon.newInstance(
            getString(R.string.str_devconfig_has_modify),
            null,
            getString(R.string.save),
            getString(R.string.dont_save)
        )
        dialogBack?.setDialogClickListener(object : DialogCommon.OnDialogClickListener {
            override fun ok() {
                binding?.includeNewTitleBar?.tvRight?.performClick()
            }

            override fun cancel() {
                saveOrNotHandleCancel(this@EditConfigActivity, editFlag)
            }
        })
        dialogBack?.show(supportFragmentManager, "showCommond")
    }

    /**
     * Returns the bean type and the failure text for a restore write. Type 2 covers M12Pro,
     * SZX3HD, ML35HD and ChiTu2_Pro2, and every other device gets 10000. The text is tip6 for
     * M024HD and tip5 for all others; for example, Szx3sLeft gives (10000, tip5). In this screen,
     * type is read only by onML35LightWriteCallBack.onFailure for CfgSaveLocalAndReset.
     */
    private fun saveOrNotBuildRestoreParams(activity: EditConfigActivity): Pair<Int, String> {
        val deviceType = EnumDeviceType.fromValue(DeviceManagement.reTurnDeviceTypeInt())
        val type = when (deviceType) {
            EnumDeviceType.M12ProLeft,
            EnumDeviceType.M12ProRight,
            EnumDeviceType.SZX3HDLeft,
            EnumDeviceType.SZX3HDRight,
            EnumDeviceType.ML35HD,
            EnumDeviceType.ChiTu2_Pro2 -> 2
            EnumDeviceType.Szx3sLeft,
            EnumDeviceType.Szx3sRight -> 10000
            EnumDeviceType.M024HD -> 10000
            else -> 10000
        }
        val msg = when (deviceType) {
            EnumDeviceType.Szx3sLeft,
            EnumDeviceType.Szx3sRight -> activity.getString(R.string.str_edit_config_save_error_tip5)
            EnumDeviceType.M024HD -> activity.getString(R.string.str_edit_config_save_error_tip6)
            else -> activity.getString(R.string.str_edit_config_save_error_tip5)
        }
        return type to msg
    }

    /**
     * Editing the current config restores the backup taken from the device; otherwise tmpPadConfig
     * is used.
     */
    private fun saveOrNotGetConfigToRestore(editFlag: Boolean): DevConfig? {
        return if (editFlag) DevConfigUtils.INSTANCE.backupGamePadConfig else DevConfigUtils.INSTANCE.tmpPadConfig
    }

    /**
     * Writes the chosen config back with a CfgOnlyReset bean, using the same mode table as
     * restoreBackupLight. Modes 1, 2 and 6 set viewModel.mConfig and run a full apply. Modes 3, 4,
     * 5 and 7 show the loading dialog and run a lighting write, with the config non-null asserted.
     * On success the callbacks close the screen.
     */
    private fun saveOrNotRestoreConfig(activity: EditConfigActivity, editFlag: Boolean) {
        val (type, msg) = saveOrNotBuildRestoreParams(activity)
        val beanWriteConfigType = BeanWriteConfigType().apply {
            this.type = type
            isWriteAll = false
            isShowToast = true
            isShowDialog = true
            strDialogContent = activity.getString(R.string.str_loading2)
            strToastFail = msg
            enumConfigWriteStatus = EnumConfigWriteStatus.CfgOnlyReset
        }
        val config = saveOrNotGetConfigToRestore(editFlag)
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigM9M6(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            2 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigProHD(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            3 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35Lighting(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            4 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPro2HDALLLLLLLLLLLL(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            5 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingAndAisleLightSZX3HD(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            6 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigSzx3s(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            7 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                activity.viewModel?.restoreM12ProLighting(config!!, activity.onML35LightWriteCallBack, beanWriteConfigType)
            }
        }
    }

    /**
     * Runs when the user chooses not to save. With a lighting or sound preview and no handle, the
     * preview cannot be undone, so the screen warns and closes. With a handle, the old config is
     * written first and the screen closes from the callback. With no preview, it closes at once.
     */
    private fun saveOrNotHandleCancel(activity: EditConfigActivity, editFlag: Boolean) {
        if ((DeviceManagement.getDevFunc().hasRGBLighting() && DataConfigInfoStatus.hasChangeRGB) ||
            (DeviceManagement.getDevFunc().hasSoundEffects() && DataConfigInfoStatus.hasChangeMusic)
        ) {
            if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                Toaster.show(activity.getString(R.string.str_handle_disconnect))
                activity.finish()
            } else {
                saveOrNotRestoreConfig(activity, editFlag)
            }
        } else {
            activity.finish()
        }
    }

    /**
     * Used by back() when there are no tracked changes but the lighting flag is set. editFlag is
     * read at the time of the call.
     */
    private fun resetLight() {
        resetLightHandleCancel(this, DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig)
    }

    private fun resetLightBuildRestoreParams(activity: EditConfigActivity): Pair<Int, String> {
        return saveOrNotBuildRestoreParams(activity)
    }

    private fun resetLightGetConfigToRestore(editFlag: Boolean): DevConfig? {
        return if (editFlag) DevConfigUtils.INSTANCE.backupGamePadConfig else DevConfigUtils.INSTANCE.tmpPadConfig
    }

    /**
     * Follows the same steps as saveOrNotRestoreConfig: a CfgOnlyReset bean, then the backup or
     * temporary config written through the mode-specific routine.
     */
    private fun resetLightRestoreConfig(activity: EditConfigActivity, editFlag: Boolean) {
        val (type, msg) = resetLightBuildRestoreParams(activity)
        val beanWriteConfigType = BeanWriteConfigType().apply {
            this.type = type
            isWriteAll = false
            isShowToast = true
            isShowDialog = true
            strDialogContent = activity.getString(R.string.str_loading2)
            strToastFail = msg
            enumConfigWriteStatus = EnumConfigWriteStatus.CfgOnlyReset
        }
        val config = resetLightGetConfigToRestore(editFlag)
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigM9M6(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            2 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigProHD(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            3 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35Lighting(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            4 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingPro2HDALLLLLLLLLLLL(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            5 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoLightingAndAisleLightSZX3HD(
                    config!!,
                    beanWriteConfigType,
                    activity.lifecycleScope,
                    activity.onML35LightWriteCallBack
                )
            }
            6 -> {
                activity.viewModel?.mConfig?.value = config
                activity.viewModel?.applyConfigSzx3s(activity.onOtherCallBackIntDataAll, beanWriteConfigType)
            }
            7 -> {
                UtilsLoading.getInstance().showLoadingTextDialog(activity, beanWriteConfigType.strDialogContent)
                activity.viewModel?.restoreM12ProLighting(config!!, activity.onML35LightWriteCallBack, beanWriteConfigType)
            }
        }
    }

    /**
     * Same conditions and outcomes as saveOrNotHandleCancel, ending in resetLightRestoreConfig
     * when a handle is present.
     */
    private fun resetLightHandleCancel(activity: EditConfigActivity, editFlag: Boolean) {
        if ((DeviceManagement.getDevFunc().hasRGBLighting() && DataConfigInfoStatus.hasChangeRGB) ||
            (DeviceManagement.getDevFunc().hasSoundEffects() && DataConfigInfoStatus.hasChangeMusic)
        ) {
            if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                Toaster.show(activity.getString(R.string.str_handle_disconnect))
                activity.finish()
            } else {
                resetLightRestoreConfig(activity, editFlag)
            }
        } else {
            activity.finish()
        }
    }

    // 取消蓝牙通知监听
    private fun unRegisterListener() {
        // Only mode 2 registers this notify. The method returns quietly when there is no
        // connected-device list, the list is empty, or its first entry is null. Otherwise it
        // removes the callback held under that characteristic UUID for the first connected device.
        if (DeviceManagement.returnDeviceTypeMode() == 2) {
            if (BleManager.getInstance().allConnectedDevice == null) return
            if (BleManager.getInstance().allConnectedDevice.isEmpty() || BleManager.getInstance().allConnectedDevice.get(0) == null) return
            BleManager.getInstance().removeNotifyCallback(
                BleManager.getInstance().allConnectedDevice.get(0), "0000FF02-0000-1000-8000-00805F9B34FB"
            )
        }
    }

    /**
     * Only ever sets lampLightsStatus to 1 when a lighting preview happened. It never clears the
     * value that compareChanges produced.
     */
    private fun setChangeLight(status: DevConfigStatus) {
        //设置灯光
        if (DataConfigInfoStatus.hasChangeRGB) {
            status.lampLightsStatus = 1
        }
    }

    /**
     * How the screen was opened, as derived by currentSaveScene from the DevConfigUtils flags.
     */
    enum class SaveScene {
        EditCurrent,
        AddNew,
        LocalList
    }

    interface OnApplyConfigListener {
        fun fail()

        fun success()
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Result of full writes in modes 3, 4, 5 and 7. On success it first calls
     * finishAfterLoadingOperation. The refresh message is passed only when the bean showed a
     * dialog and its content is not blank, for example str_edit_config_save_ing from the
     * save-apply bean. Then it toasts: save and apply types show a non-empty success text or
     * nothing, and other types fall back to the generic success text.
     */
    private val onML35CallBackIntDataAll = object : OnCallBackIntData<BeanWriteConfigType> {
        override fun onSuccess(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            KLog2.i("点击了保存-保存全部配置成功了")
            TimeTestUtils.end("applyConfig的写入时间")
            finishAfterLoadingOperation(refreshMessage = beanWriteConfigType.strDialogContent?.takeIf { beanWriteConfigType.isShowDialog && it.isNotBlank() })
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgSaveApply,
                EnumConfigWriteStatus.CfgApply,
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {
                    beanWriteConfigType.strToastSuccess?.takeIf { it.isNotEmpty() }?.let { Toaster.show(it) }
                }
                else -> {
                    val successTip = beanWriteConfigType.strToastSuccess
                    if (!successTip.isNullOrBlank()) {
                        Toaster.show(successTip)
                    } else {
                        Toaster.show(getString(R.string.str_config_write_success_tip))
                    }
                }
            }
        }

        // On failure the dialog is dismissed and the screen stays open, so the user can retry or
        // leave. The toast rules mirror the success side, using the fail text.
        override fun onFailure(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            TimeTestUtils.end("applyConfig的写入时间")
            KLog2.i("点击了保存-保存全部配置失败了")
            dismissDialog()
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgSaveApply,
                EnumConfigWriteStatus.CfgApply,
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {
                    beanWriteConfigType.strToastFail?.takeIf { it.isNotEmpty() }?.let { Toaster.show(it) }
                }
                else -> {
                    val failTip = beanWriteConfigType.strToastFail
                    if (!failTip.isNullOrBlank()) {
                        Toaster.show(failTip)
                    } else {
                        Toaster.show(getString(R.string.str_config_write_error_tip))
                    }
                }
            }
        }
    }

    /**
     * Result of writes in modes 1, 2 and 6, including the restores done through a full apply. It
     * works like the ML35 callback, except that a successful CfgOnlyReset shows no toast, since
     * the screen is just closing after a discard.
     */
    private val onOtherCallBackIntDataAll = object : OnCallBackIntData<BeanWriteConfigType> {
        override fun onSuccess(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            KLog2.i("点击了保存-保存配置成功了")
            finishAfterLoadingOperation(refreshMessage = beanWriteConfigType.strDialogContent?.takeIf { beanWriteConfigType.isShowDialog && it.isNotBlank() })
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgSaveApply,
                EnumConfigWriteStatus.CfgApply,
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {
                    val successTip = beanWriteConfigType.strToastSuccess
                    if (successTip != null && successTip.isNotEmpty()) {
                        Toaster.show(successTip)
                    }
                }

                EnumConfigWriteStatus.CfgOnlyReset -> {}
                else -> {
                    val successTip = beanWriteConfigType.strToastSuccess
                    if (!successTip.isNullOrBlank()) {
                        Toaster.show(successTip)
                    } else {
                        Toaster.show(getString(R.string.str_config_write_success_tip))
                    }
                }
            }
        }

        // On failure the loading dialog is dismissed and the screen is not closed. The bean's fail
        // text is shown, or the generic error text for other tags when it is blank.
        override fun onFailure(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            KLog2.i("点击了保存-保存配置失败了")
            dismissDialog()
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgSaveApply,
                EnumConfigWriteStatus.CfgApply,
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {
                    val failTip = beanWriteConfigType.strToastFail
                    if (failTip != null && failTip.isNotEmpty()) {
                        Toaster.show(failTip)
                    }
                }

                else -> {
                    val failTip = beanWriteConfigType.strToastFail
                    if (!failTip.isNullOrBlank()) {
                        Toaster.show(failTip)
                    } else {
                        Toaster.show(getString(R.string.str_config_write_error_tip))
                    }
                }
            }
        }
    }

    /**
     * Result of lighting-only restore writes. Success shows no toast for any tag and only closes
     * through finishAfterLoadingOperation.
     */
    private val onML35LightWriteCallBack = object : OnCallBackIntData<BeanWriteConfigType> {
        override fun onSuccess(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            KLog2.i("保存配置成功了-只写入了部分配置如：灯光")
            finishAfterLoadingOperation(refreshMessage = beanWriteConfigType.strDialogContent?.takeIf { beanWriteConfigType.isShowDialog && it.isNotBlank() })
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgOnlyReset,
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {}

                else -> {}
            }
        }

        // On failure, a CfgSaveLocalAndReset bean toasts only when its type is 2, and type 1 or
        // any other value stays silent. Every other tag shows its fail text or the generic error.
        // For example, a restore after "don't save" on an ML35HD carries tip5 and the CfgOnlyReset
        // tag, so the toast shows tip5.
        override fun onFailure(checkType: Int, beanWriteConfigType: BeanWriteConfigType) {
            KLog2.i("保存配置失败了-只写入了部分配置如：灯光")
            dismissDialog()
            when (beanWriteConfigType.enumConfigWriteStatus) {
                EnumConfigWriteStatus.CfgSaveLocalAndReset -> {
                    when (beanWriteConfigType.type) {
                        1 -> {}
                        2 -> Toaster.show(beanWriteConfigType.strToastFail)
                    }
                }

                else -> {
                    val failTip = beanWriteConfigType.strToastFail
                    if (!failTip.isNullOrBlank()) {
                        Toaster.show(failTip)
                    } else {
                        Toaster.show(getString(R.string.str_config_write_error_tip))
                    }
                }
            }
        }
    }
}
