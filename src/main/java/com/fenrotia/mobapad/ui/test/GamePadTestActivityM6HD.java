/*
 * Shows live key state from an M6 HD pad. Each resume puts the device into test mode and registers
 * a button-status callback. Each pause removes the callback and leaves test mode. The callback
 * passes the key list to mappingKey, which walks it batch by batch on the UI thread: it selects
 * button views, shows or hides direction arrows, and hands stick offsets to set3ld and set3rd.
 * Those two cache the background and stick sizes on first use and place the stick image with
 * layout().
 */
package com.fenrotia.mobapad.ui.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.DeviceManagement;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM6hdBinding;
import com.fenrotia.mobapad.newPro.enumType.EnumDeviceType;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.dorravo.sdk.util.common.BleUtils;
import com.dorravo.sdk.util.common.ListenerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 测试 M6 HD 手柄按键: the halves report like the S1 (test mode of BleUtils, key lists through
 * ListenerManager), shown on the M6 HD layout.
 */
public class GamePadTestActivityM6HD extends CommonActivity<ActivityGamepadTestM6hdBinding, GamePadTestViewModel> {

    /**
     * get3ld and get3rd record that set3ld or set3rd has cached its sizes. isLeftRocker and
     * isRightRocker hold whether the last offset on that side was off centre, and they drive the
     * visibility of that side's stick background.
     */
    private boolean get3ld, get3rd, isLeftRocker, isRightRocker;
    private static final String TAG = GamePadTestActivityM6HD.class.getSimpleName();

    /**
     * The background fields hold the background size divided by 2.4, not the size itself. The
     * stick fields hold half the stick image size. set3ld and set3rd fill them and reuse them for
     * every later offset.
     */
    private float mLeftRockerBackgroundWidth;
    private float mLeftRockerBackgroundHeight;
    private float mLeftRockerWidth;
    private float mLeftRockerHeight;

    private float mRightRockerBackgroundWidth;
    private float mRightRockerBackgroundHeight;
    private float mRightRockerWidth;
    private float mRightRockerHeight;


    /**
     * These values are the ones mappingKey handles in its button switch. triggerButtonAry and
     * joystickAry hold the values it treats as trigger and stick batches.
     */
    private int[] basicKeyAry = new int[]{
            1, 2, 3, 4, 5, 6, 93, 94, 11, 12, 13, 14, 15, 16, 17, 95, 96, 103, 104
    };

    private int[] triggerButtonAry = new int[]{
            7, 8
    };

    private int[] joystickAry = new int[]{
            18, 19
    };
    int countTmp = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test_m6hd;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the status and navigation bars a transparent colour with dark font and icons.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
        setTitle(R.string.str_keyboard_test);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with initBleNotify in onResume, so test mode and the listener last from each
        // resume to the next pause.
        closeNotify();
    }

    @Override
    public void onResume() {
        super.onResume();
        initBleNotify();
    }

    /**
     * Runs on every pause and undoes initBleNotify. The listener is cleared first so no callbacks
     * arrive after the device leaves test mode.
     */
    private void closeNotify() {
        ListenerManager.getInstance().setOnButtonStatusListener(null);
        BleUtils.getInstance().exitCKDeviceTestMode();
    }

    /**
     * Runs on every resume, so test mode and the listener are re-established each time the screen
     * returns. Exceptions are only printed, which leaves the screen without updates.
     */
    private void initBleNotify() {
        try {
            BleUtils.getInstance().enterCKDeviceTestMode(1);
            ListenerManager.getInstance().setOnButtonStatusListener(keyList -> {
                // singletonList wraps the list once more, so the log shows it nested, for example
                // [[1, 5]].
                Log.d(TAG, "KeyList = " + Collections.singletonList(keyList));
                mappingKey(keyList);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each batch starts with a status value followed by a key value. A trigger batch takes 3
     * slots, a joystick batch takes 4 and a button batch takes 2. The loop reads i+1, i+2 and i+3
     * without bounds checks, so a short list throws IndexOutOfBoundsException on the UI thread.
     */
    private void mappingKey(ArrayList<Integer> keyList) {
        // Listener callbacks can arrive off the main thread, and views may only be touched on the
        // UI thread. Batches are decoded in order inside this one posted runnable.
        runOnUiThread(() -> {
            KLog2.i("M9-HD的通知回调:" + countTmp + "：" + MyGsonUtils.getInstance().toJson(keyList));
            // Worked trace for [1, 5, 0, 7, 200, 0]. At i = 0 the loop reads status 1 and key 5
            // and selects tvL1, then moves to i = 2. There it reads key 7 with status 0 and clears
            // tvL2. The trigger branch adds 2 and the loop adds 2, so i reaches 6 and the loop
            // ends. A key-18 batch at i moves the next read to i + 6.
            for (int i = 0; i < keyList.size(); i += 2) {
                int statusTmp = keyList.get(i); //这个是一批数据，对应的状态值
                int keyTmp = keyList.get(i + 1); //这个是一批数据，对应的虚拟值
                //通过虚拟值来判断当前这一批的数据处理属于什么操作
                if (keyTmp == 7 || keyTmp == 8) {
                    // third value of a trigger entry, read but not used here
                    int triggerValue = keyList.get(i + 2);
                    // A status of 1 means pressed. Any other value clears the selection, so
                    // releases depend on the device sending a non-1 status.
                    if (keyTmp == 7) {
                        binding.tvL2.setSelected(statusTmp == 1);
                    } else {
                        binding.tvR2.setSelected(statusTmp == 1);
                    }
                    //扳机数据占 4 个索引，所以索引+4就是下一批的开始
                    i += 2;
                } else if (keyTmp == 18 || keyTmp == 19) {
                    //如果当前数据批，是摇杆数据，那就不是按钮数据，那下两个索引，的值，就是摇杆对于界面上显示位置的偏移量
                    int offsetX = keyList.get(i + 2);
                    // The batch layout is status, key, x, y. The i += 4 below plus the loop's i +=
                    // 2 moves i by 6, but a 4-slot batch then skips two slots, so the next batch
                    // must start at i+6 for the decode to stay aligned.
                    int offsetY = keyList.get(i + 3);
                    // Key 18 always drives the left stick image and key 19 the right one, whatever
                    // DeviceManagement reports. Key 96 below, by contrast, depends on the device
                    // type.
                    if (keyTmp == 18) {
                        //设备第一个摇杆，就是左摇杆
                        set3ld(ConvertUtils.intToFloat8(offsetX), ConvertUtils.intToFloat8(offsetY));
                    } else {
                        //设备第二个摇杆，就是右摇杆
                        set3rd(ConvertUtils.intToFloat8(offsetX), ConvertUtils.intToFloat8(offsetY));
                    }
                    //所以到这里 i这个是索引加 6 索引，就是下一批数据的开始
                    i += 4;
                } else {
                    //如果当前数据批，是按钮数据，那下一个索引，仍然属于这一批的数据，所以索引+2就是下一批的开始
                    boolean pressed = statusTmp == 1;
                    // Direction arrows are shown and hidden instead of selected. GONE leaves no
                    // space in the layout while the arrow is not pressed.
                    int arrowVisibility = pressed ? View.VISIBLE : View.GONE;
                    // Each key updates only its own view, so a status other than 1 releases that
                    // view alone. Values with no case fall to default and change nothing. Trigger
                    // and stick values never reach this switch.
                    switch (keyTmp) {
                        case 1:
                            binding.tvA.setSelected(pressed);
                            break;
                        case 2:
                            binding.tvB.setSelected(pressed);
                            break;
                        case 3:
                            binding.tvX.setSelected(pressed);
                            break;
                        case 4:
                            binding.tvY.setSelected(pressed);
                            break;
                        case 5:
                            binding.tvL1.setSelected(pressed);
                            break;
                        case 6:
                            binding.tvR1.setSelected(pressed);
                            break;
                        case 11:
                            binding.ivL3.setSelected(pressed);
                            break;
                        case 12:
                            binding.ivR3.setSelected(pressed);
                            break;
                        case 13:
                            binding.ivSteeringWheelDown.setVisibility(arrowVisibility);
                            break;
                        case 14:
                            binding.ivSteeringWheelUp.setVisibility(arrowVisibility);
                            break;
                        case 15:
                            binding.ivSteeringWheelRight.setVisibility(arrowVisibility);
                            break;
                        case 16:
                            binding.ivSteeringWheelLeft.setVisibility(arrowVisibility);
                            break;
                        case 17:
                            binding.tvHome.setSelected(pressed);
                            break;
                        case 93:
                            binding.tvSelect.setSelected(pressed);
                            break;
                        case 94:
                            binding.tvStart.setSelected(pressed);
                            break;
                        case 95:
                            binding.tvMenu.setSelected(pressed);
                            break;
                        case 96:
                            //开火键显示在哪一侧取决于当前设备类型
                            int deviceType = DeviceManagement.INSTANCE.reTurnDeviceTypeInt();
                            // Device types that match neither value ignore key 96 entirely, and no
                            // fire view changes.
                            if (deviceType == EnumDeviceType.M6M6SVS1Left.getValue()) {
                                binding.tvFireLeft.setSelected(pressed);
                            } else if (deviceType == EnumDeviceType.M6M6SVS1Right.getValue()) {
                                binding.tvFireRight.setSelected(pressed);
                            }
                            break;
                        case 103:
                            binding.tvM1.setSelected(pressed);
                            break;
                        case 104:
                            binding.tvM2.setSelected(pressed);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }


    /**
     * Moves the left stick image inside its background. x and y come from intToFloat8 and act as
     * multipliers of the half-travel distance. For example, with a background 240 px wide the
     * travel is 240/2.4 = 100, so x = 0.5 puts the left edge at 100 + 50 = 150.
     */
    public void set3ld(Float x, Float y) {
        KLog2.i(TAG, "摇杆x值为：" + x + " 摇杆y值为: " + y);

//什么情况下才是开启某个摇杆显示的，由于做的是一个图片的微移动，所以，只要两个值中所有都是0，就不显示
        if ("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y))) {
            // Rounding to one decimal treats anything below 0.05 in magnitude on both axes as
            // centred. A rounded value like "-0.0" does not equal "0.0", so a small negative value
            // keeps the stick visible.
            isLeftRocker = false;
        } else {
            isLeftRocker = true;
        }
        // INVISIBLE, unlike GONE, keeps the background laid out, so its getWidth and getHeight
        // stay valid for the size cache below even while it is hidden.
        binding.rlLeftRocker.setVisibility(isLeftRocker ? View.VISIBLE : View.INVISIBLE);
        // Sizes are cached after the first call. They are re-read while the width is still 0,
        // because getWidth() returns 0 before the first layout pass.
        if (!get3ld || mLeftRockerBackgroundWidth == 0) {
            // Dividing the background size by 2.4 gives the resting offset and the travel per unit
            // of x or y.
            mLeftRockerBackgroundWidth = binding.rlLeftRocker.getWidth() / 2.4f;
            mLeftRockerBackgroundHeight = binding.rlLeftRocker.getHeight() / 2.4f;

            mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2f;
            // Halving the image size here and doubling it again in the layout call keeps the image
            // at its own size; only its left and top move. With a 240 px background and a 60 px
            // image, x = 0 places it from 100 to 160.
            mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2f;
            // Because of this flag, later size changes are not picked up unless the cached width
            // is 0.
            get3ld = true;
        }

        //从新布局左遥感
        binding.ivLeftRocker.layout(
                floatToInt(mLeftRockerBackgroundWidth + x * mLeftRockerBackgroundWidth),
                floatToInt(mLeftRockerBackgroundHeight + y * mLeftRockerBackgroundHeight),
                floatToInt(mLeftRockerBackgroundWidth + x * mLeftRockerBackgroundWidth + mLeftRockerWidth * 2),
                floatToInt(mLeftRockerBackgroundHeight + y * mLeftRockerBackgroundHeight + mLeftRockerHeight * 2));
    }

    /**
     * Mirrors set3ld for the right stick, using the same 2.4 and 2 divisors and the same zero
     * check, but without logging.
     */
    public void set3rd(Float x, Float y) {
//什么情况下才是开启某个摇杆显示的，由于做的是一个图片的微移动，所以，只要两个值中所有都是0，就不显示
        if ("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y))) {
            isRightRocker = false;
        } else {
            isRightRocker = true;
        }
        // As on the left, INVISIBLE keeps the background measurable while the stick is centred.
        binding.rlRightRocker.setVisibility(isRightRocker ? View.VISIBLE : View.INVISIBLE);
        // Measurements are retried while they are 0, since the view may not have been laid out
        // yet.
        if (!get3rd || mRightRockerBackgroundWidth == 0) {
            mRightRockerBackgroundWidth = binding.rlRightRocker.getWidth() / 2.4f;
            mRightRockerBackgroundHeight = binding.rlRightRocker.getHeight() / 2.4f;

            // With a 240 px background and a 60 px image, x = -0.5 places the image from 100 - 50
            // = 50 to 110.
            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2f;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2f;
            get3rd = true;
        }

        // Calling layout() directly places the image without a layout pass. The next requestLayout
        // on the parent can reset this position.
        binding.ivRightRocker.layout(
                floatToInt(mRightRockerBackgroundWidth + x * mRightRockerBackgroundWidth),
                floatToInt(mRightRockerBackgroundHeight + y * mRightRockerBackgroundHeight),
                floatToInt(mRightRockerBackgroundWidth + x * mRightRockerBackgroundWidth + mRightRockerWidth * 2),
                floatToInt(mRightRockerBackgroundHeight + y * mRightRockerBackgroundHeight + mRightRockerHeight * 2));
    }

    /**
     * Math.round rounds half up. For example, 2.5 becomes 3 and -2.5 becomes -2.
     */
    private static int floatToInt(float number) {
        return Math.round(number);
    }

}
