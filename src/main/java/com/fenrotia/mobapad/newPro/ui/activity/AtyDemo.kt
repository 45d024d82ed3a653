/*
 * Template page that inflates aty_demo under a transparent status bar with light icons. It copies
 * the optional "param1" string extra into param1, which defaults to empty.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyDemoBinding
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo

/**
 * 使用说明：
 * 模板demo页，用于快速创建新页面，此模板包含一些基础属性
 */
class AtyDemo : CommonActivity<AtyDemoBinding, VmDemo>() {

    var param1 = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_demo
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Passing false to statusBarDarkFont gives light status bar icons, suited to dark content
        // under the transparent bar.
        ImmersionBar.with(this).statusBarView(binding.viewTop).statusBarColor(R.color.transparent).statusBarDarkFont(false).init()
        //获取传递过来的字段
        param1 = intent.getStringExtra(EXTRA_PARAM1) ?: ""
    }

    override fun initViewObservable() {
        super.initViewObservable()

    }

    companion object {
        private val TAG = "" + javaClass.simpleName
        /**
         * Public so that callers can use this key when building the launch intent.
         */
        val EXTRA_PARAM1 = "param1"
    }
}
