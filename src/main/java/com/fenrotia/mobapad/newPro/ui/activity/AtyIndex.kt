/*
 * Runs the app's home screen: a ViewPager2 with one or two fragment pages, bound to a TabLayout
 * through TabLayoutMediator, and a bottom button whose text and click target depend on the
 * selected page and whether a user token is stored. onCreate routes every back press through a
 * double-press exit and posts the site region into shared LiveData. initData builds the page and
 * title lists, wires tabs and page callbacks, and fetches home cards whenever the network reports
 * online. initViewObservable watches login and version-update LiveData to refresh the button or
 * show an upgrade dialog. The field typeInt is written by the page callback and read by setBtnTx,
 * so it must be set before each refresh.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyIndexMainBinding
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.kv.DataStoreApp
import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUser
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.fragment.FgIndex
import com.fenrotia.mobapad.newPro.ui.fragment.FgIndex2
import com.fenrotia.mobapad.newPro.ui.fragment.IndexFgPageFgAdapter
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmIndex
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.utils.UtilsCommonDialog
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.allaria.lib_compose.events.NetworkStateManager
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.base.AppManager
import me.jessyan.autosize.AutoSize
import kotlin.system.exitProcess

class AtyIndex : CommonActivity<AtyIndexMainBinding, VmIndex>() {
    companion object {
        private val TAG = "${AtyIndex.javaClass.simpleName}"
        /**
         * Intent key read in initData for the starting page index; a missing extra gives 0.
         */
        private const val EXTRA_PARAM1 = "param1"
    }

    /**
     * Pages handed to the adapter, rebuilt in initData; its size also sets the offscreen page
     * limit and must match tabName, because the tab mediator indexes tabName by adapter position.
     */
    var listFragment: ArrayList<Fragment> = arrayListOf()
    private var indexMainAdapter: IndexFgPageFgAdapter? = null
    /**
     * Tab titles, built under the same language test as listFragment so both lists hold one entry,
     * or two in Chinese.
     */
    var tabName: ArrayList<String> = arrayListOf()

    var typeShow: Int = 0 //初始显示的页面下标
    var typeInt: Int = 0 //当前选中的页面，决定底部按钮的文字和动作
    /**
     * Window in milliseconds: a second back press counts as confirmation only when it comes within
     * this time of the press that showed the toast.
     */
    val EXIT_TIME: Long = 2000
    /**
     * Time of the last press that showed the exit toast; starting at 0 makes the first press
     * always show the toast, since the current time minus 0 far exceeds 2000.
     */
    var mExitTime: Long = 0

    /**
     * Only logs; setIntent is not called, so getIntent keeps the launching intent and the starting
     * page is not re-read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        KLog2.i( "AtyIndex-触发重建--执行onNewIntent---------------------------------------")
    }

    /**
     * Example: mExitTime 0, press at 10000 gives 10000 > 2000, so toast and mExitTime becomes
     * 10000; a press at 11500 gives 1500, so the app closes; a press at 12500 instead gives 2500
     * and toasts again. A gap of exactly 2000 is not greater, so it exits.
     */
    fun exitAppNow() {
        if (System.currentTimeMillis() - mExitTime > EXIT_TIME) {
            Toaster.show(getString(R.string.str_app_exit))
            mExitTime = System.currentTimeMillis()
        } else {
            // A failure in closing activities or ending the process is only logged, leaving the
            // app running.
            try {
                AppManager.getAppManager().finishAllActivity() //关闭APP内所有的Aty
                exitProcess(0)
            } catch (e: Exception) {
                KLog2.e( "退出app失败- Exit exception", e.message)
            }
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_index_main
    }

    override fun initVariableId(): Int {
        return 2
    }

    fun getIndexMainAdapter(): IndexFgPageFgAdapter? {
        return indexMainAdapter
    }

    /**
     * Replaces the stored reference only; the ViewPager2 keeps whatever adapter was set on it in
     * initData.
     */
    fun setIndexMainAdapter(indexMainAdapter: IndexFgPageFgAdapter?) {
        this.indexMainAdapter = indexMainAdapter
    }


    /**
     * Maps the stored loginType to the shared region flag: 0 follows the UI language (Chinese
     * posts true), 1 posts true, 2 posts false, and any other value posts nothing. postValue
     * delivers later on the main thread, so observers see only the latest value.
     */
    private fun getLoginType() {
        when (DataStoreAppHolder.loginType) {
            0 -> {
                //根据语言-推送国内国际站点
                if (UtilsLanguages.getInstance().isZh()) {
                    LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(true)
                } else {
                    LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(false)
                }
            }
            1 -> {
                //大陆
                LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(true)
            }
            2 -> {
                //海外
                LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.postValue(false)
            }
        }
    }

    /**
     * In multi-window mode the AutoSize density adaptation is dropped for this activity; on
     * leaving it, global density conversion is applied again.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        if (isInMultiWindowMode) {
            AutoSize.cancelAdapt(this)
        } else {
            AutoSize.autoConvertDensityOfGlobal(this)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled callback tied to this activity's lifecycle, so while it is started, back presses
        // skip the default finishing and go to exitAppNow.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitAppNow()
            }
        })

        KLog2.i( "手机密度：${resources.displayMetrics.density}")

        //执行沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarView(binding!!.viewTop)
            .statusBarColor(R.color.transparent)
            .transparentNavigationBar()//底部导航栏透明
            .navigationBarColor(R.color.root_bg)
            .navigationBarDarkIcon(true) //底部导航栏深色字体
            .fullScreen(true)
            .init()

        // The region flag is posted on every creation of the activity, including recreation after
        // configuration changes.
        getLoginType()

    }

    /**
     * Refreshes the bottom button on each resume so a login, logout or registration finished in
     * another screen shows at once.
     */
    override fun onResume() {
        super.onResume()
        setBtnTx()
    }

    override fun initData() {
        super.initData()
        // These are static fields shared by every ClassicsHeader and ClassicsFooter in the
        // process, set from localized resources for the refresh views of the pages.
        ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.str_header_pulling)
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.str_header_refreshing)
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.str_header_loading)
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.str_header_release)
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.str_header_finish)
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.str_header_failed)
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.str_header_update)
        ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.str_header_update)
        ClassicsHeader.REFRESH_HEADER_SECONDARY = getString(R.string.str_header_secondary)

        ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.str_footer_pulling)
        ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.str_footer_release)
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.str_footer_loading)
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.str_footer_refreshing)
        ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.str_footer_finish)
        ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.str_footer_failed)
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.str_footer_nothing)

        typeShow = intent.getIntExtra(EXTRA_PARAM1, 0)
        listFragment.clear()
        // Page 0 always exists; in other languages there is only one page, so onPageSelected never
        // sees position 1 and typeInt stays 0.
        listFragment.add(FgIndex.newInstance(0))
        //中文语言时才加入第二个页面
        if (UtilsLanguages.getInstance().isZh()) {
            listFragment.add(FgIndex2.newInstance(1))
        }

        tabName.clear()
        tabName.add(getString(R.string.str_index_item2))
        //中文语言时才加入第二个页面
        if (UtilsLanguages.getInstance().isZh()) {
            tabName.add(getString(R.string.str_index_item3))
        }

        // setBtnTx later sets this listener again with the same target; both use the fast
        // double-click guard.
        binding?.btnLogin?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            AtyAccountLogin.startAty(this, 1)
        }
        binding?.clCustomerService?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            UtilsAppAcFg.getInstance().inHelperCenter(this)
        }
        // The adapter receives this same list, so the list must be complete before this line.
        indexMainAdapter = IndexFgPageFgAdapter(supportFragmentManager, lifecycle, listFragment)
        binding?.viewPager2?.adapter = indexMainAdapter

        //监听页面切换
        binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 0 sets the texts and button label itself; position 1 sets only the texts
            // and leaves the button to setBtnTx, which picks it from the token. typeInt is
            // assigned before setBtnTx because setBtnTx reads it; other positions change nothing.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    0 -> {
                        binding?.tvContentTitle?.text =
                            getString(R.string.str_index_item5)
                        binding?.tvContent?.text =
                            getString(R.string.str_index_item51)
                        binding?.btnRegisterConnect?.text = getString(R.string.str_index_item1)
                        typeInt = 0
                        setBtnTx()
                    }

                    1 -> {
                        binding?.tvContentTitle?.text =
                            getString(R.string.str_index_item6)
                        binding?.tvContent?.text =
                            getString(R.string.str_index_item61)
                        typeInt = 1
                        setBtnTx()
                    }

                }
            }
        })

        // Keeps every page, one or two, alive off screen; the list always holds FgIndex, so the
        // limit is never 0, which ViewPager2 rejects.
        binding?.viewPager2?.offscreenPageLimit = listFragment.size

        //切换首页-等页面
        var tbLayout = binding?.tbLayout
        var viewPager2 = binding?.viewPager2
        //设置导航栏的文本、图片等样式的(一般在这里设置文字，将图片的自定义在之后做)
        val tabLayoutMediator = TabLayoutMediator(
            tbLayout!!, viewPager2!!
        ) { tab, position ->
            //(一般在这里调整)设置文字
            tab.setCustomView(R.layout.ll_main_tab_main)
            val findViewById = tab.customView!!.findViewById<View>(R.id.tvTitle) as TextView
            findViewById.text = tabName[position]
        }
        tbLayout = binding?.tbLayout
        // Selected tabs get bold text at the larger size and unselected ones normal text at the
        // smaller size; tabs without the custom view or its title view are skipped.
        tbLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView == null) {
                    return
                }
                val findViewById = customView.findViewById<TextView>(R.id.tvTitle)
                if (findViewById == null) {
                    return
                }
                //设置文字加粗
                findViewById.typeface =
                    Typeface.defaultFromStyle(Typeface.BOLD)
                findViewById.setTextSize(5, 58f)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView == null) {
                    return
                }
                val findViewById = customView.findViewById<TextView>(R.id.tvTitle)
                if (findViewById == null) {
                    return
                }
                findViewById.typeface =
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                findViewById.setTextSize(5, 48f)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        //必须调用attach才生效
        tabLayoutMediator.attach()
        // setCurrentItem clamps the index to the adapter's range, so a starting index of 1 on a
        // one-page layout lands on page 0.
        if (typeShow == 0) {
            viewPager2?.setCurrentItem(typeShow, true)
        } else {
            viewPager2?.setCurrentItem(typeShow, true)
        }
        binding?.clSetting?.setOnClickListener {
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            AtySetting.startAty(this, true)
        }
        //联网时获取首页卡片列表
        lifecycleScope.launch {
            NetworkStateManager.isOnline.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                if (it) {
                    getHomeCardsList()
                }
            }
        }

    }

    /**
     * The response is posted to the shared home-cards LiveData in both branches; onNo does
     * nothing, so a failed request leaves the previous value for observers.
     */
    fun getHomeCardsList() {
        UtilsHttpApi.getInstance().getHomeCardsList(
            this,
            object : OnCallBackListener<BeanHomeCardsResponse> {
                override fun onCallBack(data: BeanHomeCardsResponse) {
                    val beanHomeCardsResponse = data
                    if (beanHomeCardsResponse.status == -4) {
                        val beanHomeCardsResponseDefault = BeanHomeCardsResponse()
                        beanHomeCardsResponseDefault.status = -4
                        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.postValue(
                            beanHomeCardsResponse
                        )
                    } else {
                        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.postValue(
                            beanHomeCardsResponse
                        )
                    }
                }

                override fun onNo() {
                }
            }
        )
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //登录状态
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(
            this, Observer
            { loginStates ->
                setBtnTx()
            })
        //版本更新信息回调，满足条件时弹出升级弹窗
        LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.observe(
            this,
            Observer { newAppVersionInfo: BeanAppVersionInfo? ->
                if (newAppVersionInfo != null) {
                    KLog2.i( "getVersionUpdateInfo到弹窗位置1:" + MyGsonUtils.getInstance().toJson(newAppVersionInfo))
                    if (newAppVersionInfo.type == LiveDataConstants.index.value
                        && newAppVersionInfo.VersionCode > AppUtils.getAppVersionCode()
                    ) {
                        //判断用户是否忽略了本次升级信息 忽略就不需要弹窗显示信息了
                        val updateIgnoreVersionName = DataStoreAppHolder.updateIgnoreVersionName
                        val appUpdateIgnore = DataStoreApp.getAppUpdateIgnore(updateIgnoreVersionName)
                        if (updateIgnoreVersionName != newAppVersionInfo.VersionName || !appUpdateIgnore) {
                            //仅在允许首次显示时弹窗
                            if (LiveDataUtilsAppConfig.getInstance().versionUpdateShowFirst.getValue() == true) {
                                UtilsCommonDialog.getInstance().showUpdateDialog(
                                    this,
                                    supportFragmentManager,
                                    newAppVersionInfo,
                                    newAppVersionInfo.isShowIgnoreCheck
                                )
                            }
                        }
                    }
                }
            })

        //获取版本信息
        UtilsHttpApi.getInstance().getAppUpdateVersionInfo(
            this,
            LiveDataConstants.index.value,
            false,
            true
        )

    }

    /**
     * typeInt 0 hides login and makes the main button open device selection. typeInt 1 with a
     * stored token hides login and opens settings; without a token the main button opens
     * registration and a visible login button appears. Other values change nothing. Each call
     * replaces the click listeners.
     */
    private fun setBtnTx() {
        if (typeInt == 0) {
            binding?.btnLogin?.visibility = (View.GONE)
            binding?.btnRegisterConnect?.text =
                getString(R.string.str_index_item1)
            binding?.btnRegisterConnect?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                AtyDeviceChooseMain.startAty(this, 0)
            }
        } else if (typeInt == 1) {
            if (DataStoreUser.getUserToken().isNotEmpty()) {
                binding?.btnLogin?.visibility = (View.GONE)
                binding?.btnRegisterConnect?.text =
                    getString(R.string.str_index_item42)
                binding?.btnRegisterConnect?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    AtySetting.startAty(this, true)
                }
            } else {
                binding?.btnRegisterConnect?.text =
                    getString(R.string.str_index_item4)
                binding?.btnRegisterConnect?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    AtyAccountRegister.startAty(this, "")
                }
                binding?.btnLogin?.visibility = (View.VISIBLE)
                binding?.btnLogin?.setOnClickListener {
                    if (DoubleUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    AtyAccountLogin.startAty(this, 1)
                }
            }
        }
    }

    /**
     * The observer is still active while the activity is only paused, so it receives this null and
     * ignores it; the old info is thereby not replayed on resume and only a newly set value can
     * show the dialog again.
     */
    override fun onPause() {
        super.onPause()
        //清空版本更新信息
        LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.value = null
    }

}
