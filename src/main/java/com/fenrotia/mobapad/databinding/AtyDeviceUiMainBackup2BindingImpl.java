/*
 * Wires the device layout's twelve ShapeLinearLayout rows and eleven TextViews to click handlers
 * on VmDeviceUiMain. The constructor finds the views, clears their tags, makes one listener per
 * clickable view and marks everything dirty; the first executeBindings then attaches all 23
 * listeners. A click enters _internalCallbackOnClick with the view's slot number and reads
 * mViewModel at that moment. It calls viewClickConnectBle for odd slots (the rows) or
 * showDeviceTutorial for even slots (the text views). mBleStatus is stored but never read, and the
 * three views in sViewsWithIds get no listener.
 */
package com.fenrotia.mobapad.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;

public class AtyDeviceUiMainBackup2BindingImpl extends AtyDeviceUiMainBackup2Binding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Only the three views without click bindings are located by id, into slots 24 to 26. The root
     * and slots 1 to 23 are filled by mapBindings from the layout's binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 24);
        sViewsWithIds.put(R.id.rlClose, 25);
        sViewsWithIds.put(R.id.llTest, 26);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback47;
    /**
     * One listener per clickable view. Each mCallbackN forwards to _internalCallbackOnClick with
     * source id N minus 40, which equals the bindings slot of its view, e.g. mCallback53 carries
     * 13 for llMainDevListM024 in slot 13.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback59;
    @Nullable
    public final android.view.View.OnClickListener mCallback43;
    @Nullable
    public final android.view.View.OnClickListener mCallback55;
    @Nullable
    public final android.view.View.OnClickListener mCallback42;
    @Nullable
    public final android.view.View.OnClickListener mCallback50;
    @Nullable
    public final android.view.View.OnClickListener mCallback62;
    @Nullable
    public final android.view.View.OnClickListener mCallback48;
    @Nullable
    public final android.view.View.OnClickListener mCallback56;
    @Nullable
    public final android.view.View.OnClickListener mCallback44;
    @Nullable
    public final android.view.View.OnClickListener mCallback63;
    @Nullable
    public final android.view.View.OnClickListener mCallback51;
    @Nullable
    public final android.view.View.OnClickListener mCallback49;
    @Nullable
    public final android.view.View.OnClickListener mCallback45;
    @Nullable
    public final android.view.View.OnClickListener mCallback57;
    @Nullable
    public final android.view.View.OnClickListener mCallback52;
    @Nullable
    public final android.view.View.OnClickListener mCallback60;
    @Nullable
    public final android.view.View.OnClickListener mCallback58;
    @Nullable
    public final android.view.View.OnClickListener mCallback46;
    @Nullable
    public final android.view.View.OnClickListener mCallback54;
    @Nullable
    public final android.view.View.OnClickListener mCallback41;
    @Nullable
    public final android.view.View.OnClickListener mCallback53;
    @Nullable
    public final android.view.View.OnClickListener mCallback61;

    public AtyDeviceUiMainBackup2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: root at 0, clickable views at 1 to 23, id-only views at 24 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    public AtyDeviceUiMainBackup2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Rows sit in odd slots and text views in even ones, e.g. llMainDevListSzx3s in slot 1 and
        // tvSzx3s in slot 2. Zero observed fields are passed since nothing here is observable.
        super(bindingComponent, root, 0
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[11]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[15]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[17]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[21]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[23]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[9]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[7]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[5]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[19]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[3]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[24]
            );
        // Clears the tag each of these views was matched by. The three id-only views were found by
        // id and keep their tags.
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
        this.llMainDevListSzx3hd.setTag(null);
        this.llMainDevListSzx3s.setTag(null);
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
        this.tvSzx3hd.setTag(null);
        this.tvSzx3s.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback47 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 7);
        // Creation order is irrelevant; only the id handed to each listener, which
        // _internalCallbackOnClick switches on, decides the action.
        mCallback59 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 19);
        mCallback43 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 3);
        mCallback55 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 15);
        mCallback42 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 2);
        mCallback50 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 10);
        mCallback62 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 22);
        mCallback48 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 8);
        mCallback56 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 16);
        mCallback44 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 4);
        mCallback63 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 23);
        mCallback51 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 11);
        mCallback49 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 9);
        mCallback45 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 5);
        mCallback57 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 17);
        mCallback52 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 12);
        mCallback60 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 20);
        mCallback58 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 18);
        mCallback46 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 6);
        mCallback54 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 14);
        mCallback41 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 1);
        mCallback53 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 13);
        mCallback61 = new com.fenrotia.mobapad.generated.callback.OnClickListener(this, 21);
        // Attaches nothing itself: it sets bit 0x4 and requests a rebind, and the listeners are
        // set once executeBindings sees that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any other pending bit such as 0x2 is dropped. This
                // loses nothing, because 0x2 triggers no work in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any dirty bit is set, including 0x2, even though only 0x4 leads to
            // view updates.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the BLE status and id 2 the view model; other ids return false. A value of the
        // wrong type throws ClassCastException at the cast.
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

    public void setBleStatus(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.BleStatus BleStatus) {
        // Only stores the value: no dirty bit, notification or rebind follows, and nothing in this
        // class reads mBleStatus.
        this.mBleStatus = BleStatus;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records the view-model change. It makes hasPendingBindings true, but
            // executeBindings does no work for it because the listeners read mViewModel at click
            // time.
            mDirtyFlags |= 0x2L;
        }
        // Id 2 matches the view-model case in setVariable, so observers of this binding's property
        // 2 are told of the change.
        notifyPropertyChanged(2);
        // Schedules executeBindings. For example, once the first pass has cleared the flags to 0,
        // a later setViewModel leaves 0x2; the next pass clears it and reattaches nothing, and the
        // next click already reaches the new view model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled and false is
        // returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter running during this pass
            // sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners depend on no variable, so they are attached only on the full-invalidate
        // bit 0x4, that is, after the constructor or a later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            // Every row gets an odd-id listener and every text view an even-id one, e.g.
            // llMainDevListM024 gets mCallback53 (id 13, connect) and tvN1s gets mCallback52 (id
            // 12, tutorial).
            this.llMainDevListM024.setOnClickListener(mCallback53);
            this.llMainDevListM024s.setOnClickListener(mCallback51);
            this.llMainDevListM6.setOnClickListener(mCallback55);
            this.llMainDevListM6SvS1.setOnClickListener(mCallback57);
            this.llMainDevListM9hd.setOnClickListener(mCallback61);
            this.llMainDevListM9s.setOnClickListener(mCallback63);
            this.llMainDevListML35.setOnClickListener(mCallback49);
            this.llMainDevListPro2HD.setOnClickListener(mCallback47);
            this.llMainDevListPro2S.setOnClickListener(mCallback45);
            this.llMainDevListProhd.setOnClickListener(mCallback59);
            this.llMainDevListSzx3hd.setOnClickListener(mCallback43);
            this.llMainDevListSzx3s.setOnClickListener(mCallback41);
            this.tvM6HD.setOnClickListener(mCallback56);
            this.tvM9HD.setOnClickListener(mCallback62);
            this.tvML35.setOnClickListener(mCallback50);
            this.tvN1HD.setOnClickListener(mCallback54);
            this.tvN1s.setOnClickListener(mCallback52);
            this.tvPro2HD.setOnClickListener(mCallback48);
            this.tvPro2S.setOnClickListener(mCallback46);
            this.tvProHD.setOnClickListener(mCallback60);
            this.tvS1.setOnClickListener(mCallback58);
            this.tvSzx3hd.setOnClickListener(mCallback44);
            this.tvSzx3s.setOnClickListener(mCallback42);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes by the slot id carried by the listener. Odd ids, all of them rows, call
        // viewClickConnectBle; even ids, all of them text views, call showDeviceTutorial; each
        // call receives the clicked view. Cases are listed in text order 1, 10 to 19, 2, 20 to 23,
        // 3 to 9, so find a case by value.
        switch(sourceId) {
            // Slot 1: llMainDevListSzx3s, through mCallback41.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // mViewModel is read once into a local, so the null check and the call see the
                // same object even if setViewModel runs in between. A null view model makes the
                // click a no-op.
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // The clicked view is the only argument that tells the handler which of the
                    // twelve rows fired, since all rows share this call.
                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 10: tvML35, through mCallback50.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // All eleven text views share this call; the view argument is what tells them
                    // apart.
                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 11: llMainDevListM024s, through mCallback51.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 12: tvN1s, through mCallback52.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 13: llMainDevListM024, through mCallback53.
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 14: tvN1HD, through mCallback54.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 15: llMainDevListM6, through mCallback55.
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 16: tvM6HD, through mCallback56.
            case 16: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 17: llMainDevListM6SvS1, through mCallback57.
            case 17: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 18: tvS1, through mCallback58.
            case 18: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 19: llMainDevListProhd, through mCallback59.
            case 19: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 2: tvSzx3s, through mCallback42.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 20: tvProHD, through mCallback60.
            case 20: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 21: llMainDevListM9hd, through mCallback61.
            case 21: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 22: tvM9HD, through mCallback62.
            case 22: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 23: llMainDevListM9s, through mCallback63, the highest id any listener carries.
            case 23: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 3: llMainDevListSzx3hd, through mCallback43.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 4: tvSzx3hd, through mCallback44.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 5: llMainDevListPro2S, through mCallback45.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 6: tvPro2S, through mCallback46.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 7: llMainDevListPro2HD, through mCallback47.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                break;
            }
            // Slot 8: tvPro2HD, through mCallback48.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showDeviceTutorial(callbackArg_0);
                }
                break;
            }
            // Slot 9: llMainDevListML35, through mCallback49.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceUiMain viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.viewClickConnectBle(callbackArg_0);
                }
                // Ids outside 1 to 23 match no case, so such a click does nothing.
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
