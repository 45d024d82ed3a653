/*
 * Binds the left-side button-mapping layout to an EditConfigViewModel. The short constructor lets
 * mapBindings collect 15 views into an array, and the long one hands them to the base class,
 * clears their tags, builds nine click wrappers and calls invalidateAll. The first executeBindings
 * pass then attaches those wrappers to the nine buttons. Each click returns through
 * _internalCallbackOnClick, which passes the clicked view to the view model if one is set.
 * mDirtyFlags, guarded by this object's lock, records what changed between passes.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

public class FgBtnMappingSzx3sLeftBindingImpl extends FgBtnMappingSzx3sLeftBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Maps the resource ids of views that have an id but no click binding to their slots 10 to 14
     * in the bindings array. Slot 0, the root ScrollView, and slots 1 to 9, the buttons, are not
     * listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_btn_mapping, 10);
        sViewsWithIds.put(R.id.iv_btn_mapping, 11);
        sViewsWithIds.put(R.id.btnMappingBtnM2, 12);
        sViewsWithIds.put(R.id.recyclerViewM2, 13);
        sViewsWithIds.put(R.id.tvM21, 14);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // listeners
    public final View.OnClickListener mCallback49;
    /**
     * The number in a field name only names it; the source id given at construction picks the
     * switch case. For example, mCallback57 carries id 9 and ends up on btnMappingBtnRight.
     */
    public final View.OnClickListener mCallback57;
    public final View.OnClickListener mCallback55;
    public final View.OnClickListener mCallback52;
    public final View.OnClickListener mCallback50;
    public final View.OnClickListener mCallback56;
    public final View.OnClickListener mCallback54;
    public final View.OnClickListener mCallback53;
    public final View.OnClickListener mCallback51;

    /**
     * mapBindings walks root and fills an array of 15 slots, 0 to 14, so the count must reach the
     * highest slot, 14, which holds tvM21.
     */
    public FgBtnMappingSzx3sLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Slot n, for n from 1 to 9, holds the button whose click wrapper carries source id n. For
     * example, bindings[1] is btnMappingBtnMinus and mCallback49 has id 1. The 0 passed as the
     * local field count means no observable fields are tracked.
     */
    public FgBtnMappingSzx3sLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[8]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[3]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[2]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[4]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[9]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[14]
            );
        // Clears the tags on the nine bound buttons after mapBindings has read them. Views in
        // sViewsWithIds keep whatever tag they have.
        this.btnMappingBtnCapture.setTag(null);
        this.btnMappingBtnDown.setTag(null);
        this.btnMappingBtnL1.setTag(null);
        this.btnMappingBtnL2.setTag(null);
        this.btnMappingBtnL3.setTag(null);
        this.btnMappingBtnLeft.setTag(null);
        this.btnMappingBtnMinus.setTag(null);
        this.btnMappingBtnRight.setTag(null);
        this.btnMappingBtnUp.setTag(null);
        // The root ScrollView in slot 0 has no base-class parameter, so it is kept in this class's
        // own field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback49 = new OnClickListener(this, 1);
        // Each wrapper holds this binding and one source id, and a click on it comes back to
        // _internalCallbackOnClick with that id. Ids 1 to 9 each occur once.
        mCallback57 = new OnClickListener(this, 9);
        mCallback55 = new OnClickListener(this, 7);
        mCallback52 = new OnClickListener(this, 4);
        mCallback50 = new OnClickListener(this, 2);
        mCallback56 = new OnClickListener(this, 8);
        mCallback54 = new OnClickListener(this, 6);
        mCallback53 = new OnClickListener(this, 5);
        mCallback51 = new OnClickListener(this, 3);
        // Marks bit 0x2 and schedules the first pass. The buttons have no click handlers until
        // that pass runs.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before flagging 0x1 and notifying property 1, so observers see the new
     * value. No view changes: the next click reads the new mViewModel.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnMappingBtnCapture.setOnClickListener(mCallback56);
            this.btnMappingBtnDown.setOnClickListener(mCallback55);
            this.btnMappingBtnL1.setOnClickListener(mCallback51);
            this.btnMappingBtnL2.setOnClickListener(mCallback50);
            this.btnMappingBtnL3.setOnClickListener(mCallback52);
            this.btnMappingBtnLeft.setOnClickListener(mCallback54);
            this.btnMappingBtnMinus.setOnClickListener(mCallback49);
            this.btnMappingBtnRight.setOnClickListener(mCallback57);
            this.btnMappingBtnUp.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mViewModel to a local, skips the call if it is null, and otherwise
        // passes the clicked view to viewClickBtnMappingSzx3s, which must tell the buttons apart
        // by that view. Clicks before a model is set are dropped, and an id outside 1 to 9 does
        // nothing.
        switch(sourceId) {
            // Id 1 comes from mCallback49, on btnMappingBtnMinus.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from mCallback57, on btnMappingBtnRight.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from mCallback55, on btnMappingBtnDown.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback52, on btnMappingBtnL3.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mCallback50, on btnMappingBtnL2.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from mCallback56, on btnMappingBtnCapture.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from mCallback54, on btnMappingBtnLeft.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from mCallback53, on btnMappingBtnUp.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mCallback51, on btnMappingBtnL1.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel1 = mViewModel;


                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel1.viewClickBtnMappingSzx3s(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
