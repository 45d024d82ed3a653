/*
 * Binds the Prohd gamepad test screen. A static id-to-slot table drives mapBindings to fill a
 * 33-slot array, and the second constructor casts each slot and passes it to
 * ActivityGamepadTestProhdBinding in that class's parameter order. Slots 0 and 1 hold the root
 * LinearLayout and a LinearLayoutCompat. The class accepts one variable, the GamePadTestViewModel
 * under id 1, which is only stored in mViewModel. The dirty flag is set by invalidateAll, reported
 * by hasPendingBindings and cleared by executeBindings, and a rebind updates no view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestProhdBindingImpl extends ActivityGamepadTestProhdBinding  {

    /**
     * Each id gets a distinct slot from 2 to 32. The arc scale bars sit at 27 and 28 although they
     * are the constructor's first two view arguments, because slot numbers and argument order are
     * independent.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.tv_L1, 3);
        sViewsWithIds.put(R.id.tv_R1, 4);
        sViewsWithIds.put(R.id.tv_select, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
        sViewsWithIds.put(R.id.tvFire, 7);
        sViewsWithIds.put(R.id.tv_macro, 8);
        sViewsWithIds.put(R.id.tvMenu, 9);
        sViewsWithIds.put(R.id.tv_home, 10);
        sViewsWithIds.put(R.id.tv_A, 11);
        sViewsWithIds.put(R.id.tv_B, 12);
        sViewsWithIds.put(R.id.tv_Y, 13);
        sViewsWithIds.put(R.id.tv_X, 14);
        sViewsWithIds.put(R.id.rlLeftRocker, 15);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 16);
        sViewsWithIds.put(R.id.iv_left_rocker, 17);
        sViewsWithIds.put(R.id.tv_L3, 18);
        sViewsWithIds.put(R.id.rl_right_rocker, 19);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 20);
        sViewsWithIds.put(R.id.iv_right_rocker, 21);
        sViewsWithIds.put(R.id.tv_R3, 22);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 23);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 24);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 25);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 26);
        sViewsWithIds.put(R.id.arcScaleBarLeft, 27);
        sViewsWithIds.put(R.id.arcScaleBarRight, 28);
        sViewsWithIds.put(R.id.tv_R2, 29);
        sViewsWithIds.put(R.id.tv_L2, 30);
        sViewsWithIds.put(R.id.tv_m1, 31);
        sViewsWithIds.put(R.id.tv_m2, 32);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestProhdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 slots cover indices 0 to 32, the highest being tv_m2 at 32. An id mapped to 33
        // would need this count raised, or mapBindings would write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public ActivityGamepadTestProhdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast matches the parent's parameter in turn. For example, the 14th view argument,
        // tvA, comes from R.id.tv_A mapped to slot 11, so it reads bindings[11] as a
        // ShapeTextView. If the view with that id has another type, the cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[27]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[28]
            // the title bar is an included layout and gets its own binding
            , bindings[2] != null ? IncludeTitleBarBinding.bind((View) bindings[2]) : null
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.hjq.shape.view.ShapeTextView) bindings[11]
            , (com.hjq.shape.view.ShapeTextView) bindings[12]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[30]
            , (com.hjq.shape.view.ShapeTextView) bindings[18]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (com.hjq.shape.view.ShapeTextView) bindings[22]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root view so it can be looked up from the view later; the
        // containers' own tags were cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and executeBindings clears the whole word
                // whichever bits are on.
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
        // Id 1 is the view-model variable. The cast throws ClassCastException for an object of any
        // other type, while null passes through and clears the model.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            // Unknown ids return false, letting callers detect a variable this binding does not
            // accept.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, so no rebind
        // follows from setting it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because the superclass was given zero local fields and
        // nothing is observed.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag without touching any view, so after a rebind hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initialiser runs after the super constructor and is replaced by 0x2 when
     * invalidateAll runs at the end of the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
