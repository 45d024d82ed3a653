/*
 * A live button test screen for a Bluetooth gamepad. While the activity is resumed, it puts the
 * device into test mode and receives flat integer lists of input records. mappingKey decodes these
 * lists on the main thread. Digital buttons toggle the selected state or visibility of their
 * views, the two analog triggers fill the arc bars, and the two sticks move their knob images
 * through set3ld and set3rd. The stick methods share cached size fields, which are filled on the
 * first call made once the views have a width.
 */
package com.fenrotia.mobapad.ui.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM9hdBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class GamePadTestActivityM9HD extends CommonActivity<ActivityGamepadTestM9hdBinding, GamePadTestViewModel> {

    private static final String TAG = GamePadTestActivityM9HD.class.getSimpleName();
    // 基础按键
    private final int[] basicKeyAry = {1, 2, 3, 4, 5, 6, 93, 94, 11, 12, 13, 14, 15, 16, 17, 95, 96, 103, 104};
    //  触发按键
    private final int[] triggerButtonAry = {7, 8};
    //  摇杆
    private final int[] joystickAry = {18, 19};
    //   左摇杆背景宽高、摇杆宽高
    private float mLeftRockerBackgroundWidth, mLeftRockerBackgroundHeight, mLeftRockerWidth, mLeftRockerHeight;
    //    右摇杆背景宽高、摇杆宽高
    private float mRightRockerBackgroundWidth, mRightRockerBackgroundHeight, mRightRockerWidth, mRightRockerHeight;
    /**
     * isLeftRocker and isRightRocker hold whether the last stick sample was off-centre; get3ld and
     * get3rd mark that the matching stick's sizes have been cached.
     */
    private boolean isLeftRocker, get3ld, isRightRocker, get3rd;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test_m9hd;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
        setTitle(R.string.str_keyboard_test);
        // Both trigger gauges start at zero; mappingKey later drives them with a percentage from 0
        // to 100.
        binding.arcScaleBarLeft.setChoose(0, 0);
        binding.arcScaleBarRight.setChoose(0, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume: test mode and the button listener are held only while the screen is
        // in the foreground, and both are set up again on every resume.
        closeNotify();
    }

    @Override
    public void onResume() {
        super.onResume();
        initBleNotify();
    }

    /**
     * 取消通知
     * 关闭设备通知，调用api
     */
    private void closeNotify() {
        ListenerManager.getInstance().setOnButtonStatusListener(null);
        BleUtils.getInstance().exitCKDeviceTestMode();
    }


    private void initBleNotify() {
        try {
            // Test mode is entered before the listener is registered; an exception from either
            // call is only printed, and the screen then shows no input.
            BleUtils.getInstance().enterCKDeviceTestMode(1);
            ListenerManager.getInstance().setOnButtonStatusListener(integers -> {
                Log.d(TAG, "KeyList = " + Collections.singletonList(integers));
                mappingKey(integers);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 回调通知
     * int为一个字节key，float转int为失真摇杆数值
     */
    private void mappingKey(ArrayList<Integer> integers) {
        // The whole decode runs on the main thread because every branch updates views from the
        // binding.
        runOnUiThread(() -> {
            KLog2.i("M9-HD的通知回调:：" + MyGsonUtils.getInstance().toJson(integers));
            // Records vary in length, and each branch advances i itself: every record starts with
            // a state and then a key id, triggers take 4 entries, sticks take 6 and any other key
            // takes 2. The list must hold whole records; otherwise get(i + 1) or a later read
            // throws IndexOutOfBoundsException. For example, [1, 1, 0, 7, 128, 0] selects A, then
            // reads trigger 7 with raw value 128.
            for (int i = 0; i < integers.size(); ) {
                int value = integers.get(i);//按键状态
                int key = integers.get(i + 1);//按键
                if (key == 7 || key == 8) {
                    int value1 = integers.get(i + 2);
                    if (key == 7) {
                        KLog2.i("M9-HD的通知回调L2L2L2L2:" + "value1：" + value1);
                        // Raw trigger values map 0–255 onto 0–100, so 128 gives about 50.2 and 255
                        // gives 100; key 7 drives the right-hand arc bar and key 8 the left one.
                        binding.arcScaleBarRight.setChoose(0,100 * ((float)value1 / 255));
                    } else if (key == 8) {
                        KLog2.i("M9-HD的通知回调R2R2R2R2:" + "value1：" + value1);
                        binding.arcScaleBarLeft.setChoose(0,100 * ((float)value1 / 255));
                    }
                    i = i + 4;
                } else if (key == 18 || key == 19) {
                    // Only the third and fourth entries of a stick record are read, as x and y;
                    // the last two are skipped.
                    int value2 = integers.get(i + 2);
                    int value3 = integers.get(i + 3);
                    if (key == 18) {
                        //                    左摇杆（JOY1）：x代表摇杆左右，y代表摇杆上下
                        set3ld(ConvertUtils.intToFloat8(value2), ConvertUtils.intToFloat8(value3));
                    } else if (key == 19) {
                        //                    右摇杆（JOY2）：x代表摇杆左右，y代表摇杆上下
                        set3rd(ConvertUtils.intToFloat8(value2), ConvertUtils.intToFloat8(value3));
                    }
                    i = i + 6;
                } else {
                    // Key ids not matched below are logged and still consume two entries. A state
                    // of 1 means pressed; any other value releases the view.
                    KLog2.i(TAG, "key=" + key + "被按下！！！");
                    if (key == 1) {
                        binding.tvA.setSelected(value == 1);
                    } else if (key == 2) {
                        binding.tvB.setSelected(value == 1);
                    } else if (key == 3) {
                        binding.tvX.setSelected(value == 1);
                    } else if (key == 4) {
                        binding.tvY.setSelected(value == 1);
                    } else if (key == 5) {
                        // The shoulder and direction views are shown or hidden rather than
                        // selected.
                        binding.tvL1.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    } else if (key == 6) {
                        binding.tvR1.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    }
                    else if (key == 11) {
                        binding.ivL3.setSelected(value == 1);
                    } else if (key == 12) {
                        binding.ivR3.setSelected(value == 1);
                    }
                    else if (key == 13) {
                        binding.ivSteeringWheelDown.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    } else if (key == 14) {
                        binding.ivSteeringWheelUp.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    } else if (key == 15) {
                        binding.ivSteeringWheelRight.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    } else if (key == 16) {
                        binding.ivSteeringWheelLeft.setVisibility(value == 1 ? View.VISIBLE : View.INVISIBLE);
                    }
                    else if (key == 17) {
                        binding.tvHome.setSelected(value == 1);
                    } else if (key == 93) {
                        binding.tvSelect.setSelected(value == 1);
                    } else if (key == 94) {
                        binding.tvStart.setSelected(value == 1);
                    }
                    else if (key == 95) {
                        binding.tvMenu.setSelected(value == 1);
                    }  else if (key == 96) {
                        binding.tvFire.setSelected(value == 1);
                    }
                    else if (key == 103) {
                        binding.tvM1.setSelected(value == 1);
                    } else if (key == 104) {
                        binding.tvM2.setSelected(value == 1);
                    }

                    i = i + 2;
                }
            }
        });
    }

    public void set3ld(Float x, Float y) {
        // The stick counts as moved unless both axes print as "0.0" with one decimal. So x = 0.03
        // with y = 0.04 hides the background, while x = 0.06 shows it; a small negative such as
        // -0.02 prints "-0.0" and also counts as moved.
        isLeftRocker = !("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y)));
        binding.rlLeftRocker.setVisibility(isLeftRocker ? View.VISIBLE : View.INVISIBLE);
        KLog2.i(TAG, "摇杆x值为：" + x + " 摇杆y值为: " + y);
        // Sizes are cached once, but they are read again while the cached width is still 0, as it
        // is before the background view has been laid out.
        if (!get3ld || mLeftRockerBackgroundWidth == 0) {
            // Dividing by 2.4 gives both the travel per unit of x or y and the centred offset.
            // With a 240 px background and a 60 px knob, x = 0 puts the knob at 100..160, x = 1 at
            // 200..260 and x = -1 at 0..60.
            mLeftRockerBackgroundWidth = binding.rlLeftRocker.getWidth() / 2.4f;
            mLeftRockerBackgroundHeight = binding.rlLeftRocker.getHeight() / 2.4f;

            mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2.0f;
            mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2.0f;
            get3ld = true;
        }
        // The knob is placed by calling layout directly with absolute edges inside its parent;
        // left and top add the offset, while right and bottom also add the full knob size.
        binding.ivLeftRocker.layout(
                floatToInt(mLeftRockerBackgroundWidth + x * mLeftRockerBackgroundWidth),
                floatToInt(mLeftRockerBackgroundHeight + y * mLeftRockerBackgroundHeight),
                floatToInt(mLeftRockerBackgroundWidth + x * mLeftRockerBackgroundWidth + mLeftRockerWidth * 2),
                floatToInt(mLeftRockerBackgroundHeight + y * mLeftRockerBackgroundHeight + mLeftRockerHeight * 2));
    }

    public void set3rd(Float x, Float y) {
        isRightRocker = !("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y)));
        binding.rlRightRocker.setVisibility(isRightRocker ? View.VISIBLE : View.INVISIBLE);
        // Same caching and placement rules as set3ld, using the right stick's views; this method
        // does not log the sample.
        if (!get3rd || mRightRockerBackgroundWidth == 0) {
            mRightRockerBackgroundWidth = binding.rlRightRocker.getWidth() / 2.4f;
            mRightRockerBackgroundHeight = binding.rlRightRocker.getHeight() / 2.4f;

            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2.0f;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2.0f;
            get3rd = true;
        }
        binding.ivRightRocker.layout(
                floatToInt(mRightRockerBackgroundWidth + x * mRightRockerBackgroundWidth),
                floatToInt(mRightRockerBackgroundHeight + y * mRightRockerBackgroundHeight),
                floatToInt(mRightRockerBackgroundWidth + x * mRightRockerBackgroundWidth + mRightRockerWidth * 2),
                floatToInt(mRightRockerBackgroundHeight + y * mRightRockerBackgroundHeight + mRightRockerHeight * 2));

    }

    /**
     * Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
     */
    private static int floatToInt(float value) {
        return Math.round(value);
    }

}
