/*
 * Shows and edits a controller's button remapping. For each remappable button it compares the
 * current config's buttonRemap before and after lists, turns the result into a label and writes it
 * into the matching view through the view model. The M1 and M2 buttons have their own path,
 * onRefreshM1M2, which shows up to five macro keys each, or a default key when none are stored.
 * Redraws come from onViewCreated, onResume, a shared LiveData event, the view model's refresh and
 * clear flags, and the listener handed to the mapping dialog. Tapping M1 or M2 opens a choice
 * popup whose actions call the view model or record the button being edited before requesting the
 * dialog. Which buttons appear depends on the device: its protocol generation, whether it is a
 * left or right M6-type half, and an ABXY layout swap.
 */
package com.fenrotia.mobapad.newPro.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingN1hdBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.inter.BtnMappingListener;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.view.CustomPopupM1;
import com.fenrotia.mobapad.newPro.view.CustomPopupM2;
import com.fenrotia.mobapad.ui.config.EditConfigViewModel;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;
import com.fenrotia.mobapad.ui.dialog.ButtonMappingDialog;
import com.fenrotia.mobapad.utils.ViewUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * N1HD 按键映射 Fragment
 */
public class ButtonMappingFragmentN1HD extends BaseFragment<FragmentButtonMappingN1hdBinding, EditConfigViewModel> {



    /**
     * Used both as the log tag and as the fragment tag under which the mapping dialog is shown.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Holds the most recent mapping dialog; each dialog request replaces it with a new instance
     * built from the preset string and mListener.
     */
    public ButtonMappingDialog mBtnMappingDialog;
    boolean isTouchMove = false;
    /**
     * Kept in fields so onDestroyView can remove exactly these callbacks from the view model's
     * clear flags; without that, each recreated view would add one more callback to the same
     * observables.
     */
    private Observable.OnPropertyChangedCallback mClearM1Callback;
    private Observable.OnPropertyChangedCallback mClearM2Callback;

    /**
     * Single listener shared by this fragment's own redraw paths and by every ButtonMappingDialog
     * created here, so the dialog can ask for a full button redraw or just the M1/M2 labels.
     */
    private BtnMappingListener mListener = new BtnMappingListener() {
        @Override
        public void onRefreshUI() {
            // Delegates to refreshUI; the actual redraw is posted to the A button's view queue,
            // not run inline.
            Log.d(TAG, "onRefreshUI");
            refreshUI();
        }

        @Override
        public void onRefreshM1M2() {
            Log.d(TAG, "onRefreshM1M2");
            // Skipped entirely when the M1 view binding is absent, so in that case neither the M1
            // nor the M2 labels are touched.
            if (binding.btnMappingBtnM1 != null) {
                // Posting through the M1 view defers both label updates until the view's message
                // queue runs them, after the current call returns.
                binding.btnMappingBtnM1.post(new Runnable() {
                    @Override
                    public void run() {
                        //M1 宏按键显示，最多 5 个
                        binding.tvM12.setVisibility(View.GONE);
                        // Slots two to five are hidden before filling, so entries from an earlier,
                        // longer macro list do not stay on screen; tvM11 is never hidden and is
                        // the first slot for both a macro list and the default key.
                        binding.tvM13.setVisibility(View.GONE);
                        binding.tvM14.setVisibility(View.GONE);
                        binding.tvM15.setVisibility(View.GONE);
                        // A null or empty list means no macro is stored for M1 and falls through
                        // to the default-key branch below.
                        List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                        if (m1Macro4KeyList != null && m1Macro4KeyList.size() > 0) {
                            // Index i selects the label slot, so a list of three keys fills tvM11,
                            // tvM12 and tvM13, while tvM14 and tvM15 keep the GONE set above;
                            // false is passed as the first argument for every macro slot.
                            for (int i = 0; i < m1Macro4KeyList.size(); i++) {
                                switch (i) {
                                    case 0:
                                        viewModel.setBtnMappingResult(false, binding.tvM11, m1Macro4KeyList.get(i));
                                        break;
                                    case 1:
                                        viewModel.setBtnMappingResult(false, binding.tvM12, m1Macro4KeyList.get(i));
                                        break;
                                    case 2:
                                        viewModel.setBtnMappingResult(false, binding.tvM13, m1Macro4KeyList.get(i));
                                        break;
                                    case 3:
                                        viewModel.setBtnMappingResult(false, binding.tvM14, m1Macro4KeyList.get(i));
                                        break;
                                    case 4:
                                        viewModel.setBtnMappingResult(false, binding.tvM15, m1Macro4KeyList.get(i));
                                        break;
                                    // Entries past the fifth have no slot and are ignored, so a
                                    // list of seven keys shows only its first five.
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // No macro keys, so a default key is shown. New-protocol devices get a
                            // fixed code converted by WriteM9HDConfigUtil: 104 for M1 on devices
                            // matched by isM6HDM6SVS1DeviceType, 103 on other new-protocol
                            // devices.
                            DeviceManagement management = DeviceManagement.INSTANCE;
                            if (management.isNewProtocolDevices()) {
                                if (management.isM6HDM6SVS1DeviceType(management.getCurDeviceName())) {
                                    viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(104));
                                } else {
                                    viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                                }
                            } else if (WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1) == -1) {
                                // Old-protocol devices fall back to code 1 only when
                                // findModifiedValue reports -1 for code 1; any other result leaves
                                // tvM11 as refreshUI's old-protocol branch set it.
                                viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) 1));
                            }
                        }

                        //M2 宏按键显示，最多 5 个
                        binding.tvM22.setVisibility(View.GONE);
                        binding.tvM23.setVisibility(View.GONE);
                        binding.tvM24.setVisibility(View.GONE);
                        binding.tvM25.setVisibility(View.GONE);
                        // M2 repeats the M1 steps with its own list and slots tvM21 to tvM25; both
                        // blocks run in the same posted task, so one call redraws both buttons.
                        List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                        if (m2Macro4KeyList != null && m2Macro4KeyList.size() > 0) {
                            for (int i = 0; i < m2Macro4KeyList.size(); i++) {
                                switch (i) {
                                    case 0:
                                        viewModel.setBtnMappingResult(false, binding.tvM21, m2Macro4KeyList.get(i));
                                        break;
                                    case 1:
                                        viewModel.setBtnMappingResult(false, binding.tvM22, m2Macro4KeyList.get(i));
                                        break;
                                    case 2:
                                        viewModel.setBtnMappingResult(false, binding.tvM23, m2Macro4KeyList.get(i));
                                        break;
                                    case 3:
                                        viewModel.setBtnMappingResult(false, binding.tvM24, m2Macro4KeyList.get(i));
                                        break;
                                    case 4:
                                        viewModel.setBtnMappingResult(false, binding.tvM25, m2Macro4KeyList.get(i));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            DeviceManagement management = DeviceManagement.INSTANCE;
                            if (management.isNewProtocolDevices()) {
                                // Codes here are the reverse of the M1 block: this device type
                                // shows 103 for M2, while other new-protocol devices show 104.
                                if (management.isM6HDM6SVS1DeviceType(management.getCurDeviceName())) {
                                    viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                                } else {
                                    viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(104));
                                }
                            } else if (WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2) == -1) {
                                // As with M1, the old-protocol default uses code 2 only when
                                // findModifiedValue returns -1 for code 2.
                                viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) 2));
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Returns the same listener instance the dialogs receive, letting other holders trigger the
     * same redraws.
     */
    public BtnMappingListener getListener() {
        return mListener;
    }

    /**
     * 刷新所有按钮UI
     */
    private void refreshUI() {
        // All label updates run in one task posted through the A button's view, and the config is
        // read from DevConfigUtils when that task runs, not when refreshUI is called.
        binding.btnMappingBtnA.post(new Runnable() {
            @Override
            public void run() {
                // The protocol decides both the code set passed to findModifiedValue and which
                // converter turns the result into a label: WriteM9HDConfigUtil with int codes for
                // new-protocol devices, WriteConfigUtil with byte-cast results for the rest.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    // Logs the raw before and after lists, printing the text null when a list is
                    // missing, so a wrong label can be traced back to the stored remap.
                    KLog2.i(TAG, "按键映射的-before " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));
                    //通过比对得到改变的位置
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1)));
                    // Every button is resolved the same way: findModifiedValue compares the before
                    // and after lists for that button's own code, and its result goes straight to
                    // conversionProtocolBtn, with no -1 check anywhere in this branch.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 3)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 4)));

                    // Codes do not follow view order: L1 uses 5 and R1 uses 6, L2 uses 7 and R2
                    // uses 8, and L3 uses 11 and R3 uses 12, so the code for each view must be
                    // changed on that view's own line.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 5)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 7)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 11)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 6)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 8)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 12)));

                    // D-pad codes run Down 13, Up 14, Right 15, Left 16, and are listed here in
                    // Left, Up, Right, Down order.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 16)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 14)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 15)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 13)));

                    // Minus and Add are resolved even when onViewCreated has hidden them for this
                    // device, so their labels are still written to the hidden views.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 94)));

                } else {
                    // In the old-protocol branch, the same buttons use negative int codes, and the
                    // result of findModifiedValue is narrowed to a byte before WriteConfigUtil
                    // converts it.
                    KLog2.i(TAG, "按键映射的-before11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));

                    // Face and shoulder codes count up from -96: A is -96, B is -96 + 1 = -95, and
                    // so on up to R3 at -96 + 9 = -87. A result of -1 stays -1 after the byte
                    // cast.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 1)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 2)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 3)));

                    // The order differs from the new-protocol branch: the left shoulder buttons
                    // come first (L1 -92, L2 -91, L3 -90), then R1 -89, R2 -88 and R3 -87.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 4)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 5)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 6)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 7)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 8)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96 + 9)));

                    // D-pad codes are not next to the face-button range: Left -47, Right -46, Up
                    // -45, Down -44.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -47)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -45)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -46)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -44)));

                    // Minus and Add use -86 and -85, the two codes right after R3's -87.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -86)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -85)));


                    // Unlike the buttons above, the M1 and M2 labels are written only when
                    // findModifiedValue finds a mapping (anything but -1); the -1 case is handled
                    // by the default in onRefreshM1M2, which shows code 1 or 2 instead.
                    int m1B = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                    if (m1B != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) m1B));
                    }
                    int m2B = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                    if (m2B != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) m2B));
                    }
                }


            }
        });
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_button_mapping_n1hd;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    /**
     * 通知从提示框返回时候更新界面
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is tied to the view's lifecycle, so it is removed when this fragment's view
        // is destroyed. Only the ButtonMapping type triggers a redraw, and it redraws both the
        // buttons and the M1/M2 labels.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType aClass) {
                if (aClass == EnumEditFgType.ButtonMapping) {
                    refreshUI();
                    if (mListener != null) {
                        mListener.onRefreshM1M2();
                    }
                }
            }
        });

        //区分M9手柄还是M6手柄
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            // Everything in this block depends on getDevFunc(); when it is null, the image and
            // button visibility stay as the layout inflated them and only a log line is written.
            binding.ivBtnMapping.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgBtnMapping());
            // Plus and minus are first shown or hidden together by canBtnMappingAddMinus; the
            // M6-type branch below may then override each side.
            binding.btnMappingBtnAdd.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
            binding.btnMappingBtnMinus.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);

            // On split M6-type devices, each half shows only its own buttons. The left half keeps
            // minus, L1, L2, L3, the d-pad and M1. The right half keeps plus, R1, R2, R3, A, B, X,
            // Y and M2.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                //左右手柄区分处理
                boolean isLeftM6Device = DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                //按键-
                binding.btnMappingBtnMinus.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL2.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL1.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                //btnL3
                binding.btnMappingBtnL3.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);

                //btnUp
                binding.btnMappingBtnUp.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                //btnLeft
                binding.btnMappingBtnLeft.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                //btnDown
                binding.btnMappingBtnDown.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                //btnRight
                binding.btnMappingBtnRight.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);
                //M1
                binding.btnMappingBtnM1.setVisibility(isLeftM6Device ? View.VISIBLE : View.GONE);


                // Right-side visibility is computed on its own, so a device name matching neither
                // side hides every button in both lists, and one matching both shows them all.
                boolean isJRM6Device = DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                binding.btnMappingBtnAdd.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR2.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR1.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnY.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);

                binding.btnMappingBtnB.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnA.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnX.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR3.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
                //M2
                binding.btnMappingBtnM2.setVisibility(isJRM6Device ? View.VISIBLE : View.GONE);
            }

            // A layout value of 2 swaps the positions of A with B and X with Y by exchanging their
            // layout params; labels set by refreshUI stay with their views, so B's mapping moves
            // along with the B view.
            if (DeviceManagement.INSTANCE.getDevFunc().getABXYBtnLayout() == 2) {
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnA, binding.btnMappingBtnB);
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnX, binding.btnMappingBtnY);
            }
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }

        //region 刷新UI
        refreshUI();
        // Redraws the buttons, but not the M1/M2 labels, each time the view model publishes true;
        // false is ignored, and the observer ends with the view lifecycle.
        viewModel.isRefreshMainUi.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                if (mListener != null) {
                    refreshUI();
                }
            }
        });
        //endregion

        binding.btnMappingBtnM1.setOnClickListener(new View.OnClickListener() {
            // M1 and M2 taps only open the choice popups; the popups' callbacks are what change
            // state.
            @Override
            public void onClick(View v) {
                showM1();
            }
        });
        binding.btnMappingBtnM2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showM2();
            }
        });

        // Builds the dialog's preset text from whichever button, M1 or M2, showM1 or showM2 last
        // stored in mCurMappingBtn, then shows a new ButtonMappingDialog.
        viewModel.getShowBtnMappingDialog().observe(getViewLifecycleOwner(), unused -> {
            // These guards skip the dialog entirely when the fragment is not attached or the
            // activity is gone or finishing, because the dialog is shown through the activity's
            // fragment manager.
            if (isAdded()) {
                // 安全地获取Activity
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    // Logs the whole current config as JSON before the preset is chosen.
                    KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
                    //判断弹出那个按钮配置的，取出解析
                    if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                        //取出M1解析赋值显示当前按钮
                        //如果是M1的转译关键字多余1个，按转译界面显示
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            // For new-protocol devices, only a single macro key is used as the
                            // preset; no keys, or two or more keys, give an empty preset, so a
                            // two-key macro opens with nothing preselected.
                            List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                            if (m1Macro4KeyList != null && m1Macro4KeyList.size() == 1) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = m1Macro4KeyList.get(0);

                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            }

                        } else {
                            // The old protocol reverses the test: any macro key clears the preset,
                            // and only when there is no macro does the trimmed keyword now shown
                            // on tvM11 become the preset.
                            List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                            if (m1Macro4KeyList != null && m1Macro4KeyList.size() > 0) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";

                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM11.getKeyword().toString().trim();
                            }
                        }

                    } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                        //取出M2解析赋值显示当前按钮
                        //如果是M2的转译关键字多余1个，按转译界面显示
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            // M2 follows the same two rules, reading its own list and tvM21.
                            List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                            if (m2Macro4KeyList != null && m2Macro4KeyList.size() == 1) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = m2Macro4KeyList.get(0);

                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            }

                        } else {
                            List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                            if (m2Macro4KeyList != null && m2Macro4KeyList.size() > 0) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";

                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM21.getKeyword().toString().trim();
                            }

                        }

                    }

                    // mCurMappingBtnStr is shared state in DevConfigUtils; when mCurMappingBtn is
                    // neither M1 nor M2, it keeps whatever value an earlier request left there.
                    mBtnMappingDialog = new ButtonMappingDialog(DevConfigUtils.INSTANCE.mCurMappingBtnStr, mListener);
                    mBtnMappingDialog.show(activity.getSupportFragmentManager(), TAG);
                }
            }
        });


        // Any property change on isClearM1ModeView, whatever its new value, redraws both the M1
        // and the M2 labels, not only M1.
        mClearM1Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                KLog2.d("刷新", "isClearM1ModeView");
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }
            }
        };
        // These flags are static on EditConfigViewModel, as the class-level access in
        // onDestroyView shows, so the callbacks outlive this view unless they are removed there.
        viewModel.isClearM1ModeView.addOnPropertyChangedCallback(mClearM1Callback);
        // The M2 callback does the same full M1/M2 redraw as the M1 callback.
        mClearM2Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }
            }
        };
        viewModel.isClearM2ModeView.addOnPropertyChangedCallback(mClearM2Callback);
    }

    @Override
    public void onDestroyView() {
        // Removal runs before super.onDestroyView and clears each field, so a second call, or a
        // view that never registered, does nothing.
        if (mClearM1Callback != null) {
            EditConfigViewModel.isClearM1ModeView.removeOnPropertyChangedCallback(mClearM1Callback);
            mClearM1Callback = null;
        }
        if (mClearM2Callback != null) {
            EditConfigViewModel.isClearM2ModeView.removeOnPropertyChangedCallback(mClearM2Callback);
            mClearM2Callback = null;
        }
        super.onDestroyView();
    }

    private void showM1() {
        // True for old-protocol devices; this flag is passed to CustomPopupM1 along with the
        // activity.
        boolean bool = (!DeviceManagement.INSTANCE.isNewProtocolDevices());
        // The popup is anchored to the M1 button and shown without a shadow background or a
        // navigation bar.
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM1)
                .hasNavigationBar(false)
                .isLightStatusBar(true)
                .navigationBarColor(R.color.transparent)
                .hasShadowBg(false)
                .asCustom(new CustomPopupM1(getActivity(), bool, new CustomPopupM1.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int id) {
                        // Choice ids: 1 runs the one-click macro action for M1, 2 opens the
                        // mapping dialog for M1, 3 empties M1; any other id does nothing.
                        switch (id) {
                            case 1:

                                viewModel.viewClickOneClickMacroM1();
                                break;
                            case 2:
                                // Stored before the request so that the dialog observer in
                                // onViewCreated, which reads mCurMappingBtn, builds the M1 preset.
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M1";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM1();
                                break;
                            default:
                                break;
                        }
                    }
                }))
                .show();
    }

    private void showM2() {
        // Mirrors showM1 for M2: the same old-protocol flag, a popup anchored to the M2 button,
        // and the same three choice ids acting on M2.
        boolean bool = (!DeviceManagement.INSTANCE.isNewProtocolDevices());
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM2)
                .hasNavigationBar(false)
                .isLightStatusBar(true)
                .navigationBarColor(R.color.transparent)
                .hasShadowBg(false)
                .asCustom(new CustomPopupM2(getActivity(), bool, new CustomPopupM2.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int id) {
                        switch (id) {
                            case 1:

                                //一键宏
                                viewModel.viewClickOneClickMacroM2();
                                break;
                            case 2:
                                // Must be set before requestShowMappingDialog so that the dialog
                                // observer takes the M2 branch.
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M2";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM2();

                                break;
                            default:
                                break;
                        }
                    }
                }))
                .show();
    }

    @Override
    public void initViewObservable() {
        // Nothing is added here; the LiveData observers are registered in onViewCreated against
        // the view lifecycle owner instead.
        super.initViewObservable();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so changes made to the shared config while this fragment was
        // not visible appear; the button labels and the M1/M2 labels need separate calls.
        refreshUI();
        mListener.onRefreshM1M2();
    }
}
