/*
 * A confirm or notice dialog whose texts and positive action depend on an integer state.
 * newInstance puts the state in the fragment arguments, and onCreate copies it into mCurState.
 * onCreateView sizes the window and inflates a shared layout. onViewCreated fills in the texts for
 * that state and wires the buttons. The positive button calls the listener method that matches the
 * state, then closes the dialog.
 */
package com.fenrotia.mobapad.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

class DialogTipsConfigUse : BaseDialogFragment() {

    private val TAG = DialogTipsConfigUse::class.java.simpleName

    /**
     * Only the codes 0, 2, 4 and 5 are handled. It stays 0 when no arguments are set, which means
     * the apply case.
     */
    private var mCurState = 0

    private var mTitleTv: TextView? = null

    private var mContentTv: TextView? = null

    private var mPositiveBtn: Button? = null

    private var mNegativeBtn: Button? = null

    /**
     * Each method serves exactly one state: 0 uses applyMy, 2 uses del and 5 uses clearMacroList.
     * State 4 has no callback.
     */
    interface OnDialogClickListener {
        fun applyMy()
        fun del()
        fun clearMacroList()
    }

    private var mListener : OnDialogClickListener? = null

    /**
     * Returns this so it can be chained after newInstance. The listener is kept only in this field
     * and is not put in the arguments.
     */
    fun setDialogClickListener(onDialogClickListener: OnDialogClickListener): DialogTipsConfigUse {
        mListener = onDialogClickListener
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(state: Int) :DialogTipsConfigUse {
            val dialogTipsUseMy = DialogTipsConfigUse()
            val args = Bundle()
            args.putInt("arg_state" , state)
            dialogTipsUseMy.arguments = args
            return dialogTipsUseMy
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments ?. let {
            // The key must match the one written in newInstance. getInt gives 0 if the key is
            // absent.
            mCurState = it.getInt("arg_state")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is made full-width and centred. Its background is made transparent so that
        // only the inflated layout's own background shows.
        dialog ?. window ?. apply {
            setLayout( ViewGroup.LayoutParams.MATCH_PARENT ,  ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.dialog_tips_common , container , false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitleTv = view.findViewById(R.id.tvTitle)
        mContentTv = view.findViewById(R.id.tvContent)

        mNegativeBtn = view.findViewById(R.id.btnCancel)
        // The cancel label is set before the state switch, so state 4 can still hide the button.
        mNegativeBtn ?.setText(R.string.cancel)
        mPositiveBtn = view.findViewById(R.id.btnOk)
        // For any other state value, the layout's default texts stay as they are.
        when(mCurState) {
            // apply my config
            0 -> {
                mTitleTv ?. setText(R.string.tips)
                mContentTv ?. setText(R.string.tips_apply_my_config)
                mPositiveBtn ?. setText(R.string.apply)
            }
            // delete my config
            2 -> {
                mTitleTv ?. setText(R.string.tips)
                mContentTv ?. setText(R.string.tips_del_my_config)
                mPositiveBtn ?. setText(R.string.yes)
            }
            // config import failed
            4 -> {
                mTitleTv ?. setText(R.string.tips_title_import_config_fail)
                mContentTv ?. setText(R.string.tips_import_config_fail)
                mContentTv?.setGravity(Gravity.LEFT)
                mNegativeBtn ?.visibility = View.GONE
                mPositiveBtn ?. setText(R.string.got_it)
            }
            // clear macro list
            5 -> {
                mTitleTv ?. setText(R.string.clear_btns)
                mContentTv?.setText(R.string.clear_btns_tips)
                mContentTv ?. setGravity(Gravity.LEFT)
                mPositiveBtn ?. setText(R.string.ok)
            }
        }
        mNegativeBtn ?. setOnClickListener {
            dismiss()
        }
        // With state 2, for example, del() runs and then the dialog closes. With state 4, with an
        // unknown state, or with no listener set, the button only closes the dialog.
        mPositiveBtn ?. setOnClickListener {
            mListener ?. let {
                when(mCurState) {
                    0 -> it.applyMy()
                    2 -> it.del()
                    5 -> it.clearMacroList()
                }
            }
            dismiss()
        }
    }
}
