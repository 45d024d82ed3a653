/*
 * Concrete binding for the device list screen. It takes the 28 views found by mapBindings and
 * sends the clicks of 24 of them through one dispatcher to the view model. The constructor builds
 * one final listener per clickable view, each carrying a source id equal to that view's slot in
 * the bindings array, then calls invalidateAll so the first executeBindings pass attaches them.
 * Listeners read mViewModel only when a click arrives, so setViewModel just marks bit 0x2 and
 * requests a rebind, and executeBindings attaches listeners only when the 0x4 bit from
 * invalidateAll is set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenrotia.mobapad.R;

/**
 * Implementing Listener lets all 24 OnClickListener instances call back into
 * _internalCallbackOnClick with their own source id.
 */
public class AtyDeviceUiMainBackupBindingImpl extends AtyDeviceUiMainBackupBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Lists views that have an id but no binding expression, so mapBindings puts viewTop, rlClose
     * and llTest into slots 25, 26 and 27 of the bindings array; slots 1 to 24 are not listed
     * here.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 25);
        sViewsWithIds.put(R.id.rlClose, 26);
        sViewsWithIds.put(R.id.llTest, 27);
    }
    // views
    public final RelativeLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback27;
    /**
     * Each mCallbackN is built with source id N minus 16, which equals the bindings slot of the
     * view it is attached to. For example, mCallback39 carries id 23 and is set on
     * llMainDevListM9hd, which sits at slot 23.
     */
    public final View.OnClickListener mCallback39;
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback35;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback30;
    public final View.OnClickListener mCallback28;
    public final View.OnClickListener mCallback36;
    public final View.OnClickListener mCallback24;
    public final View.OnClickListener mCallback32;
    public final View.OnClickListener mCallback31;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback25;
    public final View.OnClickListener mCallback37;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback33;
    public final View.OnClickListener mCallback29;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback40;
    public final View.OnClickListener mCallback38;
    public final View.OnClickListener mCallback26;
    public final View.OnClickListener mCallback34;
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback18;

    public AtyDeviceUiMainBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 28 slots: index 0 is the root, 1 to 24 hold the twelve rows at odd indexes with each
        // label at the following even index, and 25 to 27 hold the views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    public AtyDeviceUiMainBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. The casts pick slots so that, for example,
        // llMainDevListC2lite gets slot 1 and tvC2lite slot 2, matching the source ids their
        // listeners receive below.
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
        // Clears the tag each bound view carried from the layout, which mapBindings used to find
        // it, leaving getTag/setTag free for other use.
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
        // The root is cast from slot 0 and gets the same tag clearing; setRootTag then stores this
        // binding on the root view so the binding can be looked up from it later.
        this.mboundView0 = (RelativeLayout) bindings[0];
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
        setRootTag(root);
        // listeners
        mCallback27 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 11);
        // Listeners are created once and never replaced. Each id from 1 to 24 is used exactly
        // once, and the switch in _internalCallbackOnClick keys on those ids.
        mCallback39 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 23);
        mCallback23 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 7);
        mCallback35 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 19);
        mCallback19 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 3);
        mCallback30 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 14);
        mCallback28 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 12);
        mCallback36 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 20);
        mCallback24 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 8);
        mCallback32 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 16);
        mCallback31 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 15);
        mCallback17 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 1);
        mCallback25 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 9);
        mCallback37 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 21);
        mCallback21 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 5);
        mCallback33 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 17);
        mCallback29 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 13);
        mCallback20 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 4);
        mCallback40 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 24);
        mCallback38 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 22);
        mCallback26 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 10);
        mCallback34 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 18);
        mCallback22 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 6);
        mCallback18 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 2);
        // Replaces the initial all-ones dirty value with bit 0x4 and schedules the first
        // executeBindings, the pass that attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing discards earlier bits; nothing is lost, because
                // executeBindings tests no bit other than 0x4.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings to run later instead of running it inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after any setViewModel, until the next executeBindings
            // clears the flags. A setBleStatus call alone never makes it true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable id 1 is taken as BleStatus and id 2 as VmDeviceUiMain. Any other id returns
        // false so the caller knows this layout has no such variable, and a wrong object type for
        // id 1 or 2 throws ClassCastException at the cast.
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

    public void setBleStatus(com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus BleStatus) {
        // Only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and no view in this binding reads it.
        this.mBleStatus = BleStatus;
    }

    public void setViewModel(com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain ViewModel) {
        // Listeners read mViewModel when a click arrives, so this assignment alone redirects
        // clicks. The dirty bit and rebind below do not reattach listeners, because
        // executeBindings acts only on 0x4.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed and keeps hasPendingBindings true until the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        // Property id 2 matches the variable id in setVariable, so observers of this binding see
        // the new view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags together under the lock. A setViewModel running at the
            // same time either lands before the snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a pass that carries 0x4 from invalidateAll. A pass with
        // dirtyFlags 0x2 from setViewModel alone skips this block, and since every listener field
        // is final, setting them again would change nothing.
        if ((dirtyFlags & 0x4L) != 0) {

            // Rows get odd-id callbacks and their labels the next even id. For example,
            // llMainDevListM024s gets mCallback29 (id 13) and tvN1s gets mCallback30 (id 14).
            this.llMainDevListC2lite.setOnClickListener(mCallback17);
            this.llMainDevListM024.setOnClickListener(mCallback31);
            this.llMainDevListM024s.setOnClickListener(mCallback29);
            this.llMainDevListM6.setOnClickListener(mCallback33);
            this.llMainDevListM6SvS1.setOnClickListener(mCallback35);
            this.llMainDevListM9hd.setOnClickListener(mCallback39);
            this.llMainDevListML35.setOnClickListener(mCallback27);
            this.llMainDevListPro2HD.setOnClickListener(mCallback25);
            this.llMainDevListPro2S.setOnClickListener(mCallback23);
            this.llMainDevListProhd.setOnClickListener(mCallback37);
            this.llMainDevListSzx3hd.setOnClickListener(mCallback21);
            this.llMainDevListSzx3s.setOnClickListener(mCallback19);
            // Each label gets its own listener, so clicks delivered to the label go to
            // showDeviceTutorial rather than to the connect handler.
            this.tvC2lite.setOnClickListener(mCallback18);
            this.tvM6HD.setOnClickListener(mCallback34);
            this.tvM9HD.setOnClickListener(mCallback40);
            this.tvML35.setOnClickListener(mCallback28);
            this.tvN1HD.setOnClickListener(mCallback32);
            this.tvN1s.setOnClickListener(mCallback30);
            this.tvPro2HD.setOnClickListener(mCallback26);
            this.tvPro2S.setOnClickListener(mCallback24);
            this.tvProHD.setOnClickListener(mCallback38);
            this.tvS1.setOnClickListener(mCallback36);
            this.tvSzx3hd.setOnClickListener(mCallback22);
            this.tvSzx3s.setOnClickListener(mCallback20);
        }
    }
    // callback impls: odd source ids connect the device, even ones show its tutorial
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on source id; an id outside 1 to 24 matches no case and the click is ignored.
        switch(sourceId) {
            // Id 11 comes from mCallback27 on llMainDevListML35. With mViewModel null the click is
            // dropped; otherwise the clicked view is passed to viewClickConnectBle.
            case 11: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 23 comes from mCallback39 on llMainDevListM9hd; it takes the connect path, with
            // the same null check.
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
            // Id 7 comes from mCallback23 on llMainDevListPro2S; it takes the connect path.
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 19 comes from mCallback35 on llMainDevListM6SvS1, whose label is tvS1 (id 20); it
            // takes the connect path.
            case 19: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from mCallback19 on llMainDevListSzx3s; it takes the connect path.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 14 comes from mCallback30 on tvN1s, the label paired with llMainDevListM024s (id
            // 13); it opens the tutorial for the clicked view.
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
            // Id 12 comes from mCallback28 on tvML35, the label of the row handled by id 11; it
            // opens the tutorial.
            case 12: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 20 comes from mCallback36 on tvS1; it opens the tutorial.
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
            // Id 8 comes from mCallback24 on tvPro2S; it opens the tutorial.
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
            // Id 16 comes from mCallback32 on tvN1HD, the label paired with llMainDevListM024 (id
            // 15); it opens the tutorial.
            case 16: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 15 comes from mCallback31 on llMainDevListM024; it takes the connect path.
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
            // Id 1 comes from mCallback17 on llMainDevListC2lite, the lowest id in use; it takes
            // the connect path.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 9 comes from mCallback25 on llMainDevListPro2HD; it takes the connect path.
            case 9: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 21 comes from mCallback37 on llMainDevListProhd; it takes the connect path.
            case 21: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 5 comes from mCallback21 on llMainDevListSzx3hd; it takes the connect path.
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
            // Id 17 comes from mCallback33 on llMainDevListM6, whose label is tvM6HD (id 18); it
            // takes the connect path.
            case 17: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 13 comes from mCallback29 on llMainDevListM024s; it takes the connect path.
            case 13: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback20 on tvSzx3s; it opens the tutorial.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 24 comes from mCallback40 on tvM9HD, the highest id in use; it opens the
            // tutorial.
            case 24: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 22 comes from mCallback38 on tvProHD; it opens the tutorial.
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
            // Id 10 comes from mCallback26 on tvPro2HD; it opens the tutorial.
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
            // Id 18 comes from mCallback34 on tvM6HD; it opens the tutorial.
            case 18: {
                // localize variables for thread safety
                // viewModel
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Id 6 comes from mCallback22 on tvSzx3hd; it opens the tutorial.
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
            // Id 2 comes from mCallback18 on tvC2lite, the label of the row handled by id 1; it
            // opens the tutorial.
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
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
