/*
 * Connects the sound effects settings screen layout to typed view fields and a VmSoundEffects view
 * model slot. The first constructor scans the inflated tree with mapBindings into a 19-slot array
 * guided by sViewsWithIds. The second constructor casts those slots into the parent's fields,
 * clears the marker tags and schedules a first pass. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: invalidateAll sets a bit and requests
 * a rebind, executeBindings resets it to zero, and hasPendingBindings reports whether it is
 * non-zero. executeBindings sets no view values.
 */
package com.fenrotia.mobapad.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtySoundEffectsSetMainNewBindingImpl extends AtySoundEffectsSetMainNewBinding {

    /**
     * Maps each view id in the layout to its slot in the bindings array. Slots 0 and 1 hold the
     * root NestedScrollView and the inner LinearLayout, which have no entry here, so numbering
     * starts at 2. Changing the layout's view ids means changing these indexes and the constructor
     * casts together.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar_tx, 2);
        sViewsWithIds.put(R.id.viewTest, 3);
        sViewsWithIds.put(R.id.tvAccountTimeAll, 4);
        sViewsWithIds.put(R.id.horizontalScrollView, 5);
        sViewsWithIds.put(R.id.customTabMusic, 6);
        sViewsWithIds.put(R.id.rlDel, 7);
        sViewsWithIds.put(R.id.rlset, 8);
        sViewsWithIds.put(R.id.rlReset, 9);
        sViewsWithIds.put(R.id.rlPlay, 10);
        sViewsWithIds.put(R.id.tvOnClean, 11);
        sViewsWithIds.put(R.id.viewConstraintLayoutCheck, 12);
        sViewsWithIds.put(R.id.ckView, 13);
        sViewsWithIds.put(R.id.tvOpenAccountTime, 14);
        sViewsWithIds.put(R.id.pianoKeyboradViewLeft, 15);
        sViewsWithIds.put(R.id.pianoKeyboradViewRight, 16);
        sViewsWithIds.put(R.id.tvAnimation, 17);
        sViewsWithIds.put(R.id.tvPlayTime, 18);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtySoundEffectsSetMainNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 19 is one more than the highest slot index, 18 for tvPlayTime; a smaller size would
        // leave later views out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public AtySoundEffectsSetMainNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes zero local observable fields. Each argument is cast from the slot sViewsWithIds
        // assigned, e.g. the CheckBox comes from slot 13 because ckView maps to 13, and the order
        // must match the parent constructor's parameters. A cast throws ClassCastException if a
        // layout view changes type. The included title bar at slot 2 is wrapped with
        // IncludeTitleBarLandBinding.bind only when found, otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (com.fenrotia.mobapad.newPro.view.custom.CustomTabMusicView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarLandBinding.bind((android.view.View) bindings[2]) : null
            , (com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView) bindings[15]
            , (com.fenrotia.mobapad.newPro.view.custom.PianoKeyboardView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the tag that mapBindings used to locate this view, so it carries no marker after
        // binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding in the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled pass sees all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; this replaces the all-ones start value
                // with 0x2.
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
        // Variable id 1 is the only one accepted. Any other id returns false without storing
        // anything, and a value of another type throws ClassCastException on the cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects ViewModel) {
        // Only stores the reference; it marks no dirty bit and requests no rebind, and
        // executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so change notifications never
        // mark anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
