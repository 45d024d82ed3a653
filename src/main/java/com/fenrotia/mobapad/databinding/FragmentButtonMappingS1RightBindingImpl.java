/*
 * Binds a scrolling button-mapping layout of sixteen clickable buttons, two labels and two grouped
 * rows to an EditConfigViewModel. The constructors pull every view out of a 31-slot array built by
 * mapBindings, hand them to the base class, and create one numbered OnClickListener per button.
 * executeBindings attaches those listeners whenever the full-rebind bit is dirty. Each click then
 * comes back through _internalCallbackOnClick, which forwards the clicked view to the model's
 * viewClickBtnMapping. The dirty-flag word is shared between the setters and executeBindings, and
 * every method here touches it only inside synchronized(this).
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;

/**
 * Implements the Listener interface so that each button's OnClickListener can call back into this
 * instance with its own source id; the button fields and mViewModel are inherited, not declared
 * here.
 */
public class FragmentButtonMappingS1RightBindingImpl extends FragmentButtonMappingS1RightBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout ids to binding-array slots so mapBindings can place those views; it covers slots
     * 17 to 30 only, while slot 0 holds the root ScrollView and slots 1 to 16 hold the sixteen
     * mapping buttons read in the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header pair takes slots 17 and 18, which the constructor casts to TextView and
        // ImageView respectively.
        sViewsWithIds.put(R.id.tv_btn_mapping, 17);
        sViewsWithIds.put(R.id.iv_btn_mapping, 18);
        // Each row container is followed by its five entries, so the M1 row fills slots 19 to 24
        // and the M2 row fills 25 to 30; adding an entry shifts later slots and the array size of
        // 31 used in the first constructor.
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
    public final View.OnClickListener mCallback66;
    /**
     * Each listener field is final and built once in the constructor, and the number in its name
     * is not its source id: mCallback58 reports id 1 and mCallback73 reports id 16, so go by the
     * constructor's second argument.
     */
    public final View.OnClickListener mCallback59;
    public final View.OnClickListener mCallback64;
    public final View.OnClickListener mCallback62;
    public final View.OnClickListener mCallback61;
    public final View.OnClickListener mCallback69;
    public final View.OnClickListener mCallback67;
    public final View.OnClickListener mCallback60;
    public final View.OnClickListener mCallback73;
    public final View.OnClickListener mCallback65;
    public final View.OnClickListener mCallback63;
    public final View.OnClickListener mCallback70;
    public final View.OnClickListener mCallback68;
    public final View.OnClickListener mCallback71;
    public final View.OnClickListener mCallback58;
    public final View.OnClickListener mCallback72;

    /**
     * Entry point used when the root view is already inflated: mapBindings walks it and fills an
     * array with one slot per bound view, which the second constructor then casts into typed
     * fields.
     */
    public FragmentButtonMappingS1RightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one more than the highest slot used, 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Receives the filled array and casts each slot to its view type.
     */
    public FragmentButtonMappingS1RightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first is
        // slot 14 (btnMappingBtnA) and slot 1 only comes eleventh. The 0 is the observed-field
        // count, which matches the empty switch in onFieldChange.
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
        // Clears the tag on each button and, below, on the root ScrollView; setRootTag(root) then
        // tags the root for this binding.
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
        // Slot 0 is the root itself; it is not passed to the base class, so it is kept in
        // mboundView0 here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback66 = new OnClickListener(this, 9);
        // The second argument is the source id handed back to _internalCallbackOnClick, and for
        // every button it equals that button's slot in the bindings array, e.g. id 1 and slot 1
        // for btnMappingBtnMinus, id 16 and slot 16 for btnMappingBtnR3.
        mCallback59 = new OnClickListener(this, 2);
        mCallback64 = new OnClickListener(this, 7);
        mCallback62 = new OnClickListener(this, 5);
        mCallback61 = new OnClickListener(this, 4);
        mCallback69 = new OnClickListener(this, 12);
        mCallback67 = new OnClickListener(this, 10);
        mCallback60 = new OnClickListener(this, 3);
        mCallback73 = new OnClickListener(this, 16);
        mCallback65 = new OnClickListener(this, 8);
        mCallback63 = new OnClickListener(this, 6);
        mCallback70 = new OnClickListener(this, 13);
        mCallback68 = new OnClickListener(this, 11);
        mCallback71 = new OnClickListener(this, 14);
        mCallback58 = new OnClickListener(this, 1);
        mCallback72 = new OnClickListener(this, 15);
        // Runs after all sixteen listeners are assigned, and replaces the all-ones starting value
        // of mDirtyFlags with bit 0x2 alone, so the first executeBindings attaches them.
        invalidateAll();
    }

    /**
     * Bit 0x2 marks a full rebind and bit 0x1 a new view model; assigning 0x2 instead of OR-ing
     * drops a pending 0x1, which changes nothing because executeBindings tests only 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The flag is written before requestRebind so the scheduled pass sees it.
        requestRebind();
    }

    /**
     * True while any dirty bit remains, e.g. 0x2 right after construction or 0x1 after
     * setViewModel, until executeBindings clears the word.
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
     * Accepts only variable id 1, routed to setViewModel through a cast, so a non-null object of
     * another type for that id throws ClassCastException; any other id returns false without
     * touching state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((EditConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1, then notifies property 1 and requests a rebind. The
     * click handlers read mViewModel only when a click arrives, so a new model, or null, takes
     * effect on the next click without any listener being reattached.
     */
    public void setViewModel(@Nullable EditConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notification is reported as not
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty word inside the lock, then works on the local copy outside it,
     * so a setter running during the pass sets fresh bits for the next pass instead of having them
     * wiped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 0x2 is in the copy, i.e. on the pass after
        // construction or invalidateAll; a copy holding only 0x1 attaches nothing. Example:
        // construction leaves 0x2, setViewModel makes it 0x3, and this pass attaches all sixteen
        // listeners and leaves the word at 0.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each button gets the listener whose source id equals its slot, e.g. btnMappingBtnA
            // in slot 14 gets mCallback71 with id 14; the two row containers and the header labels
            // get none.
            this.btnMappingBtnA.setOnClickListener(mCallback71);
            this.btnMappingBtnAdd.setOnClickListener(mCallback66);
            this.btnMappingBtnB.setOnClickListener(mCallback70);
            this.btnMappingBtnDown.setOnClickListener(mCallback64);
            this.btnMappingBtnL1.setOnClickListener(mCallback60);
            this.btnMappingBtnL2.setOnClickListener(mCallback59);
            this.btnMappingBtnL3.setOnClickListener(mCallback61);
            this.btnMappingBtnLeft.setOnClickListener(mCallback63);
            this.btnMappingBtnMinus.setOnClickListener(mCallback58);
            this.btnMappingBtnR1.setOnClickListener(mCallback68);
            this.btnMappingBtnR2.setOnClickListener(mCallback67);
            this.btnMappingBtnR3.setOnClickListener(mCallback73);
            this.btnMappingBtnRight.setOnClickListener(mCallback65);
            this.btnMappingBtnUp.setOnClickListener(mCallback62);
            this.btnMappingBtnX.setOnClickListener(mCallback72);
            this.btnMappingBtnY.setOnClickListener(mCallback69);
        }
    }

    /**
     * Receives every button click: sourceId is the id given when that button's OnClickListener was
     * built (1 to 16), and callbackArg_0 is the clicked view. All sixteen cases forward the view
     * to viewClickBtnMapping in the same way, so the model tells buttons apart by the view, not by
     * sourceId. An id outside 1 to 16 matches no case and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 9 is btnMappingBtnAdd.
            case 9: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no model set, the click is dropped instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The clicked view is the only argument the model receives.
                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 12 is btnMappingBtnY.
            case 12: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 2 is btnMappingBtnL2.
            case 2: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 7 is btnMappingBtnDown.
            case 7: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 5 is btnMappingBtnUp.
            case 5: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 10 is btnMappingBtnR2.
            case 10: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 16 is btnMappingBtnR3.
            case 16: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 13 is btnMappingBtnB.
            case 13: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 3 is btnMappingBtnL1.
            case 3: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 8 is btnMappingBtnRight.
            case 8: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 6 is btnMappingBtnLeft.
            case 6: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 14 is btnMappingBtnA.
            case 14: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 11 is btnMappingBtnR1.
            case 11: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 15 is btnMappingBtnX.
            case 15: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 1 is btnMappingBtnMinus.
            case 1: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickBtnMapping(callbackArg_0);
                }
                break;
            }
            // Id 4 is btnMappingBtnL3, the last of the sixteen buttons.
            case 4: {
                // localize variables for thread safety
                EditConfigViewModel viewModel = mViewModel;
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
