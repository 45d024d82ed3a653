/*
 * Shows a confirmation dialog about a device configuration, built from a state code and a JSON
 * string passed in through the fragment arguments. newInstance packs both into a Bundle, and
 * onCreate parses them back into mCurState and mDevConfigInfo. onViewCreated then fills the
 * inflated layout with TextViews made in code, for state 1 or state 3. The positive button
 * forwards the choice to the OnDialogClickListener set through setDialogClickListener and then
 * closes the dialog. The negative button only closes it.
 */
package com.fenrotia.mobapad.ui.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.utils.getColorExt
import com.fenrotia.mobapad.newPro.utils.notEmpty
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsTx
import com.fenrotia.mobapad.ui.config.BaseDialogFragment

import me.goldze.mvvmhabit.utils.UtilsScreenOn

import kotlin.math.min

class DialogTipsConfig : BaseDialogFragment() {

    private val TAG: String = DialogTipsConfig::class.java.simpleName

    //取消
    private var mNegativeBtn: Button? = null
    /**
     * Its label is set per state in onViewCreated: apply for state 1 and import for state 3. Its
     * click calls the listener method that matches the state.
     */
    private var mPositiveBtn: Button? = null //确定

    private var mTitleTv: TextView? = null

    private var mContentTv: TextView? = null

    /**
     * Read from arguments in onCreate. 1 builds the content that ends in applyRecommend and 3
     * builds the content that ends in importConfig. Any other value adds no content, and the
     * positive button then only dismisses.
     */
    private var mCurState: Int = 0

    /**
     * Null when no non-empty arg_config was passed. States 1 and 3 dismiss the dialog at once in
     * that case instead of building content.
     */
    private var mDevConfigInfo: DevConfigInfo? = null

    /**
     * Container from the layout that every generated TextView and the ScrollView are appended to,
     * in the order they are added.
     */
    private var llMainContent: LinearLayout? = null


    /**
     * Kept only in this field and not in the arguments. A fragment re-created by the system
     * therefore has no listener until this setter is called again.
     */
    private var mListener: OnDialogClickListener? = null

    /**
     * Returns this so the call can be chained onto newInstance.
     */
    fun setDialogClickListener(listener: OnDialogClickListener): DialogTipsConfig {
        this.mListener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments//获得传递过来的bundle
        if (bundle != null) {
            // getInt yields 0 when the key is missing, which falls into the no-content branch of
            // onViewCreated.
            mCurState = bundle.getInt("arg_state")
            val devConfigInfoStr: String? = bundle.getString("arg_config")
            // The JSON is parsed only when notEmpty accepts it, so an absent key leaves
            // mDevConfigInfo null.
            if (devConfigInfoStr.notEmpty()) {
                mDevConfigInfo =
                    MyGsonUtils.getInstance().fromJson(devConfigInfoStr, DevConfigInfo::class.java)
            }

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
        // The dialog object already exists here, because DialogFragment builds it in
        // onCreateDialog before asking for the view. Its window can therefore be sized before the
        // content is inflated.
        val window = dialog?.window
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, height following the
            // content.
            window.setLayout(-1, -2)
            // 17 is Gravity.CENTER, which centres the window on screen.
            window.setGravity(17)
            // Clears the default window background so only what the inflated layout draws is
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.dialog_tips_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTitleTv = view.findViewById(R.id.tv_dlg_title)
        mContentTv = view.findViewById(R.id.tv_dlg_content)
        mNegativeBtn = view.findViewById(R.id.btn_dlg_negative)
        llMainContent = view.findViewById(R.id.llMianContent)
        // Only the negative label is fixed here. The positive label depends on mCurState and is
        // set in the branches below.
        mNegativeBtn?.setText(R.string.cancel)

        mPositiveBtn = view.findViewById(R.id.btn_dlg_positive)

        when (mCurState) {
            1 -> {
                // Every view in this branch is created in code with the activity as context and
                // appended to llMainContent. Their vertical order is the order of the addView
                // calls.
                if (mDevConfigInfo != null) {//apply推荐配置
                    // The title text comes from the config itself, in the language UtilsLanguages
                    // reports.
                    mTitleTv?.setText(mDevConfigInfo?.getSubject(UtilsLanguages.getInstance().isZh()))
                    mPositiveBtn?.setText(R.string.apply)
                    //str_import_config_item1
                    val item1 = TextView(activity)
                    item1.setText(getString(R.string.str_import_config_item1))
                    // COMPLEX_UNIT_PX takes raw pixels, so these sizes do not scale with screen
                    // density or the user's font scale. The same holds for the 16 and 40 margins
                    // below.
                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                    item1.setTextColor(getColorExt(R.color.color_414459))
                    // Only this heading sets gravity. The other TextViews keep the default.
                    item1.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    item1.setTypeface(Typeface.DEFAULT_BOLD)
                    item1.setLayoutParams(getParams())
                    llMainContent?.addView(item1)
                    //item2
                    val item2 = TextView(activity)
                    // Fills the three placeholders of the format string with the config's app
                    // version, device version and device, in that order.
                    item2.text = getString(
                        R.string.str_import_config_item2,
                        mDevConfigInfo?.app_version,
                        mDevConfigInfo?.device_version,
                        mDevConfigInfo?.device
                    )
                    item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                    item2.setTextColor(getColorExt(R.color.color_6e707b))
                    val itTem2Params = getParams()
                    // A fresh LayoutParams from getParams is needed before setting the margin.
                    // Otherwise other views would share it.
                    itTem2Params.topMargin = 16
                    item2.setLayoutParams(itTem2Params)
                    llMainContent?.addView(item2)

                    //item3 ：软件更改说明
                    if (mDevConfigInfo?.getDescription(UtilsLanguages.getInstance().isZh()).notEmpty()) {
                        val item3 = TextView(activity)
                        item3.text = getString(R.string.str_import_config_item5)
                        item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                        item3.setTypeface(Typeface.DEFAULT_BOLD)
                        item3.setTextColor(getColorExt(R.color.color_414459))
                        val item3Params = getParams()
                        item3Params.topMargin = 40
                        item3.setLayoutParams(item3Params)
                        llMainContent?.addView(item3)
                        //改变为scroll包裹
                        val scrollView = ScrollView(activity)
                        scrollView.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                        scrollView.isVerticalScrollBarEnabled = true
                        // With fading turned off, the scrollbar stays visible and shows that the
                        // text can scroll.
                        scrollView.isScrollbarFadingEnabled = false
                        val drawable =
                            ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.rounded_scrollbar_thumb
                            )
                        // setVerticalScrollbarThumbDrawable exists only from API 29 (Q). Older
                        // devices keep the default thumb.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            scrollView.setVerticalScrollbarThumbDrawable(drawable)
                        }
                        val item4 = TextView(activity)
                        // UtilsTx sets the description text on item4, with links, before the text
                        // size and colour are applied.
                        UtilsTx.getInstance().setTextViewWithLinks(
                            item4,
                            mDevConfigInfo?.getDescription(UtilsLanguages.getInstance().isZh())
                        )
                        item4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                        item4.setTextColor(getColorExt(R.color.color_6e707b))
                        item4.setPadding(0, 0, 0, 15)


                        // Measuring with UNSPECIFIED gives an early height before layout. With no
                        // width limit the lines are not wrapped, so this value can be smaller than
                        // the final height. The layout listener below corrects that.
                        item4.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val viewHeight = item4.measuredHeight
                        // Caps the box at 12% of the screen height. With a 2400 px tall screen the
                        // cap is 288. A 150 px description gets a 150 px box, and a 600 px one
                        // gets 288 px and scrolls.
                        val scrollViewHeight = min(
                            viewHeight,
                            (UtilsScreenOn.getInstance().getScreenSizeNormal(
                                requireActivity()
                            ).height * 0.12).toInt()
                        )

                        // 设置 ScrollView 的高
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                scrollViewHeight
                            )
                        lp.topMargin = 16
                        scrollView.layoutParams = lp
                        val item4Params = getParams()
                        item4.setLayoutParams(item4Params)

                        // item4 is the ScrollView's only child, as a ScrollView allows just one.
                        scrollView.addView(item4)

                        llMainContent?.addView(scrollView)


                        // After the first real layout, the ScrollView height is computed again
                        // from item4's laid-out height, which reflects the wrapped text.
                        item4.getViewTreeObserver()
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removed first so the callback runs only once. Setting
                                    // layoutParams below triggers another layout pass, which would
                                    // call it again.
                                    item4.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                                    // item4 已布局完
                                    val height =
                                        item4.getHeight()
                                    val scrollViewHeight = min(
                                        height,
                                        (UtilsScreenOn.getInstance().getScreenSizeNormal(
                                            activity!!
                                        ).height * 0.12).toInt()
                                    )
                                    val lp =
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            scrollViewHeight
                                        )
                                    lp.topMargin = 16
                                    // Replacing the LayoutParams requests a new layout with the
                                    // corrected height, keeping the same 16 px top margin.
                                    scrollView.layoutParams = lp
                                }
                            })
                    }

                    //item5
                    val item5 = TextView(activity)
                    item5.text = getString(R.string.str_import_config_item6)
                    item5.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                    item5.setTypeface(Typeface.DEFAULT_BOLD)
                    item5.setTextColor(getColorExt(R.color.color_414459))
                    val item5Params = getParams()
                    item5Params.topMargin = 40
                    item5.setLayoutParams(item5Params)
                    llMainContent?.addView(item5)
                    val item6 = TextView(activity)
                    item6.text = getString(R.string.str_import_config_item61)
                    item6.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                    item6.setTextColor(getColorExt(R.color.color_6e707b))
                    val item6Params = getParams()
                    item6Params.topMargin = 16
                    item6.setLayoutParams(item6Params)
                    llMainContent?.addView(item6)

                } else {
                    //关闭
                    dismiss()
                }
            }

            // Builds the same sequence of views as state 1, with three differences. The title and
            // button labels come from fixed string resources, the scrollbar keeps the default
            // thumb, and the last body text can be selected.
            3 -> {
                if (mDevConfigInfo != null) {
                    mTitleTv?.setText(R.string.tips_title_import_config)
                    mPositiveBtn?.setText(R.string.btn_import)
                    //str_import_config_item1
                    val item1 = TextView(activity)
                    item1.setText(getString(R.string.str_import_config_item1))
                    item1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                    item1.setTextColor(getColorExt(R.color.color_414459))
                    item1.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                    item1.setTypeface(Typeface.DEFAULT_BOLD)
                    item1.setLayoutParams(getParams())
                    llMainContent?.addView(item1)
                    //item2
                    val item2 = TextView(activity)
                    item2.text = getString(
                        R.string.str_import_config_item2,
                        mDevConfigInfo?.app_version,
                        mDevConfigInfo?.device_version,
                        mDevConfigInfo?.device
                    )
                    item2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                    item2.setTextColor(getColorExt(R.color.color_6e707b))
                    val itTem2Params = getParams()
                    itTem2Params.topMargin = 16
                    item2.setLayoutParams(itTem2Params)
                    llMainContent?.addView(item2)

                    //item3 ：软件更改说明
                    if (mDevConfigInfo?.getDescription(UtilsLanguages.getInstance().isZh()).notEmpty()) {
                        val item3 = TextView(activity)
                        item3.text = getString(R.string.str_import_config_item5)
                        item3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                        item3.setTypeface(Typeface.DEFAULT_BOLD)
                        item3.setTextColor(getColorExt(R.color.color_414459))
                        val item3Params = getParams()
                        item3Params.topMargin = 40
                        item3.setLayoutParams(item3Params)
                        llMainContent?.addView(item3)
                        //改变为scroll包裹
                        val scrollView = ScrollView(activity)
                        scrollView.scrollBarStyle = View.SCROLLBARS_INSIDE_INSET
                        scrollView.isVerticalScrollBarEnabled = true
                        scrollView.isScrollbarFadingEnabled = false
                        val item4 = TextView(activity)
                        UtilsTx.getInstance().setTextViewWithLinks(
                            item4,
                            mDevConfigInfo?.getDescription(UtilsLanguages.getInstance().isZh())
                        )
                        item4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                        item4.setTextColor(getColorExt(R.color.color_6e707b))
                        item4.setPadding(0, 0, 0, 15)


                        item4.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                        val viewHeight = item4.measuredHeight
                        val scrollViewHeight = min(
                            viewHeight,
                            (UtilsScreenOn.getInstance().getScreenSizeNormal(
                                requireActivity()
                            ).height * 0.12).toInt()
                        )
                        // 设置 ScrollView 的高度
                        val lp =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                scrollViewHeight
                            )
                        lp.topMargin = 16
                        scrollView.layoutParams = lp
                        val item4Params = getParams()
                        item4.setLayoutParams(item4Params)

                        scrollView.addView(item4)


                        llMainContent?.addView(scrollView)

                        // Same one-shot correction as state 1: the early unwrapped measurement is
                        // replaced by the laid-out height after the first layout.
                        item4.getViewTreeObserver()
                            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    item4.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                                    // item4 已布局完成，可获取到实际高度
                                    val height =
                                        item4.getHeight()
                                    val scrollViewHeight = min(
                                        height,
                                        (UtilsScreenOn.getInstance().getScreenSizeNormal(
                                            requireActivity()
                                        ).height * 0.12).toInt()
                                    )
                                    // 设置 ScrollView 的高
                                    val lp =
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            scrollViewHeight
                                        )
                                    lp.topMargin = 16
                                    scrollView.layoutParams = lp
                                }
                            })
                    }

                    //item5
                    val item5 = TextView(activity)
                    item5.text = getString(R.string.str_import_config_item6)
                    item5.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                    item5.setTypeface(Typeface.DEFAULT_BOLD)
                    item5.setTextColor(getColorExt(R.color.color_414459))
                    val item5Params = getParams()
                    item5Params.topMargin = 40
                    item5.setLayoutParams(item5Params)
                    llMainContent?.addView(item5)
                    //是否可复制
                    val item6 = TextView(activity)
                    // Makes item6's text selectable, so the user can select and copy it.
                    item6.setTextIsSelectable(true)//选中
                    item6.text = getString(R.string.str_import_config_item61)
                    item6.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f)
                    item6.setTextColor(getColorExt(R.color.color_6e707b))
                    val item6Params = getParams()
                    item6Params.topMargin = 16
                    item6.setLayoutParams(item6Params)
                    llMainContent?.addView(item6)


                } else {
                    //关闭
                    dismiss()
                }
            }

            else -> {
            }
        }





        // Cancelling never notifies the listener.
        mNegativeBtn?.setOnClickListener {
            dismiss()
        }
        //确定
        mPositiveBtn?.setOnClickListener {
            // Without a listener, or with a state other than 1 or 3, the click only closes the
            // dialog.
            if (mListener != null) {
                when (mCurState) {
                    1 -> {
                        mListener?.applyRecommend()
                    }

                    3 -> {
                        mListener?.importConfig()
                    }
                }
            }
            // Runs after the listener call, so the dialog closes whatever the listener does,
            // unless that call throws.
            dismiss()
        }
    }

    /**
     * Returns a new WRAP_CONTENT instance on every call, so the margin one view sets does not
     * change another view.
     */
    fun getParams(): LinearLayout.LayoutParams {
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return param
    }


    companion object {

        /**
         * state selects the branch in onViewCreated. config is the JSON of a DevConfigInfo that
         * onCreate parses again.
         */
        fun newInstance(state: Int, config: String): DialogTipsConfig {
            val fragment = DialogTipsConfig()
            val bundle = Bundle()
            bundle.putInt("arg_state", state)
            // An empty config is not stored. onCreate then finds no arg_config, and states 1 and 3
            // dismiss right away.
            if (config.notEmpty()) {
                bundle.putString("arg_config", config)
            }
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Receives the positive-button choice: applyRecommend for state 1 and importConfig for state
     * 3. The dialog dismisses itself after either call.
     */
    interface OnDialogClickListener {
        fun applyRecommend()
        fun importConfig()
    }


}
