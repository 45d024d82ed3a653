/*
 * Lets the user share a device configuration, received as JSON in the launching intent, optionally
 * tagged with a game, plus a free-text description. After parsing, initData sends two game-list
 * requests. The full list is stored in listGame and the recommended list in listGameRecommoned,
 * which backs a flex grid. Typing in or focusing the search box runs filterList, which rebuilds
 * listGameShowPop and either refreshes the open popup or builds one at the x, y and
 * maxCanUseHeight measured on first layout. Picking a game from the grid or the popup goes through
 * setSelectBean into selectBeanTmp, and the share button turns that and the description into an
 * ApiShareConfig for the view model.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.AtyDeviceConfigShareEidtMainBinding
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.adapter.AdapterGameList
import com.fenrotia.mobapad.newPro.adapter.AdapterGamePopList
import com.fenrotia.mobapad.newPro.bean.BeanGameList
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose
import com.fenrotia.mobapad.newPro.filter.ApiGameListFilter
import com.fenrotia.mobapad.newPro.filter.ApiShareConfig
import com.fenrotia.mobapad.newPro.inputFilter.EmojiFilter
import com.fenrotia.mobapad.newPro.inputFilter.MaxLengthFilter
import com.fenrotia.mobapad.newPro.inputFilter.NoNewlineInputFilter
import com.fenrotia.mobapad.newPro.inter.OnCallBackOneBean
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.recyclerview.FlexboxLayoutManagerCustom
import com.fenrotia.mobapad.newPro.recyclerview.FlexboxSpaceItemDecoration
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShareEdit
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.TimeTestUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.view.dialog.DialogBottomGameInfoSubmit
import com.fenrotia.mobapad.newPro.view.popwindow.KeyboardHeightProvider
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils

/**
 * 配置分享编辑页面
 */
class AtyDeviceConfigShareEdit : CommonActivity<AtyDeviceConfigShareEidtMainBinding, VmDeviceConfigShareEdit>() {
    /**
     * startAty stores the caller's string under EXTRA_PARAM1. initData reads the same key back and
     * closes the screen when the value is blank or cannot be parsed as DevConfigInfo.
     */
    companion object {
        private const val EXTRA_PARAM1 = "param1"
        private val TAG: String = "" + javaClass.simpleName
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyDeviceConfigShareEdit::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }

    /**
     * Kept after parsing because shareConfig parses it again into a separate DevConfigInfo that is
     * handed to the view model with the request.
     */
    var param1: String = "" // 用于接收传递的参数 json字符串
    var recyclerView: RecyclerView? = null
    var adapter: AdapterGameList? = null
    var llEmpty: LinearLayout? = null
    var popupWindow: PopupWindow? = null
    var clMain: ConstraintLayout? = null
    var tvTip1: TextView? = null
    var tvSumbitInfo: TextView? = null
    /**
     * The game chosen from the popup or the recommended grid, set by setSelectBean; shareConfig
     * sends its game_id, or an empty game_id while this is null.
     */
    var selectBeanTmp: BeanGameList? = null
    /**
     * Read from the search box's measured width each time the popup is built, so the popup matches
     * clSearch's width.
     */
    var widthPop: Int = 0
    var mDevConfigInfo: DevConfigInfo? = null

    /**
     * Set to true around programmatic setText calls, so the search TextWatcher does not treat a
     * picked game name as typing and does not re-filter or clear the grid highlight.
     */
    var isSelect: Boolean = false
    /**
     * Screen coordinates of the popup's top-left corner, measured once on clSearch's first layout:
     * x is its left edge and y is its bottom plus 10 px.
     */
    var x: Int = 0;
    var y: Int = 0
    /**
     * Updated by KeyboardHeightProvider; the touch handlers use it to choose between hiding the
     * keyboard and closing the popup on ACTION_UP.
     */
    var isShowKeyBoard: Boolean = false
    var userId:String = ""
    var keyboardHeightTmp: Int = 0
    /**
     * Starting value only; on first layout it is replaced by the pixel distance from clSearch's
     * bottom to the screen bottom, which becomes the popup height.
     */
    var maxCanUseHeight: Int = 680
    /**
     * Filtered subset shown in the popup. filterList clears and refills it in place, and the popup
     * adapter is created over it.
     */
    var listGameShowPop: MutableList<BeanGameList> = mutableListOf()
    /**
     * Full game list, replaced by postGameListLiveData results; filterList reads it on every call.
     */
    var listGame: MutableList<BeanGameList> = mutableListOf()
    var isGameListNotEmpty: Boolean = true
    var listGameRecommoned: MutableList<BeanGameList> = mutableListOf()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_device_config_share_eidt_main
    }

    /**
     * Order matters: the intent is parsed before anything reads mDevConfigInfo, and clSearch is
     * measured before any popup can be positioned.
     */
    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(binding.viewTop).statusBarColor(R.color.transparent).init()

        //接收传递的参数
        param1 = intent?.getStringExtra(EXTRA_PARAM1) ?: ""
        // The stored user's id as text, or empty when no user info is stored; shareConfig sends it
        // as user_id.
        userId = if (DataStoreUserInfoHolder.userInfo != null) DataStoreUserInfoHolder.userInfo?.user_id.toString() else ""

        // A blank extra or a parse exception both close the screen; a parse that returns null is
        // handled by the null check after this block.
        try {
            if (param1.isNotBlank()) {
                mDevConfigInfo = MyGsonUtils.getInstance().fromJson(param1, DevConfigInfo::class.java)
            } else {
                finish()
            }

        } catch (e: Exception) {
            finish()
        }
        if (mDevConfigInfo == null) finish()

        // Both requests are sent now, and their results arrive through the observers registered in
        // initViewObservable.
        getDataList()

        binding?.includeTitleBar?.tvTitle?.setText(R.string.str_device_config_share_edit_title)
        binding?.includeTitleBar?.tvRight?.setText(R.string.share)
        binding?.includeTitleBar?.llBack?.setOnClickListener { finish() }
        binding?.includeTitleBar?.llRight?.visibility=View.VISIBLE
        // Debounced. The keyboard is hidden first, then the trimmed description is passed on, or
        // empty text when it is blank.
        binding?.includeTitleBar?.llRight?.setOnClickListener {
            //防抖动处理
            if (DoubleUtils.isFastDoubleClick()) return@setOnClickListener
            binding?.edtDescription?.let { editText -> UtilsEdittext.getInstance().hideKeyBoard(this, editText) }
            val description: String? = binding?.edtDescription?.text?.trim().toString()
            shareConfig(if (description.isNullOrBlank()) "" else description)
        }
        // The 100-character limit here matches the "/100" shown by the counter below; emoji are
        // filtered out as well.
        binding?.edtDescription?.filters = arrayOf(
            EmojiFilter(this),
            MaxLengthFilter(this, 100)  // 最大字符数
        )

        // Subject in the current language, cut to its first 10 characters for the hint: a
        // 14-character subject shows only its first 10.
        var subjectTmp = mDevConfigInfo?.getSubject(UtilsLanguages.getInstance().isZh())
        if (subjectTmp != null && subjectTmp.length > 10) {
            subjectTmp = subjectTmp.substring(0, 10)
        }

        //设置字符统计
        binding?.tvCharCount?.text="0/100"
        binding?.edtDescription?.isVerticalScrollBarEnabled=true
        binding?.edtDescription?.movementMethod = ScrollingMovementMethod()
        // Lets the description box scroll its own text inside the outer scroll view. The parent is
        // told not to intercept while the touch lasts and is released on ACTION_UP. Returning
        // false keeps the EditText's normal touch handling.
        binding?.edtDescription?.setOnTouchListener { v, event ->
            if (v.id == R.id.edtDescription) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }

        // 添加TextWatcher 动态更新字符数量
        binding?.edtDescription?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the current length over 100, so typing "hello" shows "5/100"; a null Editable
            // resets the counter to "0/100".
            override fun afterTextChanged(s: Editable?) {
                // s 是当前EditText中的内容
                s?.let {
                    // 计算字符数量
                    val currentLength = it.length
                    // 更新TextView显示当前字符数量和最大字符数量
                    binding?.tvCharCount?.text = "$currentLength/100"
                }?:run{
                    binding?.tvCharCount?.text="0/100"
                }
            }
        })

        if (subjectTmp != null) {
            binding?.tvEditTip?.text= String.format(getString(R.string.str_device_config_share_edit_item3),subjectTmp)
        }

        // On finger lift over the page, an open keyboard is hidden and the search box loses focus;
        // otherwise the game popup is closed. Returning false lets scrolling continue.
        binding?.nestedScrollView?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when(event?.action){
                    MotionEvent.ACTION_UP->{
                        //判断一下键盘高度，控制下如果需要隐藏键盘的话需要隐藏键盘
                        if(isShowKeyBoard){
                            v?.let {
                                UtilsEdittext.getInstance().hideKeyBoard(this@AtyDeviceConfigShareEdit, it)
                            }
                            binding?.edtGameSeach?.clearFocus()
                        }else{
                            dismissPop()
                        }
                    }
                }

                return false
            }
        })

        // Runs only once, because the listener removes itself. It runs after layout, since
        // on-screen position and height are known only then; showListPop uses the results.
        binding?.clSearch?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.clSearch?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                // 计算并设置弹出窗口的最大可用高度
                maxCanUseHeight = calculateAvailableSpaceBelowEditText(binding?.clSearch!!)

                val location = IntArray(2)
                binding?.clSearch?.getLocationOnScreen(location)
                // 0 是x轴，1 是y轴
                x = location[0]
                // For example, clSearch at screen y 300 with height 120 gives a popup top of 430.
                y = location[1] + (binding?.clSearch?.height!! ) + 10

            }
        })

        setEdittextListener()

        // Heights above 200 px count as the keyboard being shown. At 200 or below, both text boxes
        // lose focus, so the next tap on the search box gains focus again and reaches its focus
        // listener.
        KeyboardHeightProvider(this) { height ->
            // 当键盘高度改变时，这里会被调用
            keyboardHeightTmp = height
            KLog2.i("键盘高度：$height")
            if(keyboardHeightTmp>200){
                isShowKeyBoard=true
            }else{
                isShowKeyBoard=false
                if(binding?.edtGameSeach?.isFocusable==true){
                    binding?.edtGameSeach?.clearFocus()
                }
                if(binding?.edtDescription?.isFocusable==true){
                    binding?.edtDescription?.clearFocus()
                }
            }
        }
    }

    /**
     * Wires the search box: input filters, focus, tap-to-clear on the search area, and filtering
     * as the text changes.
     */
    private fun setEdittextListener() {
        //设置最大字符数量
        binding?.edtGameSeach?.filters = arrayOf(
            NoNewlineInputFilter(50),
            EmojiFilter(this)
        )

        //监听搜索框焦点变化，如果有焦点弹出键盘，并且 popwindow 没有弹窗显示，则把热门游戏变成 popwindow
        binding?.edtGameSeach?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                TimeTestUtils.begin("$TAG" + "计时-弹出键盘")
                UtilsEdittext.getInstance().showKeyBoard(this, v)
                TimeTestUtils.end("$TAG" + "计时-弹出键盘")

                TimeTestUtils.begin("$TAG" + "计时-完整弹出窗口的时间！")
                if (popupWindow != null && popupWindow!!.isShowing) return@setOnFocusChangeListener
                filterList(binding?.edtGameSeach?.text?.trim().toString())
            }
        }
        //监听搜索框
        binding?.clSearch?.setOnClickListener {
            binding?.edtGameSeach?.setText("")
            UtilsEdittext.getInstance().edittextFocus(binding?.edtGameSeach)
        }

        binding?.edtGameSeach?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 文本变化前的操作
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 文本变化时的操作
            }

            // The clear button is shown only while there is text. For user edits, when isSelect is
            // false, the grid highlight is cleared and the list is filtered again; empty text
            // lists every game.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    setCloseViewVis(false)
                } else {
                    setCloseViewVis(true)
                }

                //是否是点击列表设置的文本
                if (!isSelect) {
                    //清除 列表选择状态
                    setSelectListStatus(null, listGameRecommoned)
                    // 文本变化后的操作
                    if (s.toString().isNotEmpty()) {
                        filterList(s.toString())
                    } else {
                        filterList(s.toString())
                    }
                }
            }
        })
    }

    /**
     * INVISIBLE rather than GONE, so the clear button keeps its space in the layout while hidden.
     */
    private fun setCloseViewVis(show: Boolean) {
        if (show) {
            binding?.rlCleanSearch?.visibility = View.VISIBLE
        } else {
            binding?.rlCleanSearch?.visibility = View.INVISIBLE
        }
    }

    /**
     * An item is marked selected only when its game_id equals the selection's. With a null
     * selection, every item whose game_id is not null is unmarked. The grid adapter is then
     * redrawn.
     */
    private fun setSelectListStatus(beanGameListSelect: BeanGameList?, list: List<BeanGameList>) {
        for (beanGameList in list) {
            val isSelect = beanGameList.game_id == beanGameListSelect?.game_id
            beanGameList.isSelect = isSelect
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * An empty token shows a message and opens the login screen without sending anything.
     * Otherwise the request is filled from the current device, the app's UUID, the firmware
     * version, both subjects and the user id, with the same description in both language fields.
     */
    private fun shareConfig(description: String) {
        val token = DataStoreTokenHolder.token
        if (token.isEmpty()) {
            Toaster.show(getString(R.string.str_share_edit_btn_item1))
            AtyAccountLoginCompose.startAty(this)
            return
        }
        if (mDevConfigInfo == null) {
            Toaster.show(getString(R.string.str_configuration_list_loading_failed))
            return
        }

        // 最终数据结构体
        val req = ApiShareConfig()
        req.data = ApiShareConfig.Bean()
        req.data.device = DeviceManagement.getCurDeviceName()
        req.data.client_id = UtilsAppAcFg.getInstance().getUUID()
        req.data.device_version = FirmwareUpdateUtils.get().curVersionCodeStr
        req.data.app_version = "2.9.0"
        req.data.app_type = "android" // ios、android
        req.data.subject = mDevConfigInfo?.subject.toString()  //标题 中文
        req.data.subject_en = mDevConfigInfo?.subject_en.toString()  //标题 英文
        req.data.user_id = userId
        req.data.description = description  //描述 中文
        req.data.description_en = description //描述 英文

        // The view model signs the request once game_id and params are set.
        if (selectBeanTmp != null) {
            req.data.game_id = selectBeanTmp?.game_id.toString()

            if (mDevConfigInfo != null) {
                val devConfigInfo = MyGsonUtils.getInstance().fromJson(param1, DevConfigInfo::class.java)
                viewModel.shareConfig(devConfigInfo, req)
            }
        } else {
            //未选择游戏，game_id 为空
            req.data.game_id = ""

            val devConfigInfo = MyGsonUtils.getInstance().fromJson(param1, DevConfigInfo::class.java)
            if (mDevConfigInfo != null) {
                viewModel.shareConfig(devConfigInfo, req)
            }
        }
    }

    /**
     * The popup shows its empty-state layout instead of the list when the filtered list has no
     * items.
     */
    private fun setEmptyList() {
        if (listGameShowPop.size <= 0) {
            llEmpty?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            return
        }

        llEmpty?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
    }

    /**
     * Distance in pixels from the view's on-screen bottom edge to the bottom of the display, so
     * the lower the view sits, the smaller the result.
     */
    private fun calculateAvailableSpaceBelowEditText(editText: View): Int {
        val location = IntArray(2)
        editText.getLocationOnScreen(location)

        // 获取EditText的底部Y坐标
        val editTextBottomY = location[1] + editText.height

        // 获取屏幕的底部Y坐标
        val screenHeight = resources.displayMetrics.heightPixels

        // 计算可用高度
        return screenHeight - editTextBottomY
    }

    /**
     * Refreshes a popup that is already open: the tip is rewritten with the current query, the
     * list is redrawn, and the empty state is updated.
     */
    private fun updateListData(edittext: EditText?) {
        tvTip1?.text =
            String.format(getString(R.string.str_config_share_submit_tip1), edittext?.text?.trim().toString())

        recyclerView?.adapter?.notifyDataSetChanged()
        setEmptyList()
    }

    /**
     * Inflates a new popup layout on each call and stores its views in fields, so updateListData
     * and setEmptyList can reach them later. An item tap passes the game from listGameShowPop to
     * callBack1 and dismisses the popup.
     */
    private fun showListPop(edittext: EditText, callBack1: OnCallBackOneBean<BeanGameList>) {
        widthPop = binding?.clSearch?.measuredWidth!!

        val inflate =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflate.inflate(R.layout.item_pop_game_list, null)
        clMain = view.findViewById(R.id.clMain)
        tvTip1 = view.findViewById(R.id.tvTip1)
        tvSumbitInfo = view.findViewById(R.id.tvSumbitInfo)
        recyclerView = view.findViewById(R.id.recyclerView)
        llEmpty = view.findViewById(R.id.llEmpty)

        tvTip1?.text =
            String.format(getString(R.string.str_config_share_submit_tip1), edittext.text?.trim().toString())
        // Debounced. Passes the current trimmed search text to DialogBottomGameInfoSubmit.
        tvSumbitInfo?.setOnClickListener {
            //防抖动处理
            if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
            val result = edittext.text?.trim().toString()
            showBottomDialog(result)
        }

        val adapterGameListPop = AdapterGamePopList(listGameShowPop)
        adapterGameListPop.setOnItemClickListener { _, _, position ->
            callBack1.onCallBack(listGameShowPop[position])
            popupWindow?.dismiss()
        }
        // 设置 RecyclerView 的适配器和布局管理器
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapterGameListPop

        TimeTestUtils.end("$TAG" + "计时-显示popupwindow窗口的时间步骤1")

        TimeTestUtils.begin("$TAG" + "计时-显示popupwindow窗口的时间步骤2")

        // Both branches size the popup content to widthPop by maxCanUseHeight.
        val linearParams: ConstraintLayout.LayoutParams =
            clMain?.layoutParams as ConstraintLayout.LayoutParams
        if (edittext.text.toString().isEmpty()) {
            linearParams.height = maxCanUseHeight
            linearParams.width = widthPop
            clMain?.layoutParams = linearParams
        } else {
            linearParams.height = maxCanUseHeight
            linearParams.width = widthPop
            clMain?.layoutParams = linearParams
        }

        TimeTestUtils.end("$TAG" + "计时-显示popupwindow窗口的时间步骤2")

        TimeTestUtils.begin("$TAG" + "计时-显示popupwindow窗口的时间步骤4")

        // A full-size transparent layer, added at index 0 behind the popup content. Touches inside
        // the RecyclerView's screen bounds are forwarded to it and consumed; all other touches
        // return false.
        val transparentView = View(this)
        transparentView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        transparentView.setBackgroundColor(Color.TRANSPARENT) // 设置View背景颜色为透明
        transparentView.setOnTouchListener { v, event ->
            // 获取RecyclerView的位置和大小信息
            val recyclerViewLocation = IntArray(2)
            recyclerView?.getLocationOnScreen(recyclerViewLocation)
            val recyclerViewX = recyclerViewLocation[0]
            val recyclerViewY = recyclerViewLocation[1]
            val recyclerViewWidth = recyclerView?.measuredWidth!!
            val recyclerViewHeight = recyclerView?.measuredHeight!!

            // 获取触摸事件的屏幕坐标
            val touchX = event.rawX.toInt()
            val touchY = event.rawY.toInt()

            // 检查触摸点是否在RecyclerView的范围内
            if (touchX in recyclerViewX..recyclerViewX + recyclerViewWidth &&
                touchY in recyclerViewY..recyclerViewY + recyclerViewHeight
            ) {
                // 如果触摸点在RecyclerView的范围内，则将触摸事件传递给RecyclerView
                recyclerView?.dispatchTouchEvent(event)
                true // 返回true表示事件已被处理
            } else {
                // 如果触摸点不在RecyclerView的范围内，则不做处理，让事件传递给下层的View
                false // 返回false表示事件未被处理
            }

        }

        // Lifting a finger on the list hides an open keyboard and clears search focus. Returning
        // false lets item clicks still fire.
        recyclerView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        //判断一下键盘高度，控制下如果需要隐藏键盘的话需要隐藏键盘
                        if (isShowKeyBoard) {
                            binding?.edtGameSeach?.let { edittext ->
                                UtilsEdittext.getInstance()
                                    .hideKeyBoard(this@AtyDeviceConfigShareEdit, edittext)
                            }
                            binding?.edtGameSeach?.clearFocus()
                        }
                    }
                }

                return false
            }
        })

        TimeTestUtils.end("$TAG" + "计时-显示popupwindow窗口的时间步骤4")

        TimeTestUtils.begin("$TAG" + "计时-显示popupwindow窗口的时间步骤3")

        setEmptyList()

        // The popup is not focusable and does not close on outside touches, so input focus stays
        // in the activity window that holds the search box. It closes through an item tap or
        // dismissPop.
        popupWindow = PopupWindow(
            view, widthPop, maxCanUseHeight
        ).apply {
            // 点击其他地方不消失
            isOutsideTouchable = false
            isFocusable = false
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            animationStyle = R.style.scalePopupAnimationDown
        }
        (view as ViewGroup).addView(transparentView, 0)
        popupWindow?.elevation = 10f //高度
        // NO_GRAVITY makes x and y absolute screen offsets from the top-left corner.
        popupWindow?.showAtLocation(binding?.clSearch ?: null, Gravity.NO_GRAVITY, x, y)

        TimeTestUtils.end("$TAG" + "计时-显示popupwindow窗口的时间步骤3")
        TimeTestUtils.end("$TAG" + "计时-完整弹出窗口的时间！")
    }

    /**
     * Dismisses the popup only when it exists and is showing.
     */
    fun dismissPop() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Stores the pick and writes its name, in the current language, into the search box. Callers
     * wrap this in isSelect so the watcher ignores the change. The cursor moves to the end when
     * there is text.
     */
    private fun setSelectBean(selectBean: BeanGameList?) {
        selectBeanTmp = selectBean
        if (UtilsLanguages.getInstance().isZh()) {
            binding?.edtGameSeach?.setText(selectBean?.game_name)
        } else {
            binding?.edtGameSeach?.setText(selectBean?.game_name_en)
        }
        if (binding?.edtGameSeach != null && binding?.edtGameSeach!!.text != null && binding?.edtGameSeach!!.text!!.toString().isNotEmpty()) {
            binding?.edtGameSeach!!.setSelection(binding?.edtGameSeach!!.text.toString().length)
        }
    }

    /**
     * An empty query copies every game. Otherwise a name in the active language is kept when it
     * contains the query, case-sensitively, or, for 2–5 character queries, when the query's
     * characters appear in order. For example, "pbg" keeps "pubg".
     */
    private fun filterList(filterText: String) {
        if (filterText.isEmpty()) {
            //如果text为空，显示全部游戏
            TimeTestUtils.begin("$TAG" + "计时-计算list数组的时间")
            listGameShowPop.clear()

            listGameShowPop.addAll(listGame)

            TimeTestUtils.end("$TAG" + "计时-计算list数组的时间")
        } else {
            //如果text不为空，从全部游戏列表筛选
            listGameShowPop.clear()
            for (item in listGame) {
                val itemGameName: String? =
                    if (UtilsLanguages.getInstance().isZh()) item.game_name else item.game_name_en

                // An entry with no game name in the active language is skipped.
                if (itemGameName == null) continue
                if (itemGameName.contains(filterText)) {
                    listGameShowPop.add(item)
                } else {
                    // 检查单个字符搜索
                    if (filterText.length == 1 && itemGameName.contains(filterText)) {
                        listGameShowPop.add(item)
                        KLog2.i("匹配到单个字符词语: $itemGameName")
                    } else if (filterText.length in 2 until 6 && // 避免过长的输入影响性能
                        isSubsequence(filterText, itemGameName)
                    ) {
                        listGameShowPop.add(item)
                        KLog2.i("匹配到按序字符的词语: $itemGameName")
                    }
                }
            }
        }

        // An open popup is refreshed in place. Otherwise a new popup is built, whose pick callback
        // sets isSelect around setSelectBean.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            updateListData(binding?.edtGameSeach)
            return
        }

        TimeTestUtils.begin("$TAG" + "计时-显示popupwindow窗口的时间步骤1")
        showListPop(binding?.edtGameSeach!!, object : OnCallBackOneBean<BeanGameList> {
            override fun onCallBack(data: BeanGameList) {
                isSelect = true
                setSelectBean(data)
                isSelect = false
            }
        })
    }

    // 检查searchChars是否按顺序出现在targetStr中
    private fun isSubsequence(searchChars: String, targetStr: String): Boolean {
        var searchIndex = 0
        targetStr.forEach { char ->
            if (searchIndex < searchChars.length && searchChars[searchIndex] == char) {
                // 如果当前searchChars的字符与targetStr的字符匹配，则移动searchChars的索引
                searchIndex++
            }
            // 如果searchIndex等于searchChars的长度，说明searchChars的所有字符都已经按顺序出现在targetStr中
            if (searchIndex == searchChars.length) return true
        }
        // 如果循环结束后searchIndex仍然小于searchChars的长度，说明searchChars的某些字符没有按顺序出现在targetStr中
        return false
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // A non-empty result replaces listGame. A null or empty result leaves the previous
        // contents and only clears isGameListNotEmpty. The popup sees new data on the next
        // filterList call.
        viewModel.postGameListLiveData.observe(this) {
            if (it != null && it.data != null && !it.data.isEmpty()) {
                //正常请求
                //刷新列表
                isGameListNotEmpty = true
                listGame.clear()
                listGame.addAll(it.data)
            } else {
                isGameListNotEmpty = false
            }
        }

        // A non-empty result refills listGameRecommoned and rebuilds the grid with a new adapter;
        // otherwise the grid is hidden.
        viewModel.postGameListLiveDataRecommend.observe(this) {
            var isEmpty = true
            if (it != null && it.data != null && !it.data.isEmpty()) {
                //正常请求
                listGameRecommoned.clear()
                listGameRecommoned.addAll(it.data)
                initRecyclerView()
                binding?.recyclerView?.visibility = View.VISIBLE
                isEmpty = false
            }
            if (isEmpty) {
                adapter?.notifyDataSetChanged()
                binding?.recyclerView?.visibility = View.GONE
            }
        }
    }

    /**
     * Wrapping row layout for the recommended grid.
     */
    private fun initRecyclerView() {
        // 设置FlexboxLayoutManager
        val layoutManager = FlexboxLayoutManagerCustom(this, 4)
        layoutManager.flexWrap = FlexWrap.WRAP // 换行策略
        layoutManager.flexDirection = FlexDirection.ROW // 排列方向

        // 创建适配器
        adapter = AdapterGameList(listGameRecommoned)

        // 调整适配器中RecyclerView的ItemDecoration
        val newSpacing = 16 // 间距大小（dp）
        // Converts the 16 dp spacing to pixels with the display density: at density 3.0 this gives
        // 48 px.
        val newSpacingPixels = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            newSpacing.toFloat(),
            resources.displayMetrics
        ).toInt()
        val itemDecoration = FlexboxSpaceItemDecoration(newSpacingPixels)
        binding?.recyclerView?.addItemDecoration(itemDecoration)

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter

        // A tap fills the search box with the game name and highlights only that item. The
        // isSelect guard stops the watcher from clearing the highlight this tap just set.
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<BeanGameList> {
            override fun onClick(adapter: BaseQuickAdapter<BeanGameList, *>, view: View, position: Int) {
                isSelect = true
                setSelectBean(listGameRecommoned[position])
                setSelectListStatus(listGameRecommoned[position], listGameRecommoned)
                isSelect = false
            }
        })
    }


    /**
     * Sends two requests through the same view-model call: one with a default Bean and one with
     * game_group set to 1. Each is signed over its data fields and timestamp before sending.
     */
    fun getDataList() {
        //获取用户游戏偏好列表
        val req = ApiGameListFilter()
        req.data = ApiGameListFilter.Bean()
        req.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(req.data), req.timestamp)
        viewModel.getGameList(req)

        //获取推荐游戏列表
        val recommendedReq = ApiGameListFilter()
        recommendedReq.data = ApiGameListFilter.Bean()
        recommendedReq.data.game_group = 1 //热门游戏（推荐）
        recommendedReq.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(recommendedReq.data), recommendedReq.timestamp)
        viewModel.getGameList(recommendedReq)
    }

    /**
     * Opens the bottom sheet with the search text under a fixed fragment tag.
     */
    private fun showBottomDialog(s: String) {
        val editSheepFragment = DialogBottomGameInfoSubmit(s)
        editSheepFragment.show(supportFragmentManager, "showBottomDialog")
    }

    override fun initVariableId(): Int {
        return 1
    }
}
