/*
 * Hosts the config screen: three ViewPager2 pages (MyConfigFragment and two
 * RecommendedConfigFragment instances) under a MagicIndicator tab bar whose titles come from
 * tabName. onCreate first checks the simulation session and then the device session, and it leaves
 * before any setup if either check fails. Otherwise it builds a reconnect coordinator. The public
 * request…Reconnect methods hand it a PendingConfigApply, and its callback passes the apply to
 * resumePendingApply, which routes it to the matching page fragment. The device type mode decides
 * whether CK operation mode is entered in onCreate and exited in onDestroy, and which firmware tip
 * is shown.
 */
package com.fenrotia.mobapad.ui.config

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.databinding.ActivityConfigBinding
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.ui.fragment.IndexFgPageFgAdapter
import com.fenrotia.mobapad.newPro.utils.DoubleUtils
import com.fenrotia.mobapad.newPro.utils.UtilsConfig
import com.fenrotia.mobapad.newPro.utils.UtilsFirmware
import com.fenrotia.mobapad.newPro.view.viewpager2.ViewPager2Helper
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity
import com.dorravo.sdk.util.common.BleUtils

import java.util.ArrayList

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ConfigActivity : CommonActivity<ActivityConfigBinding, ConfigViewModel>() {
    /**
     * Pager pages in tab order; index i must match tabName[i], because the navigator titles and
     * the adapter pages are read by the same index.
     */
    var listFragment: ArrayList<Fragment> = ArrayList()
    /**
     * Tab titles, in the same order as listFragment; the navigator's getCount returns this list's
     * size.
     */
    var tabName: ArrayList<String> = ArrayList()
    var indexMainAdapter: IndexFgPageFgAdapter? = null
    /**
     * Assigned only in onCreate after both session checks pass, so the request…Reconnect methods
     * must not run on an instance that left onCreate early; onDestroy checks isInitialized for
     * this reason.
     */
    private lateinit var reconnectCoordinator: ConfigReconnectCoordinator

    val TAG: String = ConfigActivity::class.java.simpleName

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_config
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Shared by the toolbar and the system back callback. If UtilsConfig reports a device
     * connecting, it clears the shared device name and opens the device chooser with CLEAR_TOP.
     * Otherwise this screen only finishes.
     */
    override fun back() {
        Toaster.cancel()
        if (UtilsConfig.getInstance().checkHasDeviceConnecting()) {
            LiveDataUtilsDevConfig.getInstance().deviceName.postValue("")
            startActivity(
                Intent(this, AtyComposeDeviceChooseMainNew::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume; viewTop serves as the status-bar spacer, so content starts
        // below a transparent status bar with dark icons.
        ImmersionBar.with(this)
            .statusBarView(binding?.viewTop)
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(true)
            .transparentNavigationBar()
            .navigationBarColor(R.color.root_bg)
            .fullScreen(false)
            .init()
    }

    //判断有无新的功能，设置显隐状态
    fun setViewVisableSZX3HD(strVersion: String) {
        //判断有无新的功能，设置显隐状态
        if (UtilsFirmware.getInstance().hasNewFunctionVersion()) {
            // The tip bar is hidden when the firmware already reports the new-function version.
            // Otherwise it shows the caller's version inside the str_new_function_szx3_tip1 text.
            binding?.llTip?.visibility = View.GONE
        } else {
            binding?.llTip?.visibility = View.VISIBLE

            binding?.tvTip?.let {
                SpanUtils.with(it).append(
                    getString(R.string.str_new_function_szx3_tip1, strVersion)
                ).setForegroundColor(
                    ContextCompat.getColor(
                        this@ConfigActivity, R.color.color_F74D0B
                    )
                ).create()
            }

            binding?.tvUpdate?.setOnClickListener {
                // Ignores a tap that DoubleUtils counts as a fast repeat, so a double tap opens
                // FirmwareUpgradeActivity only once.
                if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                startActivity(FirmwareUpgradeActivity::class.java)
            }
        }
    }

    //判断有无新的功能，设置显隐状态
    fun setViewVisableSZX3S(strVersion: String) {
        //判断有无新的功能，设置显隐状态
        if (UtilsFirmware.getInstance().hasNewFunctionVersion()) {
            // Same flow as the HD variant; only the tip string resource (tip3) differs.
            binding?.llTip?.visibility = View.GONE
        } else {
            binding?.llTip?.visibility = View.VISIBLE

            binding?.tvTip?.let {
                SpanUtils.with(it).append(
                    getString(R.string.str_new_function_szx3_tip3, strVersion)
                ).setForegroundColor(
                    ContextCompat.getColor(
                        this@ConfigActivity, R.color.color_F74D0B
                    )
                ).create()
            }

            binding?.tvUpdate?.setOnClickListener {
                if (DoubleUtils.isFastDoubleClick200()) return@setOnClickListener
                startActivity(FirmwareUpgradeActivity::class.java)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Checked before super.onCreate, so an expired simulation never builds the UI.
        val simulationExpired = Ml35SimulationSession.isExpired(this)
        // The device-session check matters only when the simulation is still live; an expired
        // simulation takes the plain finish path.
        val shouldExitForInvalidDeviceSession =
            !simulationExpired && !DeviceConfigSessionGuard.hasActiveDeviceSession()
        if (!simulationExpired) {
            // 模拟会话未过期时登记当前页面
            Ml35SimulationSession.attach(this)
        }
        // When the screen is about to close, null is passed instead of the saved state, so no
        // saved fragments are recreated for a screen that will never show.
        super.onCreate(
            if (simulationExpired || shouldExitForInvalidDeviceSession) null else savedInstanceState
        )
        if (simulationExpired) {
            finish()
            return
        }
        // exitInvalidDeviceSession decides where to go; returning here leaves reconnectCoordinator
        // unassigned.
        if (shouldExitForInvalidDeviceSession) {
            DeviceConfigSessionGuard.exitInvalidDeviceSession(this, TAG)
            return
        }

        // The lambda is the only route back from a completed reconnect; it forwards the pending
        // apply to the page fragments.
        reconnectCoordinator = ConfigReconnectCoordinator(this, lifecycleScope) { apply ->
            resumePendingApply(apply)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })

        // A live simulation shows a fixed label; otherwise the current device name from
        // DeviceManagement is shown.
        binding?.includeNewTitleBar?.tvTitle?.text =
            if (Ml35SimulationSession.shouldShowSimulationLabel()) {
                "模拟 ML35 · 配置"
            } else DeviceManagement.getCurDeviceName()

        // Mode 1 only enters CK operation mode, 5 only shows the 0.32 tip, and 6 does both; other
        // modes skip this step.
        when (DeviceManagement.returnDeviceTypeMode()) {
            1 -> {
                BleUtils.getInstance().enterCKDeviceOperationMode()
            }

            5 -> {
                setViewVisableSZX3HD("0.32")
            }

            6 -> {
                setViewVisableSZX3S("1.18")
                BleUtils.getInstance().enterCKDeviceOperationMode()
            }
        }

        // Cleared first so each list holds exactly three entries and the tabs stay aligned with
        // the pages.
        listFragment.clear()
        listFragment.add(MyConfigFragment())
        // The second tab is built with 1 and the third with 0; resumePendingApply finds them again
        // through matchesSourceType.
        listFragment.add(RecommendedConfigFragment.newInstance(1))
        listFragment.add(RecommendedConfigFragment.newInstance(0))
        tabName.clear()
        tabName.add(getString(R.string.my))
        tabName.add(getString(R.string.official_recommendation))
        tabName.add(getString(R.string.str_config_aty_item))

        indexMainAdapter = IndexFgPageFgAdapter(
            supportFragmentManager, lifecycle, listFragment
        )
        binding?.viewPager2?.adapter = indexMainAdapter
        // Keeps all three pages alive, so resumePendingApply can find each of them in the
        // fragment manager.
        binding?.viewPager2?.offscreenPageLimit = listFragment.size

        //绑定ViewPager与CommonNavigatorAdapter
        // CommonNavigator指示器导航
        val navigator = CommonNavigator(this).apply {
            isSkimOver = true
            // Adjust mode spreads the three titles evenly across the indicator width instead of
            // letting them scroll.
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // tabName is initialised non-null, so this returns its size, which is 3 after
                    // onCreate.
                    return if (tabName == null) 0 else tabName.size
                }

                override fun getTitleView(
                    context: Context, index: Int
                ): IPagerTitleView = SimplePagerTitleView(context).apply {
                    setPadding(0, 0, 0, 0)
                    setEllipsize(null)
                    gravity = Gravity.CENTER
                    text = tabName[index]
                    textSize = 16f
                    normalColor = ContextCompat.getColor(
                        this@ConfigActivity, R.color.tab_layout_normal_text_color
                    )
                    selectedColor = ContextCompat.getColor(
                        this@ConfigActivity, R.color.tab_layout_selected_text_color
                    )
                    // Tapping a title moves the pager, and the helper bound below keeps the
                    // indicator in step.
                    setOnClickListener { binding?.viewPager2?.currentItem = index }
                }

                override fun getIndicator(context: Context): IPagerIndicator =
                    LinePagerIndicator(context).apply {
                        // With MODE_EXACTLY the underline keeps the fixed 20dp lineWidth, whatever
                        // the title width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                        lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 40.0).toFloat()
                        setColors(
                            ContextCompat.getColor(
                                this@ConfigActivity, R.color.tab_layout_selected_text_color
                            )
                        )
                    }
            }
        }

        binding?.configMagicIndicator?.setNavigator(navigator)
        // The !! throws if the binding has no viewPager2 at this point.
        binding?.configMagicIndicator?.let { magicIndicator ->
            ViewPager2Helper.bind(magicIndicator, binding?.viewPager2!!)
        }
    }

    /**
     * Wraps the local config in a PendingConfigApply and asks the coordinator to prompt with the
     * disconnected message; after a reconnect the apply arrives at resumePendingApply.
     */
    fun requestLocalConfigReconnect(deviceName: String, localId: String) {
        reconnectCoordinator.showReconnectPrompt(
            PendingConfigApply.LocalConfig(
                deviceName = deviceName,
                localId = localId
            ), getString(R.string.str_config_list_disconnected_apply)
        )
    }

    /**
     * Same as the local path, but carries the sourceType that resumePendingApply uses to pick
     * which recommended page receives the share code.
     */
    fun requestRecommendedConfigReconnect(sourceType: Int, shareCode: String) {
        reconnectCoordinator.showReconnectPrompt(
            PendingConfigApply.RecommendedConfig(
                sourceType = sourceType,
                shareCode = shareCode
            ), getString(R.string.str_config_list_disconnected_apply)
        )
    }

    /**
     * The text and onConnected go straight to the coordinator; no PendingConfigApply is built, so
     * resumePendingApply is not used on this path.
     */
    fun requestLastDeviceReconnect(content: String, onConnected: () -> Unit) {
        reconnectCoordinator.showLastDeviceReconnectPrompt(content, onConnected)
    }

    /**
     * The lookup uses the fragments currently held by the fragment manager. If a match is missing,
     * the apply is quietly skipped.
     */
    private fun resumePendingApply(apply: PendingConfigApply) {
        // LocalConfig goes to the first MyConfigFragment. RecommendedConfig goes to the first
        // RecommendedConfigFragment whose matchesSourceType accepts the sourceType, so a
        // sourceType of 0 reaches the page for which matchesSourceType(0) is true. EditingConfig
        // is ignored.
        when (apply) {
            is PendingConfigApply.LocalConfig -> {
                val myConfigFragment =
                    supportFragmentManager.fragments.firstOrNull { it is MyConfigFragment } as? MyConfigFragment
                myConfigFragment?.applyLocalConfigAfterReconnect(
                    apply.deviceName, apply.localId
                )
            }

            is PendingConfigApply.RecommendedConfig -> {
                val recommendFragment =
                    supportFragmentManager.fragments.firstOrNull {
                        it is RecommendedConfigFragment && it.matchesSourceType(apply.sourceType)
                    } as? RecommendedConfigFragment
                recommendFragment?.fetchAndApplyAfterReconnect(apply.shareCode)
            }

            is PendingConfigApply.EditingConfig -> {
                // 无需处理
            }
        }
    }

    override fun onDestroy() {
        // The coordinator is missing when onCreate returned early, so it is cleaned up only if it
        // was created.
        if (::reconnectCoordinator.isInitialized) {
            reconnectCoordinator.onDestroy()
        }
        super.onDestroy()
        // Runs even when attach was skipped because the simulation had expired.
        Ml35SimulationSession.detach(this)
        // Modes 6 and 1 entered CK operation mode in onCreate, so they leave it here; mode 5 never
        // entered it.
        when (DeviceManagement.returnDeviceTypeMode()) {
            6 -> {
                BleUtils.getInstance().exitCKDeviceOperationMode()
            }
            1 -> {
                BleUtils.getInstance().exitCKDeviceOperationMode()
            }
        }
    }
}
