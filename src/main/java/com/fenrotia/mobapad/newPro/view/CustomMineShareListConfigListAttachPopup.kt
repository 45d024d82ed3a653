/*
 * Shows, in a bottom popup, a paged list of configuration entries for one game, filtered by the
 * stored user's id and the game's id. Users can search it by keyword, pull to refresh, load more,
 * favourite an entry or delete it. onCreate binds the views, wires the listeners, replaces apiList
 * with the user and game filter, and then makes the first request through getConfigList. Each
 * response is merged into listData, which is the same list the adapter displays, and the response
 * also sets the StateLayout state and the refresh footer. Favourite results come back through a
 * LiveData observer rather than a direct callback. A successful delete is reported to the opener
 * through onCallBackOneBean.
 */
package com.fenrotia.mobapad.newPro.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.drake.statelayout.StateLayout
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanFav
import com.fenrotia.mobapad.newPro.adapter.AdapterMineShareListConfigSecondPopList
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.bean.BeanDemo
import com.fenrotia.mobapad.newPro.bean.BeanSingleRecommendConfigList
import com.fenrotia.mobapad.newPro.bean.SearchInfoCallBack
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiDeleteConfig
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter
import com.fenrotia.mobapad.newPro.filter.ApiFav
import com.fenrotia.mobapad.newPro.inputFilter.EmojiFilter
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsToast
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class CustomMineShareListConfigListAttachPopup : BottomPopupView {
    /**
     * The adapter is given this exact list instance, so it is only ever changed in place with
     * clear and addAll; reassigning it would leave the adapter showing the old list.
     */
    var listData: MutableList<DevConfigInfo> = mutableListOf()
    var mGameId = ""
    var strTitle = ""
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var adapter: AdapterMineShareListConfigSecondPopList? = null
    var llEmpty: LinearLayout? = null
    var rlSearch: RelativeLayout? = null
    var llTitle: LinearLayout? = null
    var llSearch: LinearLayout? = null
    var tvCancel: TextView? = null
    var edtGameSeach: EditText? = null
    var rlClose: RelativeLayout? = null
    var tvTitle: TextView? = null
    var rlClean: RelativeLayout? = null
    var tvTip: TextView? = null
    var state : StateLayout? = null

    /**
     * This default is replaced in onCreate before the first request. Paging, keyword and retry
     * changes all mutate the data of whichever instance is current, and getConfigList signs and
     * sends that instance.
     */
    var apiList = ApiDeviceConfigListFilter()
    var mContext : Context? = null
    /**
     * Starts false, so if the device is offline before any response has arrived, the footer is
     * left able to load more.
     */
    var isShowMoreTip = false // 是否显示加载更多提示
    /**
     * After a successful delete it receives (1, a BeanDemo with isFresh = 1), in both the dismiss
     * case and the reload case.
     */
    private var onCallBackOneBean: OnCallBackIntBean<BeanDemo>? = null

    /**
     * Provides the localized title and the game_id used in the request filter. With the
     * one-argument constructor it stays null, and toString then yields the text "null" for those
     * values.
     */
    var beanAll : BeanConfigGameWithClassName? = null

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        type: Int,
        bean: BeanConfigGameWithClassName,
        onCallBackOneBean: OnCallBackIntBean<BeanDemo>?
    ) : super(context) {
        this.mContext = context
        this.onCallBackOneBean = onCallBackOneBean
        beanAll = bean
    }

    // 动态更新数据的方法
    fun updateData(newData: List<DevConfigInfo>) {
        listData.clear()
        listData.addAll(newData)
        adapter?.notifyDataSetChanged()

        setEmptyList()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_config_second_list
    }

    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    /**
     * true shows the title row and hides the search row, and false does the reverse, so exactly
     * one of the two rows is visible.
     */
    fun setTitleSearchVisibility(show: Boolean) {
        if (show) {
            llTitle?.visibility = View.VISIBLE
            llSearch?.visibility = View.GONE
        } else {
            llTitle?.visibility = View.GONE
            llSearch?.visibility = View.VISIBLE
        }
    }

    override fun onCreate() {
        super.onCreate()

        ImmersionBar.with(activity).statusBarDarkFont(true).transparentNavigationBar().navigationBarColor(R.color.white).fullScreen(false).init()

        // If no user is stored, id becomes the string "null", because Kotlin's toString on a null
        // receiver returns "null".
        val userInfo = DataStoreUserInfoHolder.userInfo
        // 注册登录用户
        var id = userInfo?.user_id.toString()

        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        llEmpty = findViewById<LinearLayout>(R.id.llEmpty)
        rlSearch = findViewById<RelativeLayout>(R.id.rlSearch)
        llTitle = findViewById<LinearLayout>(R.id.llTitle)
        llSearch = findViewById<LinearLayout>(R.id.llSearch)
        tvCancel = findViewById<TextView?>(R.id.tvCancel)
        edtGameSeach = findViewById<EditText?>(R.id.edtGameSeach)
        rlClose = findViewById<RelativeLayout?>(R.id.rlClose)
        tvTitle = findViewById<TextView?>(R.id.tvTitle)
        rlClean = findViewById<RelativeLayout?>(R.id.rlClean)
        tvTip = findViewById<TextView?>(R.id.tvTip)
        state = findViewById<StateLayout>(R.id.state)

        // game_name is used when the app language is Chinese, and game_name_en otherwise.
        strTitle = if (UtilsLanguages.getInstance()!!.isZh()) {
            beanAll?.game_name.toString()
        } else {
            beanAll?.game_name_en.toString()
        }
        tvTitle?.apply {
            text = strTitle
        }

        // Assigning the array replaces any filters the layout declared, leaving only the emoji
        // filter.
        edtGameSeach?.apply {
            filters = arrayOf(EmojiFilter(this@CustomMineShareListConfigListAttachPopup.getContext()))
        }

        // 搜索键盘完成键设置
        val search = rlSearch
        edtGameSeach?.apply {
            setImeOptions(EditorInfo.IME_ACTION_SEARCH)
        }

        // Only the keyboard's search action triggers a request. Typing alone just stages the
        // keyword in the filter.
        edtGameSeach?.apply {
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getConfigList()
                    true
                } else {
                    false
                }
            }
        }

        // 监听输入框清楚键
        edtGameSeach?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit resets the filter to page 1 and stores the current text as the keyword.
            // The next request, whether from the search key, pull to refresh or the state page
            // retry, therefore starts a new search. Clearing the field sets the keyword to an
            // empty string.
            override fun afterTextChanged(s: Editable?) {
                // 处理文本变化
                s?.let {
                    val currentText = it.toString()
                    rlClean?.visibility = if (currentText.isNotEmpty()) View.VISIBLE else View.GONE

                    apiList.data.page = 1
                    apiList.data.keyword = currentText
                }
            }
        })


        search?.setOnClickListener {
            setTitleSearchVisibility(false)
        }
        // Clearing the text goes through the watcher, so the keyword is reset. The list is not
        // reloaded, however, and keeps the search results until the next request.
        tvCancel?.setOnClickListener {
            edtGameSeach?.setText("")
            setTitleSearchVisibility(true)
        }
        rlClose?.setOnClickListener {
            dismiss()
        }
        rlClean?.setOnClickListener {
            edtGameSeach?.setText("")
        }

        // The adapter shares listData by reference, which is why the network callback only needs
        // to call notifyDataSetChanged after changing it.
        adapter = AdapterMineShareListConfigSecondPopList(listData)
        val manager = LinearLayoutManager(getContext())
        recyclerView?.layoutManager = manager
        recyclerView?.isNestedScrollingEnabled = false
        recyclerView?.adapter = adapter

        // 点击事件监听器
        adapter?.addOnItemChildClickListener(
            R.id.llFav,
            object : BaseQuickAdapter.OnItemChildClickListener<DevConfigInfo> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<DevConfigInfo, *>,
                    view: View,
                    position: Int
                ) {
                    // 收藏
                    val fav = if (listData[position].is_fav.equals("0")) 1 else 0

                    var beanFav = ApiFav()
                    var bean = ApiFav.Bean()
                    bean.id = listData[position].id
                    bean.fav = fav.toString()
                    beanFav.data = bean
                    // The signature covers the field map of data plus the request timestamp, so it
                    // must be computed after data is fully populated.
                    val sign = UtilsApiSignOld.generateSign(
                        UtilsApiSignOld.toFieldMap(beanFav.data),
                        beanFav.timestamp
                    )
                    beanFav.sign = sign
                    UtilsHttpApi.getInstance().postFav(getContext(), LiveDataConstants.fav.value, beanFav)
                }
            })

        adapter?.addOnItemChildClickListener(
            R.id.llApply,
            object : BaseQuickAdapter.OnItemChildClickListener<DevConfigInfo> {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<DevConfigInfo, *>,
                    view: View,
                    position: Int
                ) {
                    // 防快速点击
                    if (DoubleUtils.isFastDoubleClick()) {
                        return
                    }
                    var game_name = if (UtilsLanguages.getInstance()!!.isZh()) {
                        listData[position].game_name
                    } else {
                        listData[position].game_name_en
                    }
                    // Names longer than 20 characters are cut to their first 20 and "..." is
                    // appended; for example, a 25-character name is shown as 23 characters.
                    if (game_name.length > 20) {
                        game_name = game_name.substring(0, 20) + "..."
                    }
                    val format =
                        String.format(
                            getContext().getString(R.string.str_device_delete_config_item2),
                            game_name
                        )

                    // The cast requires the popup's context to be a FragmentActivity, otherwise a
                    // ClassCastException is thrown before the dialog opens.
                    DialogUtilsJava.getInstance().showCommond(
                        (getContext() as FragmentActivity).supportFragmentManager,
                        getContext().getString(R.string.str_device_delete_config_item1),
                        format,
                        getContext().getString(R.string.ok),
                        getContext().getString(R.string.cancel),
                        object : DialogCommon.OnDialogClickListener {
                            override fun ok() {
                                val apiDetaile = ApiDeleteConfig()
                                val item = ApiDeleteConfig.Bean()
                                // position was captured when the row was tapped, but listData is
                                // read only when OK is pressed.
                                item.id = listData[position].id
                                apiDetaile.data = item
                                val signDj = UtilsApiSignOld.generateSign(
                                    UtilsApiSignOld.toFieldMap(apiDetaile.data),
                                    apiDetaile.timestamp
                                )
                                apiDetaile.sign = signDj
                                UtilsHttpApi.getInstance()
                                    .deleteConfig(
                                        getContext(),
                                        LiveDataConstants.delete_config.value,
                                        apiDetaile,
                                        object : OnCallBackListener<BeanDemo> {
                                            override fun onCallBack(data: BeanDemo) {
                                                // Only status 1 counts as success. Any other status
                                                // returned through onCallBack produces no toast and
                                                // no reload.
                                                if (data.status == 1) {
                                                    Toaster.show(getContext().getString(R.string.str_device_delete_config_item3))
                                                    apiList.data.page = 1

                                                    // When the deleted entry was the only one loaded,
                                                    // the popup closes instead of reloading an empty
                                                    // list. Otherwise the list reloads from page 1,
                                                    // which drops any further pages that had been
                                                    // loaded.
                                                    if (listData.size <= 1) {
                                                        // 关闭二级页面
                                                        dismiss()
                                                    } else {
                                                        getConfigList()
                                                    }

                                                    var refresh = BeanDemo()
                                                    refresh.isFresh = 1
                                                    onCallBackOneBean?.onCallBack(1, refresh)
                                                }
                                            }

                                            override fun onNo() {
                                                Toaster.show(getContext().getString(R.string.str_device_delete_config_item4))
                                            }
                                        })
                            }

                            override fun cancel() {

                            }
                        })
                }
            })

        // 注册LiveData观察者, 点赞
        LiveDataUtilsAppConfig.getInstance().getLiveFav().observe(this) { state ->
            if (state != null && state.typeName.equals(LiveDataConstants.fav.value)) {
                for (it in listData) {
                    // Matching compares the result's id as a string with each entry's id. A match
                    // sets is_fav and moves fav_num by one; for example, "12" with fav 1 becomes
                    // "13", and with fav 0 becomes "11". fav_num must parse as an Int, or toInt
                    // throws NumberFormatException.
                    if (((state.peekContent() as RespBody<*>).data as BeanFav).id.toString() == it.id) {
                        it.is_fav =
                            ((state.peekContent() as RespBody<*>).data as BeanFav).fav.toString()
                        if (it.is_fav == "1") {
                            it.fav_num = (it.fav_num.toInt() + 1).toString()
                        } else {
                            it.fav_num = (it.fav_num.toInt() - 1).toString()
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }

        // The filter is built after the listeners are wired but before the first request. Page and
        // keyword are not set here, so they keep the Bean's defaults until refresh, load more or
        // typing sets them.
        var apiFilter = ApiDeviceConfigListFilter()
        apiFilter.data = ApiDeviceConfigListFilter.Bean().apply {
            type = 3
            group_mode = 0
            user_id = id
            game_id = beanAll?.game_id.toString()
        }

        apiList = apiFilter

        refreshLayout?.apply {
            setEnableAutoLoadMore(true)
            // 设置为1，则是滑动到底部时再触发加载更多
            setFooterTriggerRate(1f)
            // Refresh always restarts at page 1. When offline it stops the spinner at once and
            // restores the footer from isShowMoreTip without sending a request.
            setOnRefreshListener { refreshlayout: RefreshLayout ->
                if (NetworkUtils.isConnected()) {
                    apiList.data.page = 1
                    getConfigList()
                } else {
                    UtilsToast.getInstance()!!.showNoNetWork(activity!!)
                    refreshlayout.finishRefresh()
                    refreshLayout?.setNoMoreData(isShowMoreTip)
                }

            }
            setOnLoadMoreListener { refreshlayout ->
                if (NetworkUtils.isConnected()) {
                    // The page is advanced before the request. The page reported in the response
                    // then decides whether the items are appended or replace the list.
                    apiList.data.page++
                    getConfigList()
                } else {
                    activity?.let { UtilsToast.getInstance()!!.showNoNetWork(it) }
                    refreshlayout.finishLoadMore()
                    refreshLayout?.setNoMoreData(isShowMoreTip)
                }
            }

        }

        // These layouts are shown by showEmpty and showError; the callbacks below then fill in
        // their tip text.
        state?.setEmptyLayout(R.layout.layout_state_empty_top)
        state?.setErrorLayout(R.layout.layout_state_error_top)

        // 状态页显示或更新时回调
        state?.onEmpty { info ->
            if (info is SearchInfoCallBack) {
                val tvTip = findViewById<TextView>(R.id.tvTip)
                tvTip.text = context.getString(R.string.str_data_search_empty)
            } else {
                val tvTip = findViewById<TextView>(R.id.tvTip)
                tvTip.text = context.getString(R.string.str_data_empty)
            }
        }?.onError {
            val tvTip = findViewById<TextView>(R.id.tvError)
            tvTip.text = context.getString(R.string.str_data_error)
        }?.onLoading {
        }?.onRefresh {
            // The state page's refresh action reloads from page 1 with the current keyword.
            apiList?.data?.page = 1
            getConfigList()
        }

        getConfigList()
    }

    private fun setEmptyList() {
        if (listData!!.size > 0) {
            state?.showContent()
        } else {
            state?.showEmpty()
        }
    }


    /**
     * The filter is signed again on every call, because page and keyword change between calls and
     * a stale signature would not match the data being sent.
     */
    fun getConfigList() {
        apiList.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(apiList.data),
            apiList.timestamp
        )
        UtilsHttpApi.getInstance()
            .getAllConfigSingleList(
                getContext(),
                apiList,
                object : OnCallBackListener<RespBody<BeanSingleRecommendConfigList>> {
                    override fun onCallBack(data: RespBody<BeanSingleRecommendConfigList>) {
                        // A response page of 0 empties the list before the status is handled.
                        if (data.data.page == 0) {
                            listData.clear()
                        }
                        // Status 0 means no results: the list is cleared and the empty page is
                        // shown, search-specific when the field holds non-blank text. Status 1
                        // replaces the list on page 1 and appends on later pages; for example, 10
                        // items on page 1 and then 10 on page 2 leave 20. Any other status clears
                        // the list and shows the error page.
                        when (data.status) {
                            0 -> {
                                listData.clear()
                                adapter?.notifyDataSetChanged()
                                // 如果搜索的返回 0 则显示缺省页
                                if (edtGameSeach?.text?.toString()!!.isNotBlank()) {
                                    state?.showEmpty(SearchInfoCallBack())
                                } else {
                                    state?.showEmpty()
                                }
                            }

                            1 -> {
                                if (data.data.page == 1) {
                                    listData.clear()
                                    if (data.data.list.isNotEmpty()) {
                                        listData.addAll(data.data.list)
                                    }
                                } else {
                                    // page2,3,4
                                    if (data.data.list.isNotEmpty()) {
                                        listData.addAll(data.data.list)
                                    }
                                }
                                adapter?.notifyDataSetChanged()

                                setEmptyList()

                            }

                            else -> {
                                listData.clear()
                                adapter?.notifyDataSetChanged()
                                state?.showError()
                            }
                        }

                        // Both finish calls run whenever the layout reports an opening state, so
                        // whichever gesture started the load is closed.
                        if (refreshLayout?.state?.isOpening!!) {
                            refreshLayout?.finishRefresh()
                            refreshLayout?.finishLoadMore()
                        }


                        // When the returned page has reached page_count the footer is switched to
                        // no-more-data; isShowMoreTip keeps the same flag so the offline
                        // branches can restore the same footer state without a request.
                        if (data.data.page >= data.data.page_count) {
                            isShowMoreTip = true
                            refreshLayout?.apply {
                                setNoMoreData(true)
                                setEnableFooterFollowWhenNoMoreData(true)
                            }
                        } else {
                            isShowMoreTip = false
                            refreshLayout?.setNoMoreData(false)
                        }
                    }

                    // The error page is shown without clearing listData, and both spinners are
                    // stopped unconditionally.
                    override fun onNo() {
                        state?.showError()
                        refreshLayout?.finishRefresh()
                        refreshLayout?.finishLoadMore()
                    }
                })
    }

}
