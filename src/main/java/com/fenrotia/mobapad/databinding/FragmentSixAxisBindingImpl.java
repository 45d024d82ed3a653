/*
 * Connects the six-axis layout to FragmentSixAxisBinding. mapBindings gathers a 7-slot array, the
 * array constructor casts the slots into the base fields and keeps the root ScrollView, and
 * invalidateAll schedules the first rebind. mDirtyFlags, under synchronized(this), tracks whether
 * a rebind is pending.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

import me.goldze.mvvmhabit.base.BaseViewModel;

@SuppressWarnings("unchecked")
public class FragmentSixAxisBindingImpl extends FragmentSixAxisBinding {

  /**
   * Maps each view id to a slot from 1 to 6; the root at slot 0 has no entry.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.tv_six_axis_sas, 1);
    sViewsWithIds.put(R.id.dl_six_axis, 2);
    sViewsWithIds.put(R.id.tv_six_axis_yar, 3);
    sViewsWithIds.put(R.id.rg_six_axis, 4);
    sViewsWithIds.put(R.id.tv_six_axis_ss, 5);
    sViewsWithIds.put(R.id.tv_six_axis_gs, 6);
  }
  @NonNull
  public final android.widget.ScrollView mboundView0;

  public FragmentSixAxisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 slots: the root at 0 plus the six table entries.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  public FragmentSixAxisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed in the base's parameter order, giving 2, 4, 6, 1, 5, 3 instead of
    // ascending order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers ran after the super call, so this replaces the all-ones start value of
    // mDirtyFlags with 0x2.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (1 == variableId) {
      // Accepts any BaseViewModel subtype; a non-null object of another type throws
      // ClassCastException, and null passes through.
      setViewModel((BaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable BaseViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
