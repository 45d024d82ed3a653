/*
 * Hosts one fragment in a container under a transparent status bar that is drawn over viewTop, and
 * stores an optional string extra. On first creation it loads FgOtherML35 with argument 1.
 * loadFragment replaces whatever is in the container and adds the change to the back stack only if
 * a fragment was already showing.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonActivity
import com.fenrotia.mobapad.databinding.AtyCommonContainerFgBinding
import com.fenrotia.mobapad.newPro.ui.fragment.ml35.FgOtherML35
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo

class AtyCommonContainerFg : CommonActivity<AtyCommonContainerFgBinding, VmDemo>() {

    var param1 = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.aty_common_container_fg
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        ImmersionBar.with(this).statusBarView(binding.viewTop).statusBarColor(R.color.transparent).init()
        //获取传递过来的字段
        param1 = intent.getStringExtra(EXTRA_PARAM1) ?: ""
        // The first fragment is not put on the back stack, and a restored container keeps its
        // fragment, so back leaves the screen directly.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            loadFragment(FgOtherML35.newInstance(1))
        }
    }

    private fun loadFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        //第一个参数为添加Fragment的布局id，第二个参数就为要替换上去的Fragment
        transaction.replace(R.id.fragmentContainer, fragment)
        // 添加到后退栈
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null) {
            transaction.addToBackStack(null)
        }
        // 提交事务
        transaction.commit()
    }

    companion object {
        private val TAG = "" + javaClass.simpleName
        private val EXTRA_PARAM1 = "param1"
    }
}
