/*
 * Shows a live button and stick test screen for a connected controller. On each resume it puts the
 * device into test mode over BLE and registers a button-status listener. On pause it cancels that
 * setup, unregisters the listener and leaves test mode. Each notification is parsed into key press
 * and release changes plus stick positions, which are applied to the shared pressed-key set on the
 * UI thread. These changes then show or hide key labels, move the stick knobs inside their rings,
 * and add an entry to a horizontal history row for every newly pressed key.
 */
package com.fenrotia.mobapad.ui.test

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.ActivityGamepadTestSzx3sBinding
import com.fenrotia.mobapad.newPro.adapter.AdapterButtonMappingDialogTestUiSzx3s
import com.fenrotia.mobapad.newPro.adapter.NoScrollHorizontalLayoutManager
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.dorravo.sdk.util.common.BleUtils
import com.dorravo.sdk.util.common.ListenerManager
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.utils.ConvertUtils
import me.goldze.mvvmhabit.widget.UtilsLoading

class GamePadTestActivitySZX3S : CommonActivity<ActivityGamepadTestSzx3sBinding, GamePadTestViewModel>() {

    /**
     * Snapshot of the pressed keys at the previous history update, minus 101 and 102. A key in it
     * is not added to the history again until it has been released.
     */
    private var keysLastList = mutableListOf<Int>()
    /**
     * Uptime of the previous history update, used only by the interval logs.
     */
    private var lastTime: Long = 0

    /**
     * Backing list of the history row, handed to the adapter. Every change made to it here runs on
     * the RecyclerView's message queue and is followed by the matching notify call.
     */
    private var listTmp: MutableList<BeanButtonMappingDialog> = ArrayList()

    /**
     * Stays true until the history first holds an item. After that this class never hides the
     * clean button again, even when the list is cleared.
     */
    private var isShowFirstTimeView = true

    /**
     * Holds the delayed test-mode setup so onPause can cancel it before it enters test mode or
     * registers the listener.
     */
    private var notifyJob: Job? = null

    private var adapter: AdapterButtonMappingDialogTestUiSzx3s? = null
    /**
     * Largest knob travel in pixels for each stick, set once the rings are measured; zero until
     * then.
     */
    private var rockerMoveMaxLeft = 0f
    private var rockerMoveMaxRight = 0f

    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_gamepad_test_szx3s
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        KLog2.i("GamePadTestActivitySZX3HD--->进入测试界面")

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true)
            .init()

        setTitle(R.string.str_keyboard_test)
        binding.includeTitleBar.llBack.setOnClickListener {
            this.finish()
        }
        // Back press and the title bar back button both just finish the activity; leaving passes
        // through onPause, which exits test mode.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@GamePadTestActivitySZX3S.finish()
            }
        })

        // initKeyViewMap must run before any notification reaches refreshKeyViews, which reads the
        // lateinit map; running it in onCreate puts it ahead of the listener that onResume
        // registers.
        initRecyclerView()
        initKeyViewMap()
        initRockerView()
    }



    private fun initRecyclerView() {
        // With no add, remove or change animation, history entries appear at once; only moves
        // animate, for 80 ms.
        val animator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 0
            removeDuration = 0
            moveDuration = 80
        }
        binding.recyclerView.itemAnimator = animator
        binding.recyclerView.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = NoScrollHorizontalLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        // Consuming every touch stops the user from scrolling the row, so only scrollToPosition in
        // updateList moves it.
        binding.recyclerView.setOnTouchListener { _, _ -> true }
        adapter = AdapterButtonMappingDialogTestUiSzx3s(listTmp)
        binding.recyclerView.adapter = adapter

        // Insertions and removals both recheck the clean button, but updateCleanButtonVisibility
        // only ever shows it.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateCleanButtonVisibility()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                updateCleanButtonVisibility()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                updateCleanButtonVisibility()
            }
        })
        binding.rlClean.setOnClickListener {
            // Posting keeps clearing in order with the inserts that updateList posts to the same
            // queue. An empty list returns early instead of notifying an empty range.
            binding.recyclerView.post {
                val oldSize = listTmp.size
                if (oldSize == 0) return@post
                listTmp.clear()
                adapter?.notifyItemRangeRemoved(0, oldSize)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Test mode is entered again on every resume, because onPause leaves it.
        initBleNotify()
    }

    override fun onPause() {
        // Cancelling first stops a setup still waiting in its delays. Without this, a pause in the
        // first second could enter test mode after the exit, or leave a listener registered.
        notifyJob?.cancel()
        notifyJob = null
        dismissDialog()
        closeNotify()
        super.onPause()
    }

    //关闭通知与退出测试模式
    private fun closeNotify() {
        KLog2.i("setOnButtonStatusListener------------------->：退出测试模式111")
        ListenerManager.getInstance().setOnButtonStatusListener(null)
        BleUtils.getInstance().exitCKDeviceTestMode()
        KLog2.i("setOnButtonStatusListener------------------->：退出测试模式222")
    }

    //设置蓝牙通知
    private fun initBleNotify() {
        try {
            // The order is: loading dialog, a 500 ms wait, test mode entered with argument 1,
            // another 500 ms, dialog dismissed, then the listener registered. Button data is
            // therefore only handled after test mode has settled, and null or empty lists are
            // dropped before parsing.
            notifyJob = lifecycleScope.launch(Dispatchers.Main) {
                UtilsLoading.instance.showLoadingDialogBg(this@GamePadTestActivitySZX3S, false)
                delay(500L)
                //打开【测试模式】
                KLog2.i("setOnButtonStatusListener------------------->：进入测试模式111")
                BleUtils.getInstance().enterCKDeviceTestMode(1)
                KLog2.i("setOnButtonStatusListener------------------->：进入测试模式222")
                //设置通知也要延迟一下
                delay(500L)
                dismissDialog()
                ListenerManager.getInstance().setOnButtonStatusListener { buttonDataList ->
                    KLog2.i("setOnButtonStatusListener-buttonDataList：${MyGsonUtils.getInstance().toJson(buttonDataList)}")
                    if (buttonDataList != null && buttonDataList.isNotEmpty()) {
                        parseButtonDataInBackground(buttonDataList)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 解析通知数据
     */
    private fun parseButtonDataInBackground(buttonDataList: ArrayList<Int>) {
        // The list is read as variable-length records, each starting with a state code and then a
        // key code. Records for codes 7 and 8 take four values; records for sticks 18 and 19 take
        // six, with x and y at offsets 2 and 3; every other key takes two. State 1 means pressed
        // and any other value means released. For example, [1, 5, 1, 7, 0, 0, 0, 3] presses 5,
        // presses 7, then releases 3 at index 6. A record cut short ends the loop, and when a key
        // appears twice the later record wins.
        KLog2.i("M9-HD的通知回调：${MyGsonUtils.getInstance().toJson(buttonDataList)}")
        // This records only the keys the notification names, so it only adds or removes those
        // keys. Keys it doesn't mention stay pressed.
        val newKeys = mutableMapOf<Int, Boolean>()
        // Only the last reading for each stick in the list is kept, and it is applied after the
        // loop.
        var new3ld: Pair<Float, Float>? = null
        var new3rd: Pair<Float, Float>? = null
        var i = 0
        while (i < buttonDataList.size) {
            val code = buttonDataList.getOrNull(i) ?: break
            val keyCode = buttonDataList.getOrNull(i + 1) ?: break

            if (keyCode == 7 || keyCode == 8) {
                if (code == 1) {
                    newKeys[keyCode] = true
                } else {
                    newKeys[keyCode] = false
                }
                i += 4
            }

            else if (keyCode == 18 || keyCode == 19) {
                // intToFloat8 turns each raw axis value into a float; set3ld and set3rd then clamp
                // it to -1..1.
                val x = ConvertUtils.intToFloat8(buttonDataList.getOrNull(i + 2) ?: break)
                val y = ConvertUtils.intToFloat8(buttonDataList.getOrNull(i + 3) ?: break)
                // Only the stick matching the connected side is used: 18 on the left device, 19 on
                // the right. Any other case is skipped but still advances six values.
                val deviceType = DeviceManagement.reTurnDeviceTypeInt()
                if (deviceType == EnumDeviceType.Szx3sLeft.value) {
                    if (keyCode == 18) new3ld = x to y
                }
                else if (deviceType == EnumDeviceType.Szx3sRight.value) {
                    if (keyCode == 19) new3rd = x to y
                }
                i += 6
            }

            else {
                if (code == 1) {
                    newKeys[keyCode] = true
                } else {
                    newKeys[keyCode] = false
                }
                i += 2
            }
        }

        // Parsing runs on the notifying thread, but the shared key set and every view are only
        // touched on the UI thread. The changes are applied in one UI-thread step, so a refresh
        // never sees half an update.
        runOnUiThread {
            newKeys.forEach { (key, down) ->
                if (down) currentPressedKeys.add(key) else currentPressedKeys.remove(key)
            }
            new3ld?.let { set3ld(it.first, it.second) }
            new3rd?.let { set3rd(it.first, it.second) }
            refreshKeyViews()
            appendKeyHistory()
        }
    }

    //走刷新
    private fun refreshKeyViews() {
        // Each mapped view mirrors the pressed set. A key missing from the map never lights a
        // label here, but it can still enter the history.
        keyViewMap.forEach { (code, view) ->
            view.visibility = if (currentPressedKeys.contains(code)) View.VISIBLE else View.GONE
        }

        // Each of these labels lights for either of two codes: M1 for 103 or 97, M2 for 104 or 98.
        binding.tvM1.visibility = if (currentPressedKeys.contains(103) || currentPressedKeys.contains(97)) View.VISIBLE else View.GONE
        binding.tvM2.visibility = if (currentPressedKeys.contains(104) || currentPressedKeys.contains(98)) View.VISIBLE else View.GONE

        // Code 96 drives the settings label of whichever side the device type names; on other
        // device types neither label changes.
        val deviceType = DeviceManagement.reTurnDeviceTypeInt()
        if (deviceType == EnumDeviceType.Szx3sLeft.value) {
            binding.tvSettingLeft.visibility = if (currentPressedKeys.contains(96)) View.VISIBLE else View.GONE
        }
        else if (deviceType == EnumDeviceType.Szx3sRight.value) {
            binding.tvSettingRight.visibility = if (currentPressedKeys.contains(96)) View.VISIBLE else View.GONE
        }
    }

    private lateinit var keyViewMap: Map<Int, View>

    private val currentPressedKeys = mutableSetOf<Int>()
    private fun initKeyViewMap() {
        // Maps notification key codes to their labels or icons, with codes 13 to 16 driving the
        // four direction icons.
        keyViewMap = mapOf(
            1  to binding.tvA,
            2  to binding.tvB,
            3  to binding.tvX,
            4  to binding.tvY,

            5  to binding.tvL1,
            6  to binding.tvR1,

            7  to binding.tvL2,
            8  to binding.tvR2,

            11 to binding.ivL3,
            12 to binding.ivR3,

            93 to binding.tvSelect,
            94 to binding.tvStart,
            17 to binding.tvHome,
            95 to binding.tvMenu,
            71 to binding.tvMacro,

            14 to binding.ivSteeringWheelUp,
            13 to binding.ivSteeringWheelDown,
            16 to binding.ivSteeringWheelLeft,
            15 to binding.ivSteeringWheelRight
        )
    }


    private fun appendKeyHistory() {
        // Codes 101 and 102 never enter the history. For example, if the previous snapshot is [1]
        // and {1, 3} is now pressed, only 3 is appended; releasing 1 and pressing it again appends
        // 1 once more.
        val currentKeys = currentPressedKeys.filter { it != 101 && it != 102 }.toMutableList()
        // 只添加相对上一次新按下的keyCode
        val newDataList = currentKeys.filter { it !in keysLastList }
        if (newDataList.isNotEmpty()) {
            val list: MutableList<BeanButtonMappingDialog> = ArrayList(newDataList.size)
            for (keyCode in newDataList) {
                list.add(BeanButtonMappingDialog(type = 0, keyCode = keyCode))
            }
            updateList(list)
        }
        keysLastList = currentKeys.toMutableList()

        // 打印距上一次按键事件的时间间隔
        if (currentPressedKeys.isNotEmpty()) {
            KLog2.i("按键测试--->11 按下按键距离上一个按键按下的时间(ms)：${SystemClock.uptimeMillis()-lastTime}")
        } else {
            KLog2.i("按键测试--->11 抬起按键距离按键按下的时间：${SystemClock.uptimeMillis()-lastTime}")
        }
        lastTime = SystemClock.uptimeMillis()
    }

    //新增更新数据
    private fun updateList(data: List<BeanButtonMappingDialog>) {
        // Inserting at the old end and scrolling to the new last position keeps the newest press
        // in view; posting queues the insert behind any pending clear.
        if (data.isEmpty()) return
        binding.recyclerView.post {
            val oldSize = listTmp.size
            listTmp.addAll(data)
            adapter?.notifyItemRangeInserted(oldSize, data.size)
            binding.recyclerView.scrollToPosition(listTmp.size - 1)
        }
    }

    private fun updateCleanButtonVisibility() {
        // Runs from the data observer. It shows the clean button and divider the first time the
        // adapter reports any item, then stops checking.
        if (isShowFirstTimeView) {
            val hasItems = adapter?.itemCount ?: 0 > 0
            if (hasItems) {
                binding.rlClean.visibility = View.VISIBLE
                binding.viewLine01.visibility = View.VISIBLE
                isShowFirstTimeView = false
            }
        }
    }

    companion object {
        /**
         * Tag for the stick logs.
         */
        private val TAG = GamePadTestActivitySZX3S::class.java.simpleName
    }

    /**
     * Records whether each stick was last shown away from center. A centered reading is acted on
     * only while this is true, so repeated centered readings do nothing.
     */
    private var isLeftRocker = false
    private var isRightRocker = false

    private fun initRockerView() {
        // Posted so the rings and knobs are laid out and report real widths. For example, a 200 px
        // ring with a 60 px knob gives 100 − 30 = 70 px of travel.
        binding.root.post {

            // Turns off clipping on every ancestor of the root as well as on both rings, so a
            // translated knob is drawn even past its parent's bounds.
            disableAllClip(binding.root)

            binding.rlLeftRocker.clipChildren = false
            binding.rlLeftRocker.clipToPadding = false
            binding.rlRightRocker.clipChildren = false
            binding.rlRightRocker.clipToPadding = false

            val leftControlRadius  = binding.rlLeftRocker.width / 2f
            val rightControlRadius = binding.rlRightRocker.width / 2f

            val leftKnobRadius     = binding.ivLeftRocker.width / 2f
            val rightKnobRadius    = binding.ivRightRocker.width / 2f

            rockerMoveMaxLeft  = leftControlRadius  - leftKnobRadius
            rockerMoveMaxRight = rightControlRadius - rightKnobRadius

            // 重置
            binding.ivLeftRocker.translationX = 0f
            binding.ivLeftRocker.translationY = 0f
            binding.ivRightRocker.translationX = 0f
            binding.ivRightRocker.translationY = 0f

            // Stick readings are ignored until this point, so none is applied before the travel is
            // known.
            get3ld = true
            get3rd = true
        }
    }

    private fun disableAllClip(view: View) {
        // Walks up the parent chain, stopping at the first parent that is not a ViewGroup.
        var v: ViewParent? = view.parent
        while (v is ViewGroup) {
            v.clipChildren  = false
            v.clipToPadding = false
            v = v.parent
        }
    }

    private var get3ld = false
    private var get3rd = false

    fun set3ld(x: Float, y: Float) {
        if (!get3ld) return

        // Readings are clamped to -1..1 and scaled by the same travel on both axes; with 70 px of
        // travel, 0.5 moves the knob 35 px. Values under 0.01 on both axes count as centered.
        val fx = x.coerceIn(-1f, 1f)
        val fy = y.coerceIn(-1f, 1f)

        val isZero = fx.absoluteValue < 0.01f && fy.absoluteValue < 0.01f
        if (isZero && !isLeftRocker) return

        isLeftRocker = !isZero

        // A centered stick hides its ring but keeps its layout space, and the knob eases back over
        // 80 ms; a moved stick jumps straight to its position.
        binding.rlLeftRocker.visibility = if (isZero) View.INVISIBLE else View.VISIBLE

        val iv = binding.ivLeftRocker
        // Cancelling any running animation first stops an unfinished return-to-center from
        // overriding the new position.
        iv.animate().cancel()


        if (isZero) {
            iv.animate()
                .translationX(0f)
                .translationY(0f)
                .setDuration(80)
                .start()
        } else {
            val toX = fx * rockerMoveMaxLeft
            val toY = fy * rockerMoveMaxLeft

            iv.translationX = toX
            iv.translationY = toY
            KLog2.i(TAG, "左摇杆 x=$fx y=$fy")
        }
    }

    /**
     * Follows the same steps as set3ld, using the right ring and its own travel.
     */
    fun set3rd(x: Float, y: Float) {
        if (!get3rd) return

        val fx = x.coerceIn(-1f, 1f)
        val fy = y.coerceIn(-1f, 1f)

        val isZero = fx.absoluteValue < 0.01f && fy.absoluteValue < 0.01f
        if (isZero && !isRightRocker) return

        isRightRocker = !isZero
        binding.rlRightRocker.visibility = if (isZero) View.INVISIBLE else View.VISIBLE

        val iv = binding.ivRightRocker
        iv.animate().cancel()

        if (isZero) {
            iv.animate()
                .translationX(0f)
                .translationY(0f)
                .setDuration(80)
                .start()
        } else {
            val toX = fx * rockerMoveMaxRight
            val toY = fy * rockerMoveMaxRight

            iv.translationX = toX
            iv.translationY = toY
            KLog2.i(TAG, "右摇杆 x=$fx y=$fy")
        }
    }
}
