/*
 * Connects the main layout to a MainViewModel through dirty flags. setViewModel, a statusText
 * change or invalidateAll sets a bit under the object lock and requests a rebind; executeBindings
 * later consumes the bits to reset the listeners or the text. Seven click listeners carry source
 * ids 1 to 7 into a single dispatch method, which picks the view model method at click time.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.BR;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;
import com.fenrotia.mobapad.ui.main.MainViewModel;

/**
 * Binds the old main layout: each button's click goes to its view model method, and the scan
 * button shows the view model's status text.
 */
public class MainBindingImpl extends MainBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Gives array slots 8 to 12 to views located by resource id. Slots 0 to 7 hold the views that
     * take part in bindings.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.firmwareUpdateBadge, 9);
        sViewsWithIds.put(R.id.scanLayout, 10);
        sViewsWithIds.put(R.id.contentLayout, 11);
        sViewsWithIds.put(R.id.deviceImage, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.Button mboundView1;
    @NonNull
    public final android.widget.Button mboundView2;
    @NonNull
    public final android.widget.Button mboundView5;
    @NonNull
    public final android.widget.Button mboundView6;
    @NonNull
    public final android.widget.Button mboundView7;
    // listeners
    public final View.OnClickListener mCallback118;
    public final View.OnClickListener mCallback119;
    public final View.OnClickListener mCallback120;
    public final View.OnClickListener mCallback121;
    public final View.OnClickListener mCallback122;
    public final View.OnClickListener mCallback123;
    public final View.OnClickListener mCallback124;

    public MainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array, indexes 0 to 12, which matches the highest index used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the single observable, statusText. bindings[4] becomes
        // btConnectM9 and bindings[3] becomes btConnectVBased.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            );
        this.btConnectM9.setTag(null);
        this.btConnectVBased.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback118 = new OnClickListener(this, 1);
        mCallback119 = new OnClickListener(this, 2);
        mCallback120 = new OnClickListener(this, 3);
        mCallback121 = new OnClickListener(this, 4);
        mCallback122 = new OnClickListener(this, 5);
        mCallback123 = new OnClickListener(this, 6);
        mCallback124 = new OnClickListener(this, 7);
        // Marks everything stale and requests the first binding pass, so the listeners are
        // installed even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops any other bits. 0x4 alone still passes the
                // 0x7 test in executeBindings, so it triggers both the listener setup and the text
                // refresh.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only bit 0x2, so the next pass re-reads statusText but leaves the click
            // listeners alone; those look up mViewModel on each click anyway.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        // Only a whole-object change counts, which is what ObservableField reports when its value
        // is set. Returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives while the views
        // are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        MainViewModel viewModel = mViewModel;
        java.lang.String viewModelStatusTextGet = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                // Runs even when the field is null. This drops the registration on a previous view
                // model's statusText, so its changes stop reaching this binding.
                updateRegistration(0, viewModelStatusText);

                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Source ids map as follows: 1 (mboundView1) to onSettingsClick; 2 (mboundView2) to
            // onFirmwareClick; 3 (btConnectVBased), 4 (btConnectM9) and 5 (mboundView5) to
            // onModeClick; 6 (mboundView6) to onKeyboardTestClick; 7 (mboundView7) to
            // onConfigClick. The listeners are set only on a pass that has bit 0x4.
            this.btConnectM9.setOnClickListener(mCallback121);
            this.btConnectVBased.setOnClickListener(mCallback120);
            this.mboundView1.setOnClickListener(mCallback118);
            this.mboundView2.setOnClickListener(mCallback119);
            this.mboundView5.setOnClickListener(mCallback122);
            this.mboundView6.setOnClickListener(mCallback123);
            this.mboundView7.setOnClickListener(mCallback124);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: statusText.set with a new string raises bit 0x1. 0x1 & 0x7 is non-zero, so
            // this text updates, while 0x1 & 0x4 is zero, so the listeners are untouched. A null
            // view model or null field shows null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelStatusTextGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, so one click uses a single model even if that
        // model is replaced meanwhile. With no model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    viewModel.onSettingsClick(callbackArg_0);
                    break;
                }
                case 2: {
                    viewModel.onFirmwareClick(callbackArg_0);
                    break;
                }
                case 3:
                case 4:
                case 5: {
                    // Three buttons share this call, and the clicked view is passed so the view
                    // model can tell them apart.
                    viewModel.onModeClick(callbackArg_0);
                    break;
                }
                case 6: {
                    viewModel.onKeyboardTestClick(callbackArg_0);
                    break;
                }
                case 7: {
                    viewModel.onConfigClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.statusText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
