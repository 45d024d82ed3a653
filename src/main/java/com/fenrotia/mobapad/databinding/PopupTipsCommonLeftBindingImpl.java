/*
 * Builds the popup_tips_common_left binding from a root view. sViewsWithIds gives each of the
 * seven id'd views a slot, mapBindings fills an eight-element array from it, and the constructor
 * casts each slot to its view type for the parent fields. With no variables to bind, mDirtyFlags
 * only tracks whether a rebind was requested: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it, each inside a lock on this object.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupTipsCommonLeftBindingImpl extends PopupTipsCommonLeftBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots start at 1 because slot 0 holds the root ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.ll_dlg_content, 1);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_dlg_title, 2);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv_dlg_content, 3);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.btn_dlg_negative, 4);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.btn_dlg_positive, 5);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.btn_dlg_close, 6);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.iv_dlg_icon, 7);
  }
  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PopupTipsCommonLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is seven id'd views in slots 1 to 7 plus the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  public PopupTipsCommonLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: close is slot 6, negative
    // 4, positive 5, icon 7, content container 1, content text 3, title 2. A mismatched index
    // hands a field the wrong view or throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[6]
        , (com.hjq.shape.view.ShapeButton) bindings[4]
        , (com.hjq.shape.view.ShapeButton) bindings[5]
        , (com.hjq.shape.view.ShapeImageView) bindings[7]
        , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass, so hasPendingBindings is true until executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Stores nothing and returns true for any id.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With a local field count of 0 there are no observed fields, so every call returns false.
      switch (localFieldId) {
      }
      return false;
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0;
      }
  }
}
