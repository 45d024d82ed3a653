/*
 * Holds typed references to the views of the one-click macro layout, plus the nested title-bar
 * binding and a slot for a OneClickMacroViewModel. A generated subclass finds each view once,
 * passes them all to the constructor, and supplies the variable and rebind logic. Screen code then
 * reads these public final fields directly.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeView;
import com.fenrotia.mobapad.ui.config.OneClickMacroViewModel;

public abstract class ActivityOneClickMacroNewBinding extends ViewDataBinding {
    @NonNull
    public final ShapeButton btnMacroClear;
    @NonNull
    public final ShapeButton btnMacroSave;
    @NonNull
    public final ShapeView dividerMacro;
    public final IncludeTitleBarBinding includeTitleBar;
    @NonNull
    public final ShapeLinearLayout llMian;
    @NonNull
    public final LinearLayout llyMacroBottomBtn;
    @NonNull
    public final LinearLayout llyMacroTips;
    @NonNull
    public final RecyclerView recyclerMacro;
    @NonNull
    public final ConstraintLayout rlyMacro;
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

    /**
     * It is written only through the subclass's setViewModel or setVariable. No binding step reads
     * it, so assigning it changes nothing on screen.
     */
    public OneClickMacroViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. The
     * subclass passes positional casts from its mapped view array, so two same-typed parameters
     * that swap places, such as two TextViews, still compile but wire the wrong view.
     */
    public ActivityOneClickMacroNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeButton btnMacroClear, ShapeButton btnMacroSave, ShapeView dividerMacro,
        IncludeTitleBarBinding includeTitleBar, ShapeLinearLayout llMian,
        LinearLayout llyMacroBottomBtn, LinearLayout llyMacroTips, RecyclerView recyclerMacro,
        ConstraintLayout rlyMacro, TextView tvCurMacroBtn, TextView tvCurMacroCount,
        TextView tvMacroClearTips, TextView tvMacroIntervalTime, TextView tvMacroKeyDown,
        TextView tvMacroKeyDurationTime, TextView tvMacroKeyUp, TextView tvMacroTips) {
        // _localFieldCount sizes the base class's table of observed fields, and the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMacroClear = btnMacroClear;
        this.btnMacroSave = btnMacroSave;
        this.dividerMacro = dividerMacro;
        this.includeTitleBar = includeTitleBar;
        this.llMian = llMian;
        this.llyMacroBottomBtn = llyMacroBottomBtn;
        this.llyMacroTips = llyMacroTips;
        this.recyclerMacro = recyclerMacro;
        this.rlyMacro = rlyMacro;
        this.tvCurMacroBtn = tvCurMacroBtn;
        this.tvCurMacroCount = tvCurMacroCount;
        this.tvMacroClearTips = tvMacroClearTips;
        this.tvMacroIntervalTime = tvMacroIntervalTime;
        this.tvMacroKeyDown = tvMacroKeyDown;
        this.tvMacroKeyDurationTime = tvMacroKeyDurationTime;
        this.tvMacroKeyUp = tvMacroKeyUp;
        this.tvMacroTips = tvMacroTips;
    }
}
