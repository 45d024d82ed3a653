/*
 * Declares the views of the shared-config list screen as final fields, plus the screen's view
 * model. A subclass supplies the views by casting slots of its bindings array. The constructor
 * passes the local field count to ViewDataBinding, then copies each view argument into the field
 * of the same name.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShare;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class AtyDeviceConfigMineShareListMainBinding extends ViewDataBinding {
    @NonNull
    public final IncludeNewTitleBarBinding includeNewTitleBar;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StateLayout state;
    @NonNull
    public final View viewTop;
    /**
     * Not final, because the subclass's setViewModel writes it after construction.
     */
    public  VmDeviceConfigShare mViewModel;

    public AtyDeviceConfigMineShareListMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeNewTitleBarBinding includeNewTitleBar
        , LinearLayout llMain
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , StateLayout state
        , View viewTop
    ) {
        // The parent runs first, so these view fields are still unset while its constructor
        // executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeNewTitleBar = includeNewTitleBar;
        this.llMain = llMain;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.state = state;
        this.viewTop = viewTop;
    }

}
