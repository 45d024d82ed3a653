/*
 * Shows the signed-in user's shared configuration groups as a paged, pull-to-refresh list, and
 * opens an attached popup for a tapped group. One request object, ApiDeviceConfigListFilter, holds
 * a filter bean (page, size, type, group_mode, user_id) plus a sign that is computed from the
 * bean's fields and the request timestamp. Every page change goes through applyPage, which
 * re-signs, before getAllConfigList runs. Each response either replaces the list (page 1) or
 * appends to it, and relabels every group from its first entry. It then switches the state layout
 * between content, empty and error, and marks the footer as having no more data once the last page
 * is reached.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.drake.statelayout.StateLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyDeviceConfigMineShareListMainBinding
import com.fenrotia.mobapad.http.entity.RecommendedConfig
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.http.entity.ShareConfigGroup
import com.fenrotia.mobapad.newPro.adapter.AdapterMineConfigShare
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVertical
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShare
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsToast
import com.fenrotia.mobapad.newPro.view.CustomMineShareListConfigListAttachPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AtyDeviceConfigShareList :
    CommonActivity<AtyDeviceConfigMineShareListMainBinding, VmDeviceConfigShare>() {

    companion object {
        private val TAG = this::class.java.simpleName + ""
        private const val EXTRA_PARAM1 = "param1"
        /**
         * Launches this screen with param1 stored as a string extra under the "param1" key.
         */
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyDeviceConfigShareList::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }


    var adapter: AdapterMineConfigShare? = null
    var api: ApiDeviceConfigListFilter? = null
    /**
     * Remembers the no-more-data flag from the last response, so an offline refresh or load-more
     * can restore the footer to that same state.
     */
    var isShowMoreTip: Boolean = false
    /**
     * Popup height; it stays 0 if the layout was not measured yet, and showListPop then picks a
     * fallback.
     */
    var mainHeight = 0
    var param1 = ""
    var listData = mutableListOf<ShareConfigGroup>()
    /**
     * Current page of the filter; it is reset to 1 on refresh, retry and popup reload, and
     * increased by one on load-more.
     */
    var page = 1
    var size = 20
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_device_config_mine_share_list_main
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        val userInfo = DataStoreUserInfoHolder.userInfo
        // If no user info is stored, the safe call gives null and toString turns it into the text
        // "null", which is then sent as user_id.
        val userId = userInfo?.user_id.toString()
        ImmersionBar.with(this)
            .statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .init()
        param1 = intent.getStringExtra(AtyDemo.EXTRA_PARAM1) ?: ""
        binding.includeNewTitleBar.tvTitle.setText(getString(R.string.str_mine_share_config_list))
        api = ApiDeviceConfigListFilter()
        val bean = ApiDeviceConfigListFilter.Bean()
        bean.page = 1
        bean.size = 20
        bean.type = 3
        bean.group_mode = 2
        bean.user_id = userId
        //设置数据
        api?.data = bean
        // The sign covers the bean's field map and the request timestamp, so any later edit to the
        // bean needs a new sign, as applyPage does; the !! throws if no timestamp is set.
        api?.let {
            val beanToMap = UtilsApiSignOld.toFieldMap(it.data as ApiDeviceConfigListFilter.Bean)
            //生成sign
            api!!.sign =
                UtilsApiSignOld.generateSign(beanToMap, api?.timestamp!!)
        }

        //初始化适配器
        initAdapter()
        // Runs after initAdapter, so the callback's notifyDataSetChanged reaches an adapter that
        // is already attached to listData.
        getAllConfigList()
        //获取布局初始高度
        mainHeight = binding.llMain?.measuredHeight ?: 0
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Load-more fires by itself when the list bottom is reached, and the footer triggers only
        // once it has been pulled to its full height (rate 1).
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setFooterTriggerRate(1f)
        // When online, refresh goes back to page 1 and re-signs before fetching. When offline, it
        // shows the error state and ends the refresh animation.
        binding.refreshLayout
            .setOnRefreshListener { refreshlayout: RefreshLayout ->
                if (NetworkUtils.isConnected()) {
                    //刷新回来
                    page = 1
                    applyPage(page)
                    size = 20
                    getAllConfigList()
                } else {
                    binding.state.showError()
                    UtilsToast.getInstance().showNoNetWork(this)
                    refreshlayout.finishRefresh()
                    binding.refreshLayout.setNoMoreData(isShowMoreTip)
                }
            }
        binding.refreshLayout.setOnLoadMoreListener { refreshlayout: RefreshLayout ->
            if (NetworkUtils.isConnected()) {
                // Load-more waits one second; page is only increased when the delayed block runs,
                // then the bean is re-signed and the next page is fetched.
                Handler(Looper.getMainLooper()).postDelayed({
                    page++
                    applyPage(page)
                    size = 20
                    getAllConfigList()
                }, 1000)
            } else {
                UtilsToast.getInstance().showNoNetWork(this)
                refreshlayout.finishLoadMore()
                binding.refreshLayout.setNoMoreData(isShowMoreTip)
            }
        }

        //状态切换
        binding.state.setEmptyLayout(R.layout.layout_state_empty)
        binding.state.setErrorLayout(R.layout.layout_state_error)
        // The empty and error layouts get their texts here. onRefresh is the retry from those
        // views, and it reloads from page 1.
        binding.state.onEmpty { v: View, bean: Any? ->
            (v.findViewById<View>(R.id.tvTip) as TextView)
                .setText(getString(R.string.str_data_empty_share))
        }.onError { v: View, bean: Any? ->
            (v.findViewById<View>(R.id.tvError) as TextView)
                .setText(getString(R.string.str_data_error))
        }.onLoading { v: View, bean: Any? -> }.onRefresh { v: StateLayout, bean: Any? ->
            page = 1
            applyPage(page)
            getAllConfigList()
        }
    }

    private fun initAdapter() {
        // The adapter holds the same listData instance, so the callback changes the list in place
        // and then only has to notify.
        adapter = AdapterMineConfigShare(2, listData)
        val manager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(ItemDecorationVertical(20))
        binding.recyclerView?.layoutManager = manager
        binding.recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<ShareConfigGroup> {
            override fun onClick(adapter: BaseQuickAdapter<ShareConfigGroup, *>, view: View, position: Int) {
                // Builds the popup argument from the tapped group's name and game_id, which the
                // response callback copied from the group's first entry.
                val bean = BeanConfigGameWithClassName();
                bean.game_name = listData[position].name
                bean.game_id = listData[position].game_id.toInt()

                showListPop(bean)
            }

        })
    }

    /**
     * Changes the page on the shared bean in place and signs again with the timestamp that already
     * exists; the timestamp itself is not renewed here.
     */
    private fun applyPage(p: Int) {
        api?.let {
            val bean = it.data as ApiDeviceConfigListFilter.Bean
            bean.page = p
            it.sign = UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(bean), it.timestamp!!)
        }
    }

    private fun getAllConfigList() {
        api?.let {
            UtilsHttpApi.getInstance()
                .getAllConfigList(this, it, object : OnCallBackListener<RespBody<*>> {
                    override fun onCallBack(respBody: RespBody<*>) {
                        if (respBody.status == 1) {
                            // Page 1 replaces the whole list; any other page appends. Example: 20
                            // groups are shown and page 2 brings 20 more, so the list holds 40 and
                            // the loop below relabels all 40.
                            if ((respBody.data as RecommendedConfig).page == 1) {
                                listData.clear()
                                //更新集合
                                listData.addAll((respBody.data as RecommendedConfig).groups)

                                var isZh = UtilsLanguages.getInstance().isZh();
                                for (i in 0 until listData.size) {
                                    // Uses the Chinese or English game name of the group's first
                                    // entry, so each group must have at least one entry or
                                    // indexing list[0] throws.
                                    listData[i].name = if (isZh) listData[i].list[0].game_name else listData[i].list[0].game_name_en
                                    listData[i].game_id = listData[i].list[0].game_id

                                }
                                adapter?.notifyDataSetChanged()
                            } else {
                                listData.addAll((respBody.data as RecommendedConfig).groups)

                                var isZh = UtilsLanguages.getInstance().isZh();
                                for (i in 0 until listData.size) {
                                    listData[i].name = if (isZh) listData[i].list[0].game_name else listData[i].list[0].game_name_en
                                    listData[i].game_id = listData[i].list[0].game_id

                                }
                                //更新集合
                                adapter?.notifyDataSetChanged()
                            }
                            if (listData.size > 0) {
                                binding.state.showContent()
                            } else {
                                binding.state.showEmpty()
                            }
                        } else if (respBody.status == -4) {
                            listData.clear()
                            adapter?.notifyDataSetChanged()
                            binding.state.showError()
                        } else {
                            listData.clear()
                            adapter?.notifyDataSetChanged()
                            if (listData.size > 0) {
                                binding.state.showContent()
                            } else {
                                binding.state.showEmpty()
                            }
                        }
                        // Ends both the refresh and the load-more animation, because the same
                        // callback serves both gestures.
                        if (binding
                                .refreshLayout.state.isOpening) {
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                        }
                        // Reads the page fields for every status, not just success. Example: page
                        // 3 with page_count 3 turns on no-more-data and keeps the footer visible;
                        // page 2 of 3 turns it off.
                        if ((respBody.data as RecommendedConfig).page >= (respBody.data as RecommendedConfig).page_count) {
                            isShowMoreTip = true
                            binding.refreshLayout.setNoMoreData(true)
                            binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(true)
                        } else {
                            isShowMoreTip = false
                            binding.refreshLayout.setNoMoreData(false)
                        }
                    }

                    // On request failure, the list is kept as it is; only the error view is shown
                    // and both animations are stopped.
                    override fun onNo() {
                        binding.state.showError()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                    }
                })
        }
    }


    private fun showListPop(name: BeanConfigGameWithClassName) {

        // The fallback is 80% of the screen height, for example a 2400 px screen gives 1920.
        if (mainHeight == 0) {
            mainHeight = (ScreenUtils.getScreenHeight() * 0.8).toInt()
            KLog2.i("直接设置的高度$mainHeight")
        }
        // The popup is anchored below viewTop with a 10 px offset, and it is destroyed on dismiss,
        // so every tap builds a new one.
        val popup: BasePopupView =
            XPopup.Builder(this).isViewMode(true)
                .atView(binding.viewTop)
                .hasNavigationBar(true)
                .offsetY(10)
                .navigationBarColor(R.color.transparent)
                .popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true)
                .popupHeight(mainHeight)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isRequestFocus(false)
                .asCustom(
                    CustomMineShareListConfigListAttachPopup(
                        this, 0, name
                    ) { position, bean ->
                        if (bean.isFresh == 1) {
                            // When the popup reports isFresh == 1, the list is reloaded from page
                            // 1 with a fresh sign.
                            page = 1
                            applyPage(page)
                            getAllConfigList()
                        }

                    })
        if (listData != null) {
            // Only shows the popup when it is not already showing.
            if (popup.isDismiss) {
                popup.show()
            }
        }

    }
}
