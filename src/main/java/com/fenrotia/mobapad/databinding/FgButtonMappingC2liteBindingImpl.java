/*
 * Builds the concrete binding for the button-mapping layout by resolving 57 identified views plus
 * the root ScrollView into one array and handing each array slot to the parent constructor.
 * sViewsWithIds gives every view id a slot from 1 to 57. The public constructor asks mapBindings
 * for a 58-slot array, and the second constructor casts each slot to its field type. mDirtyFlags,
 * guarded by synchronized blocks, drives the ViewDataBinding rebind cycle, but executeBindings
 * only clears the flags, so this class never writes to a view.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class FgButtonMappingC2liteBindingImpl extends FgButtonMappingC2liteBinding  {

    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is left for the root view, so
     * the numbers start at 1, and every one of them must agree with the bindings[n] index used for
     * that view in the second constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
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
        // The layout ids tvM1_1 to tvM1_5 take slots 23 to 27 and end up in the fields tvM11 to
        // tvM15.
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
        // M2 and its tiles sit at slots 51 to 57, while M1 and M3 start at 21 and 28, so a slot
        // number cannot be worked out from the button name.
        sViewsWithIds.put(R.id.btnMappingBtnM2, 51);
        sViewsWithIds.put(R.id.recyclerViewM2, 52);
        sViewsWithIds.put(R.id.tvM2_1, 53);
        sViewsWithIds.put(R.id.tvM2_2, 54);
        sViewsWithIds.put(R.id.tvM2_3, 55);
        sViewsWithIds.put(R.id.tvM2_4, 56);
        sViewsWithIds.put(R.id.tvM2_5, 57);
    }
    /**
     * The root ScrollView is read from slot 0, which no entry in sViewsWithIds claims.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    /**
     * The size 58 is one slot for the root plus 57 mapped views; a smaller number would put the
     * higher slot indexes out of range. The null argument means no included layouts are mapped.
     */
    public FgButtonMappingC2liteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, null, sViewsWithIds));
    }
    /**
     * Worked trace: the first view argument is btnMappingBtnM1, whose id maps to 21, so
     * bindings[21] is cast to LinearLayout. The casts must follow the parent's alphabetical
     * parameter list, and a slot holding a view of another class fails here with
     * ClassCastException. The 0 passed to super means no observable fields are registered.
     */
    public FgButtonMappingC2liteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clearing the tag drops whatever tag the inflated root carried, and setRootTag then ties
        // this binding to the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, so the flags end at
        // 0x2 and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Apart from the initial all-ones value and 0, 0x2 is the only value this class writes.
        // The lock keeps the write consistent with hasPendingBindings and executeBindings running
        // on other threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so this binding's monitor is not held while the framework
        // schedules the rebind.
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
     * Only id 1 is recognized. Any other id returns false so the caller can tell the variable was
     * ignored. For id 1, a value of the wrong class throws ClassCastException instead of returning
     * false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: it sets no dirty bit and announces no property change, so this call
     * does not refresh the screen.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared after the methods but initialized before the constructor body runs, so the all-ones
     * value lasts only from the end of the parent constructor until invalidateAll.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
