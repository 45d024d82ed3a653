/*
 * Builds the VIP screen binding. mapBindings fills an 11-slot array from the root using
 * sViewsWithIds, and the second constructor casts the slots into the parent's view fields, clears
 * the root container's tag, tags the root and schedules a pass. setVariable routes variable id 1
 * to setViewModel, which only stores the VmDemo. The dirty flag is shared by invalidateAll,
 * hasPendingBindings and executeBindings under the instance lock, and no view values are set from
 * the view model here.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDemo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AtyVipMainBindingImpl extends AtyVipMainBinding {

  /**
   * Only slot 0, the root ConstraintLayout, lacks an entry, so listed ids start at 1.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_line_01, 1);
    sViewsWithIds.put(R.id.viewTop, 2);
    sViewsWithIds.put(R.id.rlClose, 3);
    sViewsWithIds.put(R.id.clTop, 4);
    sViewsWithIds.put(R.id.tvGrade, 5);
    sViewsWithIds.put(R.id.viewGradeLogo, 6);
    sViewsWithIds.put(R.id.tvCountVip, 7);
    sViewsWithIds.put(R.id.viewMedalLogo, 8);
    sViewsWithIds.put(R.id.magicIndicator, 9);
    sViewsWithIds.put(R.id.viewPager2, 10);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  public AtyVipMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the highest slot, 10 for viewPager2, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  public AtyVipMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent parameter order rather than slot order, e.g. clTop comes from
    // slot 4 and viewTop from slot 2.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (MagicIndicator) bindings[9]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[1]
        , (View) bindings[8]
        , (ViewPager2) bindings[10]
        , (View) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x2; setViewModel sets no bit, so storing a view model alone does not make
      // bindings pending.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Other ids return false; a value of another type throws ClassCastException on the cast.
    if (1 == variableId) {
      setViewModel((VmDemo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable VmDemo ViewModel) {
    // The stored view model is not read by executeBindings.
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
