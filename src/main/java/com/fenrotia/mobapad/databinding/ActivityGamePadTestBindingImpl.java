/*
 * Builds the gamepad test binding from an inflated view tree. mapBindings walks the tree once and
 * fills a slot array by id, and the second constructor hands those slots to the base class as
 * typed views. The dirty-flag machinery is in place but binds nothing, since setViewModel only
 * stores the model and executeBindings only clears the flags.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.ui.test.GamePadTestViewModel;

/**
 * Binds the old gamepad test layout by slot index. There are no expressions: the screen sets the
 * views itself from the controller's reports.
 */
public class ActivityGamePadTestBindingImpl extends ActivityGamePadTestBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, which has
     * no entry here and is taken as the root itself.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sliderL2, 1);
        sViewsWithIds.put(R.id.sliderR2, 2);
        sViewsWithIds.put(R.id.buttonA, 3);
        sViewsWithIds.put(R.id.buttonB, 4);
        sViewsWithIds.put(R.id.buttonX, 5);
        sViewsWithIds.put(R.id.buttonY, 6);
        sViewsWithIds.put(R.id.buttonL1, 7);
        sViewsWithIds.put(R.id.buttonL2, 8);
        sViewsWithIds.put(R.id.buttonR1, 9);
        sViewsWithIds.put(R.id.buttonR2, 10);
        sViewsWithIds.put(R.id.buttonSelect, 11);
        sViewsWithIds.put(R.id.buttonStart, 12);
        sViewsWithIds.put(R.id.buttonHome, 13);
        sViewsWithIds.put(R.id.buttonMiddle, 14);
        sViewsWithIds.put(R.id.buttonThumbL, 15);
        sViewsWithIds.put(R.id.buttonThumbR, 16);
        sViewsWithIds.put(R.id.buttonTouchpad, 17);
        sViewsWithIds.put(R.id.buttonExtraA, 18);
        sViewsWithIds.put(R.id.buttonExtraB, 19);
        sViewsWithIds.put(R.id.dpadUp, 20);
        sViewsWithIds.put(R.id.dpadDown, 21);
        sViewsWithIds.put(R.id.dpadLeft, 22);
        sViewsWithIds.put(R.id.dpadRight, 23);
        sViewsWithIds.put(R.id.leftRockerBackground, 24);
        sViewsWithIds.put(R.id.leftRocker, 25);
        sViewsWithIds.put(R.id.leftRockerIndicator, 26);
        sViewsWithIds.put(R.id.rightRockerBackground, 27);
        sViewsWithIds.put(R.id.rightRocker, 28);
        sViewsWithIds.put(R.id.rightRockerIndicator, 29);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityGamePadTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots are the 29 id entries above plus the root in slot 0; null means the layout has
        // no include entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    public ActivityGamePadTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is watched. Each slot follows
        // sViewsWithIds rather than the order here: buttonA takes slot 3 because R.id.buttonA maps
        // to 3, and dpadDown, dpadLeft, dpadRight and dpadUp take 21, 22, 23 and 20.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[1]
            , (com.fenrotia.mobapad.ui.custom.ArcScaleBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be looked up from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Every new binding starts dirty, with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the flag map below; any nonzero value makes hasPendingBindings
                // report true until executeBindings clears it.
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
        // Only BR.viewModel is accepted; any other id returns false so the caller knows the
        // variable was not set. A value that is not a GamePadTestViewModel throws
        // ClassCastException here.
        if (com.fenrotia.mobapad.BR.viewModel == variableId) {
            setViewModel((GamePadTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GamePadTestViewModel ViewModel) {
        // Stores the model without raising a dirty flag or requesting a rebind, since no
        // expression reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to handle.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock so that a concurrent invalidateAll
            // cannot fall between the read and the reset; no binding work follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
