/*
 * Shows the current controller's button remapping and its two macro buttons, M1 and M2, reading
 * the shared config from DevConfigUtils and writing each label through
 * EditConfigViewModel.setBtnMappingResult. refreshUI turns each physical button's before/after
 * remap pair into a label. New-protocol devices use one code set and converter, and older devices
 * use another. The listener's onRefreshM1M2 fills the macro labels from the macro key lists, or
 * from device defaults when the lists are empty. Labels are rebuilt on view creation, on resume,
 * on LiveData and observable-field signals, and through the listener handed to the mapping dialog.
 * The M1/M2 popups store which macro is being edited in DevConfigUtils.mCurMappingBtn before
 * requesting the dialog, and the dialog observer reads that field to choose the pre-filled key.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DevConfigUtils;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentButtonMappingS1RightBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumEditFgType;
import com.fenrotia.mobapad.newPro.inter.BtnMappingListener;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.view.CustomPopupM1;
import com.fenrotia.mobapad.newPro.view.CustomPopupM2;
import com.fenrotia.mobapad.ui.dialog.ButtonMappingDialog;
import com.fenrotia.mobapad.utils.ViewUtil;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;

/**
 * Data-binding fragment on the MVVM base class; the binding and viewModel fields come from
 * BaseFragment, and the two overrides below supply the layout and the binding variable id.
 */
public class ButtonMappingFragmentS1Right extends BaseFragment<FragmentButtonMappingS1RightBinding, EditConfigViewModel> {


    /**
     * Holds the most recently shown mapping dialog; each show-dialog signal replaces it with a new
     * instance, and the previous dialog is not dismissed here.
     */
    public ButtonMappingDialog mBtnMappingDialog;
    /**
     * Kept so onDestroyView can unregister these same instances from the static observable fields
     * on EditConfigViewModel; without that removal the fields would keep calling into a fragment
     * whose view is gone.
     */
    private Observable.OnPropertyChangedCallback mClearM1Callback;
    private Observable.OnPropertyChangedCallback mClearM2Callback;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_button_mapping_s1_right;
    }

    @Override
    public int initVariableId() {
        return 1;
    }


    /**
     * Uses the runtime class name, so a subclass logs under its own name; it also serves as the
     * fragment-manager tag of the mapping dialog.
     */
    final String TAG = getClass().getSimpleName();

    boolean isTouchMove = false;


    /**
     * Rewrites every remap label from the current config. For each fixed button code,
     * findModifiedValue looks the code up across buttonRemap.beforeList and afterList, and the
     * converter for the device's protocol turns the result into display text. The work is posted
     * to btnMappingBtnA so it runs on the UI thread after pending work, and it reads the config
     * when it runs, not when it was requested.
     */
    private void refreshUI() {
        binding.btnMappingBtnA.post(new Runnable() {
            @Override
            public void run() {
                // New-protocol devices use int codes with WriteM9HDConfigUtil's converter; the
                // else branch uses older codes, casting the looked-up int to byte before
                // WriteConfigUtil converts it.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    // Logs both remap lists, printing "null" for a missing list; the lookups below
                    // receive the lists unchanged.
                    KLog2.i(TAG, "按键映射的-before " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));
                    // Each call ties one view to one fixed code, and the codes do not follow
                    // layout order, so adding a button needs its own code in both protocol
                    // branches.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 3)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 4)));

                    //左侧-L1
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 5)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 7)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 11)));
                    //右侧-R1
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 6)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 8)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 12)));
                    //方向键与加减键
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 16)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 14)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 15)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 13)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 94)));


                } else {
                    KLog2.i(TAG, "按键映射的-before11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));

                    // The old-protocol codes are written as negative literals because they are
                    // byte values; the lookup returns an int, which is cast back to byte for
                    // WriteConfigUtil.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -95)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -94)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -93)));

                    //左侧-L1
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -92)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -91)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -90)));
                    //右侧-R1
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -89)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -88)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -87)));
                    //方向键与加减键
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -47)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -45)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -46)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -44)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -86)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -85)));

                    //一键宏
                    int m1Before = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                    if (m1Before != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) m1Before));
                    }
                    int m2Before = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                    if (m2Before != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) m2Before));
                    }

                }


            }
        });


    }


    /**
     * One listener instance is shared by the dialog, the LiveData and observable callbacks, and
     * onResume. onRefreshUI rebuilds the remap labels, and onRefreshM1M2 rebuilds both macro label
     * groups.
     */
    private BtnMappingListener mListener = new BtnMappingListener() {

        @Override
        public void onRefreshUI() {
            Log.d(TAG, "onRefreshUI");
            refreshUI();
        }

        @Override
        public void onRefreshM1M2() {
            Log.d(TAG, "onRefreshM1M2");
            // Returns early if the binding has no M1 button view, because the refresh work is
            // queued on that view.
            if (binding.btnMappingBtnM1 == null) {
                return;
            }
            binding.btnMappingBtnM1.post(new Runnable() {
                @Override
                public void run() {
                    // The four extra M1 labels are hidden first, so entries from an earlier,
                    // longer key list do not stay on screen while the loop refills from the
                    // current list.
                    binding.tvM12.setVisibility(View.GONE);
                    binding.tvM13.setVisibility(View.GONE);
                    binding.tvM14.setVisibility(View.GONE);
                    binding.tvM15.setVisibility(View.GONE);


                    // Up to five keys fill tvM11 to tvM15 in order, and a key past index 4 falls
                    // through the switch and is not shown. Example: a three-key list fills tvM11,
                    // tvM12 and tvM13, and tvM14 and tvM15 stay GONE.
                    List<String> hdm6m1KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                    if (hdm6m1KeyList != null && hdm6m1KeyList.size() > 0) {
                        for (int i = 0; i < hdm6m1KeyList.size(); i++) {
                            switch (i) {
                                case 0:
                                    viewModel.setBtnMappingResult(false, binding.tvM11, hdm6m1KeyList.get(i));
                                    break;
                                case 1:
                                    viewModel.setBtnMappingResult(false, binding.tvM12, hdm6m1KeyList.get(i));
                                    break;
                                case 2:
                                    viewModel.setBtnMappingResult(false, binding.tvM13, hdm6m1KeyList.get(i));
                                    break;
                                case 3:
                                    viewModel.setBtnMappingResult(false, binding.tvM14, hdm6m1KeyList.get(i));
                                    break;
                                case 4:
                                    viewModel.setBtnMappingResult(false, binding.tvM15, hdm6m1KeyList.get(i));
                                    break;
                            }

                        }
                    } else {
                        // With no macro keys, tvM11 gets a default. New-protocol devices of the
                        // M6HDM6SVS1 type show code 104 and other new-protocol devices show 103;
                        // the M2 branch below uses the opposite pair.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            String deviceName = DeviceManagement.INSTANCE.getCurDeviceName();
                            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(deviceName)) {
                                viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(104));
                            } else {
                                viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                            }
                        } else {
                            // Old-protocol devices write the default, byte 1, only when the remap
                            // lookup for code 1 finds nothing; otherwise refreshUI has already
                            // written the remapped label.
                            int m1Before = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                            if (m1Before == -1) {
                                viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) 1));
                            }
                        }

                    }


                    // Same steps for the M2 labels, taken from getM2Macro4KeyList, with byte 2 as
                    // the old-protocol default.
                    binding.tvM22.setVisibility(View.GONE);
                    binding.tvM23.setVisibility(View.GONE);
                    binding.tvM24.setVisibility(View.GONE);
                    binding.tvM25.setVisibility(View.GONE);

                    List<String> hdm6m2KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                    if (hdm6m2KeyList != null && hdm6m2KeyList.size() > 0) {
                        for (int i = 0; i < hdm6m2KeyList.size(); i++) {
                            switch (i) {
                                case 0:
                                    viewModel.setBtnMappingResult(false, binding.tvM21, hdm6m2KeyList.get(i));
                                    break;
                                case 1:
                                    viewModel.setBtnMappingResult(false, binding.tvM22, hdm6m2KeyList.get(i));
                                    break;
                                case 2:
                                    viewModel.setBtnMappingResult(false, binding.tvM23, hdm6m2KeyList.get(i));
                                    break;
                                case 3:
                                    viewModel.setBtnMappingResult(false, binding.tvM24, hdm6m2KeyList.get(i));
                                    break;
                                case 4:
                                    viewModel.setBtnMappingResult(false, binding.tvM25, hdm6m2KeyList.get(i));
                                    break;
                            }

                        }
                    } else {
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            String deviceName = DeviceManagement.INSTANCE.getCurDeviceName();
                            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(deviceName)) {
                                viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                            } else {
                                viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(104));

                            }
                        } else {
                            int m2Before = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                            if (m2Before == -1) {
                                viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) 2));
                            }
                        }


                    }


                }
            });

        }
    };

    /**
     * Returns the same listener the fragment uses internally, so callers can trigger either label
     * refresh.
     */
    public BtnMappingListener getListener() {
        return mListener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Observed with the view lifecycle as owner, so the callback only fires while this
        // fragment's view exists; only the ButtonMapping type triggers a refresh of both the remap
        // labels and the macro labels.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType type) {
                if (type == EnumEditFgType.ButtonMapping) {
                    refreshUI();
                    if (mListener != null) {
                        mListener.onRefreshM1M2();
                    }
                }
            }
        });

        // getDevFunc describes the connected device. Without it, the picture, the Add/Minus
        // visibility and the ABXY swap are all skipped, and the layout's defaults remain.
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            binding.ivBtnMapping.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgBtnMapping());

            // Add and Minus are first shown only if the device supports them. On the M6HDM6SVS1
            // type the left/right checks below overwrite both values.
            binding.btnMappingBtnAdd.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
            binding.btnMappingBtnMinus.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);

            // For this device type, each half shows only its own buttons. A left device keeps
            // Minus, L1 to L3, the four direction buttons and M1, and a right device keeps Add, R1
            // to R3, A/B/X/Y and M2. A device that passes neither check hides both groups.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                boolean isM6LeftDevice = DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName());

                binding.btnMappingBtnMinus.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL2.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL1.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL3.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnUp.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnLeft.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnDown.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnRight.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                //M1 SVS1划分
                if (DeviceManagement.INSTANCE.isM6SVS1LeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    binding.btnMappingBtnM1.setVisibility(View.GONE);
                } else {
                    binding.btnMappingBtnM1.setVisibility(isM6LeftDevice ? View.VISIBLE : View.GONE);
                }

                boolean isM6RightDevice = DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName());

                binding.btnMappingBtnAdd.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR2.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR1.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnY.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnB.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnA.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnX.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR3.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                // M2 is set here and then overwritten by the SVS1 right check just below, so that
                // check decides its final visibility.
                binding.btnMappingBtnM2.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                //M2 SVS1 划分
                if (DeviceManagement.INSTANCE.isM6SVS1RightDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    binding.btnMappingBtnM2.setVisibility(View.GONE);
                } else {
                    binding.btnMappingBtnM2.setVisibility(isM6RightDevice ? View.VISIBLE : View.GONE);
                }


            }
            // 布局类型2时交换A/B与X/Y的位置
            if (DeviceManagement.INSTANCE.getDevFunc().getABXYBtnLayout() == 2) {
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnA, binding.btnMappingBtnB);
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnX, binding.btnMappingBtnY);
            }

        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }

        // First fill of the remap labels; the macro labels are filled by onResume, which runs
        // after onViewCreated.
        refreshUI();


        // This signal refreshes only the remap labels, and a false value is ignored.
        viewModel.isRefreshMainUi.observe(getViewLifecycleOwner(), isRefresh -> {
            if (isRefresh && mListener != null) {
                refreshUI();
            }
        });

        binding.btnMappingBtnM1.setOnClickListener((v) -> {
            showM1();
        });
        binding.btnMappingBtnM2.setOnClickListener((v) -> {
            showM2();
        });

        //设置显示隐藏的dialog监听
        viewModel.getShowBtnMappingDialog().observe(getViewLifecycleOwner(), unit -> {
            // The isAdded and activity checks keep the DialogFragment from being shown on a
            // detached fragment or through a finishing activity's fragment manager.
            if (isAdded()) {
                // 检查 Activity 是否存活
                FragmentActivity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));

                    // Matches the same literal that the popup callback in showM1 assigns just
                    // before it requests the dialog.
                    if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                        // On new-protocol devices, the key is offered only when the M1 list holds
                        // exactly one key; an empty list, a null list or several keys give an
                        // empty pre-fill.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            List<String> hdm6m1KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                            if (hdm6m1KeyList != null && hdm6m1KeyList.size() == 1) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = hdm6m1KeyList.get(0);
                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            }
                        } else {
                            // On old-protocol devices, any macro key clears the pre-fill. Only
                            // when there are no macro keys does the pre-fill take tvM11's keyword
                            // text, trimmed.
                            List<String> hdm6m1KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                            if (hdm6m1KeyList != null && hdm6m1KeyList.size() > 0) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM11.getKeyword().toString().trim();
                            }

                        }

                    } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            List<String> hdm6m2KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                            if (hdm6m2KeyList != null && hdm6m2KeyList.size() == 1) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = hdm6m2KeyList.get(0);
                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            }
                        } else {
                            List<String> hdm6m2KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                            if (hdm6m2KeyList != null && hdm6m2KeyList.size() > 0) {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                            } else {
                                DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM21.getKeyword().toString().trim();
                            }
                        }


                    }

                    // A new dialog is built on every signal and given mListener, the same instance
                    // getListener returns.
                    mBtnMappingDialog = new ButtonMappingDialog(DevConfigUtils.INSTANCE.mCurMappingBtnStr, mListener);
                    mBtnMappingDialog.show(activity.getSupportFragmentManager(), TAG);
                }


            }
        });


        // isClearM1ModeView and isClearM2ModeView are static observable fields reached through the
        // instance. A change to either one reruns onRefreshM1M2, which redraws both macro groups.
        mClearM1Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                KLog2.d("刷新", "isClearM1ModeView");
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }

            }
        };
        viewModel.isClearM1ModeView.addOnPropertyChangedCallback(mClearM1Callback);


        mClearM2Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }
            }
        };
        viewModel.isClearM2ModeView.addOnPropertyChangedCallback(mClearM2Callback);
    }

    @Override
    public void onDestroyView() {
        // The callbacks are removed before super.onDestroyView so the static fields stop
        // referencing this fragment. Nulling the fields lets a later onViewCreated register fresh
        // callbacks.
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


    /**
     * Opens a popup anchored to the M1 button. isShow8Function is true only on old-protocol
     * devices and is passed to CustomPopupM1. The callback's int selects the action: 1 calls
     * viewClickOneClickMacroM1, 2 requests the mapping dialog, and 3 calls viewClickEmptyM1; any
     * other value does nothing.
     */
    private void showM1() {
        boolean isShow8Function = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM1)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(new CustomPopupM1(getActivity(), isShow8Function, new CustomPopupM1.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int time) {
                        switch (time) {
                            case 1:
                                viewModel.viewClickOneClickMacroM1();
                                break;
                            case 2:
                                // Set before the request because the dialog observer in
                                // onViewCreated reads mCurMappingBtn to choose the M1 pre-fill.
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M1";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM1();
                                break;
                        }
                    }
                })).show();
    }

    /**
     * Mirrors showM1 for the M2 button, with the same choice codes routed to the M2 view-model
     * actions.
     */
    private void showM2() {
        boolean isShow8Function = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM2)
                .isLightStatusBar(true)
                .hasNavigationBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(new CustomPopupM2(getActivity(), isShow8Function, new CustomPopupM2.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int time) {
                        switch (time) {
                            case 1:
                                viewModel.viewClickOneClickMacroM2();
                                break;
                            case 2:
                                // Set before the request so the dialog observer takes its M2
                                // branch.
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M2";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM2();
                                break;
                        }
                    }
                })).show();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Both label groups are redrawn on every resume, picking up config changes made while the
        // fragment was in the background.
        refreshUI();
        mListener.onRefreshM1M2();

    }


}
