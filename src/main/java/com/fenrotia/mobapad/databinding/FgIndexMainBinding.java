/*
 * Abstract binding for a layout with a ViewPager2: it keeps a final reference to the pager and a
 * VmFgIndex field that subclasses fill.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmFgIndex;

public abstract class FgIndexMainBinding extends ViewDataBinding {
    public VmFgIndex mViewModel;
    public final ViewPager2 viewPager2;

    public FgIndexMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewpager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager2 = viewpager2;
    }
}
