/*
 * Builds the electricity test screen binding from an inflated root. mapBindings fills a 16-slot
 * array using sViewsWithIds, and the second constructor casts each slot into the parent's fields,
 * clears the two unlisted container tags, tags the root and schedules a pass. The layout binds no
 * variables, so the binding only keeps the dirty flag that invalidateAll sets, hasPendingBindings
 * reads and executeBindings clears under the instance lock.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;

public class AtyTestElectricityBindingImpl extends AtyTestElectricityBinding {

  /**
   * Slots 0 and 1 are the two LinearLayout containers without ids; listed ids start at 2 and end
   * with view05 at 15.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.include_new_title_bar, 2);
    sViewsWithIds.put(R.id.viewTop, 3);
    sViewsWithIds.put(R.id.tvBtnCheck, 4);
    sViewsWithIds.put(R.id.tvBtnWrite, 5);
    sViewsWithIds.put(R.id.tvBtnVibrate, 6);
    sViewsWithIds.put(R.id.tvBtnLight, 7);
    sViewsWithIds.put(R.id.tvBtnCheckMaroc, 8);
    sViewsWithIds.put(R.id.tvBtnWriteMaroc, 9);
    sViewsWithIds.put(R.id.viewName, 10);
    sViewsWithIds.put(R.id.view01, 11);
    sViewsWithIds.put(R.id.view02, 12);
    sViewsWithIds.put(R.id.view03, 13);
    sViewsWithIds.put(R.id.view04, 14);
    sViewsWithIds.put(R.id.view05, 15);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  @NonNull
  public final LinearLayout mboundView1;

  public AtyTestElectricityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 covers slots 0 through 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }

  public AtyTestElectricityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order follows the parent constructor's parameters, not the slot numbers:
    // tvBtnCheckMaroc is slot 8 but the third argument. The included title bar at slot 2 is
    // wrapped by IncludeNewTitleBarBinding.bind, or passed as null when absent.
    super(bindingComponent, root, 0
        , (bindings[2] != null) ? IncludeNewTitleBarBinding.bind((android.view.View) bindings[2]) : null
        , (TextView) bindings[4]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[10]
        , (View) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only dirty bit used; any non-zero value makes hasPendingBindings return true.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so this always reports no change.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No view values are set; the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
