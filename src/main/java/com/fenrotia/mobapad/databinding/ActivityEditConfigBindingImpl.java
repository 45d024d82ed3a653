/*
 * Builds the edit-config screen binding: mapBindings fills an eleven-slot array from the inflated
 * layout, and the constructor casts each slot into the fields of ActivityEditConfigBinding. The
 * view model is stored but no binding reads it, so the rebind cycle only sets and clears the dirty
 * flag.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class ActivityEditConfigBindingImpl extends ActivityEditConfigBinding {

    /**
     * Holds slots 2 to 10 by view ID; slot 0 (llMain, the root) and slot 1 are tagged layouts and
     * so do not appear here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.configMagicIndicator, 4);
        sViewsWithIds.put(R.id.viewPager2, 5);
        sViewsWithIds.put(R.id.constraint, 6);
        sViewsWithIds.put(R.id.clReset, 7);
        sViewsWithIds.put(R.id.ivReset, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.btnReset, 10);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView1;

    public ActivityEditConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root and the inner LinearLayout plus the nine IDs listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public ActivityEditConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Slot 0 already sits in llMain, so its tag is cleared through that field; only slot 1
        // needs a field of its own.
        this.llMain.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true until executeBindings
                // resets the flag to 0.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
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
}
