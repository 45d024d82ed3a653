/*
 * Ties the views of a recommended-config fragment layout to the fields of
 * FragmentRecommendedConfigBinding and holds a RecommendedConfigViewModel reference. The
 * one-argument constructor has mapBindings gather views into an 11-slot array. The array
 * constructor then casts each slot into the superclass, binds the included layout and schedules a
 * rebind. mDirtyFlags, guarded by synchronized(this), is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

 @SuppressWarnings("unchecked")
public class FragmentRecommendedConfigBindingImpl extends FragmentRecommendedConfigBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 have no entry here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.llSearch, 4);
        sViewsWithIds.put(R.id.ivSearch, 5);
        sViewsWithIds.put(R.id.edtGameSeach, 6);
        sViewsWithIds.put(R.id.tvCancel, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.state, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
    }
    @Nullable
    public final com.fenrotia.mobapad.databinding.LayoutCleanBtnBinding mboundView1;

    public FragmentRecommendedConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 to 10, the highest being recyclerView's slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    public FragmentRecommendedConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.drake.statelayout.StateLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.llMain.setTag(null);
        // Slot 2 may be null, and then mboundView1 stays null instead of holding a
        // LayoutCleanBtnBinding.
        this.mboundView1 = bindings[2] != null ? com.fenrotia.mobapad.databinding.LayoutCleanBtnBinding.bind((View) bindings[2]) : null;
        this.rlClean.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so this replaces the all-ones start value
        // of mDirtyFlags with 0x2 and requests the first rebind.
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
            setViewModel((com.fenrotia.mobapad.ui.config.RecommendedConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.RecommendedConfigViewModel ViewModel) {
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
