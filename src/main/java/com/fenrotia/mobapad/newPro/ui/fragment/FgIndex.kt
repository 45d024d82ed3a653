/*
 * Shows the home cards as pages of a ViewPager2 that previews the neighbouring cards on both
 * sides. initData shows one placeholder card, builds the adapter and then observes the shared
 * home-cards LiveData. Each response refills listTmP and calls initAdapter again, which wraps that
 * same list in a new IndexFgImageAdapter. listTmP is never left empty, so the pager always has at
 * least one page.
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

class FgIndex: BaseFragment<FgIndexMainBinding,VmFgIndex>() {
    companion object {
        private val TAG = FgIndex::class.java.simpleName
        @JvmStatic
        fun newInstance(type:Int ): Fragment {
            var args: Bundle? = Bundle()
            args?.putInt("type", type)
            var fragment: FgIndex?= FgIndex().apply {
                arguments=args
            }
            return fragment!!
        }


    }

    /**
     * Shared by reference with every adapter that initAdapter creates. It is cleared and refilled
     * in place on each response.
     */
    var listTmP:ArrayList<BeanHomeController> = arrayListOf()
    var indexMainAdapter: IndexFgImageAdapter?=null
    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView( inflater: LayoutInflater,  container: ViewGroup?,  savedInstanceState: Bundle?): Int {
        return R.layout.fg_index_main
    }


    override fun initData() {
        super.initData()
        listTmP.clear()
        // Placeholder card until the home cards are loaded
        listTmP.add(BeanHomeController())
        initAdapter()
        setListener()
    }

    private fun setListener() {
        // The fragment is the lifecycle owner, so updates arrive only while it is active. A status
        // of 1 copies the Controller list. A null or empty list, or any other status, falls back
        // to one placeholder card.
        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.observe(this
        ) { bean ->
            if (bean.status == 1) {
                bean.Controller?.let {
                    listTmP.clear()
                    for (data in it) {
                        listTmP.add(data)
                    }
                    if (listTmP.isEmpty()) {
                        listTmP.add(BeanHomeController())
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

    fun initAdapter() {
        // This needs the host activity. While the fragment is detached it yields null, and the
        // pager is left untouched.
        indexMainAdapter = activity?.let { IndexFgImageAdapter(it, listTmP) }
        indexMainAdapter?.let {
            binding?.viewPager2?.adapter = it
            binding?.viewPager2?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            }
                    )
            // This runs once per fragment instance, so later rebuilds keep the preview that was
            // set the first time.
            if (isFirstLoading) {
                isFirstLoading = false
                binding?.viewPager2?.setPreviewBothSideBottomAligned(
                        R.dimen.dp_70,
                        R.dimen.dp_70
                )
            }
            // Keeps every card's page alive. The placeholder rule keeps this at 1 or more, for
            // example 3 cards give a limit of 3.
            binding?.viewPager2?.offscreenPageLimit = listTmP.size
        }

    }
    var isFirstLoading:Boolean=true

    var type=0
}
