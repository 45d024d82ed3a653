/*
 * Binds one ScrollView-rooted layout to fixed view references and a view model slot, but binds no
 * expressions. The static table gives each view id a slot from 1 to 64 in the array that
 * mapBindings fills from the inflated tree, and slot 0 holds the root. The two-argument
 * constructor builds that array and hands it to the three-argument one. That constructor casts the
 * slots in the superclass's parameter order and then marks the binding dirty. Dirty state lives in
 * mDirtyFlags under this object's lock: invalidateAll sets it, hasPendingBindings tests it, and
 * executeBindings clears it without touching any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FgButtonMappingMl35BindingImpl extends FgButtonMappingMl35Binding {

    /**
     * Maps each layout view id to its index in the bindings array. The indices run 1 to 64 with no
     * gaps, which is why the array size passed to mapBindings is 65. It is filled once in the
     * static block and shared by every instance.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Most indices come in pairs of a container and its RecyclerView, for example
        // llMappingBtnMinus at 3 and recyclerViewMinus at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvBtnMapping, 1);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.ivBtnMapping, 2);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnMinus, 3);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewMinus, 4);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnL2, 5);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewL2, 6);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnL1, 7);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewL1, 8);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnL3, 9);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewL3, 10);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnUp, 11);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewUp, 12);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnLeft, 13);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewLeft, 14);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnDown, 15);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewDown, 16);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnRight, 17);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewRight, 18);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnMenu, 19);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewMenu, 20);
        // An M group takes seven consecutive slots: the container, the RecyclerView, then five
        // CustomBackgroundView entries. M1 uses 21 to 27, M3 uses 28 to 34, M2 uses 51 to 57 and
        // M4 uses 58 to 64.
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMappingBtnM1, 21);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewM1, 22);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM1_1, 23);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM1_2, 24);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM1_3, 25);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM1_4, 26);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM1_5, 27);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMappingBtnM3, 28);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewM3, 29);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM3_1, 30);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM3_2, 31);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM3_3, 32);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM3_4, 33);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM3_5, 34);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnAdd, 35);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewAdd, 36);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnR2, 37);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewR2, 38);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnR1, 39);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewR1, 40);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnY, 41);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewY, 42);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnB, 43);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewB, 44);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnA, 45);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewA, 46);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnX, 47);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewX, 48);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.llMappingBtnR3, 49);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewR3, 50);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMappingBtnM2, 51);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewM2, 52);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM2_1, 53);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM2_2, 54);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM2_3, 55);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM2_4, 56);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM2_5, 57);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.btnMappingBtnM4, 58);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.recyclerViewM4, 59);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM4_1, 60);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM4_2, 61);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM4_3, 62);
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM4_4, 63);
        // Adding a view needs a new entry here, a larger count in the mapBindings call and a
        // matching cast in the super call at the position the superclass expects.
        sViewsWithIds.put(com.fenrotia.mobapad.R.id.tvM4_5, 64);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    /**
     * Used on inflation: mapBindings walks root and returns a 65-element array with each view
     * whose id is in sViewsWithIds at its mapped index. The null passes no included-layout table.
     */
    public FgButtonMappingMl35BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, null, sViewsWithIds));
    }
    public FgButtonMappingMl35BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which matches onFieldChange. Arguments
        // follow the superclass's parameter order, not slot order: the first is bindings[21]
        // (btnMappingBtnM1) and the second is bindings[51] (btnMappingBtnM2). A wrong index gives
        // a ClassCastException or wires a view to the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[58]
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
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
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
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[60]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[61]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[62]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[63]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[64]
            );
        // The cast requires the layout's root to be a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. setRootTag then records this
        // binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialiser has set mDirtyFlags to all ones, and replaces it with
        // 0x2, so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same monitor guards hasPendingBindings and executeBindings, so their reads see this
        // write.
        synchronized(this) {
                // Only bit 0x2 is set, replacing any earlier value; no code here tests single
                // bits, so any non-zero value just means pending.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than binding
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any non-zero value, including the all-ones start and the 0x2 from
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. The cast throws ClassCastException for an object that is
        // not an EditConfigViewModel, while null passes through and clears the model.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            // Any other id returns false, so the caller learns this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only: it sets no dirty flag and requests no rebind, and executeBindings
     * reads nothing from it, so no view changes when it is set.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields nothing is observed, so no field change can dirty
        // the binding.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. No view is written, and hasPendingBindings
            // stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
