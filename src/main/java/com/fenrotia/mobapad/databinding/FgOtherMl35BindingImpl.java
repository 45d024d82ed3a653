/*
 * Fills FgOtherMl35Binding's eleven widget fields from a layout rooted at a NestedScrollView.
 * mapBindings sorts the identified views into a 12-slot array using the table below, and the
 * constructor casts each slot and passes it up, then tags the root and marks itself dirty. No
 * variables or observed fields exist, so a rebind only clears the flag.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class FgOtherMl35BindingImpl extends FgOtherMl35Binding {

    /**
     * Ids map to slots 1 to 11, and slot 0 holds the root, giving the 12 passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llShutTimeMain, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.clShutdownChoose, 3);
        sViewsWithIds.put(R.id.tvShutdownTime, 4);
        sViewsWithIds.put(R.id.ivTriangle, 5);
        sViewsWithIds.put(R.id.llLeft, 6);
        sViewsWithIds.put(R.id.rgWired, 7);
        sViewsWithIds.put(R.id.rb1000Wired, 8);
        sViewsWithIds.put(R.id.rb500Wired, 9);
        sViewsWithIds.put(R.id.rb250Wired, 10);
        sViewsWithIds.put(R.id.rb125Wired, 11);
    }
    public final androidx.core.widget.NestedScrollView mboundView0;

    public FgOtherMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public FgOtherMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are read by parameter order rather than slot order: rb1000Wired takes slot
        // 8, rb125Wired slot 11, rb250Wired slot 10 and rb500Wired slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[8]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[9]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The root view comes from slot 0; a root of any class other than NestedScrollView fails
        // this cast.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, so hasPendingBindings is true until executeBindings has run.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            // There is nothing to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0x0L;
        }
    }
    /**
     * Starts with all bits set, then becomes 1 once the constructor's invalidateAll runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
