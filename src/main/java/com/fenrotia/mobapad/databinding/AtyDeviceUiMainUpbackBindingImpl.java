/*
 * Binds one screen's layout to a VmDeviceUiMain view model: it pulls twenty-two views out of the
 * inflated tree into fixed slots, hands them to the parent's fields, and wires nineteen of them to
 * click handlers. Nineteen listener wrappers each carry a numeric source id;
 * _internalCallbackOnClick switches on that id and sends odd ids (the ShapeLinearLayout rows) to
 * viewClickConnectBle and even ids (the TextView labels) to showDeviceTutorial. The listeners are
 * attached only in executeBindings when flag 0x4 is set, and invalidateAll in the constructor sets
 * it. The view model is read at click time, not at bind time, so replacing it needs no listener
 * rebinding.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets every click wrapper created below call back into this
 * one object, so one switch handles all nineteen clickable views.
 */
public class AtyDeviceUiMainUpbackBindingImpl extends AtyDeviceUiMainUpbackBinding implements OnClickListener.Listener {

    /**
     * Lists the views found by id rather than by tag: viewTop goes to slot 20 and rlClose to slot
     * 21 of the bindings array. No other view is listed here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 20);
        sViewsWithIds.put(R.id.rlClose, 21);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback106;
    /**
     * Each mCallbackN holds source id N minus 98; for example, mCallback104 carries id 6 and
     * mCallback117 carries id 19. The fields are declared out of order, so go by the name, not the
     * position.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback104;
    @Nullable
    public final android.view.View.OnClickListener mCallback116;
    @Nullable
    public final android.view.View.OnClickListener mCallback102;
    @Nullable
    public final android.view.View.OnClickListener mCallback114;
    @Nullable
    public final android.view.View.OnClickListener mCallback100;
    @Nullable
    public final android.view.View.OnClickListener mCallback99;
    @Nullable
    public final android.view.View.OnClickListener mCallback112;
    @Nullable
    public final android.view.View.OnClickListener mCallback110;
    @Nullable
    public final android.view.View.OnClickListener mCallback108;
    @Nullable
    public final android.view.View.OnClickListener mCallback117;
    @Nullable
    public final android.view.View.OnClickListener mCallback107;
    @Nullable
    public final android.view.View.OnClickListener mCallback115;
    @Nullable
    public final android.view.View.OnClickListener mCallback105;
    @Nullable
    public final android.view.View.OnClickListener mCallback113;
    @Nullable
    public final android.view.View.OnClickListener mCallback103;
    @Nullable
    public final android.view.View.OnClickListener mCallback111;
    @Nullable
    public final android.view.View.OnClickListener mCallback101;
    @Nullable
    public final android.view.View.OnClickListener mCallback109;

    /**
     * Inflation-path constructor: mapBindings fills a 22-entry array, indexes 0 to 21, with the
     * root and with every tagged or listed view, then hands it to the array constructor below.
     */
    public AtyDeviceUiMainUpbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    /**
     * Does all the setup; the first constructor only builds the bindings array it passes in.
     */
    public AtyDeviceUiMainUpbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. Slots map to fields by
        // position: for example, bindings[1] becomes llMainDevListPro2S, bindings[2] becomes
        // tvPro2S and bindings[20] becomes viewTop. Reordering these casts would swap views and
        // their click handlers.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[20]
            );
        // Clearing the tags removes the markers mapBindings used to find each view. viewTop and
        // rlClose are skipped because they were found by id.
        this.llMainDevListM024.setTag(null);
        this.llMainDevListM024s.setTag(null);
        this.llMainDevListM6.setTag(null);
        this.llMainDevListM6SvS1.setTag(null);
        this.llMainDevListM9hd.setTag(null);
        this.llMainDevListM9s.setTag(null);
        this.llMainDevListML35.setTag(null);
        this.llMainDevListPro2HD.setTag(null);
        this.llMainDevListPro2S.setTag(null);
        this.llMainDevListProhd.setTag(null);
        // Slot 0 is the root RelativeLayout, which is kept only here because the parent class has
        // no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvM6HD.setTag(null);
        this.tvM9HD.setTag(null);
        this.tvML35.setTag(null);
        this.tvN1HD.setTag(null);
        this.tvN1s.setTag(null);
        this.tvPro2HD.setTag(null);
        this.tvPro2S.setTag(null);
        this.tvProHD.setTag(null);
        this.tvS1.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback106 = new OnClickListener(this, 8);
        mCallback104 = new OnClickListener(this, 6);
        mCallback116 = new OnClickListener(this, 18);
        mCallback102 = new OnClickListener(this, 4);
        mCallback114 = new OnClickListener(this, 16);
        mCallback100 = new OnClickListener(this, 2);
        mCallback99 = new OnClickListener(this, 1);
        mCallback112 = new OnClickListener(this, 14);
        mCallback110 = new OnClickListener(this, 12);
        mCallback108 = new OnClickListener(this, 10);
        mCallback117 = new OnClickListener(this, 19);
        mCallback107 = new OnClickListener(this, 9);
        mCallback115 = new OnClickListener(this, 17);
        mCallback105 = new OnClickListener(this, 7);
        mCallback113 = new OnClickListener(this, 15);
        mCallback103 = new OnClickListener(this, 5);
        mCallback111 = new OnClickListener(this, 13);
        mCallback101 = new OnClickListener(this, 3);
        mCallback109 = new OnClickListener(this, 11);
        // Without this call no listener is ever attached, because executeBindings sets listeners
        // only when flag 0x4 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true whenever any dirty bit is set, including 0x2 from setViewModel, even though a
     * pass for 0x2 alone changes no view.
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
     * Id 1 selects BleStatus and id 2 selects the view model; any other id returns false, so the
     * caller knows this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBleStatus((com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit and requests no rebind, and neither
     * executeBindings nor the click handlers read it.
     */
    public void setBleStatus(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus BleStatus) {
        this.mBleStatus = BleStatus;
    }
    /**
     * Sets bit 0x2, announces property 2 to observers and schedules a pass. Passing null makes
     * every later click do nothing until a non-null model is set.
     */
    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * With zero local fields nothing is observed, so there is never a field change to rebind for.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a setViewModel that arrives mid-pass sets a
     * fresh bit and gets its own pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x4 bit does work. invalidateAll sets it, so listeners are attached after
        // construction and again after each later invalidateAll, while a pass with just 0x2
        // changes nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            // Every ShapeLinearLayout row gets an odd-id wrapper, which routes to
            // viewClickConnectBle; for example, llMainDevListPro2S gets mCallback99, id 1.
            this.llMainDevListM024.setOnClickListener(mCallback105);
            this.llMainDevListM024s.setOnClickListener(mCallback107);
            this.llMainDevListM6.setOnClickListener(mCallback109);
            this.llMainDevListM6SvS1.setOnClickListener(mCallback111);
            this.llMainDevListM9hd.setOnClickListener(mCallback115);
            this.llMainDevListM9s.setOnClickListener(mCallback117);
            this.llMainDevListML35.setOnClickListener(mCallback103);
            this.llMainDevListPro2HD.setOnClickListener(mCallback101);
            this.llMainDevListPro2S.setOnClickListener(mCallback99);
            this.llMainDevListProhd.setOnClickListener(mCallback113);
            // Every TextView gets an even-id wrapper, which routes to showDeviceTutorial; for
            // example, tvPro2S gets mCallback100, id 2. rlClose and viewTop get no listener here.
            this.tvM6HD.setOnClickListener(mCallback110);
            this.tvM9HD.setOnClickListener(mCallback116);
            this.tvML35.setOnClickListener(mCallback104);
            this.tvN1HD.setOnClickListener(mCallback106);
            this.tvN1s.setOnClickListener(mCallback108);
            this.tvPro2HD.setOnClickListener(mCallback102);
            this.tvPro2S.setOnClickListener(mCallback100);
            this.tvProHD.setOnClickListener(mCallback114);
            this.tvS1.setOnClickListener(mCallback112);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the wrapper when it was built; an id outside 1 to 19 matches
        // no case, and the click is ignored. callbackArg_0 is passed unchanged to the view model.
        switch(sourceId) {
            // Id 1 comes from llMainDevListPro2S via mCallback99 and routes to
            // viewClickConnectBle.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                // Because mViewModel is read once into a local, a setViewModel(null) on another
                // thread between the check and the call cannot cause a NullPointerException. A
                // null model makes the click a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // All ten rows share this method, and the view passed in is its only argument,
                    // so any per-row behaviour must come from that view.
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from tvPro2S via mCallback100 and routes to showDeviceTutorial.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // All nine labels share this method and are likewise told apart only by the
                    // view passed in.
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from llMainDevListPro2HD via mCallback101.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from tvPro2HD via mCallback102.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from llMainDevListML35 via mCallback103.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from tvML35 via mCallback104.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 7 comes from llMainDevListM024 via mCallback105.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from tvN1HD via mCallback106.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from llMainDevListM024s via mCallback107.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from tvN1s via mCallback108.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 11 comes from llMainDevListM6 via mCallback109.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 12 comes from tvM6HD via mCallback110.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from llMainDevListM6SvS1 via mCallback111.
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from tvS1 via mCallback112.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from llMainDevListProhd via mCallback113.
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 16 comes from tvProHD via mCallback114.
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 17 comes from llMainDevListM9hd via mCallback115.
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 18 comes from tvM9HD via mCallback116.
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 19, the highest, comes from llMainDevListM9s via mCallback117 and, like every odd
            // id, routes to viewClickConnectBle.
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): initial binding of the click listeners
    flag mapping end*/
}
