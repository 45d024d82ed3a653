/*
 * Shows a searchable list of recommended or shared controller configs for the current device, and
 * applies a chosen one to the connected controller. getDataApi sends a signed request through the
 * view model. The result arrives in the liveDataConfigList observer, which fills dataList for the
 * adapter and keeps a field copy in listFilterBackUp as the source for every search. Typing in the
 * search box rebuilds dataList from that copy and narrows it in filterList. Tapping a row opens a
 * popup of configs; a picked config is fetched by share code, confirmed in a dialog, then written
 * by a branch chosen by device type mode or imported into a simulation session.
 */
package com.fenrotia.mobapad.ui.config

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.FragmentRecommendedConfigBinding
import com.fenrotia.mobapad.http.entity.DevConfigInfo
import com.fenrotia.mobapad.newPro.adapter.AdapterDeviceConfigShare
import com.fenrotia.mobapad.newPro.bean.BeanConfigGameWithClassName
import com.fenrotia.mobapad.newPro.bean.BeanDemo
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.bean.SearchInfoCallBack
import com.fenrotia.mobapad.newPro.filter.ApiRecommendConfigList
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntBean
import com.fenrotia.mobapad.newPro.inter.OnCallBackIntData
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.recyclerview.ItemDecorationVertical
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.test.ScreenshotAutomationController
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsDeviceConfigWriteML35
import com.fenrotia.mobapad.newPro.utils.UtilsEdittext
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.fenrotia.mobapad.newPro.utils.UtilsToast
import com.fenrotia.mobapad.newPro.view.CustomConfigListAttachPopup
import com.fenrotia.mobapad.newPro.view.popwindow.KeyboardHeightProvider
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfig
import com.fenrotia.mobapad.ui.dialog.DialogTipsConfigUse
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList

import me.goldze.mvvmhabit.base.BaseFragment
import me.goldze.mvvmhabit.widget.UtilsLoading

class RecommendedConfigFragment :
    BaseFragment<FragmentRecommendedConfigBinding?, RecommendedConfigViewModel?>() {
   /**
    * List kind read from the "type" argument, default 1. With 1 the list holds classname and game
    * entries and search matches class names; with 0 search matches game names; with any other
    * value filterList finds no matches.
    */
   private var mType: Int = 1
    private var mAdapter: AdapterDeviceConfigShare? = null
    /**
     * Scratch list that filterList fills with the matching rows before they are copied into
     * dataList.
     */
    var listFilter: MutableList<BeanConfigGameWithClassName> = ArrayList()
    /**
     * Unfiltered copy of the last successful server list; every search restarts from it, so
     * dataList can shrink and grow again without a new request.
     */
    var listFilterBackUp: MutableList<BeanConfigGameWithClassName> = ArrayList()
    var page: Int = 1

    var size: Int = 20
    var isShowMoreTip: Boolean = false
    /**
     * Rows currently shown. It is cleared and refilled in place, each change is followed by
     * notifyDataSetChanged, and the row click handler indexes it by position.
     */
    var dataList: MutableList<BeanConfigGameWithClassName> = ArrayList()
    /**
     * Pixel height from the top of viewTop to the bottom of the screen, used as the popup height;
     * it stays 0 until the first layout pass has measured it.
     */
    var maxCanUseHeight: Int = 0
    private var screenshotAutomationStarted = false

    override fun initParam() {
        super.initParam()
        // Fragments built through newInstance always carry the argument; otherwise mType keeps 1.
        if (arguments != null) {
            mType = requireArguments().getInt("type", 1)
        }
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_recommended_config
    }

    override fun onResume() {
        super.onResume()
        startScreenshotAutomationIfRequested()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }



    /**
     * 计算控件下面的可用空间大小
     *
     * @param view 参照控件
     * @return 可用空间大小，单位为 px
     */
    private fun calculateAvailableSpaceBelowEditText(view: View): Int {
        // 屏幕高度减去控件在屏幕上的顶部位置等于控件下面的可用空间大小

        val location = IntArray(2)
        // location gets [x, y] in screen coordinates; for a 2400 px screen and a view top at y =
        // 600 this returns 1800.
        view.getLocationOnScreen(location)
        val y = location[1]
        val height = ScreenUtils.getScreenHeight() - y

        return height
    }


    override fun initData() {
        super.initData()
        // The listener removes itself on its first call, so the measurement runs once, after
        // viewTop has a real on-screen position.
        binding?.viewTop?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding?.viewTop?.viewTreeObserver?.removeOnGlobalLayoutListener(this)


                // 在这里计算viewTop下面的可用空间大小
                maxCanUseHeight = calculateAvailableSpaceBelowEditText(binding?.viewTop!!)
            }
        })
        binding?.edtGameSeach?.clearFocus()
        // Clearing the text goes through textWatcher, which restores the full list.
        binding?.rlClean?.setOnClickListener {

            binding?.edtGameSeach?.setText("")
        }
        binding?.tvCancel?.visibility = View.GONE
        // The cancel button is visible only while the search box has focus.
        binding?.edtGameSeach?.setOnFocusChangeListener { view, b ->


            if (b) {
                binding?.tvCancel?.visibility = View.VISIBLE
            } else {

                binding?.tvCancel?.visibility = View.GONE

            }
        }
        // Cancel empties the text, which restores the full list through textWatcher, then drops
        // focus and hides the keyboard.
        binding?.tvCancel?.setOnClickListener {

            binding?.edtGameSeach?.setText("")
            binding?.edtGameSeach?.clearFocus()
            activity?.let { UtilsEdittext.getInstance().hideKeyBoard(it, binding?.tvCancel!!) };

        }





        binding?.edtGameSeach?.addTextChangedListener(textWatcher)

        activity?.let {
            // A reported keyboard height of 200 px or less is treated as closed. Closing the
            // keyboard by other means also takes focus from the search box, and the focus listener
            // then hides the cancel button.
            KeyboardHeightProvider(it) { height ->

                KLog2.i("键盘高度：" + height)
                /// 判断是否隐藏键盘
                if (height <= 200 && binding?.edtGameSeach?.isFocusable!!) {
                    binding?.edtGameSeach?.clearFocus()
                }


            }
        }

        // The adapter is created before the first request, because the result observer calls
        // mAdapter!!.
        initAdapter()
        getDataApi()
        // The empty text depends on the tag given to showEmpty. filterList passes a
        // SearchInfoCallBack for "no search result"; the list observer passes none, so then the
        // text depends on mType.
        binding?.state?.onEmpty { tag ->
            val tvTip =
                findViewById<TextView>(R.id.tvTip)

            if (tag is SearchInfoCallBack) {
                tvTip.text = getString(R.string.str_recommended_config_search_empty)
            } else if (mType == 1) {
                tvTip.text = getString(R.string.str_data_empty)
            } else {
                tvTip.text = getString(R.string.str_data_empty_share)
            }
        }
            ?.onError {
                val tvTip = findViewById<TextView>(R.id.tvError)

                tvTip.text = getString(R.string.str_configuration_list_loading_failed)
            }?.onLoading {

            }?.onRefresh {

                // Retry from the state view starts the pull-refresh animation and requests again;
                // the result observer closes the animation.
                binding?.refreshLayout?.autoRefresh()

                getDataApi()
            }
    }


    /**
     * Rebuilds the visible list after every edit. A non-empty query first refills dataList with
     * fresh copies from listFilterBackUp and only then narrows it. Each keystroke therefore
     * filters the full list, not the previous result; deleting from "pub" to "pu" can bring rows
     * back. An empty query restores all copies and shows the empty view if there are none.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                if (s.length > 0) {
                    binding?.rlClean?.visibility = View.VISIBLE
                } else {
                    binding?.rlClean?.visibility = View.GONE
                }

                if (s.toString().length > 0) {
                    // 根据搜索关键字过滤列表
                    dataList.clear()
                    for (beanRecommend in listFilterBackUp) {
                        // The copy carries only classname, classname_en, game_id, game_name and
                        // game_name_en.
                        val beanRecommend2 = BeanConfigGameWithClassName()
                        beanRecommend2.classname = beanRecommend.classname
                        beanRecommend2.classname_en = beanRecommend.classname_en
                        beanRecommend2.game_id = beanRecommend.game_id
                        beanRecommend2.game_name = beanRecommend.game_name
                        beanRecommend2.game_name_en = beanRecommend.game_name_en


                        dataList.add(beanRecommend2)
                    }


                    KLog2.d("Search:" + s + ".toString()")

                    filterList(s.toString())
                } else {
                    // 如果搜索关键字为空，则显示所有数据
                    dataList.clear()
                    for (beanRecommend in listFilterBackUp) {
                        val beanRecommend2 = BeanConfigGameWithClassName()
                        beanRecommend2.classname = beanRecommend.classname
                        beanRecommend2.classname_en = beanRecommend.classname_en
                        beanRecommend2.game_id = beanRecommend.game_id
                        beanRecommend2.game_name = beanRecommend.game_name
                        beanRecommend2.game_name_en = beanRecommend.game_name_en


                        dataList.add(beanRecommend2)
                    }
                    // This branch bypasses filterList, so it updates the adapter and state view
                    // itself.
                    mAdapter?.notifyDataSetChanged()

                    if (dataList.size > 0) {
                        binding?.state?.showContent()
                    } else {
                        binding?.state?.showEmpty()
                    }
                }
            }
        }
    }


    /**
     * Picks the Chinese or English field by UI language, and the class or game field by mType. It
     * then tries, in order, a case-insensitive substring match, a single-character substring
     * match, and for 2 to 5 characters an in-order match. Example with "PUBG Mobile": "mob"
     * matches as a substring. "pgm" fails, because the in-order check is case-sensitive and
     * lowercase p is absent. "PGM" matches. Queries of 6 or more characters match only as
     * substrings.
     */
    private fun filterList(query: String) {
        listFilter.clear()

        for (beanRecommend in dataList) {
            // 根据需要的字段进行过滤
            val lowercaseQuery = query.lowercase()


            var szNeedFilter = ""
            if (mType == 1) {
                if (UtilsLanguages.getInstance().isZh()) {
                    szNeedFilter = beanRecommend.classname.toString()
                } else {
                    szNeedFilter = beanRecommend.classname_en.toString()
                }
            } else if (mType == 0) {
                if (UtilsLanguages.getInstance().isZh()) {
                    szNeedFilter = beanRecommend.game_name.toString()
                } else {
                    szNeedFilter = beanRecommend.game_name_en.toString()
                }
            }



            // 根据关键字长度和位置匹配
            if (szNeedFilter.contains(lowercaseQuery, ignoreCase = true)) {
                listFilter.add(beanRecommend)
            } else if (query.length == 1 && szNeedFilter.contains(query)) {

                // 对于单个字符，直接按包含关系匹配
                listFilter.add(beanRecommend)
                KLog2.i("匹配到单个字符词语: $szNeedFilter")
            } else if (query.length in 2..5 && isSubsequence(query, szNeedFilter)) {

                // 对于2-5个字符的关键字——采用按序匹配策略

                // 如果关键字按顺序出现在词语中，算作匹配
                listFilter.add(beanRecommend)
                KLog2.i("匹配到按序字符的词语: $szNeedFilter")
            }
        }
        // Matches are written back into dataList, so the adapter and the click handler both see
        // only the filtered rows.
        dataList.clear()

        dataList.addAll(listFilter)
        mAdapter?.notifyDataSetChanged()

        if (dataList.size > 0) {
            binding?.state?.showContent()
        } else {
            // The SearchInfoCallBack tag makes the empty view show the search-specific message.
            binding?.state?.showEmpty(SearchInfoCallBack())
        }
    }


    /**
     * Walks text once and advances through subsequence on each equal character. It returns true as
     * soon as every character has been met in order. The comparison is case-sensitive. Example:
     * "pg" in "pubg": p moves index to 1, u and b are skipped, g moves it to 2 and returns true;
     * "gp" returns false. Empty text always returns false.
     */
    private fun isSubsequence(subsequence: String, text: String): Boolean {
        var index = 0
        for (char in text) {
            if (index < subsequence.length && subsequence[index] == char) {
                index++
            }
            if (index == subsequence.length) {
                return true
            }
        }
        return false
    }


    /**
     * type is sent as a string and device as the current device name. The sign covers the field
     * map of data plus the request timestamp, so data must be complete before signing. Nothing is
     * returned; the response reaches liveDataConfigList.
     */
    fun getDataApi() {
        val bena = ApiRecommendConfigList()
        val aaa = ApiRecommendConfigList.Bean()
        aaa.type = "" + mType;

        aaa.device = DeviceManagement.getCurDeviceName()


        bena.data = aaa
        val data = UtilsApiSignOld.toFieldMap(bena.data)
        bena.sign = UtilsApiSignOld.generateSign(data, bena.timestamp)
        viewModel?.getRecommendConfigList(bena)

    }


    private fun initAdapter() {
        mAdapter = AdapterDeviceConfigShare(mType, dataList)

        val layoutManager =
            LinearLayoutManager(activity)

        binding?.recyclerView?.addItemDecoration(ItemDecorationVertical(20))
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = mAdapter
        binding?.recyclerView?.isNestedScrollingEnabled = true
        // The position indexes dataList, which holds the filtered rows, so it picks the row on
        // screen.
        mAdapter!!.setOnItemClickListener { baseQuickAdapter, view, i ->

            showListPop(dataList[i])

        }
    }


    /**
     * The popup is anchored 10 px below viewTop with height maxCanUseHeight, is destroyed on
     * dismiss and does not shift for the keyboard.
     */
    private fun showListPop(beanConfigGameWithClassName: BeanConfigGameWithClassName) {
        activity?.let {
            // 在顶部视图下方显示配置列表弹窗
            val popup = XPopup.Builder(it).isViewMode(true)
                // 设置导航栏颜色为透明色
                .atView(binding?.viewTop).offsetY(10).navigationBarColor(R.color.transparent)
                .popupPosition(PopupPosition.Bottom).popupHeight(maxCanUseHeight)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .isRequestFocus(false)
                .asCustom(
                    CustomConfigListAttachPopup(
                        it,
                        mType,
                        beanConfigGameWithClassName,
                        object : OnCallBackIntBean<DevConfigInfo> {
                            override fun onCallBack(code: Int, bean: DevConfigInfo) {


                                val beanApi = bean
                                // An empty share code only shows a toast. While a device is
                                // connecting, the activity gets the type and code and this
                                // callback stops. Otherwise the full config is requested; it comes
                                // back through mShareConfig, which opens the apply dialog.
                                if (beanApi.share_code.length > 0) {
                                    if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
                                        (activity as? ConfigActivity)?.requestRecommendedConfigReconnect(mType, beanApi.share_code)
                                        return
                                    }
                                    beanApi.share_code?.let { viewModel?.getShareConfig(it) }

                                } else {
                                    Toaster.show(getString(R.string.str_config_code_unexit))
                                }
                            }
                        })
                )



            if (dataList != null && popup?.isDismiss!!) {
                popup?.show()
            }
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Only pull-to-refresh is used; the request carries no page fields.
        binding?.refreshLayout?.setEnableLoadMore(false)

        binding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Offline, the refresh ends at once with the error view and a no-network message.
                // Online, the result observer ends it.
                if (NetworkUtils.isConnected()) {
                    getDataApi()
                } else {
                    binding?.state?.showError();
                    UtilsToast.getInstance().showNoNetWork(activity!!)
                    refreshlayout.finishRefresh()
                    binding?.refreshLayout?.setNoMoreData(isShowMoreTip)
                }
            }


        })



        activity?.let {
            LiveDataUtilsAppConfig.getInstance().liveRecommendList.observe(it) {
                // isFresh == 1 is a reload signal: the search text is cleared, which restores the
                // full list, and the list is requested again. A value with isFresh 0 is then
                // posted, so the stored value cannot trigger another reload when it is delivered
                // again.
                if (it != null && it.isFresh == 1) {


                    binding?.edtGameSeach?.setText("")

                    getDataApi()

                    val beanRecommend = BeanDemo()
                    beanRecommend.isFresh = 0
                    LiveDataUtilsAppConfig.getInstance().liveRecommendList.postValue(beanRecommend)
                }
            }
        }



        viewModel?.liveDataConfigList?.observe(this, androidx.lifecycle.Observer {

            // The refresh animation is closed before the result is handled, whatever its status.
            if (binding?.refreshLayout?.state?.isOpening!!) {
                // 关闭下拉刷新
                binding?.refreshLayout?.finishRefresh()
            }
            // The backup is cleared on every result but rebuilt only when status is 1, so a failed
            // or empty response also empties the search source.
            listFilterBackUp.clear()
            if (it.status == 1) {


                // Type 1 needs both lists, with class entries placed before game entries. A
                // missing list shows the error view even though status is 1.
                if (mType == 1) {
                    dataList.clear()
                    if (it.classname_list != null && it.game_list != null) {
                        dataList.addAll(it.classname_list)
                        dataList.addAll(it.game_list)

                        mAdapter!!.notifyDataSetChanged()
                        if (dataList.size > 0) {

                            binding?.state?.showContent()
                        } else {
                            binding?.state?.showEmpty()

                        }
                    } else {
                        binding?.state?.showError();
                    }
                } else {
                    /// 普通配置
                    dataList.clear()
                    if (it.game_list != null) {
                        dataList.addAll(it.game_list)
                        mAdapter!!.notifyDataSetChanged()


                        if (dataList.size > 0) {

                            binding?.state?.showContent()
                        } else {
                            binding?.state?.showEmpty()
                        }
                    } else {
                        binding?.state?.showError();
                    }
                }


                // Built from dataList after it is filled, so the backup holds the same rows in the
                // same order.
                for (beanRecommend in dataList) {
                    val beanRecommend2 = BeanConfigGameWithClassName()
                    beanRecommend2.classname = beanRecommend.classname
                    beanRecommend2.classname_en = beanRecommend.classname_en

                    beanRecommend2.game_id = beanRecommend.game_id
                    beanRecommend2.game_name = beanRecommend.game_name
                    beanRecommend2.game_name_en = beanRecommend.game_name_en

                    listFilterBackUp.add(beanRecommend2)
                }


            } else if (it.status == 0) {
                binding?.state?.showEmpty()
            } else {
                binding?.state?.showError();
            }

            // The search bar is shown only when there is something to search.
            if (dataList.size > 0) {

                binding?.llSearch?.visibility = View.VISIBLE
            } else {
                binding?.llSearch?.visibility = View.GONE

            }
            // A query still in the box is applied again to the new rows, so a reload keeps the
            // user's filter.
            binding?.edtGameSeach?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { query ->
                filterList(query)
            }
        })


        // A full config fetched by share code goes to the confirmation dialog before anything is
        // written.
        viewModel!!.mShareConfig.observe(this, androidx.lifecycle.Observer {

            KLog2.i("应用到手柄: mShareConfig")

            showApplyDialog(it)
        })


    }

    private fun startScreenshotAutomationIfRequested() {
        if (screenshotAutomationStarted || !Ml35SimulationSession.canEnter()) return
        ScreenshotAutomationController.targetFor(mType)
    }

    private fun onOnlineConfigSummary(
        target: ScreenshotAutomationController.OnlineConfigTarget,
        summary: DevConfigInfo,
    ) {
        val shareCode = summary.share_code
        if (shareCode.isNullOrBlank()) {
            ScreenshotAutomationController.fail("在线配置列表项缺少 share_code")
            return
        }
        ScreenshotAutomationController.markMatched()
        viewModel?.getShareConfig(
            shareCode,
            { fullConfig ->
                if (!Ml35SimulationSession.matchesDevice(fullConfig.device)) {
                    ScreenshotAutomationController.fail("完整配置与当前模拟设备不匹配：${fullConfig.device}")
                    return@getShareConfig
                }
                ScreenshotAutomationController.markDetailsLoaded()
                showApplyDialog(fullConfig)
            },
            ScreenshotAutomationController::fail,
        )
    }

    private fun onScreenshotFailure(message: String) {
        ScreenshotAutomationController.fail(message)
        Toaster.show(message)
    }



    private fun showApplyDialog(beanApiConfigInfo: DevConfigInfo) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            val json = MyGsonUtils.getInstance().toJson(beanApiConfigInfo)
            // The dialog gets the config as JSON. Only its apply action does work here, calling
            // applyRecommendedConfig with the same object; importConfig is a no-op.
            DialogTipsConfig.newInstance(1, json)
                .setDialogClickListener(object : DialogTipsConfig.OnDialogClickListener {
                    override fun applyRecommend() {
                        applyRecommendedConfig(beanApiConfigInfo)
                    }

                    override fun importConfig() = Unit
                })
                .show(fragmentManager, TAG)
        }
    }

    /**
     * True when this fragment was created with the given type.
     */
    fun matchesSourceType(sourceType: Int): Boolean = mType == sourceType

    /** 手柄重连成功后接管导入配置的最后一步：请求完整配置码并写入当前手柄。 */
    fun fetchAndApplyAfterReconnect(shareCode: String) {
        // Success goes straight to applyRecommendedConfig, without the confirmation dialog used by
        // showApplyDialog.
        viewModel?.getShareConfig(shareCode, { applyRecommendedConfig(it) })
    }

    /**
     * Runs these steps in order: device check, simulation shortcut, preparation for mode 2, then
     * dispatch by device type mode. The device check is a substring test on the current device
     * name, so a config for "X" also passes on a device named "X Pro".
     */
    private fun applyRecommendedConfig(beanApiConfigInfo: DevConfigInfo) {


        val deviceName = DeviceManagement.getCurDeviceName()

        if (!deviceName.contains(beanApiConfigInfo.device)) {

            Toaster.show(getString(R.string.this_config_not_support_cur_dev))

            return
        }

        // In a simulation session nothing reaches hardware. The config goes into the session, and
        // the outcome is shown only as a toast or the failure dialog.
        if (Ml35SimulationSession.blocksHardware()) {
            if (Ml35SimulationSession.importOnlineConfig(beanApiConfigInfo)) {
                ScreenshotAutomationController.targetFor(mType)
                Toaster.show(getString(R.string.str_config_apply_success))
            } else {
                ScreenshotAutomationController.targetFor(mType)
                showImportConfigFailure()
            }
            return
        }


        /// 旧设备类型需先预处理分享的配置
        if (DeviceManagement.returnDeviceTypeMode() == 2) {
            beanApiConfigInfo.prepareBeforeAddFromShare()
        }


        // Modes 1, 2, 6 and 7 store the config, then run the matching view model apply. Modes 3, 4
        // and 5 use helpers that write through UtilsDeviceConfigWriteML35. A failed addNewConfig
        // shows the failure dialog and writes nothing; an unknown mode is only logged.
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                KLog2.i("应用到手柄: DEVICE_TYPE_MODE_NEW")
                if (DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) viewModel?.applyConfigM9M6() else showImportConfigFailure()
            }
            2 -> {
                KLog2.i("应用到手柄: DEVICE_TYPE_MODE_OLD")
                if (DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) viewModel?.applyConfigProHD() else showImportConfigFailure()
            }
            3 -> applyRecommendedML35(beanApiConfigInfo)
            4 -> applyRecommendedPro2HD(beanApiConfigInfo)
            5 -> applyRecommendedSZX3HD(beanApiConfigInfo)
            6 -> {
                KLog2.i("应用到手柄: DEVICE_TYPE_MODE_Szx3s")
                if (DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) viewModel?.applyConfigSzx3s() else showImportConfigFailure()
            }
            7 -> {
                KLog2.i("应用到手柄: DEVICE_TYPE_MODE_Szx3Pro")
                if (DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) viewModel?.applyConfigM12Pro() else showImportConfigFailure()
            }
            else -> KLog2.e("应用到手柄: 未识别的设备类型")
        }

    }

    /**
     * Same shape as the Pro2HD and ML35 helpers: store the config first and stop with the failure
     * dialog if that fails. Otherwise show the loading dialog and start the write in
     * lifecycleScope; the outcome arrives in recommendedWriteCallback.
     */
    private fun applyRecommendedSZX3HD(beanApiConfigInfo: DevConfigInfo) {
        if (!DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) {
            showImportConfigFailure()
            return
        }

        val beanWriteConfigType = BeanWriteConfigType().apply {
        }
        activity?.let { UtilsLoading.getInstance().showLoadingTextDialog(it, getString(R.string.str_config_apply_ing)) }
        UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoSZX3HD(
            beanWriteConfigType,
            lifecycleScope,
            recommendedWriteCallback()
        )

    }


    /**
     * Same steps as applyRecommendedSZX3HD, ending in the Pro2HD write.
     */
    private fun applyRecommendedPro2HD(beanApiConfigInfo: DevConfigInfo) {
        if (!DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) {
            showImportConfigFailure()
            return
        }

        val beanWriteConfigType = BeanWriteConfigType().apply {
        }
        activity?.let { UtilsLoading.getInstance().showLoadingTextDialog(it, getString(R.string.str_config_apply_ing)) }
        UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoPro2HD(
            beanWriteConfigType,
            lifecycleScope,
            recommendedWriteCallback()
        )

    }

    /**
     * Same steps as applyRecommendedSZX3HD, ending in the ML35 write.
     */
    private fun applyRecommendedML35(beanApiConfigInfo: DevConfigInfo) {
        if (!DevConfigUtils.INSTANCE.addNewConfig(beanApiConfigInfo)) {
            showImportConfigFailure()
            return
        }
        val beanWriteConfigType = BeanWriteConfigType().apply {
        }
        activity?.let { UtilsLoading.getInstance().showLoadingTextDialog(it, getString(R.string.str_config_apply_ing)) }
        UtilsDeviceConfigWriteML35.getInstance().writeDeviceInfoML35(
            beanWriteConfigType,
            lifecycleScope,
            recommendedWriteCallback()
        )
    }


    /**
     * Shared by the three write helpers. Both outcomes show a toast and call dismissDialog, so
     * they differ only in the message.
     */
    private fun recommendedWriteCallback(): OnCallBackIntData<BeanWriteConfigType> =
        object : OnCallBackIntData<BeanWriteConfigType> {
            override fun onSuccess(code: Int, bean: BeanWriteConfigType) {
                Toaster.show(getString(R.string.str_config_apply_success))
                dismissDialog()
            }

            override fun onFailure(code: Int, bean: BeanWriteConfigType) {
                Toaster.show(getString(R.string.str_config_apply_failure))
                dismissDialog()
            }
        }
    /**
     * Without an attached activity the elvis return skips the dialog.
     */
    private fun showImportConfigFailure() {
        DialogTipsConfigUse.newInstance(4)
            .show(activity?.supportFragmentManager ?: return, TAG)
    }


    override fun initVariableId(): Int {
        return 1
    }

    companion object {
        private val TAG: String = RecommendedConfigFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(type: Int): RecommendedConfigFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = RecommendedConfigFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * The keyboard is hidden both on pause and when the fragment is hidden, because hiding a
     * fragment does not pause it.
     */
    override fun onPause() {
        super.onPause()
        hideSearchKeyboard()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            hideSearchKeyboard()
        }
    }

    /**
     * Focus is cleared before the keyboard is hidden, so the focus listener also hides the cancel
     * button.
     */
    private fun hideSearchKeyboard() {
        val activity = activity ?: return
        val editText = binding?.edtGameSeach ?: return
        if (editText.hasFocus()) {
            editText.clearFocus()
        }
        UtilsEdittext.getInstance().hideKeyBoard(activity, editText)
    }
}
