/*
 * Concrete binding for the combo-attack layout. Its constructor asks ViewDataBinding.mapBindings
 * to collect the layout's views into a 21-slot array, using a static map from view ID to slot. It
 * then casts each slot into the matching base-class field. A dirty-flag field tracks whether a
 * rebind is pending. invalidateAll sets the flag and requests a rebind. executeBindings only
 * clears it, because no variables or observable fields are bound: setVariable stores nothing and
 * onFieldChange always answers false.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class ItemComboAttackMainSzx3hdBindingImpl extends ItemComboAttackMainSzx3hdBinding  {

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is absent here because it holds
     * the root view.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llKeyCode, 1);
        sViewsWithIds.put(R.id.ivKeyCodeTitle, 2);
        sViewsWithIds.put(R.id.tvKeycode, 3);
        sViewsWithIds.put(R.id.ivItem, 4);
        sViewsWithIds.put(R.id.clContent, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.tvMacroTip, 7);
        sViewsWithIds.put(R.id.llBottom, 8);
        sViewsWithIds.put(R.id.rgMode, 9);
        sViewsWithIds.put(R.id.rbOff, 10);
        sViewsWithIds.put(R.id.rbLongClick, 11);
        sViewsWithIds.put(R.id.rbRepeat, 12);
        sViewsWithIds.put(R.id.tvSpeed, 13);
        sViewsWithIds.put(R.id.clSpeed, 14);
        sViewsWithIds.put(R.id.rgSpeed, 15);
        sViewsWithIds.put(R.id.rbLow, 16);
        sViewsWithIds.put(R.id.rbMid, 17);
        sViewsWithIds.put(R.id.rbHigh, 18);
        sViewsWithIds.put(R.id.llMacroTip, 19);
        sViewsWithIds.put(R.id.llMacroTip2, 20);
    }

    /**
     * 21 slots are needed: slots 1 to 20 come from sViewsWithIds and slot 0 is the root.
     */
    public ItemComboAttackMainSzx3hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    /**
     * Casts are by slot, not by ID; for example bindings[5] is clContent because R.id.clContent
     * was put at 5, and bindings[0], the root, becomes llyConfigGroup.
     */
    public ItemComboAttackMainSzx3hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[18]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[11]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[16]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[17]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[10]
            , (com.hjq.shape.view.ShapeRadioButton) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.RadioGroup) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the root's tag after mapping, leaving the tag free for the app while setRootTag
        // records this binding on root.
        this.llyConfigGroup.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones before this body runs;
        // invalidateAll narrows it to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called outside the synchronized block, so the lock is held only for the
        // flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending, so both the initial all-ones value and 1
            // report true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every variableId, yet keeps nothing, so a call has no effect on what is
        // displayed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a rebind only resets the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
