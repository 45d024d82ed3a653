/*
 * Shows the controller's button-remap screen, where each button label displays the key it is
 * currently remapped to and the M1/M2 slots show their macro keys or a default key. refreshUI
 * fills the ordinary button labels from the current configuration's remap lists, and the
 * listener's onRefreshM1M2 fills the M1/M2 labels. Both run on resume and when a shared LiveData
 * asks for the ButtonMapping page. refreshUI alone runs on view creation and when the view model's
 * isRefreshMainUi is true, and onRefreshM1M2 alone runs when either static clear observable
 * changes. Tapping M1 or M2 opens a popup whose choices start a one-click macro, clear the slot,
 * or open a ButtonMappingDialog through a view-model event. Before that event fires, the slot name
 * is stored in DevConfigUtils. Whether the device uses the new protocol decides which button codes
 * and converter are used, and the device family decides which buttons are visible.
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
import com.fenrotia.mobapad.databinding.FragmentButtonMappingBinding;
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
 * Generic arguments let mvvmhabit's BaseFragment provide the binding and viewModel fields used
 * everywhere below.
 */
public class ButtonMappingFragment extends BaseFragment<FragmentButtonMappingBinding, EditConfigViewModel> {

    /**
     * Serves both as the log tag and as the fragment-manager tag under which the mapping dialog is
     * shown.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Replaced by a new dialog each time the show-dialog event arrives, so it holds only the most
     * recently shown one.
     */
    public ButtonMappingDialog mBtnMappingDialog;
    /**
     * Both callbacks are kept in fields so the exact same instances can be removed in
     * onDestroyView; the observables are static, and an anonymous callback left registered would
     * keep a reference to this fragment after its view is gone.
     */
    private Observable.OnPropertyChangedCallback mClearM1Callback;
    private Observable.OnPropertyChangedCallback mClearM2Callback;

    /**
     * Redraws the ordinary button labels only; the M1/M2 labels are handled by onRefreshM1M2,
     * except for the old-protocol lookup at the end. For each button, findModifiedValue searches
     * the before and after remap lists using that button's own code. The protocol's
     * conversionProtocolBtn then turns the result into display text, and setBtnMappingResult
     * writes it onto the button view.
     */
    private void refreshUI() {

        // Posting to a view queues the work on the main thread behind anything already pending, so
        // views are touched on the UI thread whichever callback called refreshUI.
        binding.btnMappingBtnA.post(new Runnable() {
            public void run() {

                // New-protocol devices use small positive int codes with WriteM9HDConfigUtil's
                // converter; other devices use negative byte-range codes with WriteConfigUtil's
                // byte converter. The same findModifiedValue lookup serves both.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    // Each list is logged as the word null when absent, so logging itself never
                    // dereferences a missing list.
                    KLog2.i(TAG,"按键映射的-before "+
                            (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList==null?"null":DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG,"按键映射的-after "+(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList==null?"null":DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));

                    // Example: button A looks up code 1, and whatever findModifiedValue returns
                    // goes to the converter with no -1 check on this path.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 3)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 4)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 5)));
                    // Codes are not in label order: L2 uses 7 while R1 uses 6, L3 and R3 use 11
                    // and 12, and Minus and Add use 93 and 94.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 7)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 11)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 6)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 8)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 12)));
                    // The d-pad codes run Down 13, Up 14, Right 15, Left 16, so a new button must
                    // take its code from the device side, not from its position here.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 16)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 14)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 15)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 13)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 94)));
                } else {
                    KLog2.i(TAG,"按键映射的-before11 "+
                            (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList==null?"null":DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG,"按键映射的-after11 "+(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList==null?"null":DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));
                    // The int returned by findModifiedValue is narrowed to byte before conversion;
                    // every code used here fits in a byte, and a -1 result stays -1 after the
                    // cast.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -95)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -94)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -92)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -91)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -90)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -89)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -88)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -87)));
                    // The old-protocol d-pad codes are also out of label order: Left -47, Right
                    // -46, Up -45, Down -44.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -47)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -45)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -46)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -44)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -86)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd, WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -85)));

                    // Old-protocol devices also look up codes 1 and 2 for the two macro slots.
                    // Only a result other than -1 is written to the first M1 or M2 label; on -1,
                    // tvM11 or tvM21 is left as it was, and onRefreshM1M2 later puts the default
                    // key there if no macro list exists.
                    int m1Value = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                    if (m1Value != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) m1Value));
                    }
                    int m2Value = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                    if (m2Value != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) m2Value));
                    }

                }
            }
        });
    }

    /**
     * Shared callbacks for redrawing: onRefreshUI redraws the button labels, and onRefreshM1M2
     * redraws the macro slots. The same instance is handed to ButtonMappingDialog and is called
     * directly by this fragment's observers and onResume.
     */
    private BtnMappingListener mListener = new BtnMappingListener() {

        @Override
        public void onRefreshUI() {
            Log.d(TAG, "onRefreshUI");
            refreshUI();
        }

        // Redraws both macro slots the same way. Slots 2 to 5 are hidden, then the macro key list
        // fills labels one by one. With no macro, a default key is shown in slot 1.
        @Override
        public void onRefreshM1M2() {
            Log.d(TAG, "onRefreshM1M2");
            // The redraw is skipped when the binding has no M1 view, since that view is the post
            // target.
            if (binding.btnMappingBtnM1 != null) {

                binding.btnMappingBtnM1.post(new Runnable() {
                    @Override
                    public void run() {
                        // Slots 2 to 5 are hidden before being rewritten, so unused slots left
                        // from an earlier, longer macro list do not stay on screen; slot 1 is
                        // always overwritten below or by refreshUI.
                        binding.tvM12.setVisibility(View.GONE);
                        binding.tvM13.setVisibility(View.GONE);
                        binding.tvM14.setVisibility(View.GONE);
                        binding.tvM15.setVisibility(View.GONE);
                        // A null list and an empty list are treated the same, both leading to the
                        // default-key branch.
                        List<String> list = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                        if (list != null && list.size() > 0) {

                            // Example: a three-entry list fills tvM11, tvM12 and tvM13 while tvM14
                            // and tvM15 stay hidden; entries past index 4 have no label and are
                            // skipped.
                            for (int i = 0; i < list.size(); i++) {
                                if (i == 0) {
                                    //显示编号1
                                    viewModel.setBtnMappingResult(false, binding.tvM11, list.get(i));
                                } else if (i == 1) {
                                    //显示编号2
                                    viewModel.setBtnMappingResult(false, binding.tvM12, list.get(i));
                                } else if (i == 2) {
                                    //显示编号3
                                    viewModel.setBtnMappingResult(false, binding.tvM13, list.get(i));
                                } else if (i == 3) {
                                    //显示编号4
                                    viewModel.setBtnMappingResult(false, binding.tvM14, list.get(i));
                                } else if (i == 4) {
                                    //显示编号5
                                    viewModel.setBtnMappingResult(false, binding.tvM15, list.get(i));
                                }
                            }

                        }else {
                            // For new-protocol devices the default depends on device family: the
                            // M6HD group shows code 104 on M1 and 103 on M2, and every other
                            // device shows the reverse pairing.
                            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                                //没有宏时显示默认按键
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                                    viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(104));
                                } else {
                                    viewModel.setBtnMappingResult(false, binding.tvM11, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                                }
                            } else {
                                // For old-protocol devices the default code 1 is written only when
                                // the remap lookup returns -1; otherwise refreshUI has already
                                // written the mapped key into tvM11.
                                int m1Value = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                                if (m1Value == -1) {
                                    //未映射时显示初始按键
                                    viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) 1));
                                }
                            }
                        }

                        // Same pattern as M1: slots 2 to 5 are hidden first, and entries past
                        // index 4 are ignored.
                        binding.tvM22.setVisibility(View.GONE);
                        binding.tvM23.setVisibility(View.GONE);
                        binding.tvM24.setVisibility(View.GONE);
                        binding.tvM25.setVisibility(View.GONE);
                        List<String> list2 = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                        if (list2 != null && list2.size() > 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                if (i == 0) {
                                    //显示编号1
                                    viewModel.setBtnMappingResult(false, binding.tvM21, list2.get(i));
                                } else if (i == 1) {
                                    //显示编号2
                                    viewModel.setBtnMappingResult(false, binding.tvM22, list2.get(i));
                                } else if (i == 2) {
                                    //显示编号3
                                    viewModel.setBtnMappingResult(false, binding.tvM23, list2.get(i));
                                } else if (i == 3) {
                                    //显示编号4
                                    viewModel.setBtnMappingResult(false, binding.tvM24, list2.get(i));
                                } else if (i == 4) {
                                    //显示编号5
                                    viewModel.setBtnMappingResult(false, binding.tvM25, list2.get(i));
                                }
                            }
                        } else {
                            // Default pairing is the reverse of the M1 branch: 103 for the M6HD
                            // group, 104 for other new-protocol devices.
                            if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                                //没有宏时显示默认按键
                                if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                                    viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(103));
                                } else {
                                    viewModel.setBtnMappingResult(false, binding.tvM21, WriteM9HDConfigUtil.conversionProtocolBtn(104));
                                }
                            } else {
                                // The lookup uses code 2, the M2 slot's code, and the default code
                                // 2 is shown only when no remap is found.
                                int m1Value = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                                if (m1Value == -1) {
                                    //未映射时显示初始按键
                                    viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) 2));
                                }
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * Returns the same listener instance the dialog receives, so outside callers trigger exactly
     * the redraws described above.
     */
    public BtnMappingListener getListener() {
        return mListener;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies every button and slot view that the binding fields reference.
        return R.layout.fragment_button_mapping;
    }

    @Override
    public int initVariableId() {
        // BaseFragment uses this value as the data-binding variable id under which the view model
        // is bound to the layout.
        return 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observed with the view lifecycle owner, so it stops on onDestroyView. Only the
        // ButtonMapping page type triggers a redraw, and it redraws both button labels and macro
        // slots; other page types are ignored.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                if (enumEditFgType == EnumEditFgType.ButtonMapping) {
                    refreshUI();
                    if (mListener != null) {
                        mListener.onRefreshM1M2();
                    }
                }
            }
        });


        // Without device-function info, the image and every button keep the layout's defaults, and
        // only a log line records it.
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            binding.ivBtnMapping.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgBtnMapping());
            // Add and Minus follow the device's capability flag, but for the M6HD group both are
            // set again below according to the device side.
            binding.btnMappingBtnAdd.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
            binding.btnMappingBtnMinus.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
            // M6HD-group devices are split by side. A left device shows Minus, L1 to L3, the d-pad
            // and M1, and a right device shows Add, R1 to R3, ABXY, R3 and M2. A device matching
            // neither side check has both sets hidden.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                boolean isL = DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                binding.btnMappingBtnMinus.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL2.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL1.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnL3.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnUp.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnLeft.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnDown.setVisibility(isL ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnRight.setVisibility(isL ? View.VISIBLE : View.GONE);
                // The SVS1 left variant hides M1 even though the other left-hand buttons stay
                // visible.
                if (DeviceManagement.INSTANCE.isM6SVS1LeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
                    binding.btnMappingBtnM1.setVisibility(View.GONE);
                }else{
                    binding.btnMappingBtnM1.setVisibility(isL ? View.VISIBLE : View.GONE);
                }

                boolean isR = DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                binding.btnMappingBtnAdd.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR2.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR1.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnY.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnB.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnA.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnX.setVisibility(isR ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnR3.setVisibility(isR ? View.VISIBLE : View.GONE);
                // This value is immediately replaced by the branch below, which decides M2: GONE
                // for the SVS1 right variant, otherwise visible only on a right device.
                binding.btnMappingBtnM2.setVisibility(isR ? View.VISIBLE : View.GONE);
                if (DeviceManagement.INSTANCE.isM6SVS1RightDevice(DeviceManagement.INSTANCE.getCurDeviceName())){
                    binding.btnMappingBtnM2.setVisibility(View.GONE);
                }else{
                    binding.btnMappingBtnM2.setVisibility(isR ? View.VISIBLE : View.GONE);
                }

            }
            // Layout type 2 swaps the on-screen positions of A with B and X with Y by exchanging
            // their layout params; the views keep their own codes and labels, and any other layout
            // value keeps the XML order.
            if (DeviceManagement.INSTANCE.getDevFunc().getABXYBtnLayout() == 2) {
                // 左右交换
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnA, binding.btnMappingBtnB);
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnX, binding.btnMappingBtnY);
            }

        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }

        // First draw of the button labels; the M1/M2 slots are first drawn by onResume, which runs
        // after this method.
        refreshUI();

        // Only a true emission redraws, and only the button labels are redrawn; the macro slots
        // are left as they are.
        viewModel.isRefreshMainUi.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                if (mListener != null) {
                    refreshUI();
                }
            }
        });


        // Each slot's tap opens its own popup anchored to that slot's view.
        binding.btnMappingBtnM1.setOnClickListener(new View.OnClickListener() {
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


        // The dialog is shown only while the fragment is attached and its activity is not
        // finishing, because it needs that activity's fragment manager.
        viewModel.getShowBtnMappingDialog().observe(getViewLifecycleOwner(), unit -> {
            if (!isAdded()) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 获取当前配置

            KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));

            // mCurMappingBtn holds the literal that showM1 or showM2 stored just before requesting
            // this event. For any other value, mCurMappingBtnStr keeps whatever it held before.
            if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                // New protocol: the dialog is preset with the macro key only when the list has
                // exactly one entry. For example, one entry A gives A, while an empty or two-entry
                // list gives an empty string.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    List<String> list = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                    if (list != null && list.size() == 1) {
                        //1个
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = list.get(0);

                    } else {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                    }

                } else {
                    // Old protocol: any macro list gives an empty preset. With no macro, the
                    // preset is the trimmed text in tvM11, which is the remapped or default key
                    // drawn earlier.
                    List<String> list = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                    if (list != null && list.size() > 0) {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                    } else {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM11.getKeyword().toString().trim();
                    }
                }

            } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    List<String> list2 = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                    if (list2 != null && list2.size() == 1) {
                        //1个
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = list2.get(0);
                    } else {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                    }

                } else {
                    // Same rules as the M1 branch, reading the M2 list and tvM21 instead.
                    List<String> list2 = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                    if (list2 != null && list2.size() > 0) {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                    } else {
                        DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM21.getKeyword().toString().trim();
                    }
                }
            }

            // A new dialog is built for every event with the computed preset and mListener, the
            // same redraw callbacks this fragment uses.
            mBtnMappingDialog = new ButtonMappingDialog(DevConfigUtils.INSTANCE.mCurMappingBtnStr, mListener);
            mBtnMappingDialog.show(activity.getSupportFragmentManager(), TAG);
        });

        // The clear observables are static on EditConfigViewModel and shared across instances.
        // Both callbacks call onRefreshM1M2, which redraws both slots, not just the one that was
        // cleared.
        mClearM1Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                KLog2.d("刷新", "isClearM1ModeView");
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }
            }
        };
        EditConfigViewModel.isClearM1ModeView.addOnPropertyChangedCallback(mClearM1Callback);
        mClearM2Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mListener != null) {
                    mListener.onRefreshM1M2();
                }
            }
        };
        EditConfigViewModel.isClearM2ModeView.addOnPropertyChangedCallback(mClearM2Callback);
    }

    @Override
    public void onDestroyView() {
        // Callbacks are unregistered before super tears the view down and then set to null, so a
        // second call skips the removal.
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
     * The popup flag is true for old-protocol devices. Position 1 runs the one-click macro, 2
     * opens the remap dialog, 3 clears the slot, and any other position does nothing.
     */
    private void showM1() {
        boolean type = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM1)
                .hasNavigationBar(true)
                .isLightStatusBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(new CustomPopupM1(
                        getActivity()
                        , type
                        , new CustomPopupM1.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int position) {
                        switch (position) {
                            case 1:
                                viewModel.viewClickOneClickMacroM1();
                                break;
                            case 2:
                                // The slot name must be stored before the dialog is requested,
                                // because the show-dialog observer reads it to choose the preset
                                // text.
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M1";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM1();
                                break;
                        }
                    }
                }))
                .show();
    }

    /**
     * Mirrors showM1 for the M2 slot, anchored to the M2 view and storing M2 before requesting the
     * dialog.
     */
    private void showM2() {
        boolean type = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(getActivity())
                .atView(binding.btnMappingBtnM2)
                .hasNavigationBar(true)
                .isLightStatusBar(true)
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(false)
                .asCustom(new CustomPopupM2(
                        getActivity()
                        , type
                        , new CustomPopupM2.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int position) {
                        switch (position) {
                            case 1:
                                viewModel.viewClickOneClickMacroM2();
                                break;
                            case 2:
                                DevConfigUtils.INSTANCE.mCurMappingBtn = "M2";
                                viewModel.requestShowMappingDialog();
                                break;
                            case 3:
                                viewModel.viewClickEmptyM2();
                                break;
                        }
                    }
                }))
                .show();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both redraws run on every resume, so the labels match the current configuration each
        // time the screen returns to the foreground, including the first time after onViewCreated.
        refreshUI();
        mListener.onRefreshM1M2();
    }
}
