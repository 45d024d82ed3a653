/*
 * ViewModel behind the configuration edit screen, covering several controller families (M9/M6,
 * Szx3s, SZX3HD, Pro2HD, ML35, M12-Pro, ProHD). Click handlers record the chosen key or macro slot
 * in the shared DevConfigUtils.INSTANCE (mCurMappingBtn, mCurMappingBtnStr, curConfig) before they
 * request a mapping dialog or start a macro activity. Macro entry is refused with a toast while
 * UtilsConfig reports a device still connecting; ML35 and Pro2HD can instead route to a simulation
 * session. The apply methods hand the edited config to a family-specific writer. Where this class
 * maps the outcome itself, it reports back through OnCallBackIntData with 200 on success and 404
 * on failure.
 */
package com.fenrotia.mobapad.ui.config

import android.app.Application
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.clj.fastble.BleManager
import com.hjq.toast.Toaster
import com.kunminx.architecture.domain.message.MutableResult
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.compose.ui.AtyM12ProMacro
import com.fenrotia.mobapad.newPro.config.WriteSzx3sChain
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager
import com.fenrotia.mobapad.newPro.config.key.KeyInfosSzx3s
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigFlowResult
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConfigWriter
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionCheck
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProConnectionGuard
import com.fenrotia.mobapad.newPro.config.m12pro.M12ProMacroCodec
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.utils.getDrawableExt
import com.fenrotia.mobapad.newPro.view.CustomBackgroundView
import com.fenrotia.mobapad.ui.test.GamePadTestActivityM9s
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.widget.UtilsLoading

class EditConfigViewModel(
    application: Application
) : CommonViewModel(application) {
    val TAG = EditConfigViewModel::class.java.simpleName
    /**
     * The config being edited. It is filled once in init, and applyConfigM9M6, applyConfigSzx3s
     * and applyConfigProHD pass its value to their writers. Other methods read
     * DevConfigUtils.INSTANCE.curConfig instead.
     */
    @JvmField
    var mConfig = MutableLiveData<DevConfig?>()
    /**
     * Set to true with postValue after the M1 or M2 slot is cleared, so observers get it on the
     * main thread after the click handler has returned.
     */
    @JvmField
    var isRefreshMainUi = androidx.lifecycle.MutableLiveData<Boolean>()

    init {
        // Stores whatever object editConfig?.devConfig refers to at construction, or null when
        // there is no edit config. If DevConfigUtils later points editConfig at a different
        // object, mConfig does not follow unless it is reassigned.
        mConfig.value = DevConfigUtils.INSTANCE.editConfig?.devConfig
    }

    // M12-Pro 一键宏连接校验的协程句柄；校验进行中时拒绝重复发起
    private var m12ProMacroConnectionCheckJob: Job? = null

    /**
     * Private source for the plain mapping dialog request. The emitted Unit carries no data, so
     * the emission itself is the signal.
     */
    private val isShowBtnMappingDialog = MutableResult<Unit?>()
    /**
     * Exposes the same MutableResult instance, not a read-only wrapper, which is why
     * requestShowMappingDialog can assign through this name.
     */
    val showBtnMappingDialog = isShowBtnMappingDialog

    /**
     * Carries the BeanKeyMapping built in viewClickBtnMappingSzx3s to whoever shows the newer
     * mapping dialog.
     */
    private val isShowBtnMappingDialogNew = MutableResult<BeanKeyMapping>()
    val showBtnMappingDialogNew = isShowBtnMappingDialogNew

    /**
     * Each call emits again, even though the value is always Unit.
     */
    fun requestShowMappingDialog() {
        showBtnMappingDialog.value = Unit
    }

    fun requestShowMappingDialogNew(mKeyMapping: BeanKeyMapping) {
        showBtnMappingDialogNew.value = mKeyMapping
    }

    /**
     * Clears the M1 macro in the current config, then clears the button remaps tied to slot 1.
     * After that it resets the shared isClearM1ModeView flag and asks the main UI to refresh.
     */
    fun viewClickEmptyM1(){
        DevConfigUtils.INSTANCE.setCurM1Empty()
        DevConfigUtils.INSTANCE.setBtnRemapM1M2Empty(1)
        isClearM1ModeView.set(false)
        // ObservableBoolean.set only notifies when the value actually changes. If the flag is
        // already false, notifyChange is the only thing that makes bound views re-read it.
        isClearM1ModeView.notifyChange()
        isRefreshMainUi.postValue(true)
    }
    /**
     * Same sequence as viewClickEmptyM1, applied to slot 2 and isClearM2ModeView.
     */
    fun viewClickEmptyM2(){
        DevConfigUtils.INSTANCE.setCurM2Empty()
        DevConfigUtils.INSTANCE.setBtnRemapM1M2Empty(2)
        isClearM2ModeView.set(false)
        isClearM2ModeView.notifyChange()
        isRefreshMainUi.postValue(true)
    }
    /**
     * The Szx3s variant clears only the M1 macro and leaves remaps alone. Instead of
     * isRefreshMainUi, it refreshes the ButtonMapping edit fragment through the app-wide LiveData.
     */
    fun viewClickEmptySzx3sM1(){
        DevConfigUtils.INSTANCE.setCurM1Empty()
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    fun viewClickEmptySzx3sM2(){
        DevConfigUtils.INSTANCE.setCurM2Empty()
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    /**
     * The ML35 variant clears the macro and also the ML35 remaps for the slot number passed (1
     * here). M2 to M4 below follow the same pattern with 2, 3 and 4.
     */
    fun viewClickEmptyML35M1(){
        DevConfigUtils.INSTANCE.setCurM1Empty()
        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty(1)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    fun viewClickEmptyML35M2(){
        DevConfigUtils.INSTANCE.setCurM2Empty()
        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty(2)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    // M12-Pro 宏槽位清空：将对应槽位的按键映射重置为默认并刷新 UI
    fun viewClickEmptyM12ProM1(){
        // With no current config it returns before anything is cleared, so neither the macro nor
        // the mapping is touched. Otherwise the ML35 clearing routine runs first, then the codec
        // resets slot 1's key mapping in that same config.
        val mEditConfig = DevConfigUtils.INSTANCE.curConfig ?: return
        DevConfigUtils.INSTANCE.setCurM1EmptyML35()
        M12ProMacroCodec.resetKeyMappingToDefault(mEditConfig, 1)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    /**
     * M2 counterpart: the same null guard, then the ML35 clear and a reset of slot 2's key
     * mapping.
     */
    fun viewClickEmptyM12ProM2(){
        val mEditConfig = DevConfigUtils.INSTANCE.curConfig ?: return
        DevConfigUtils.INSTANCE.setCurM2EmptyML35()
        M12ProMacroCodec.resetKeyMappingToDefault(mEditConfig, 2)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    /**
     * Clears slot 3 with the ML35 routines.
     */
    fun viewClickEmptyML35M3(){
        DevConfigUtils.INSTANCE.setCurM3Empty()
        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty(3)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    /**
     * Clears slot 4 with the ML35 routines.
     */
    fun viewClickEmptyML35M4(){
        DevConfigUtils.INSTANCE.setCurM4Empty()
        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty(4)
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
    }

    /**
     * 点击物理按键
     * @param v View
     */
    fun viewClickBtnMapping(v: View) {
        // Any exception from getKeyword is swallowed. In that case, and for any view that is not a
        // CustomBackgroundView, mCurMappingBtnStr keeps its previous value.
        try {
            if (v is CustomBackgroundView) {
                DevConfigUtils.INSTANCE.mCurMappingBtnStr = v.getKeyword()
            }
        } catch (e: Exception) {
        }

        // Maps the tapped view id to the logical key name stored in mCurMappingBtn. If no id
        // matches, the previous mCurMappingBtn stays in place and the dialog below is still
        // requested.
        if (v.id == R.id.btn_mapping_btn_capture) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "menu"
        } else if (v.id == R.id.btn_mapping_btn_add) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "+"
        } else if (v.id == R.id.btn_mapping_btn_minus) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "-"
        } else if (v.id == R.id.btn_mapping_btn_l1) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "L1"
        } else if (v.id == R.id.btn_mapping_btn_l2) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "L2"
        } else if (v.id == R.id.btn_mapping_btn_l3) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "L3"
        } else if (v.id == R.id.btn_mapping_btn_up) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "▲"
        } else if (v.id == R.id.btn_mapping_btn_down) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "▼"
        } else if (v.id == R.id.btn_mapping_btn_left) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "◀"
        } else if (v.id == R.id.btn_mapping_btn_right) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "▶"
        } else if (v.id == R.id.btn_mapping_btn_r1) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "R1"
        } else if (v.id == R.id.btn_mapping_btn_r2) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "R2"
        } else if (v.id == R.id.btn_mapping_btn_r3) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "R3"
        } else if (v.id == R.id.btn_mapping_btn_a) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "A"
        } else if (v.id == R.id.btn_mapping_btn_b) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "B"
        } else if (v.id == R.id.btn_mapping_btn_x) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "X"
        } else if (v.id == R.id.btn_mapping_btn_y) {
            DevConfigUtils.INSTANCE.mCurMappingBtn = "Y"
        }
        // Requested for every tap, whether or not the view id matched one of the branches above.
        requestShowMappingDialog()
    }

    /**
     * Builds a BeanKeyMapping describing both the physical key tapped and the key it is currently
     * mapped to, then emits it to showBtnMappingDialogNew. Several early returns mean no dialog
     * appears at all.
     */
    fun viewClickBtnMappingSzx3s(v: View) {
        // Fallback when the view id matches none of the branches below: the physical key is then
        // reported as the M1 key logic.
        var keyCodeIn: String = KeyInfosSzx3s.KeyM1.keyLogic
        if (v.id == R.id.btn_mapping_btn_capture) {
            keyCodeIn = "menu"
        } else if (v.id == R.id.btn_mapping_btn_add) {
            keyCodeIn = "+"
        } else if (v.id == R.id.btn_mapping_btn_minus) {
            keyCodeIn = "-"
        } else if (v.id == R.id.btn_mapping_btn_l1) {
            keyCodeIn = "L1"
        } else if (v.id == R.id.btn_mapping_btn_l2) {
            keyCodeIn = "L2"
        } else if (v.id == R.id.btn_mapping_btn_l3) {
            keyCodeIn = "L3"
        } else if (v.id == R.id.btn_mapping_btn_up) {
            keyCodeIn = "▲"
        } else if (v.id == R.id.btn_mapping_btn_down) {
            keyCodeIn = "▼"
        } else if (v.id == R.id.btn_mapping_btn_left) {
            keyCodeIn = "◀"
        } else if (v.id == R.id.btn_mapping_btn_right) {
            keyCodeIn = "▶"
        } else if (v.id == R.id.btn_mapping_btn_r1) {
            keyCodeIn = "R1"
        } else if (v.id == R.id.btn_mapping_btn_r2) {
            keyCodeIn = "R2"
        } else if (v.id == R.id.btn_mapping_btn_r3) {
            keyCodeIn = "R3"
        } else if (v.id == R.id.btn_mapping_btn_a) {
            keyCodeIn = "A"
        } else if (v.id == R.id.btn_mapping_btn_b) {
            keyCodeIn = "B"
        } else if (v.id == R.id.btn_mapping_btn_x) {
            keyCodeIn = "X"
        } else if (v.id == R.id.btn_mapping_btn_y) {
            keyCodeIn = "Y"
        }
        // Numeric code of the tapped key from the current device's provider. It stays 0 when there
        // is no provider or the provider does not know the key logic.
        var keyCodeInInt: Int = 0
        val provider = DeviceKeyInfoManager.getCurrentProvider()
        if(provider != null){
            keyCodeInInt = provider.findByKeyLogic(keyCodeIn)?.keyCode ?: 0
        }
        var keyCodePressStr: String = ""
        var keyCodePressInt: Int = 0
        // The mapped-to keyword is read from the view's current label. A non-CustomBackgroundView
        // or a thrown exception both give an empty string.
        val keywordOut = try{
            if (v is CustomBackgroundView) {
                v.getKeyword()
            } else {
                ""
            }
        }catch (e: Exception){
            ""
        }
        // An empty label stops the flow here, so no dialog is requested for a button that shows
        // nothing.
        if(keywordOut.isEmpty()){
            return
        }
        // Only in device type mode 6 is the label resolved back to a key code and key logic
        // through the provider. A missing provider or an unknown label aborts without a dialog. In
        // every other mode the press fields stay 0 and an empty string.
        if(DeviceManagement.returnDeviceTypeMode() == 6){
            val provider = DeviceKeyInfoManager.getCurrentProvider()
            if(provider != null){
                val byDisplayText = provider.findByDisplayText(keywordOut)
                if(byDisplayText != null){
                    keyCodePressInt = byDisplayText.keyCode
                    keyCodePressStr = byDisplayText.keyLogic
                }else{
                    return
                }
            }else{
                return
            }
        }
        // Example in mode 6: tapping the A button while it shows "B" gives keyCodeInStr "A",
        // keyCodeIn set to the provider's code for "A", and the press fields set to the provider's
        // entry whose display text is "B".
        val mBeanKeyMapping = BeanKeyMapping()
        mBeanKeyMapping.keyCodeInStr = keyCodeIn
        mBeanKeyMapping.keyCodeIn = keyCodeInInt
        mBeanKeyMapping.keyCodePressInt = keyCodePressInt
        mBeanKeyMapping.keyCodePressStr = keyCodePressStr
        requestShowMappingDialogNew(mBeanKeyMapping)
    }

    /**
     * 点击一键宏
     */
    fun viewClickOneClickMacroM1() {
        // While a device is still connecting, the user only gets a toast: mCurMappingBtn is not
        // changed and nothing is started.
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        // Set before startActivity, so the slot is recorded before the macro screen is launched.
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M1"
        startActivity(OneClickMacroActivity::class.java)
    }

    fun viewClickOneClickMacroM2() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M2"
        startActivity(OneClickMacroActivity::class.java)
    }

    /**
     * Same guard-then-launch sequence, but it opens the Szx3s macro activity.
     */
    fun viewClickOneClickMacroM1Szx3s() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M1"
        startActivity(OneClickMacroActivitySzx3s::class.java)
    }

    fun viewClickOneClickMacroM2Szx3s() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M2"
        startActivity(OneClickMacroActivitySzx3s::class.java)
    }

    /**
     * SZX3HD variant for M1. M2 and M3 below differ only in the slot string.
     */
    fun viewClickOneClickMacroM1SZX3HD() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M1"
        startActivity(OneClickMacroActivitySzx3HD::class.java)
    }

    fun viewClickOneClickMacroM2SZX3HD() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M2"
        startActivity(OneClickMacroActivitySzx3HD::class.java)
    }

    fun viewClickOneClickMacroM3SZX3HD() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M3"
        startActivity(OneClickMacroActivitySzx3HD::class.java)
    }

    /**
     * M12-Pro 宏入口：启动前先在协程中校验连接。
     * 已连接 → 进入宏页面；BUSY → 提示稍后；UNAVAILABLE → 走统一掉线入口 + Toast，不进宏页面。
     */
    fun viewClickOneClickMacroM12Pro(macroSlot: Int) {
        // Only slots 1 and 2 are accepted. Any other value returns silently, without a connection
        // check or a toast.
        val macroMappingBtn = when (macroSlot) {
            1 -> "M1"
            2 -> "M2"
            else -> return
        }
        // The block runs only when the check reports CONNECTED. So mCurMappingBtn is updated only
        // in that case, and inside the coroutine, after the check has completed.
        verifyM12ProMacroConnection {
            DevConfigUtils.INSTANCE.mCurMappingBtn = macroMappingBtn
            AtyM12ProMacro.start(vmActivity, macroSlot)
        }
    }

    /**
     * Three gates run in order: a synchronous "still connecting" check, then a single-flight check
     * on the previous job, then the asynchronous connection probe. The job lives in
     * viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun verifyM12ProMacroConnection(onSuccess: () -> Unit) {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        // For a quick double tap, the first tap launches the probe. The second tap finds that job
        // still active and only shows the "please wait" toast, so onSuccess cannot run twice for
        // one check.
        if (m12ProMacroConnectionCheckJob?.isActive == true) {
            Toaster.show(vmActivity.getString(R.string.please_later))
            return
        }
        m12ProMacroConnectionCheckJob = viewModelScope.launch {
            // The when covers the three outcomes CONNECTED, BUSY and UNAVAILABLE. Only CONNECTED
            // leads to onSuccess. BUSY shows the wait toast and leaves the connection state alone.
            when (M12ProConnectionGuard.verifyConnection()) {
                M12ProConnectionCheck.CONNECTED -> onSuccess()
                M12ProConnectionCheck.BUSY ->
                    Toaster.show(vmActivity.getString(R.string.please_later))
                M12ProConnectionCheck.UNAVAILABLE -> {
                    // 入口探测失败视为连接已丢：走统一掉线入口
                    M12ProConnectionGuard.confirmConnectionLost("edit-config-macro")
                    Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
                }
            }
        }
    }

    /**
     * Pro2HD slot entries all go through openPro2Macro with their slot name.
     */
    fun viewClickOneClickMacroM1Pro2HD() {
        openPro2Macro("M1")
    }

    fun viewClickOneClickMacroM2Pro2HD() {
        openPro2Macro("M2")
    }

    fun viewClickOneClickMacroM3Pro2HD() {
        openPro2Macro("M3")
    }

    /**
     * The simulation check comes first and bypasses the "still connecting" guard. If the session
     * refuses entry, it returns with no toast. The simulated launch uses a marked Intent on
     * vmActivity rather than the base startActivity helper.
     */
    fun openPro2Macro(mappingBtn: String) {
        if (Ml35SimulationSession.blocksHardware()) {
            if (!Ml35SimulationSession.canEnter()) return
            DevConfigUtils.INSTANCE.mCurMappingBtn = mappingBtn
            vmActivity.startActivity(
                Ml35SimulationSession.markIntent(Intent(vmActivity, OneClickMacroActivityPro2HD::class.java))
            )
            return
        }
        // Outside simulation this is the same guard-then-launch sequence as the other families.
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = mappingBtn
        startActivity(OneClickMacroActivityPro2HD::class.java)
    }

    /**
     * Unlike openPro2Macro, the "still connecting" guard runs before the simulation check here, so
     * it also blocks simulated entry. mCurMappingBtn is set before canEnter is asked, so a refused
     * entry still leaves it set to "M1".
     */
    fun viewClickOneClickMacroML35M1() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M1"
        if(Ml35SimulationSession.blocksHardware()){
            if (!Ml35SimulationSession.canEnter()) {
                return
            }
            vmActivity.startActivity(Ml35SimulationSession.markIntent(Intent(vmActivity,OneClickMacroActivityML35::class.java)))
        }else{
            startActivity(OneClickMacroActivityML35::class.java)
        }

    }

    /**
     * Same flow as ML35 M1, for slot "M2".
     */
    fun viewClickOneClickMacroML35M2() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M2"
        if(Ml35SimulationSession.blocksHardware()){
            if (!Ml35SimulationSession.canEnter()) {
                return
            }
            vmActivity.startActivity(Ml35SimulationSession.markIntent(Intent(vmActivity,OneClickMacroActivityML35::class.java)))
        }else{
            startActivity(OneClickMacroActivityML35::class.java)
        }
    }

    /**
     * Same flow as ML35 M1, for slot "M3".
     */
    fun viewClickOneClickMacroML35M3() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M3"
        if(Ml35SimulationSession.blocksHardware()){
            if (!Ml35SimulationSession.canEnter()) {
                return
            }
            vmActivity.startActivity(Ml35SimulationSession.markIntent(Intent(vmActivity,OneClickMacroActivityML35::class.java)))
        }else{
            startActivity(OneClickMacroActivityML35::class.java)
        }
    }

    /**
     * Same flow as ML35 M1, for slot "M4".
     */
    fun viewClickOneClickMacroML35M4() {
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            Toaster.show(vmActivity.getString(R.string.str_handle_disconnect))
            return
        }
        DevConfigUtils.INSTANCE.mCurMappingBtn = "M4"
        if(Ml35SimulationSession.blocksHardware()){
            if (!Ml35SimulationSession.canEnter()) {
                return
            }
            vmActivity.startActivity(Ml35SimulationSession.markIntent(Intent(vmActivity,OneClickMacroActivityML35::class.java)))
        }else{
            startActivity(OneClickMacroActivityML35::class.java)
        }
    }

    // 写全部配置
    fun applyConfigAllSZX3HDAll(
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        // Starts a named timing measurement, then passes the write type, viewModelScope and
        // listener straight to the ML35 writer utility. Unlike the Pro2HD and ML35 methods, no
        // loading dialog is shown here.
        TimeTestUtils.begin("applyConfig的写入时间")
        UtilsDeviceConfigWriteML35.getInstance()
            .writeDeviceInfoSZX3HD(beanWriteConfigType, viewModelScope,listener)
    }

    /**
     * M12-Pro：写入全部配置并保存；成功回调 200，失败回调 404。
     */
    fun applyConfigM12Pro(listener: OnCallBackIntData<BeanWriteConfigType>, beanWriteConfigType: BeanWriteConfigType) {
        // Runs in viewModelScope. Handedness and the vibration, RGB and macro capability flags are
        // read when the coroutine runs, not when the method is called.
        viewModelScope.launch {
            // The device counts as left-handed only when the current device type int equals
            // M12ProLeft.value. Any other type is treated as right-handed.
            val isLeftHandDevice = DeviceManagement.reTurnDeviceTypeInt() ==
                EnumDeviceType.M12ProLeft.value
            // Writes DevConfigUtils.INSTANCE.curConfig, not mConfig, together with the capability
            // flags. The three trailing numeric arguments are passed through unchanged.
            val result = M12ProConfigWriter.writeFullConfigAndSave(
                DevConfigUtils.INSTANCE.curConfig,
                isLeftHandDevice,
                DeviceManagement.getDevFunc().hasVibration(),
                DeviceManagement.getDevFunc().hasRGBLighting(),
                DeviceManagement.getDevFunc().hasMacro(),
                15000L,
                2,
                10L
            )
            // Success is a single object, while Failure carries the step and reason. Those details
            // go only to the log, and the listener just receives 404 with the same write type.
            when (result) {
                M12ProConfigFlowResult.Success -> {
                    KLog2.i(TAG, "M12-Pro applyConfigM12Pro 全部配置写入成功并持久化")
                    listener.onSuccess(200, beanWriteConfigType)
                }
                is M12ProConfigFlowResult.Failure -> {
                    KLog2.e(TAG, "M12-Pro applyConfigM12Pro 写入失败: step=${result.step}, reason=${result.reason}")
                    listener.onFailure(404, beanWriteConfigType)
                }
            }
        }
    }
    /**
     * Writes the lighting of the config passed in, rather than curConfig, so the caller chooses
     * which DevConfig is sent. Results are mapped to 200 and 404 the same way as in
     * applyConfigM12Pro, but nothing is logged.
     */
    fun restoreM12ProLighting(
        config: DevConfig,
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        viewModelScope.launch {
            val result = M12ProConfigWriter.writeLighting(
                config,
                15000L,
                2
            )
            when (result) {
                M12ProConfigFlowResult.Success -> listener.onSuccess(200, beanWriteConfigType)
                is M12ProConfigFlowResult.Failure -> listener.onFailure(404, beanWriteConfigType)
            }
        }
    }

    // 写全部配置
    fun applyConfigAllPro2HD(
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        // Shows the loading dialog only when the write type asks for it. This method never
        // dismisses it, and the write itself is delegated to the Pro2HD writer with viewModelScope
        // and the listener.
        TimeTestUtils.begin("applyConfig的写入时间")
        if (beanWriteConfigType.isShowDialog) {
            UtilsLoading.getInstance()
                .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
        }
        UtilsDeviceConfigWriteML35.getInstance()
            .writeDeviceInfoPro2HD(beanWriteConfigType, viewModelScope,listener)
    }

    // 写全部配置
    fun applyConfigML35All(
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        // Same shape as applyConfigAllPro2HD, but it calls the ML35 writer.
        TimeTestUtils.begin("applyConfig的写入时间")
        if (beanWriteConfigType.isShowDialog) {
            UtilsLoading.getInstance()
                .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
        }
        UtilsDeviceConfigWriteML35.getInstance()
            .writeDeviceInfoML35(beanWriteConfigType, viewModelScope,listener)
    }

    // 写配置
    fun applyConfigM9M6(listener: OnCallBackIntData<BeanWriteConfigType>, beanWriteConfigType: BeanWriteConfigType) {
        // The try covers logging, dialog display and the writer call. An exception thrown
        // synchronously from any of them closes the dialog, if one was shown, and reports 404.
        try {
            // Serialises the whole current config with Gson into the log on every save.
            KLog2.i("保存配置-写入配置-当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig))
            if (beanWriteConfigType.isShowDialog) {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
            }
            // The writer is given mConfig.value, not DevConfigUtils.INSTANCE.curConfig, which is the one
            // logged above. The loading dialog is closed in both callbacks before the listener is
            // told.
            WriteM9HDConfigUtil.INSTANCE.writeConfigSingle(vmActivity, mConfig.value, beanWriteConfigType, object :
                WriteM9HDConfigUtil.OnWriteCallback {
                override fun onSuccess() {
                    if (beanWriteConfigType.isShowDialog) {
                        dismissDialog()
                    }
                    listener.onSuccess(200, beanWriteConfigType)
                }

                override fun onFailure() {
                    if (beanWriteConfigType.isShowDialog) {
                        dismissDialog()
                    }
                    listener.onFailure(404, beanWriteConfigType)
                }
            })
        } catch (e: Exception) {
            // Reached only for exceptions thrown before writeConfigSingle returns. Failures
            // reported later come through the callback's onFailure.
            e.printStackTrace()
            if (beanWriteConfigType.isShowDialog) {
                dismissDialog()
            }
            listener.onFailure(404, beanWriteConfigType)
        }
    }

    // 写配置
    fun applyConfigSzx3s(
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        // Builds a WriteSzx3sChain from mConfig and the write type. Which steps it contains
        // depends on the write type and on the device's capabilities.
        try {
            KLog2.i("保存配置-写入配置-当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(mConfig.value))
            if (beanWriteConfigType.isShowDialog) {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
            }
            // With no config, it closes the dialog and reports 404. The return inside run is a
            // non-local return from applyConfigSzx3s itself, so no chain is built.
            val config = mConfig.value ?: run {
                if (beanWriteConfigType.isShowDialog) dismissDialog()
                listener.onFailure(404, beanWriteConfigType)
                return
            }
            // 类型 10000：只写灯光
            val enableFuction = beanWriteConfigType.type != 10000
            // In the lighting-only case, the light step is added only when the device supports
            // RGB. Without RGB, the builder gets no steps.
            if(!enableFuction){
                WriteSzx3sChain.Builder(config, beanWriteConfigType)
                    .bindActivity(vmActivity)
                    .priorityImport()
                    .autoReconnect(false)
                    .addIf(DeviceManagement.getDevFunc().hasRGBLighting()) { addLight() }
                    .callback(object : WriteSzx3sChain.Callback {
                        // Both branches use identical callbacks: the dialog is closed before the
                        // listener hears 200 or 404, and the failure reason is not passed on.
                        override fun onSuccess() {
                            KLog2.i("WriteSzx3sChain：全部配置-applyConfigSzx3s-写入成功！")
                            if (beanWriteConfigType.isShowDialog) dismissDialog()
                            listener.onSuccess(200, beanWriteConfigType)
                        }

                        override fun onFailure(reason: String) {
                            KLog2.i("WriteSzx3sChain：写入失败！")
                            if (beanWriteConfigType.isShowDialog) dismissDialog()
                            listener.onFailure(404, beanWriteConfigType)
                        }

                        // Forwards each chain step's name and message to the debug log.
                        override fun onStepLog(stepName: String, message: String) {
                            KLog2.d("szx3s-WriteSzx3sChain 写入：", "[$stepName] $message")
                        }
                    })
                    .build()
                    .start()
            }else{
                // Turbo is written only when the firmware both shows the turbo view and has the
                // new-function version.
                val enableTurbo = UtilsFirmware.getInstance().checkHasTurboView() && UtilsFirmware.getInstance().hasNewFunctionVersion()
                // Steps are declared in this order: key change, rocker, light, motor, turbo,
                // macro. Each addIf adds its step only when its condition holds. Example: older
                // firmware with RGB and macro support, and a config with sixAxisAndVibration set,
                // gives key change, light, motor and macro. Rocker and turbo are left out because
                // both need the new-function version.
                WriteSzx3sChain.Builder(config, beanWriteConfigType)
                    .bindActivity(vmActivity)
                    .priorityImport()
                    .autoReconnect(false)
                    .addChangeKey()
                    .addIf(DeviceManagement.getDevFunc().hasJoystickFragment() && UtilsFirmware.getInstance().hasNewFunctionVersion()) { addRocker() }
                    .addIf(DeviceManagement.getDevFunc().hasRGBLighting()) { addLight() }
                    .addIf(config.sixAxisAndVibration != null) { addMotor() }
                    .addIf(enableTurbo) { addTurbo() }
                    .addIf(DeviceManagement.getDevFunc().hasMacro()) { addMacro() }
                    .callback(object : WriteSzx3sChain.Callback {
                        override fun onSuccess() {
                            KLog2.i("WriteSzx3sChain：全部配置-applyConfigSzx3s-写入成功！")
                            if (beanWriteConfigType.isShowDialog) dismissDialog()
                            listener.onSuccess(200, beanWriteConfigType)
                        }

                        override fun onFailure(reason: String) {
                            KLog2.i("WriteSzx3sChain：写入失败！")
                            if (beanWriteConfigType.isShowDialog) dismissDialog()
                            listener.onFailure(404, beanWriteConfigType)
                        }

                        override fun onStepLog(stepName: String, message: String) {
                            KLog2.d("szx3s-WriteSzx3sChain 写入：", "[$stepName] $message")
                        }
                    })
                    .build()
                    .start()
            }
        } catch (e: Exception) {
            // Catches exceptions thrown while the chain is being built or started, then reports
            // 404 after closing the dialog if one was shown.
            e.printStackTrace()
            if (beanWriteConfigType.isShowDialog) {
                dismissDialog()
            }
            listener.onFailure(404, beanWriteConfigType)
        }
    }

    // 写配置
    fun applyConfigProHD(
        listener: OnCallBackIntData<BeanWriteConfigType>,
        beanWriteConfigType: BeanWriteConfigType
    ) {
        // Writes mConfig.value through WriteConfigUtil. The callbacks report 200 or 404, and both
        // are posted to the UI thread.
        try {
            KLog2.i("保存配置-写入配置-当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig))
            // When not editing the connected gamepad's own config, it first removes the notify
            // callback for that characteristic UUID on the first connected device. With no
            // connected device, get(0) throws and the catch below reports 404.
            if (!DevConfigUtils.INSTANCE.isEditCurrentGamePadConfig) {
                BleManager.getInstance().removeNotifyCallback(
                    BleManager.getInstance().getAllConnectedDevice().get(0),
                    "0000FF02-0000-1000-8000-00805F9B34FB"
                )
            }
            if (beanWriteConfigType.isShowDialog) {
                UtilsLoading.getInstance()
                    .showLoadingTextDialog(vmActivity, beanWriteConfigType.strDialogContent)
            }
            // Both callbacks post to the UI thread through runOnUiThread, so the listener runs on
            // the main thread whatever thread the writer calls back on. The failure string is
            // dropped.
            WriteConfigUtil.INSTANCE.writeConfigSingle(vmActivity, mConfig.value, beanWriteConfigType, object :
                WriteConfigUtil.OnWriteCallback {
                override fun onSuccess() {
                    vmActivity.runOnUiThread {
                        listener.onSuccess(200, beanWriteConfigType)
                    }
                }

                override fun onFailure(string: String) {
                    vmActivity.runOnUiThread {
                        listener.onFailure(404, beanWriteConfigType)
                    }
                }
            })
        } catch (e: Exception) {
            // Catches exceptions from the notify removal, the logging or the writer call, closes
            // the dialog if one was shown, and reports 404.
            e.printStackTrace()
            if (beanWriteConfigType.isShowDialog) {
                dismissDialog()
            }
            listener.onFailure(404, beanWriteConfigType)
        }
    }

    /**
     * 显示按键映射结果
     * @param btn CustomBackgroundView
     * @param keyword String?
     */
    fun setBtnMappingResult(btn: CustomBackgroundView, keyword: String?){
        // Convenience overload that always resets the button background.
        setBtnMappingResult(true,btn, keyword)
    }
    /**
     * Szx3s variant of the rendering below. It has its own menu, plus and minus icons. It also
     * stores the keyword only after conversion, so a text-shown key keeps the converted text as
     * its keyword.
     */
    fun setBtnMappingResultSzx3s(
        isClearBackground: Boolean,
        btn: CustomBackgroundView,
        keyword: String?
    ){
        // A null or empty keyword becomes a single space. It then falls into the else branch and
        // is converted and shown as text, so the button stays visible with a blank label.
        var resultKeyWord: String = keyword ?: ""
        if (resultKeyWord.isEmpty()) {
            resultKeyWord = " "
        }
        if(isClearBackground){
            btn.setBackgroundAll(getDrawableExt(R.mipmap.bg_btn_mapping))
        }
        // Text is cleared first. Icon cases leave it cleared, and the else branch clears the icon
        // instead, so the button shows either an icon or text, never both.
        btn.setCenterText(null)
        when (resultKeyWord) {
            "◀" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_left))
            "▶" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_right))
            "▲" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_up))
            "▼" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_down))
            "menu" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_menu_pro2hd))
            "+" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_add_pro2hd))
            "-" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_min_pro2hd))

            "L←" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_left))
            "L↑" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up))
            "L→" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_right))
            "L↓" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down))
            "L↖" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up_left))
            "L↗" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up_right))
            "L↘" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down_right))
            "L↙" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down_left))
            "R←" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_left))
            "R↑" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up))
            "R→" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_right))
            "R↓" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down))
            "R↖" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up_left))
            "R↗" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up_right))
            "R↘" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down_right))
            "R↙" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down_left))
            else->{
                // L1/L2/R1/R2 等转换后以文字显示
                resultKeyWord = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(resultKeyWord)
                btn.setCenterText(resultKeyWord!!)
                btn.setCenterResource(null)
            }
        }
        // Stores the possibly converted keyword. In contrast, setBtnMappingResult stores the raw
        // keyword before converting.
        btn.setKeyword(resultKeyWord!!)
        btn.setVisibility(View.VISIBLE)
    }

    /**
     * 显示按键映射结果
     * @param btn CustomBackgroundView
     * @param keyword String?
     */
    fun setBtnMappingResult(isClearBackground: Boolean,btn: CustomBackgroundView, keyword: String?){
        // For M6HD/M6SVS1 the early return happens before anything else, so background, keyword
        // and visibility all keep their previous state.
        if(DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.getCurDeviceName())){//M6HD/M6SVS1：按键为空时直接返回
            if(keyword.isNullOrEmpty()){
                return
            }
        }
        // On other devices, null or empty becomes a single space and is rendered through the text
        // branch, exactly as in the Szx3s variant.
        var resultKeyWord: String = keyword ?: ""
        if (resultKeyWord.isEmpty()) {
            resultKeyWord = " "
        }
        if(isClearBackground){
            btn.setBackgroundAll(getDrawableExt(R.mipmap.bg_btn_mapping))
        }
        // The raw keyword is stored before the when. So after the else branch, getKeyword returns
        // the unconverted value while the button shows the converted text.
        btn.setKeyword(resultKeyWord)
        btn.setCenterText(null)
        when (resultKeyWord) {
            "◀" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_left))
            "▶" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_right))
            "▲" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_up))
            "▼" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_down))
            "+" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_plus))
            "-" -> btn.setCenterResource(getDrawableExt(R.drawable.icon_minus))

            "L←" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_left))
            "L↑" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up))
            "L→" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_right))
            "L↓" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down))
            "L↖" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up_left))
            "L↗" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_up_right))
            "L↘" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down_right))
            "L↙" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_l_down_left))
            "R←" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_left))
            "R↑" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up))
            "R→" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_right))
            "R↓" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down))
            "R↖" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up_left))
            "R↗" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_up_right))
            "R↘" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down_right))
            "R↙" -> btn.setCenterResource(getDrawableExt(R.mipmap.ic_key_r_down_left))
            else->{
                // L1/L2/R1/R2 等转换后以文字显示
                resultKeyWord = WriteM9HDConfigUtil.convertButtonWithL1L2R1R2(resultKeyWord)
                btn.setCenterText(resultKeyWord!!)
                btn.setCenterResource(null)
            }
        }
        btn.setVisibility(View.VISIBLE)
    }

    /**
     * Renders a macro slot as text. The keyword becomes the decimal string of key, for example key
     * 3 gives keyword "3", while keyStr is shown at size 33 with no icon. A null view skips every
     * call.
     */
    fun setM1234MacroML35(customBackgroundView: CustomBackgroundView?,key : Int,keyStr: String){
        customBackgroundView?.setBackgroundAll(getDrawableExt(R.mipmap.bg_btn_mapping))
        customBackgroundView?.setKeyword(key.toString())
        customBackgroundView?.setCenterText(keyStr)
        customBackgroundView?.setCenterTextSize(33)
        customBackgroundView?.setCenterResource(null)
    }

    /**
     * The companion fields are static, so all instances of this ViewModel and their bindings share
     * the same two flags, and the flags outlive any one instance.
     */
    companion object {
        @JvmField
        var isClearM1ModeView: ObservableBoolean = ObservableBoolean()
        @JvmField
        var isClearM2ModeView: ObservableBoolean = ObservableBoolean()
    }

    /**
     * 点击手柄测试：进入当前设备对应的测试页
     */
    @JvmField
    var viewClickApply = BindingCommand<Any?> {
        // Opens the test activity class declared by the current device's function descriptor. When
        // there is no descriptor, it logs and falls back to the M9s test activity.
        if (DeviceManagement.getDevFunc() != null) {
            startActivity(DeviceManagement.getDevFunc().gamePadTestClass)
        } else {
            Log.d(TAG, "viewClickKeyboardTest: DevFunc null")
            startActivity(GamePadTestActivityM9s::class.java)
        }
    }
}
