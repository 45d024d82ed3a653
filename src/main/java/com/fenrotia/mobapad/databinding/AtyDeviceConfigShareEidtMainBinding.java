/*
 * Holds references to 13 views of a shared-config edit screen, plus its view model. These include
 * a search field and its clear area, a description field with a character counter, a list, and an
 * included title bar. A subclass casts these views from its bindings array. The constructor passes
 * the local field count to ViewDataBinding and copies each argument into its field, so the
 * subclass must pass views in exactly this parameter order.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConfigShareEdit;

public abstract class AtyDeviceConfigShareEidtMainBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSearch;
    @NonNull
    public final EditText edtDescription;
    @NonNull
    public final EditText edtGameSeach;
    @NonNull
    public final IncludeNewTitleBarBinding includeTitleBar;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llSeach;
    /**
     * The subclass casts its slot to NestedScrollView, so changing this view's class in the layout
     * also needs this type changed, or the cast fails.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlCleanSearch;
    @NonNull
    public final TextView tvCharCount;
    @NonNull
    public final TextView tvEditTip;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewTop;
    /**
     * Written by the subclass's setViewModel. No method in this class reads it.
     */
    public  VmDeviceConfigShareEdit mViewModel;

    public AtyDeviceConfigShareEidtMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clSearch
        , EditText edtDescription
        , EditText edtGameSeach
        , IncludeNewTitleBarBinding includeTitleBar
        , LinearLayout llContent
        , LinearLayout llSeach
        , NestedScrollView nestedScrollView
        , RecyclerView recyclerView
        , RelativeLayout rlCleanSearch
        , TextView tvCharCount
        , TextView tvEditTip
        , View viewBottom
        , View viewTop
    ) {
        // The parent constructor runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearch = clSearch;
        this.edtDescription = edtDescription;
        this.edtGameSeach = edtGameSeach;
        this.includeTitleBar = includeTitleBar;
        this.llContent = llContent;
        this.llSeach = llSeach;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.rlCleanSearch = rlCleanSearch;
        this.tvCharCount = tvCharCount;
        this.tvEditTip = tvEditTip;
        this.viewBottom = viewBottom;
        this.viewTop = viewTop;
    }

}
