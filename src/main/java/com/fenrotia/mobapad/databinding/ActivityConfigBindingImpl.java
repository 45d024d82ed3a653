/*
 * Builds the config screen binding by mapping the inflated layout into a nine-slot view array and
 * handing those slots to ActivityConfigBinding. No binding reads the view model, so invalidateAll,
 * executeBindings and hasPendingBindings only set, clear and test a dirty flag.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

public class ActivityConfigBindingImpl extends ActivityConfigBinding {

    /**
     * Maps each layout view ID to its slot in the bindings array; slots 0 and 1, the two
     * LinearLayouts, are absent because they are found by layout tag instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 2);
        sViewsWithIds.put(R.id.viewTop, 3);
        sViewsWithIds.put(R.id.llTip, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
        sViewsWithIds.put(R.id.tvUpdate, 6);
        sViewsWithIds.put(R.id.configMagicIndicator, 7);
        sViewsWithIds.put(R.id.viewPager2, 8);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll call replaces it with 0x2 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final android.widget.LinearLayout mboundView1;

    public ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count: the two tagged LinearLayouts plus the seven IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ActivityConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[7]
            , (bindings[2] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBarBinding.bind((View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that marked these views for mapping, now that they are held in
        // fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 1 is the only variable ID accepted; any other ID is left unset and reported with false.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.ConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.config.ConfigViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, since no
        // binding reads it.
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
}
