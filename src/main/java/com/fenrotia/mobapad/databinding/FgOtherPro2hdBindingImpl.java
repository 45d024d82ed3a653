/*
 * Finds the views of a NestedScrollView layout and runs the binding life cycle for them, but never
 * writes to any view. The constructor maps the inflated tree into an array, passes five views to
 * the parent, tags the root and marks everything dirty. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock: invalidation sets it and
 * executeBindings clears it.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgOtherPro2hdBindingImpl extends FgOtherPro2hdBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Numbering starts at 1 because
     * mapBindings puts the root view in slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llShutTimeMain, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvTime, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clShutdownChoose, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvShutdownTime, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivTriangle, 5);
    }
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgOtherPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids above. mapBindings fills them by walking the
        // root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public FgOtherPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so the first one
        // passed is clShutdownChoose from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending, so hasPendingBindings reports true until the first
        // executeBindings.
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
        // Returns true for any id and stores nothing, because this class has no variable field.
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
            // Only the flags are reset. No view is written, so the layout keeps its inflated
            // state.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer sets every bit, and the constructor then narrows the value to 0x1L through
     * invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
