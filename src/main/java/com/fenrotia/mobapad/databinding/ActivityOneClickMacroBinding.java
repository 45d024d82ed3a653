/*
 * Declares typed references to the views of the one-click macro screen, plus a slot for its
 * OneClickMacroViewModel. A subclass supplies every view through the constructor. The constructor
 * passes the binding component, root and observed-field count to ViewDataBinding, then stores each
 * view in a final field, so the references cannot change after construction.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.ui.config.OneClickMacroViewModel;

/**
 * ActivityOneClickMacroBindingImpl in this document extends this class and does the view lookup
 * and casts.
 */
public abstract class ActivityOneClickMacroBinding extends ViewDataBinding {
    @NonNull
    public final ShapeButton btnMacroClear;
    @NonNull
    public final IncludeNewTitleBarBinding includeNewTitleBar;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llyMacroTips;
    @NonNull
    public final RecyclerView recyclerMacroIntervalTime;
    @NonNull
    public final RecyclerView recyclerMacroKeyAction;
    @NonNull
    public final ShapeConstraintLayout rlyMacro;
    @NonNull
    public final NestedScrollView scrollMacro;
    @NonNull
    public final TextView tvCurMacroBtn;
    @NonNull
    public final TextView tvCurMacroCount;
    @NonNull
    public final TextView tvMacroClearTips;
    @NonNull
    public final TextView tvMacroIntervalTime;
    @NonNull
    public final TextView tvMacroKeyDown;
    @NonNull
    public final TextView tvMacroKeyDurationTime;
    @NonNull
    public final TextView tvMacroKeyUp;
    @NonNull
    public final TextView tvMacroTips;
    @NonNull
    public final View viewTop;
    /**
     * Not final and not set by this constructor. It stays null until setViewModel in the
     * implementation assigns it.
     */
    public OneClickMacroViewModel mViewModel;

    /**
     * Parameters are in alphabetical order of field name, and the implementation's arguments must
     * match them one for one. Swapping two TextView arguments would still compile but mix up the
     * views.
     */
    public ActivityOneClickMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeButton btnMacroClear, IncludeNewTitleBarBinding includeNewTitleBar, LinearLayout llTop,
        LinearLayout llyMacroTips, RecyclerView recyclerMacroIntervalTime,
        RecyclerView recyclerMacroKeyAction, ShapeConstraintLayout rlyMacro,
        NestedScrollView scrollMacro, TextView tvCurMacroBtn, TextView tvCurMacroCount,
        TextView tvMacroClearTips, TextView tvMacroIntervalTime, TextView tvMacroKeyDown,
        TextView tvMacroKeyDurationTime, TextView tvMacroKeyUp, TextView tvMacroTips, View viewTop) {
        // The superclass is set up first, and only then are the view fields assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMacroClear = btnMacroClear;
        this.includeNewTitleBar = includeNewTitleBar;
        this.llTop = llTop;
        this.llyMacroTips = llyMacroTips;
        this.recyclerMacroIntervalTime = recyclerMacroIntervalTime;
        this.recyclerMacroKeyAction = recyclerMacroKeyAction;
        this.rlyMacro = rlyMacro;
        this.scrollMacro = scrollMacro;
        this.tvCurMacroBtn = tvCurMacroBtn;
        this.tvCurMacroCount = tvCurMacroCount;
        this.tvMacroClearTips = tvMacroClearTips;
        this.tvMacroIntervalTime = tvMacroIntervalTime;
        this.tvMacroKeyDown = tvMacroKeyDown;
        this.tvMacroKeyDurationTime = tvMacroKeyDurationTime;
        this.tvMacroKeyUp = tvMacroKeyUp;
        this.tvMacroTips = tvMacroTips;
        this.viewTop = viewTop;
    }
}
