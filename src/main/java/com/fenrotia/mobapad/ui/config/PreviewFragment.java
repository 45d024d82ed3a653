/*
 * Builds a static preview of the controller configuration for the current device. Once the view
 * exists, it sets the button-mapping image, shows or hides the add/minus buttons and each feature
 * row from DeviceManagement's device functions, and swaps button positions for one layout type.
 * Nothing is edited here.
 */
package com.fenrotia.mobapad.ui.config;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.FragmentPreviewBinding;
import com.fenrotia.mobapad.utils.ViewUtil;

import me.goldze.mvvmhabit.base.BaseFragment;

public class PreviewFragment extends BaseFragment<FragmentPreviewBinding, EditConfigViewModel> {
        final String TAG = this.getClass().getSimpleName();

        @Override
        public int initContentView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
            return R.layout.fragment_preview;
        }

        @Override
        public int initVariableId () {
            // Binding variable id passed to the base fragment, given here as the literal 1.
            return 1;
        }

        @Override
        public void onViewCreated (View view, Bundle savedInstanceState){
            super.onViewCreated(view, savedInstanceState);
            // Without device functions, every view keeps its layout defaults and only a debug line
            // is logged.
            if (DeviceManagement.INSTANCE.getDevFunc() != null){
                binding.ivBtnMapping.setImageResource(DeviceManagement.INSTANCE.getDevFunc().getImgBtnMapping());
                binding.btnMappingBtnAdd.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
                binding.btnMappingBtnMinus.setVisibility(DeviceManagement.INSTANCE.getDevFunc().canBtnMappingAddMinus() ? View.VISIBLE : View.GONE);
                // Layout type 2 swaps the positions of A with B and X with Y by exchanging their
                // layout params, leaving the buttons' own content in place.
                if(DeviceManagement.INSTANCE.getDevFunc().getABXYBtnLayout() == 2 ){
                    ViewUtil.exchangeLayoutParams(binding.btnMappingBtnA,binding.btnMappingBtnB);
                    ViewUtil.exchangeLayoutParams(binding.btnMappingBtnX,binding.btnMappingBtnY);

                }
                // Each preview row is shown only when the device reports the matching feature,
                // otherwise it is removed from layout with GONE.
                binding.rlPreviewJsdeadzone.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJsDeadZone() ? View.VISIBLE : View.GONE);
                binding.rlPreviewJslinechart.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasJoystickFragment() ? View.VISIBLE : View.GONE);
                binding.rlPreviewBtnMapping.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasBtnMappingFragment() ? View.VISIBLE : View.GONE);
                binding.rlPreviewL2r2.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasL2R2SensitivityFragment() ? View.VISIBLE : View.GONE);
                binding.rlPreviewLighting.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasRGBLighting() ? View.VISIBLE : View.GONE);
                binding.rlPreviewSixaxis.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasSixAxis() ? View.VISIBLE : View.GONE);
                binding.rlPreviewVibration.setVisibility(DeviceManagement.INSTANCE.getDevFunc().hasVibration() ? View.VISIBLE : View.GONE);
            } else {
                Log.d(TAG, "onViewCreated: DevFunc null");
            }
        }
}
