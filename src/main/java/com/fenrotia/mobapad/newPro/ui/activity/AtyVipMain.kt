/*
 * Shows a full-screen page with two FgVip pages in a ViewPager2 and a matching MagicIndicator tab
 * strip. Callers open it through startAty, which stores a string extra that initData reads back
 * into param1. initData sets transparent system bars, wires the close button and shows the grade
 * label only when a saved token exists. It then fills the fragment and title lists, attaches the
 * adapter and navigator, and finally binds the indicator to the pager. The fragment list and title
 * list are parallel, so index i of one must match index i of the other.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyVipMainBinding
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.ui.fragment.FgVip
import com.fenrotia.mobapad.newPro.ui.fragment.IndexFgPageFgAdapter
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import com.fenrotia.mobapad.newPro.view.viewpager2.ScaleTransitionPagerTitleView
import com.fenrotia.mobapad.newPro.view.viewpager2.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * VIP专用页面
 */
class AtyVipMain : CommonActivity<AtyVipMainBinding, VmDemo>() {
    /**
     * Pages in tab order; entry i is shown under the title at tabName[i].
     */
    var listFragment: ArrayList<Fragment> = ArrayList()
    var indexMainAdapter: IndexFgPageFgAdapter?=null
    /**
     * Titles read by the navigator adapter; its size sets how many tabs are built.
     */
    var tabName :ArrayList<String> = ArrayList()

    /**
     * Empty string when the launching intent carries no extra.
     */
    var param1: String = ""
    companion object {
        private val TAG = "" + javaClass.simpleName

        private const val EXTRA_PARAM1 = "param1"
        /**
         * Puts param1 under EXTRA_PARAM1, the same key initData reads, so the value reaches the
         * new page.
         */
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyVipMain::class.java)
            intent.putExtra(EXTRA_PARAM1, param1)
            context.startActivity(intent)
        }
    }
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_vip_main
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        //透明状态栏和底部虚拟按键
        ImmersionBar
            .with(this).statusBarView(binding.viewTop)
            .statusBarColor(R.color.transparent) //状态栏颜色
            .statusBarDarkFont(false) //状态栏文字颜色，状态栏文字是否为深色。 true状态栏文字及图标为暗色，false白色 默认为false
            .transparentNavigationBar() //透明导航栏
            .navigationBarColor(R.color.transparent) // 虚拟导航栏颜色，不设置默认黑色)
            .navigationBarDarkIcon(false) // 虚拟导航栏深色图标，true为图标和文字呈黑色
            .init()

        val intent = intent
        // Falls back to an empty string when the extra is missing.
        param1 = intent.getStringExtra(EXTRA_PARAM1) ?: ""
        //关闭
        binding?.rlClose?.setOnClickListener {
            finish()
        }

        //使用DataStore 保存的Token, 判断是否登录;
        if (DataStoreTokenHolder.token.isNotEmpty()) {
            binding.tvGrade.visibility = View.VISIBLE
        } else {
            binding.tvGrade.visibility = View.GONE
        }
        // Clearing both lists first keeps a repeated initData call from adding duplicate pages and
        // tabs.
        listFragment.clear()
        listFragment.add(FgVip.newInstance( 1))
        listFragment.add(FgVip.newInstance( 2))
        tabName.clear()
        tabName.add(getString(R.string.str_vip_main_item3))
        tabName.add(getString(R.string.str_vip_main_item4))
        indexMainAdapter = IndexFgPageFgAdapter(supportFragmentManager, lifecycle, listFragment)
        binding?.viewPager2?.adapter = indexMainAdapter
        // A limit equal to the page count (2 here) keeps both pages alive, so switching tabs does
        // not rebuild them.
        binding?.viewPager2?.offscreenPageLimit = listFragment.size




        //tab
        val titleCommonNavigator = CommonNavigator(this)
        titleCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns 2 with the two titles added above, so the navigator creates two title
                // views.
                return tabName?.let { it.size } ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                //设置item文案
                scaleTransitionPagerTitleView.text = tabName!![index]
                scaleTransitionPagerTitleView.textSize = 18f
                // 设置正常状态的颜色
                scaleTransitionPagerTitleView.normalColor = ContextCompat.getColor(this@AtyVipMain, R.color.CCCCCC)
                // 设置选中状态颜色
                scaleTransitionPagerTitleView.selectedColor = ContextCompat.getColor(this@AtyVipMain, R.color.tab_vip_selected_text_color)
                // Tapping a title moves the pager; the bound helper then moves the indicator to
                // match.
                scaleTransitionPagerTitleView.setOnClickListener {
                    binding.viewPager2.currentItem = index
                }
                return scaleTransitionPagerTitleView
            }

            //底部的指示器
            override fun getIndicator(context: Context): IPagerIndicator {
              val linePagerIndicator = LinePagerIndicator(context)
                // Exact mode draws the line at the fixed width set below rather than the title's
                // width.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Values given in dp are turned into pixels for the current screen density.
                linePagerIndicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
              linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40.0).toFloat())
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 40.0).toFloat()
              linePagerIndicator.setColors(ContextCompat.getColor(this@AtyVipMain, R.color.tab_vip_selected_text_color))
                return linePagerIndicator
            }
        }

        // The navigator is set before binding so the indicator already has its titles when pager
        // events arrive.
        binding?.magicIndicator?.navigator = titleCommonNavigator

        binding?.magicIndicator?.let {
            // Forwards the pager's scroll and selection events to the indicator, so swiping
            // updates the tab highlight and title scaling.
            ViewPager2Helper.bind(
                it,
                binding.viewPager2
            )
        }

    }

    override fun initViewObservable() {
        super.initViewObservable()
    }
}
