/*
 * Shows the button-remapping screen for the connected controller and keeps it in step with the
 * current configuration held by the DevConfigUtils singleton. refreshUI reads that configuration's
 * before and after remap lists and writes each button's mapped key through
 * viewModel.setBtnMappingResult, using one table of button codes and one converter for
 * new-protocol devices and another pair for the rest. onRefreshM1M2 separately fills the two macro
 * slots, M1 and M2, from their macro key lists or from a default. Redraws are triggered by a
 * LiveData refresh event, two view-model flags, onResume, and the listener handed to
 * ButtonMappingDialog. Tapping M1 or M2 opens a popup menu; choosing the mapping option stores
 * "M1" or "M2" in DevConfigUtils.mCurMappingBtn before asking the view model to open the dialog,
 * and the dialog observer reads that value back.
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
import com.fenrotia.mobapad.databinding.FragmentButtonMappingS1LeftBinding;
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
 * Binds FragmentButtonMappingS1LeftBinding to EditConfigViewModel through BaseFragment, which
 * supplies the binding and viewModel fields used throughout.
 */
public class ButtonMappingFragmentS1Left extends BaseFragment<FragmentButtonMappingS1LeftBinding, EditConfigViewModel> {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name; it is also
     * the tag for the dialog transaction.
     */
    final String TAG = getClass().getSimpleName();


    boolean isTouchMove = false;

    /**
     * Layout that BaseFragment inflates into the binding.
     */
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_button_mapping_s1_left;
    }

    /**
     * Redraws every mapped button from the current remap lists. Each lookup calls
     * findModifiedValue with the before list, the after list and one button code, then converts
     * the result to display text before handing it to the view model.
     */
    private void refreshUI() {
        // Posting to a view's queue runs the update on the main thread after pending layout work,
        // which matters because refreshUI is also reached through the listener passed to
        // ButtonMappingDialog and through observers.
        binding.btnMappingBtnA.post(new Runnable() {
            @Override
            public void run() {
                // New-protocol devices use small positive button codes and WriteM9HDConfigUtil's
                // converter; other devices use negative byte codes and WriteConfigUtil's
                // converter. The two branches must list the same widgets.
                if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                    // Both lists are logged as the literal "null" when absent, so a missing remap
                    // shows up plainly in the log before the lookups run.
                    KLog2.i(TAG, "按键映射的-before " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));

                    // The codes are not in widget order: R1 uses 6 while L2 uses 7, and the d-pad
                    // runs Down 13, Up 14, Right 15, Left 16. Keep each widget paired with its own
                    // code when editing a row.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA,                       WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB,                       WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX,                       WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 3)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY,                       WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 4)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 5)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 7)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 11)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 6)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 8)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 12)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft,                    WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 16)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp,                      WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 14)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight,                   WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 15)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown,                    WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 13)));
                    // Minus and Add are drawn even when onViewCreated has hidden them; visibility
                    // and content are set independently.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus,                   WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd,                     WriteM9HDConfigUtil.conversionProtocolBtn(WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 94)));
                } else {
                    KLog2.i(TAG, "按键映射的-before11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList.toString()));
                    KLog2.i(TAG, "按键映射的-after11 " + (DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList == null ? "null" : DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList.toString()));

                    // findModifiedValue returns an int, and the cast narrows it to the byte that
                    // WriteConfigUtil.conversionProtocolBtn takes; codes from -128 to 127, such as
                    // -96 here, pass through unchanged.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnA,                       WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -96)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnB,                       WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -95)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnX,                       WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -94)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnY,                       WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -93)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL1,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -92)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL2,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -91)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnL3,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -90)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR1,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -89)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR2,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -88)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnR3,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -87)));
                    // As in the other branch, the d-pad codes are out of widget order: Left is
                    // -47, Right -46, Up -45, Down -44.
                    viewModel.setBtnMappingResult(binding.btnMappingBtnLeft,                    WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -47)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnUp,                      WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -45)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnRight,                   WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -46)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnDown,                    WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -44)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnMinus,                   WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -86)));
                    viewModel.setBtnMappingResult(binding.btnMappingBtnAdd,                     WriteConfigUtil.conversionProtocolBtn((byte) WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, -85)));


                    // On these devices the M1 text is also taken from the remap lists, looked up
                    // with code 1. A result of -1 leaves tvM11 alone, so the default that
                    // onRefreshM1M2 writes when no remap exists stays visible.
                    int idxM1 = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                    if (idxM1 != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM11, WriteConfigUtil.conversionProtocolBtn((byte) idxM1));
                    }
                    // Same for M2 with code 2 and tvM21: it is written only when a remap entry is
                    // found.
                    int idxM2 = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                    if (idxM2 != -1) {
                        viewModel.setBtnMappingResult(false, binding.tvM21, WriteConfigUtil.conversionProtocolBtn((byte) idxM2));
                    }


                }
            }
        });
    }


    /**
     * Single listener shared by this fragment's own refresh paths and by ButtonMappingDialog. The
     * field is assigned at construction, so it exists before any view is created.
     */
    private BtnMappingListener mListener = new BtnMappingListener() {
        @Override
        public void onRefreshUI() {
            Log.d(TAG, "onRefreshUI");
            // A dialog-driven refresh redraws only the ordinary buttons; callers that also need
            // the macro slots call onRefreshM1M2 as well.
            refreshUI();
        }

        // Redraws the M1 and M2 macro slots. Each macro has five text views: the first holds a
        // single mapped key or the first macro key, and the other four only show further macro
        // keys.
        @Override
        public void onRefreshM1M2() {
            Log.d(TAG, "onRefreshM1M2");
            // Guards against running when the binding has no M1 button, before anything is posted.
            if (null == binding.btnMappingBtnM1) return;
            binding.btnMappingBtnM1.post(new Runnable() {
                @Override
                public void run() {
                    // Slots two to five are hidden before the list is drawn, so a shorter list
                    // does not leave keys from an earlier, longer list on screen. tvM11 is not
                    // hidden because the code below either fills it or, on the remapped path,
                    // leaves it to refreshUI.
                    binding.tvM12.setVisibility(View.GONE);
                    binding.tvM13.setVisibility(View.GONE);
                    binding.tvM14.setVisibility(View.GONE);
                    binding.tvM15.setVisibility(View.GONE);
                    List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                    // A non-empty macro list fills the slots in order; the switch has no default
                    // case, so a list longer than five entries shows only its first five.
                    if (m1Macro4KeyList != null && m1Macro4KeyList.size() > 0) {
                        for (int i = 0; i < m1Macro4KeyList.size(); i++) {
                            switch (i) {
                                case 0:
                                    viewModel.setBtnMappingResult(false, binding.tvM11,m1Macro4KeyList.get(i));
                                    break;
                                case 1:
                                    viewModel.setBtnMappingResult(false, binding.tvM12,m1Macro4KeyList.get(i));
                                    break;
                                case 2:
                                    viewModel.setBtnMappingResult(false, binding.tvM13,m1Macro4KeyList.get(i));
                                    break;
                                case 3:
                                    viewModel.setBtnMappingResult(false, binding.tvM14,m1Macro4KeyList.get(i));
                                    break;
                                case 4:
                                    viewModel.setBtnMappingResult(false, binding.tvM15,m1Macro4KeyList.get(i));
                                    break;
                            }
                        }
                    } else {
                        // An empty or missing list falls back to a single key. On new-protocol
                        // devices that key is fixed by device family: M6HD/M6S/VS1 models show
                        // code 104 for M1, all others 103.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                                viewModel.setBtnMappingResult(false, binding.tvM11,WriteM9HDConfigUtil.conversionProtocolBtn(104));
                            } else {
                                viewModel.setBtnMappingResult(false, binding.tvM11,WriteM9HDConfigUtil.conversionProtocolBtn(103));
                            }
                        } else {
                            // On other devices the default key is shown only when M1 has no remap
                            // entry; if it has one, refreshUI has already written tvM11.
                            int idxM1 = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 1);
                            // M1 not remapped: show its default key
                            if (idxM1 == -1) {
                                viewModel.setBtnMappingResult(false, binding.tvM11,WriteConfigUtil.conversionProtocolBtn((byte) 1));
                            }
                        }
                    }
                    // M2 follows the same steps as M1 with its own text views and list.
                    binding.tvM22.setVisibility(View.GONE);
                    binding.tvM23.setVisibility(View.GONE);
                    binding.tvM24.setVisibility(View.GONE);
                    binding.tvM25.setVisibility(View.GONE);
                    List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                    if (m2Macro4KeyList != null && m2Macro4KeyList.size() > 0) {
                        for (int i = 0; i < m2Macro4KeyList.size(); i++) {
                            switch (i) {
                                case 0:
                                    viewModel.setBtnMappingResult(false, binding.tvM21,m2Macro4KeyList.get(i));
                                    break;
                                case 1:
                                    viewModel.setBtnMappingResult(false, binding.tvM22,m2Macro4KeyList.get(i));
                                    break;
                                case 2:
                                    viewModel.setBtnMappingResult(false, binding.tvM23,m2Macro4KeyList.get(i));
                                    break;
                                case 3:
                                    viewModel.setBtnMappingResult(false, binding.tvM24,m2Macro4KeyList.get(i));
                                    break;
                                case 4:
                                    viewModel.setBtnMappingResult(false, binding.tvM25,m2Macro4KeyList.get(i));
                                    break;
                            }
                        }
                    } else {
                        // The new-protocol defaults are swapped relative to M1: M6HD/M6S/VS1
                        // models show 103 for M2, all others 104.
                        if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())) {
                                viewModel.setBtnMappingResult(false, binding.tvM21,WriteM9HDConfigUtil.conversionProtocolBtn(103));
                            } else {
                                viewModel.setBtnMappingResult(false, binding.tvM21,WriteM9HDConfigUtil.conversionProtocolBtn(104));
                            }
                        } else {
                            // With no remap entry for code 2, tvM21 shows the key converted from
                            // byte 2.
                            int idxM2 = WriteM9HDConfigUtil.findModifiedValue(DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.beforeList, DevConfigUtils.INSTANCE.getCurConfig().buttonRemap.afterList, 2);
                            // M2 not remapped: show its default key
                            if (idxM2 == -1) {
                                viewModel.setBtnMappingResult(false, binding.tvM21,WriteConfigUtil.conversionProtocolBtn((byte) 2));
                            }
                        }
                    }
                }
            });
        }

    };

    /**
     * Returns the shared listener so that other code can trigger the same redraws this fragment
     * uses.
     */
    public BtnMappingListener getListener() {
        return mListener;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This observer is tied to the fragment view's lifecycle. It receives ButtonMapping
        // refresh events for as long as the view lives.
        LiveDataUtilsAppConfig.getInstance().getLiveDataRefreshEditFragment().observe(getViewLifecycleOwner(), new Observer<EnumEditFgType>() {
            @Override
            public void onChanged(EnumEditFgType enumEditFgType) {
                // Only the ButtonMapping value causes a redraw; refresh events meant for other
                // edit pages are ignored. Both redraws run, because refreshUI does not touch the
                // macro slots apart from remapped M1 or M2 text on older devices.
                if (enumEditFgType == EnumEditFgType.ButtonMapping) {
                    refreshUI();
                    if (mListener != null) mListener.onRefreshM1M2();
                }
            }
        });


        // Device capabilities decide the background image, which buttons are visible, and the
        // face-button layout. Without them the layout keeps its inflated defaults and only a log
        // line is written.
        if (DeviceManagement.INSTANCE.getDevFunc() != null) {
            binding.ivBtnMapping.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgBtnMapping());
            // Add and Minus first follow the device's capability flag; for the M6HD/M6S/VS1 family
            // the block below sets them again, and the later call wins.
            binding.btnMappingBtnAdd.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus()?View.VISIBLE:View.GONE);
            binding.btnMappingBtnMinus.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus()?View.VISIBLE:View.GONE);
            // For the M6HD/M6S/VS1 family the visible controls depend on which side the device is.
            // For example, a left device keeps Minus, L1 to L3 and the d-pad and hides Add, R1 to
            // R3 and A, B, X and Y; a right device shows the reverse.
            if (DeviceManagement.INSTANCE.isM6HDM6SVS1DeviceType(DeviceManagement.INSTANCE.getCurDeviceName())){
                boolean isLeftDevice = DeviceManagement.INSTANCE.isM6AllLeftDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                binding.btnMappingBtnMinus.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnL2.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnL1.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnL3.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnUp.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnLeft.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnDown.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnRight.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                // M1 is hidden outright on an M6S/VS1 left device even though the left side is
                // shown; other left devices show it.
                if (DeviceManagement.INSTANCE.isM6SVS1LeftDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    binding.btnMappingBtnM1.setVisibility(View.GONE);
                }else {
                    binding.btnMappingBtnM1.setVisibility(isLeftDevice?View.VISIBLE:View.GONE);
                }
                boolean isRightDevice = DeviceManagement.INSTANCE.isM6AllRightDevice(DeviceManagement.INSTANCE.getCurDeviceName());
                binding.btnMappingBtnAdd.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnR2.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnR1.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnY.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnB.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnA.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnX.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnR3.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                binding.btnMappingBtnM2.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                // M2 is hidden outright on an M6S/VS1 right device; otherwise it follows the
                // right-side flag set on the previous line.
                if (DeviceManagement.INSTANCE.isM6SVS1RightDevice(DeviceManagement.INSTANCE.getCurDeviceName())) {
                    binding.btnMappingBtnM2.setVisibility(View.GONE);
                }else{
                    binding.btnMappingBtnM2.setVisibility(isRightDevice?View.VISIBLE:View.GONE);
                }
            }
            // When the device reports layout 2, A swaps positions with B and X with Y. Only the
            // layout parameters move, so each view keeps its own code and click handling.
            if (DeviceManagement.INSTANCE.getDevFunc().getABXYBtnLayout() == 2) {
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnA, binding.btnMappingBtnB);
                ViewUtil.exchangeLayoutParams(binding.btnMappingBtnX, binding.btnMappingBtnY);
            }
        } else {
            Log.d(TAG, "onViewCreated: DevFunc null");
        }


        // First draw happens after visibility is settled, so values are written into the final set
        // of visible buttons.
        refreshUI();

        // A false value is ignored; only a true value redraws the ordinary buttons, and the macro
        // slots are left untouched.
        viewModel.isRefreshMainUi.observe(getViewLifecycleOwner(), mainUi -> {
                    if (mainUi && mListener != null) {
                        refreshUI();
                    }
                }
        );


        // M1 and M2 do not open the dialog directly; they open a popup menu whose choices are
        // handled in showM1 and showM2.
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
        /**
         * 监听编辑弹窗打开
         */
        viewModel.getShowBtnMappingDialog().observe(getViewLifecycleOwner(), v -> {
            // A request can arrive while the fragment is detached or its activity is finishing;
            // showing a dialog then would fail, so the request is dropped.
            if (isAdded()) {  // 检查 Fragment 是否已经关联到 Activity
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;  // 如果 activity 为空或者正在销毁，安全返回
                }
                // Logs the whole current configuration as JSON just before the dialog opens.
                KLog2.i("当前的配置mEditingConfig：" + MyGsonUtils.getInstance().toJson(DevConfigUtils.INSTANCE.getCurConfig()));
                // Works out the preset key the dialog starts with. On new-protocol devices only a
                // one-entry macro list preselects its key, so ["A"] gives "A" while ["A","B"] or
                // an empty list gives "".
                if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M1") {
                    if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                        List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                        if (m1Macro4KeyList != null && m1Macro4KeyList.size() == 1) {
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = m1Macro4KeyList.get(0);
                        } else
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                    } else {
                        // On other devices any non-empty macro list gives "", and an empty one
                        // presets whatever key text tvM11 currently shows.
                        List<String> m1Macro4KeyList = DevConfigUtils.INSTANCE.getM1Macro4KeyList();
                        if (m1Macro4KeyList != null && m1Macro4KeyList.size() > 0)
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                        else DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM11.getKeyword().toString().trim();
                    }
                } else if (DevConfigUtils.INSTANCE.mCurMappingBtn == "M2") {
                    if (DeviceManagement.INSTANCE.isNewProtocolDevices()) {
                        List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                        if (m2Macro4KeyList != null && m2Macro4KeyList.size() == 1) {
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = m2Macro4KeyList.get(0);
                        }else{
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                        }
                    } else {
                        List<String> m2Macro4KeyList = DevConfigUtils.INSTANCE.getM2Macro4KeyList();
                        if (m2Macro4KeyList != null && m2Macro4KeyList.size() > 0)
                            DevConfigUtils.INSTANCE.mCurMappingBtnStr = "";
                        else DevConfigUtils.INSTANCE.mCurMappingBtnStr = binding.tvM21.getKeyword().toString().trim();
                    }
                }
                // A new dialog is built for every request and replaces the previous reference; it
                // receives mListener so that its changes redraw this fragment.
                mBtnMappingDialog = new ButtonMappingDialog(DevConfigUtils.INSTANCE.mCurMappingBtnStr, mListener);
                mBtnMappingDialog.show(activity.getSupportFragmentManager(), TAG);
            }
        });
        // Clearing M1 in the view model redraws both macro slots, not just M1.
        mClearM1Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                KLog2.d("刷新", "isClearM1ModeView");
                if (mListener != null) mListener.onRefreshM1M2();
            }
        };
        // These flags are registered through the instance but removed through the class, so they
        // are static and outlive this view. That is why each callback is kept in a field and
        // removed in onDestroyView.
        viewModel.isClearM1ModeView.addOnPropertyChangedCallback(mClearM1Callback);
        // Clearing M2 triggers the same full macro redraw as M1.
        mClearM2Callback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (mListener != null) mListener.onRefreshM1M2();
            }
        };
        viewModel.isClearM2ModeView.addOnPropertyChangedCallback(mClearM2Callback);


    }

    /**
     * Removes both property callbacks before the view goes away. Left registered, a later change
     * to the static flags would run the redraw against this destroyed view's binding. The null
     * checks and resets make a second call harmless.
     */
    @Override
    public void onDestroyView() {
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
     * Most recently shown mapping dialog, replaced each time the dialog is requested; it is never
     * cleared here.
     */
    public ButtonMappingDialog mBtnMappingDialog;
    /**
     * Kept so that onDestroyView can remove exactly the callbacks that onViewCreated added.
     */
    private Observable.OnPropertyChangedCallback mClearM1Callback;
    private Observable.OnPropertyChangedCallback mClearM2Callback;

    /**
     * Opens a popup anchored to the M1 button with a transparent background. The popup receives
     * true when the device is not a new-protocol device, and its callback sends each choice to the
     * view model.
     */
    private void showM1() {
        boolean forNewProtocol = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(this.getActivity())
                .atView(binding.btnMappingBtnM1)
                .isLightStatusBar(true) // 是否设置为光亮状态栏
                .hasNavigationBar(true) // 是否有导航栏背景
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(Boolean.FALSE)
                .asCustom(new CustomPopupM1(this.getActivity(), forNewProtocol, new CustomPopupM1.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int flagTime) {
                        // Choice 2 must store "M1" before requesting the dialog, because the
                        // dialog observer reads mCurMappingBtn to choose the preset key. Values
                        // other than 1, 2 or 3 do nothing.
                        switch (flagTime) {
                            case 1:
                                viewModel.viewClickOneClickMacroM1();
                                break;
                            case 2:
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
     * Same popup as showM1, anchored to M2 and sending choices to the M2 actions of the view
     * model.
     */
    private void showM2() {
        boolean forNewProtocol = !DeviceManagement.INSTANCE.isNewProtocolDevices();
        new XPopup.Builder(this.getActivity())
                .atView(binding.btnMappingBtnM2)
                .isLightStatusBar(true) // 是否设置为光亮状态栏
                .hasNavigationBar(true) // 是否有导航栏背景
                .navigationBarColor(ContextCompat.getColor(requireActivity(), R.color.root_bg))
                .hasShadowBg(Boolean.FALSE)
                .asCustom(new CustomPopupM2(this.getActivity(), forNewProtocol, new CustomPopupM2.onChooseTimeCallBack() {
                    @Override
                    public void callBackTime(int flagTime) {
                        switch (flagTime) {
                            case 1:
                                viewModel.viewClickOneClickMacroM2();
                                break;
                            // "M2" is stored first for the same reason as in showM1: the dialog
                            // observer reads it when building the preset.
                            case 2:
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

    /**
     * Adds nothing to the base class; observers are registered in onViewCreated instead.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Redraws both the ordinary buttons and the macro slots whenever the fragment comes back to
     * the foreground, since the shared configuration may have changed while it was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
        mListener.onRefreshM1M2();
    }

    /**
     * Variable id that BaseFragment uses to bind the view model into the layout.
     */
    @Override
    public int initVariableId() {
        return 1;
    }
}
