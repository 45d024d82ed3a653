/*
 * Shows a bottom popup that lists device configs for one class or one game, loaded page by page
 * from a signed request, with a search box, pull-to-refresh, load-more and a favourite toggle on
 * each row. The secondary constructor stores the type and source bean, and onCreate uses them to
 * bind the view, build the title and the request filter, wire every listener and start the first
 * fetch. getConfigList signs the current api.data and posts it, and its callback merges each page
 * into listData. listData is the same list the adapter shows, so every change is followed by a
 * notify. Favourite toggles go out as a separate request, and their results come back through a
 * shared LiveData that updates the matching rows.
 */
package com.fenrotia.mobapad.newPro.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BottomPopupView
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.ItemPopConfigSecondListBinding
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.adapter.AdapterConfigSecondPopList
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.bean.BeanFav
import com.fenrotia.mobapad.newPro.bean.BeanSingleRecommendConfigList
import com.fenrotia.mobapad.newPro.bean.SearchInfoCallBack
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter
import com.fenrotia.mobapad.newPro.filter.ApiFav
import com.fenrotia.mobapad.newPro.inputFilter.EmojiFilter
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsToast

@SuppressLint("ViewConstructor", "NotifyDataSetChanged")
class CustomConfigListAttachPopup : BottomPopupView {

    /**
     * Backing list handed to the adapter by reference in onCreate, so it is cleared and refilled
     * in place rather than replaced.
     */
    var listData: MutableList<DevConfigInfo> = ArrayList()
    var adapter: AdapterConfigSecondPopList? = null
    /**
     * Remembers whether the last response reached its final page, so the offline refresh and
     * load-more paths can restore the footer's no-more-data state.
     */
    var isShowMoreTip = false
    /**
     * 1 selects class mode (title and filter from the class name or game id) and 0 selects game
     * mode (title from the game name); other values leave the title empty.
     */
    var mType = 1
    var mGameId = ""
    var strTitle = ""
    /**
     * Request filter whose data carries page, keyword and mode; onCreate replaces it before the
     * first fetch, and the listeners read this field when they fire, so they use the replacement.
     */
    var api = ApiDeviceConfigListFilter()
    private var onCallBackOneBean: OnCallBackIntBean<DevConfigInfo>? = null

    constructor(context: Context) : super(context)
    var binding: ItemPopConfigSecondListBinding? = null

    var beanAll: BeanConfigGameWithClassName? = null
    constructor(context:Context,mType: Int
                 ,bean: BeanConfigGameWithClassName
                , onCallBackOneBean: OnCallBackIntBean<DevConfigInfo>?) : this(context) {
        this.onCallBackOneBean = onCallBackOneBean
        this.beanAll=bean
        this.mType=mType
        this.mGameId=mGameId
    }

    /**
     * Replaces the whole list with newData and then switches the state view between empty and
     * content.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<DevConfigInfo>) {
        listData.clear()
        listData.addAll(newData)
        adapter?.notifyDataSetChanged()
        setEmptyList()

    }

    /**
     * Shows the empty state for a list of zero items; otherwise it shows the content.
     */
    private fun setEmptyList() {
        if (listData.size <= 0) {
            binding?.state?.showEmpty()
        } else {
            binding?.state?.showContent()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.item_pop_config_second_list
    }

    override fun getPopupHeight(): Int {
        return super.getPopupHeight()
    }

    /**
     * 设置标题和搜索的显示与否
     */
    fun setTitleSearchVisibility(isShow: Boolean) {
        if (isShow) {
            binding?.llTitle?.visibility = VISIBLE
            binding?.llSearch?.visibility = GONE
        } else {
            binding?.llTitle?.visibility = GONE
            binding?.llSearch?.visibility = VISIBLE
        }
    }

    override fun onCreate() {
        super.onCreate()

        ImmersionBar.with(activity)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.white)
            .fullScreen(false)
            .init()
        binding = ItemPopConfigSecondListBinding.bind(getPopupImplView())
        // Picks the Chinese or English name depending on the app language; a null bean gives the
        // text "null" through toString.
        if (mType==1){
            strTitle = if (UtilsLanguages.instance.isZh()){
                beanAll?.classname.toString()
            }else{
                beanAll?.classname_en.toString()
            }
        }else if (mType==0){
            strTitle = if (UtilsLanguages.instance.isZh()){
                beanAll?.game_name.toString()
            }else{
                beanAll?.game_name_en.toString()
            }
        }

       
        binding?.tvTitle?.text = strTitle
        binding?.edtGameSeach?.filters = arrayOf<InputFilter>(EmojiFilter(context))

        binding?.edtGameSeach?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // Only the keyboard's search action starts a fetch; typing alone does not.
        binding?.edtGameSeach?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getConfigList()
                true
            } else false
        }
        binding?.edtGameSeach?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit shows the clear button only when the text is non-empty, and stages the
            // keyword with page reset to 1 for the next fetch, so a new search starts from the
            // first page.
            override fun afterTextChanged(it: Editable?) {
                it?.let {
                    binding?.rlClean?.visibility = if (it.isNotEmpty()) VISIBLE else GONE
                    api.data.page = 1

                    api.data.keyword = it.toString()
                }
            }

        })

        binding?.rlSearch?.setOnClickListener {
            setTitleSearchVisibility(false)
        }
        // Clearing the text through the watcher also resets the staged keyword to empty.
        binding?.tvCancel?.setOnClickListener {
            binding?.edtGameSeach?.setText("")
            setTitleSearchVisibility(true)
        }
        binding?.rlClose?.setOnClickListener { dismiss() }
        binding?.rlClean?.setOnClickListener { binding?.edtGameSeach?.setText("") }

        adapter = AdapterConfigSecondPopList(context, mType,listData)
        val manager = LinearLayoutManager(context)
        binding?.recyclerView?.layoutManager = manager
        binding?.recyclerView?.isNestedScrollingEnabled = false
        binding?.recyclerView?.adapter = adapter
        adapter?.setLienter(object : OnCallBackIntBean<DevConfigInfo> {
            override fun onCallBack(position: Int, data: DevConfigInfo) {
                // Row clicks are passed through unchanged to the caller's callback.
                onCallBackOneBean?.onCallBack(position, data)
            }

        }, object : OnCallBackListener<DevConfigInfo> {
            override fun onCallBack(data: DevConfigInfo) {
                    // Toggles the favourite: a row with is_fav "0" requests 1, any other value
                    // requests 0. The row is not changed here; it changes when the result arrives
                    // through liveFav.
                    val newStatus = if (data.is_fav.equals("0")) 1 else 0
                    val fav = ApiFav()
                    val bean = ApiFav.Bean()
                    bean.id = data.id
                    bean.fav = newStatus.toString()
                    fav.data = bean
                    // The signature is computed over the request's field map and its timestamp,
                    // the same way as for the list request.
                    val sign = UtilsApiSignOld.generateSign(
                        UtilsApiSignOld.toFieldMap(fav.data),
                        fav.timestamp
                    )
                    fav.sign = sign
                    UtilsHttpApi.getInstance().postFav(
                        context,
                        LiveDataConstants.fav.value,
                        fav
                    )
            }

            override fun onNo() {

            }

        })
        // Receives favourite results posted under the fav type name; events with another type name
        // are ignored.
        LiveDataUtilsAppConfig.instance.liveFav.observe(this) {
            if (it != null && it.typeName.equals(LiveDataConstants.fav.value)) {
                for (i in listData) {
                    // Matches rows by id. For example, a result with fav 1 for a row showing
                    // fav_num "5" sets is_fav to "1" and fav_num to "6"; a result with fav 0 sets
                    // it to "4".
                    if (((it.peekContent() as RespBody<*>).data as BeanFav).id.toString() == i.id) {
                        i.is_fav = ((it.peekContent() as RespBody<*>).data as BeanFav).fav.toString()
                        if (i.is_fav == "1") {
                            i.fav_num = (i.fav_num.toInt() + 1).toString()
                        } else {
                            i.fav_num = (i.fav_num.toInt() - 1).toString()
                        }
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        api = ApiDeviceConfigListFilter()
        val bean = ApiDeviceConfigListFilter.Bean()
        // group_mode is always sent as 0.
        bean.type=mType
        bean.group_mode=0
        // In class mode a positive game_id takes priority and the class name is cleared; otherwise
        // the filter uses the displayed class name, which is strTitle. In game mode only game_id
        // is set.
        if (mType==1){
            if (beanAll!=null){
                if (beanAll?.game_id!!>0){
                    bean.classname=""
                    bean.game_id=beanAll?.game_id.toString()
                }else{
                    bean.classname=strTitle
                }
            }else{
                bean.classname=strTitle
            }
        }else{
            bean.game_id=beanAll?.game_id.toString()
        }
        api.data = bean
        binding?.refreshLayout?.setEnableNestedScroll(true)
        // 设置自动加载
        binding?.refreshLayout?.setEnableAutoLoadMore(true)
        // A trigger rate of 1 fires load-more once the footer is fully pulled into view.
        binding?.refreshLayout?.setFooterTriggerRate(1f)
        binding?.refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh reloads from page 1. When offline it only ends the refresh animation
            // and restores the last no-more-data flag.
            if (NetworkUtils.isConnected()) {
                api.data.page = 1
                getConfigList()

            } else {
                UtilsToast.getInstance().showNoNetWork(activity!!)
                it.finishRefresh()
                binding?.refreshLayout?.setNoMoreData(isShowMoreTip)
            }
        }

        binding?.refreshLayout?.setOnLoadMoreListener {
            if (NetworkUtils.isConnected()) {
                // Load-more requests the next page; the response callback appends it instead of
                // replacing the list.
                api.data.page += 1
                getConfigList()
            } else {
                activity?.let { hostActivity -> UtilsToast.getInstance().showNoNetWork(hostActivity) }
                it.finishLoadMore()
                binding?.refreshLayout?.setNoMoreData(isShowMoreTip)
            }
        }
        //设置状态页参数
        binding?.state?.run {
            emptyLayout = R.layout.layout_state_empty_top
            errorLayout = R.layout.layout_state_error_top
            // An extra of SearchInfoCallBack, passed when a search finds nothing, shows the
            // search-specific empty text instead of the general one.
            onEmpty { extra ->
                if (extra is SearchInfoCallBack) {
                    findViewById<TextView>(R.id.tvTip).text =
                        context.getString(R.string.str_data_search_empty)
                } else {
                    findViewById<TextView>(R.id.tvTip).text =
                        context.getString(R.string.str_data_empty)
                }
            }?.onError {
                findViewById<TextView>(R.id.tvError).text =
                    context.getString(R.string.str_data_error)
            }?.onLoading {
                // 如果需要在加载中动态修改提示没有, 可以使用!
            }?.onRefresh {
                // Retrying from the state view restarts at page 1.
                api?.data?.page = 1
                getConfigList()
            }

        }
        getConfigList()
    }

    private fun getConfigList() {

        // The signature is regenerated on every call because the page and keyword in api.data
        // change between requests.
        api.sign = UtilsApiSignOld.generateSign(
            UtilsApiSignOld.toFieldMap(api.data),
            api.timestamp
        )
        UtilsHttpApi.getInstance().getAllConfigSingleList(
            context,
            api,
            object : OnCallBackListener<RespBody<BeanSingleRecommendConfigList>> {
                override fun onCallBack(data: RespBody<BeanSingleRecommendConfigList>) {
                        when (data.status) {
                            1 -> {
                                // The page number in the response decides the merge: page 1
                                // replaces the list, later pages are appended, so for example the
                                // page 2 rows follow the page 1 rows.
                                if (data.data.page == 1) {
                                    listData.clear()
                                    if ((data.data.list).isNotEmpty()) {
                                        listData.addAll(data.data.list)
                                    }
                                } else {
                                    if (data.data.list.isNotEmpty()) {
                                        listData.addAll(data.data.list)
                                    }
                                }
                                adapter?.notifyDataSetChanged()
                                setEmptyList()

                            }

                            // Status 0 clears the list and shows the search-empty text only when
                            // the search box holds non-blank text.
                            0 -> {
                                listData.clear()
                                adapter?.notifyDataSetChanged()
                                if (binding?.edtGameSeach?.text?.toString()!!.isNotBlank()) {
                                    binding?.state?.showEmpty(SearchInfoCallBack())

                                } else {
                                    binding?.state?.showEmpty()
                                }
                            }

                            else -> {
                                listData.clear()
                                adapter?.notifyDataSetChanged()
                                binding?.state?.showError()
                            }
                        }
                        // The refresh and load-more animations are ended only while the refresh
                        // layout is in an opening state.
                        if (binding?.refreshLayout?.state?.isOpening!!) {
                            binding?.refreshLayout?.finishRefresh()
                            binding?.refreshLayout?.finishLoadMore()
                        }
                        // Reaching the last page marks the list as complete; for example page 3
                        // with page_count 3 disables further load-more, while page 2 of 3 keeps it
                        // enabled.
                        if (data.data.page >= data.data.page_count) {
                            isShowMoreTip = true
                            binding?.refreshLayout?.setNoMoreData(true)
                            binding?.refreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
                        } else {
                            isShowMoreTip = false
                            binding?.refreshLayout?.setNoMoreData(false)
                        }

                }

                // A failed request shows the error state and ends both refresh and load-more
                // animations, but leaves listData unchanged.
                override fun onNo() {
                    binding?.state?.showError()
                    binding?.refreshLayout?.finishRefresh()
                    binding?.refreshLayout?.finishLoadMore()
                }

            })


    }


}
