/*
 * Binds the personal-center layout. mapBindings fills sixteen slots from the view tree; the
 * constructor passes fourteen of them to the base class and keeps the LinearLayouts in slots 0 and
 * 1. setVariable accepts the view model under variable id 2. executeBindings updates no views and
 * only clears the flags that invalidateAll set.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtyPersonalCenterMainBindingImpl extends AtyPersonalCenterMainBinding {

    /**
     * Maps fourteen layout ids to slots 2 to 15. Slot 2 is the title bar include and slot 3 is the
     * top View.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.clHead, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.llnickname, 6);
        sViewsWithIds.put(R.id.tvNickname, 7);
        sViewsWithIds.put(R.id.llmobile, 8);
        sViewsWithIds.put(R.id.tvMobile, 9);
        sViewsWithIds.put(R.id.tvPhone, 10);
        sViewsWithIds.put(R.id.llpwd, 11);
        sViewsWithIds.put(R.id.tvPwd, 12);
        sViewsWithIds.put(R.id.llLogoff, 13);
        sViewsWithIds.put(R.id.llLogOut, 14);
        sViewsWithIds.put(R.id.tvLogOut, 15);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public long mDirtyFlags = -1;


    public AtyPersonalCenterMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has sixteen slots: 0 and 1 are the LinearLayouts kept here, and 2 to 15 come
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    public AtyPersonalCenterMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is wrapped in IncludeNewTitleBarBinding through bind, or passed as null when it
        // is absent. The other slots are cast to each parameter's view type in the base
        // constructor's order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[3]
            );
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
                // Sets bit 0x2, the only flag this binding uses, and then schedules a rebind.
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
        // Id 2 stores the view model. Any other id returns false so the caller knows it was not
        // handled.
        if (2 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only, without setting a flag or requesting a rebind.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears pending flags under the lock; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
