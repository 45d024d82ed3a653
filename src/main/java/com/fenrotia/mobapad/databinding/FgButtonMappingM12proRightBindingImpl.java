/*
 * Wires the views of a second button-mapping layout into its parent binding's fields; it computes
 * no bound values. A static table gives 32 view ids their slots in an array that mapBindings fills
 * from the inflated tree, with slot 0 reserved for the root ScrollView. The three-argument
 * constructor casts the slots into the parent's parameter order and then marks the binding dirty.
 * A lock-guarded long of dirty flags tracks pending rebinds: invalidateAll sets bit 0x2 and
 * requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingM12proRightBindingImpl extends FgButtonMappingM12proRightBinding  {

    /**
     * Thirty-two ids take slots 1 through 32 with no gaps, which together with root slot 0 gives
     * the 33 passed to mapBindings. The ids tvM1_1 to tvM1_5 land in slots 9 to 13 and become the
     * fields tvM11 to tvM15, so id names and field names differ by an underscore.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBtnMapping, 1);
        sViewsWithIds.put(R.id.ivBtnMapping, 2);
        sViewsWithIds.put(R.id.llMappingBtnAdd, 3);
        sViewsWithIds.put(R.id.recyclerViewAdd, 4);
        sViewsWithIds.put(R.id.llMappingBtnY, 5);
        sViewsWithIds.put(R.id.recyclerViewY, 6);
        sViewsWithIds.put(R.id.btnMappingBtnM1, 7);
        sViewsWithIds.put(R.id.recyclerViewM1, 8);
        sViewsWithIds.put(R.id.tvM1_1, 9);
        sViewsWithIds.put(R.id.tvM1_2, 10);
        sViewsWithIds.put(R.id.tvM1_3, 11);
        sViewsWithIds.put(R.id.tvM1_4, 12);
        sViewsWithIds.put(R.id.tvM1_5, 13);
        sViewsWithIds.put(R.id.btnMappingBtnM3, 14);
        sViewsWithIds.put(R.id.recyclerViewM3, 15);
        sViewsWithIds.put(R.id.tvM3_1, 16);
        sViewsWithIds.put(R.id.tvM3_2, 17);
        sViewsWithIds.put(R.id.tvM3_3, 18);
        sViewsWithIds.put(R.id.tvM3_4, 19);
        sViewsWithIds.put(R.id.tvM3_5, 20);
        sViewsWithIds.put(R.id.llMappingBtnR2, 21);
        sViewsWithIds.put(R.id.recyclerViewR2, 22);
        sViewsWithIds.put(R.id.llMappingBtnR1, 23);
        sViewsWithIds.put(R.id.recyclerViewR1, 24);
        sViewsWithIds.put(R.id.llMappingBtnB, 25);
        sViewsWithIds.put(R.id.recyclerViewB, 26);
        sViewsWithIds.put(R.id.llMappingBtnA, 27);
        sViewsWithIds.put(R.id.recyclerViewA, 28);
        sViewsWithIds.put(R.id.llMappingBtnX, 29);
        sViewsWithIds.put(R.id.recyclerViewX, 30);
        sViewsWithIds.put(R.id.llMappingBtnR3, 31);
        sViewsWithIds.put(R.id.recyclerViewR3, 32);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgButtonMappingM12proRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 33-entry array, placing each view whose id appears in sViewsWithIds
        // at its mapped slot; a view the table does not name gets no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public FgButtonMappingM12proRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in the parent constructor's field-name order. btnMappingBtnM1 has slot 7
        // in the table, so bindings[7] goes first, then btnMappingBtnM3 from slot 14. Each cast
        // type must match the view that the id points to, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[9]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[10]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[11]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[12]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[13]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[16]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[17]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[18]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[19]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[20]
            );
        // The root ScrollView sits in slot 0 rather than in the table. Its tag is cleared before
        // setRootTag records this binding on the root view.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this call narrows it to
        // 0x2 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit this class sets. Any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as invalidateAll and executeBindings, so a concurrent clear
            // is never half seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it must be an EditConfigViewModel or null. Any other
        // id returns false and leaves mViewModel unchanged.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind; executeBindings
        // does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist because the constructor registered zero observable fields. The method
        // always returns false, so no change triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets every pending bit; no view is written, so this only ends the pending pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
