/*
 * Edits the one-click macro stored in the selected slot (M1 to M4) of
 * DevConfigUtils.INSTANCE.curConfig for ML35-protocol pads. On open, the slot's protocol steps are
 * unfolded into listBeanMacroPadToApp. Each step is a key-state vector aligned to macroKeyList
 * plus a step time. Each list entry is one press, with a hold duration and an interval to the next
 * press. Both RecyclerView adapters render that same list. Entries come from live presses reported
 * by the controller's test-mode listener, from edit dialogs, or from the add and delete buttons,
 * and each edit path ends with converMacroDataUi or a targeted adapter notify. Saving validates
 * the list, folds it back into steps and writes the steps, cycle time and burst mode into the
 * slot.
 */
package com.fenrotia.mobapad.ui.config

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quavetro.platform.controller.FenroTiaController
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroMl35Binding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp
import com.fenrotia.mobapad.newPro.padUtils.TestMacroML35
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigReadML35
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsNumber
import com.fenrotia.mobapad.newPro.view.CustomMacroTriggerAttachPopup
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomCommonTip
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse
import com.fenrotia.mobapad.ui.dialog.MacroEditDialogml35
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Collections
import java.util.HashSet

/**
 * Every path below reads and writes the same listBeanMacroPadToApp and the slot chosen by
 * DevConfigUtils.INSTANCE.mCurMappingBtn. Only the strings "M1" to "M4" select a slot. Any other
 * value makes loading skip, leaves setMacroInfo on its defaults and stops the protocol write
 * before any slot is touched.
 */
class OneClickMacroActivityML35 :
    CommonActivity<ActivityOneClickMacroMl35Binding, OneClickMacroViewModel>() {
    /**
     * Set in parseML35HDKeyData from the third element of the event list when codes 165 (LT) and
     * 168 (RT) arrive. The test-mode listener appends that element from the report's trigger
     * values.
     */
    private var L2Value = 0
    private var R2Value = 0
    /**
     * Step count used by the add and record limits. It is computed by getStepNumberML35 after
     * loading and compared with macroStepMax in onClickAdd and isMacroRestrictions. Each delete
     * lowers it by one but never below 1, and cleanMaxCount sets it to 0 when the list empties.
     */
    var countMax = 0
    var dialog: DialogBottomCommonTip? = null
    /**
     * Becomes true on the first recorded press, or when a row is added after the last row of a
     * loaded macro. Together with isHasOldKeyList it triggers the one-time timestamp rebuild in
     * addOldListInfo and converMacroDataUi. It also decides whether the max-interval toast appears
     * while recording.
     */
    var isChangeTime = false
    /**
     * Set when a key is pressed while the key dialog is open, and reset by clean() once the dialog
     * reports its key.
     */
    var isEdittingBtn = false
    /**
     * True when the slot loaded with step data. The protocol conversion gives loaded entries no
     * timeDown or timeUp, so the first rebuild derives them from intervals and durations and then
     * clears this flag, which makes the rebuild run only once.
     */
    var isHasOldKeyList = false
    /**
     * Key-picking dialog. While it is showing, addM9HDKeyData forwards presses to it instead of
     * recording them. onKey sets it to null so later presses are recorded again.
     */
    private var mKeyEdtDialog: MacroEditDialogml35? = null
    /**
     * Interval or duration dialog. While it is showing, addM9HDKeyData drops every press and
     * release.
     */
    private var mTimeEdtDialog: MacroEditDialogml35? = null
    /**
     * Only feeds the scroll log counter. It is reset to 0 when the clear button is tapped.
     */
    var scrollCount = 0
    /**
     * Labels of keys pressed and not yet released while recording. addM9HDKeyData adds a label on
     * press and removes it on release, and cleanMaxCount empties the set.
     */
    private val keysDownHashSet = HashSet<String>()

    //宏列表的数据结构
    internal val listBeanMacroPadToApp = mutableListOf<BeanMacroPadToApp>()

    //连发周期和连发方式
    private var tmpCycleTime = 800
    /**
     * Burst mode as stored in the slot. Popup choices 1 and 2 map to 1 and 2, and choice 3 maps to
     * 0. Mode 1 hides the close-mode panel, while 0 and 2 show it. Like tmpCycleTime (ms, seekbar
     * value × 100), it is copied into the slot only when Save is tapped.
     */
    private var tmpBurstMode = 1

    //弹窗宽度，取clShutdownChoose的宽度
    var popWidth = 500

    //宏的key和interval、持续时间
    private val mMacroEdtListener =
        object : MacroEditDialogml35.OnMacroEdtListener {
            // Stores the picked key at index, then separates it from an identical key directly
            // before or after so the two presses do not overlap. Example: a previous same-key
            // entry with duration 200 and interval 150 gets interval 210, which then goes through
            // adjustToMultipleOf5Add. If 210 exceeded maxMacroInterval, the interval would be set
            // to exactly 200 instead. checkErrorKeyTime rejects a same-key press that starts at or
            // before the earlier press's release, and the +10 margin keeps clear of that.
            override fun onKey(keyCode: String, time: Long, index: Int) {
                val beanMacroPadToApp = listBeanMacroPadToApp[index]
                beanMacroPadToApp.keyStr = keyCode
                //比较前一个宏按键
                if (index > 0) {
                    val preBeanMacroPadToApp = listBeanMacroPadToApp[index - 1]
                    // Two presses of the same key must not overlap. When the previous entry is the
                    // same key and it is still held when this one starts, the previous entry's interval is
                    // pushed out past the previous duration.
                    if (preBeanMacroPadToApp != null && keyCode.equals(preBeanMacroPadToApp.keyStr, true)) {
                        if (preBeanMacroPadToApp.interval < preBeanMacroPadToApp.duration) {
                            preBeanMacroPadToApp.interval =
                                if ((preBeanMacroPadToApp.duration + 10) > DeviceManagement.getDevFunc().maxMacroInterval) {
                                    preBeanMacroPadToApp.duration
                                } else {
                                    preBeanMacroPadToApp.duration + 10
                                }
                            val adjustToMultipleOf5 =
                                UtilsNumber.instance.adjustToMultipleOf5Add(preBeanMacroPadToApp.interval)
                            preBeanMacroPadToApp.interval = adjustToMultipleOf5
                        }
                    }
                }
                //比较后一个宏按键
                if (index < listBeanMacroPadToApp.size - 1) {
                    val nextBeanMacroPadToApp = listBeanMacroPadToApp[index + 1]
                    if (nextBeanMacroPadToApp != null && keyCode.equals(nextBeanMacroPadToApp.keyStr, true)) {
                        // This check mirrors the one above for the next entry. If this key's new
                        // duration would run past the next press of the same key, this entry's
                        // interval is pushed out.
                        if (beanMacroPadToApp.duration > beanMacroPadToApp.interval) {
                            // Same rule applied to this entry against the next one. For example, a
                            // duration of 300 with an interval of 250 becomes an interval of 310
                            // before rounding.
                            beanMacroPadToApp.interval =
                                if ((beanMacroPadToApp.duration + 10) > DeviceManagement.getDevFunc().maxMacroInterval) {
                                    beanMacroPadToApp.duration
                                } else {
                                    beanMacroPadToApp.duration + 10
                                }
                            val adjustToMultipleOf5 =
                                UtilsNumber.instance.adjustToMultipleOf5Add(beanMacroPadToApp.interval)
                            beanMacroPadToApp.interval = adjustToMultipleOf5
                        }
                    }
                }
                // The adapter gets the key before the dialog reference is dropped and the whole
                // list is re-pushed. clean() then resets the recording flags left set by presses
                // made while the dialog was open.
                mKeyActionAdapter?.setKey(keyCode, time, index)
                mKeyEdtDialog = null
                converMacroDataUi(false)
                clean()
            }

            // A zero or negative time is stored as 0 without adjustment; only positive values go
            // through adjustToMultipleOf5Add. In convMacroDataUI2ProtocolML35, an entry with
            // interval 0 and remaining duration is folded into the same steps as the entries after
            // it.
            override fun onIntervalTime(time: Long, index: Int) {
                var minValue = 0L
                if (time > 0) {
                    minValue = UtilsNumber.instance.adjustToMultipleOf5Add(time)
                }
                listBeanMacroPadToApp[index].interval = minValue
                converMacroDataUi(false)
            }

            // Only new-protocol devices are clamped. A value below 5 becomes 5, a value from 5 to
            // 10 becomes 10, and a value above 10 goes through adjustToMultipleOf5Minus: 3 becomes
            // 5, 7 becomes 10, 10 stays 10. Other devices keep the dialog's value unchanged.
            override fun onDurationTime(time: Long, index: Int) {
                val beanMacroPadToApp = listBeanMacroPadToApp[index]
                var minValue = time
                if (DeviceManagement.isNewProtocolDevices) {
                    minValue = if (time >= 5) {
                        if (time > 10) {
                            UtilsNumber.instance.adjustToMultipleOf5Minus(time)
                        } else {
                            10L
                        }
                    } else {
                        5L
                    }
                }
                beanMacroPadToApp.duration = minValue
                converMacroDataUi(false)
            }
        }

    /**
     * JSON of the slot as loaded. Save compares it with a fresh serialization to decide whether to
     * show the success toast. It stays empty when the slot had no steps.
     */
    var tmpMacroM1M2M3M4Str = ""


    /**
     * Key codes the pad supports in macros, copied from macroKeyList in listenerML35. Test-mode
     * keys outside this list are dropped before diffing.
     */
    var macroSupportKeyList = mutableListOf<Int>()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_one_click_macro_ml35
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    /**
     * Each resume runs initBleNotify again, which registers the test-mode listener again.
     * closeNotify in onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()
        initBleNotify()
    }
    /**
     * The simulation check runs before super.onCreate. When the session has expired, or when no
     * editing session is active, super receives null so saved state is not restored into a screen
     * that is about to leave. The expired case finishes at once, and the blocked case hands off to
     * DeviceConfigSessionGuard.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val simulationExpired = Ml35SimulationSession.isExpired(this)
        val blockedEditor = !simulationExpired && !DeviceConfigSessionGuard.hasActiveEditingSession()
        if (!simulationExpired) {
            Ml35SimulationSession.attach(this)
        }
        super.onCreate(if (simulationExpired || blockedEditor) null else savedInstanceState)
        if (simulationExpired) {
            finish()
            return
        }
        if (blockedEditor) {
            DeviceConfigSessionGuard.exitInvalidEditingSession(this, OneClickMacroActivityML35::class.java.simpleName)
            return
        }
        //状态栏和底部导航栏

        ImmersionBar.with(this)
            .statusBarView(binding?.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.root_bg)
            .fullScreen(false)
            .init()
        binding?.includeNewTitleBar?.tvTitle?.text = getString(R.string.title_macro)
        binding?.includeNewTitleBar?.llBack?.setOnClickListener {
            back()
        }
        binding?.includeNewTitleBar?.llRight?.visibility = View.VISIBLE
        binding?.includeNewTitleBar?.tvRight?.text = getString(R.string.save)
        // The label shows M1M2Tx, which on M6HD-type devices depends on the device side rather
        // than on mCurMappingBtn.
        binding!!.tvCurMacroBtn.text = getString(R.string.cur_macro_btn, M1M2Tx)
        binding!!.tvCurMacroBtn.setOnClickListener {
            // 空实现
        }
        // The seekbar runs from 1 to 30. onMinChange stores the value × 100 as the cycle time in
        // ms, so 8.0 becomes 800 and the range is 100 to 3000.
        binding?.seekbarTime?.setIsSingle(true)
        binding?.seekbarTime?.setMinValue(1)
        binding?.seekbarTime?.setMaxValue(30)
        binding?.seekbarTime?.setOnRangeListener(object :
            SingleSidedSeekBarML35Time.onChangeListener {
            override fun onMinChange(current: Float) {
                KLog2.i("seekbarTime-" + current)
                tmpCycleTime = (current * 100).toInt()
            }

            override fun onMaxChange(current: Float) {
            }

        })

        // The width is known only after layout, so it is read in a posted runnable. Until then the
        // popup uses 500.
        binding?.clShutdownChoose?.post {
            binding?.clShutdownChoose?.let {
                popWidth = it.width
            }
        }
        binding?.clShutdownChoose?.setOnClickListener {
            showPopTrigger()
        }
        // Opens a bottom sheet with five tip strings under the macro-description title.
        binding?.llTip1?.setOnClickListener {
            val data = ArrayList<String>()
            data.add(getString(R.string.str_macro_tip1))
            data.add(getString(R.string.str_macro_tip12))
            data.add(getString(R.string.str_macro_tip13))
            data.add(getString(R.string.str_macro_tip14))
            data.add(getString(R.string.str_macro_tip15))
            //宏说明
            val title = getString(R.string.str_macro_item2)
            this.showBottomDialog(title, data)
        }
        // The adapters must exist before loading, because convMacroDataProtocolUiML35 ends by
        // pushing the list into them.
        initAdapter()
        // The four branches below differ only in the slot. A null slot, or one with stepNumber 0,
        // leaves the list empty, so toggleUI shows the tips panel.
        val macroDatas = DevConfigUtils.INSTANCE.curConfig.macroDatas

        //初始化宏界面
        if ((DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") && macroDatas.macroM1 != null) {
            if (macroDatas.macroM1.stepNumber > 0) {
                // The snapshot is taken before conversion so that Save can tell whether anything
                // changed.
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroDatas.macroM1)
                if (macroDatas.macroM1.macroData != null && macroDatas.macroM1.macroData.size > 0) {
                    // Only a slot with at least one step entry sets this flag, which later
                    // triggers the one-time timestamp rebuild.
                    isHasOldKeyList = true
                }
                // countMax is derived from the unfolded list rather than from stepNumber, so it
                // counts steps the same way Save does.
                convMacroDataProtocolUiML35(macroDatas.macroM1)
                //转为数据后，获取转转数据的个数
                countMax =
                    TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if ((DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") && macroDatas.macroM2 != null) {
            if (macroDatas.macroM2.stepNumber > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroDatas.macroM2)
                if (macroDatas.macroM2.macroData != null && macroDatas.macroM2.macroData.size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroDatas.macroM2)
                //转为数据后，获取转转数据的个数
                countMax =
                    TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if ((DevConfigUtils.INSTANCE.mCurMappingBtn == "M3") && macroDatas.macroM3 != null) {
            if (macroDatas.macroM3.stepNumber > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroDatas.macroM3)
                if (macroDatas.macroM3.macroData != null && macroDatas.macroM3.macroData.size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroDatas.macroM3)
                //转为数据后，获取转转数据的个数
                countMax =
                    TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if ((DevConfigUtils.INSTANCE.mCurMappingBtn == "M4") && macroDatas.macroM4 != null) {
            if (macroDatas.macroM4.stepNumber > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroDatas.macroM4)
                if (macroDatas.macroM4.macroData != null && macroDatas.macroM4.macroData.size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroDatas.macroM4)
                //转为数据后，获取转转数据的个数
                countMax =
                    TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
            }
        }
        // Runs after loading so that the seekbar and the burst-mode label reflect the same slot.
        setMacroInfo()

        // Resets scrollCount and opens the confirmation dialog of type 5. What happens on confirm
        // is handled by OneClickMacroActivityML35DialogClickListener.
        binding!!.btnMacroClear.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            scrollCount = 0
            DialogTipsConfigUse.newInstance(5)
                .setDialogClickListener(OneClickMacroActivityML35DialogClickListener(this)).show(supportFragmentManager, TAG)
        }

        // Save validates in a fixed order before anything is written. First the total step count
        // is checked against macroStepMax, then that no key is empty, then for a timing conflict
        // from checkErrorKeyTime, and last the empty-list rule. A failed check shows a toast and
        // returns; checkErrorKeyTime shows its own toast.
        binding?.includeNewTitleBar?.llRight?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            // Recomputed from the current list, because adds, deletes and duration edits change
            // how many steps the entries fold into.
            val stepNumberML35 = TestMacroML35.instance.getStepNumberML35(listBeanMacroPadToApp)
            if (stepNumberML35 > DeviceManagement.getDevFunc().macroStepMax) {
                Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
                return@setOnClickListener
            }
            if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                //Toast提示
                Toaster.show(getString(R.string.has_null_macro_key_save))
                return@setOnClickListener
            }

            //判断按键和间隔、duration错误
            if (checkErrorKeyTime()) {
                return@setOnClickListener
            }

            // New-protocol devices refuse an empty macro. On an empty list, other devices call the
            // slot-clearing helpers for the current button, reset the matching clear-mode
            // observable and then continue with the rest of the save.
            if (DeviceManagement.isNewProtocolDevices) {
                //判断是否为空
                if (mKeyActionAdapter?.data?.size!! < 1) {
                    Toaster.show(getString(R.string.must_have_one))
                    return@setOnClickListener
                }
            } else {
                if (mKeyActionAdapter?.data?.size!! < 1) {
                    val mCurMappingBtn = DevConfigUtils.INSTANCE.mCurMappingBtn
                    when {
                        mCurMappingBtn === "M1" -> {
                            DevConfigUtils.INSTANCE.setCurM1EmptyML35()
                            DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(1)
                            EditConfigViewModel.isClearM1ModeView.set(false)
                            EditConfigViewModel.isClearM1ModeView.notifyChange()
                        }

                        mCurMappingBtn === "M2" -> {
                            DevConfigUtils.INSTANCE.setCurM2EmptyML35()
                            DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(2)
                            EditConfigViewModel.isClearM2ModeView.set(false)
                            EditConfigViewModel.isClearM2ModeView.notifyChange()
                        }

                        mCurMappingBtn === "M3" -> {
                            DevConfigUtils.INSTANCE.setCurM3EmptyML35()
                            DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(3)
                            EditConfigViewModel.isClearM2ModeView.set(false)
                            EditConfigViewModel.isClearM2ModeView.notifyChange()
                        }

                        mCurMappingBtn === "M4" -> {
                            DevConfigUtils.INSTANCE.setCurM4EmptyML35()
                            DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(4)
                            EditConfigViewModel.isClearM2ModeView.set(false)
                            EditConfigViewModel.isClearM2ModeView.notifyChange()
                        }
                    }
                }
            }
            // Converts the list and writes the steps into the slot. It also sets the last entry's
            // interval to 0 on the list it is given.
            convMacroDataUI2ProtocolML35(mKeyActionAdapter?.data)
            val macroDatas1 = DevConfigUtils.INSTANCE.curConfig.macroDatas
            // In each branch toJson runs first and apply runs afterward. The string compared below
            // is therefore taken after the new steps are written but before the new cycleTime and
            // burstMode are assigned.
            val macroM1M2M3M4Str = when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
                "M1" -> {
                    (MyGsonUtils.getInstance().toJson(macroDatas1.macroM1)).apply {
                        macroDatas1.macroM1.cycleTime = tmpCycleTime
                        macroDatas1.macroM1.burstMode = tmpBurstMode
                    }
                }

                "M2" -> {
                    (MyGsonUtils.getInstance().toJson(macroDatas1.macroM2)).apply {
                        macroDatas1.macroM2.cycleTime = tmpCycleTime
                        macroDatas1.macroM2.burstMode = tmpBurstMode
                    }
                }

                "M3" -> {
                    (MyGsonUtils.getInstance().toJson(macroDatas1.macroM3)).apply {
                        macroDatas1.macroM3.cycleTime = tmpCycleTime
                        macroDatas1.macroM3.burstMode = tmpBurstMode
                    }
                }

                "M4" -> {
                    (MyGsonUtils.getInstance().toJson(macroDatas1.macroM4)).apply {
                        macroDatas1.macroM4.cycleTime = tmpCycleTime
                        macroDatas1.macroM4.burstMode = tmpBurstMode
                    }
                }

                else -> {
                    ""
                }
            }
            // The success toast appears only when that string differs from the load-time snapshot.
            // Either way, the edit screen is asked to refresh its button-mapping view and this
            // screen closes.
            if (macroM1M2M3M4Str != tmpMacroM1M2M3M4Str) {
                Toaster.show(getString(R.string.save_successful))
            }
            KLog2.i(
                "保存宏列表后，当前配置：" +
                        MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.curConfig.macroDatas)
            )
            LiveDataUtilsAppConfig.getInstance()
                .liveDataRefreshEditFragment.postValue(EnumEditFgType.ButtonMapping)
            finish()
        }
        toggleUI()
    }

    /**
     * 设备的协议数据-->界面上的List
     */
    private fun convMacroDataProtocolUiML35(macroM: DevConfig.MacroM?) {
        // Nothing is cleared when the slot has no step data, so the list keeps whatever it held.
        if (macroM == null || macroM.macroData == null) return
        KLog2.d(TAG, "convMacroDataProtocol2UINew-读取到宏的数据为：" + MyGsonUtils.getInstance().toJson(macroM.macroData))
        listBeanMacroPadToApp.clear()
        //上一步按下的按键
        val lastStepKeyList = ArrayList<String>()
        //当前仍处于按下状态的按键
        val pressedKeyList = ArrayList<String>()
        val macroDataList = macroM.macroData
        // Example with steps [A:100], [A,B:50], [B:150]. A opens at step 0 with duration 100+50 =
        // 150 and interval 100; the sum stops because step 1 adds B. B opens at step 1 with
        // duration 50+150 = 200, and its summed interval of 200 is set to 0 at the end because B
        // is last. Step 2 only closes A.
        for (i in 0 until macroDataList.size) {
            val macroData = macroDataList[i]
            val keyList = DevConfigUtils.findNonZeroPairs(
                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                macroData.stepStateList.toTypedArray()
            )
            if (keyList.size == 0) {
                //这一步没有按键，之前按下的都抬起
                lastStepKeyList.clear()
                for (key in pressedKeyList) {
                    // Closes the newest open entry for each key by scanning from the end, so older
                    // entries for the same key keep their state.
                    for (j in listBeanMacroPadToApp.size - 1 downTo 0) {
                        val bean = listBeanMacroPadToApp[j]
                        if (bean.state == 1 && bean.keyStr == key) {
                            bean.state = 0
                            break
                        }
                    }
                }
                pressedKeyList.clear()
            } else {
                //新按下的按键，累加后续连续步骤的时间作为duration
                for (key in keyList) {
                    if (!pressedKeyList.contains(key)) {
                        val bean = BeanMacroPadToApp()
                        bean.keyStr = key
                        bean.keyCode = UtilsDeviceConfigReadML35.instance.reTurnML35KeyCode(key)
                        bean.state = 1
                        // The sum starts at step i itself and stops at the first step without the
                        // key, so a key held to the end sums every remaining step.
                        for (j in i until macroDataList.size) {
                            val stepKeyList = DevConfigUtils.findNonZeroPairs(
                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                                macroDataList[j].stepStateList.toTypedArray()
                            )
                            if (!stepKeyList.contains(key)) {
                                break
                            }
                            bean.duration = bean.duration + macroDataList[j].stepTime
                        }
                        pressedKeyList.add(key)
                        listBeanMacroPadToApp.add(bean)
                    }
                }
                //这一步已经抬起的按键
                val releasedKeyList = ArrayList<String>()
                // Keys still in pressedKeyList but absent from this step were released at its
                // start.
                for (key in pressedKeyList) {
                    if (!keyList.contains(key)) {
                        releasedKeyList.add(key)
                    }
                }
                if (releasedKeyList.size > 0) {
                    for (key in releasedKeyList) {
                        for (j in listBeanMacroPadToApp.size - 1 downTo 0) {
                            val bean = listBeanMacroPadToApp[j]
                            if (bean.state == 1 && bean.keyStr == key) {
                                bean.state = 0
                                // Removing the key from pressedKeyList here lets the same key open
                                // a new entry when it appears again later.
                                val index = pressedKeyList.lastIndexOf(key)
                                if (index != -1) {
                                    pressedKeyList.removeAt(index)
                                }
                                break
                            }
                        }
                    }
                }
                KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：" + MyGsonUtils.getInstance().toJson(keyList))
                if (keyList.size > 0) {
                    //相对上一步新增的按键，计算interval
                    val newKeyList = keyList.filter { !lastStepKeyList.contains(it) }
                    // Only keys that were not in the previous step start an interval here. Keys
                    // carried over from the previous step add nothing.
                    if (newKeyList.size > 0) {
                        if (newKeyList.size == 1) {
                            // The interval of a single new key is this step's time plus each
                            // following step's time, as long as that step adds no key. An empty
                            // following step is added and ends the sum, while a step that adds a
                            // key ends the sum without being added. A new key in the final step
                            // gets 0.
                            beanLoop@ for (j in listBeanMacroPadToApp.size - 1 downTo 0) {
                                val bean = listBeanMacroPadToApp[j]
                                if (bean.state == 1 && bean.keyStr == newKeyList[0]) {
                                    if (i >= macroDataList.size - 1) {
                                        bean.interval = 0
                                        break
                                    }
                                    bean.interval = macroData.stepTime.toLong()
                                    var k = i
                                    while (k < macroDataList.size) {
                                        val curKeyList = DevConfigUtils.findNonZeroPairs(
                                            DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                                            macroDataList[k].stepStateList.toTypedArray()
                                        )
                                        k++
                                        if (k < macroDataList.size) {
                                            val nextKeyList = DevConfigUtils.findNonZeroPairs(
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                                                macroDataList[k].stepStateList.toTypedArray()
                                            )
                                            if (nextKeyList.size == 0) {
                                                bean.interval = bean.interval + macroDataList[k].stepTime
                                                break@beanLoop
                                            }
                                            if (nextKeyList.filter { !curKeyList.contains(it) }.size > 0) {
                                                break@beanLoop
                                            }
                                            bean.interval = bean.interval + macroDataList[k].stepTime
                                        }
                                    }
                                }
                            }
                        } else {
                            //同时按下多个按键，只有最后一个按键有interval
                            for (n in newKeyList.size - 1 downTo 0) {
                                beanLoop@ for (j in listBeanMacroPadToApp.size - 1 downTo 0) {
                                    val bean = listBeanMacroPadToApp[j]
                                    if (bean.state != 1 || bean.keyStr != newKeyList[n]) {
                                        continue
                                    }
                                    if (n == newKeyList.size - 1 && i < macroDataList.size - 1) {
                                        bean.interval = macroData.stepTime.toLong()
                                        var k = i
                                        while (k < macroDataList.size) {
                                            val curKeyList = DevConfigUtils.findNonZeroPairs(
                                                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                                                macroDataList[k].stepStateList.toTypedArray()
                                            )
                                            k++
                                            if (k < macroDataList.size) {
                                                val nextKeyList = DevConfigUtils.findNonZeroPairs(
                                                    DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList.toTypedArray(),
                                                    macroDataList[k].stepStateList.toTypedArray()
                                                )
                                                if (nextKeyList.size == 0) {
                                                    bean.interval = bean.interval + macroDataList[k].stepTime
                                                    break@beanLoop
                                                }
                                                if (nextKeyList.filter { !curKeyList.contains(it) }.size > 0) {
                                                    break@beanLoop
                                                }
                                                bean.interval = bean.interval + macroDataList[k].stepTime
                                            }
                                        }
                                        continue
                                    }
                                    bean.interval = 0
                                    break
                                }
                            }
                        }
                    } else {
                        KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：为空空空")
                    }
                }
                // The previous-step set is replaced only on non-empty steps. An empty step clears
                // it above, so a key that follows a gap counts as new.
                lastStepKeyList.clear()
                lastStepKeyList.addAll(keyList)
            }
        }
        // The last entry has nothing after it, so its interval is 0.
        if (listBeanMacroPadToApp.size > 0) {
            listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].interval = 0
        }
        KLog2.d(TAG, "convMacroDataProtocol2UINew-宏协议转UI数据：" + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp))
        // Pushes the rebuilt list into both adapters without scrolling.
        converMacroDataUi(false)
    }


    /**
     * 宏录制及修改interval时间,及duration时间
     */
    internal var mKeyActionAdapter: OneClickMacroKeyActionAdapterML352? = null
    /**
     * Interval-column adapter, built on the same listBeanMacroPadToApp object as
     * mKeyActionAdapter.
     */
    private var mIntervalTimeAdapter: OneClickMacroIntervalTimeAdapterML352? = null

    /**
     * Wires the key/duration list and the interval list, both with item animations disabled.
     * Clicks open MacroEditDialogml35 with mode 1 for the key, 2 for the interval and 3 for the
     * duration, and every dialog reports back through mMacroEdtListener.
     */
    private fun initAdapter() {
        mKeyActionAdapter = OneClickMacroKeyActionAdapterML352(listBeanMacroPadToApp)
        mKeyActionAdapter?.setListener(object : OneClickMacroKeyActionAdapterML352.OnOCMKeyActionClickListener {

            // A second tap while the key dialog is up is ignored. This keeps mKeyEdtDialog
            // pointing at the dialog that addM9HDKeyData forwards presses to.
            override fun onClickKey(position: Int) {
                if (checkHasEmptyKey(position)) {
                    return
                }
                if (mKeyEdtDialog != null && mKeyEdtDialog!!.isShowing) {
                    return
                }
                mKeyEdtDialog = MacroEditDialogml35.newInstance(1, position, 0)
                mKeyEdtDialog?.setListener(mMacroEdtListener)
                mKeyEdtDialog?.show(supportFragmentManager, TAG)
            }

            override fun onClickDurationTime(position: Int) {
                //判断是否有空的按键
                if (checkHasEmptyKey(position)) {
                    return
                }
                // The current duration is passed so that the dialog opens on it. The interval
                // dialog further down does the same with the interval.
                val duration = mKeyActionAdapter?.data?.get(position)?.duration!!
                mTimeEdtDialog = MacroEditDialogml35.newInstance(3, position, duration, -1L)
                mTimeEdtDialog?.setListener(mMacroEdtListener)?.show(supportFragmentManager, TAG)
            }

            // Deleting rebuilds every timestamp from the remaining intervals and durations,
            // anchoring the last entry's release to now. Example with two entries left, where the
            // last has duration 200 and the first has interval 500 and duration 100: the last runs
            // from now-200 to now, and the first from now-700 to now-600.
            override fun onClickDel(position: Int) {
                if (checkHasEmptyKey(position)) {
                    return
                }
                // Guards against a position that is already past the end of the list.
                if (position >= listBeanMacroPadToApp.size) {
                    return
                }
                // Deleting the empty placeholder also clears the adapter's marker for it.
                if (listBeanMacroPadToApp[position].keyStr == "") {
                    mKeyActionAdapter?.setmNullDataPos(-1)
                }
                listBeanMacroPadToApp.removeAt(position)
                //重新计算timeDown和timeUp
                val nowTime = System.currentTimeMillis()
                if (listBeanMacroPadToApp.size > 0) {
                    for (iii in listBeanMacroPadToApp.size - 1 downTo 0) {
                        if (iii == listBeanMacroPadToApp.size - 1) {
                            //默认最后一个按钮或者只有一个按钮
                            listBeanMacroPadToApp[iii].timeUp = nowTime
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii].timeUp - listBeanMacroPadToApp[iii].duration
                        } else {
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii + 1].timeDown - listBeanMacroPadToApp[iii].interval
                            listBeanMacroPadToApp[iii].timeUp =
                                listBeanMacroPadToApp[iii].timeDown + listBeanMacroPadToApp[iii].duration
                        }
                    }
                }
                // countMax is not lowered below 1 here. It reaches 0 only through cleanMaxCount,
                // when converMacroDataUi sees an empty list.
                if (countMax > 1) countMax -= 1
                converMacroDataUi(false)
            }

            // Inserts a placeholder after position with an empty key, duration 200, interval 500
            // and timestamps ending now. The tapped row's interval is also set to 500. Until a key
            // is picked, the empty key blocks other edits through checkHasEmptyKey.
            override fun onClickAdd(position: Int) {
                if (countMax >= DeviceManagement.getDevFunc().macroStepMax) {
                    Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
                } else {
                    if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                        Toaster.show(getString(R.string.has_null_macro_key))
                        return
                    }

                    // Adding after the last row of a loaded macro sets isChangeTime, so the
                    // converMacroDataUi call below runs the one-time timestamp rebuild with the
                    // placeholder as its anchor.
                    if (position == listBeanMacroPadToApp.size - 1) {
                        if (!isChangeTime) {
                            if (isHasOldKeyList) {
                                //处理最后一个按钮
                                isChangeTime = true
                            }
                        }
                    }
                    val defaultKey = BeanMacroPadToApp()
                    defaultKey.action = 1
                    defaultKey.keyStr = ""
                    defaultKey.interval = 500
                    defaultKey.finish = true
                    defaultKey.duration = 200
                    defaultKey.timeUp = System.currentTimeMillis()
                    defaultKey.timeDown = System.currentTimeMillis() - 200
                    listBeanMacroPadToApp.add(position + 1, defaultKey)
                    listBeanMacroPadToApp[position].interval = 500
                    converMacroDataUi(false)
                }
                // Runs even when the step limit blocked the add.
                scrollToPositionAndCenter(binding!!.recyclerMacroKeyAction, position)
            }
        })
        binding!!.recyclerMacroKeyAction.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerMacroKeyAction.adapter = mKeyActionAdapter
        // 0、禁用默认动画
        binding!!.recyclerMacroKeyAction.itemAnimator = null

        // 1、初始化间隔时间适配器（设置点击监听）
        mIntervalTimeAdapter = OneClickMacroIntervalTimeAdapterML352(listBeanMacroPadToApp)
        mIntervalTimeAdapter?.setListener { position ->
            if (checkHasEmptyKey(position)) {
                return@setListener
            }
            val interval = mKeyActionAdapter?.data?.get(position)?.interval!!
            mTimeEdtDialog = MacroEditDialogml35.newInstance(2, position, interval, -1L)
            mTimeEdtDialog?.setListener(mMacroEdtListener)?.show(supportFragmentManager, TAG)
        }

        // 2、初始化布局管理器
        val layoutManager = LinearLayoutManager(this)
        // 3、配置RecyclerView
        binding!!.recyclerMacroIntervalTime.layoutManager = layoutManager
        binding!!.recyclerMacroIntervalTime.adapter = mIntervalTimeAdapter
        // 0、禁用默认动画（Item添加/删除时无动画）
        binding!!.recyclerMacroIntervalTime.itemAnimator = null
    }

    /**
     * Compares the row's bottom plus a 100 px margin with the bottom of scrollMacro, both in
     * window coordinates. When the row is that close to the edge or past it, scrollMacro scrolls
     * smoothly by 300 px after a 300 ms delay. A row that is not laid out gives null from
     * findViewByPosition, and then nothing scrolls.
     */
    private fun scrollToPositionAndCenter(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val view: View? = layoutManager.findViewByPosition(position)
        if (view != null) {
            val itemTop = IntArray(2)
            view.getLocationInWindow(itemTop)
            val itemBottom = itemTop[1] + view.height
            val scrollTop = IntArray(2)
            binding!!.scrollMacro.getLocationInWindow(scrollTop)
            val scrollBottom = scrollTop[1] + binding!!.scrollMacro.height

            if (itemBottom + 100> scrollBottom) {
                if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)) {
                    Handler().postDelayed({
                        binding!!.scrollMacro.smoothScrollBy(0, 300)
                    }, 300)
                } else {
                    Handler().postDelayed({
                        binding!!.scrollMacro.smoothScrollBy(0, 300)
                    }, 300)
                }
            }
        }
    }

    /**
     * 设置UI界面上宏的数据
     */
    private fun setMacroInfo() {
        when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
            "M1" -> {
                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1?.let {
                    tmpCycleTime = it.cycleTime
                    tmpBurstMode = it.burstMode
                }
            }

            "M2" -> {
                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2?.let {
                    tmpCycleTime = it.cycleTime
                    tmpBurstMode = it.burstMode
                }
            }

            "M3" -> {
                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3?.let {
                    tmpCycleTime = it.cycleTime
                    tmpBurstMode = it.burstMode
                }
            }

            "M4" -> {
                DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4?.let {
                    tmpCycleTime = it.cycleTime
                    tmpBurstMode = it.burstMode
                }
            }
        }

        if (tmpCycleTime == 0) {
            tmpCycleTime = 100
        }

        val fin = 100
        val result = tmpCycleTime / fin

        val decimalFormat = DecimalFormat("0")
        val formattedResult = decimalFormat.format(result)
        binding?.seekbarTime?.setCurMinValue(formattedResult.toFloat())
        setShutdownTime(tmpBurstMode)
    }

    /**
     * Maps a burst mode to its label. Modes 0 and 2 show the close-mode panel and mode 1 hides it;
     * any other value leaves the label and panel unchanged.
     */
    private fun setShutdownTime(data: Int) {
        when (data) {
            0 -> {
                binding!!.tvPopContent.text = getString(R.string.str_macro_item6)
                showHideModeCloseUi(true)
            }

            1 -> {
                binding!!.tvPopContent.text = getString(R.string.str_macro_item4)
                showHideModeCloseUi(false)
            }

            2 -> {
                binding!!.tvPopContent.text = getString(R.string.str_macro_item5)
                showHideModeCloseUi(true)
            }

            else -> {

            }
        }
    }

    /**
     * Shows the scrollable editor when the list has entries, and the tips panel otherwise.
     */
    private fun toggleUI() {
        //当有数据时
        if (listBeanMacroPadToApp.size != 0) {
            if (binding!!.scrollMacro.getVisibility() != View.VISIBLE)
                binding!!.scrollMacro.visibility = View.VISIBLE
            if (binding!!.llyMacroTips.getVisibility() != View.GONE)
                binding!!.llyMacroTips.visibility = View.GONE
        } else {
            binding!!.scrollMacro.visibility = View.GONE
            binding!!.llyMacroTips.visibility = View.VISIBLE
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        closeNotify()
        Ml35SimulationSession.detach(this)
    }


    /**
     * Skipped when the simulation session blocks hardware or has expired. For device type mode 3,
     * the test-mode listener is cleared by registering null. Exceptions are printed and ignored.
     */
    private fun closeNotify() {
        if (Ml35SimulationSession.blocksHardware() || Ml35SimulationSession.isExpired(this)) {
            return
        }
        try {
            val deviceTypeMode = DeviceManagement.returnDeviceTypeMode()
            if (deviceTypeMode == 3) {
                UtilsConfig.instance.checkHasDeviceConnecting()
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 165 or 168 for the trigger codes and 160 for every other code. Callers act only on
     * 165 and 168, appending the matching analog trigger value as the third list element.
     */
    private fun isL2R2(keyCode: Int): Int {
        KLog2.i("L2R2-L2-是否是L2R2-165-168：" + keyCode)
        val result = when (keyCode) {
            165 -> 165
            168 -> 168
            else -> 160
        }
        return result
    }

    /**
     * When the previous report held a left-stick direction other than keyCode, one release (action
     * 0) is sent for the first such code found. keyCode is then added to filteredList so that the
     * listener's diff treats it as held. tmpKeyMacroList is used as scratch space and cleared
     * after the send.
     */
    private fun handleLeftJoystickDirection(
        keyCode: Int,
        listLastMacro: List<Int>,
        tmpKeyMacroList: ArrayList<Int>,
        filteredList: MutableList<Int>
    ) {
        //先抬起上一次不同方向的左摇杆按键
        for (lastKeyCode in listLastMacro) {
            if (LEFT_JOYSTICK_KEYS.contains(lastKeyCode) && keyCode != lastKeyCode) {
                tmpKeyMacroList.add(0, 0)
                tmpKeyMacroList.add(1, lastKeyCode)
                parseML35HDKeyData(tmpKeyMacroList)
                tmpKeyMacroList.clear()
                break
            }
        }
        filteredList.add(keyCode)
    }

    /**
     * Right-stick counterpart of handleLeftJoystickDirection, checking RIGHT_JOYSTICK_KEYS.
     */
    private fun handleRightJoystickDirection(
        keyCode: Int,
        listLastMacro: List<Int>,
        tmpKeyMacroList: ArrayList<Int>,
        filteredList: MutableList<Int>
    ) {
        //先抬起上一次不同方向的右摇杆按键
        for (lastKeyCode in listLastMacro) {
            if (RIGHT_JOYSTICK_KEYS.contains(lastKeyCode) && keyCode != lastKeyCode) {
                tmpKeyMacroList.add(0, 0)
                tmpKeyMacroList.add(1, lastKeyCode)
                parseML35HDKeyData(tmpKeyMacroList)
                tmpKeyMacroList.clear()
                break
            }
        }
        filteredList.add(keyCode)
    }


    /**
     * Registers the controller's test-mode callback, which turns each report into key-down and
     * key-up calls to parseML35HDKeyData. Each report is reduced to a set of held codes: the
     * supported buttons plus one synthetic direction code per stick. That set is diffed against
     * listLastMacro, the set from the previous report, and then replaces it.
     */
    private fun listenerML35() {
        val macroKeyList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
        if (macroKeyList != null && macroKeyList.size > 0) {
            macroSupportKeyList.clear()
            macroSupportKeyList.addAll(macroKeyList)
        } else {
            KLog2.i("ML35宏-按键：" + "-initML35Notify-macroKeyList为空-出错")
            finish()
        }
        // A simulation session still loads the key list but registers no hardware listener.
        if (Ml35SimulationSession.blocksHardware()) {
            return
        }

        FenroTiaController.getInstance().registerTestModeListener {
            TimeTestUtils.begin("测试模式处理数据的时间")
            KLog2.i("ML35宏-按键：" + " == " + MyGsonUtils.getInstance().toJson(it))
            if (it == null) return@registerTestModeListener
            //过滤不在macroKeyList里面的keyCode
            val filteredList = mutableListOf<Int>()
            for (key in it.keys) {
                val keyCode = key.toInt()
                if (macroSupportKeyList.contains(keyCode)) {
                    filteredList.add(keyCode)
                }
            }
            // Runs on lifecycleScope, so it is cancelled along with the activity's lifecycle.
            lifecycleScope.launch {
                countMacroStepsML35()
            }
            KLog2.i("ML35宏-按键：" + " 过滤完剩下filteredList == " + MyGsonUtils.getInstance().toJson(filteredList))
            val tmpKeyMacroList = arrayListOf<Int>()
            val testModeEvent = it.testModeEvent
            val leftRockerXValue = testModeEvent.leftRockerXValue
            // Each axis is matched against 0, 128 or 255. The eight off-centre combinations map to
            // the codes that parseML35HDKeyData labels as arrows: for example, X 0 with Y 128
            // gives 225 (L←), X 128 with Y 0 gives 227 (L↑), and X 255 with Y 255 gives 232 (L↘).
            // Any other axis value matches no branch and adds nothing to filteredList.
            val leftRockerYValue = testModeEvent.leftRockerYValue
            //左摇杆
            if (leftRockerXValue == 0 && leftRockerYValue == 0) {
                handleLeftJoystickDirection(
                    229, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 0 && leftRockerYValue == 128) {
                handleLeftJoystickDirection(
                    225, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 0 && leftRockerYValue == 255) {
                handleLeftJoystickDirection(
                    231, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 128 && leftRockerYValue == 0) {
                handleLeftJoystickDirection(
                    227, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 128 && leftRockerYValue == 128) {
                // The centre position (128, 128) only sends a release for the first held
                // left-stick code; no code is added to filteredList.
                for (keyCode in listLastMacro) {
                    if (keyCode in LEFT_JOYSTICK_KEYS) {
                        tmpKeyMacroList.add(0, 0)
                        tmpKeyMacroList.add(1, keyCode)
                        parseML35HDKeyData(tmpKeyMacroList)
                        tmpKeyMacroList.clear()
                        break
                    }
                }
            } else if (leftRockerXValue == 128 && leftRockerYValue == 255) {
                handleLeftJoystickDirection(
                    228, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 255 && leftRockerYValue == 0) {
                handleLeftJoystickDirection(
                    230, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 255 && leftRockerYValue == 128) {
                handleLeftJoystickDirection(
                    226, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (leftRockerXValue == 255 && leftRockerYValue == 255) {
                handleLeftJoystickDirection(
                    232, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            }
            //右摇杆
            val rightRockerXValue = testModeEvent.rightRockerXValue
            // The right stick uses the same scheme with codes 241 to 248, which parseML35HDKeyData
            // labels R←, R→, R↑, R↓, R↖, R↗, R↙ and R↘.
            val rightRockerYValue = testModeEvent.rightRockerYValue
            if (rightRockerXValue == 0 && rightRockerYValue == 0) {
                handleRightJoystickDirection(
                    245, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 0 && rightRockerYValue == 128) {
                handleRightJoystickDirection(
                    241, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 0 && rightRockerYValue == 255) {
                handleRightJoystickDirection(
                    247, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 128 && rightRockerYValue == 0) {
                handleRightJoystickDirection(
                    243, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 128 && rightRockerYValue == 128) {
                for (keyCode in listLastMacro) {
                    if (keyCode in RIGHT_JOYSTICK_KEYS) {
                        tmpKeyMacroList.add(0, 0)
                        tmpKeyMacroList.add(1, keyCode)
                        parseML35HDKeyData(tmpKeyMacroList)
                        tmpKeyMacroList.clear()
                        break
                    }
                }
            } else if (rightRockerXValue == 128 && rightRockerYValue == 255) {
                handleRightJoystickDirection(
                    244, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 255 && rightRockerYValue == 0) {
                handleRightJoystickDirection(
                    246, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 255 && rightRockerYValue == 128) {
                handleRightJoystickDirection(
                    242, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            } else if (rightRockerXValue == 255 && rightRockerYValue == 255) {
                handleRightJoystickDirection(
                    248, listLastMacro, tmpKeyMacroList,
                    filteredList
                )
            }

            //抬起的按钮
            if (listLastMacro.isNotEmpty() && filteredList.isEmpty()) {  //之前有按下的按钮，但是现在列表为空，所有的都抬起
                //处理所有的之前的按钮
                for (keyCode in listLastMacro) {
                    // tmpKeyMacroList is not cleared between keys. Each pass inserts the action,
                    // the code and, for triggers, the value at the front, so indices 0 to 2 always
                    // hold the current key while older values trail behind.
                    tmpKeyMacroList.add(0, 0)
                    tmpKeyMacroList.add(1, keyCode)
                    KLog2.i("ML35宏-按键：" + "Key Up: $keyCode")
                    // Trigger codes carry their current analog value as a third element, which
                    // parseML35HDKeyData stores in L2Value or R2Value.
                    val isL2R2 = isL2R2(keyCode)
                    when (isL2R2) {
                        165 -> {
                            tmpKeyMacroList.add(2, it.testModeEvent.leftKeyLTwoValue)
                        }

                        168 -> {
                            tmpKeyMacroList.add(2, it.testModeEvent.rightKeyRTwoValue)
                        }
                    }
                    parseML35HDKeyData(tmpKeyMacroList)
                }
            } else {
                //检测抬起的按钮
                if (listLastMacro.isNotEmpty() && filteredList.isNotEmpty()) {  //有之前的按键，和现在的按钮，则做比较
                    // The set difference gives releases (codes only in the previous report) and
                    // presses (codes only in this one), and releases are sent first. Example:
                    // previous {160, 227} and now {160, 162} sends a release for 227 and then a
                    // press for 162, while 160 sends nothing.
                    val setA = listLastMacro.toHashSet()
                    val setB = filteredList.toHashSet()

                    // 存在于B但不在A中的元素（新增Key）
                    val onlyInB = HashSet(setB)
                    onlyInB.removeAll(setA)

                    // 存在于A但不在B中的元素（移除Key）
                    val onlyInA = HashSet(setA)
                    onlyInA.removeAll(setB)

                    for (keyCode in onlyInA) {
                        tmpKeyMacroList.add(0, 0)
                        tmpKeyMacroList.add(1, keyCode)
                        KLog2.i("ML35宏-按键：" + "Key Up: $keyCode")
                        val isL2R2 = isL2R2(keyCode)
                        when (isL2R2) {
                            165 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.leftKeyLTwoValue)
                            }

                            168 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.rightKeyRTwoValue)
                            }
                        }
                        parseML35HDKeyData(tmpKeyMacroList)
                    }
                    for (keyCode in onlyInB) {
                        tmpKeyMacroList.add(0, 1)
                        tmpKeyMacroList.add(1, keyCode)
                        KLog2.i("ML35宏-按键：" + "Key Down: $keyCode")
                        val isL2R2 = isL2R2(keyCode)
                        when (isL2R2) {
                            165 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.leftKeyLTwoValue)
                            }

                            168 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.rightKeyRTwoValue)
                            }
                        }
                        parseML35HDKeyData(tmpKeyMacroList)
                    }
                } else if (filteredList.isNotEmpty() && listLastMacro.isEmpty()) {
                    //所有的按键都是按下：
                    for (keyCode in filteredList) {
                        tmpKeyMacroList.add(0, 1)
                        tmpKeyMacroList.add(1, keyCode)
                        KLog2.i("ML35宏-按键：" + "Key Down: $keyCode")
                        val isL2R2 = isL2R2(keyCode)
                        when (isL2R2) {
                            165 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.leftKeyLTwoValue)
                            }

                            168 -> {
                                tmpKeyMacroList.add(2, it.testModeEvent.rightKeyRTwoValue)
                            }
                        }
                        parseML35HDKeyData(tmpKeyMacroList)
                    }
                }
            }
            // This report's set, including the synthetic stick codes, becomes the baseline for the
            // next report.
            listLastMacro.clear()
            listLastMacro.addAll(filteredList)
            TimeTestUtils.end("测试模式处理数据的时间")
        }
    }


    /**
     * Only device type mode 3 is wired here. It sets up the test-mode listener first, then calls
     * switchHandleMode with 16 and a new OneClickMacroActivityML35BleNotifyListener. An expired
     * simulation skips this, and exceptions are logged.
     */
    private fun initBleNotify() {
        if (Ml35SimulationSession.isExpired(this)) {
            return
        }
        try {
            val deviceTypeMode = DeviceManagement.returnDeviceTypeMode()
            if (deviceTypeMode == 3) {
                listenerML35()
                UtilsDeviceConfigWriteML35.instance.switchHandleMode(
                    16,
                    OneClickMacroActivityML35BleNotifyListener()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog2.i(getString(R.string.str_error_exception, e.message))
        }
    }
    /*-----------------------------宏录制相关代码--------------------------------*/

    var keyCodeLastLeft: String = ""
    var keyCodeLastRight: String = ""
    /**
     * Codes treated as held after the previous test-mode report. They are written only at the end
     * of the listener.
     */
    var listLastMacro = mutableListOf<Int>()

    private var L2ValueBoolean = true
    private var R2ValueBoolean = true
    var isEdittingBtnKeyCode = ""

    /**
     * The recording limits are read once, when the activity object is constructed. A missing
     * device function table gives 0.
     */
    var maxDurationTime: Int = DeviceManagement.getDevFunc()?.maxMacroDuration ?: 0
    var maxIntervalTime: Int = DeviceManagement.getDevFunc()?.maxMacroInterval ?: 0
    var minIntervalTime: Int = DeviceManagement.getDevFunc()?.intervalMinTime ?: 0

    /**
     * Resets the key-dialog recording state after onKey receives the chosen key.
     */
    private fun clean() {
        isEdittingBtn = false
        keyCodeLastLeft = ""
        keyCodeLastRight = ""
    }

    /**
     * 录制按键的按下和抬起
     */
    private fun addM9HDKeyData(keyCode: Int, keyStr: String, action: Int) {
        try {
            KLog2.i("addM9HDKeyData-keyCodeInt=" + keyCode + " key = " + keyStr + ", action = " + action)
            //编辑弹窗
            if (mKeyEdtDialog != null && mKeyEdtDialog!!.isShowing) {
                if (action == 1) { //按下
                    KLog2.i("addM9HDKeyData key = " + keyStr + ", action = " + action + " 被按下！")
                    isEdittingBtn = true
                    isEdittingBtnKeyCode = keyStr
                    // The dialog receives the raw code, while the label is kept in
                    // isEdittingBtnKeyCode and keysDownHashSet.
                    mKeyEdtDialog?.onKeyDown(keyCode)
                    keysDownHashSet.add(keyStr)
                }
                return
            }
            //时间弹窗
            if (mTimeEdtDialog != null && mTimeEdtDialog!!.isShowing) {

                return
            }
            TimeTestUtils.begin("测试模式处理数据的时间-按键按下")
            if (action == 1) {
                // Refused when an empty placeholder exists or countMax has reached macroStepMax.
                if (!isMacroRestrictions()) {
                    return
                }
                keysDownHashSet.add(keyStr)
                val keyNew = BeanMacroPadToApp()
                keyNew.action = 1
                keyNew.keyStr = keyStr
                keyNew.keyCode = keyCode
                val timeKeyDown = System.currentTimeMillis()
                keyNew.timeDown = timeKeyDown
                KLog2.i("按键的:" + "[" + keyStr + "] 按下的时间：" + keyNew.timeDown)
                listBeanMacroPadToApp.add(keyNew)
                val size = listBeanMacroPadToApp.size - 1
                // The gap to the previous press decides that press's interval. A gap of at least
                // maxIntervalTime stores maxIntervalTime, and a gap below minIntervalTime stores a
                // random 30 to 49. Otherwise the gap is used, raised to a random 30 to 49 if it is
                // under 30, and passed to adjustToMultipleOf5Add. Example: a 120 ms gap with
                // minIntervalTime 20 stores adjustToMultipleOf5Add(120).
                if (listBeanMacroPadToApp.size > 1) { //并不是第一个add的按钮
                    if ((timeKeyDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].timeDown) >= maxIntervalTime) { //超出了最大间隙时间，就赋值为最大间隙
                        KLog2.i("按键的1:" + "[" + keyStr + "] 间隔上一个的时间：" + (timeKeyDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].timeDown))
                        listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].interval =
                            maxIntervalTime.toLong()
                        if (isChangeTime) Toaster.show(getString(R.string.interval_cannot_be_greater_than, maxIntervalTime))
                    } else if ((timeKeyDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].timeDown) < minIntervalTime) {
                        KLog2.i("按键的2:" + "[" + keyStr + "] 间隔上一个的时间：" + (timeKeyDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].timeDown))
                        listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].interval =
                            30 + (Math.random() * 20).toLong()
                    } else {
                        var interval =
                            (listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].timeDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].timeDown)
                        if (interval < 30) interval = 30 + (Math.random() * 20).toLong()
                        interval = UtilsNumber.instance.adjustToMultipleOf5Add(interval)
                        KLog2.i("按键的3  " + listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].keyStr + "间隔上一个按键" + listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].keyStr + "的时间： " + interval)
                        listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].interval = interval
                    }
                    // Only the changed previous row and the inserted row are notified, not the
                    // whole list.
                    mIntervalTimeAdapter?.notifyItemChanged(listBeanMacroPadToApp.size - 2)
                    mKeyActionAdapter?.notifyItemInserted(size)
                } else { //第一个add的按钮
                    KLog2.i("按键的4:" + "[" + keyStr + "] 间隔上一个的时间：0")
                    // The first recorded entry has no predecessor, so its interval starts at 0.
                    listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].interval = 0
                    mKeyActionAdapter?.notifyItemInserted(size)
                }

                if (!isChangeTime) {
                    isChangeTime = true
                }
                // On the first press after loading a stored macro, addOldListInfo back-fills the
                // loaded entries' timestamps from this new press.
                addOldListInfo()
                scrollView(true)
                toggleUI()
            } else if (action == 0 && listBeanMacroPadToApp.size > 0) { //抬起
                // The release searches from the newest entry for the same label still marked
                // action 1, so the latest unreleased press of that key is closed. If nothing
                // matches, only the last row is refreshed.
                var changedPosition = listBeanMacroPadToApp.size - 1
                var i = listBeanMacroPadToApp.size - 1
                while (i >= 0) {
                    if (keyStr === listBeanMacroPadToApp[i].keyStr && listBeanMacroPadToApp[i].action == 1) {
                        val systemCurTime = System.currentTimeMillis()
                        listBeanMacroPadToApp[i].action = 0
                        listBeanMacroPadToApp[i].finish = true
                        listBeanMacroPadToApp[i].timeUp = systemCurTime
                        // The duration comes from the hold time. A hold of at least
                        // maxDurationTime stores maxDurationTime and shows a toast, and a hold
                        // above 25 ms stores adjustToMultipleOf5Minus(hold). A hold of 25 ms or
                        // less uses adjustToMultipleOf5Minus of 25 plus a random 0 to 4, so a 10
                        // ms tap feeds in a value from 25 to 29.
                        val minValue = 25.toLong()     //较小的持续时间
                        if ((systemCurTime - listBeanMacroPadToApp[i].timeDown) >= maxDurationTime) { //超出了最大持续时间，就赋值为最大持续时间
                            listBeanMacroPadToApp[i].duration = maxDurationTime.toLong()
                            Toaster.show(getString(R.string.duration_cannot_be_greater_than, maxDurationTime))
                        } else if ((systemCurTime - listBeanMacroPadToApp[i].timeDown) > minValue) { //如果持续时间大于了较小的持续时间
                            val duration =
                                UtilsNumber.instance.adjustToMultipleOf5Minus(
                                    (systemCurTime - listBeanMacroPadToApp[i].timeDown)
                                )
                            KLog2.i("转换11持续时间后-duration-默认1： $duration")
                            listBeanMacroPadToApp[i].duration = duration
                        } else {
                            val duration =
                                UtilsNumber.instance.adjustToMultipleOf5Minus(
                                    (minValue + (Math.random() * 5)).toLong()
                                )
                            KLog2.i("转换11持续时间后-duration-默认2： $duration")
                            listBeanMacroPadToApp[i].duration = duration
                        }
                        KLog2.i("按键的:" + "[" + listBeanMacroPadToApp[i].keyStr + "] 抬起的时间：" + listBeanMacroPadToApp[i].timeUp)
                        keysDownHashSet.remove(keyStr)
                        changedPosition = i
                        break
                    }
                    i--
                }
                mKeyActionAdapter?.notifyItemChanged(changedPosition)
                KLog2.i("键值-抬起的List： " + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp))
            }
            TimeTestUtils.end("测试模式处理数据的时间-按键按下")
        } catch (e: Exception) {
            KLog2.i(getString(R.string.str_error_exception, e.message))
        }
    }

    /**
     * Rebuilds the timestamps of every entry before the newest one, once, on the first press
     * recorded after loading. The entry just before the newest gets interval 500, replacing the
     * gap set by addM9HDKeyData, and a down time 500 ms before the newest press. Earlier entries
     * step back by their own intervals. Example: with the newest down at T and a previous duration
     * of 150, the previous entry runs from T-500 to T-350, and an entry before it with interval
     * 300 goes down at T-800.
     */
    private fun addOldListInfo() {
        if (listBeanMacroPadToApp.size >= 1) {
            //处理修改了时间
            if (isChangeTime) {
                if (isHasOldKeyList) {
                    isHasOldKeyList = false
                    for (iii in listBeanMacroPadToApp.size - 2 downTo 0) {
                        if (iii == listBeanMacroPadToApp.size - 2) {
                            //默认最后一个按钮或者只有一个按钮
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii + 1].timeDown - 500
                            listBeanMacroPadToApp[iii].interval = 500
                            listBeanMacroPadToApp[iii].timeUp =
                                listBeanMacroPadToApp[iii].timeDown + listBeanMacroPadToApp[iii].duration
                            mKeyActionAdapter?.notifyItemChanged(iii)
                            mIntervalTimeAdapter?.notifyItemChanged(iii)
                        } else {
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii + 1].timeDown - listBeanMacroPadToApp[iii].interval
                            listBeanMacroPadToApp[iii].timeUp =
                                listBeanMacroPadToApp[iii].timeDown + listBeanMacroPadToApp[iii].duration
                        }
                    }
                }
            }
        }
    }

    /**
     * 滚动拖拽列表
     */
    private fun scrollView(needScroll: Boolean) {
        // fullScroll is posted so that it runs on a later main-thread pass rather than inside the
        // current update.
        if (!listBeanMacroPadToApp.isEmpty()) {
            KLog2.i("滚动列表-" + ++scrollCount)
            if (needScroll) {
                binding!!.scrollMacro.post { binding!!.scrollMacro.fullScroll(View.FOCUS_DOWN) }
            }
        }
    }

    /**
     * 重新刷新编辑列表数据的
     */
    internal fun converMacroDataUi(needScroll: Boolean) {
        KLog2.i(
            "键值-List转成mDataUI的显示的数据：" + "有 " + listBeanMacroPadToApp.size + " 条:" +
                    MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp)
        )
        if (listBeanMacroPadToApp.size >= 1) {
            if (isChangeTime) {
                if (isHasOldKeyList) {
                    isHasOldKeyList = false
                    for (iii in listBeanMacroPadToApp.size - 2 downTo 0) {
                        if (iii == listBeanMacroPadToApp.size - 2) {
                            //默认最后一个按钮或者只有一个按钮
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii + 1].timeDown - 500
                            listBeanMacroPadToApp[iii].interval = 500
                            listBeanMacroPadToApp[iii].timeUp =
                                listBeanMacroPadToApp[iii].timeDown + listBeanMacroPadToApp[iii].duration
                        } else {
                            listBeanMacroPadToApp[iii].timeDown =
                                listBeanMacroPadToApp[iii + 1].timeDown - listBeanMacroPadToApp[iii].interval
                            listBeanMacroPadToApp[iii].timeUp =
                                listBeanMacroPadToApp[iii].timeDown + listBeanMacroPadToApp[iii].duration
                        }
                    }
                }
            }
            // Both adapters receive the same list object.
            mKeyActionAdapter?.updateAllListData(listBeanMacroPadToApp)
            mIntervalTimeAdapter?.updateAllListData(listBeanMacroPadToApp)
            if (!listBeanMacroPadToApp.isEmpty()) {
                KLog2.i("滚动列表-" + ++scrollCount)
                if (needScroll) {
                    binding!!.scrollMacro.post { binding!!.scrollMacro.fullScroll(View.FOCUS_DOWN) }
                }
            }
            toggleUI()
        } else {
            cleanMaxCount()
            listBeanMacroPadToApp.clear()
            if (mKeyActionAdapter != null) {
                mKeyActionAdapter?.setmNullDataPos(-1)
                mKeyActionAdapter?.updateAllListData(listBeanMacroPadToApp)
            }
            mIntervalTimeAdapter?.updateAllListData(listBeanMacroPadToApp)
            toggleUI()
        }
    }

    /**
     * 宏次数限制
     */
    private fun isMacroRestrictions(): Boolean {
        // The value -1 can never equal emptyKeyPosition, so any empty placeholder blocks
        // recording.
        if (checkHasEmptyKey(-1)) return false
        KLog2.i("测试模式-countMax：" + countMax)
        val macroStepMax = DeviceManagement.getDevFunc().macroStepMax
        KLog2.i("测试模式-getMacroStepMax：" + macroStepMax)
        return if (countMax >= macroStepMax) {
            Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
            false
        } else true
    }

    /**
     * True for the bare stick label and its eight arrow labels.
     */
    private fun isExistJoystickLeft(keyStr: String?): Boolean {
        return "L" == keyStr || "L←" == keyStr || "L↑" == keyStr || "L→" == keyStr ||
                "L↓" == keyStr || "L↖" == keyStr || "L↗" == keyStr ||
                "L↙" == keyStr || "L↘" == keyStr
    }

    private fun isExistJoystickRight(keyStr: String?): Boolean {
        return "R" == keyStr || "R←" == keyStr || "R↑" == keyStr || "R→" == keyStr ||
                "R↓" == keyStr || "R↖" == keyStr || "R↗" == keyStr ||
                "R↙" == keyStr || "R↘" == keyStr
    }

    /*-----------------------------宏设置，转数据给产品固件----------------------*/

    /**
     * 界面上的List-->设备的协议数据：第一步
     */
    fun convMacroDataUI2ProtocolML35(uiList: List<BeanMacroPadToApp>?) {


        if (uiList == null || uiList.size < 1) return
        KLog2.i("convMacroDataUI2ProtocolNew-uiList" + MyGsonUtils.getInstance().toJson(uiList))
        //1、设置为0，为了转换协议
        uiList[uiList.size - 1].interval = 0


        val listBeanMacroPadToApp = mutableListOf<BeanMacroPadToApp>()
        for (onePadToApp in uiList) {
            val beanMacroPadToApp = onePadToApp.clone()
            listBeanMacroPadToApp.add(beanMacroPadToApp)
        }
        //2、 转换设备协议宏列表
        val macroDataList = mutableListOf<DevConfig.MacroData>()

        //2.0、记录List的位置position不要变
        for (iii in listBeanMacroPadToApp.indices) {
            listBeanMacroPadToApp[iii].position = iii
        }


        //2.2、改变mDataUI的数值
        if (listBeanMacroPadToApp.size > 0) {
            if (listBeanMacroPadToApp.size > 1) {
                //筛选最小的interval，获取最小的时间，以及duration更新mDataUI
                while (listBeanMacroPadToApp.isNotEmpty()) {
                    var tmpTime = Long.MAX_VALUE
                    val keyStringArray = ArrayList<String>()
                    //List的size会动态变化
                    for (iii in listBeanMacroPadToApp.indices) {
                        tmpTime = Long.MAX_VALUE
                        keyStringArray.clear()
                        if (listBeanMacroPadToApp[iii].interval > 0) {
                            if (listBeanMacroPadToApp[iii].duration > 0) {
                                tmpTime = Math.min(
                                    listBeanMacroPadToApp[iii].interval.toDouble(),
                                    listBeanMacroPadToApp[iii].duration.toDouble()
                                ).toLong()
                                keyStringArray.add(listBeanMacroPadToApp[iii].keyStr)
                            } else {
                                tmpTime = listBeanMacroPadToApp[iii].interval
                            }
                            listBeanMacroPadToApp[iii].interval =
                                listBeanMacroPadToApp[iii].interval - tmpTime
                            listBeanMacroPadToApp[iii].duration =
                                listBeanMacroPadToApp[iii].duration - tmpTime
                            break
                        } else {
                            if (listBeanMacroPadToApp[iii].duration > 0) { //时间可以赋值了排除一些时间为0的按键
                                //a.获取第一个大于0的interval
                                var intervalIndex = 0
                                for (jj in listBeanMacroPadToApp.indices) {
                                    if (listBeanMacroPadToApp[jj].interval > 0) {
                                        tmpTime = listBeanMacroPadToApp[jj].interval
                                        intervalIndex = jj
                                        break
                                    }
                                }
                                if (tmpTime == Long.MAX_VALUE) { //b.interval都为0，只剩下duration有值的按键
                                    for (jj in listBeanMacroPadToApp.indices) {
                                        if (listBeanMacroPadToApp[jj].duration > 0) {
                                            tmpTime = Math.min(
                                                listBeanMacroPadToApp[jj].duration.toDouble(),
                                                tmpTime.toDouble()
                                            ).toLong()
                                            keyStringArray.add(listBeanMacroPadToApp[jj].keyStr)
                                        }
                                    }
                                    for (jj in listBeanMacroPadToApp.indices) {
                                        listBeanMacroPadToApp[jj].interval =
                                            listBeanMacroPadToApp[jj].interval - tmpTime
                                        listBeanMacroPadToApp[jj].duration =
                                            listBeanMacroPadToApp[jj].duration - tmpTime
                                    }
                                } else { //c.只处理到第一个有interval的按键为止
                                    for (jj in 0..intervalIndex) {
                                        if (listBeanMacroPadToApp[jj].duration > 0) {
                                            tmpTime = Math.min(
                                                listBeanMacroPadToApp[jj].duration.toDouble(),
                                                tmpTime.toDouble()
                                            ).toLong()
                                            keyStringArray.add(listBeanMacroPadToApp[jj].keyStr)
                                        }
                                    }
                                    for (jj in 0..intervalIndex) {
                                        listBeanMacroPadToApp[jj].interval =
                                            listBeanMacroPadToApp[jj].interval - tmpTime
                                        listBeanMacroPadToApp[jj].duration =
                                            listBeanMacroPadToApp[jj].duration - tmpTime
                                    }
                                }
                                break
                            }
                        }
                    }

                    //移除listBeanMacroPadToApp里面的duration和interval都为0的数据
                    val iterator = listBeanMacroPadToApp.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // 检查删除条件
                        if (item.duration <= 0 && item.interval <= 0) {
                            iterator.remove()
                        }
                    }
                    // keyStringArray.toString() renders as "[A, B]", the format that
                    // convMacroKeyCodeListML35 strips and splits. An empty array gives an all-zero
                    // step, which is a pause.
                    val macroData = DevConfig.MacroData()
                    val macroKeyList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                    macroData.stepStateList =
                        convMacroKeyCodeListML35(macroKeyList, keyStringArray.toString())
                    macroData.stepTime = tmpTime.toLong()
                    KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1:key: $keyStringArray time: $tmpTime")
                    macroDataList.add(macroData)
                    KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1" + MyGsonUtils.getInstance().toJson(macroDataList))
                }
            } else {
                // A single entry becomes one step holding its key for its duration; its interval
                // is not used.
                val macroData = DevConfig.MacroData()
                val macroKeyList = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList
                val keyStr = listBeanMacroPadToApp[0].keyStr
                macroData.stepStateList =
                    convMacroKeyCodeListML35(macroKeyList, keyStr)
                macroData.stepTime = listBeanMacroPadToApp[0].duration.toLong()
                macroDataList.add(macroData)
            }
        }
        KLog2.i("convMacroDataUI2ProtocolNew-macroDataList3" + MyGsonUtils.getInstance().toJson(macroDataList))
        //2.3、第一步的按键都为0则移除，再写入宏M1、M2、M3或者M4
        if (macroDataList.isNotEmpty()) {
            KLog2.i(
                "宏设置-宏列表M1M2对应的按键：" + MyGsonUtils.getInstance()
                    .toJson(DevConfigUtils.INSTANCE.curConfig.macroDatas.macroKeyList)
            )
            // 所有元素是否都为0
            val allZero = macroDataList[0].stepStateList.all { it == 0 }
            if (allZero) {
                macroDataList.removeAt(0)
            }

            // mCurMappingBtn decides the slot: M1 to M4 map to macroIndex 0 to 3 and macroId 1 to
            // 4. Any other value returns before anything is written.
            var macroM: DevConfig.MacroM? = null
            var macroIndex = -1
            var macroId = -1
            when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
                "M1" -> {
                    macroM = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM1
                    macroIndex = 0
                    macroId = 1
                }

                "M2" -> {
                    macroM = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM2
                    macroIndex = 1
                    macroId = 2
                }

                "M3" -> {
                    macroM = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM3
                    macroIndex = 2
                    macroId = 3
                }

                "M4" -> {
                    macroM = DevConfigUtils.INSTANCE.curConfig.macroDatas.macroM4
                    macroIndex = 3
                    macroId = 4
                }

            }

            if (macroIndex == -1) return
            //3、处理宏M1、M2、M3或者M4
            //3.1、维护macroM.macroData的数据
            macroM!!.macroData = macroDataList
            //3.2、维护macroM.stepNumber的数据
            macroM.stepNumber = macroDataList.size
            //3.4、判断macroIndex是否存在buttonRemapList，有就删除
            macroM.macroIndex = macroIndex
            if (DevConfigUtils.INSTANCE.curConfig.buttonRemap != null) {
                UtilsConfig.instance.removeLastByBeforeKey(
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.beforeList,
                    DevConfigUtils.INSTANCE.curConfig.buttonRemap.afterList,
                    macroId
                )
            }
            //3.5。判断macroId是否存在multiKeyMap里面，有就删除
            UtilsConfig.instance.removeFirstMultiKeyListByOriginalKey(
                DevConfigUtils.INSTANCE.curConfig?.multiMapping?.multiKeyMapping,
                macroId
            )
        }

        KLog2.i(
            TAG,
            "当前配置-宏设置-宏界面2" + Gson().toJson(DevConfigUtils.INSTANCE.curConfig)
        )

    }

    /**
     * Builds a step's key-state vector with one slot per entry of listByte (macroKeyList), each
     * starting at 0. The key string is stripped of brackets and spaces and split on commas, so
     * "[A, LT]" gives A and LT, while "" or "[]" gives no keys. A key whose code is in listByte
     * sets its slot to 1. Otherwise, a key whose getJoystickKeyType is 224 or 240 writes its own
     * code into the slot holding 224 or 240, so a stick direction is stored as a value rather than
     * a flag.
     */
    private fun convMacroKeyCodeListML35(
        listByte: MutableList<Int>,
        keyString: String
    ): MutableList<Int> {
        //1、和宏按键列表等长的数组，默认都为0
        val byteKey: MutableList<Int> = ArrayList(Collections.nCopies(listByte.size, 0))
        val cleanedString = Regex("[\\[\\] ]").replace(keyString, "")
        val stringArray = cleanedString.split(Regex(",")).dropLastWhile { it.isEmpty() }.toTypedArray()
        //2、以数组的方式赋值
        for (keyStr in stringArray) {
            val keyCode = UtilsDeviceConfigReadML35.instance.reTurnML35KeyCode(keyStr)
            KLog2.d(TAG, "convMacroKeyCodeList-keyStr->keyCode: $keyStr->$keyCode action:$keyCode")
            val index = listByte.indexOf(keyCode)
            if (index != -1) {
                byteKey[index] = 1
            } else {
                val joystickKeyType =
                    UtilsDeviceConfigReadML35.instance.getJoystickKeyType(keyCode)
                when (joystickKeyType) {
                    224 -> {
                        val joyIndex = listByte.indexOf(224)
                        byteKey[joyIndex] = keyCode
                    }

                    240 -> {
                        val joyIndex = listByte.indexOf(240)
                        byteKey[joyIndex] = keyCode
                    }
                }
            }
        }
        return byteKey
    }

    /**
     * Called when the list becomes empty, so the step counter and the held-key set start fresh.
     */
    private fun cleanMaxCount() {
        countMax = 0
        keysDownHashSet.clear()
    }


    /**
     * Index of the first entry with an empty key, or -1. Every
     * checkbeanMacroPadToAppListNotEmptyKeyCode call refreshes it.
     */
    var emptyKeyPosition = -1

    /**
     * 检测list是否有空按键
     */
    private fun checkHasEmptyKey(position: Int): Boolean {
        // Blocks the action (toast, returns true) when an empty key exists at a row other than
        // position, so the empty row itself stays editable. Example: with the placeholder at row
        // 2, tapping row 2 passes and tapping row 0 is blocked.
        if (!checkbeanMacroPadToAppListNotEmptyKeyCode() && emptyKeyPosition != position) {
            Toaster.show(getString(R.string.has_null_macro_key))
            return true
        }
        return false
    }

    /**
     * keystr不能为空
     */
    private fun checkbeanMacroPadToAppListNotEmptyKeyCode(): Boolean {
        emptyKeyPosition = -1
        for (i in listBeanMacroPadToApp.indices) {
            if (listBeanMacroPadToApp[i].keyStr == "") {
                emptyKeyPosition = i
                return false
            }
        }
        return true
    }

    /**
     * 判断按键超时逻辑
     */
    private fun checkErrorKeyTime(): Boolean {
        // Lays the entries on a timeline, with the first press at now and each next press at the
        // previous press plus its interval. It then checks every pair of rows jj < kk. On the
        // first conflict it returns true and shows a toast naming both rows, counted from 1.
        if (listBeanMacroPadToApp.size > 0) {
            val listBeanMacroPadToApp = mutableListOf<BeanMacroPadToApp>()
            for (onePadToApp in this.listBeanMacroPadToApp) {
                val beanMacroPadToApp = onePadToApp.clone()
                listBeanMacroPadToApp.add(beanMacroPadToApp)
            }
            for (jj in listBeanMacroPadToApp.indices) {
                if (jj == 0) {
                    //拿第一个keystr，设置一下默认时间
                    listBeanMacroPadToApp[jj].timeDown = System.currentTimeMillis()
                } else {
                    listBeanMacroPadToApp[jj].timeDown =
                        listBeanMacroPadToApp[jj - 1].timeDown + listBeanMacroPadToApp[jj - 1].interval
                }
                listBeanMacroPadToApp[jj].timeUp =
                    listBeanMacroPadToApp[jj].timeDown + listBeanMacroPadToApp[jj].duration
            }

            //list数据是否有超出了duration时间
            for (jj in listBeanMacroPadToApp.indices) {
                val bp = listBeanMacroPadToApp[jj]
                val reTurnML35KeyCode =
                    UtilsDeviceConfigReadML35.instance.reTurnML35KeyCode(bp.keyStr)
                for (kk in (jj + 1) until listBeanMacroPadToApp.size) {
                    val bp2 = listBeanMacroPadToApp[kk]
                    // A stick entry may not be followed by another direction of the same stick
                    // group (224 or 240) that starts while it is held. A start exactly at release
                    // is allowed only for the very next row. Example: a stick entry at 0 with
                    // duration 200 and a same-group entry starting at 200 passes if it is the next
                    // row and fails if it is two rows later.
                    if (UtilsDeviceConfigReadML35.instance.reTurnML35joystick(reTurnML35KeyCode)) {
                        val reTurnML352KeyCode =
                            UtilsDeviceConfigReadML35.instance.reTurnML35KeyCode(bp2.keyStr)
                        // 1. 同类摇杆或十字不可在duration之内进行配置
                        if ((UtilsDeviceConfigReadML35.instance.getJoystickKeyType(reTurnML35KeyCode) == 224) && (UtilsDeviceConfigReadML35.instance.getJoystickKeyType(
                                reTurnML352KeyCode
                            ) == 224) || (UtilsDeviceConfigReadML35.instance.getJoystickKeyType(
                                reTurnML35KeyCode
                            ) == 240) && (UtilsDeviceConfigReadML35.instance.getJoystickKeyType(
                                reTurnML352KeyCode
                            ) == 240)
                        ) {
                            if (bp2.timeDown - bp.timeDown <= bp.duration) {
                                if (!((kk == jj + 1) && (bp2.timeDown - bp.timeDown) == bp.duration)
                                ) {
                                    val err = String.format(
                                        getString(R.string.str_oneclick_marcro_error_time),
                                        jj + 1, bp.keyStr, kk + 1, bp2.keyStr
                                    )
                                    Toaster.showLong(err)
                                    return true
                                }
                            }
                        }
                    } else { //单键
                        // For a D-pad entry, only the opposite direction, as given by
                        // reTurnML35DpadOpposite, is rejected within its hold, including a start
                        // exactly at release. No other key is checked against a D-pad entry here.
                        if (UtilsDeviceConfigReadML35.instance.reTurnML35DPAD(bp.keyCode)) { //处理下十字键支持同时存在,并且时间小于duration的情形
                            //包含左右相反的情形
                            if (UtilsDeviceConfigReadML35.instance.reTurnML35DpadOpposite(
                                    bp.keyCode,
                                    bp2.keyCode
                                ) && bp2.timeDown - bp.timeDown <= bp.duration
                            ) {
                                val err = String.format(
                                    getString(R.string.str_oneclick_marcro_error_time),
                                    jj + 1, bp.keyStr, kk + 1, bp2.keyStr
                                )
                                Toaster.showLong(err)
                                return true
                            }
                        } else if (bp.keyStr == bp2.keyStr) { //上次duration内按下的同样的按钮
                            if (bp2.timeDown - bp.timeDown <= bp.duration) {
                                val err = String.format(
                                    getString(R.string.str_oneclick_marcro_error_time),
                                    jj + 1, bp.keyStr, kk + 1, bp2.keyStr
                                )
                                Toaster.showLong(err)
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }


    /**
     * On M6HD-type devices the label is fixed by the device side: M2 for a left-only device and M1
     * otherwise. Other devices show mCurMappingBtn.
     */
    private val M1M2Tx: String
        get() {
            if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.curDeviceName)) {
                if (DeviceManagement.isM6AllLeftDevice(DeviceManagement.curDeviceName)) {
                    return "M2"
                } else if (DeviceManagement.isM6AllRightDevice(DeviceManagement.curDeviceName)) {
                    return "M1"
                }
                return "M1"
            }
            return DevConfigUtils.INSTANCE.mCurMappingBtn!!
        }

    /**
     * 解析数据
     */
    fun parseML35HDKeyData(
        buttonDataList: ArrayList<Int>

    ) {
        TimeTestUtils.begin("测试模式处理数据的时间-parseML35HDKeyData")
        if (buttonDataList.size == 0) return
        val action = buttonDataList[0]
        val keyCode = buttonDataList[1]
        //2.解析具体的键值
        KLog2.d(TAG, "ML35宏-按键：" + "parseML35HDKeyData = keyCode: $keyCode" + "= action: $action")
        when (keyCode) {
            160 -> {
                addM9HDKeyData(keyCode, "A", action)
            }

            161 -> {
                addM9HDKeyData(keyCode, "B", action)
            }

            162 -> {
                addM9HDKeyData(keyCode, "X", action)
            }

            163 -> {
                addM9HDKeyData(keyCode, "Y", action)
            }

            164 -> {
                addM9HDKeyData(keyCode, "LB", action)
            }

            // LT and RT read the third element; presses and releases built by the listener include
            // it.
            165 -> {
                L2Value = buttonDataList[2]
                KLog2.i("L2R2-L2-" + "的数值：$L2Value")
                L2ValueBoolean = false
                addM9HDKeyData(keyCode, "LT", action)
            }

            166 -> {
                addM9HDKeyData(keyCode, "L3", action)
            }

            167 -> {
                addM9HDKeyData(keyCode, "RB", action)
            }

            168 -> {
                R2Value = buttonDataList[2]
                KLog2.i("L2R2-R2-" + "的数值：$R2Value")
                R2ValueBoolean = false
                addM9HDKeyData(keyCode, "RT", action)
            }

            169 -> {
                addM9HDKeyData(keyCode, "R3", action)
            }

            170 -> {
                addM9HDKeyData(keyCode, "-", action)
            }

            171 -> {
                addM9HDKeyData(keyCode, "+", action)
            }

            //十字键
            209 -> {
                addM9HDKeyData(keyCode, "◀", action)
            }

            210 -> {
                addM9HDKeyData(keyCode, "▶", action)
            }

            211 -> {
                addM9HDKeyData(keyCode, "▲", action)
            }

            212 -> {
                addM9HDKeyData(keyCode, "▼", action)
            }

            //左摇杆
            225 -> {
                addM9HDKeyData(keyCode, "L←", action)
            }

            226 -> {
                addM9HDKeyData(keyCode, "L→", action)
            }

            227 -> {
                addM9HDKeyData(keyCode, "L↑", action)
            }

            228 -> {
                addM9HDKeyData(keyCode, "L↓", action)
            }

            229 -> {
                addM9HDKeyData(keyCode, "L↖", action)
            }

            230 -> {
                addM9HDKeyData(keyCode, "L↗", action)
            }

            231 -> {
                addM9HDKeyData(keyCode, "L↙", action)
            }

            232 -> {
                addM9HDKeyData(keyCode, "L↘", action)
            }

            //右摇杆
            241 -> {
                addM9HDKeyData(keyCode, "R←", action)
            }

            242 -> {
                addM9HDKeyData(keyCode, "R→", action)
            }

            243 -> {
                addM9HDKeyData(keyCode, "R↑", action)
            }

            244 -> {
                addM9HDKeyData(keyCode, "R↓", action)
            }

            245 -> {
                addM9HDKeyData(keyCode, "R↖", action)
            }

            246 -> {
                addM9HDKeyData(keyCode, "R↗", action)
            }

            247 -> {
                addM9HDKeyData(keyCode, "R↙", action)
            }

            248 -> {
                addM9HDKeyData(keyCode, "R↘", action)
            }
        }
        TimeTestUtils.end("测试模式处理数据的时间-parseML35HDKeyData")
    }



    /**
     * 修改默认连发方式
     */
    private fun showPopTrigger() {
        // Anchored to clShutdownChoose with width popWidth. Only tmpBurstMode and the label change
        // here; the slot receives the mode on Save.
        val dlg = XPopup.Builder(this)
            .isLightStatusBar(true)
            .hasNavigationBar(true)
            .navigationBarColor(ContextCompat.getColor(this, R.color.root_bg))
            .atView(binding?.clShutdownChoose)
            .popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false)
            .popupWidth(popWidth)
            .asCustom(
                CustomMacroTriggerAttachPopup(
                    this,
                    object : onChooseTimeCallBack {
                        override fun callBackTime(time: Int) {
                            when (time) {
                                1 -> {
                                    tmpBurstMode = 1
                                }

                                2 -> {
                                    tmpBurstMode = 2
                                }

                                3 -> {
                                    tmpBurstMode = 0
                                }
                            }
                            setShutdownTime(tmpBurstMode)
                        }
                    }

                )
            )
        dlg.show()
    }

    //宏说明
    private fun showBottomDialog(title: String, dataList: List<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, title, dataList, OneClickMacroActivityML35BottomDialogListener())
        dialog?.show(supportFragmentManager, "JoystickFragment")
    }

    private fun showHideModeCloseUi(closeMode: Boolean) {
        binding?.llModeCloseUi?.visibility = if (closeMode) View.VISIBLE else View.GONE
    }

    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        private val TAG: String = javaClass.simpleName

        /**
         * Codes 225 to 232, which the listener synthesizes for left-stick directions and uses to
         * find a held left direction to release.
         */
        private val LEFT_JOYSTICK_KEYS: Set<Int> = hashSetOf(
            229, 225, 231, 227, 228, 230, 226, 232
        )

        /**
         * Codes 241 to 248, the right-stick counterparts used the same way.
         */
        private val RIGHT_JOYSTICK_KEYS: Set<Int> = hashSetOf(
            245, 241, 247, 243, 244, 246, 242, 248
        )

    }

}
