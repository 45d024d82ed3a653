/*
 * Links two double-sided seek bars to two arc scale bars for visual checking. In onCreate, each
 * arc copies its seek bar's uncontrolled zone, full range and current selection. A listener then
 * forwards every later min or max change to the arc. Each seek bar must be fully configured before
 * these copies, which is why the right one gets setChoose first.
 */
package com.fenrotia.mobapad.ui.test;

import android.os.Bundle;

import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivityTestUiBinding;
import com.fenrotia.mobapad.ui.custom.ArcScaleBar;
import com.fenrotia.mobapad.ui.custom.DoubleSidedSeekBar;

public class TestUIActivity extends CommonActivity<ActivityTestUiBinding, TestUIViewModel> {
    String TAG = TestUIActivity.class.getSimpleName();
    ArcScaleBar mArcScaleBarLeft;
    ArcScaleBar mArcScaleBarRight;

    DoubleSidedSeekBar mDSSeekBarLeft;
    DoubleSidedSeekBar mDSSeekBarRight;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_ui;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDSSeekBarLeft = findViewById(R.id.dssbL2r2sLeft);
        mArcScaleBarLeft = findViewById(R.id.arcScaleBarLeft);
        // Both views must exist in activity_test_ui. The arc is initialised from the seek bar's
        // own values, so both start showing the same zone, range and selection.
        mArcScaleBarLeft.setUnCtrlZone(mDSSeekBarLeft.getUnCtrlMin(), mDSSeekBarLeft.getUnCtrlMax());
        mArcScaleBarLeft.setRange(mDSSeekBarLeft.getMinValue(), mDSSeekBarLeft.getMaxValue());
        mArcScaleBarLeft.setChoose(mDSSeekBarLeft.getCurMinValue(), mDSSeekBarLeft.getCurMaxValue());
        // Only the end that changed is forwarded, so the arc's other end keeps its last value.
        mDSSeekBarLeft.setOnRangeListener(new DoubleSidedSeekBar.onChangeListener() {
            @Override
            public void onMinChange(float curMin) {
                mArcScaleBarLeft.setCurMinValue(curMin);
            }

            @Override
            public void onMaxChange(float curMax) {
                mArcScaleBarLeft.setCurMaxValue(curMax);
            }
        });
        mDSSeekBarRight = findViewById(R.id.ds_seekbar_right);
        // Set before the copies below, so the arc's initial choice is read after this update.
        mDSSeekBarRight.setChoose(110, 355);
        mArcScaleBarRight = findViewById(R.id.arcScaleBarRight);
        mArcScaleBarRight.setUnCtrlZone(mDSSeekBarRight.getUnCtrlMin(), mDSSeekBarRight.getUnCtrlMax());
        mArcScaleBarRight.setRange(mDSSeekBarRight.getMinValue(), mDSSeekBarRight.getMaxValue());
        mArcScaleBarRight.setChoose(mDSSeekBarRight.getCurMinValue(), mDSSeekBarRight.getCurMaxValue());
        // Same forwarding as the left pair; each arc follows only its own seek bar.
        mDSSeekBarRight.setOnRangeListener(new DoubleSidedSeekBar.onChangeListener() {
            @Override
            public void onMinChange(float curMin) {
                mArcScaleBarRight.setCurMinValue(curMin);
            }

            @Override
            public void onMaxChange(float curMax) {
                mArcScaleBarRight.setCurMaxValue(curMax);
            }
        });
    }
}
