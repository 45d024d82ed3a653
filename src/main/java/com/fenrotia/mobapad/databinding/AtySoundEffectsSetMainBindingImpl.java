/*
 * Binds the sound-effects settings layout into AtySoundEffectsSetMainBinding. The short
 * constructor has mapBindings fill 25 slots: sViewsWithIds places the views with ids in slots 2 to
 * 24, and the root ScrollView and its LinearLayout are in slots 0 and 1. The array constructor
 * then casts each slot into the superclass field. A view model can be given through setVariable or
 * setViewModel, and both only store it. The dirty word is set by invalidateAll, checked by
 * hasPendingBindings and cleared by executeBindings, all under the instance lock.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AtySoundEffectsSetMainBindingImpl extends AtySoundEffectsSetMainBinding  {

    /**
     * The largest slot, 24, is why mapBindings is asked for 25 slots. Adding an id here means
     * raising that count and adding a matching cast in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.include_title_bar_tx, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvOnClean, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ckView, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewLeft, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView1, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView2, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView3, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView4, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView5, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView6, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView7, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView11, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvView12, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewRight, 15);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww1, 16);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww2, 17);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww3, 18);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww4, 19);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww5, 20);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww6, 21);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww7, 22);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww11, 23);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvVieww12, 24);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;

    public AtySoundEffectsSetMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    public AtySoundEffectsSetMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order. For example, slot 13
        // (tvView11) is the seventh argument, right after slot 6 (tvView1), and slot 7 (tvView2)
        // follows slot 14 (tvView12). The title bar in slot 2 is wrapped by
        // IncludeTitleBarTxBinding.bind only when a view was found there; otherwise the field is
        // null.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , bindings[2] != null ? com.fenrotia.mobapad.databinding.IncludeTitleBarTxBinding.bind((View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // The root ScrollView and the inner LinearLayout come from slots 0 and 1. Their tags are
        // cleared, and setRootTag then records this binding on the root.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2, not 0x1. setViewModel sets no bit at all, so in this class only this call
     * marks the binding dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Variable id 1 is routed to setViewModel with an unchecked cast, so a value of another
     * non-null type throws ClassCastException. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or asking for a rebind, so replacing the
     * view model does not change the views by itself; null is accepted.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmSoundEffects ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Clears every flag. No expression here reads mViewModel, so a rebind pass only ends the
     * pending state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
