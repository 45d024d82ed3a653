/*
 * Bare fragment: newInstance stores a type argument, the fg_demo layout is paired with the
 * sound-effects binding and view model types, and every lifecycle override only calls super.
 */
package com.fenrotia.mobapad.newPro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.databinding.FgSoundEffectsMainBinding
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects
import me.goldze.mvvmhabit.base.BaseFragment

class FgDemo : BaseFragment<FgSoundEffectsMainBinding, VmSoundEffects>() {

    companion object {
        /**
         * Inside the companion, javaClass is the companion's own class, so this name is
         * "Companion".
         */
        private val TAG = javaClass.simpleName

        @JvmStatic
        fun newInstance(type: Int): FgDemo {
            val fragment = FgDemo()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.setArguments(bundle)
            return fragment
        }
    }



    override fun initContentView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fg_demo
    }

    /**
     * Returns the binding variable id the base fragment uses for the view model.
     */
    override fun initVariableId() = 1


    override fun initData() {
        super.initData()
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
