/*
 * Shows a bottom-sheet dialog where the user picks which key a given key mapping should press. The
 * mapping arrives as JSON in the arguments and is parsed into a BeanKeyMapping. The source key is
 * shown as an icon or a text label, and a five-column grid is filled with the left or right key
 * list from the current DeviceKeyInfoManager provider. A key is selected by tapping a cell or,
 * when device mode is 6, by pressing a physical button reported through ListenerManager and
 * decoded in parseM9HDKeyData. OK writes the selection into the bean and hands it to the listener
 * given through setListener.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.DialogEdtListBtnMappingSzx3Binding
import com.fenrotia.mobapad.newPro.bean.BeanKeyMapping
import com.fenrotia.mobapad.newPro.config.key.DeviceKeyInfoManager
import com.fenrotia.mobapad.newPro.config.key.KeyBaseInfo
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.recyclerview.GridEdgeSpacingDecoration
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.dp
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment
import com.fenrotia.mobapad.ui.dialog.DialogEditListAdapterSzx3s
import com.dorravo.sdk.util.common.ListenerManager

class DialogBtnMappingSzx3s : BaseBottomDialogFragment() {

    companion object {
        const val KEY_BEAN = "bean"
        const val TAG = "DialogBtnMappingSzx3s"
        const val MACRO_EDT_KEY: Int = 1

        /**
         * The JSON stored here is parsed again in onCreate, so it must deserialize into
         * BeanKeyMapping or the dialog opens with no mapping.
         */
        fun newInstance(bean: String): DialogBtnMappingSzx3s {
            val dialog = DialogBtnMappingSzx3s()
            val args = Bundle()
            args.putString(KEY_BEAN, bean)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Set only in onViewCreated; every view access goes through safe calls, so calls made before
     * then change nothing.
     */
    var binding: DialogEdtListBtnMappingSzx3Binding? = null

    private var mListener: OnCallBackListener<BeanKeyMapping>? = null

    private lateinit var mAdapter: DialogEditListAdapterSzx3s

    private var beanKeyMapping: BeanKeyMapping? = null

    /**
     * Raw JSON is kept so onSaveInstanceState can write the same text back under KEY_BEAN.
     */
    private var strBean: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString(KEY_BEAN)?.let {
            strBean = it
            beanKeyMapping = MyGsonUtils.getInstance().toObject(strBean, BeanKeyMapping::class.java)
        }
        // Read after the arguments, so on recreation the saved copy overwrites the one from the
        // arguments.
        savedInstanceState?.getString(KEY_BEAN)?.let {
            strBean = it
            beanKeyMapping = MyGsonUtils.getInstance().toObject(strBean, BeanKeyMapping::class.java)
        }
        // Registered in onCreate, before the view and adapter exist.
        initBleNotify()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_edt_list_btn_mapping_szx3, container, false)
    }

    override fun getBottomNavigationBarColor(): Int = R.color.white

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogEdtListBtnMappingSzx3Binding.bind(view)

        // Arrow, minus, plus and menu keys have their own drawables; any other value, including
        // null, goes to the else branch, which shows the provider's display text or an empty
        // string when the provider or key is not found.
        when (beanKeyMapping?.keyCodeInStr) {
            "▲" -> setViewStates(false, iconRes = R.drawable.icon_up)
            "▼" -> setViewStates(false, iconRes = R.drawable.icon_down)
            "◀" -> setViewStates(false, iconRes = R.drawable.icon_left)
            "▶" -> setViewStates(false, iconRes = R.drawable.icon_right)
            "-" -> setViewStates(false, iconRes = R.drawable.icon_min_pro2hd)
            "+" -> setViewStates(false, iconRes = R.drawable.icon_add_pro2hd)
            "menu" -> setViewStates(false, iconRes = R.drawable.icon_menu_pro2hd)

            else -> {
                val displayText = DeviceKeyInfoManager.getCurrentProvider()?.findByKeyLogic(beanKeyMapping?.keyCodeInStr?:"")?.displayText?:""
                setViewStates(true, displayText)
            }

        }

        mAdapter = DialogEditListAdapterSzx3s(view.context).also {
            // Preselects the key the mapping currently presses, or nothing when it is null.
            it.setSelectedKeyCode(beanKeyMapping?.keyCodePressStr?:"")
        }

        val spanCount = 5
        val spacingPx = 30.dp()
        binding?.mRecyclerView?.let {
            it.layoutManager = GridLayoutManager(view.context, spanCount)
            it.adapter = mAdapter
            // 网格边间距，防止重复 addItemDecoration
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(GridEdgeSpacingDecoration(spanCount, spacingPx))
            }
        }
        mAdapter.setOnItemClickListener(object :
            DialogEditListAdapterSzx3s.OnItemClickListener {
            override fun onItemClick(keyLogic: String, position: Int) {
                // A tap only moves the highlight; the bean is not changed until OK is pressed.
                mAdapter.setSelectedKeyCode(keyLogic)
            }
        })

        // 加载宏列表
        val listMacro: List<KeyBaseInfo> = getMacroList()
        // The items come from getMacroList, so their content depends on which side the connected
        // device reports.
        mAdapter.setItem(listMacro)
        mAdapter.notifyDataSetChanged()

        binding?.btnOK?.setOnClickListener {
            // A fast second tap is ignored and the dialog stays open.
            if (DoubleUtils.isFastDoubleClick()) {
            } else {
                val selectedItem = mAdapter.getSelectedItem()
                // With no selected item, OK just dismisses and the listener is not called;
                // otherwise the key code and key logic are both copied from the same item so they
                // stay consistent.
                if (selectedItem != null) {
                    beanKeyMapping?.keyCodePressInt = selectedItem.keyCode
                    beanKeyMapping?.keyCodePressStr = selectedItem.keyLogic
                    beanKeyMapping?.let { beanKeyMapping ->
                        mListener?.onCallBack(beanKeyMapping)
                    }
                }
                dismiss()
            }
        }

        binding?.rlClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * true shows the text label and hides the icon; false hides and clears the text and sets
     * iconRes as the icon's background, 0 when not passed.
     */
    private fun setViewStates(
        visible: Boolean,
        text: String = "",
        iconRes: Int = 0
    ) {
        when (visible) {
            true -> {
                binding?.tvKeyStr?.visibility = View.VISIBLE
                binding?.tvKeyStr?.text = text
                binding?.ivKeyCodeTitle?.visibility = View.GONE
            }

            false -> {
                binding?.tvKeyStr?.visibility = View.GONE
                binding?.tvKeyStr?.text = ""
                binding?.ivKeyCodeTitle?.visibility = View.VISIBLE
                binding?.ivKeyCodeTitle?.setBackgroundResource(iconRes)
            }
        }
    }

    override fun onDestroy() {
        // Clears the button-status callback registered in initBleNotify so no key events reach
        // this dialog after it is destroyed.
        ListenerManager.getInstance().setOnButtonStatusListener(null)
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the JSON as received is saved, not the selection currently shown in the grid.
        outState.putString(KEY_BEAN, strBean)
    }

    /**
     * Returns this so it can be chained after newInstance; the listener is a plain field and is
     * not part of saved state.
     */
    fun setListener(listener: OnCallBackListener<BeanKeyMapping>): DialogBtnMappingSzx3s {
        mListener = listener
        return this
    }

    private fun initBleNotify() {
        try {
            // Only device mode 6 gets a button callback; for any other mode nothing is registered,
            // and an exception here is printed and ignored.
            if (DeviceManagement.returnDeviceTypeMode() == 6) {
                ListenerManager.getInstance().setOnButtonStatusListener { KeyList ->
                    KLog2.i("KeyList = ${mutableListOf(KeyList)}")
                    parseM9HDKeyData(KeyList)
                }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * arrFlag is a flat list of records; each starts with a press flag and a key code, and the
     * record length depends on the code: 4 entries for 7 or 8, 6 for 18 or 19, 2 for any other.
     * Example: [1,1,0,7,x,y] gives code 1 pressed, select "A", i moves to 2; then flag 0 with code
     * 7 is a release, so i moves by 4 to 6 and the loop ends.
     */
    private fun parseM9HDKeyData(arrFlag: java.util.ArrayList<Int>) {
        KLog2.d("单键映射：返回的指令 = ${MyGsonUtils.getInstance().toJson(arrFlag)}")
        // The adapter is updated, so parsing runs on the UI thread; if the fragment has no
        // activity the whole batch is dropped.
        activity?.runOnUiThread {
            var i = 0
            while (i < arrFlag.size) {
                val iPressOrLoose = arrFlag[i];

                // 解析 keyCode
                val keyCode = arrFlag[i + 1]
                if (keyCode != 7 && keyCode != 8) { // L2、R2 单独处理
                    if (keyCode != 18 && keyCode != 19) {
                        if (iPressOrLoose == 1) { // 0：键值松开，1：键值按下
                            // For codes 17, 71 and 96 in mode 6 this returns from the whole
                            // lambda, so any records after it in the same batch are not read.
                            if (DeviceManagement.returnDeviceTypeMode() == 6 && (keyCode == 17 || keyCode == 71 || keyCode == 96)) {
                                return@runOnUiThread
                            }
                            // Both the code and the button name go into the shared DevConfigUtils
                            // instance, which then feeds the grid selection.
                            DevConfigUtils.INSTANCE.mCurPressedKeyCode = keyCode
                            KLog2.d(
                                TAG,
                                "单键映射：按下的键值 = $keyCode"
                            )

                            // 判断 keyCode 并赋值
                            when (keyCode) {
                                // A code not listed here leaves mCurPressedBtn at its previous
                                // value, and that previous name is selected again.
                                1 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "A"
                                2 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "B"
                                3 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "X"
                                4 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "Y"
                                5 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "L1"
                                6 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "R1"
                                11 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "L3"
                                12 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "R3"
                                13 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "▼"
                                14 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "▲"
                                15 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "▶"
                                16 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "◀"
                                93 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "-"
                                94 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "+"
                                95 -> DevConfigUtils.INSTANCE.mCurPressedBtn = "menu"
                            }
                            KLog2.d(
                                TAG,
                                "单键映射：按下的按键 = ${DevConfigUtils.INSTANCE.mCurPressedBtn}"
                            )
                            // 更新界面
                            updateSelectedKeyCode(DevConfigUtils.INSTANCE.mCurPressedBtn)
                        }
                        // Plain buttons use two entries, whether pressed or released.
                        i += 2
                    } else {
                        // Codes 18 and 19 are skipped without any selection change.
                        i += 6
                    }
                } else {
                    if (iPressOrLoose == 1) {
                        DevConfigUtils.INSTANCE.mCurPressedKeyCode = keyCode
                        KLog2.d(
                            TAG,
                            "单键映射：按下的键值 = $keyCode"
                        )

                        // 判断 keyCode 并赋值
                        when (keyCode) {
                            7 -> DevConfigUtils.INSTANCE.mCurPressedBtn =
                                "L2"

                            8 -> DevConfigUtils.INSTANCE.mCurPressedBtn =
                                "R2"
                        }
                        // 更新界面
                        updateSelectedKeyCode(DevConfigUtils.INSTANCE.mCurPressedBtn)
                    }
                    // L2 and R2 records use four entries, whether pressed or released.
                    i += 4
                }
            }
        }
    }


    /**
     * Public, so code outside the dialog can also move the highlight; it needs mAdapter, which
     * exists only after onViewCreated.
     */
    fun updateSelectedKeyCode(keyCode: String) {
        mAdapter.setSelectedKeyCode(keyCode)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A fragment already added under the same tag is removed first, so repeated calls do not
        // stack dialogs.
        val prevFragment = manager.findFragmentByTag(tag)
        if (prevFragment != null) {
            manager.beginTransaction().remove(prevFragment).commitAllowingStateLoss()
        }
        try {
            // An IllegalStateException from showing is printed and ignored, and
            // disableHIDKey(false) still runs afterwards.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        disableHIDKey(false)
    }

    private fun getMacroList(): List<KeyBaseInfo> {
        val provider = DeviceKeyInfoManager.getCurrentProvider()

        // Szx3sLeft gets the provider's left keys and Szx3sRight its right keys; any other device
        // type, or a missing provider, leaves the grid empty.
        return when (DeviceManagement.reTurnDeviceTypeInt()) {
            EnumDeviceType.Szx3sLeft.value -> {
                provider?.getLeftKeys() ?: emptyList()
            }
            EnumDeviceType.Szx3sRight.value -> {
                provider?.getRightKeys() ?: emptyList()
            }
            else -> emptyList()
        }
    }
}
