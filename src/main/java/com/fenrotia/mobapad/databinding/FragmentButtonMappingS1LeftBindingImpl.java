/*
 * Binds a scrolling layout of sixteen mapping buttons to an EditConfigViewModel using androidx
 * data binding. The constructor uses mapBindings to collect 31 views into an array and passes them
 * to the superclass. It then builds one click listener per button, whose source id equals that
 * button's array index, and schedules a first bind. executeBindings attaches the listeners when
 * dirty flag 0x2 is set; the view-model flag 0x1 leads to no view work. On a click,
 * _internalCallbackOnClick reads the current mViewModel and forwards the clicked view to
 * viewClickBtnMapping, so clicks do nothing while no view model is set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

/**
 * Each listener built in the constructor receives this object and a source id;
 * _internalCallbackOnClick, the Listener method, dispatches on that id.
 */
public class FragmentButtonMappingS1LeftBindingImpl extends FragmentButtonMappingS1LeftBinding implements OnClickListener.Listener {

    /**
     * Maps layout view ids to array slots 17 to 30 so that mapBindings also places these id-only
     * views (the title, the icon, the two M groups and their ten entries) into the bindings array;
     * slot 0, the root, and slots 1 to 16, the clickable buttons, are not listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_btn_mapping, 17);
        sViewsWithIds.put(R.id.iv_btn_mapping, 18);
        // Slot 19 reaches the superclass as a LinearLayout, not a CustomBackgroundView, and its
        // five entries take slots 20 to 24; the M2 block below repeats this pattern at 25 to 30.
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
    @Nullable
    public final android.view.View.OnClickListener mCallback27;
    /**
     * The number in each mCallback field name is not its source id: mCallback17 is built with id 1
     * and attached to btnMappingBtnMinus, and mCallback30 is built with id 14 and attached to
     * btnMappingBtnA.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback25;
    @Nullable
    public final android.view.View.OnClickListener mCallback23;
    @Nullable
    public final android.view.View.OnClickListener mCallback21;
    @Nullable
    public final android.view.View.OnClickListener mCallback29;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback30;
    @Nullable
    public final android.view.View.OnClickListener mCallback20;
    @Nullable
    public final android.view.View.OnClickListener mCallback28;
    @Nullable
    public final android.view.View.OnClickListener mCallback26;
    @Nullable
    public final android.view.View.OnClickListener mCallback24;
    @Nullable
    public final android.view.View.OnClickListener mCallback32;
    @Nullable
    public final android.view.View.OnClickListener mCallback22;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @Nullable
    public final android.view.View.OnClickListener mCallback31;

    /**
     * 31 is the length of the bindings array, so slots 0 to 30 are valid; giving a view slot 31 in
     * sViewsWithIds without raising this count would put it outside the array.
     */
    public FragmentButtonMappingS1LeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    public FragmentButtonMappingS1LeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast throws ClassCastException if the layout
        // puts a different view type in that slot.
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
        // Clears each bound view's tag once the view has been picked up from the array.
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
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 11);
        // The second argument is the source id passed back to _internalCallbackOnClick and equals
        // the bindings index of the button that receives the listener: id 1 goes to bindings[1],
        // btnMappingBtnMinus, via mCallback17.
        mCallback17 = new OnClickListener(this, 1);
        mCallback25 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 5);
        mCallback29 = new OnClickListener(this, 13);
        mCallback19 = new OnClickListener(this, 3);
        mCallback30 = new OnClickListener(this, 14);
        mCallback20 = new OnClickListener(this, 4);
        mCallback28 = new OnClickListener(this, 12);
        mCallback26 = new OnClickListener(this, 10);
        mCallback24 = new OnClickListener(this, 8);
        mCallback32 = new OnClickListener(this, 16);
        mCallback22 = new OnClickListener(this, 6);
        mCallback18 = new OnClickListener(this, 2);
        mCallback31 = new OnClickListener(this, 15);
        // Runs last because executeBindings attaches the listeners created just above; it sets
        // flag 0x2, which is the only flag that leads to any view work.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x2 rather than OR-ing, which drops a pending 0x1; output is
     * unchanged because executeBindings acts only on 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit is set, including when only the view-model bit 0x1 is set,
     * even though executing then changes no view.
     */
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
     * Accepts only variable id 1 and passes it to setViewModel, where the cast throws
     * ClassCastException for a non-EditConfigViewModel value; any other id returns false and
     * leaves state untouched.
     */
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
     * Null is accepted, and clicks are then ignored. Listeners read mViewModel at click time, so
     * the new model takes effect for the next click without any listener being reattached.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.config.EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1 and then requests a rebind, which finds flag 0x1 set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered by this binding.
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a flag set by another thread while views
     * are being updated is kept for the next pass and not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 does work here. For example, calling setViewModel alone leaves flags at 0x1,
        // this test fails, and the listeners that were already attached stay in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnMappingBtnA.setOnClickListener(mCallback30);
            this.btnMappingBtnAdd.setOnClickListener(mCallback25);
            this.btnMappingBtnB.setOnClickListener(mCallback29);
            this.btnMappingBtnDown.setOnClickListener(mCallback23);
            this.btnMappingBtnL1.setOnClickListener(mCallback19);
            this.btnMappingBtnL2.setOnClickListener(mCallback18);
            this.btnMappingBtnL3.setOnClickListener(mCallback20);
            this.btnMappingBtnLeft.setOnClickListener(mCallback22);
            this.btnMappingBtnMinus.setOnClickListener(mCallback17);
            this.btnMappingBtnR1.setOnClickListener(mCallback27);
            this.btnMappingBtnR2.setOnClickListener(mCallback26);
            this.btnMappingBtnR3.setOnClickListener(mCallback32);
            this.btnMappingBtnRight.setOnClickListener(mCallback24);
            this.btnMappingBtnUp.setOnClickListener(mCallback21);
            this.btnMappingBtnX.setOnClickListener(mCallback31);
            this.btnMappingBtnY.setOnClickListener(mCallback28);
        }
    }

    /**
     * The sixteen cases are identical, and an id outside 1 to 16 matches none and does nothing.
     * callbackArg_0 is the clicked view, so viewClickBtnMapping tells the buttons apart by the
     * view itself.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.ui.config.EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The null test and the call below use the same local snapshot, so a concurrent
                // setViewModel(null) between them cannot cause a NullPointerException.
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
                // Without this break, a click with id 15 would fall into case 16 and call
                // viewClickBtnMapping a second time for the same view.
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
        }
    }
    /**
     * Read and written only under synchronized(this). The all-ones start value is set after the
     * superclass constructor returns, and invalidateAll in the constructor body then replaces it
     * with 0x2, so it lasts only during construction.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
