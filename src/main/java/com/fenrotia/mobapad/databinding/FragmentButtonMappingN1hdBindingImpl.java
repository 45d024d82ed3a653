/*
 * Connects a button-mapping screen's layout to an EditConfigViewModel. The constructor resolves 31
 * views from the root, hands them to the superclass and creates sixteen click listeners, each
 * carrying a fixed source id. A dirty-flag field, guarded by synchronizing on this, records
 * pending work: invalidateAll and setViewModel set bits and request a rebind, and executeBindings
 * later consumes them. Only the full-rebind bit makes executeBindings attach the listeners to the
 * sixteen button views. On a click, _internalCallbackOnClick receives the source id, reads the
 * current view model and, if one is set, passes the clicked view to viewClickBtnMapping, so the
 * view model can be replaced without reattaching any listener.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

/**
 * Implements the listener callback interface so that each OnClickListener created in the
 * constructor can route its click back into _internalCallbackOnClick on this binding.
 */
public class FragmentButtonMappingN1hdBindingImpl extends FragmentButtonMappingN1hdBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids of views that need no binding logic to fixed slots 17 to 30 of the
        // bindings array; mapBindings puts each view found with one of these ids at its slot, so
        // these numbers must match the indices read in the second constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_btn_mapping, 17);
        sViewsWithIds.put(R.id.iv_btn_mapping, 18);
        // Each LinearLayout row takes one slot and its five cells take the next five: row
        // btn_mapping_btn_m1 is slot 19 with cells 20 to 24, and row btn_mapping_btn_m2 is slot 25
        // with cells 26 to 30.
        sViewsWithIds.put(R.id.btn_mapping_btn_m1, 19);
        sViewsWithIds.put(R.id.tv_m1_1, 20);
        sViewsWithIds.put(R.id.tv_m1_2, 21);
        sViewsWithIds.put(R.id.tv_m1_3, 22);
        sViewsWithIds.put(R.id.tv_m1_4, 23);
        sViewsWithIds.put(R.id.tv_m1_5, 24);
        sViewsWithIds.put(R.id.btn_mapping_btn_m2, 25);
        sViewsWithIds.put(R.id.tv_m2_1, 26);
        sViewsWithIds.put(R.id.tv_m2_2, 27);
        sViewsWithIds.put(R.id.tv_m2_3, 28);
        sViewsWithIds.put(R.id.tv_m2_4, 29);
        sViewsWithIds.put(R.id.tv_m2_5, 30);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // listeners
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback1;

    /**
     * mapBindings collects 31 views (slots 0 to 30) from root and takes slots 17 to 30 from
     * sViewsWithIds; the resulting array goes to the main constructor. The count must be at least
     * one more than the highest slot used, here 30.
     */
    public FragmentButtonMappingN1hdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it to the superclass in the superclass's
     * parameter order, which is not slot order: the first argument is slot 14, the second slot 9.
     * A wrong slot still compiles but binds the wrong view, or fails the cast at runtime if the
     * types differ.
     */
    public FragmentButtonMappingN1hdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[14]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[9]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[13]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[3]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[2]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[4]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[11]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[10]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[16]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[8]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[5]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[15]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[20]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[21]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[22]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[23]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[24]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[26]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[27]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[28]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[29]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[30]
            );
        // Only the sixteen clickable buttons and, below, the root are given a null tag; the views
        // reached through sViewsWithIds keep whatever tag they have.
        this.btnMappingBtnA.setTag(null);
        this.btnMappingBtnAdd.setTag(null);
        this.btnMappingBtnB.setTag(null);
        this.btnMappingBtnDown.setTag(null);
        this.btnMappingBtnL1.setTag(null);
        this.btnMappingBtnL2.setTag(null);
        this.btnMappingBtnL3.setTag(null);
        this.btnMappingBtnLeft.setTag(null);
        this.btnMappingBtnMinus.setTag(null);
        this.btnMappingBtnR1.setTag(null);
        this.btnMappingBtnR2.setTag(null);
        this.btnMappingBtnR3.setTag(null);
        this.btnMappingBtnRight.setTag(null);
        this.btnMappingBtnUp.setTag(null);
        this.btnMappingBtnX.setTag(null);
        this.btnMappingBtnY.setTag(null);
        // Slot 0 is the root ScrollView, which this class keeps in its own field instead of
        // passing it to the superclass.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 15);
        // Each listener is built with this binding and a source id from 1 to 16 that equals its
        // field's number. That id is what _internalCallbackOnClick switches on, and
        // executeBindings decides which button receives which id.
        mCallback13 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 13);
        mCallback11 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 11);
        mCallback8 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 16);
        mCallback14 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 14);
        mCallback12 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 12);
        mCallback10 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 10);
        mCallback9 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 9);
        mCallback7 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 1);
        // Runs only after every listener exists, because the first executeBindings reads those
        // final fields. The full-rebind bit it sets makes that first pass attach all sixteen
        // listeners.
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
     * Stores the view model before setting the 0x1 bit, then announces property 1 and requests a
     * rebind. Click handlers read mViewModel only when a click happens, so a new view model takes
     * effect at the next click even though executeBindings attaches nothing for this bit.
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

            // The button-to-id pairing is fixed here: btnMappingBtnA gets mCallback14 and
            // btnMappingBtnMinus gets mCallback1. All sixteen ids reach the same view-model
            // method, so the pairing matters only if one case in _internalCallbackOnClick is made
            // to behave differently.
            this.btnMappingBtnA.setOnClickListener(mCallback14);
            this.btnMappingBtnAdd.setOnClickListener(mCallback9);
            this.btnMappingBtnB.setOnClickListener(mCallback13);
            this.btnMappingBtnDown.setOnClickListener(mCallback7);
            this.btnMappingBtnL1.setOnClickListener(mCallback3);
            this.btnMappingBtnL2.setOnClickListener(mCallback2);
            this.btnMappingBtnL3.setOnClickListener(mCallback4);
            this.btnMappingBtnLeft.setOnClickListener(mCallback6);
            this.btnMappingBtnMinus.setOnClickListener(mCallback1);
            this.btnMappingBtnR1.setOnClickListener(mCallback11);
            this.btnMappingBtnR2.setOnClickListener(mCallback10);
            this.btnMappingBtnR3.setOnClickListener(mCallback16);
            this.btnMappingBtnRight.setOnClickListener(mCallback8);
            this.btnMappingBtnUp.setOnClickListener(mCallback5);
            this.btnMappingBtnX.setOnClickListener(mCallback15);
            this.btnMappingBtnY.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every listener enters here, with sourceId choosing the case and callbackArg_0 holding
        // the clicked view. All sixteen cases do the same thing: read mViewModel once, skip if it
        // is null, otherwise pass the view to viewClickBtnMapping, which must tell the buttons
        // apart by that view. Tapping btnMappingBtnA fires mCallback14, which arrives as sourceId
        // 14. An id outside 1 to 16 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // When no view model is set, the click is dropped without any error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Source id 15 is the listener attached to btnMappingBtnX.
            case 15: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Source id 14 is the listener attached to btnMappingBtnA, the example traced at the
            // top of this switch.
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Source id 3 is the listener attached to btnMappingBtnL1. As in every other case, the
            // click goes to the same view-model handler.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L marks the viewModel variable, 0x2L a full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
