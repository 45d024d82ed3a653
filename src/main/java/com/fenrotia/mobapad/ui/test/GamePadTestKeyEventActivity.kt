/*
 * Base activity that turns controller test-mode reports into on-screen feedback, with each
 * subclass supplying the views and code tables. onCreate inverts the tables into view-to-codes
 * maps, builds the history row and schedules the stick measurement. onResume registers the report
 * listener and switches the controller into test mode; onPause unregisters it and switches back,
 * so reports reach the page only while it is in front. Each report moves to the UI thread, where
 * refreshKeys, moveRocker, onTriggers and appendHistory run in that order. appendHistory and the
 * clean button both change historyList through posts on the history view, and moveRocker does
 * nothing until the measurement post sets rockersReady.
 */
package com.fenrotia.mobapad.ui.test

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quavetro.platform.controller.FenroTiaController
import com.quavetro.platform.kr.response.TestModeKeyEventRsp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.newPro.adapter.NoScrollHorizontalLayoutManager
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import kotlin.math.absoluteValue

/**
 * Key test page of the models that report their keys in the controller's test mode (ML35, Pro2 HD,
 * Pro2 S, C2 lite, SZX3 HD). While the page is in front the controller is switched to test mode
 * (0x10) and every report lights the pressed keys, moves the stick knobs, fills the trigger gauges
 * and adds each newly pressed key to the history row; the clean button empties the history.
 *
 * A report carries the pressed keys as latest key codes (A 160 .. R3 169, - 170, + 171, menu 172,
 * home 173, turbo 174/175, M1..M4 1..4, d-pad 209..212, set keys 0x21/0x22), the stick axes as
 * 0..255 with 0x80 at rest, and the L2/R2 travel as 0..255.
 */
abstract class GamePadTestKeyEventActivity<V : ViewDataBinding> : CommonActivity<V, GamePadTestViewModel>() {

    /** A stick's pad and its knob, which moves inside it. */
    protected class Rocker(val pad: View, val knob: View) {
        /**
         * Largest knob offset from the centre, in pixels, set once the pads are measured; it is 0
         * until then.
         */
        var travel = 0f
        /**
         * True while the last applied report had the stick off centre.
         */
        var moved = false
    }

    /**
     * May be null, in which case only the system back closes the page.
     */
    protected abstract val backView: View?
    protected abstract val historyView: RecyclerView
    protected abstract val cleanView: View
    protected abstract val historyLine: View
    protected abstract val leftRocker: Rocker
    protected abstract val rightRocker: Rocker

    /** Key code to the view that is shown while the key is down; several codes may share a view. */
    protected abstract fun shownKeyViews(): Map<Int, View>

    /** Key code to the view that is selected while the key is down. */
    protected open fun selectedKeyViews(): Map<Int, View> = emptyMap()

    /**
     * Called once from initHistory with the list this class fills.
     */
    protected abstract fun createHistoryAdapter(list: MutableList<BeanButtonMappingDialog>): BaseQuickAdapter<BeanButtonMappingDialog, *>

    /** L2 and R2 travel, 0..255; only pages with trigger gauges show it. */
    protected open fun onTriggers(l2: Int, r2: Int) {}

    /**
     * View to the codes that drive it, inverted from shownKeyViews in onCreate and read in
     * refreshKeys.
     */
    private lateinit var shownViews: Map<View, List<Int>>
    private lateinit var selectedViews: Map<View, List<Int>>
    /**
     * Owned by this class and handed to the adapter. Only the posts in initHistory and
     * appendHistory change it.
     */
    private val historyList: MutableList<BeanButtonMappingDialog> = ArrayList()
    private var historyAdapter: BaseQuickAdapter<BeanButtonMappingDialog, *>? = null
    /**
     * Keys of the previous report, used to tell new presses from held keys.
     */
    private var lastKeys: Set<Int> = emptySet()
    /**
     * Set on the main thread by the measurement post and checked there by moveRocker.
     */
    private var rockersReady = false

    override fun initVariableId(): Int {
        return 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.transparent)
            .navigationBarDarkIcon(true)
            .init()
        setTitle(R.string.str_keyboard_test)
        backView?.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // groupBy turns code-to-view into view-to-codes, so a view listed under two codes is
        // updated once, from both.
        shownViews = shownKeyViews().entries.groupBy({ it.value }, { it.key })
        selectedViews = selectedKeyViews().entries.groupBy({ it.value }, { it.key })
        // The gauges start empty until the first report.
        onTriggers(0, 0)
        initHistory()
        initRockers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the front, after onPause has dropped the listener and switched
        // the controller back.
        startTestMode()
    }

    override fun onPause() {
        // Reports only reach the page while it is in front; onResume listens again.
        FenroTiaController.getInstance().registerTestModeListener(null)
        // The controller goes back to its normal mode (4), so it works as a controller again;
        // onResume switches test mode on again.
        switchHandleMode(4)
        super.onPause()
    }

    /** The mode is switched only while a controller is connected. */
    private fun switchHandleMode(mode: Int) {
        // Returns without sending anything when checkHasDeviceConnecting reports true. The call
        // does not wait for the result, and a failure is only logged with the mode and code.
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) return
        UtilsDeviceConfigWriteML35.getInstance().switchHandleMode(mode, object : OnCallBackIntData<Int> {
            override fun onSuccess(code: Int, data: Int) {
            }

            override fun onFailure(code: Int, data: Int) {
                KLog2.i(TAG, "按键测试：切换模式 $mode 失败 $code")
            }
        })
    }

    private fun startTestMode() {
        try {
            // Registered before the mode switch, so reports sent right after the switch already
            // find the listener. Null reports are skipped, and an exception from either call is
            // only printed.
            FenroTiaController.getInstance().registerTestModeListener { rsp ->
                if (rsp != null) onKeyEvent(rsp)
            }
            switchHandleMode(0x10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onKeyEvent(rsp: TestModeKeyEventRsp) {
        KLog2.i(TAG, "按键测试：${MyGsonUtils.getInstance().toJson(rsp.keys)}")
        // A set, so a code reported twice counts once for both the key views and the history.
        val keys = rsp.keys.toSet()
        // A report without its event part is dropped whole, keys included, after being logged.
        val event = rsp.testModeEvent ?: return
        // Views and history state are changed only inside this block on the main thread.
        // appendHistory runs last and is the only place that updates lastKeys.
        runOnUiThread {
            refreshKeys(keys)
            moveRocker(leftRocker, event.leftRockerXValue, event.leftRockerYValue)
            moveRocker(rightRocker, event.rightRockerXValue, event.rightRockerYValue)
            onTriggers(event.leftKeyLTwoValue, event.rightKeyRTwoValue)
            appendHistory(keys)
        }
    }

    private fun refreshKeys(keys: Set<Int>) {
        // A view is VISIBLE while any of its codes is in the report and GONE otherwise, so a
        // released key disappears at the next report. A view shared by two codes shows while
        // either one is down.
        shownViews.forEach { (view, codes) ->
            view.visibility = if (codes.any { it in keys }) View.VISIBLE else View.GONE
        }
        // Same rule applied to the selected state.
        selectedViews.forEach { (view, codes) ->
            view.isSelected = codes.any { it in keys }
        }
    }

    private fun initHistory() {
        // Inserts and removals appear at once with no change animation; only moving items animate,
        // for 80 ms.
        historyView.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 0
            removeDuration = 0
            moveDuration = 80
        }
        historyView.layoutManager = NoScrollHorizontalLayoutManager(this)
        historyView.isNestedScrollingEnabled = false
        // The row follows the newest key by itself; the user does not scroll it.
        historyView.setOnTouchListener { _, _ -> true }
        val adapter = createHistoryAdapter(historyList)
        historyAdapter = adapter
        historyView.adapter = adapter
        // The clean runs as a post on the history view, the same queue appendHistory uses, so
        // cleans and appends apply in the order they were posted.
        cleanView.setOnClickListener {
            historyView.post {
                // The size is read before clear so the removal range covers every old item. An
                // empty list returns without notifying, and the clean button and line stay
                // visible.
                val size = historyList.size
                if (size == 0) return@post
                historyList.clear()
                historyAdapter?.notifyItemRangeRemoved(0, size)
            }
        }
    }

    /** Adds the keys that were not down in the previous report. */
    private fun appendHistory(keys: Set<Int>) {
        // Example: a previous report of {160} and a new one of {160, 161} add only 161. A held key
        // is added once, and a key released and pressed again is added again.
        val newKeys = keys.filter { it !in lastKeys }
        // Updated even when nothing is new, so a release is remembered and the next press of that
        // key counts as new.
        lastKeys = keys
        if (newKeys.isEmpty()) return
        // start is read inside the post, after any earlier clean or append has run, so the
        // inserted range matches the list.
        historyView.post {
            val start = historyList.size
            newKeys.forEach { historyList.add(BeanButtonMappingDialog(type = 0, keyCode = it)) }
            historyAdapter?.notifyItemRangeInserted(start, newKeys.size)
            // Keeps the newest key in view, since the row ignores touches.
            historyView.scrollToPosition(historyList.size - 1)
            // The clean button shows once there has been something to clean.
            cleanView.visibility = View.VISIBLE
            historyLine.visibility = View.VISIBLE
        }
    }

    private fun initRockers() {
        // Posted so the pads are measured; until then reports leave the knobs alone.
        binding.root.post {
            // Clipping is turned off on every ancestor of the left pad, up to the top ViewGroup,
            // so a knob translated past a parent's bounds is still drawn.
            var parent = leftRocker.pad.parent
            while (parent is ViewGroup) {
                parent.clipChildren = false
                parent.clipToPadding = false
                parent = parent.parent
            }
            for (rocker in listOf(leftRocker, rightRocker)) {
                // The knob may travel until its edge meets the pad's edge.
                rocker.travel = (rocker.pad.width - rocker.knob.width) / 2f
                // The knob starts centred; moveRocker translates it from here.
                rocker.knob.translationX = 0f
                rocker.knob.translationY = 0f
            }
            // Reports that arrived before this point left the knobs alone; the next report moves
            // them.
            rockersReady = true
        }
    }

    private fun moveRocker(rocker: Rocker, rawX: Int, rawY: Int) {
        if (!rockersReady) return
        // Raw 0..255 becomes -1..1 around 0x80. 0xFF gives 1.0, 0x40 gives about -0.504, and 0
        // gives about -1.008, which is clamped to -1.
        val x = ((rawX - 0x80) / 127f).coerceIn(-1f, 1f)
        val y = ((rawY - 0x80) / 127f).coerceIn(-1f, 1f)
        // Within 0.01 of the centre on both axes counts as rest; on this scale that means raw 127,
        // 128 or 129.
        val atRest = x.absoluteValue < 0.01f && y.absoluteValue < 0.01f
        // Repeated reports of a stick at rest change nothing.
        if (atRest && !rocker.moved) return
        // Records that the knob is off centre, so the next rest report runs the return once and
        // later rest reports stop at the check above.
        rocker.moved = !atRest
        // The pad shows only while the stick is off centre.
        rocker.pad.visibility = if (atRest) View.INVISIBLE else View.VISIBLE
        // Cancels a return animation that is still running, so it does not overwrite the new
        // position.
        rocker.knob.animate().cancel()
        if (atRest) {
            // Glides back to the centre in 80 ms.
            rocker.knob.animate().translationX(0f).translationY(0f).setDuration(80).start()
        } else {
            // Direct translation. With a travel of 60 px, x 0.5 and y -1 put the knob 30 px right
            // and 60 px up.
            rocker.knob.translationX = x * rocker.travel
            rocker.knob.translationY = y * rocker.travel
        }
    }

    companion object {
        private const val TAG = "GamePadTestKeyEvent"
    }
}
