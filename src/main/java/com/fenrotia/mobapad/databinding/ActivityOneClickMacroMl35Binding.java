/*
 * Declares typed references for a macro screen layout that repeats the views of
 * ActivityOneClickMacroBinding and adds more of them. The additions include a
 * SingleSidedSeekBarML35Time with two side TextViews, a popup TextView with an ImageView, and
 * several LinearLayout groups. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding, then stores each view in a final field.
 * ActivityOneClickMacroMl35BindingImpl in this document supplies the views, and mViewModel is the
 * only field that can change.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeButton;
import com.fenrotia.mobapad.ui.config.OneClickMacroViewModel;
import com.fenrotia.mobapad.ui.custom.SingleSidedSeekBarML35Time;

public abstract class ActivityOneClickMacroMl35Binding extends ViewDataBinding {
    @NonNull
    public final ShapeButton btnMacroClear;
    @NonNull
    public final ConstraintLayout clSeekBarTime;
    @NonNull
    public final LinearLayout clShutdownChoose;
    /**
     * Holds the binding object of the included title bar, not its root view.
     */
    @NonNull
    public final IncludeNewTitleBarBinding includeNewTitleBar;
    @NonNull
    public final ImageView ivTip1;
    @NonNull
    public final ImageView ivTriangle;
    @NonNull
    public final LinearLayout llModeCloseUi;
    @NonNull
    public final LinearLayout llShutTimeMain;
    @NonNull
    public final LinearLayout llTip1;
    /**
     * Unlike the other views, this one is taken from slot 1. The implementation clears its tag
     * after the superclass constructor has assigned it.
     */
    @NonNull
    public final LinearLayout llTitle;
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
    /**
     * Typed as the app's own SingleSidedSeekBarML35Time. The implementation casts slot 27 to this
     * exact class, so the layout must declare that type there.
     */
    @NonNull
    public final SingleSidedSeekBarML35Time seekbarTime;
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
    public final TextView tvPopContent;
    @NonNull
    public final TextView tvTimeLeft1;
    @NonNull
    public final TextView tvTimeLeft2;
    @NonNull
    public final View viewTop;
    /**
     * Not assigned by this constructor; it stays null until setViewModel in the implementation
     * runs.
     */
    public OneClickMacroViewModel mViewModel;

    /**
     * Parameters are in alphabetical order of field name, and the implementation's argument list
     * must match them one for one. Because many parameters share a type, such as TextView or
     * LinearLayout, a reordering would still compile but bind the wrong views.
     */
    public ActivityOneClickMacroMl35Binding(Object _bindingComponent, View _root,
        int _localFieldCount, ShapeButton btnMacroClear, ConstraintLayout clSeekBarTime,
        LinearLayout clShutdownChoose, IncludeNewTitleBarBinding includeNewTitleBar, ImageView ivTip1,
        ImageView ivTriangle, LinearLayout llModeCloseUi, LinearLayout llShutTimeMain,
        LinearLayout llTip1, LinearLayout llTitle, LinearLayout llyMacroTips,
        RecyclerView recyclerMacroIntervalTime, RecyclerView recyclerMacroKeyAction,
        ShapeConstraintLayout rlyMacro, NestedScrollView scrollMacro,
        SingleSidedSeekBarML35Time seekbarTime, TextView tvCurMacroBtn, TextView tvCurMacroCount,
        TextView tvMacroClearTips, TextView tvMacroIntervalTime, TextView tvMacroKeyDown,
        TextView tvMacroKeyDurationTime, TextView tvMacroKeyUp, TextView tvMacroTips,
        TextView tvPopContent, TextView tvTimeLeft1, TextView tvTimeLeft2, View viewTop) {
        // The ViewDataBinding state is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMacroClear = btnMacroClear;
        this.clSeekBarTime = clSeekBarTime;
        this.clShutdownChoose = clShutdownChoose;
        this.includeNewTitleBar = includeNewTitleBar;
        this.ivTip1 = ivTip1;
        this.ivTriangle = ivTriangle;
        this.llModeCloseUi = llModeCloseUi;
        this.llShutTimeMain = llShutTimeMain;
        this.llTip1 = llTip1;
        this.llTitle = llTitle;
        this.llyMacroTips = llyMacroTips;
        this.recyclerMacroIntervalTime = recyclerMacroIntervalTime;
        this.recyclerMacroKeyAction = recyclerMacroKeyAction;
        this.rlyMacro = rlyMacro;
        this.scrollMacro = scrollMacro;
        this.seekbarTime = seekbarTime;
        this.tvCurMacroBtn = tvCurMacroBtn;
        this.tvCurMacroCount = tvCurMacroCount;
        this.tvMacroClearTips = tvMacroClearTips;
        this.tvMacroIntervalTime = tvMacroIntervalTime;
        this.tvMacroKeyDown = tvMacroKeyDown;
        this.tvMacroKeyDurationTime = tvMacroKeyDurationTime;
        this.tvMacroKeyUp = tvMacroKeyUp;
        this.tvMacroTips = tvMacroTips;
        this.tvPopContent = tvPopContent;
        this.tvTimeLeft1 = tvTimeLeft1;
        this.tvTimeLeft2 = tvTimeLeft2;
        this.viewTop = viewTop;
    }
}
