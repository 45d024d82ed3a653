package com.fenrotia.mobapad.base;

import androidx.databinding.ViewDataBinding;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Base of the app's data binding activities: layout from initContentView, the ViewModel bound to
 * initVariableId, then initData and initViewObservable.
 */
public abstract class CommonActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity<V, VM> {

    /**
     * Leaves the page; pages that must clean up or return elsewhere override it.
     */
    public void back() {
        finish();
    }
}
