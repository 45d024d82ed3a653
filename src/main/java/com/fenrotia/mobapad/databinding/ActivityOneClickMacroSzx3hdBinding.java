/*
 * Holds typed references to the views of a macro layout built around a single RecyclerView inside
 * a NestedScrollView. It also holds a SingleSidedSeekBarML35Time with its TextViews, tip and
 * container views, the nested new-style title bar, and a slot for a OneClickMacroViewModel. A
 * generated subclass resolves each view from the inflated layout and passes it to the constructor.
 * This class only keeps them as public final fields.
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

public abstract class ActivityOneClickMacroSzx3hdBinding extends ViewDataBinding {
    @NonNull
    public final ShapeButton btnMacroClear;
    @NonNull
    public final ConstraintLayout clSeekBarTime;
    @NonNull
    public final LinearLayout clShutdownChoose;
    public final IncludeNewTitleBarBinding includeNewTitleBar;
    @NonNull
    public final ImageView ivTip1;
    @NonNull
    public final ImageView ivTriangle;
    /**
     * The name follows its layout id. Its type is LinearLayout, so cast to that.
     */
    @NonNull
    public final LinearLayout llModeCloseUi;
    @NonNull
    public final LinearLayout llShutTimeMain;
    @NonNull
    public final LinearLayout llTip1;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final LinearLayout llyMacroTips;
    /**
     * This is the only RecyclerView in this binding, so any list content on this screen is driven
     * through this one view.
     */
    @NonNull
    public final RecyclerView recyclerMacroUnified;
    @NonNull
    public final ShapeConstraintLayout rlyMacro;
    @NonNull
    public final NestedScrollView scrollMacro;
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
    /**
     * It is typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View viewTop;

    /**
     * It is set only through the subclass's setViewModel or setVariable. Binding does not read it,
     * so assigning it does not update any view.
     */
    public OneClickMacroViewModel mViewModel;

    /**
     * The 27 view parameters are in alphabetical order of field name. The subclass passes
     * positional casts from its mapped array, so reordering parameters without matching the call
     * would silently assign same-typed views to the wrong fields.
     */
    public ActivityOneClickMacroSzx3hdBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ShapeButton btnMacroClear, ConstraintLayout clSeekBarTime,
        LinearLayout clShutdownChoose, IncludeNewTitleBarBinding includeNewTitleBar,
        ImageView ivTip1, ImageView ivTriangle, LinearLayout llModeCloseUi,
        LinearLayout llShutTimeMain, LinearLayout llTip1, LinearLayout llTitle,
        LinearLayout llyMacroTips, RecyclerView recyclerMacroUnified, ShapeConstraintLayout rlyMacro,
        NestedScrollView scrollMacro, SingleSidedSeekBarML35Time seekbarTime,
        TextView tvCurMacroBtn, TextView tvCurMacroCount, TextView tvMacroClearTips,
        TextView tvMacroIntervalTime, TextView tvMacroKeyDown, TextView tvMacroKeyDurationTime,
        TextView tvMacroKeyUp, TextView tvMacroTips, TextView tvPopContent, TextView tvTimeLeft1,
        TextView tvTimeLeft2, View viewTop) {
        // The count passed here sizes the base class's table of observed fields.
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
        this.recyclerMacroUnified = recyclerMacroUnified;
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
