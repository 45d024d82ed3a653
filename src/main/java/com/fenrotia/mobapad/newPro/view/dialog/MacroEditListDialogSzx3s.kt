/*
 * Shows a key-picker bottom sheet for a macro step on the split left/right units checked in
 * getMacroList. The current key arrives through newInstance as JSON, is parsed in onCreate and is
 * re-read from saved state on recreation. onViewCreated fills a five-column grid with the keys for
 * the active side and highlights the incoming one. Taps move the highlight. OK reports the
 * highlighted key, or the original one, to the listener and closes, while close just dismisses.
 * setListener returns this so it can be chained after newInstance.
 */
package com.fenrotia.mobapad.newPro.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.BeanCommonKey
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.recyclerview.GridEdgeSpacingDecoration
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.dp
import com.fenrotia.mobapad.ui.config.BaseBottomDialogFragment
import com.fenrotia.mobapad.ui.dialog.MacroEditListAdapterSzx3s

/**
 * 编辑列表对话框
 */
class MacroEditListDialogSzx3s : BaseBottomDialogFragment() {
    /**
     * Set through setListener and lost on recreation because it is not saved, so OK then reports
     * nothing.
     */
    private var mListener: OnCallBackListener<BeanCommonKey>? = null
    private lateinit var mAdapter: MacroEditListAdapterSzx3s
    private lateinit var mRecyclerView: RecyclerView
    private var beanCommonKey: BeanCommonKey? = null
    /**
     * The JSON string exactly as received, written back to the bundle on save so recreation parses
     * the same input.
     */
    private var strBean = ""
    private lateinit var rlClose: RelativeLayout
    private lateinit var btnOK: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is applied after arguments, so a restored string replaces the argument
        // value.
        arguments?.run {
            getString(KEY_BEAN)?.let {
                strBean = it
                beanCommonKey = MyGsonUtils.getInstance().toObject(it, BeanCommonKey::class.java)
            }
        }
        savedInstanceState?.run {
            getString(KEY_BEAN)?.let {
                strBean = it
                beanCommonKey = MyGsonUtils.getInstance().toObject(it, BeanCommonKey::class.java)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_BEAN, strBean)
    }

    fun setListener(listener: OnCallBackListener<BeanCommonKey>): MacroEditListDialogSzx3s {
        this.mListener = listener
        return this
    }

    /**
     * Depends on mAdapter, which exists only after onViewCreated. Calling this earlier throws.
     */
    fun updateSelectedKeyCode(keyCode: String) {
        mAdapter.setSelectedKeyCode(keyCode)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A leftover fragment with the same tag is removed before showing, which keeps a single
        // instance on screen.
        val existFrag = manager.findFragmentByTag(tag)
        if (null != existFrag) {
            manager.beginTransaction().remove(existFrag).commitAllowingStateLoss()
        }
        // If the manager has already saved state, super.show throws IllegalStateException. The
        // exception is printed and swallowed, and the dialog is not shown.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        disableHIDKey(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        return inflater.inflate(R.layout.dialog_edt_list_szx3, container, false)
    }

    override fun getBottomNavigationBarColor(): Int {
        return R.color.white
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlClose = view.findViewById(R.id.rlClose)
        mRecyclerView = view.findViewById(R.id.mRecyclerView)
        btnOK = view.findViewById(R.id.btnOK)

        // 设置布局和适配器
        val span = 5
        // Pixel size of 30dp, used as the spacing between cells.
        val spacing = 30.dp()

        val mList = getMacroList()

        mAdapter = MacroEditListAdapterSzx3s(view.context).apply {
            this.setItem(mList)
            // Falls back to an empty string when the argument did not parse into a bean, which
            // leaves the highlight on no known key.
            this.setSelectedKeyCode(beanCommonKey?.keyCodeInStr ?: "")
        }


        mRecyclerView.layoutManager = GridLayoutManager(view.context, span)
        mRecyclerView.adapter = mAdapter
        // Adds the spacing decoration only once per RecyclerView instance.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(GridEdgeSpacingDecoration(span, spacing))
        }

        // Selection only changes the highlight. The result is delivered from the OK handler.
        mAdapter.setOnItemClickListener { view, viewHolder, position ->
            val item = mAdapter.getItem(position) as BeanCommonKey
            mAdapter.setSelectedKeyCode(item.keyCodeInStr)
        }

        btnOK.setOnClickListener {
            // A second tap in quick succession is dropped, so the callback fires once.
            if (!DoubleUtils.isFastDoubleClick()) {
                // An unchanged selection returns the key that was passed in. When neither exists,
                // the listener is not called and the dialog closes anyway.
                val addKeyCodeBean = mAdapter.getSelectedItem() ?: beanCommonKey

                addKeyCodeBean?.let { bean ->
                    mListener?.onCallBack(bean)
                }
                dismiss()
            }
        }

        rlClose.setOnClickListener {
            dismiss()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    private fun getMacroList(): MutableList<BeanCommonKey> {
        val mList = mutableListOf<BeanCommonKey>()
        val mDeviceType = DeviceManagement.reTurnDeviceTypeInt()
        // The left side lists 9 buttons and 8 L-stick directions, 17 cells: three full rows of
        // five plus two. The right side lists 8 face and shoulder buttons and 8 R directions, 16
        // cells: three rows plus one. An unmatched device type leaves the list empty.
        if (mDeviceType == EnumDeviceType.Szx3sLeft.value) {

            listOf(
                "L", "ZL", "L3", "-", "menu", "▲", "▼", "◀", "▶"
            ).forEach { addKeyToList(mList, it) }

            listOf("L↑", "L↗", "L→", "L↘", "L↓", "L↙", "L←", "L↖").forEach { addKeyToList(mList, it) }
        } else if (mDeviceType == EnumDeviceType.Szx3sRight.value) {
            listOf(
                "A",
                "B",
                "X",
                "Y",
                "R",
                "ZR",
                "R3",
                "+",
            ).forEach { addKeyToList(mList, it) }

            listOf("R↑", "R↗", "R→", "R↘", "R↓", "R↙", "R←", "R↖").forEach { addKeyToList(mList, it) }
        }
        return mList
    }

    /**
     * Builds a bean holding only the key string. Its other fields are left at their defaults.
     */
    private fun addKeyToList(list: MutableList<BeanCommonKey>, keyCode: String) {
        val bean = BeanCommonKey()
        bean.keyCodeInStr = keyCode
        list.add(bean)
    }

    companion object {
        const val KEY_BEAN = "bean"
        const val MACRO_EDT_KEY = 1

        /**
         * Expects a JSON BeanCommonKey string, which onCreate converts back into beanCommonKey.
         */
        fun newInstance(bean: String): MacroEditListDialogSzx3s {
            val fragment = MacroEditListDialogSzx3s()
            val bundle = Bundle()
            bundle.putString(KEY_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }

    }
}
