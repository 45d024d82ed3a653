/*
 * Binds the views of a gamepad test layout to typed fields and holds an optional view model, but
 * evaluates no binding expressions. mapBindings walks the view tree and fills a 35-slot array,
 * using sViewsWithIds to decide which id goes in which slot. The second constructor casts those
 * slots into the parent constructor, clears the tags on the two outer containers and calls
 * invalidateAll. That schedules a rebind in which executeBindings only resets mDirtyFlags, so no
 * view is ever updated from the view model.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ActivityGamepadTestS1BindingImpl extends ActivityGamepadTestS1Binding  {

    /**
     * Maps each view resource id to its slot in the bindings array, covering slots 2 to 34. Slots
     * 0 and 1 have no entry here; the constructor reads them as the outer LinearLayout and the
     * LinearLayoutCompat.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The view in slot 2 is not stored as a raw view; the constructor wraps it in
        // IncludeTitleBarBinding.
        sViewsWithIds.put(R.id.include_title_bar, 2);
        sViewsWithIds.put(R.id.clLeftTop, 3);
        sViewsWithIds.put(R.id.iv_steering_wheel_up, 4);
        sViewsWithIds.put(R.id.iv_steering_wheel_left, 5);
        sViewsWithIds.put(R.id.iv_steering_wheel_right, 6);
        sViewsWithIds.put(R.id.iv_steering_wheel_down, 7);
        sViewsWithIds.put(R.id.iv_L3, 8);
        sViewsWithIds.put(R.id.rl_left_rocker, 9);
        sViewsWithIds.put(R.id.iv_left_rocker_background, 10);
        sViewsWithIds.put(R.id.iv_left_rocker, 11);
        sViewsWithIds.put(R.id.tv_L1, 12);
        sViewsWithIds.put(R.id.tvFireLeft, 13);
        sViewsWithIds.put(R.id.tv_select, 14);
        sViewsWithIds.put(R.id.tvMenu, 15);
        sViewsWithIds.put(R.id.clLeftDown, 16);
        sViewsWithIds.put(R.id.tv_L2, 17);
        sViewsWithIds.put(R.id.tv_m1, 18);
        sViewsWithIds.put(R.id.clRightTop, 19);
        sViewsWithIds.put(R.id.iv_R3, 20);
        sViewsWithIds.put(R.id.rl_right_rocker, 21);
        sViewsWithIds.put(R.id.iv_right_rocker_background, 22);
        sViewsWithIds.put(R.id.iv_right_rocker, 23);
        sViewsWithIds.put(R.id.tv_R1, 24);
        sViewsWithIds.put(R.id.tv_start, 25);
        sViewsWithIds.put(R.id.tv_home, 26);
        sViewsWithIds.put(R.id.tvFireRight, 27);
        sViewsWithIds.put(R.id.tv_B, 28);
        sViewsWithIds.put(R.id.tv_A, 29);
        sViewsWithIds.put(R.id.tv_Y, 30);
        sViewsWithIds.put(R.id.tv_X, 31);
        sViewsWithIds.put(R.id.clRightDown, 32);
        sViewsWithIds.put(R.id.tv_R2, 33);
        sViewsWithIds.put(R.id.tv_m2, 34);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat mboundView1;

    public ActivityGamepadTestS1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 is one more than the highest slot in sViewsWithIds (34), so every mapped id has a
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    public ActivityGamepadTestS1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The first argument is
        // bindings[16] because R.id.clLeftDown maps to 16. Many neighbouring arguments share a
        // type, so a wrong index still compiles. A missing title bar view becomes null. A local
        // field count of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (bindings[2] != null) ? IncludeTitleBarBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (com.hjq.shape.view.ShapeTextView) bindings[29]
            , (com.hjq.shape.view.ShapeTextView) bindings[28]
            , (com.hjq.shape.view.ShapeTextView) bindings[13]
            , (com.hjq.shape.view.ShapeTextView) bindings[27]
            , (com.hjq.shape.view.ShapeTextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[18]
            , (com.hjq.shape.view.ShapeCheckBox) bindings[34]
            , (com.hjq.shape.view.ShapeTextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[33]
            , (com.hjq.shape.view.ShapeTextView) bindings[14]
            , (com.hjq.shape.view.ShapeTextView) bindings[25]
            , (com.hjq.shape.view.ShapeTextView) bindings[31]
            , (com.hjq.shape.view.ShapeTextView) bindings[30]
            );
        // Slots 0 and 1 are the outer containers; their tags are cleared once they are found, and
        // setRootTag then attaches this binding to the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works here, because nothing reads individual bits; it keeps
                // hasPendingBindings true until executeBindings clears it.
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
        // Only id 1 is accepted, with a cast to GamePadTestViewModel, so a value of another type
        // under that id throws ClassCastException. Any other id returns false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.test.GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.test.GamePadTestViewModel ViewModel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, so assigning a
        // view model changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this method does, because the layout has no expressions to
            // push into views.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs after super returns and before the constructor body, so invalidateAll's
     * 0x2 replaces this all-ones value.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
