/*
 * Runs the same home-card pager as FgIndex, but takes its cards from the response's
 * RightsInterests list, and the width of the side preview depends on type. initData shows one
 * placeholder card, builds the adapter and then subscribes to the shared home-cards LiveData. Each
 * response refills listTmP in place and rebuilds the adapter over it. The side preview is applied
 * only on the first build, guarded by isFirstLoading.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.FgIndexMainBinding
import com.fenrotia.mobapad.newPro.bean.BeanHomeController
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmFgIndex
import com.fenrotia.mobapad.newPro.view.viewpager2.IndexFgImageAdapter
import com.fenrotia.mobapad.newPro.view.viewpager2.setPreviewBothSideBottomAligned
import me.goldze.mvvmhabit.base.BaseFragment

class FgIndex2: BaseFragment<FgIndexMainBinding,VmFgIndex>() {
    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fg_index_main
    }

    companion object {
        private val TAG = FgIndex2::class.java.simpleName
        @JvmStatic
        fun newInstance(type:Int ): Fragment {
            var args: Bundle? = Bundle()
            args?.putInt("type", type)
            var fragment: FgIndex2?= FgIndex2().apply {
                arguments=args
            }
            return fragment!!
        }
    }

    override fun initData() {
        super.initData()
        listTmP.clear()
        // Placeholder card until the home cards are loaded
        listTmP.add(BeanHomeController())
        initAdapter()
        setListener()
    }

    /**
     * A status of 1 with a non-empty rightsInterests list replaces the cards. A null or empty list
     * or any other status leaves a single placeholder card, so the adapter never gets an empty list.
     */
    private fun setListener() {

        // This is registered after the first initAdapter, so the placeholder stays visible until a
        // response arrives. With the fragment as owner, the observer is dropped once the fragment
        // is destroyed.
        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.observe(this
        ) { bean ->
            if (bean.status == 1) {
                // takeIf turns an empty list into null, so an empty list takes the same
                // placeholder branch as a missing one.
                bean.RightsInterests?.takeIf { it.isNotEmpty() }?.let {
                    listTmP.clear()
                    for (data in it) {
                        listTmP.add(data)
                    }
                    initAdapter()
                } ?: let {
                    listTmP.clear()
                    listTmP.add(BeanHomeController())
                    initAdapter()
                }
            } else {
                listTmP.clear()
                listTmP.add(BeanHomeController())
                initAdapter()
            }
        }
    }
    var indexMainAdapter: IndexFgImageAdapter?=null

    /**
     * Shared by reference with each adapter. After initData it always holds at least one entry.
     */
    var listTmP:ArrayList<BeanHomeController> = arrayListOf()
    fun initAdapter() {
        // With no host activity the adapter is null, and the rest of the rebuild is skipped.
        indexMainAdapter = activity?.let { IndexFgImageAdapter(it, listTmP) }
        indexMainAdapter?.let {
            binding?.viewPager2?.adapter = it
            binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            }
                    )
            if (isFirstLoading) {
                isFirstLoading = false
                // With type 0 both sides get dp_70, and with any other value they get dp_300. The
                // choice is made only on the first build, so changing type later does not change
                // the preview.
                if (type == 0) {
                    binding?.viewPager2?.setPreviewBothSideBottomAligned(
                            R.dimen.dp_70,
                            R.dimen.dp_70
                    )
                }else{
                    binding?.viewPager2?.setPreviewBothSideBottomAligned(
                            R.dimen.dp_300,
                            R.dimen.dp_300
                    )
                }
            }
            // Sized to the card count so that every page stays alive. The list is never empty, so
            // the limit is at least 1.
            binding?.viewPager2?.offscreenPageLimit = listTmP.size
        }

    }
    var isFirstLoading:Boolean=true

    var type=0
}
