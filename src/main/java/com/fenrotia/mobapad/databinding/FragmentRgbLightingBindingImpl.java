/*
 * Connects the RGB lighting layout to FragmentRgbLightingBinding. The one-argument constructor
 * lets mapBindings collect a 32-slot array, and the array constructor casts the slots into the
 * base fields and keeps the root ScrollView itself. An EditConfigViewModel can be set through
 * setVariable or setViewModel. mDirtyFlags, guarded by synchronized(this), records whether a
 * rebind is pending: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

@SuppressWarnings("unchecked")
public class FragmentRgbLightingBindingImpl extends FragmentRgbLightingBinding {

  /**
   * Keys are view ids and values are slots 1 to 31; slot 0, the root ScrollView, has no entry.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_rgb_lighting_ctrl, 1);
    sViewsWithIds.put(R.id.tv_rgb_lighting_mode, 2);
    sViewsWithIds.put(R.id.rgRgbLightingMode, 3);
    sViewsWithIds.put(R.id.rb_rgb_mode_evergreen, 4);
    sViewsWithIds.put(R.id.rb_rgb_mode_breathe, 5);
    sViewsWithIds.put(R.id.rb_rgb_mode_close, 6);
    sViewsWithIds.put(R.id.tv_rgb_lighting_breath_rate, 7);
    sViewsWithIds.put(R.id.rgRgbLightingBreathRate, 8);
    sViewsWithIds.put(R.id.btn_breath_rate_slow, 9);
    sViewsWithIds.put(R.id.btn_breath_rate_middle, 10);
    sViewsWithIds.put(R.id.btn_breath_rate_fast, 11);
    sViewsWithIds.put(R.id.btn_breath_rate_close, 12);
    sViewsWithIds.put(R.id.tv_rgb_lighting_brightness, 13);
    sViewsWithIds.put(R.id.rgRgbLightingBrightness, 14);
    sViewsWithIds.put(R.id.btn_rgb_brightness_weak, 15);
    sViewsWithIds.put(R.id.btn_rgb_brightness_middle, 16);
    sViewsWithIds.put(R.id.btn_rgb_brightness_strong, 17);
    sViewsWithIds.put(R.id.rb_rgb_brightness_close, 18);
    sViewsWithIds.put(R.id.tv_rgb_lighting_tips, 19);
    sViewsWithIds.put(R.id.tv_rgb_lighting_cur_color, 20);
    sViewsWithIds.put(R.id.crb_rgb_lighting_cur_color, 21);
    sViewsWithIds.put(R.id.tv_rgb_lighting_preset_color, 22);
    sViewsWithIds.put(R.id.rgRgbLightPresetColor, 23);
    sViewsWithIds.put(R.id.crb_rgb_lighting_1, 24);
    sViewsWithIds.put(R.id.crb_rgb_lighting_2, 25);
    sViewsWithIds.put(R.id.crb_rgb_lighting_3, 26);
    sViewsWithIds.put(R.id.crb_rgb_lighting_4, 27);
    sViewsWithIds.put(R.id.crb_rgb_lighting_5, 28);
    sViewsWithIds.put(R.id.crb_rgb_lighting_6, 29);
    sViewsWithIds.put(R.id.crb_rgb_lighting_7, 30);
    sViewsWithIds.put(R.id.color_picker_view, 31);
  }
  @NonNull
  public final android.widget.ScrollView mboundView0;

  public FragmentRgbLightingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 32 slots: the root at 0 plus the 31 table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
  }
  public FragmentRgbLightingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the base constructor's alphabetical parameter order, so the slots jump around,
    // such as 12, 11, 10, 9 for the first four. A slot holding a different view type throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[9]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[16]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[17]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[15]
        , (com.fenrotia.mobapad.ui.custom.ColorPickerView) bindings[31]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[24]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[25]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[26]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[27]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[28]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[29]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[30]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioBtn) bindings[21]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[18]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[5]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[6]
        , (com.hjq.shape.view.ShapeRadioButton) bindings[4]
        , (com.fenrotia.mobapad.ui.custom.ColorRadioGroup) bindings[23]
        , (android.widget.RadioGroup) bindings[8]
        , (android.widget.RadioGroup) bindings[14]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[19]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the root's tag, which is needed only while mapBindings locates the views.
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough for hasPendingBindings to report true; the assignment replaces any
        // flags set before.
        mDirtyFlags = 0x2L;
    }
    // Schedules executeBindings to run later rather than binding right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The lock pairs with the writes in invalidateAll and executeBindings, so a flag change made
    // on another thread is seen here.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted; any other id returns false so the caller knows the variable is not
    // part of this layout. A non-null value of another type throws ClassCastException on the cast.
    if (1 == variableId) {
      setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
    // Only stores the reference; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Zeroing the flags is the whole pass, after which hasPendingBindings returns false until the
    // next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
