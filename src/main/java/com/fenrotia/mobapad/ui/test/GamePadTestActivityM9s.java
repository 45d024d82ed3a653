/*
 * Shows live input from a Bluetooth LE gamepad on a test screen. On creation it subscribes to
 * notifications on characteristic FF02 of service FF00 of the first connected device. Only after
 * that subscription succeeds does it write a fixed command from Constants to characteristic FF01.
 * Each notification goes to mappingKey, which selects or shows key views from bit fields, sets the
 * two pressure arcs and passes the stick bytes to set3ld and set3rd to move the knob images. Those
 * two methods measure their half-size fields on demand, and onDestroy stops the notification
 * again.
 */
package com.fenrotia.mobapad.ui.test;

import android.os.Bundle;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.databinding.ActivityGamepadTestM9sBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class GamePadTestActivityM9s extends CommonActivity<ActivityGamepadTestM9sBinding, GamePadTestViewModel> {
    private static final String TAG = GamePadTestActivityM9s.class.getSimpleName();

    /**
     * Half-widths and half-heights in pixels of each knob image and its background. They stay 0
     * until set3ld or set3rd measures them, so a knob positioned before then lands at offset 0.
     */
    private int mLeftRockerWidth, mLeftRockerHeight;
    private int mRightRockerWidth, mRightRockerHeight;
    private int mLeftRockerBackgroundWidth, mLeftRockerBackgroundHeight;
    private int mRightRockerBackgroundWidth, mRightRockerBackgroundHeight;

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test_m9s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)     //状态栏字体是深色，不写默认为亮色
                .transparentNavigationBar()
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true)
                .init();
        initBleNotify();
        setTitle(R.string.str_keyboard_test);
        // Both pressure arcs start at zero and keep that value until the first valid report
        // arrives.
        binding.arcScaleBarLeft.setChoose(0, 0);
        binding.arcScaleBarRight.setChoose(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the same service and characteristic pair that initBleNotify subscribed to, on
        // whichever device is first in the connected list at this moment.
        closeNotify();
    }

    private void closeNotify() {
        // Any exception, such as get(0) on an empty device list, is caught and only printed, so
        // closing the screen never fails here.
        try {
            BleManager.getInstance().stopNotify(BleManager.getInstance().getAllConnectedDevice().get(0), "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBleNotify() {
        // Only the first connected device is used. If there is none, or notify throws, the stack
        // trace is printed and no reports will ever reach mappingKey.
        try {
            BleDevice bleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);
            BleManager.getInstance().notify(bleDevice
                , "0000FF00-0000-1000-8000-00805F9B34FB"
                , "0000FF02-0000-1000-8000-00805F9B34FB"
                , new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        KLog2.i(TAG, "打开通知操作成功");
                        // Writing inside onNotifySuccess fixes the order: subscribe first, then
                        // send the command. If the subscription fails, the command is never sent.
                        BleManager.getInstance().write(bleDevice
                            , "0000FF00-0000-1000-8000-00805F9B34FB"
                            , "0000FF01-0000-1000-8000-00805F9B34FB"
                            , Constants.MOBAPAD_M9S_MODEL_TEST
                            , new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    KLog2.i(TAG, "切换测试模式");
                                    KLog2.i(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    // Write failures are only logged; nothing retries the write or
                                    // tells the user.
                                    KLog2.i(TAG, "写入失败:" + exception.getDescription());
                                }
                            });
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        KLog2.i(TAG, "打开通知操作失败:" + exception.getDescription());
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        KLog2.i(TAG, "通知回调:" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
                        // Every raw notification payload, whatever its length, is handed to
                        // mappingKey, which does its own filtering.
                        mappingKey(data);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mappingKey(byte[] data) {
        int dataLength = data.length;
//        data[1]:表示按键类型,7为M9S
//        data[2]:左摇杆x方向
//        data[3]:左摇杆y方向
//        data[4]:右摇杆x方向
//        data[5]:右摇杆y方向
//        data[6]:按键数组,从低位到高位分别表示,A，B, X, Y, 未用, 未用, 方向左, 方向右
//        data[7]:按键数组,从低位到高位分别表示,方向上, 方向下, 未用, 启动键, L1, L2, L3, R1
//        data[8]:按键数组,从低位到高位分别表示,R2, R3, 未用, 未用, 选择键, 菜单键, 快捷键, Home键
//        data[9]:按键数组,从低位到高位分别表示,M1, M2
//        data[10]:压感值(右), 00为0, ff为100
//        data[11]:压感值(左), 00为0, ff为100
        if (dataLength < 12) {
            // Reports shorter than 12 bytes are dropped, so indexes up to data[11] below are
            // always in range, and the views keep their previous state.
            return;
        }
        int type = data[1];
        if (type != 7) {
            return;
        }
        // Each key is one bit, read by shifting and masking with 0x01. For example, data[6] = 0x05
        // has bits 0 and 2 set, so A and X become selected while B and Y are cleared.
        binding.tvA.setSelected(((data[6] >> 0) & 0x01) == 1);   //A
        binding.tvB.setSelected(((data[6] >> 1) & 0x01) == 1);   //B
        binding.tvX.setSelected(((data[6] >> 2) & 0x01) == 1);   //X
        binding.tvY.setSelected(((data[6] >> 3) & 0x01) == 1);   //Y

        // The D-pad is shown through visibility rather than selection: each arrow image is GONE
        // whenever its bit is clear.
        binding.ivSteeringWheelLeft.setVisibility(((data[6] >> 6) & 0x01) == 1 ? View.VISIBLE : View.GONE);
        binding.ivSteeringWheelRight.setVisibility(((data[6] >> 7) & 0x01) == 1 ? View.VISIBLE : View.GONE);
        binding.ivSteeringWheelUp.setVisibility(((data[7] >> 0) & 0x01) == 1 ? View.VISIBLE : View.GONE);
        binding.ivSteeringWheelDown.setVisibility(((data[7] >> 1) & 0x01) == 1 ? View.VISIBLE : View.GONE);

        binding.tvStart.setSelected(((data[7] >> 3) & 0x01) == 1);   //Start
        binding.tvL1.setSelected(((data[7] >> 4) & 0x01) == 1);  //L1
        binding.tvL2.setSelected(((data[7] >> 5) & 0x01) == 1);  //L2
        binding.tvL3.setSelected(((data[7] >> 6) & 0x01) == 1);  //L3

        binding.tvR1.setSelected(((data[7] >> 7) & 0x01) == 1);  //R1
        binding.tvR2.setSelected(((data[8] >> 0) & 0x01) == 1);  //R2
        binding.tvR3.setSelected(((data[8] >> 1) & 0x01) == 1);  //R3

        binding.tvSelect.setSelected(((data[8] >> 4) & 0x01) == 1);//Select
        binding.tvMenu.setSelected(((data[8] >> 5) & 0x01) == 1); //Menu
        binding.tvFire.setSelected(((data[8] >> 6) & 0x01) == 1); //Fire
        binding.tvHome.setSelected(((data[8] >> 7) & 0x01) == 1); //Home

        binding.tvM1.setSelected(((data[9] >> 0) & 0x01) == 1);  //M1
        binding.tvM2.setSelected(((data[9] >> 1) & 0x01) == 1);  //M2

        // Masking with 0xff reads the byte as 0..255 before scaling to 0..100. For example, 0x80
        // gives 128 / 255 * 100 ≈ 50.2; without the mask it would be -128 and go negative.
        binding.arcScaleBarRight.setChoose(0, (data[10] & 0xff) / 255f * 100);   //右
        binding.arcScaleBarLeft.setChoose(0, (data[11] & 0xff) / 255f * 100);   //左

        // Stick bytes are also masked to 0..255 before conversion, so values of 0x80 and above are
        // not read as negative numbers.
        set3ld(ConvertUtils.intToFloat8(data[2] & 0xff), ConvertUtils.intToFloat8(data[3] & 0xff));
        set3rd(ConvertUtils.intToFloat8(data[4] & 0xff), ConvertUtils.intToFloat8(data[5] & 0xff));
    }

    /**
     * Direction labels that getJoystickDirectionLeft currently counts as pressed. A label is added
     * on entering its sector, and all labels are removed together only in the centred case.
     */
    private Set<String> keysDownHasSet = new HashSet<>();
    private boolean isLeftRocker;   //左摇杆是否偏离中心

    // 根据左摇杆角度返回八方向键值，并记录当前按下的方向
    private byte getJoystickDirectionLeft(Float x, Float y) {
        // atan2 yields an angle in -π..π, and the branches split it into eight 45° sectors.
        // Positive angles are the lower half (↘, ↓, ↙), which matches screen y growing downwards.
        // For example, x = 1, y = 1 gives π/4, which lies in [π/8, 3π/8), so L↘ is recorded and
        // -24 returned.
        double angle = Math.atan2(y, x);
        byte keycode = -1;
        if (((angle >= -Math.PI / 8.0) && (angle < 0)) || ((angle >= 0) && (angle < Math.PI / 8.0))) {
            // An angle of exactly 0, which includes x = 0 and y = 0, is the centred case. It
            // returns -32 once if any direction was recorded, clearing them all, and returns 0 on
            // later centred calls because the set is then empty.
            if (angle == 0) {
                if (keysDownHasSet.contains("L↓") || keysDownHasSet.contains("L↑") || keysDownHasSet.contains("L←") || keysDownHasSet.contains("L→") || keysDownHasSet.contains("L↖") || keysDownHasSet.contains("L↗") || keysDownHasSet.contains("L↙") || keysDownHasSet.contains("L↘")) {
                    KLog2.d(TAG, "L归中");
                    keysDownHasSet.remove("L↓");
                    keysDownHasSet.remove("L→");
                    keysDownHasSet.remove("L↑");
                    keysDownHasSet.remove("L←");
                    keysDownHasSet.remove("L↘");
                    keysDownHasSet.remove("L↙");
                    keysDownHasSet.remove("L↖");
                    keysDownHasSet.remove("L↗");
                    return -32;
                }
                return 0;
            } else {
                if (!keysDownHasSet.contains("L→")) {
                    keysDownHasSet.add("L→");
                    KLog2.d(TAG, "L右");
                }
                keycode = -30;
            }

        } else if ((angle >= Math.PI / 8.0) && (angle < (3.0 * Math.PI) / 8.0)) {
            if (!keysDownHasSet.contains("L↘")) {
                keysDownHasSet.add("L↘");
                KLog2.d(TAG, "L右下");
            }
            keycode = -24;

        } else if ((angle >= (3.0 * Math.PI) / 8.0) && (angle < (5.0 * Math.PI) / 8.0)) {
            if (!keysDownHasSet.contains("L↓")) {
                keysDownHasSet.add("L↓");
                KLog2.d(TAG, "L下");
            }
            keycode = -28;

        } else if ((angle >= (5.0 * Math.PI) / 8.0) && (angle < (7.0 * Math.PI) / 8.0)) {
            if (!keysDownHasSet.contains("L↙")) {
                keysDownHasSet.add("L↙");
                KLog2.d(TAG, "L左下");
            }
            keycode = -25;

        } else if (((angle >= (7.0 * Math.PI) / 8.0) && (angle < Math.PI)) || ((angle >= -Math.PI) && (angle < -7.0 * Math.PI / 8.0))) {
            if (!keysDownHasSet.contains("L←")) {
                keysDownHasSet.add("L←");
                KLog2.d(TAG, "L左");
            }
            keycode = -31;

        } else if ((angle >= -7.0 * Math.PI / 8.0) && (angle < -5.0 * Math.PI / 8.0)) {
            if (!keysDownHasSet.contains("L↖")) {
                keysDownHasSet.add("L↖");
                KLog2.d(TAG, "L左上");
            }
            keycode = -27;

        } else if ((angle >= -5.0 * Math.PI / 8.0) && (angle < -3.0 * Math.PI / 8.0)) {
            if (!keysDownHasSet.contains("L↑")) {
                keysDownHasSet.add("L↑");
                KLog2.d(TAG, "L上");
            }
            keycode = -29;

        } else {
            if (!keysDownHasSet.contains("L↗")) {
                keysDownHasSet.add("L↗");
                KLog2.d(TAG, "L右上");
            }
            keycode = -26;
        }
        return keycode;

    }

    /**
     * Moves the left knob image inside its background in proportion to x and y. It also shows the
     * left stick overlay only while the stick reads as off centre.
     */
    public void set3ld(Float x, Float y) {
        KLog2.i(TAG, "摇杆x值为：" + x + " 摇杆y值为: " + y
            + " rl_rocker_width is " + mLeftRockerBackgroundWidth
            + " rl_rocker_height is " + mLeftRockerBackgroundHeight);

        // Locale.US keeps the decimal point a '.', so the comparison with "0.0" also holds on
        // devices whose locale uses a comma. At one decimal, a value such as 0.04 prints as 0.0
        // and counts as centred.
        isLeftRocker = !("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y)));
        binding.rlLeftRocker.setVisibility(isLeftRocker ? View.VISIBLE : View.INVISIBLE);

        // Views report a width of 0 before they are laid out, so measuring is retried on every
        // call while the background half-width is still 0, even after get3ld is set.
        if (!get3ld || mLeftRockerBackgroundWidth == 0) {
            // 获取背景图的半宽高
            mLeftRockerBackgroundWidth = binding.ivLeftRockerBackground.getWidth() / 2;
            mLeftRockerBackgroundHeight = binding.ivLeftRockerBackground.getHeight() / 2;

            // 获取摇杆的半宽高
            mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2;
            mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2;
            get3ld = true;
        }

        // The knob's travel is 75% of the background's half-size. Example: a 200 px wide
        // background gives a half-width of 100 and a 40 px knob a half-width of 20; x = 1.0 puts
        // left at 100 - 20 + 75 = 155, and x = -1.0 puts it at 5.
        int left = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt((float) (mLeftRockerBackgroundWidth * 0.75) * x);
        int top = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt((float) (mLeftRockerBackgroundHeight * 0.75) * y);
        // Right and bottom are the left and top edges plus the full knob size, so the knob keeps
        // its measured size wherever it is placed.
        int right = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt((float) (mLeftRockerBackgroundWidth * 0.75) * x) + mLeftRockerWidth * 2;
        int bottom = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt((float) (mLeftRockerBackgroundHeight * 0.75) * y) + mLeftRockerHeight * 2;

        KLog2.i(TAG, "data[2]的值为33  x：" + x + " y: " + y + "  left：" + left + " top: " + top + " right: " + right + " bottom: " + bottom);

        // layout() places the view directly; the position holds until the parent lays out its
        // children again and the next report sets it anew.
        binding.ivLeftRocker.layout(left, top, right, bottom);
    }

    private boolean isRightRocker;   //右摇杆是否偏离中心

    public void set3rd(Float x, Float y) {
        // Uses the same one-decimal centre test as set3ld, applied here to the right stick
        // overlay.
        isRightRocker = !(("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y))));
        binding.rlRightRocker.setVisibility(isRightRocker ? View.VISIBLE : View.INVISIBLE);
        // The right-side sizes follow the same retry rule as the left ones: they are measured
        // again while the background half-width is still 0.
        if (!get3rd || mRightRockerBackgroundWidth == 0) {
            // 获取背景图的半宽高
            mRightRockerBackgroundWidth = binding.ivRightRockerBackground.getWidth() / 2;
            mRightRockerBackgroundHeight = binding.ivRightRockerBackground.getHeight() / 2;
            // 获取摇杆的半宽高
            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2;
            get3rd = true;
        }
        // The right knob also travels 75% of its background's half-size from the centre. At x = 0
        // its left edge is the background half-width minus the knob half-width.
        int left = mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt((float) (mRightRockerBackgroundWidth * 0.75) * x);
        int top = mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt((float) (mRightRockerBackgroundHeight * 0.75) * y);
        int right = mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt((float) (mRightRockerBackgroundWidth * 0.75) * x) + mRightRockerWidth * 2;
        int bottom = mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt((float) (mRightRockerBackgroundHeight * 0.75) * y) + mRightRockerHeight * 2;

        binding.ivRightRocker.layout(left, top, right, bottom);
    }


    /**
     * Set once the matching side has been measured; the width check beside each flag still forces
     * another measurement while the width is 0.
     */
    private boolean get3ld, get3rd;

    /**
     * Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2, which keeps the knob
     * offsets whole pixels.
     */
    private static int floatToInt(float f) {
        return Math.round(f);
    }

    public void debugUI() {
    }
}
