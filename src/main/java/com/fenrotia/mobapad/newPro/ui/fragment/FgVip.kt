/*
 * Shows one block of membership text, chosen by the "type" argument. initData reads type from the
 * arguments and fills tvContent. Types 0 and 1 each set a single plain string. Type 2 builds
 * styled text with SpanUtils. Any other value leaves the layout's own text unchanged.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SpanUtils
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.FgVipMainBinding
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo
import me.goldze.mvvmhabit.base.BaseFragment

class FgVip: BaseFragment<FgVipMainBinding,VmDemo>() {
    companion object {
        private val TAG = javaClass.simpleName
        @JvmStatic
        fun newInstance(type:Int ): Fragment{
            // Stores type under the key "type", which is the key initData reads it back from.
            var args: Bundle? = Bundle()
            args?.putInt("type", type)
            var fragment: FgVip?= FgVip().apply {
                arguments=args
            }
            return fragment!!
        }
    }
    var type:Int=0
    override fun initData() {
        super.initData()
        // getInt gives 0 when the key is missing, but the arguments bundle itself must be set, as
        // newInstance does.
        type = arguments?.getInt("type", 0)!!
        when(type){
            0->{
                binding?.tvContent?.text=getString(R.string.str_vip_main_fg1_item1)
            }
            1->{
                binding?.tvContent?.text=getString(R.string.str_vip_main_fg1_item2)
            }
            2->
                activity?.let {
                    // Builds three heading and body pairs. Each heading is white and bold, and
                    // each body uses the CCCCCC colour. A blank line separates the pairs, and
                    // create() puts the result on tvContent.
                    SpanUtils.with(binding?.tvContent)
                            .append(getString(R.string.str_vip_main_fg3_item1))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.white))
                            .setBold()
                            .appendLine()
                            .append(getString(R.string.str_vip_main_fg3_item2))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.CCCCCC))
                            .appendLine().appendLine()
                            .append(getString(R.string.str_vip_main_fg3_item3))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.white))
                            .setBold()
                            .appendLine()
                            .append(getString(R.string.str_vip_main_fg3_item4))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.CCCCCC))
                            .appendLine().appendLine()
                            .append(getString(R.string.str_vip_main_fg3_item5))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.white))
                            .setBold()
                            .appendLine()
                            .append(getString(R.string.str_vip_main_fg3_item6))
                            .setForegroundColor(ContextCompat.getColor(it, R.color.CCCCCC))
                            .create()
                }
        }
    }
    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_vip_main
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
