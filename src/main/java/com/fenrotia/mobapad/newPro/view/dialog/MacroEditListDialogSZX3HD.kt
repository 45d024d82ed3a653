/*
 * A bottom-sheet picker where the user chooses one controller key for a macro entry from a
 * five-column grid. newInstance stores the current key as a JSON string, and onCreate parses it
 * into beanCommonKey, reading it again from saved state after recreation. onViewCreated builds the
 * key list for the connected device type, highlights the incoming key and lets taps move the
 * highlight. OK passes the adapter's selection, or else the original bean, to the listener from
 * setListener and then dismisses. The close button only dismisses.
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
import com.fenrotia.mobapad.ui.dialog.MacroEditListAdapterSZX3HD

/**
 * 编辑列表对话框
 */
class MacroEditListDialogSZX3HD : BaseBottomDialogFragment() {
    /**
     * Receives the chosen key when OK is pressed. It is not written to saved state, so after
     * recreation it stays null until setListener is called again.
     */
    private var mListener: OnCallBackListener<BeanCommonKey>? = null
    private lateinit var mAdapter: MacroEditListAdapterSZX3HD
    private lateinit var mRecyclerView: RecyclerView
    private var beanCommonKey: BeanCommonKey? = null
    /**
     * The raw JSON of the incoming key, kept so onSaveInstanceState can write it back as received
     * instead of serializing beanCommonKey again.
     */
    private var strBean = ""
    private lateinit var rlClose: RelativeLayout
    private lateinit var btnOK: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first and saved state second, so after recreation the saved string
        // overrides the argument under the same KEY_BEAN.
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

    fun setListener(listener: OnCallBackListener<BeanCommonKey>): MacroEditListDialogSZX3HD {
        this.mListener = listener
        return this
    }

    /**
     * mAdapter is lateinit, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    fun updateSelectedKeyCode(keyCode: String) {
        mAdapter.setSelectedKeyCode(keyCode)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Any fragment already under this tag is removed first so two copies do not stack.
        // commitAllowingStateLoss lets that removal run even after state has been saved.
        val existFrag = manager.findFragmentByTag(tag)
        if (null != existFrag) {
            manager.beginTransaction().remove(existFrag).commitAllowingStateLoss()
        }
        // super.show can throw IllegalStateException once the manager has saved its state. The
        // exception is only printed, so the dialog may silently not appear.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // Runs after every show attempt, including one that threw.
        disableHIDKey(false)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val layoutId = R.layout.dialog_edt_list_szx3

        return inflater.inflate(layoutId, container, false)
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
        // A 30dp gap converted to pixels and handed to the grid decoration along with the span.
        val spacing = 30.dp()

        val mList = getMacroList()

        mAdapter = MacroEditListAdapterSZX3HD(view.context).apply {
            this.setItem(mList)
            // The incoming key code, or an empty string when no bean was parsed, so the grid opens
            // with the current key highlighted.
            this.setSelectedKeyCode(beanCommonKey?.keyCodeInStr ?: "")
        }


        mRecyclerView.layoutManager = GridLayoutManager(view.context, span)
        mRecyclerView.adapter = mAdapter
        // Without this check, running this setup again on the same RecyclerView would add a second
        // decoration and double the spacing.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(GridEdgeSpacingDecoration(span, spacing))
        }

        // A tap only moves the highlight. Nothing reaches the listener until OK is pressed.
        mAdapter.setOnItemClickListener { view, viewHolder, position ->
            val item = mAdapter.getItem(position) as BeanCommonKey
            mAdapter.setSelectedKeyCode(item.keyCodeInStr)
        }

        btnOK.setOnClickListener {
            // Repeated fast taps are ignored so the listener is not called twice for one choice.
            if (!DoubleUtils.isFastDoubleClick()) {
                // Falls back to the bean passed in when nothing is selected. If both are null the
                // listener is skipped, but the dialog still closes.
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
        // The left unit gets 17 buttons plus 8 L-stick directions, which makes 25 cells or five
        // full rows at span 5. The right unit gets 16 buttons (no menu), 8 R directions and home,
        // also 25. Any other device type yields an empty grid.
        if (mDeviceType == EnumDeviceType.SZX3HDLeft.value) {

            listOf("A", "B", "X", "Y", "L", "ZL", "L3", "R", "ZR", "R3", "-", "menu", "+", "▲", "▼", "◀", "▶").forEach { addKeyToList(mList, it) }

            listOf("L↑", "L↗", "L→", "L↘", "L↓", "L↙", "L←", "L↖").forEach { addKeyToList(mList, it) }
        } else if (mDeviceType == EnumDeviceType.SZX3HDRight.value) {
            listOf("A", "B", "X", "Y", "L", "ZL", "L3", "R", "ZR", "R3", "-", "+", "▲", "▼", "◀", "▶").forEach { addKeyToList(mList, it) }

            listOf("R↑", "R↗", "R→", "R↘", "R↓", "R↙", "R←", "R↖").forEach { addKeyToList(mList, it) }

            listOf("home").forEach { addKeyToList(mList, it) }
        }
        return mList
    }

    /**
     * Only keyCodeInStr is set. Every other BeanCommonKey field keeps its default.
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
         * The bean string should be JSON for a BeanCommonKey, because onCreate parses it with
         * MyGsonUtils.
         */
        fun newInstance(bean: String): MacroEditListDialogSZX3HD {
            val fragment = MacroEditListDialogSZX3HD()
            val bundle = Bundle()
            bundle.putString(KEY_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }

    }
}
