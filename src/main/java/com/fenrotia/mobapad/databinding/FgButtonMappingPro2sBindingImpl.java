/*
 * Builds the concrete binding for FgButtonMappingPro2sBinding. A static table assigns each listed
 * id a slot from 1 to 57, and mapBindings fills a 58-slot array from the inflated view tree. The
 * second constructor casts each slot and passes it to the base constructor in that class's
 * parameter order, keeping the root ScrollView from slot 0 for itself. A long of dirty bits under
 * the object's lock records a pending rebind: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it without updating any view. The view model is stored and drives no
 * view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingPro2sBindingImpl extends FgButtonMappingPro2sBinding  {

    /**
     * Every slot from 1 to 57 goes to exactly one id here and is read exactly once by the second
     * constructor. Slot 0 is missing because the root takes it, which is why mapBindings is asked
     * for 58 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvBtnMapping, 1);
        sViewsWithIds.put(R.id.ivBtnMapping, 2);
        sViewsWithIds.put(R.id.llMappingBtnMinus, 3);
        sViewsWithIds.put(R.id.recyclerViewMinus, 4);
        sViewsWithIds.put(R.id.llMappingBtnL2, 5);
        sViewsWithIds.put(R.id.recyclerViewL2, 6);
        sViewsWithIds.put(R.id.llMappingBtnL1, 7);
        sViewsWithIds.put(R.id.recyclerViewL1, 8);
        sViewsWithIds.put(R.id.llMappingBtnL3, 9);
        sViewsWithIds.put(R.id.recyclerViewL3, 10);
        sViewsWithIds.put(R.id.llMappingBtnUp, 11);
        sViewsWithIds.put(R.id.recyclerViewUp, 12);
        sViewsWithIds.put(R.id.llMappingBtnLeft, 13);
        sViewsWithIds.put(R.id.recyclerViewLeft, 14);
        sViewsWithIds.put(R.id.llMappingBtnDown, 15);
        sViewsWithIds.put(R.id.recyclerViewDown, 16);
        sViewsWithIds.put(R.id.llMappingBtnRight, 17);
        sViewsWithIds.put(R.id.recyclerViewRight, 18);
        sViewsWithIds.put(R.id.llMappingBtnMenu, 19);
        sViewsWithIds.put(R.id.recyclerViewMenu, 20);
        sViewsWithIds.put(R.id.btnMappingBtnM1, 21);
        sViewsWithIds.put(R.id.recyclerViewM1, 22);
        // Example: tvM1_1 gets slot 23, and bindings[23] becomes the base parameter tvM11. A
        // changed number here must be matched in the constructor's cast list.
        sViewsWithIds.put(R.id.tvM1_1, 23);
        sViewsWithIds.put(R.id.tvM1_2, 24);
        sViewsWithIds.put(R.id.tvM1_3, 25);
        sViewsWithIds.put(R.id.tvM1_4, 26);
        sViewsWithIds.put(R.id.tvM1_5, 27);
        sViewsWithIds.put(R.id.btnMappingBtnM3, 28);
        sViewsWithIds.put(R.id.recyclerViewM3, 29);
        sViewsWithIds.put(R.id.tvM3_1, 30);
        sViewsWithIds.put(R.id.tvM3_2, 31);
        sViewsWithIds.put(R.id.tvM3_3, 32);
        sViewsWithIds.put(R.id.tvM3_4, 33);
        sViewsWithIds.put(R.id.tvM3_5, 34);
        sViewsWithIds.put(R.id.llMappingBtnAdd, 35);
        sViewsWithIds.put(R.id.recyclerViewAdd, 36);
        sViewsWithIds.put(R.id.llMappingBtnR2, 37);
        sViewsWithIds.put(R.id.recyclerViewR2, 38);
        sViewsWithIds.put(R.id.llMappingBtnR1, 39);
        sViewsWithIds.put(R.id.recyclerViewR1, 40);
        sViewsWithIds.put(R.id.llMappingBtnY, 41);
        sViewsWithIds.put(R.id.recyclerViewY, 42);
        sViewsWithIds.put(R.id.llMappingBtnB, 43);
        sViewsWithIds.put(R.id.recyclerViewB, 44);
        sViewsWithIds.put(R.id.llMappingBtnA, 45);
        sViewsWithIds.put(R.id.recyclerViewA, 46);
        sViewsWithIds.put(R.id.llMappingBtnX, 47);
        sViewsWithIds.put(R.id.recyclerViewX, 48);
        sViewsWithIds.put(R.id.llMappingBtnR3, 49);
        sViewsWithIds.put(R.id.recyclerViewR3, 50);
        sViewsWithIds.put(R.id.btnMappingBtnM2, 51);
        sViewsWithIds.put(R.id.recyclerViewM2, 52);
        // The tvM2 run takes slots 53 to 57, although the base declares its tvM2 fields before
        // tvM3, whose run sits at 30 to 34. The constructor reorders the slots to fit the
        // parameter list.
        sViewsWithIds.put(R.id.tvM2_1, 53);
        sViewsWithIds.put(R.id.tvM2_2, 54);
        sViewsWithIds.put(R.id.tvM2_3, 55);
        sViewsWithIds.put(R.id.tvM2_4, 56);
        sViewsWithIds.put(R.id.tvM2_5, 57);
    }
    /**
     * Root ScrollView from slot 0, held here because the base class has no parameter for it.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgButtonMappingPro2sBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With null for included layouts and the id table, mapBindings fills each slot in one walk
        // of the tree. An id absent from the layout leaves its slot null, and that null is then
        // passed to the base constructor as is.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, sViewsWithIds));
    }
    public FgButtonMappingPro2sBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows FgButtonMappingPro2sBinding's parameters: bindings[21] becomes
        // btnMappingBtnM1, bindings[46] recyclerViewA and bindings[1] tvBtnMapping. A different
        // widget type for an id fails its cast with ClassCastException during construction. The 0
        // leaves no observable fields to track.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[23]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[24]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[25]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[26]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[27]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[53]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[54]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[55]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[56]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[57]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[30]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[31]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[32]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[33]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[34]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing the root's tag before setRootTag lets the root carry this binding as its tag
        // for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of 0x2 replaces the all-ones start value from the field
                // initializer. requestRebind, called after the lock is released, schedules the
                // executeBindings pass that resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any non-zero flags; with no child bindings, nothing else is checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 1 is handled. The cast to EditConfigViewModel throws ClassCastException for
        // another type, null is stored as is, and any other id returns false without side effects.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Only writes the base field mViewModel; nothing is marked dirty and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    /**
     * Nothing is bound to the views; only clears the dirty flags.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered by this class, so none can report a change; returning false
        // asks for no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Locked for the same reason as the other flag accesses: a long write is not atomic on its
        // own, and the lock publishes the cleared value to other threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
