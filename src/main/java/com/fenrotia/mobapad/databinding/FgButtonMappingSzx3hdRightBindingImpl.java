/*
 * Wires the right button-mapping layout to its parent binding by walking the inflated tree once
 * and sorting views into an array by fixed slot. The static table gives each view id a slot from 1
 * to 32, and mapBindings fills a 33-slot array with the root ScrollView at slot 0. The array
 * constructor casts each slot and hands it to the parent in the parent's parameter order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this;
 * executeBindings only clears it, so the view model is stored but not read here.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingSzx3hdRightBindingImpl extends FgButtonMappingSzx3hdRightBinding {

    /**
     * Ids and field names differ for the CustomBackgroundView items: R.id.tvM1_1 gets slot 9, and
     * the constructor passes bindings[9] as tvM11.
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
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public FgButtonMappingSzx3hdRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one more than the highest slot, 32, so every id in the table has room in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    public FgButtonMappingSzx3hdRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the table, while arguments follow the parent's parameter order.
        // For example, btnMappingBtnM1 is bindings[7] and btnMappingBtnM3 is bindings[14], the
        // slots the table gave their ids. The 0 means no observable fields are tracked.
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
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag is cleared because mapBindings used it to recognise the root; setRootTag then
        // attaches this binding to root for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, replacing that with
        // 0x2 and scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright rather than adding a bit; hasPendingBindings only tests for
                // nonzero, so the exact bit does not matter there.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a
        // change made on another thread is seen here.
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
        // Id 1 is the only variable. Another id returns false, and a value that is not an
        // EditConfigViewModel throws ClassCastException on the cast.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Stores the reference only: nothing is marked dirty and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole pass, and no view property is set. hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
