/*
 * Binds the right-side button-mapping layout to an EditConfigViewModel. mapBindings gathers 14
 * views, and the three-argument constructor passes them to the base class, clears their tags,
 * creates eight click wrappers and calls invalidateAll. The pass that follows attaches the
 * wrappers to the eight buttons. Each press then routes through _internalCallbackOnClick to the
 * view model's viewClickBtnMappingSzx3s with the pressed view, while mDirtyFlags, protected by
 * this object's lock, tracks pending work.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

public class FgBtnMappingSzx3sRightBindingImpl extends FgBtnMappingSzx3sRightBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Lists id-only views and their slots 9 to 13. Slot 0 (the root ScrollView) and slots 1 to 8
     * (the buttons) are absent from this table.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_btn_mapping, 9);
        sViewsWithIds.put(R.id.iv_btn_mapping, 10);
        sViewsWithIds.put(R.id.btnMappingBtnM1, 11);
        sViewsWithIds.put(R.id.recyclerViewM1, 12);
        sViewsWithIds.put(R.id.tvM11, 13);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;
    // listeners
    public final View.OnClickListener mCallback78;
    /**
     * The field number is only a name; the source id set at construction selects the switch case.
     * For example, mCallback74 has id 1 and sits on btnMappingBtnAdd.
     */
    public final View.OnClickListener mCallback79;
    public final View.OnClickListener mCallback76;
    public final View.OnClickListener mCallback77;
    public final View.OnClickListener mCallback74;
    public final View.OnClickListener mCallback75;
    public final View.OnClickListener mCallback81;
    public final View.OnClickListener mCallback80;

    public FgBtnMappingSzx3sRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, 0 to 13, are needed because tvM11 occupies slot 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public FgBtnMappingSzx3sRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each button's slot equals its wrapper's source id, so bindings[6] is btnMappingBtnA and
        // its wrapper mCallback79 has id 6. A local field count of 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[6]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[1]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[3]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[2]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[8]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[7]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.fenrotia.mobapad.newPro.view.CustomBackgroundView) bindings[13]
            );
        // Resets the tags on the eight bound buttons after mapBindings has used them.
        this.btnMappingBtnA.setTag(null);
        this.btnMappingBtnAdd.setTag(null);
        this.btnMappingBtnB.setTag(null);
        this.btnMappingBtnR1.setTag(null);
        this.btnMappingBtnR2.setTag(null);
        this.btnMappingBtnR3.setTag(null);
        this.btnMappingBtnX.setTag(null);
        this.btnMappingBtnY.setTag(null);
        // Slot 0 is the root ScrollView, kept here because the base constructor takes no root-view
        // parameter.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback78 = new OnClickListener(this, 5);
        // Every wrapper pairs this binding with a source id from 1 to 8, each used once, and
        // reports clicks to _internalCallbackOnClick with that id.
        mCallback79 = new OnClickListener(this, 6);
        mCallback76 = new OnClickListener(this, 3);
        mCallback77 = new OnClickListener(this, 4);
        mCallback74 = new OnClickListener(this, 1);
        mCallback75 = new OnClickListener(this, 2);
        mCallback81 = new OnClickListener(this, 8);
        mCallback80 = new OnClickListener(this, 7);
        // Sets 0x2 and schedules the first pass, which is the only place listeners are attached.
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
     * Updates the field, marks bit 0x1 and notifies property 1. No listener is rebound; the new
     * model is picked up by the next click.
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

            this.btnMappingBtnA.setOnClickListener(mCallback79);
            this.btnMappingBtnAdd.setOnClickListener(mCallback74);
            this.btnMappingBtnB.setOnClickListener(mCallback78);
            this.btnMappingBtnR1.setOnClickListener(mCallback76);
            this.btnMappingBtnR2.setOnClickListener(mCallback75);
            this.btnMappingBtnR3.setOnClickListener(mCallback81);
            this.btnMappingBtnX.setOnClickListener(mCallback80);
            this.btnMappingBtnY.setOnClickListener(mCallback77);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel once, returns silently if it is null, and otherwise hands the
        // clicked view to viewClickBtnMappingSzx3s. Ids other than 1 to 8 match no case.
        switch(sourceId) {
            // Id 5 comes from mCallback78, on btnMappingBtnB.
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
            // Id 6 comes from mCallback79, on btnMappingBtnA.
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
            // Id 3 comes from mCallback76, on btnMappingBtnR1.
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
            // Id 4 comes from mCallback77, on btnMappingBtnY.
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
            // Id 1 comes from mCallback74, on btnMappingBtnAdd.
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
            // Id 2 comes from mCallback75, on btnMappingBtnR2.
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
            // Id 8 comes from mCallback81, on btnMappingBtnR3.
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
            // Id 7 comes from mCallback80, on btnMappingBtnX.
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
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
