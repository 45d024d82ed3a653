/*
 * Builds the popup_test binding from a root view. A static table gives each child with an id a
 * numbered slot, mapBindings fills a six-element array from that table, and the constructor passes
 * those slots to the parent fields. No variables or observable fields are bound, so the dirty flag
 * only records whether a rebind was asked for: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, each under this object's lock.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupTestBindingImpl extends PopupTestBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers index the bindings array, and slot 0 holds the root. Slots 1 to 5 plus the root
    // give the size of 6 used below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTitle, 1);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.scrollView, 2);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvContent, 3);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.clBottom, 4);
    sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnDismiss, 5);
  }
  /**
   * Starts at -1, so every bit reads as dirty until invalidateAll in the constructor sets it to
   * the single bit 0x1.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public PopupTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 6 must exceed the largest slot in sViewsWithIds. Passing null means no included
    // layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  public PopupTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag and asks for a rebind once, so hasPendingBindings reports true until the first
    // executeBindings runs.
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
