/*
 * Feeds a ViewPager2 from a fixed list. The page count is the list size, and createFragment casts
 * the entry at that position to Fragment, so any entry that is not a Fragment throws
 * ClassCastException.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class IndexFgPageFgAdapter(  fragmentManager: FragmentManager,
                             lifecycle: Lifecycle,
                             var fragmentList: List<*>)
    : FragmentStateAdapter(fragmentManager, lifecycle){
    override fun getItemCount(): Int {
       return fragmentList.size
    }

    override fun createFragment(position: Int): Fragment {
       return fragmentList[position] as Fragment
    }


}
