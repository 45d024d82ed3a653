/*
 * Builds the connected-device screen's binding. mapBindings fills a 25-slot array from the
 * inflated root using the id table. The constructor casts 24 of the slots to the parent's view
 * types in the parent's parameter order, keeps the root ConstraintLayout itself, clears its tag,
 * and marks the binding dirty. Afterwards the only changing state is the dirty-flag word, shared
 * by invalidateAll, hasPendingBindings and executeBindings under a lock on this binding.
 * executeBindings clears the word without writing any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtyDeviceConnectedMainBindingImpl extends AtyDeviceConnectedMainBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 24 entries covering slots 1 to 24. Slot 0, the root ConstraintLayout, is not listed and
        // is filled from its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.viewTop, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clDeviceName, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvDeviceName, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clChangeDevice, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clRight, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clCustomerService, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivHelper, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clVipInfo, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clSetting, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.clMain, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivHandle, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llContent, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llitem1, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivIcon1, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv1, 15);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llitem2, 16);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivIcon2, 17);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tv2, 18);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivFirmwarePoint, 19);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llitem3, 20);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivIcon3, 21);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llitem4, 22);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivIcon4, 23);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llResetFirmware, 24);
    }
    /**
     * The root is held here because the parent declares no field for it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AtyDeviceConnectedMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the 24 table slots plus the root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    /**
     * Expects the array from mapBindings. A shorter array throws ArrayIndexOutOfBoundsException on
     * reading its highest slot, 24.
     */
    public AtyDeviceConnectedMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter list, so slots jump around. For example, the
        // first argument, clChangeDevice, is slot 4 because its id maps to 4, and the second,
        // clCustomerService, is slot 6. Each cast must match both the table and the parameter's
        // type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (com.hjq.shape.view.ShapeImageView) bindings[14]
            , (com.hjq.shape.view.ShapeImageView) bindings[17]
            , (com.hjq.shape.view.ShapeImageView) bindings[21]
            , (com.hjq.shape.view.ShapeImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Slot 0 holds the root, cast here to ConstraintLayout. A different root class in the
        // layout would fail at this cast.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Tags the root so this binding can later be found from its view.
        setRootTag(root);
        // Placed last, so a rebind is requested only once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The whole word becomes 0x2, so earlier bits do not survive.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is taken. A value of another class throws ClassCastException at this cast, and
        // other ids return false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConnectedDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConnectedDetail ViewModel) {
        // No dirty bit is set and no rebind is requested, since executeBindings does not read the
        // model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed with a local field count of 0, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags under the same lock that invalidateAll uses, so hasPendingBindings
            // then returns false. No view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first. The constructor's invalidateAll replaces this with 0x2 before the
     * first rebind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
