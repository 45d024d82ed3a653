/*
 * Binds a scrolling layout of sixteen button views to an EditConfigViewModel so that a tap on any
 * of them reaches the model's viewClickBtnMapping along with the tapped view. The constructor
 * first collects the views into a 31-slot array and hands them to the superclass in a fixed order.
 * It then builds sixteen click listeners, each tagged with a distinct source id from 1 to 16. The
 * mDirtyFlags word is guarded by synchronizing on this: invalidateAll and setViewModel raise bits,
 * and executeBindings consumes them to attach the listeners. Clicks come back through
 * _internalCallbackOnClick, which reads whichever model is current at the moment of the tap.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

/**
 * Implements the callback Listener through _internalCallbackOnClick, and every mCallback object
 * below is constructed with this as its target.
 */
public class FragmentButtonMappingBindingImpl extends FragmentButtonMappingBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout resource IDs to slot indices in the array that mapBindings fills. Only slots 17
     * to 30 are listed here: the title text and image, the two LinearLayouts and the ten tvM
     * views. Slots 0 to 16 are the root ScrollView and the sixteen clickable views, and they are
     * not looked up through this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_btn_mapping, 17);
        sViewsWithIds.put(R.id.iv_btn_mapping, 18);
        // Indices 19 and 25 are the only LinearLayout slots, and the constructor casts them as
        // such. Renumbering an entry here without moving the matching cast makes construction
        // throw ClassCastException.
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
    public final View.OnClickListener mCallback39;
    /**
     * Each listener field is numbered 32 above its source id: mCallback33 carries id 1,
     * mCallback39 id 7 and mCallback48 id 16. The ids are assigned in the constructor.
     */
    public final View.OnClickListener mCallback47;
    public final View.OnClickListener mCallback37;
    public final View.OnClickListener mCallback45;
    public final View.OnClickListener mCallback35;
    public final View.OnClickListener mCallback43;
    public final View.OnClickListener mCallback33;
    public final View.OnClickListener mCallback42;
    public final View.OnClickListener mCallback40;
    public final View.OnClickListener mCallback38;
    public final View.OnClickListener mCallback36;
    public final View.OnClickListener mCallback48;
    public final View.OnClickListener mCallback34;
    public final View.OnClickListener mCallback46;
    public final View.OnClickListener mCallback44;
    public final View.OnClickListener mCallback41;

    /**
     * The 31 passed to mapBindings is the array length, the highest slot index 30 plus one. A
     * smaller value would leave no room for the ID-located slots near the end.
     */
    public FragmentButtonMappingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Delegates to the array constructor, so both paths share one wiring sequence.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Passes views to the superclass in its parameter order, not slot order: slot 14 comes first,
     * slot 1 is eleventh, and slot 17 follows slot 18. That parameter order and these indices must
     * change together. The third argument 0 tells ViewDataBinding that no local fields are
     * observed, which matches the empty switch in onFieldChange.
     */
    public FragmentButtonMappingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags on the sixteen clickable views and on slot 0. The ID-located slots 17 to
        // 30 keep whatever tags they have.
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
        // Slot 0 is the root of the layout and is kept locally because the superclass receives no
        // ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding object with its root view.
        setRootTag(root);
        // listeners
        mCallback39 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 7);
        mCallback47 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 15);
        mCallback37 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 5);
        mCallback45 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 13);
        mCallback35 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 3);
        mCallback43 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 11);
        mCallback33 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 1);
        mCallback42 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 10);
        mCallback40 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 8);
        mCallback38 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 6);
        mCallback36 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 4);
        mCallback48 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 16);
        mCallback34 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 2);
        mCallback46 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 14);
        mCallback44 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 12);
        mCallback41 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 9);
        // Schedules the first pass, which is what attaches the listeners to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces the whole word with flag 1, the bit that makes
                // executeBindings attach every listener.
                mDirtyFlags = 0x2L;
        }
        // Hands the work to a later executeBindings pass instead of doing it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been consumed by executeBindings. Reading
            // under the same lock as the writers keeps the check consistent with them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 1, the view model, is the only one accepted. Any other ID leaves state
        // untouched and returns false so the caller knows it was not handled. A non-null object of
        // another type makes the cast throw ClassCastException, while null is accepted and clears
        // the model.
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.config.EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        // Stored outside the lock. Click handlers read this field on every tap, so replacing the
        // model needs no new listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings tests only flag 1, so flag 0 alone rewires nothing. The new model
            // still takes effect on the next click because handlers read mViewModel at that
            // moment.
            mDirtyFlags |= 0x1L;
        }
        // Reports property 1, the same ID that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change report is declined with false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A flag raised by another thread while
        // the pass below runs is then kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when flag 1 is set, and only invalidateAll sets it. For
        // example, construction leaves 0x2, so the first pass sees 0x2 & 0x2 != 0 and wires all
        // sixteen views. A later setViewModel leaves 0x1, and since 0x1 & 0x2 == 0 nothing is
        // rewired.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view gets the listener whose number minus 32 is its source id. btnMappingBtnA
            // gets mCallback46 (id 14), and btnMappingBtnMinus gets mCallback33 (id 1).
            this.btnMappingBtnA.setOnClickListener(mCallback46);
            this.btnMappingBtnAdd.setOnClickListener(mCallback41);
            this.btnMappingBtnB.setOnClickListener(mCallback45);
            this.btnMappingBtnDown.setOnClickListener(mCallback39);
            this.btnMappingBtnL1.setOnClickListener(mCallback35);
            this.btnMappingBtnL2.setOnClickListener(mCallback34);
            this.btnMappingBtnL3.setOnClickListener(mCallback36);
            this.btnMappingBtnLeft.setOnClickListener(mCallback38);
            this.btnMappingBtnMinus.setOnClickListener(mCallback33);
            this.btnMappingBtnR1.setOnClickListener(mCallback43);
            this.btnMappingBtnR2.setOnClickListener(mCallback42);
            this.btnMappingBtnR3.setOnClickListener(mCallback48);
            this.btnMappingBtnRight.setOnClickListener(mCallback40);
            this.btnMappingBtnUp.setOnClickListener(mCallback37);
            this.btnMappingBtnX.setOnClickListener(mCallback47);
            this.btnMappingBtnY.setOnClickListener(mCallback44);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every source id from 1 to 16 runs the same body. The buttons are told apart only by the
        // view handed to viewClickBtnMapping, not by sourceId. An id outside 1 to 16 matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local, so a concurrent setViewModel(null) between
                // the check and the call cannot cause a NullPointerException. When no model is
                // set, the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from btnMappingBtnMinus through mCallback33.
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




                    // Reached from btnMappingBtnDown through mCallback39; the Down view itself is
                    // what the model receives.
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
            case 14: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached from btnMappingBtnA through mCallback46, so the model receives the A
                    // view.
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




                    // Id 16 is the highest, reached from btnMappingBtnR3 through mCallback48.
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
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.viewClickBtnMapping(null),viewModel
    flag mapping end*/
}
