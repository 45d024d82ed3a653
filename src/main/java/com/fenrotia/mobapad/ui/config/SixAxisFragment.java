/*
 * Supplies the fragment_six_axis layout and binding variable id 1 to the base fragment, adding no
 * views, state or listeners of its own.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenrotia.mobapad.R;

import me.goldze.mvvmhabit.base.BaseFragment;

public class SixAxisFragment extends BaseFragment {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_six_axis;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
