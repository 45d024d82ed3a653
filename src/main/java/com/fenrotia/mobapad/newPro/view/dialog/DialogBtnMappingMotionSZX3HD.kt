/*
 * A bottom-sheet dialog that picks which button a motion mapping presses, for the SZX3HD left or
 * right unit. The mapping arrives as a JSON string in the arguments or the saved state and is
 * parsed into a BeanKeyMapping. The grid of selectable keys depends on the device type reported by
 * DeviceManagement. A key can be selected by tapping the grid or by pressing it on the controller,
 * which reports presses through the test-mode listener registered in onCreate; that listener is
 * cleared in onDestroy only when the device mode is 5. OK writes the chosen key's code and label
 * into the bean and passes it to the listener given to setListener, then dismisses.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.quavetro.platform.controller.FenroTiaController
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.DialogBtnMappingMotionSzx3hdBinding
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.recyclerview.GridEdgeSpacingDecoration
import com.fenrotia.mobapad.newPro.utils.dp
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment
import com.fenrotia.mobapad.ui.dialog.DialogEditListAdapterSzx3s

class DialogBtnMappingMotionSZX3HD : BaseBottomDialogFragment() {

    /**
     * Stays null when no JSON was supplied; every later write to it uses a safe call, so with
     * null, OK only dismisses.
     */
    private var beanKeyMapping: BeanKeyMapping? = null
    var binding: DialogBtnMappingMotionSzx3hdBinding? = null
    private lateinit var mAdapter: DialogEditListAdapterSzx3s
    private var mListener: OnCallBackListener<BeanKeyMapping>? = null
    /**
     * Kept unchanged as received, so onSaveInstanceState writes back this same string under
     * KEY_BEAN.
     */
    private var strBean = ""
    /**
     * Whitelisted key codes from the previous test-mode report; comparing against it tells a new
     * press from a key that is still held.
     */
    private val listLast = mutableListOf<Int>()

    companion object {
        const val MACRO_EDT_KEY = 1
        const val KEY_BEAN = "bean"
        const val TAG = "DialogBtnMappingMotionSZX3HD"
        fun newInstance(bean: String): DialogBtnMappingMotionSZX3HD =
            DialogBtnMappingMotionSZX3HD().apply {
                arguments = Bundle().apply { putString(KEY_BEAN, bean) }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(KEY_BEAN)?.let {
            strBean = it
            beanKeyMapping = MyGsonUtils.getInstance().toObject(it, BeanKeyMapping::class.java)
        }
        // Runs after the arguments block, so a saved copy replaces the argument value when both
        // exist.
        savedInstanceState?.getString(KEY_BEAN)?.let {
            strBean = it
            beanKeyMapping = MyGsonUtils.getInstance().toObject(it, BeanKeyMapping::class.java)
        }

        initTestModeNotify()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_btn_mapping_motion_szx3hd, container, false)
    }

    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogBtnMappingMotionSzx3hdBinding.bind(view)

        beanKeyMapping?.keyCodeInStr

        val mappingKeyList = buildMappingKeyList()
        mAdapter = DialogEditListAdapterSzx3s(view.context).apply {
            // Preselects the key the mapping already presses; with no bean, the empty string is
            // passed.
            setSelectedKeyCode(beanKeyMapping?.keyCodePressStr ?: "")
        }

        val spacingDp = 30

        binding?.mRecyclerView?.apply {
            // Five columns; each device's key list has ten entries, which gives two full rows.
            layoutManager = GridLayoutManager(view.context, 5)
            adapter = this@DialogBtnMappingMotionSZX3HD.mAdapter
            // The count check keeps a single spacing decoration on this RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(GridEdgeSpacingDecoration(5, spacingDp.dp()))
            }
        }

        mAdapter.setOnItemClickListener(object :
            DialogEditListAdapterSzx3s.OnItemClickListener {
            override fun onItemClick(keyLogic: String, position: Int) {
                // A tap only moves the highlight; the bean is not changed until OK.
                mAdapter.setSelectedKeyCode(keyLogic)
            }
        })

        mAdapter.setItem(mappingKeyList)
        mAdapter.notifyDataSetChanged()

        binding?.btnOK?.setOnClickListener {
            // Debounced so that a fast double tap cannot deliver the callback twice.
            if (!DoubleUtils.isFastDoubleClick()) {
                val selectedAfter = mAdapter.getSelectedItem()
                // With nothing selected, the listener is skipped but the dialog still closes.
                selectedAfter?.let {
                    beanKeyMapping?.keyCodePressInt = it.keyCode
                    beanKeyMapping?.keyCodePressStr = it.keyLogic
                    beanKeyMapping?.let { bean -> mListener?.onCallBack(bean) }
                }
                dismiss()
            }
        }

        binding?.rlClose?.setOnClickListener {
            dismiss()
        }
    }


    override fun onDestroy() {
        try {
            if (DeviceManagement.returnDeviceTypeMode() == 5) {
                FenroTiaController.getInstance().registerTestModeListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the original JSON, not any selection made since, so a restored dialog re-parses
        // the starting mapping.
        outState.putString(KEY_BEAN, strBean)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setListener(listener: OnCallBackListener<BeanKeyMapping>): DialogBtnMappingMotionSZX3HD {
        mListener = listener
        return this
    }

    /**
     * 初始化体感测试模式通知
     */
    private fun initTestModeNotify() {
        try {
            // Integer codes of the keys shown for this device. For the right unit this is {160,
            // 161, 162, 163, 167, 168, 169, 171, 3, 1}. For any other device type the set is empty
            // and every report is filtered out.
            val whitelist = buildList {
                buildMappingKeyList().forEach {
                    add(keyCodeStrToInt(it.keyLogic))
                }
            }.toSet()

            FenroTiaController.getInstance().registerTestModeListener { rsp ->
                KLog2.i("体感按键映射 == " + MyGsonUtils.getInstance().toJson(rsp))
                // An empty report means all keys are released, so the history resets and the next
                // press counts as new.
                if (rsp.keys.isEmpty()) {
                    listLast.clear()
                    return@registerTestModeListener
                }
                val filteredList = rsp.keys.filter { keyCode ->
                    whitelist.contains(keyCode)
                }
                // A report that holds only non-whitelisted keys leaves listLast untouched.
                if (filteredList.isNotEmpty()) {
                    KLog2.i("体感按键映射-过滤后 filteredList == $filteredList")
                    // 检测新按下的键值（之前没有按下的键值）
                    val newPressedKeyCode = filteredList.firstOrNull { keyCode ->
                        !listLast.contains(keyCode)
                    }

                    // 更新之前按下的键值列表为当前的过滤值
                    listLast.clear()
                    // Replaced by the current filtered report on every non-empty match, even when
                    // no new key was found.
                    listLast.addAll(filteredList)

                    newPressedKeyCode?.let {
                        // Only whitelisted codes reach this point, and each one maps back to a
                        // non-empty label.
                        val keyLogic = keyCodeIntToStr(it)
                        KLog2.i("体感按键映射-新按下的键值: $it -> $keyLogic")
                        // The controller callback is posted to the main thread before touching the
                        // adapter; if the activity is gone, the update is dropped.
                        activity?.runOnUiThread {
                            mAdapter.setSelectedKeyCode(keyLogic)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateSelectedKeyCode(keyCode: String) {
        // Public hook that lets the host move the highlight by key label.
        mAdapter.setSelectedKeyCode(keyCode)
    }

    // 先移除同 tag 的旧实例再显示
    override fun show(manager: FragmentManager, tag: String?) {
        // Removes an existing dialog under the same tag so that two copies never stack.
        val f = manager.findFragmentByTag(tag)
        if (f != null) {
            manager.beginTransaction()
                .remove(f)
                .commitAllowingStateLoss()
        }
        try {
            // An IllegalStateException thrown by the base show is printed and swallowed.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        disableHIDKey(false)
    }

    private fun keyCodeIntToStr(keyCode: Int): String {
        // Inverse of keyCodeStrToInt; an unlisted code yields "".
        return when (keyCode) {
            163 -> "Y"
            169 -> "R3"
            171 -> "+"
            161 -> "B"
            167 -> "R"
            168 -> "ZR"
            170 -> "-"
            166 -> "L3"
            172 -> "menu"
            211 -> "▲"
            212 -> "▼"
            210 -> "▶"
            209 -> "◀"
            160 -> "A"
            164 -> "L"
            165 -> "ZL"
            162 -> "X"
            3 -> "M"
            1 -> "M1"
            2 -> "M2"
            else -> ""
        }
    }

    private fun keyCodeStrToInt(keyLogic: String): Int {
        // An unlisted label yields 0.
        return when (keyLogic) {
            "+" -> 171
            "M" -> 3
            "-" -> 170
            "X" -> 162
            "Y" -> 163
            "A" -> 160
            "B" -> 161
            "R" -> 167
            "L" -> 164
            "ZR" -> 168
            "ZL" -> 165
            "R3" -> 169
            "L3" -> 166
            "M1" -> 1
            "M2" -> 2
            "menu" -> 172
            "▲" -> 211
            "▶" -> 210
            "◀" -> 209
            "▼" -> 212
            else -> 0
        }
    }

    /**
     * 根据ReTurnDeviceTypeInt构建映射按键列表
     */
    private fun buildMappingKeyList(): List<KeyBaseInfo> {
        val list = mutableListOf<KeyBaseInfo>()
        // Only the SZX3HD left and right types get keys; any other type returns an empty list,
        // which leaves the grid empty.
        when (DeviceManagement.reTurnDeviceTypeInt()) {
            EnumDeviceType.SZX3HDLeft.value -> {
                val keywordList =
                    listOf("L", "ZL", "L3", "-", "menu", "▲", "▼", "◀", "▶", "M2")
                // Each label is used as both keyLogic and displayText, and its code comes from
                // keyCodeStrToInt.
                keywordList.forEach { keyLogic ->
                    list.add(
                        KeyBaseInfo(
                            keyCode = keyCodeStrToInt(keyLogic),
                            keyLogic = keyLogic,
                            displayText = keyLogic
                        )
                    )
                }
            }

            EnumDeviceType.SZX3HDRight.value -> {
                val keywordList =
                    listOf("A", "B", "X", "Y", "R", "ZR", "R3", "+", "M", "M1")
                keywordList.forEach { keyLogic ->
                    list.add(
                        KeyBaseInfo(
                            keyCode = keyCodeStrToInt(keyLogic),
                            keyLogic = keyLogic,
                            displayText = keyLogic
                        )
                    )
                }
            }
        }
        return list
    }
}
