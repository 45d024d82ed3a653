/*
 * Concrete binding for the second-list popup layout. The constructor has
 * ViewDataBinding.mapBindings gather the views into 14 slots, casts twelve of them into base-class
 * fields, and keeps the root LinearLayout itself. When an included view exists, it also builds a
 * nested LayoutCleanBtnBinding for it. A dirty flag marks pending rebinds. executeBindings only
 * clears the flag, since setVariable stores nothing and onFieldChange never reports a change.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ItemPopConfigSecondListBindingImpl extends ItemPopConfigSecondListBinding  {

    /**
     * IDs map to slots 3 to 13; slots 0, 1 and 2 have no entry and hold the root, rlClean and the
     * included view respectively.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rlSearch, 5);
        sViewsWithIds.put(R.id.rlClose, 6);
        sViewsWithIds.put(R.id.llSearch, 7);
        sViewsWithIds.put(R.id.ivSearch, 8);
        sViewsWithIds.put(R.id.edtGameSeach, 9);
        sViewsWithIds.put(R.id.tvCancel, 10);
        sViewsWithIds.put(R.id.state, 11);
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }
    /**
     * Root LinearLayout from slot 0, kept separately because no base-class field refers to it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Null when slot 2 is empty, so callers must check before using the nested binding.
     */
    @Nullable
    public final com.fenrotia.mobapad.databinding.LayoutCleanBtnBinding mboundView1;

    public ItemPopConfigSecondListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: eleven mapped IDs plus the three unmapped slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public ItemPopConfigSecondListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, rlClean comes from bindings[1], one of the unmapped slots, while rlClose
        // comes from bindings[6] per the map.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.drake.statelayout.StateLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root once mapping is done.
        this.mboundView0.setTag(null);
        // Binds the included view with LayoutCleanBtnBinding only if mapBindings found something
        // for slot 2.
        this.mboundView1 = (bindings[2] != null) ? com.fenrotia.mobapad.databinding.LayoutCleanBtnBinding.bind((android.view.View) bindings[2]) : null;
        // Clears rlClean's tag as well; setRootTag then records this binding on root.
        this.rlClean.setTag(null);
        setRootTag(root);
        // By this point the field initializer has put all ones into mDirtyFlags; invalidateAll
        // sets it to 1 and requests the first rebind.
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
            // Non-zero means a rebind is pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value, so calling it changes
        // nothing.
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
            // With no variables to apply, executing bindings just resets the flag to 0, which
            // makes hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
