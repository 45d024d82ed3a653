/*
 * Builds the web page screen binding. mapBindings fills a 9-slot array from the root using
 * sViewsWithIds, and the second constructor casts slots into the parent's fields, clears the root
 * LinearLayout's tag, tags the root and schedules a pass. With no variables or observed fields,
 * the binding only tracks a dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.view.LanguagesWebView;

public class AtyWebview2BindingImpl extends AtyWebview2Binding {

  /**
   * The root LinearLayout takes slot 0 without an entry; mWebView is the last slot, 8.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewTop, 1);
    sViewsWithIds.put(R.id.f_title_bar, 2);
    sViewsWithIds.put(R.id.ll_back, 3);
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.ll_right, 5);
    sViewsWithIds.put(R.id.btn_close, 6);
    sViewsWithIds.put(R.id.progressBar_load, 7);
    sViewsWithIds.put(R.id.mWebView, 8);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public AtyWebview2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots, indexes 0 through 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  public AtyWebview2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow parameter order, e.g. btnClose from slot 6 and viewTop from slot 1. The field
    // type LinearLayoutCompat must match the layout view or the cast throws.
    super(bindingComponent, root, 0
        , (ImageView) bindings[6]
        , (ConstraintLayout) bindings[2]
        , (LinearLayoutCompat) bindings[3]
        , (LinearLayoutCompat) bindings[5]
        , (LanguagesWebView) bindings[8]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[4]
        , (View) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero flag counts as pending.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clears the flag without touching any view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
