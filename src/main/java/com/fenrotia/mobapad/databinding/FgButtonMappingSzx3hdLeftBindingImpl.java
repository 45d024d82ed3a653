/*
 * Wires the left button-mapping layout to its parent binding by walking the inflated view tree
 * once and sorting the views it finds into an array by fixed slot. The static table maps view ids
 * to slots, and mapBindings fills a 24-slot array with the root ScrollView at slot 0. The array
 * constructor then casts each slot and passes it to the parent in the parent's parameter order.
 * The dirty-flag methods take part in the ViewDataBinding rebind cycle, yet executeBindings only
 * clears the flags, so the stored view model is never read here.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingSzx3hdLeftBindingImpl extends FgButtonMappingSzx3hdLeftBinding {

    /**
     * Slots 1 to 23 are used once each; the 24 passed to mapBindings must stay one more than the
     * highest slot here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBtnMapping, 1);
        sViewsWithIds.put(R.id.ivBtnMapping, 2);
        sViewsWithIds.put(R.id.llMappingBtnL2, 3);
        sViewsWithIds.put(R.id.recyclerViewL2, 4);
        sViewsWithIds.put(R.id.llMappingBtnL1, 5);
        sViewsWithIds.put(R.id.recyclerViewL1, 6);
        sViewsWithIds.put(R.id.llMappingBtnL3, 7);
        sViewsWithIds.put(R.id.recyclerViewL3, 8);
        sViewsWithIds.put(R.id.llMappingBtnUp, 9);
        sViewsWithIds.put(R.id.recyclerViewUp, 10);
        sViewsWithIds.put(R.id.llMappingBtnLeft, 11);
        sViewsWithIds.put(R.id.recyclerViewLeft, 12);
        sViewsWithIds.put(R.id.llMappingBtnDown, 13);
        sViewsWithIds.put(R.id.recyclerViewDown, 14);
        sViewsWithIds.put(R.id.llMappingBtnMenu, 15);
        sViewsWithIds.put(R.id.recyclerViewMenu, 16);
        sViewsWithIds.put(R.id.llMappingBtnMinus, 17);
        sViewsWithIds.put(R.id.recyclerViewMinus, 18);
        sViewsWithIds.put(R.id.llMappingBtnRight, 19);
        sViewsWithIds.put(R.id.recyclerViewRight, 20);
        sViewsWithIds.put(R.id.btnMappingBtnM2, 21);
        sViewsWithIds.put(R.id.recyclerViewM2, 22);
        sViewsWithIds.put(R.id.tvM21, 23);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgButtonMappingSzx3hdLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    public FgButtonMappingSzx3hdLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, matching onFieldChange. Arguments follow the
        // parent's parameter order, not slot order: the first view, btnMappingBtnM2, is
        // bindings[21] because the table gives its id slot 21.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[23]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag that marked the root during mapping; setRootTag then stores this
        // binding on root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set mDirtyFlags to all ones; this call replaces that
        // with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright rather than adding a bit; hasPendingBindings only tests for
                // nonzero, so it reports true until executeBindings runs.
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
        // Only id 1 is handled. A value of the wrong type there throws ClassCastException, and any
        // other id returns false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Sets no dirty bit and requests no rebind, so a new view model does not by itself trigger
        // executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, and no view is updated from mViewModel.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
