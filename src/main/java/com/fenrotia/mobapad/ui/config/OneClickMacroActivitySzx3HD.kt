/*
 * Edits one of the controller's M1–M4 macros as an ordered list of key entries, each holding a
 * key, a hold duration and an interval to the next press. On create it loads the current button's
 * macro from DevConfigUtils' current config and turns its per-step key-state protocol into list
 * entries. On resume it registers a test-mode listener that compares each controller report with
 * the previous one and records presses and releases into the same list. Row clicks open key and
 * time dialogs or insert and delete entries, rebuilding timestamps from durations and intervals.
 * Saving validates the list, converts it back into timed steps, writes cycle time and burst mode,
 * and finishes the activity.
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
import com.quavetro.platform.kr.model.MultiKeyMapping
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.ActivityOneClickMacroSzx3hdBinding
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType
import com.fenrotia.mobapad.newPro.inter.onChooseTimeCallBack
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.padEntity.BeanMacroPadToApp
import com.fenrotia.mobapad.newPro.padUtils.TestMacroML35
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
import com.fenrotia.mobapad.newPro.view.dialog.MacroEditListDialogSZX3HD
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse
import com.fenrotia.mobapad.ui.dialog.MacroEditDialogPro2HD
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.util.Collections
import java.util.stream.Collectors

/**
 * 一键宏页面，通过测试模式实时录制手柄按键
 */
class OneClickMacroActivitySzx3HD : CommonActivity<ActivityOneClickMacroSzx3hdBinding, OneClickMacroViewModel>() {
    /**
     * Names of keys pressed during recording and not yet released. A press adds the name, the
     * matching release removes it, and cleanMaxCount empties the set when the list is cleared.
     */
    private val keysDownHashSet: MutableSet<String> = HashSet()
    /**
     * The open duration or interval editor. While it is showing, addM9HDKeyData drops every
     * recorded key event.
     */
    private var mTimeEdtDialog: MacroEditDialogPro2HD? = null

    //已有的宏步骤数(用于提示用户不能继续添加步骤)
    var countMax: Int = 0

    /**
     * Among the shown code, only clean() writes this, resetting it to false.
     */
    var isEdittingBtn: Boolean = false

    /**
     * The open key picker. While it is showing, a physical key event updates its selection instead
     * of adding a list entry, and onClickKey will not open a second picker.
     */
    internal var mMacroEditListDialog: MacroEditListDialogSZX3HD? = null
    /**
     * Turns true on the first recorded press, or when a row is inserted after the last entry of a
     * loaded macro. Together with isHasOldKeyList it triggers the one-time timestamp realignment,
     * and it enables the toast shown when a recorded interval is capped at maxIntervalTime.
     */
    var isChangeTime: Boolean = false
    /**
     * Only feeds the scroll log messages; it is reset to 0 when the clear button is tapped.
     */
    var scrollCount = 0

    private var dialog: DialogBottomCommonTip? = null

    /**
     * Created in initAdapter over listBeanMacroPadToApp itself, so a change to the list reaches
     * the screen only after a notify call or updateAllListData.
     */
    internal var mUnifiedAdapter: OneClickMacroUnifiedAdapterSzx3HD? = null
    /**
     * The working macro in playback order. Each entry's interval is the time from its own press to
     * the next entry's press, not from its release, and the last entry's interval is set to 0 on
     * load and on save. The timeDown and timeUp stamps are rebuilt from durations and intervals
     * when rows are deleted or when recording continues after a loaded macro.
     */
    internal val listBeanMacroPadToApp: MutableList<BeanMacroPadToApp> = ArrayList()

    /**
     * True when a macro with at least one step was loaded. The first later change that sets
     * isChangeTime clears it, after the loaded entries' timestamps are realigned to the newest
     * entry.
     */
    var isHasOldKeyList: Boolean = false

    /**
     * Cycle time written to the macro on save. setMacroInfo replaces this default with the stored
     * value, and each seekbar change sets it to the seekbar value times 100.
     */
    private var tmpCycleTime = 800
    /**
     * Burst mode written on save. The trigger popup maps its choices 1, 2 and 3 to 1, 2 and 0, and
     * setShutdownTime shows the close-mode row for 0 and 2.
     */
    private var tmpBurstMode = 1
    /**
     * parseML35HDKeyData stores here the trigger values that arrive with codes 165 and 168.
     */
    private var L2Value = 0
    private var R2Value = 0
    /**
     * Returns the popup width used by showPopTrigger, which onCreate measures from
     * clShutdownChoose after its first layout pass.
     */
    public fun getPopWidth(): Int {
        return popWidth
    }

    public fun setPopWidth(popWidth: Int) {
        this.popWidth = popWidth
    }

    /**
     * Stays 500 until the runnable posted in onCreate measures the real width.
     */
    private var popWidth = 500


    /**
     * Receives results from the time editor that the duration and interval rows open. The position
     * indexes listBeanMacroPadToApp, and each change redraws the whole list through
     * converMacroDataUi without scrolling.
     */
    private val mMacroEdtListener: MacroEditDialogPro2HD.OnMacroEdtListener =
        object : MacroEditDialogPro2HD.OnMacroEdtListener {
            override fun onKey(key: String?, time: Long, position: Int) {
            }

            // The position comes from the editor that onClickIntervalTime created for the tapped
            // row. Only that entry's interval changes.
            override fun onIntervalTime(time: Long, position: Int) { //间隔
                listBeanMacroPadToApp.get(position).setInterval(time)
                //重新刷新数据
                converMacroDataUi(false)
            }

            override fun onDurationTime(time: Long, position: Int) { //持续
                listBeanMacroPadToApp.get(position).setDuration(time)
                //重新刷新数据
                converMacroDataUi(false)
            }
        }
    /**
     * JSON of the macro as loaded, taken before any edit. On save it is compared with the rebuilt
     * macro's JSON to decide whether to show the saved toast. It stays empty when the loaded macro
     * has no steps.
     */
    var tmpMacroM1M2M3M4Str: String = ""
    /**
     * Codes the macro may contain, copied by listenerML35 from the config's macroKeyList. Report
     * keys that are not in it are dropped before the comparison.
     */
    var macroSupportKeyList: MutableList<Int> = ArrayList()

    /**
     * Codes treated as held after the previous test-mode report, including the stick-direction
     * codes added for that report. Each report is compared with this list and then replaces it.
     */
    var listLastMacro: MutableList<Int> = ArrayList()
    var keyCodeLastLeft: String = ""
    var keyCodeLastRight: String = ""

    /**
     * parseML35HDKeyData sets these to false whenever a ZL or ZR event passes through it.
     */
    private var L2ValueBoolean = true
    private var R2ValueBoolean = true
    var isEdittingBtnKeyCode: String = ""
    /**
     * These limits are read once, when the activity is constructed, and fall back to 0 when
     * getDevFunc() returns null.
     */
    var maxDurationTime: Int = DeviceManagement.getDevFunc()?.getMaxMacroDuration() ?: 0 //按下持续时间的上限 ms
    var maxIntervalTime: Int =
        DeviceManagement.getDevFunc()?.getMaxMacroInterval() ?: 0 //宏序列里两个按键之间的时间最大间隔ms
    var minIntervalTime: Int = DeviceManagement.getDevFunc()?.getIntervalMinTime() ?: 0
    /**
     * Index of the first entry with a blank key, or -1. checkbeanMacroPadToAppListNotEmptyKeyCode
     * sets it as a side effect, and checkHasEmptyKey reads it.
     */
    var emptyKeyPosition: Int = -1

    // 返回按键布局文件（显示更改宏的页面）
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_one_click_macro_szx3hd
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Registers the test-mode listener and switches the handle mode on every resume. closeNotify
     * in onDestroy unregisters the listener.
     */
    override fun onResume() {
        super.onResume()
        initBleNotify()
    }

    // Activity 创建时的生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        // Without an active editing session the restored state is discarded, so saved fragments
        // such as open dialogs are not recreated. The activity then exits before any view or
        // listener is set up.
        val hasEditingSession = DeviceConfigSessionGuard.hasActiveEditingSession()
        // 没有编辑会话时丢弃恢复状态并退出页面
        super.onCreate(if (hasEditingSession) savedInstanceState else null)
        if (!hasEditingSession) {
            DeviceConfigSessionGuard.exitInvalidEditingSession(
                this,
                OneClickMacroActivitySzx3HD::class.java.simpleName
            )
            return
        }

        // **初始化状态栏**
        ImmersionBar.with(this)
            .statusBarView(binding?.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.root_bg)
            .fullScreen(false)
            .init()


        // **处理返回和标题**
        binding?.includeNewTitleBar?.tvTitle?.text = getString(R.string.title_macro)


        // **点击返回**
        binding?.includeNewTitleBar?.llBack?.setOnClickListener { back() }


        binding?.includeNewTitleBar?.llRight?.visibility = View.VISIBLE
        binding?.includeNewTitleBar?.tvRight?.text = getString(R.string.save)

        // m1M2Tx supplies the macro button label shown in the header.
        binding!!.tvCurMacroBtn.text = getString(R.string.cur_macro_btn, m1M2Tx)
        binding!!.tvCurMacroBtn.setOnClickListener(View.OnClickListener { })



        // **初始化 SeekBar**
        binding?.seekbarTime?.setIsSingle(true)
        // The seekbar runs from 1 to 100 and each unit stands for 100 of cycle time, so seekbar
        // changes produce cycle times from 100 to 10000.
        binding?.seekbarTime?.setMinValue(1)
        binding?.seekbarTime?.setMaxValue(100)
        binding?.seekbarTime?.setOnRangeListener(object : SingleSidedSeekBarML35Time.onChangeListener {
            override fun onMinChange(value: Float) {
                KLog2.i("seekbarTime-$value")
                // Example: a value of 8.0 stores 800, which is the default; a fractional value
                // such as 8.5 stores 850.
                tmpCycleTime = (value * 100).toInt()
            }

            override fun onMaxChange(value: Float) {
            }
        })


        // **获取控件宽度并存储**
        binding?.clShutdownChoose?.post {
            // The width is known only after layout, so it is read in a posted runnable. The null
            // check covers a binding that is gone by the time the runnable runs.
            val clShutdownChoose = binding?.clShutdownChoose ?: return@post
            popWidth = clShutdownChoose.getWidth()
        }
        binding?.clShutdownChoose?.setOnClickListener(View.OnClickListener { showPopTrigger() })
        binding?.llTip1?.setOnClickListener(View.OnClickListener {
            val tips: MutableList<String> = ArrayList()
            tips.add(getString(R.string.str_macro_tip1))
            tips.add(getString(R.string.str_macro_tip12))
            tips.add(getString(R.string.str_macro_tip13))
            tips.add(getString(R.string.str_macro_tip14))
            tips.add(getString(R.string.str_macro_tip15))

            val mTitle = getString(R.string.str_macro_item2)
            showBottomDialog(mTitle, tips)
        })


        // The adapter must exist before the macro is loaded, because the conversion ends in
        // converMacroDataUi, which pushes the list into the adapter.
        initAdapter()

        val macroM1 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1
        val macroM2 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2
        val macroM3 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3
        val macroM4 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4

        // Only the macro of the current mapping button is loaded. A null macro, or one with no
        // steps, leaves the list empty, the snapshot empty and countMax at 0.
        if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1" && macroM1 != null) {
            if (macroM1.getStepNumber() > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroM1)
                if (macroM1.getMacroData() != null && macroM1.getMacroData().size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroM1)
                countMax = TestMacroML35.getInstance().getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2" && macroM2 != null) {
            if (macroM2.getStepNumber() > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroM2)
                if (macroM2.getMacroData() != null && macroM2.getMacroData().size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroM2)
                countMax = TestMacroML35.getInstance().getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M3" && macroM3 != null) {
            if (macroM3.getStepNumber() > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroM3)
                if (macroM3.getMacroData() != null && macroM3.getMacroData().size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroM3)
                countMax = TestMacroML35.getInstance().getStepNumberML35(listBeanMacroPadToApp)
            }
        } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M4" && macroM4 != null) {
            if (macroM4.getStepNumber() > 0) {
                tmpMacroM1M2M3M4Str = MyGsonUtils.getInstance().toJson(macroM4)
                if (macroM4.getMacroData() != null && macroM4.getMacroData().size > 0) {
                    isHasOldKeyList = true
                }
                convMacroDataProtocolUiML35(macroM4)
                countMax = TestMacroML35.getInstance().getStepNumberML35(listBeanMacroPadToApp)
            }
        }
        // Runs even when no macro was loaded. It reads cycle time and burst mode for the current
        // button and updates the seekbar and the trigger text.
        setMacroInfo()
        // **清空数据**
        binding!!.btnMacroClear.setOnClickListener(View.OnClickListener {
            // Resets the scroll log counter and then asks for confirmation. The clearing itself is
            // done by the dialog listener, which receives this activity.
            if (DoubleUtils.isFastDoubleClick()) return@OnClickListener
            scrollCount = 0
            DialogTipsConfigUse.newInstance(5)
                .setDialogClickListener(DialogClickListenerSzx3HD(this))
                .show(getSupportFragmentManager(), TAG)
        })
        //保存功能
        binding?.includeNewTitleBar?.tvRight?.setOnClickListener(View.OnClickListener {
            if (DoubleUtils.isFastDoubleClick()) return@OnClickListener
            // 其中包含了当前宏的步骤数量
            val stepNumberML35 =
                TestMacroML35.getInstance().getStepNumberML35(listBeanMacroPadToApp)

            // The checks run in this order: step limit, blank keys, conflicting key timings, then
            // the list-size rule for the device protocol. Each failure shows a toast and leaves
            // the screen open with nothing written.
            if (stepNumberML35 > DeviceManagement.getDevFunc().getMacroStepMax()) {
                Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
                return@OnClickListener
            }

            // **1. 检查按键是否有空值**
            if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                Toaster.show(getString(R.string.has_null_macro_key_save))
                return@OnClickListener
            } else if (checkErrorKeyTime()) {
                return@OnClickListener
            }

            // **2. 如果是新协议设备，至少要有一个按键布局**
            if (DeviceManagement.isNewProtocolDevices()) {
                // New-protocol devices refuse to save an empty macro.
                if (listBeanMacroPadToApp.size < 1) {
                    Toaster.show(getString(R.string.must_have_one))
                    return@OnClickListener
                }
            } else {
                // **3. 处理旧协议设备**
                if (listBeanMacroPadToApp.size < 1) {
                    // On old-protocol devices, an empty list clears the current button's macro and
                    // its remap entry through DevConfigUtils and flags the edit screen's mode
                    // view. The conversion below then returns at once because the list is empty.
                    val currentMapping = DevConfigUtils.INSTANCE.mCurMappingBtn

                    if (currentMapping === "M1") {
                        DevConfigUtils.INSTANCE.setCurM1EmptyML35()
                        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(1)
                        EditConfigViewModel.isClearM1ModeView.set(false)
                        EditConfigViewModel.isClearM1ModeView.notifyChange()
                    } else if (currentMapping === "M2") {
                        DevConfigUtils.INSTANCE.setCurM2EmptyML35()
                        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(2)
                        EditConfigViewModel.isClearM2ModeView.set(false)
                        EditConfigViewModel.isClearM2ModeView.notifyChange()
                    } else if (currentMapping === "M3") {
                        DevConfigUtils.INSTANCE.setCurM3EmptyML35()
                        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(3)
                        EditConfigViewModel.isClearM2ModeView.set(false)
                        EditConfigViewModel.isClearM2ModeView.notifyChange()
                    } else if (currentMapping === "M4") {
                        DevConfigUtils.INSTANCE.setCurM4EmptyML35()
                        DevConfigUtils.INSTANCE.setML35BtnRemapM1M2Empty2(4)
                        EditConfigViewModel.isClearM2ModeView.set(false)
                        EditConfigViewModel.isClearM2ModeView.notifyChange()
                    }
                }
            }

            // **4. 处理数据并保存**
            convMacroDataUI2ProtocolML35(listBeanMacroPadToApp)
            // The conversion above has already replaced the macro's steps in the config. The JSON
            // is taken before cycle time and burst mode are set, so finalCfg reflects only the
            // step data.
            var finalCfg = ""

            when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
                "M1" -> {
                    finalCfg = MyGsonUtils.getInstance()
                        .toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1
                        .setCycleTime(tmpCycleTime)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1
                        .setBurstMode(tmpBurstMode)
                }

                "M2" -> {
                    finalCfg = MyGsonUtils.getInstance()
                        .toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2
                        .setCycleTime(tmpCycleTime)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2
                        .setBurstMode(tmpBurstMode)
                }

                "M3" -> {
                    finalCfg = MyGsonUtils.getInstance()
                        .toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3
                        .setCycleTime(tmpCycleTime)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3
                        .setBurstMode(tmpBurstMode)
                }

                "M4" -> {
                    finalCfg = MyGsonUtils.getInstance()
                        .toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4
                        .setCycleTime(tmpCycleTime)
                    DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4
                        .setBurstMode(tmpBurstMode)
                }
            }

            // The saved toast appears only when the step data differs from the snapshot taken at
            // load. In either case the config has already been updated, and the activity finishes.
            if (finalCfg != tmpMacroM1M2M3M4Str) {
                Toaster.show(getString(R.string.save_successful))
            }

            KLog2.i("保存宏列表后，当前配置：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas))
            // Tells the edit screen to refresh its button-mapping page from the changed config.
            LiveDataUtilsAppConfig.getInstance()
                .getLiveDataRefreshEditFragment()
                .postValue(EnumEditFgType.ButtonMapping)

            finish()
        })

        // **6. 处理界面**
        toggleUI()
    }

    /**
     * Connects the row callbacks to the shared list. Every handler first refuses to act if a
     * different row still has a blank key.
     */
    private fun initAdapter() {
        mUnifiedAdapter =
            OneClickMacroUnifiedAdapterSzx3HD(listBeanMacroPadToApp)

        mUnifiedAdapter!!.setListener(object :
            OneClickMacroUnifiedAdapterSzx3HD.OnUnifiedClickListener {
            override fun onClickKey(position: Int) {
                // The blank row itself can still be tapped, because checkHasEmptyKey allows the
                // position that holds the empty key.
                if (checkHasEmptyKey(position)) return
                if (mMacroEditListDialog != null && mMacroEditListDialog!!.isShowing()) return
                val beanCommonKey = BeanCommonKey()
                beanCommonKey.keyCodeInStr = listBeanMacroPadToApp.get(position).getKeyStr()
                val json = MyGsonUtils.getInstance().toJson(beanCommonKey)
                // The picker receives the row's current key as BeanCommonKey JSON.
                // KeyClickListenerSzx3HD gets the row position so it can write the chosen key
                // back.
                mMacroEditListDialog = MacroEditListDialogSZX3HD.newInstance(json)
                mMacroEditListDialog?.setListener(KeyClickListenerSzx3HD(this@OneClickMacroActivitySzx3HD, position))
                mMacroEditListDialog?.show(this@OneClickMacroActivitySzx3HD.supportFragmentManager, "macro_edit_dialog")
            }

            override fun onClickDurationTime(position: Int) {
                if (checkHasEmptyKey(position)) return
                val beanMacroPadToApp = listBeanMacroPadToApp.get(position)
                // Type 3 opens the editor for duration and type 2 for interval. The result comes
                // back through mMacroEdtListener with the same position.
                mTimeEdtDialog = MacroEditDialogPro2HD.newInstance(3, position, beanMacroPadToApp.getDuration(), -1)
                mTimeEdtDialog?.setListener(mMacroEdtListener)?.show(supportFragmentManager, TAG)
            }

            override fun onClickIntervalTime(position: Int) {
                if (checkHasEmptyKey(position)) return
                val beanMacroPadToApp: BeanMacroPadToApp = listBeanMacroPadToApp.get(position)
                mTimeEdtDialog = MacroEditDialogPro2HD.newInstance(2, position, beanMacroPadToApp.getInterval(), -1)
                mTimeEdtDialog?.setListener(mMacroEdtListener)?.show(supportFragmentManager, TAG)
            }

            // Deletes a row and then rebuilds the remaining entries' timestamps backwards from the
            // current time.
            override fun onClickDel(position: Int) {
                //校验数据
                if (checkHasEmptyKey(position)) return
                //位置越界则不处理
                if (position >= listBeanMacroPadToApp.size) return
                // Deleting the blank row also clears the adapter's marker of which row is empty.
                val lastBean = listBeanMacroPadToApp.get(position)
                if (lastBean.getKeyStr() == "") {
                    mUnifiedAdapter?.setmNullDataPos(-1)
                }
                listBeanMacroPadToApp.removeAt(position)
                //重新计算时间
                val nowTime = System.currentTimeMillis()
                // Example: A (duration 100, interval 200) followed by B (duration 50), with now =
                // 10000, gives B up 10000 and down 9950, then A down 9750 and up 9850. Each
                // earlier press is the next press minus the earlier entry's own interval.
                if (listBeanMacroPadToApp.size > 0) {
                    var i: Int = listBeanMacroPadToApp.size - 1
                    while (i >= 0) {
                        if (i == listBeanMacroPadToApp.size - 1) { //到了最后一个按键
                            listBeanMacroPadToApp.get(i).setTimeUp(nowTime) //主要是 ACTION_UP抬起时间
                            listBeanMacroPadToApp.get(i).setTimeDown(
                                listBeanMacroPadToApp.get(
                                    i
                                ).getTimeUp() - listBeanMacroPadToApp.get(
                                    i
                                ).getDuration()
                            )
                        } else {
                            listBeanMacroPadToApp.get(i).setTimeDown(
                                listBeanMacroPadToApp.get(
                                    i + 1
                                ).getTimeDown() - listBeanMacroPadToApp.get(i)
                                    .getInterval()
                            )
                            listBeanMacroPadToApp.get(i).setTimeUp(
                                listBeanMacroPadToApp.get(
                                    i
                                ).getTimeDown() + listBeanMacroPadToApp.get(
                                    i
                                ).getDuration()
                            )
                        }
                        i--
                    }
                }

                // countMax is decremented only while it is above 1. converMacroDataUi resets it to
                // 0 once the list becomes empty.
                if (countMax > 1) {
                    countMax -= 1
                }
                converMacroDataUi(false)
            }

            // Inserts a blank row after the tapped one, using the adapter's default interval and
            // duration. Until its key is picked, recording and actions on other rows are blocked.
            override fun onClickAdd(position: Int) {
                if (countMax >= DeviceManagement.getDevFunc().getMacroStepMax()) {
                    Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
                } else {
                    if (!checkbeanMacroPadToAppListNotEmptyKeyCode()) {
                        Toaster.show(getString(R.string.has_null_macro_key))
                        return
                    }
                    // Inserting after the last row of a loaded macro starts the one-time timestamp
                    // realignment in converMacroDataUi.
                    if (position == listBeanMacroPadToApp.size - 1) {
                        if (!isChangeTime) {
                            if (isHasOldKeyList) {
                                isChangeTime = true
                            }
                        }
                    }
                    // The new entry's timeUp is the current time and its timeDown is one default
                    // duration earlier.
                    val macroBean: BeanMacroPadToApp = BeanMacroPadToApp()
                    macroBean.setAction(1)
                    macroBean.setKeyStr("")
                    macroBean.setInterval(OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                    macroBean.setFinish(true)
                    macroBean.setDuration(OneClickMacroUnifiedAdapterSzx3HD.mDefDurationM6)
                    macroBean.setTimeUp(System.currentTimeMillis())
                    macroBean.setTimeDown(
                        System.currentTimeMillis() - OneClickMacroUnifiedAdapterSzx3HD.mDefDurationM6
                    )
                    listBeanMacroPadToApp.add(position + 1, macroBean)
                    // The tapped row's interval is reset to the default, so the new row starts one
                    // default interval after the tapped row's press.
                    listBeanMacroPadToApp.get(position).setInterval(OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                    converMacroDataUi(false)
                }
                // Runs after both the limit toast and the insert, and brings the tapped row into
                // view.
                val scrollTargetPosition: Int = position
                scrollToPositionAndCenter(binding!!.recyclerMacroUnified, scrollTargetPosition)

            }
        })

        // Item animations are turned off; rows are redrawn in place through notifyItemChanged and
        // updateAllListData.
        binding!!.recyclerMacroUnified.setLayoutManager(LinearLayoutManager(this))
        binding!!.recyclerMacroUnified.setAdapter(mUnifiedAdapter)
        binding!!.recyclerMacroUnified.setItemAnimator(null)
        binding!!.recyclerMacroUnified.addItemDecoration(MacroConnectorDecoration())
    }


    /**
     * RecyclerView item 靠近 ScrollView 底部时，延迟向下滚动
     */
    private fun scrollToPositionAndCenter(view: RecyclerView, position: Int) {
        // Compares window coordinates to find out whether the row's bottom, plus a 100 px margin,
        // falls below the ScrollView's bottom. Only then does it scroll down 300 px after 300 ms,
        // and the device check picks between two branches that do the same. A row that is not laid
        // out yet makes findViewByPosition return null, and then nothing scrolls.
        val layoutManager = view.getLayoutManager() as LinearLayoutManager
        val itemView = layoutManager.findViewByPosition(position)

        if (itemView != null) {
            val location = IntArray(2)
            itemView.getLocationInWindow(location)
            val itemViewBottom = location[1] + itemView.getHeight()

            val scrollViewLocation = IntArray(2)
            binding!!.scrollMacro.getLocationInWindow(scrollViewLocation)
            val scrollViewBottom = scrollViewLocation[1] + binding!!.scrollMacro.getHeight()

            // 如果 itemView 的底部在 scrollView 之下，需要滚动
            if (itemViewBottom + 100 > scrollViewBottom) {
                if (DeviceManagement.isM6HDM6SVS1DeviceType(DeviceManagement.getCurDeviceName())) {
                    Handler().postDelayed(Runnable {
                        binding!!.scrollMacro.smoothScrollBy(
                            0,
                            300
                        )
                    }, 300) // 300 毫秒延迟

                } else {
                    // 延迟 300 毫秒滚动 ScrollView
                    Handler().postDelayed(Runnable {
                        binding!!.scrollMacro.smoothScrollBy(
                            0,
                            300
                        )
                    }, 300) // 300 毫秒延迟
                }
            }
        }
    }

    /**
     * Copies cycle time and burst mode from the current button's macro into the temporary fields,
     * then shows both in the seekbar and the trigger text. A missing macro keeps the defaults 800
     * and 1.
     */
    private fun setMacroInfo() {
        when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
            "M1" -> {
                val macroM1 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1
                if (macroM1 != null) {
                    tmpCycleTime = macroM1.getCycleTime()
                    tmpBurstMode = macroM1.getBurstMode()
                }
            }

            "M2" -> {
                val macroM2 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2
                if (macroM2 != null) {
                    tmpCycleTime = macroM2.getCycleTime()
                    tmpBurstMode = macroM2.getBurstMode()
                }
            }

            "M3" -> {
                val macroM3 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3
                if (macroM3 != null) {
                    tmpCycleTime = macroM3.getCycleTime()
                    tmpBurstMode = macroM3.getBurstMode()
                }
            }

            "M4" -> {
                val macroM4 = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4
                if (macroM4 != null) {
                    tmpCycleTime = macroM4.getCycleTime()
                    tmpBurstMode = macroM4.getBurstMode()
                }
            }
        }

        // A stored 0 is treated as 100, which puts the seekbar at its minimum of 1.
        if (tmpCycleTime == 0) {
            tmpCycleTime = 100
        }

        val decimalFormat = DecimalFormat("0")
        // Integer division drops the remainder, so a cycle time of 850 shows as 8. Saving without
        // touching the seekbar still writes 850, because only a seekbar change overwrites
        // tmpCycleTime.
        val s = decimalFormat.format(tmpCycleTime / 100)
        binding?.seekbarTime?.setCurMinValue(s.toFloat())

        setShutdownTime(tmpBurstMode)
    }

    /**
     * Mode 1 hides the close-mode row, modes 0 and 2 show it, and any other value changes nothing.
     */
    private fun setShutdownTime(type: Int) {
        when (type) {
            0 -> {
                binding!!.tvPopContent.setText(getString(R.string.str_macro_item6))
                showHideModeCloseUi(true)
            }

            1 -> {
                binding!!.tvPopContent.setText(getString(R.string.str_macro_item4))
                showHideModeCloseUi(false)
            }

            2 -> {
                binding!!.tvPopContent.setText(getString(R.string.str_macro_item5))
                showHideModeCloseUi(true)
            }

            else -> {
            }
        }
    }

    /**
     * An empty list shows the tips panel in place of the scrolling list. Each visibility is set
     * only when it differs from the wanted one.
     */
    private fun toggleUI() {
        if (listBeanMacroPadToApp.size == 0) {
            binding!!.scrollMacro.setVisibility(View.GONE)
            binding!!.llyMacroTips.setVisibility(View.VISIBLE)
        } else {
            if (binding!!.scrollMacro.getVisibility() != View.VISIBLE) {
                binding!!.scrollMacro.setVisibility(View.VISIBLE)
            }
            if (binding!!.llyMacroTips.getVisibility() != View.GONE) {
                binding!!.llyMacroTips.setVisibility(View.GONE)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        closeNotify()
    }

    /**
     * Device type mode 5 is the one for which initBleNotify registered the listener, and passing
     * null here removes it. Errors are printed and ignored, so destruction continues.
     */
    private fun closeNotify() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 5) {
                UtilsConfig.getInstance().checkHasDeviceConnecting()
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the code itself for 165 or 168 and 160 for any other code. Callers use the result
     * only to choose which trigger value to append.
     */
    private fun isL2R2(key1: Int): Int {
        KLog2.i("L2R2-L2-是否是L2R2-165-168：$key1")
        if (key1 == 165 || key1 == 168) {
            when (key1) {
                168 -> return 168
                165 -> return 165
                else -> return 160
            }
        } else {
            return 160
        }
    }

    /**
     * Releases at most one held left-stick direction: the first code from the previous snapshot
     * that is in LEFT_JOYSTICK_KEYS and differs from the new direction. It then adds the new
     * direction to the current key list, so the comparison below treats it like a button.
     */
    private fun handleLeftJoystickDirection(direction: Int, macroKeyList: List<Int>, keyEventData: ArrayList<Int>, filteredList: MutableList<Int>) {
        for (key: Int in macroKeyList) {
            if (LEFT_JOYSTICK_KEYS.contains(key)) {
                if (direction != key) {
                    keyEventData.add(0, 0)
                    keyEventData.add(1, key)
                    parseML35HDKeyData(keyEventData)
                    keyEventData.clear()
                    break
                }
            }
        }
        filteredList.add(direction)
    }

    /**
     * Works like the left-stick handler, using RIGHT_JOYSTICK_KEYS.
     */
    private fun handleRightJoystickDirection(direction: Int, macroKeyList: List<Int>, keyEventData: ArrayList<Int>, filteredList: MutableList<Int>) {
        for (key: Int in macroKeyList) {
            if (RIGHT_JOYSTICK_KEYS.contains(key)) {
                if (direction != key) {
                    keyEventData.add(0, 0)
                    keyEventData.add(1, key)
                    parseML35HDKeyData(keyEventData)
                    keyEventData.clear()
                    break
                }
            }
        }
        filteredList.add(direction)
    }


    /**
     * Fills macroSupportKeyList and registers the report callback. Each report is filtered to
     * supported keys, stick positions become direction codes, and the result is compared with
     * listLastMacro to produce up and down events for parseML35HDKeyData. An empty key list in the
     * config finishes the activity.
     */
    private fun listenerML35() {
        val macroKeyList = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList
        if (macroKeyList != null && macroKeyList.size > 0) {
            macroSupportKeyList.clear()
            macroSupportKeyList.addAll(macroKeyList)
        } else {
            KLog2.i("ML35宏-按键：-initML35Notify-macroKeyList为空-出错")
            finish()
        }

       // Each callback handles one snapshot of the controller state. Between calls, the only state
       // kept is in listLastMacro.
       FenroTiaController.getInstance().registerTestModeListener { rsp ->


           TimeTestUtils.begin("测试模式处理数据的时间")
           KLog2.i("ML35宏-按键： == " + MyGsonUtils.getInstance().toJson(rsp))

           if (rsp == null) {
               return@registerTestModeListener
           }

           // 3. 过滤非法按键
           val validKeys = ArrayList<Int>()
           // Keys outside the macro's key list are ignored, so they neither start nor end entries.
           for (key: Int in rsp.keys) {
               if (macroSupportKeyList.contains(key)) {
                   validKeys.add(key)
               }
           }

           // Refreshes countMax through updateCountMax, in a coroutine on the activity's lifecycle
           // scope.
           lifecycleScope.launch {
               this@OneClickMacroActivitySzx3HD.updateCountMax()
           }


           KLog2.i("ML35宏-按键： 过滤完剩下filteredList == " + MyGsonUtils.getInstance().toJson(validKeys))

           val keyEventData = ArrayList<Int>()

           // Only the exact axis values 0, 128 and 255 are recognised. 128/128 counts as centred,
           // and any other combination gives the left stick no direction in this report.
           val leftRockerXValue = rsp.getTestModeEvent().getLeftRockerXValue()
           val leftRockerYValue = rsp.getTestModeEvent().getLeftRockerYValue()
           if (leftRockerXValue == 0 && leftRockerYValue == 0) {
               // 左上角
               handleLeftJoystickDirection(229, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 0 && leftRockerYValue == 128) {
               // 左方向
               handleLeftJoystickDirection(225, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 0 && leftRockerYValue == 255) {
               // 左下角
               handleLeftJoystickDirection(231, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 128 && leftRockerYValue == 0) {
               // 上方向
               handleLeftJoystickDirection(227, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 128 && leftRockerYValue == 128) {
               // 中心
               for (key: Int in listLastMacro) {
                   // Centred: emits a release for the first left-stick direction that was held in
                   // the previous snapshot.
                   if (LEFT_JOYSTICK_KEYS.contains(key)) {
                       keyEventData.add(0, 0)
                       keyEventData.add(1, key)
                       parseML35HDKeyData(keyEventData)
                       keyEventData.clear()
                       break
                   }
               }
           } else if (leftRockerXValue == 128 && leftRockerYValue == 255) {
               // 下方向
               handleLeftJoystickDirection(228, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 255 && leftRockerYValue == 0) {
               // 右上角
               handleLeftJoystickDirection(230, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 255 && leftRockerYValue == 128) {
               // 右方向
               handleLeftJoystickDirection(226, listLastMacro, keyEventData, validKeys)
           } else if (leftRockerXValue == 255 && leftRockerYValue == 255) {
               // 右下角
               handleLeftJoystickDirection(232, listLastMacro, keyEventData, validKeys)
           }

           val rightRockerXValue = rsp.getTestModeEvent().getRightRockerXValue()
           val rightRockerYValue = rsp.getTestModeEvent().getRightRockerYValue()
           if (rightRockerXValue == 0 && rightRockerYValue == 0) {
               // 左上角
               handleRightJoystickDirection(245, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 0 && rightRockerYValue == 128) {
               // 左方向
               handleRightJoystickDirection(241, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 0 && rightRockerYValue == 255) {
               // 左下角
               handleRightJoystickDirection(247, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 128 && rightRockerYValue == 0) {
               // 上方向
               handleRightJoystickDirection(243, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 128 && rightRockerYValue == 128) {
               // 中心
               for (key: Int in listLastMacro) {
                   if (RIGHT_JOYSTICK_KEYS.contains(key)) {
                       keyEventData.add(0, 0)
                       keyEventData.add(1, key)
                       parseML35HDKeyData(keyEventData)
                       keyEventData.clear()
                       break
                   }
               }
           } else if (rightRockerXValue == 128 && rightRockerYValue == 255) {
               // 下方向
               handleRightJoystickDirection(244, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 255 && rightRockerYValue == 0) {
               // 右上角
               handleRightJoystickDirection(246, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 255 && rightRockerYValue == 128) {
               // 右方向
               handleRightJoystickDirection(242, listLastMacro, keyEventData, validKeys)
           } else if (rightRockerXValue == 255 && rightRockerYValue == 255) {
               // 右下角
               handleRightJoystickDirection(248, listLastMacro, keyEventData, validKeys)
           }

           // There are three cases: everything released, a change in the set of held keys, or
           // first presses after nothing was held. keyEventData is not cleared between keys in
           // these loops. Inserting at indexes 0, 1 and 2 still keeps the current action, code and
           // trigger value at the front, which is all that parseML35HDKeyData reads.
           if (listLastMacro.isNotEmpty() && validKeys.isEmpty()) {
               // 全部抬起
               for (key: Int in listLastMacro) {
                   keyEventData.add(0, 0)
                   keyEventData.add(1, key)
                   KLog2.i("ML35宏-按键：Key Up: $key")
                   when (isL2R2(key)) {
                       165 -> keyEventData.add(2, rsp.getTestModeEvent().getLeftKeyLTwoValue())
                       168 -> keyEventData.add(2, rsp.getTestModeEvent().getRightKeyRTwoValue())
                   }
                   parseML35HDKeyData(keyEventData)
               }
           } else if (listLastMacro.isNotEmpty() && validKeys.isNotEmpty()) {
               // Example: previous {160, 165} and current {165, 162} release 160 and press 162.
               // 165 stays held and produces no event.
               val oldKeys: Set<Int> = HashSet<Int>(listLastMacro) // 之前按下的 key
               val newKeys: MutableSet<Int> = HashSet<Int>(validKeys) // 现在的 key

               val keysToPress: MutableSet<Int> = HashSet<Int>(newKeys) // 现在按下的 key
               keysToPress.removeAll(oldKeys) // 只保留新增按下的

               val keysToRelease: MutableSet<Int> = HashSet<Int>(oldKeys) // 之前按下的 key
               keysToRelease.removeAll(newKeys) // 只保留松开的
               // Releases are sent before presses, so an entry that ends in this report is closed
               // before any new entry is appended.
               for (key: Int in keysToRelease) {
                   keyEventData.add(0, 0)
                   keyEventData.add(1, key)
                   KLog2.i("ML35宏-按键：Key Up: $key")
                   when (isL2R2(key)) {
                       165 -> keyEventData.add(2, rsp.getTestModeEvent().getLeftKeyLTwoValue())
                       168 -> keyEventData.add(2, rsp.getTestModeEvent().getRightKeyRTwoValue())
                   }
                   parseML35HDKeyData(keyEventData)
               }
               for (key: Int in keysToPress) {
                   keyEventData.add(0, 1)
                   keyEventData.add(1, key)
                   KLog2.i("ML35宏-按键：Key Down: $key")
                   when (isL2R2(key)) {
                       165 -> keyEventData.add(2, rsp.getTestModeEvent().getLeftKeyLTwoValue())
                       168 -> keyEventData.add(2, rsp.getTestModeEvent().getRightKeyRTwoValue())
                   }
                   parseML35HDKeyData(keyEventData)
               }
           } else if (validKeys.isNotEmpty() && listLastMacro.isEmpty()) {
               for (key: Int in validKeys) {
                   keyEventData.add(0, 1)
                   keyEventData.add(1, key)
                   KLog2.i("ML35宏-按键：Key Down: $key")
                   when (isL2R2(key)) {
                       165 -> keyEventData.add(2, rsp.getTestModeEvent().getLeftKeyLTwoValue())
                       168 -> keyEventData.add(2, rsp.getTestModeEvent().getRightKeyRTwoValue())
                   }
                   parseML35HDKeyData(keyEventData)
               }
           }

           // 更新缓存
           listLastMacro.clear()
           // The saved snapshot is the filtered list including any added direction codes, and the
           // next report is compared with it.
           listLastMacro.addAll(validKeys)

           TimeTestUtils.end("测试模式处理数据的时间")
       }
    }

    /**
     * Only device type mode 5 gets test-mode recording. Exceptions are logged, and the screen
     * stays usable without recording.
     */
    private fun initBleNotify() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 5) {
                listenerML35()
                // Switches the handle mode with 0x10; BleNotifyCallbackSzx3HD receives the result.
                UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(0x10, BleNotifyCallbackSzx3HD())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            KLog2.i(getString(R.string.str_error_exception, e.message))
        }
    }

    /**
     * Resets the editing flag and the two last-key strings.
     */
    fun clean() {
        isEdittingBtn = false
        keyCodeLastLeft = ""
        keyCodeLastRight = ""
    }

    /**
     * Turns one press or release into a list change. A press appends an entry stamped with the
     * current time and sets the previous entry's interval from the gap between the two presses. A
     * release finds the newest still-pressed entry with that name and sets its duration. Any
     * exception is logged and the event is dropped.
     */
    private fun addM9HDKeyData(key: Int, keyStr: String, action: Int) {
        try {
            KLog2.i("addM9HDKeyData-keyCodeInt=$key key = $keyStr, action = $action")
            // While the key picker is open, the event only updates its selection, and this applies
            // to releases as well as presses.
            if (mMacroEditListDialog != null && mMacroEditListDialog!!.isShowing()) {
                mMacroEditListDialog?.updateSelectedKeyCode(keyStr)
                return
            }

            if (mTimeEdtDialog != null && mTimeEdtDialog!!.isShowing()) {
                return
            }

            TimeTestUtils.begin("测试模式处理数据的时间-按键按下")

            when (action) {
                1 -> {//ACTION_DOWN
                    // A press is refused while a blank row exists or while countMax has reached
                    // the device's step maximum.
                    if (!isMacroRestrictions()) {
                        return
                    }
                    keysDownHashSet.add(keyStr)

                    val macroBean: BeanMacroPadToApp = BeanMacroPadToApp()
                    macroBean.setAction(1)
                    macroBean.setKeyStr(keyStr)
                    macroBean.setKeyCode(key)


                    val timeDown = System.currentTimeMillis()
                    macroBean.setTimeDown(timeDown)
                    KLog2.i("按键的:[" + keyStr + "] 按下的时间：" + macroBean.getTimeDown())
                    listBeanMacroPadToApp.add(macroBean)


                    val position = listBeanMacroPadToApp.size - 1
                    // The previous entry's interval is this press minus its press, clamped. At or
                    // above maxIntervalTime it becomes maxIntervalTime; below minIntervalTime, or
                    // below 30, it becomes a random 30–49. Example with min 20 and max 5000: a gap
                    // of 250 stores 250, and a gap of 10 stores a value from 30 to 49.
                    if (listBeanMacroPadToApp.size > 1) {
                        //收尾相连的算法
                        if (timeDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getTimeDown() >= maxIntervalTime) {
                            //大于最大间隔时间按最大间隔时间算
                            KLog2.i("按键的1:[" + keyStr + "] 间隔上一个的时间：" + (timeDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getTimeDown()))
                            listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].setInterval(maxIntervalTime.toLong())
                            if (isChangeTime) {
                                Toaster.show(getString(R.string.interval_cannot_be_greater_than, maxIntervalTime))
                            }
                        } else { //小于最大间隔时间，按实际时间算
                            if (timeDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getTimeDown() < minIntervalTime) {
                                KLog2.i("按键的2:[" + keyStr + "] 间隔上一个的时间：" + (timeDown - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getTimeDown()))
                                val intervalValue = (30 + (Math.random() * 20).toInt()).toLong()
                                listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].setInterval(intervalValue)
                            } else {
                                var timeDifference =
                                    (listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].getTimeDown() - listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getTimeDown())
                                if (timeDifference < 30) { //小于30则取30~50之间的随机值
                                    timeDifference =
                                        (30 + (Math.random() * 20).toInt()).toLong()
                                }
                                KLog2.i("按键的3  " + listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].getKeyStr() +
                                        "间隔上一个按键" + listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].getKeyStr() + "的时间： " + timeDifference)
                                listBeanMacroPadToApp[listBeanMacroPadToApp.size - 2].setInterval(timeDifference)
                            }
                        }
                        // Only the changed previous row and the new row are notified; the whole
                        // list is not redrawn.
                        val oldPos = listBeanMacroPadToApp.size - 2 //上一个
                        mUnifiedAdapter?.notifyItemChanged(oldPos)
                        mUnifiedAdapter?.notifyItemInserted(position)
                    } else {
                        KLog2.i("按键的4:[" + keyStr + "] 间隔上一个的时间：0")
                        // The first entry starts with interval 0 until a following press gives it
                        // one.
                        listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].setInterval(0)
                        mUnifiedAdapter?.notifyItemInserted(position)
                    }
                    // From the first recorded press on, an interval capped at maxIntervalTime
                    // shows a toast.
                    if (!isChangeTime) {
                        isChangeTime = true
                    }
                    // If a loaded macro is being extended, this realigns the older entries'
                    // timestamps before the view scrolls to the new row.
                    addOldListInfo()
                    scrollView(true)
                    toggleUI()
                }

                0 -> {
                    // Searches from the newest entry backwards, so a key pressed several times
                    // closes its latest open entry. A release with no open match changes no entry
                    // and only redraws the last row.
                    if (listBeanMacroPadToApp.size > 0) {
                        var i: Int = listBeanMacroPadToApp.size - 1
                        var position = listBeanMacroPadToApp.size - 1
                        while (i >= 0) {
                            if (keyStr === listBeanMacroPadToApp[i].getKeyStr() && listBeanMacroPadToApp[i].getAction() == 1) {
                                val timeUp = System.currentTimeMillis()

                                val currentBean = listBeanMacroPadToApp[i]
                                currentBean.setAction(0)
                                currentBean.setFinish(true)
                                currentBean.setTimeUp(timeUp)
                                // Duration is release time minus press time. At or above
                                // maxDurationTime it is capped and a toast is shown. Above 25 it
                                // goes through UtilsNumber.adjustToMultipleOf5Minus; at 25 or
                                // below, a random 25–29 is used and passed through the same
                                // adjustment.
                                if (timeUp - currentBean.getTimeDown() >= maxDurationTime) {
                                    //大于最大持续时间按最大持续时间算
                                    currentBean.setDuration(maxDurationTime.toLong())
                                    Toaster.show(
                                        getString(
                                            R.string.duration_cannot_be_greater_than,
                                            maxDurationTime
                                        )
                                    )
                                } else {
                                    if (timeUp - currentBean.getTimeDown() > 25) { //大于25要运算一下
                                        var duration = timeUp - currentBean.getTimeDown()
                                        duration = UtilsNumber.getInstance().adjustToMultipleOf5Minus(
                                            duration
                                        )
                                        KLog2.i("转换11持续时间后-duration-默认1： $duration")
                                        currentBean.setDuration(duration)
                                    } else {
                                        var duration =
                                            (25 + (Math.random() * 5).toInt()).toLong()
                                        duration = UtilsNumber.getInstance().adjustToMultipleOf5Minus(
                                            duration
                                        )
                                        KLog2.i("转换11持续时间后-duration-默认2： $duration")
                                        currentBean.setDuration(duration)
                                    }
                                }
                                KLog2.i("按键的:[" + currentBean.getKeyStr() + "] 抬起的时间：" + currentBean.getTimeUp())

                                keysDownHashSet.remove(keyStr)
                                position = i
                                break
                            }
                            i--
                        }

                        // position stays at the last index when no match was found.
                        mUnifiedAdapter?.notifyItemChanged(position)
                        KLog2.i("键值-抬起的List： " + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp))
                    }
                }

                else -> {}
            }
            TimeTestUtils.end("测试模式处理数据的时间-按键按下")
        } catch (e: Exception) {
            KLog2.i(
                getString(
                    R.string.str_error_exception,
                    *arrayOf<Any?>(e.message)
                )
            )
        }
    }


    /**
     * One-time realignment when recording continues after a loaded macro. The entry before the
     * newest gets the default interval, and its timeDown is set that far before the newest press.
     * Each earlier entry is placed its own interval before its successor, and every timeUp is
     * timeDown plus duration. Example: with a default interval of 100, a new press at 5000 and a
     * previous duration of 80 give down 4900 and up 4980.
     */
    private fun addOldListInfo() {
        if (listBeanMacroPadToApp.size >= 1) {
            if (isChangeTime) {
                if (isHasOldKeyList) {
                    isHasOldKeyList = false
                    if (listBeanMacroPadToApp.size > 1) {
                        var i = listBeanMacroPadToApp.size - 2
                        while (i >= 0) {
                            val beanMacroPadToApp: BeanMacroPadToApp = listBeanMacroPadToApp.get(i)
                            // Only this row is notified; earlier rows change only timeDown and
                            // timeUp.
                            if (i == listBeanMacroPadToApp.size - 2) {
                                beanMacroPadToApp.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                                beanMacroPadToApp.setInterval(OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                                beanMacroPadToApp.setTimeUp(beanMacroPadToApp.getTimeDown() + beanMacroPadToApp.getDuration())
                                mUnifiedAdapter?.notifyItemChanged(i)
                            } else {
                                beanMacroPadToApp.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - beanMacroPadToApp.getInterval())
                                beanMacroPadToApp.setTimeUp(beanMacroPadToApp.getTimeDown() + beanMacroPadToApp.getDuration())
                            }
                            i--
                        }
                    }
                }
            }
        }
    }

    /**
     * Scrolls the outer ScrollView to its bottom after layout when the list is not empty. The
     * counter only feeds the log.
     */
    private fun scrollView(isScroll: Boolean) {
        if (!listBeanMacroPadToApp.isEmpty()) {
            KLog2.i("滚动列表-${++scrollCount}")
            if (isScroll) {
                binding!!.scrollMacro.post(Runnable { binding!!.scrollMacro.fullScroll(View.FOCUS_DOWN) })
            }
        }
    }

    /**
     * 把宏列表刷新到界面上
     */
    fun converMacroDataUi(isScroll: Boolean) {
        // Redraws the whole list from listBeanMacroPadToApp. For a non-empty list it first runs
        // the same one-time timestamp realignment as addOldListInfo when a loaded macro is being
        // changed. For an empty list it also zeroes countMax, empties keysDownHashSet and clears
        // the adapter's blank-row marker.
        KLog2.i("键值-List转成mDataUI的显示的数据：有 " + listBeanMacroPadToApp.size + " 条:" + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp))

        if (listBeanMacroPadToApp.size >= 1) {
            //也有可能是编辑，并不是改时间
            if (isChangeTime) {
                if (isHasOldKeyList) {
                    isHasOldKeyList = false
                    if (listBeanMacroPadToApp.size > 1) {
                        var i = listBeanMacroPadToApp.size - 2
                        while (i >= 0) {
                            val beanMacroPadToApp: BeanMacroPadToApp = listBeanMacroPadToApp.get(i)
                            if (i == listBeanMacroPadToApp.size - 2) {
                                beanMacroPadToApp.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                                beanMacroPadToApp.setInterval(OneClickMacroUnifiedAdapterSzx3HD.mDefIntervalM6)
                                beanMacroPadToApp.setTimeUp(beanMacroPadToApp.getTimeDown() + beanMacroPadToApp.getDuration())
                            } else {
                                beanMacroPadToApp.setTimeDown(listBeanMacroPadToApp.get(i + 1).getTimeDown() - beanMacroPadToApp.getInterval())
                                beanMacroPadToApp.setTimeUp(beanMacroPadToApp.getTimeDown() + beanMacroPadToApp.getDuration())
                            }
                            i--
                        }
                    }
                }
            }
            // updateAllListData receives the same list the adapter was built with.
            mUnifiedAdapter?.updateAllListData(listBeanMacroPadToApp)

            if (!listBeanMacroPadToApp.isEmpty()) {
                KLog2.i("滚动列表-${++scrollCount}")
                if (isScroll) {
                    binding!!.scrollMacro.post(Runnable { binding!!.scrollMacro.fullScroll(View.FOCUS_DOWN) })
                }
            }

            toggleUI()
        } else {
            cleanMaxCount()
            listBeanMacroPadToApp.clear()
            mUnifiedAdapter?.setmNullDataPos(-1)
            mUnifiedAdapter?.updateAllListData(listBeanMacroPadToApp)

            toggleUI()
        }
    }

    /**
     * 加宏时的判断
     */
    private fun isMacroRestrictions(): Boolean {
        // -1 never matches a real index, so any blank row blocks recording.
        if (checkHasEmptyKey(-1)) return false
        KLog2.i("测试模式-countMax：" + countMax)
        KLog2.i("测试模式-getMacroStepMax：" + DeviceManagement.getDevFunc().getMacroStepMax())

        if (countMax >= DeviceManagement.getDevFunc().getMacroStepMax()) {
            Toaster.show(getString(R.string.str_oneclick_marcro_max_count))
            return false
        }
        return true
    }

    /**
     * 把设备中读到的宏协议数据转换成界面上的按键列表
     */
    private fun convMacroDataProtocolUiML35(macroM: DevConfig.MacroM?) {
        // Rebuilds the list from protocol steps, where each step holds one state per macroKeyList
        // slot and a step time. A key's entry starts at the first step that contains it. Its
        // duration is the sum of the consecutive step times that include it, and its interval
        // comes from the steps up to the next new press or an empty step.
        if (macroM == null || macroM.getMacroData() == null) {
            return
        }
        KLog2.d(TAG, "convMacroDataProtocol2UINew-读取到宏的数据为：" + MyGsonUtils.getInstance().toJson(macroM.getMacroData()))
        // Replaces whatever the list held; onCreate runs this once, during loading.
        listBeanMacroPadToApp.clear()

        //某一步中处于按下状态的按键
        fun stepKeysOf(step: DevConfig.MacroData): List<String> {
            // Returns the names of keys whose slot in the step's state list is non-zero, as
            // DevConfigUtils.findNonZeroPairs pairs them with macroKeyList.
            return DevConfigUtils.findNonZeroPairs(
                DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList.toTypedArray(),
                step.getStepStateList().toTypedArray()
            )
        }

        //从第 stepIndex 步开始累加间隔，返回 true 表示已找到间隔的终点
        fun accumulateInterval(bean: BeanMacroPadToApp, stepIndex: Int): Boolean {
            // Starts with the step's own time and adds the times of following steps while no new
            // key appears. An all-empty next step adds its time and ends the search, and so does a
            // step containing a key that was absent from the step before it. Returns false if the
            // steps run out first.
            bean.setInterval(macroM.getMacroData()[stepIndex].getStepTime().toLong())
            var k = stepIndex
            while (k < macroM.getMacroData().size) {
                val curKeys = stepKeysOf(macroM.getMacroData()[k])
                k++
                if (k < macroM.getMacroData().size) {
                    val nextKeys = stepKeysOf(macroM.getMacroData()[k])
                    if (nextKeys.size == 0) {
                        bean.setInterval(bean.getInterval() + macroM.getMacroData()[k].getStepTime())
                        return true
                    }
                    val appearedKeys = nextKeys.stream().filter { key: String -> !curKeys.contains(key) }
                        .collect(Collectors.toList())
                    if (appearedKeys.size > 0) {
                        return true
                    }
                    bean.setInterval(bean.getInterval() + macroM.getMacroData()[k].getStepTime())
                }
            }
            return false
        }

        //上一步按下的按键
        val lastStepKeys: MutableList<String> = ArrayList()
        //当前仍处于按下状态的按键
        val pressingKeys = ArrayList<String>()
        // Example: steps [A]50, [A,B]100, []30 give A with duration 150 and interval 50, because B
        // appears in step 1. B gets duration 100 and interval 100+30, which is then reset to 0
        // because B is last.
        for (i in 0 until macroM.getMacroData().size) {
            val macroData = macroM.getMacroData()[i]
            val stepKeys = stepKeysOf(macroData)
            // An empty step releases every held key: the newest open entry of each key is set to
            // state 0.
            if (stepKeys.size == 0) {
                //这一步没有按键，之前按下的全部抬起
                lastStepKeys.clear()
                for (key in pressingKeys) {
                    val iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size)
                    while (iterator.hasPrevious()) {
                        val bean = iterator.previous()
                        if (bean.getState() == 1 && bean.getKeyStr() == key) {
                            bean.setState(0)
                            break
                        }
                    }
                }
                pressingKeys.clear()
            } else {
                for (j in 0 until stepKeys.size) {
                    if (!pressingKeys.contains(stepKeys[j])) {
                        // A key that is already held carries over from the previous step and
                        // creates no new entry.
                        val bean = BeanMacroPadToApp()
                        bean.setKeyStr(stepKeys[j])
                        bean.setKeyCode(UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyCode(stepKeys[j]))
                        bean.setState(1)
                        //持续时间 = 连续包含该按键的步骤时间之和
                        for (k in i until macroM.getMacroData().size) {
                            if (!stepKeysOf(macroM.getMacroData()[k]).contains(stepKeys[j])) {
                                break
                            }
                            // The duration sums the times of the consecutive steps, starting with
                            // this one, that keep the key pressed.
                            bean.setDuration(bean.getDuration() + macroM.getMacroData()[k].getStepTime())
                        }
                        pressingKeys.add(stepKeys[j])
                        listBeanMacroPadToApp.add(bean)
                    }
                }
                //这一步已经抬起的按键
                val releasedKeys = ArrayList<String>()
                // Keys that were held but are missing from this step are released. Their newest
                // open entry goes to state 0 and they leave pressingKeys, so a later step that
                // contains them starts a new entry.
                for (key in pressingKeys) {
                    if (!stepKeys.contains(key)) {
                        releasedKeys.add(key)
                    }
                }
                if (releasedKeys.size > 0) {
                    for (key in releasedKeys) {
                        val iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size)
                        while (iterator.hasPrevious()) {
                            val bean = iterator.previous()
                            if (bean.getState() == 1 && bean.getKeyStr() == key) {
                                bean.setState(0)
                                val pressingIterator = pressingKeys.listIterator(pressingKeys.size)
                                while (pressingIterator.hasPrevious()) {
                                    if (pressingIterator.previous() == key) {
                                        pressingIterator.remove()
                                        break
                                    }
                                }
                                break
                            }
                        }
                    }
                }
                KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：" + MyGsonUtils.getInstance().toJson(stepKeys))
                if (stepKeys.size > 0) {
                    //这一步新按下的按键
                    val newKeys = stepKeys.stream().filter { key: String -> !lastStepKeys.contains(key) }
                        .collect(Collectors.toList())
                    // newKeys is computed against the previous step's keys, not against
                    // pressingKeys.
                    if (newKeys.size > 0) {
                        if (newKeys.size == 1) {
                            val iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size)
                            while (iterator.hasPrevious()) {
                                val bean = iterator.previous()
                                if (bean.getState() == 1 && bean.getKeyStr() == newKeys[0]) {
                                    // A new key in the final step gets interval 0.
                                    if (i >= macroM.getMacroData().size - 1) {
                                        bean.setInterval(0)
                                        break
                                    }
                                    if (accumulateInterval(bean, i)) {
                                        break
                                    }
                                }
                            }
                        } else {
                            // Several keys that appear in one step are pressed together. The last
                            // of them in newKeys order gets the accumulated interval, and the
                            // others get 0, so each one starts at the same moment as the next.
                            // That last key is also the entry added last to the list for this
                            // step.
                            for (idx in newKeys.size - 1 downTo 0) {
                                val iterator = listBeanMacroPadToApp.listIterator(listBeanMacroPadToApp.size)
                                while (iterator.hasPrevious()) {
                                    val bean = iterator.previous()
                                    if (bean.getState() != 1 || bean.getKeyStr() != newKeys[idx]) {
                                        continue
                                    }
                                    //只有最后一个新按键需要计算间隔，其余的间隔为0
                                    if (idx == newKeys.size - 1 && i < macroM.getMacroData().size - 1) {
                                        if (accumulateInterval(bean, i)) {
                                            break
                                        }
                                        continue
                                    }
                                    bean.setInterval(0)
                                    break
                                }
                            }
                        }
                    } else {
                        KLog2.d(TAG, "convMacroDataProtocol2UINew-notInKeyListInterval：为空空空")
                    }
                }
                lastStepKeys.clear()
                lastStepKeys.addAll(stepKeys)
            }
        }
        // The last entry has nothing after it, so its interval is 0.
        if (listBeanMacroPadToApp.size > 0) {
            listBeanMacroPadToApp[listBeanMacroPadToApp.size - 1].setInterval(0)
        }
        KLog2.d(TAG, "convMacroDataProtocol2UINew-宏协议转UI数据：" + MyGsonUtils.getInstance().toJson(listBeanMacroPadToApp))
        // Pushes the loaded list to the adapter. isChangeTime is still false during loading, so no
        // realignment runs.
        converMacroDataUi(false)
    }

    //保存到 DevConfigUtils 的当前配置中
    fun convMacroDataUI2ProtocolML35(uiList: List<BeanMacroPadToApp>?) {
        // Rebuilds the current button's protocol steps from the list and writes them into
        // DevConfigUtils' current config. A null or empty list returns without changing anything.
        if (uiList == null || uiList.size < 1) return
        KLog2.i("convMacroDataUI2ProtocolNew-uiList" + MyGsonUtils.getInstance().toJson(uiList))

        // This sets the last entry's interval in the real list, not in a copy.
        uiList[uiList.size - 1].setInterval(0) //保存时时间间隔变成0


        val tmpList: MutableList<BeanMacroPadToApp> = ArrayList<BeanMacroPadToApp>()
        for (i in uiList.indices) {
            // The slicing below reduces interval and duration on these clones.
            tmpList.add(uiList[i].clone() as BeanMacroPadToApp)
        }

        val macroDataList: MutableList<DevConfig.MacroData> = ArrayList<DevConfig.MacroData>()

        val listIterator = tmpList.listIterator()
        while (listIterator.hasNext()) {
            val beanMacroPadToApp = listIterator.next()
            beanMacroPadToApp.setPosition(listIterator.nextIndex() - 1) //标记当前每个项的位置
        }

        if (tmpList.size > 0) {
            if (tmpList.size > 1) {
                // Each pass emits one step. An entry whose interval is at or below 0 has already
                // let the next entry start. The pass finds the first entry still waiting (interval
                // above 0) and takes as step time the smaller of that wait and the remaining
                // durations of the started entries. It records the keys still held, subtracts the
                // step time and removes entries with nothing left.
                while (tmpList.size != 0) {
                    var min: Long = Long.MAX_VALUE
                    var minIndex = 0
                    var ss: String? = ""
                    val keysPressed: MutableList<String?> = ArrayList<String?>()

                    while (tmpList.size > 0 && minIndex < tmpList.size) {
                        keysPressed.clear()
                        // This entry has already let its successor start, so the search moves to
                        // the first entry that is still waiting.
                        if (tmpList.get(minIndex).getInterval() <= 0) {
                            if (tmpList.get(minIndex).getDuration() > 0) {
                                min = Long.MAX_VALUE
                                for (i in tmpList.indices) {
                                    if (tmpList.get(i).getInterval() > 0) {
                                        min = tmpList.get(i).getInterval()
                                        minIndex = i
                                        break
                                    }
                                }
                                // Nothing is waiting, so every remaining entry is held, and the
                                // step lasts until the shortest remaining duration ends. Example:
                                // A (interval 0, duration 200) and B (0, 100) give step [A, B]100,
                                // after which B is removed and A has 100 left.
                                if (min == Long.MAX_VALUE) {
                                    for (i in tmpList.indices) {
                                        if (tmpList.get(i).getDuration() > 0) {
                                            min = Math.min(min.toDouble(), tmpList.get(i).getDuration().toDouble())
                                                .toLong()
                                            ss = tmpList.get(i).getKeyStr()
                                            keysPressed.add(ss)
                                        }
                                    }
                                    for (i in tmpList.indices) {
                                        tmpList.get(i).setInterval(tmpList.get(i).getInterval() - min)
                                        tmpList.get(i).setDuration(tmpList.get(i).getDuration() - min)
                                    }
                                } else {
                                    // Example with A (duration 300, interval 100), B (50, interval
                                    // 200) and C (100, interval 0). The passes give [A]100, then
                                    // [A, B]50 because B's duration is shorter than its 200 wait,
                                    // then [A]150 because A's rest equals B's remaining wait, then
                                    // [C]100. C therefore starts at 300, as the earlier intervals
                                    // require.
                                    for (index: Int in 0..minIndex) {
                                        if (tmpList.get(index).getDuration() > 0) {
                                            min = Math.min(min.toDouble(), tmpList.get(index).getDuration().toDouble())
                                                .toLong()
                                            ss = tmpList.get(index).getKeyStr()
                                            keysPressed.add(ss)
                                        }
                                    }
                                    for (index: Int in 0..minIndex) {
                                        tmpList.get(index).setInterval(tmpList.get(index).getInterval() - min)
                                        tmpList.get(index).setDuration(tmpList.get(index).getDuration() - min)
                                    }
                                }
                                break
                            } else {
                                minIndex++
                            }
                        } else {
                            // The first entry is still waiting, so one step covers it alone and
                            // lasts its remaining interval or its duration, whichever is shorter.
                            if (tmpList.get(minIndex).getDuration() > 0) {
                                min = Math.min(
                                    tmpList.get(minIndex).getInterval().toDouble(),
                                    tmpList.get(minIndex).getDuration().toDouble()
                                ).toLong()
                                ss = tmpList.get(minIndex).getKeyStr()
                                keysPressed.add(ss)
                                tmpList.get(minIndex)
                                    .setInterval(tmpList.get(minIndex).getInterval() - min)
                                tmpList.get(minIndex)
                                    .setDuration(tmpList.get(minIndex).getDuration() - min)
                            } else {
                                // An entry with no duration left but some wait remaining yields a
                                // step with no keys, which is a pause.
                                min = tmpList.get(minIndex).getInterval()
                                tmpList.get(minIndex)
                                    .setInterval(tmpList.get(minIndex).getInterval() - min)
                                tmpList.get(minIndex)
                                    .setDuration(tmpList.get(minIndex).getDuration() - min)
                            }
                            break
                        }
                    }

                    // Entries with neither duration nor wait left are done and leave the working
                    // list. The outer loop ends once all entries are gone.
                    val itDel = tmpList.listIterator()
                    while (itDel.hasNext()) {
                        val bean = itDel.next()
                        if (bean.getDuration() <= 0 && bean.getInterval() <= 0) {
                            itDel.remove() //删除
                        }
                    } //遍历结束
                    //把遍历结束的存成一个步骤list
                    val macroData = DevConfig.MacroData()
                    val macroKeyList = DevConfigUtils.INSTANCE.getCurConfig()
                        .macroDatas
                        .macroKeyList
                    // keysPressed.toString() produces text such as "[A, B]", which
                    // convMacroKeyCodeListML35 parses back into key names.
                    val keyStateList = convMacroKeyCodeListML35(
                        macroKeyList,
                        keysPressed.toString()
                    )
                    macroData.setStepStateList(keyStateList)
                    macroData.setStepTime(min.toLong())
                    KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1:key: " + keysPressed + " time: " + min)
                    macroDataList.add(macroData)
                    KLog2.i("convMacroDataUI2ProtocolNew-macroDataList1" + MyGsonUtils.getInstance().toJson(macroDataList))
                }
            } else { //只有一个宏
                // A single entry becomes one step whose time is the entry's duration.
                val macroData = DevConfig.MacroData()
                val keyStateList =
                    convMacroKeyCodeListML35(
                        DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList,
                        tmpList.get(0).getKeyStr()
                    )
                macroData.setStepStateList(keyStateList)
                val duration = tmpList.get(0).getDuration().toLong()
                macroData.setStepTime(duration)
                macroDataList.add(macroData)
            }
        }
        KLog2.i("convMacroDataUI2ProtocolNew-macroDataList3" + MyGsonUtils.getInstance().toJson(macroDataList))

        if (macroDataList.size > 0) {
            KLog2.i(
                "宏设置-宏列表M1M2对应的按键：" + MyGsonUtils.getInstance()
                    .toJson(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList)
            )

            // A leading step with every slot at 0 is a pause before the first key and is dropped.
            val isEmpty = macroDataList.size > 0 && macroDataList[0].getStepStateList()
                .toTypedArray()
                .all { it == 0 }
            if (isEmpty) {
                macroDataList.removeAt(0)
            }


            val macro: DevConfig.MacroM
            val macroIndex: Int
            val beforeListItemsNum: Int
            // Maps the button to its macro object, a macro index from 0 to 3 and the count passed
            // to the remap cleanup. Any other button name leaves the config untouched.
            when (DevConfigUtils.INSTANCE.mCurMappingBtn) {
                "M1" -> {
                    macro = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM1
                    macroIndex = 0
                    beforeListItemsNum = 1
                }
                "M2" -> {
                    macro = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM2
                    macroIndex = 1
                    beforeListItemsNum = 2
                }
                "M3" -> {
                    macro = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM3
                    macroIndex = 2
                    beforeListItemsNum = 3
                }
                "M4" -> {
                    macro = DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroM4
                    macroIndex = 3
                    beforeListItemsNum = 4
                }
                else -> return
            }

            // setMacroData stores the new step list, and the step number is set to its length.
            macro.apply {
                setMacroData(macroDataList)
                setStepNumber(macroDataList.size)
                setMacroIndex(macroIndex)

                //清除原来的ButtonRemap的上一个项
                val defConfig = DevConfigUtils.INSTANCE.getCurConfig()
                val buttonRemap = defConfig.buttonRemap
                // Passes the button's count, 1 to 4, to UtilsConfig's removeLastByBeforeKey for
                // the remap lists and to removeFirstMultiKeyListByOriginalKey for the multi-key
                // mappings.
                if (buttonRemap != null) {
                    UtilsConfig.getInstance()
                        .removeLastByBeforeKey(buttonRemap.beforeList, buttonRemap.afterList, beforeListItemsNum)
                }

                val defConfig2 = DevConfigUtils.INSTANCE.getCurConfig()
                val multiKeyLists: MutableList<MultiKeyMapping>? = defConfig2?.multiMapping?.multiKeyMapping

                UtilsConfig.getInstance().removeFirstMultiKeyListByOriginalKey(multiKeyLists, beforeListItemsNum)

            }
        }


        KLog2.i(
            TAG,
            "当前配置-宏设置-宏界面2" + Gson().toJson(
                DevConfigUtils.INSTANCE.getCurConfig()
            )
        )
    }

    /**
     * 把按键字符串列表(如 "[A, B]")转换成与 macroKeyList 对应的按键状态列表
     */
    private fun convMacroKeyCodeListML35(list: List<Int>, s: String): MutableList<Int> {
        // Builds a state list aligned with macroKeyList, where 1 marks a pressed key. A stick
        // direction is stored as its own code in the slot that holds its stick type, 224 or 240.
        // Codes that are neither in the list nor of a stick type leave their value at 0.
        val keyStateList: MutableList<Int> = ArrayList(Collections.nCopies(list.size, 0))
        // Strips brackets and spaces, then splits on commas, so "[A, B]" becomes A and B.
        val keysStr = Regex("[\\[\\] ]").replace(s, "")
        val keys = Regex(",").split(keysStr, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (keyStr in keys) {
            val keyCode = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyCode(keyStr)
            KLog2.d(TAG, "convMacroKeyCodeList-keyStr->keyCode: $keyStr->$keyCode action:$keyCode")
            val indexOf = list.indexOf(keyCode)
            if (indexOf != -1) {
                keyStateList[indexOf] = 1
            } else {
                //摇杆方向写在对应摇杆的位置上
                when (UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(keyCode)) {
                    224 -> keyStateList[list.indexOf(224)] = keyCode
                    240 -> keyStateList[list.indexOf(240)] = keyCode
                }
            }
        }
        return keyStateList
    }

    /**
     * Zeroes the step counter and forgets held keys; converMacroDataUi calls it when the list
     * empties.
     */
    private fun cleanMaxCount() {
        countMax = 0
        keysDownHashSet.clear()
    }

    /**
     * Returns true, with a toast, when some row has a blank key and that row is not the one at
     * keyPosition. Example: a blank at index 2 lets row 2 be edited but blocks rows 0 and 1, and
     * -1 blocks every action.
     */
    private fun checkHasEmptyKey(keyPosition: Int): Boolean {
        val result = checkbeanMacroPadToAppListNotEmptyKeyCode()
        if (!result && emptyKeyPosition != keyPosition) {
            Toaster.show(getString(R.string.has_null_macro_key))
            return true
        }
        return false
    }

    /**
     * Also records the first blank index in emptyKeyPosition, or -1 when every row has a key.
     */
    private fun checkbeanMacroPadToAppListNotEmptyKeyCode(): Boolean {
        emptyKeyPosition = -1
        for (i in listBeanMacroPadToApp.indices) {
            if (listBeanMacroPadToApp[i].getKeyStr() == "") {
                emptyKeyPosition = i
                return false
            }
        }
        return true
    }


    // True 有相同按键的宏
    private fun checkErrorKeyTime(): Boolean {
        // Returns true after a toast when two entries conflict in time, checking every later entry
        // against each earlier one on a rebuilt timeline.
        if (listBeanMacroPadToApp.size > 0) {
            val tmpList: MutableList<BeanMacroPadToApp> = ArrayList<BeanMacroPadToApp>()
            for (uiBean in listBeanMacroPadToApp) {
                val tmpBean = uiBean.clone() as BeanMacroPadToApp
                tmpList.add(tmpBean)
            }
            // Builds the timeline on clones. The first press is at the current time, each next
            // press is the previous press plus its interval, and each release is the press plus
            // the duration.
            for (i in tmpList.indices) {
                val tmpBean = tmpList[i]
                if (i == 0) {
                    tmpBean.setTimeDown(System.currentTimeMillis())
                } else {
                    tmpBean.setTimeDown(tmpList[i - 1].getTimeDown() + tmpList[i - 1].getInterval())
                }
                tmpBean.setTimeUp(tmpBean.getTimeDown() + tmpBean.getDuration())
            }


            for (i in tmpList.indices) {
                val curBean = tmpList[i]

                val originKeyCode = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyCode(curBean.getKeyStr())
                for (j in i + 1..<tmpList.size) {

                    val compareBean = tmpList[j]

                    // A stick direction conflicts with another direction of the same stick (type
                    // 224 or 240) if the later press comes no later than the earlier entry's
                    // release.
                    if (UtilsDeviceConfigReadML35.getInstance().reTurnML35joystick(originKeyCode)) {
                        // 摇杆键码判断
                        val compareKeyCode = UtilsDeviceConfigReadML35.getInstance().reTurnSZX3HDKeyCode(compareBean.getKeyStr())
                        if ((UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(originKeyCode) == 224
                                    && UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(compareKeyCode) == 224)
                            || ((UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(originKeyCode) == 240)
                                    && UtilsDeviceConfigReadML35.getInstance().getJoystickKeyType(compareKeyCode) == 240)
                        ) {
                            // 其中一个时间结束，一下个时间就开始，这种情况应该前一个时间结束，下一个时间立即开启
                            if (compareBean.getTimeDown() - curBean.getTimeDown() <= curBean.getDuration()) {
                                // The one exception is the very next entry pressing exactly when
                                // this one releases, which counts as a clean hand-over. Example:
                                // L↑ with duration 100 and interval 100, then L→, gives a gap of
                                // 100 and is accepted; an interval of 80 would be rejected.
                                if (!((j == i + 1) && (compareBean.getTimeDown() - curBean.getTimeDown() == curBean.getDuration()))) {
                                    // 前一个时间结束，下一个时间立即开启才是正常的
                                    Toaster.showLong(
                                        String.format(
                                            getString(R.string.str_oneclick_marcro_error_time), i + 1, curBean.getKeyStr(), j + 1, compareBean.getKeyStr()
                                        )
                                    )
                                    return true
                                }
                            }
                        }


                    } else if (UtilsDeviceConfigReadML35.getInstance().reTurnML35DPAD(curBean.getKeyCode())) {
                        // 十字键码判断
                        if (UtilsDeviceConfigReadML35.getInstance().reTurnML35DpadOpposite(curBean.getKeyCode(), compareBean.getKeyCode())) {
                            // D-pad entries conflict only with the opposite direction pressed
                            // before or at their release, as reTurnML35DpadOpposite decides.
                            if (compareBean.getTimeDown() - curBean.getTimeDown() <= curBean.getDuration()) {
                                Toaster.showLong(
                                    String.format(
                                        getString(R.string.str_oneclick_marcro_error_time), i + 1, curBean.getKeyStr(), j + 1, compareBean.getKeyStr()
                                    )
                                )
                                return true
                            }
                        }

                    } else { // 普通键码判断
                        if (curBean.getKeyStr() == compareBean.getKeyStr()) {
                            // Any other key conflicts with a repeat of itself that starts before
                            // or exactly at its release. Example: A with duration 100 and interval
                            // 80, then A again, gives 80 ≤ 100 and reports entries 1 and 2.
                            if (compareBean.getTimeDown() - curBean.getTimeDown() <= curBean.getDuration()) {
                                Toaster.showLong(
                                    String.format(
                                        getString(R.string.str_oneclick_marcro_error_time), i + 1, curBean.getKeyStr(), j + 1, compareBean.getKeyStr()
                                    )
                                )
                                return true
                            }

                        }
                    }
                }
            }
        } else {
            return false
        }
        return false
    }

    /**
     * Label for the header. On devices other than the SZX3HD left and right variants it is the raw
     * button name; on those devices it depends on which button is being edited.
     */
    private val m1M2Tx: String
        get() {
            if (!DeviceManagement.isSZX3HDLeftDevice(DeviceManagement.getCurDeviceName()) && !DeviceManagement.isSZX3HDRightDevice(
                    DeviceManagement.getCurDeviceName()
                )
            ) {
                return DevConfigUtils.INSTANCE.mCurMappingBtn!!
            }
            return if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                "M1"
            } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                "M2"
            } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M3") {
                "M"
            } else {
                ""
            }
        }

    /**
     * 解析测试模式的按键数据：[动作, 键值, (L2/R2 的数值)]
     */
    fun parseML35HDKeyData(buttonDataList: ArrayList<Int>) {
        // Maps an event of the form [action, code, optional trigger value] to the key label used
        // in the list and forwards it to addM9HDKeyData. Codes that are not listed are ignored.
        TimeTestUtils.begin("测试模式处理数据的时间-parseML35HDKeyData")
        if (buttonDataList.size == 0) {
            return
        }
        val action = buttonDataList[0]
        val keyCode = buttonDataList[1]
        KLog2.d(TAG, "ML35宏-按键：parseML35HDKeyData = keyCode: $keyCode= action: $action")
        when (keyCode) {
            165 -> {
                // Trigger events carry their analog value at index 2, which listenerML35 appends
                // for codes 165 and 168.
                L2Value = buttonDataList[2]
                KLog2.i("L2R2-L2-的数值：$L2Value")
                L2ValueBoolean = false
                addM9HDKeyData(keyCode, "ZL", action)
            }

            168 -> {
                R2Value = buttonDataList[2]
                KLog2.i("L2R2-R2-的数值：$R2Value")
                R2ValueBoolean = false
                addM9HDKeyData(keyCode, "ZR", action)
            }

            166 -> addM9HDKeyData(keyCode, "L3", action)

            167 -> addM9HDKeyData(keyCode, "R", action)

            160 -> addM9HDKeyData(keyCode, "A", action)

            161 -> addM9HDKeyData(keyCode, "B", action)

            162 -> addM9HDKeyData(keyCode, "X", action)

            163 -> addM9HDKeyData(keyCode, "Y", action)

            164 -> addM9HDKeyData(keyCode, "L", action)

            169 -> addM9HDKeyData(keyCode, "R3", action)

            209 -> addM9HDKeyData(keyCode, "◀", action)

            210 -> addM9HDKeyData(keyCode, "▶", action)

            211 -> addM9HDKeyData(keyCode, "▲", action)

            212 -> addM9HDKeyData(keyCode, "▼", action)

            170 -> addM9HDKeyData(keyCode, "-", action)

            171 -> addM9HDKeyData(keyCode, "+", action)

            172 -> addM9HDKeyData(keyCode, "menu", action)

            173 -> addM9HDKeyData(keyCode, "home", action)
            //左摇杆
            225 -> addM9HDKeyData(keyCode, "L←", action)

            226 -> addM9HDKeyData(keyCode, "L→", action)

            227 -> addM9HDKeyData(keyCode, "L↑", action)

            228 -> addM9HDKeyData(keyCode, "L↓", action)

            229 -> addM9HDKeyData(keyCode, "L↖", action)

            230 -> addM9HDKeyData(keyCode, "L↗", action)

            231 -> addM9HDKeyData(keyCode, "L↙", action)

            232 -> addM9HDKeyData(keyCode, "L↘", action)
            //右摇杆
            241 -> addM9HDKeyData(keyCode, "R←", action)

            242 -> addM9HDKeyData(keyCode, "R→", action)

            243 -> addM9HDKeyData(keyCode, "R↑", action)

            244 -> addM9HDKeyData(keyCode, "R↓", action)

            245 -> addM9HDKeyData(keyCode, "R↖", action)

            246 -> addM9HDKeyData(keyCode, "R↗", action)

            247 -> addM9HDKeyData(keyCode, "R↙", action)

            248 -> addM9HDKeyData(keyCode, "R↘", action)
            else -> {}
        }
        TimeTestUtils.end("测试模式处理数据的时间-parseML35HDKeyData")
    }

    /**
     * Opens a popup anchored to the trigger selector and sized to the measured popWidth. Its
     * callback updates the burst mode and its text.
     */
    private fun showPopTrigger() {
        val popup =
            XPopup.Builder(this)
                .isLightStatusBar(
                    true
                )
                .hasNavigationBar(true)
                .navigationBarColor(
                    ContextCompat.getColor(
                        this,
                        R.color.root_bg
                    )
                )
                .atView(binding?.clShutdownChoose)
                .popupAnimation(PopupAnimation.NoAnimation)
                .hasShadowBg(false)
                .popupWidth(
                    popWidth
                )
                .asCustom(
                    CustomMacroTriggerAttachPopup(
                        this,
                        object : onChooseTimeCallBack {
                            override fun callBackTime(time: Int) {
                                // Popup choice 3 maps to burst mode 0. Any other choice leaves the
                                // mode unchanged but still refreshes the text.
                                when (time) {
                                    1 -> tmpBurstMode = 1
                                    2 -> tmpBurstMode = 2
                                    3 -> tmpBurstMode = 0
                                }
                                setShutdownTime(tmpBurstMode)
                            }
                        })
                )
        popup.show()
    }

    public fun getDialog(): DialogBottomCommonTip? {
        return dialog
    }

    public fun setDialog(dialog: DialogBottomCommonTip?) {
        this.dialog = dialog
    }

    /**
     * Keeps the sheet in dialog so that getDialog can return it.
     */
    private fun showBottomDialog(s: String, list: MutableList<String>) {
        dialog = DialogBottomCommonTip.newInstance(true, s, list, BottomDialogCallbackSzx3HD())
        dialog?.show(
            this@OneClickMacroActivitySzx3HD.getSupportFragmentManager(),
            "JoystickFragment"
        )
    }

    /**
     * true shows the close-mode row and false hides it.
     */
    private fun showHideModeCloseUi(isHideModeCloseUi: Boolean) {
        if (binding != null) {
            binding?.llModeCloseUi?.setVisibility(
                if (isHideModeCloseUi) View.VISIBLE else View.GONE
            )
        }
    }

    companion object {
        /**
         * Label used for logs and dialog tags.
         */
        private val TAG: String =
            OneClickMacroActivitySzx3HD::class.java.getSimpleName()

        //左摇杆八个方向的键值
        private val LEFT_JOYSTICK_KEYS: MutableSet<Int> = mutableSetOf<Int>(
            229, 225, 231, 227, 228, 230, 226, 232
        )

        //右摇杆八个方向的键值
        private val RIGHT_JOYSTICK_KEYS: MutableSet<Int> = mutableSetOf<Int>(
            245, 241, 247, 243, 244, 246, 242, 248
        )
    }
}
