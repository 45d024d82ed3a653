/*
 * Binds an activity layout by mapping its view tree into a fixed array of slots, handing those
 * views to the base binding, and attaching click listeners to twelve container rows and twelve
 * text views. Each listener is an OnClickListener wrapper holding a source id from 1 to 24. Every
 * click goes through _internalCallbackOnClick, which calls viewClickConnectBle for odd ids and
 * showDeviceTutorial for even ids on the current view model. The mDirtyFlags bit set is guarded by
 * synchronized(this): invalidateAll sets it in the constructor, and executeBindings consumes it to
 * attach the listeners. A click made while no view model is set does nothing.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that all 24 listener objects call back into this one
 * instance with their source id. mViewModel and mBleStatus are inherited fields, since they are
 * assigned here but not declared.
 */
public class AtyDeviceUiMainBindingImpl extends AtyDeviceUiMainBinding implements OnClickListener.Listener {

    /**
     * Maps three layout view ids to fixed slots in the bindings array: viewTop to 25, rlClose to
     * 26 and llTest to 27. mapBindings uses it to place those views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 25);
        sViewsWithIds.put(R.id.rlClose, 26);
        sViewsWithIds.put(R.id.llTest, 27);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback67;
    /**
     * There is one listener per clickable view. The number in each name is its source id plus 63,
     * so mCallback64 carries id 1 and mCallback87 carries id 24.
     */
    public final View.OnClickListener mCallback79;
    public final View.OnClickListener mCallback87;
    public final View.OnClickListener mCallback74;
    public final View.OnClickListener mCallback86;
    public final View.OnClickListener mCallback70;
    public final View.OnClickListener mCallback82;
    public final View.OnClickListener mCallback68;
    public final View.OnClickListener mCallback76;
    public final View.OnClickListener mCallback75;
    public final View.OnClickListener mCallback83;
    public final View.OnClickListener mCallback71;
    public final View.OnClickListener mCallback69;
    public final View.OnClickListener mCallback65;
    public final View.OnClickListener mCallback77;
    public final View.OnClickListener mCallback64;
    public final View.OnClickListener mCallback72;
    public final View.OnClickListener mCallback84;
    public final View.OnClickListener mCallback80;
    public final View.OnClickListener mCallback78;
    public final View.OnClickListener mCallback66;
    public final View.OnClickListener mCallback85;
    public final View.OnClickListener mCallback73;
    public final View.OnClickListener mCallback81;

    /**
     * Bit set of pending rebind work. It starts at -1 (all bits) until the constructor's
     * invalidateAll replaces it with 0x4. setViewModel adds 0x2, but 0x4 is the only bit
     * executeBindings acts on.
     */
    public long mDirtyFlags = -1;


    /**
     * Inflation entry point. mapBindings walks the root's view tree into a 28-element array, slots
     * 0 to 27, which the three-argument constructor then unpacks.
     */
    public AtyDeviceUiMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    public AtyDeviceUiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the mapped views in the base class's parameter order, not slot order; for
        // example, slot 1 goes first and slot 25 goes last. Several parameters share a type, so a
        // wrong index still compiles but binds the wrong view. The 0 is the number of observed
        // local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[23]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[21]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[25]
            );
        // Clears the tag on each clickable view once mapBindings has used it to place the view in
        // the array.
        this.llMainDevListC2lite.setTag(null);
        this.llMainDevListM024.setTag(null);
        this.llMainDevListM024s.setTag(null);
        this.llMainDevListM6.setTag(null);
        this.llMainDevListM6SvS1.setTag(null);
        this.llMainDevListM9hd.setTag(null);
        this.llMainDevListML35.setTag(null);
        this.llMainDevListPro2HD.setTag(null);
        this.llMainDevListPro2S.setTag(null);
        this.llMainDevListProhd.setTag(null);
        this.llMainDevListSzx3hd.setTag(null);
        this.llMainDevListSzx3s.setTag(null);
        // Slot 0 is the root RelativeLayout, which is kept here because the base class has no
        // field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvC2lite.setTag(null);
        this.tvM6HD.setTag(null);
        this.tvM9HD.setTag(null);
        this.tvML35.setTag(null);
        this.tvN1HD.setTag(null);
        this.tvN1s.setTag(null);
        this.tvPro2HD.setTag(null);
        this.tvPro2S.setTag(null);
        this.tvProHD.setTag(null);
        this.tvS1.setTag(null);
        this.tvSzx3hd.setTag(null);
        this.tvSzx3s.setTag(null);
        // Tags the root with this binding so that the view can later be resolved back to it.
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 4);
        // Gives each listener its source id. Odd ids go to container rows and even ids go to text
        // views: for example, id 1 (mCallback64) is on llMainDevListC2lite and id 2 (mCallback65)
        // is on tvC2lite.
        mCallback79 = new OnClickListener(this, 16);
        mCallback87 = new OnClickListener(this, 24);
        mCallback74 = new OnClickListener(this, 11);
        mCallback86 = new OnClickListener(this, 23);
        mCallback70 = new OnClickListener(this, 7);
        mCallback82 = new OnClickListener(this, 19);
        mCallback68 = new OnClickListener(this, 5);
        mCallback76 = new OnClickListener(this, 13);
        mCallback75 = new OnClickListener(this, 12);
        mCallback83 = new OnClickListener(this, 20);
        mCallback71 = new OnClickListener(this, 8);
        mCallback69 = new OnClickListener(this, 6);
        mCallback65 = new OnClickListener(this, 2);
        mCallback77 = new OnClickListener(this, 14);
        mCallback64 = new OnClickListener(this, 1);
        mCallback72 = new OnClickListener(this, 9);
        mCallback84 = new OnClickListener(this, 21);
        mCallback80 = new OnClickListener(this, 17);
        mCallback78 = new OnClickListener(this, 15);
        mCallback66 = new OnClickListener(this, 3);
        mCallback85 = new OnClickListener(this, 22);
        mCallback73 = new OnClickListener(this, 10);
        mCallback81 = new OnClickListener(this, 18);
        // Runs after every listener field is set, so the first executeBindings pass finds them all
        // non-null.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4 and schedules a rebind, so the next executeBindings
     * reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit remains, including 0x2 left by setViewModel before
     * executeBindings clears it.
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
     * Dispatches by variable id: 1 sets the BLE status, 2 sets the view model, and any other id
     * returns false without changing state.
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
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setBleStatus(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus BleStatus) {
        this.mBleStatus = BleStatus;
    }
    /**
     * Stores the model, sets bit 0x2 under the lock, notifies observers of property id 2 and
     * schedules a rebind. Click handlers read mViewModel when a click happens, so a new model
     * applies from the next click on, even though executeBindings only reacts to 0x4.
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
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Attaches every listener only when bit 0x4 was pending. A pass that carries only 0x2 from
     * setViewModel clears the flags and changes no view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step. A bit set by another thread after
            // this point is therefore handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
                    // Container rows get the odd-id listeners, which later call
                    // viewClickConnectBle.
                    this.llMainDevListC2lite.setOnClickListener(mCallback64);
                    this.llMainDevListM024.setOnClickListener(mCallback78);
                    this.llMainDevListM024s.setOnClickListener(mCallback76);
                    this.llMainDevListM6.setOnClickListener(mCallback80);
                    this.llMainDevListM6SvS1.setOnClickListener(mCallback82);
                    this.llMainDevListM9hd.setOnClickListener(mCallback86);
                    this.llMainDevListML35.setOnClickListener(mCallback74);
                    this.llMainDevListPro2HD.setOnClickListener(mCallback72);
                    this.llMainDevListPro2S.setOnClickListener(mCallback70);
                    this.llMainDevListProhd.setOnClickListener(mCallback84);
                    this.llMainDevListSzx3hd.setOnClickListener(mCallback68);
                    this.llMainDevListSzx3s.setOnClickListener(mCallback66);
                    // Text views get the even-id listeners, which later call showDeviceTutorial.
                    this.tvC2lite.setOnClickListener(mCallback65);
                    this.tvM6HD.setOnClickListener(mCallback81);
                    this.tvM9HD.setOnClickListener(mCallback87);
                    this.tvML35.setOnClickListener(mCallback75);
                    this.tvN1HD.setOnClickListener(mCallback79);
                    this.tvN1s.setOnClickListener(mCallback77);
                    this.tvPro2HD.setOnClickListener(mCallback73);
                    this.tvPro2S.setOnClickListener(mCallback71);
                    this.tvProHD.setOnClickListener(mCallback85);
                    this.tvS1.setOnClickListener(mCallback83);
                    this.tvSzx3hd.setOnClickListener(mCallback69);
                    this.tvSzx3s.setOnClickListener(mCallback67);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The cases are written in text order (1, 10, 11, ..., 2, 20, ...), so find an id by its
        // value, not its position. Every case passes the clicked view to the handler.
        switch(sourceId) {
            // Id 1 comes from mCallback64 on llMainDevListC2lite and calls viewClickConnectBle.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                // The check uses the local copy, so a concurrent setViewModel(null) cannot clear
                // the model between the check and the call. With no model, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 10 comes from mCallback73 on tvPro2HD and calls showDeviceTutorial.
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
            // Id 11 comes from mCallback74 on llMainDevListML35 and calls viewClickConnectBle.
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
            // Id 12 comes from mCallback75 on tvML35 and calls showDeviceTutorial.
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
            // Id 13 comes from mCallback76 on llMainDevListM024s and calls viewClickConnectBle.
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
            // Id 14 comes from mCallback77 on tvN1s and calls showDeviceTutorial.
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
            // Id 15 comes from mCallback78 on llMainDevListM024 and calls viewClickConnectBle.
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
            // Id 16 comes from mCallback79 on tvN1HD and calls showDeviceTutorial.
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
            // Id 17 comes from mCallback80 on llMainDevListM6 and calls viewClickConnectBle.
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
            // Id 18 comes from mCallback81 on tvM6HD and calls showDeviceTutorial.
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
            // Id 19 comes from mCallback82 on llMainDevListM6SvS1 and calls viewClickConnectBle.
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
            // Id 2 comes from mCallback65 on tvC2lite and calls showDeviceTutorial.
            case 2: {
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
            // Id 20 comes from mCallback83 on tvS1 and calls showDeviceTutorial.
            case 20: {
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
            // Id 21 comes from mCallback84 on llMainDevListProhd and calls viewClickConnectBle.
            case 21: {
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
            // Id 22 comes from mCallback85 on tvProHD and calls showDeviceTutorial.
            case 22: {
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
            // Id 23 comes from mCallback86 on llMainDevListM9hd and calls viewClickConnectBle.
            case 23: {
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
            // Id 24 comes from mCallback87 on tvM9HD and calls showDeviceTutorial.
            case 24: {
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
            // Id 3 comes from mCallback66 on llMainDevListSzx3s and calls viewClickConnectBle.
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
            // Id 4 comes from mCallback67 on tvSzx3s and calls showDeviceTutorial.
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
            // Id 5 comes from mCallback68 on llMainDevListSzx3hd and calls viewClickConnectBle.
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
            // Id 6 comes from mCallback69 on tvSzx3hd and calls showDeviceTutorial.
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
            // Id 7 comes from mCallback70 on llMainDevListPro2S and calls viewClickConnectBle.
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
            // Id 8 comes from mCallback71 on tvPro2S and calls showDeviceTutorial.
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
            // Id 9 comes from mCallback72 on llMainDevListPro2HD and calls viewClickConnectBle.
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
        }
    }
}
