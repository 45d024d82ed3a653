/*
 * A dialog fragment that lists firmware versions from FirmwareUpdateUtils in a RecyclerView and
 * reports the one the user picks. Tapping any version other than the installed one records it as
 * selected, posts a BeanFirmwareUpgrade through LiveDataUtilsDevConfig and closes the dialog. The
 * window is sized in onStart and the list height is capped in onViewCreated. onDismiss resets the
 * view model's isShowFirmwareList flag when a view model was given.
 */
package com.fenrotia.mobapad.newPro.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.newPro.bean.BeanFirmwareUpgrade;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig;
import com.fenrotia.mobapad.newPro.recyclerview.DividerItemDecoration2;
import com.fenrotia.mobapad.ui.config.BaseDialogFragment;
import com.fenrotia.mobapad.ui.firmware.FirmwareListAdapter;
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeViewModel;
import com.fenrotia.mobapad.utils.FirmwareUpdateUtils;

/**
 * 固件版本列表
 */
public class DialogFirmwareList extends BaseDialogFragment {
    final String TAG = getClass().getSimpleName();

    FirmwareUpgradeViewModel mViewModel;
    RecyclerView mRecyclerView;
    LinearLayout ll_main;
    ConstraintLayout view_constraintLayout;

    public DialogFirmwareList() {}
    /**
     * The view model is optional; with the no-argument constructor there is no flag to reset on
     * dismiss.
     */
    public DialogFirmwareList(FirmwareUpgradeViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // 设置宽度为屏幕的80%
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
        // The height is likewise 80% of the app's usable height; for example, a 2000px app area
        // gives a 1600px dialog.
        lp.height = (int) (ScreenUtils.getAppScreenHeight() * 0.8);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // The attributes must be written back with setAttributes for the new width and height to
        // take effect.
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Any fragment already registered under the same tag is removed first, so a second show
        // call replaces the earlier dialog instead of adding another one.
        Fragment mFragment = manager.findFragmentByTag(tag);
        if (mFragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.remove(mFragment);
            transaction.commitAllowingStateLoss();
        }
        // super.show throws IllegalStateException if the manager has already saved its state; the
        // exception is printed and the dialog simply does not appear.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_firmware_list, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv_firmware_list);
        ll_main = view.findViewById(R.id.ll_main);
        view_constraintLayout = view.findViewById(R.id.view_constraintLayout);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(view_constraintLayout); // 使用约束集克隆现有约束
        // 设置RecyclerView的最大高度
        constraintSet.constrainMaxHeight(R.id.rv_firmware_list, (int) (ScreenUtils.getAppScreenHeight() * 0.5));
        // Starting the delayed transition before applyTo makes the constraint change animate
        // instead of jumping into place.
        TransitionManager.beginDelayedTransition(view_constraintLayout);
        //使用集合应用
        constraintSet.applyTo(view_constraintLayout);

        // 设置 RecyclerView 的布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 分割线
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(getActivity(), 1, R.drawable.recyclerview_divider_1dp, 0, 125, 0);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        FirmwareListAdapter firmwareListAdapter = new FirmwareListAdapter(getContext());
        firmwareListAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter position is used as an index into the update info list. A tap on the
                // version whose code equals the current version code is ignored, and the dialog
                // stays open.
                if (FirmwareUpdateUtils.get().versionName2Code(FirmwareUpdateUtils.get().getUpdateInfoList().get(position).getVersion()) == FirmwareUpdateUtils.get().getCurVersionCode()) {
                    return;
                }
                // The selection is stored in FirmwareUpdateUtils before the LiveData value is set,
                // so observers that react to the event can already read it.
                FirmwareUpdateUtils.get().setSelectedIndex(position);
                BeanFirmwareUpgrade beanFirmwareUpgrade = new BeanFirmwareUpgrade.Builder()
                        .setPosition(position)
                        .setType(1)
                        .build();
                // setValue must run on the main thread, which is where this click handler runs,
                // and it delivers the value to active observers right away.
                LiveDataUtilsDevConfig.getInstance().getIsBeanUpgrade().setValue(beanFirmwareUpgrade);

                dismiss();
            }
        });
        mRecyclerView.setAdapter(firmwareListAdapter);

        view.findViewById(R.id.btn_firmware_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The flag is cleared before super.onDismiss runs, and only when a view model was passed
        // in.
        if (mViewModel != null) mViewModel.isShowFirmwareList.set(false);
        super.onDismiss(dialog);
    }

}
