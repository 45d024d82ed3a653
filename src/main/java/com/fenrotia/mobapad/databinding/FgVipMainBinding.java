/*
 * Holds the layout's single TextView as a final field, plus a public VmDemo reference that the
 * subclass's setViewModel assigns and that may be null.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo;

public abstract class FgVipMainBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvContent;
    public VmDemo mViewModel;

    public FgVipMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }
}
