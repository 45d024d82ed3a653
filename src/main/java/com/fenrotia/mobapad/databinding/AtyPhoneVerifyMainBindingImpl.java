/*
 * Binds the phone verification layout. mapBindings fills eight slots: sViewsWithIds places the
 * views that have ids in slots 2 to 7, and slots 0 and 1 hold two LinearLayouts. The array
 * constructor passes these slots to the superclass fields. The dirty word goes through the same
 * lock-guarded set, check and clear cycle as in the other bindings, and no variables are bound.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtyPhoneVerifyMainBindingImpl extends AtyPhoneVerifyMainBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_title_bar_tx, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.edtPhone, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rlCloseNew, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.edtVerifyCode, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.rlVerifyCode, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVerifyCode, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtyPhoneVerifyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public AtyPhoneVerifyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the root view of the included title bar. It is wrapped with
        // IncludeTitleBarTxBinding.bind only when present; otherwise the field is null.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , bindings[2] != null ? com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding.bind((View) bindings[2]) : null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slots 0 and 1 are the two LinearLayout containers, filled without entries in
        // sViewsWithIds; both tags are cleared once they are mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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

    /**
     * Reports success for any id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Only resets the flags; no view values are computed here.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
