/*
 * Binds the firmware upgrade screen: mapBindings fills a 21-slot view array, the constructor
 * passes the slots to ActivityFirmwareUpgradeBinding, and executeBindings attaches the view
 * model's two click commands to btnFirmwareUpgradeStart and btnOther. setViewModel and
 * invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits and rewires both buttons whenever either bit is set.
 */
package com.fenrotia.mobapad.databinding;

import android.view.View;

import com.fenrotia.mobapad.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityFirmwareUpgradeBindingImpl extends ActivityFirmwareUpgradeBinding  {

    /**
     * Holds slots 3 to 20 by view ID; slots 0 to 2 are the root and the two buttons, which the
     * layout tags for binding, so they are not listed.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_title_bar, 3);
        sViewsWithIds.put(R.id.iv_handle_upgrade, 4);
        sViewsWithIds.put(R.id.clVersion, 5);
        sViewsWithIds.put(R.id.guideline, 6);
        sViewsWithIds.put(R.id.tv_cur_version_title, 7);
        sViewsWithIds.put(R.id.tv_cur_version, 8);
        sViewsWithIds.put(R.id.tvNewVersionTitle, 9);
        sViewsWithIds.put(R.id.tvNewVersion, 10);
        sViewsWithIds.put(R.id.tvNewVersionTag, 11);
        sViewsWithIds.put(R.id.groupNewVersion, 12);
        sViewsWithIds.put(R.id.ll_new_version_info, 13);
        sViewsWithIds.put(R.id.tv_firmware_upgrade_info_title, 14);
        sViewsWithIds.put(R.id.tvFirmwareUpgradeInfoContent, 15);
        sViewsWithIds.put(R.id.ll_btns, 16);
        sViewsWithIds.put(R.id.constraintProgress, 17);
        sViewsWithIds.put(R.id.progressBarFirmwareUpgrade, 18);
        sViewsWithIds.put(R.id.tvFirmwareUpgradeProgress, 19);
        sViewsWithIds.put(R.id.tvFirmwareUpgradeTips, 20);
    }
    /**
     * Bit 0x1 marks a new view model and 0x2 an invalidateAll; executeBindings masks with 0x3, so
     * either bit rewires the buttons.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ActivityFirmwareUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    public ActivityFirmwareUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (bindings[3] != null) ? com.fenrotia.mobapad.databinding.IncludeTitleBarBinding.bind((View) bindings[3]) : null
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (com.hjq.shape.layout.ShapeLinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags from the two bound buttons and, just below, from the root, once
        // they are held in fields.
        this.btnFirmwareUpgradeStart.setTag(null);
        this.btnOther.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Records that the view model changed, so the next executeBindings reapplies the click
            // commands.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable ID that setVariable accepts, so observers of that property are
        // notified.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock: a setViewModel call during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel viewModel = mViewModel;
        BindingCommand upgradeClickCommand = null;
        BindingCommand showFirmwareListCommand = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model both commands stay null and are still passed to
                // ViewAdapter below.
                if (viewModel != null) {
                    upgradeClickCommand = viewModel.upgradeClickCommand;
                    showFirmwareListCommand = viewModel.showFirmwareListCommand;
                }
        }
        // Example: right after construction mDirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the
        // buttons are wired; a later setViewModel leaves 0x1, and 0x1 & 0x3 = 0x1, so they are
        // wired again.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.btnFirmwareUpgradeStart, upgradeClickCommand, false);
            ViewAdapter.onClickCommand(this.btnOther, showFirmwareListCommand, false);
        }
    }
}
