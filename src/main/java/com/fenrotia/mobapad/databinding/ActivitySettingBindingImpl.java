/*
 * Finds the settings layout's views, attaches view-model commands as click and long-click
 * handlers, and routes two fixed clicks back to the view model. Construction maps the layout into
 * a 20-slot array, copies the views into fields, creates both click callbacks and calls
 * invalidateAll to schedule the first executeBindings pass. Setters and executeBindings share the
 * mDirtyFlags bits and guard them by synchronizing on this. setViewModel raises 0x1, invalidateAll
 * sets 0x2, and executeBindings reads and clears them before choosing which views to rewire.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.generated.callback.OnClickListener;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.fenrotia.mobapad.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout view ids to slots 9 to 19 of the array that mapBindings fills, so views located
     * only by id reach the constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_new_title_bar, 9);
        sViewsWithIds.put(R.id.viewTop, 10);
        sViewsWithIds.put(R.id.llUserInfo, 11);
        sViewsWithIds.put(R.id.ivPic, 12);
        sViewsWithIds.put(R.id.tvNickName, 13);
        sViewsWithIds.put(R.id.ivVip, 14);
        sViewsWithIds.put(R.id.llBottom, 15);
        sViewsWithIds.put(R.id.tv_settings_cur_language, 16);
        sViewsWithIds.put(R.id.app_ver, 17);
        sViewsWithIds.put(R.id.iv_has_new, 18);
        sViewsWithIds.put(R.id.tvEmail, 19);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * mboundView2 is the row whose click goes through mCallback64 to myShareList.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    // listeners
    public final View.OnClickListener mCallback65;
    /**
     * Both callbacks are built once in the constructor. Id 1 (this one) goes on mboundView2 and id
     * 2 (mCallback65) on llVip, and the id picks the branch in _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback64;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 20 slots, one for each index from 0 to 19 that the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here is the count of observed fields; onFieldChange below matches it by
        // reacting to nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (bindings[9] != null) ? com.fenrotia.mobapad.databinding.IncludeNewTitleBar2Binding.bind((View) bindings[9]) : null
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[10]
            );
        // Clears the tags the layout used to mark these views once the views have been located.
        this.llEmail.setTag(null);
        this.llVip.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.nestedScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new OnClickListener(this, 2);
        mCallback64 = new OnClickListener(this, 1);
        // Schedules the first pass: bit 0x2 makes executeBindings wire both the command handlers
        // and the two fixed click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits, including the all-ones
                // starting value that the field initializer sets before the constructor body runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains set, that is, until executeBindings
            // has cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted as the view model; any other id is left unapplied and reported
        // with false.
        if (2 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.settings.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.fenrotia.mobapad.ui.settings.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so the listener block still runs if both
            // arrive before a pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a setViewModel that arrives during the
        // pass leaves a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrotia.mobapad.ui.settings.SettingViewModel viewModel = mViewModel;
        BindingCommand viewModelShareViewClick = null;
        BindingCommand viewModelContactCustomerService = null;
        BindingCommand viewModelPutIsTestUserTrue = null;
        BindingCommand viewModelAgreementViewClick = null;
        BindingCommand viewModelShareAppLog = null;
        BindingCommand viewModelLanguageViewClick = null;
        BindingCommand viewModelViewClickCheckAppUpdate = null;

        // Mask 0x3 means that either a new view model or a full invalidation refreshes the
        // commands. With a null view model every command stays null, and the adapters are called
        // with those nulls.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelShareViewClick = viewModel.shareViewClick;
                viewModelContactCustomerService = viewModel.contactCustomerService;
                viewModelPutIsTestUserTrue = viewModel.putIsTestUserTrue;
                viewModelAgreementViewClick = viewModel.agreementViewClick;
                viewModelShareAppLog = viewModel.shareAppLog;
                viewModelLanguageViewClick = viewModel.languageViewClick;
                viewModelViewClickCheckAppUpdate = viewModel.viewClickCheckAppUpdate;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.llEmail, viewModelContactCustomerService, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelLanguageViewClick, false);
            // mboundView5 and mboundView6 each get a long-click command and a click command on the
            // same view.
            ViewAdapter.onLongClickCommand(this.mboundView5, viewModelShareAppLog);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelShareViewClick, false);
            ViewAdapter.onLongClickCommand(this.mboundView6, viewModelPutIsTestUserTrue);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelAgreementViewClick, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelViewClickCheckAppUpdate, false);
        }
        // These listeners never change, so only the full-invalidation bit attaches them. After
        // construction the flags are 0x2 and both blocks run. A later setViewModel gives 0x1, and
        // 0x1 & 0x2 is 0, so only the command block runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.llVip.setOnClickListener(mCallback65);
            this.mboundView2.setOnClickListener(mCallback64);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.fenrotia.mobapad.ui.settings.SettingViewModel viewModel = mViewModel;

        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.myShareList();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.myVipInfo();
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
