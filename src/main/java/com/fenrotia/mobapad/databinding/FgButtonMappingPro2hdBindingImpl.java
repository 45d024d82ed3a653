/*
 * Builds the binding object for a layout whose root ScrollView holds 57 views with ids:
 * LinearLayouts, RecyclerViews, a TextView, an ImageView and CustomBackgroundView items. A static
 * table gives each id a slot. The library's mapBindings fills a 58-slot array from the inflated
 * tree, and the second constructor casts each slot and hands it to the base class in that class's
 * parameter order. A long of dirty bits, guarded by the object's lock, records a pending rebind:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it without
 * touching any view.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingPro2hdBindingImpl extends FgButtonMappingPro2hdBinding  {

    /**
     * Gives each listed id a fixed slot in the array that mapBindings fills. Slot 0 is left out
     * because the root takes it, so slots run from 1 to 57 and the size passed below is 58. A new
     * view needs a key here, a larger size in that call and a matching cast in the constructor.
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
        // Example: the id tvM1_1 gets slot 23, and the constructor reads bindings[23] as the first
        // CustomBackgroundView argument. The slot numbers, not the order of these lines, link a
        // view to its argument.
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
        sViewsWithIds.put(R.id.tvM2_1, 53);
        sViewsWithIds.put(R.id.tvM2_2, 54);
        sViewsWithIds.put(R.id.tvM2_3, 55);
        sViewsWithIds.put(R.id.tvM2_4, 56);
        sViewsWithIds.put(R.id.tvM2_5, 57);
    }
    /**
     * The root ScrollView from slot 0, kept in this class because it is not among the views handed
     * to the base constructor.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    /**
     * mapBindings walks the root's view tree once and returns a 58-slot array. The null means
     * there are no included layouts, and a listed id missing from the layout leaves its slot null.
     */
    public FgButtonMappingPro2hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, sViewsWithIds));
    }
    public FgButtonMappingPro2hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the base constructor's parameter order. Most share a type, so a
        // swap still compiles but binds the wrong view, and a cast throws ClassCastException if
        // the layout gives an id another widget type. Example: the first argument is slot 21, the
        // id btnMappingBtnM1, while the TextView from slot 1 comes 42nd.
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
        // The root's tag is cleared before setRootTag stores this binding on it, so the library
        // can later find the binding from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending right after construction, before any variable has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites all bits with 0x2 instead of OR-ing, so the field's all-ones initial value
        // never outlasts the constructor. requestRebind runs outside the lock to schedule the pass
        // that clears the flags.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero value counts as pending; there are no included child bindings, so these
        // flags alone decide the answer.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 1 is recognized. Its value is cast to EditConfigViewModel, so another
        // type throws ClassCastException, while null is accepted and clears the stored model.
        // Other ids return false, telling the caller this layout does not own that variable.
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
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it, so a new model changes no view.
        this.mViewModel = ViewModel;
    }

    /**
     * Nothing is bound to the views; only clears the dirty flags.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered anywhere in this class, so there is nothing to react
        // to; false tells the library that no rebind is needed.
        return false;
    }

    @Override
    public void executeBindings() {
        // Shares the lock with invalidateAll and hasPendingBindings because writes to a plain long
        // are not guaranteed atomic in Java; the lock also makes the zero visible to other
        // threads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
