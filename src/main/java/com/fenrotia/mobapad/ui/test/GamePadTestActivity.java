/*
 * Live gamepad test screen that lights up on-screen buttons, d-pad arrows, trigger sliders and
 * stick knobs from two input sources. One source is BLE: onCreate subscribes to notifications on
 * the first connected device, the test-mode command is written only once that subscription
 * succeeds, and each notification packet is decoded by mappingKey. The other source is Android
 * input: dispatchKeyEvent handles controller keys and onGenericMotionEvent handles controller
 * axes. Both sources feed the same views, and stick positions always go through set3ld and set3rd.
 * Those two methods cache view half-sizes and set isLeftRocker, which dispatchKeyEvent reads to
 * ignore d-pad keys while the left knob is deflected. onDestroy stops the notification
 * subscription.
 */
package com.fenrotia.mobapad.ui.test;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;
import com.fenrotia.mobapad.BR;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.base.CommonActivity;
import com.fenrotia.mobapad.config.Constants;
import com.fenrotia.mobapad.databinding.ActivityGamePadTestBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import me.goldze.mvvmhabit.utils.ConvertUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class GamePadTestActivity extends CommonActivity<ActivityGamePadTestBinding, GamePadTestViewModel> {

    private static final String TAG = "GamePadTestActivity";
    /**
     * Labels of left-stick directions seen since the last centring. getJoystickDirectionLeft adds
     * each label once, so each direction is logged once. Labels stay in the set when the stick
     * moves to another direction and are cleared only on centring.
     */
    private Set<String> keysDownHasSet = new HashSet<>();

    /**
     * Set after the first size read, but a zero background width still forces a re-read, because
     * views report 0 before layout.
     */
    private boolean leftRockerReady;
    private boolean rightRockerReady;
    /**
     * True while the left stick shows a deflection. It is recomputed by set3ld on every update and
     * consulted by dispatchKeyEvent.
     */
    private boolean isLeftRocker;
    private boolean isRightRocker;
    /**
     * Half-widths and half-heights in pixels, each being getWidth() or getHeight() divided by 2
     * with integer division. For example, a 41-px knob gives 20.
     */
    private int mLeftRockerBackgroundWidth;
    private int mLeftRockerBackgroundHeight;
    private int mLeftRockerWidth;
    private int mLeftRockerHeight;
    private int mRightRockerBackgroundWidth;
    private int mRightRockerBackgroundHeight;
    private int mRightRockerWidth;
    private int mRightRockerHeight;

    /**
     * Turns off notifications on characteristic FF02 of service FF00 for the first connected
     * device. If no device is connected, the lookup throws and the catch block only prints the
     * trace.
     */
    private void closeNotify() {
        try {
            BleDevice bleDevice = BleManager.getInstance().getConnectedDevices().get(0);
            BleManager.getInstance().stopNotify(
                    bleDevice,
                    "0000FF00-0000-1000-8000-00805F9B34FB",
                    "0000FF02-0000-1000-8000-00805F9B34FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Math.round rounds halves upward, so 49.5 gives 50 and -49.5 gives -49.
     */
    private static int floatToInt(float num) {
        return Math.round(num);
    }

    /**
     * Maps a stick vector to one of eight direction codes using atan2, whose result lies in (-π,
     * π]. Each sector is 45° wide and centred on an axis. Positive angles point to "down" sectors,
     * so y grows downward. For example, x = 0 and y = 1 gives π/2 ≈ 1.571 rad, which falls in
     * [67.5°, 112.5°), so the result is down, 0xE4.
     */
    private byte getJoystickDirectionLeft(Float xValue, Float yValue) {
        // Returned only when the angle is exactly 0 and no direction is held.
        byte buttonKeyEvent = 0;
        // 使用反正切函数计算角度
        double angle = Math.atan2(yValue, xValue);

        // 横向为x轴 纵向为y轴
        // 右
        if ((angle >= -(45 / 2f) * Math.PI / 180 && angle < 0) ||
                (angle >= 0 && angle < (45 / 2f) * Math.PI / 180)) {
            // atan2 returns exactly 0 for (0, 0), which is a centred stick, and also for any x > 0
            // with y = 0. Both cases take this branch instead of "right".
            if (angle == 0) {
                // Centring is reported once. The first call clears all eight labels and returns
                // 0xE0, and later centred calls find the set empty and return 0.
                if (keysDownHasSet.contains("L↓") ||
                        keysDownHasSet.contains("L↑") ||
                        keysDownHasSet.contains("L←") ||
                        keysDownHasSet.contains("L→") ||
                        keysDownHasSet.contains("L↖") ||
                        keysDownHasSet.contains("L↗") ||
                        keysDownHasSet.contains("L↙") ||
                        keysDownHasSet.contains("L↘")
                ) {
                    KLog2.i(TAG, "L归中");
                    keysDownHasSet.remove("L↓");
                    keysDownHasSet.remove("L→");
                    keysDownHasSet.remove("L↑");
                    keysDownHasSet.remove("L←");
                    keysDownHasSet.remove("L↘");
                    keysDownHasSet.remove("L↙");
                    keysDownHasSet.remove("L↖");
                    keysDownHasSet.remove("L↗");
                    // 归中
                    return (byte) 0xE0;
                } else {
                    return buttonKeyEvent;
                }
            } else {
                // Checking before adding keeps the log to one line per direction while it is held.
                // The code 0xE2 is returned on every call.
                if (!keysDownHasSet.contains("L→")) {
                    keysDownHasSet.add("L→");
                    KLog2.i(TAG, "L右");
                }
                return (byte) 0xE2;
            }
        }
        // 右下
        if (angle >= (45 / 2f) * Math.PI / 180 && angle < (135 / 2f) * Math.PI / 180) {
            if (!keysDownHasSet.contains("L↘")) {
                keysDownHasSet.add("L↘");
                KLog2.i(TAG, "L右下");
            }
            return (byte) 0xE8;
        }
        // 下
        if (angle >= (135 / 2f) * Math.PI / 180 && angle < (225 / 2f) * Math.PI / 180) {
            if (!keysDownHasSet.contains("L↓")) {
                keysDownHasSet.add("L↓");
                KLog2.i(TAG, "L下");

            }
            return (byte) 0xE4;
        }
        // 左下
        if (angle >= (225 / 2f) * Math.PI / 180 && angle < (315 / 2f) * Math.PI / 180) {
            if (!keysDownHasSet.contains("L↙")) {
                keysDownHasSet.add("L↙");
                KLog2.i(TAG, "L左下");
            }
            return (byte) 0xE7;
        }
        // 左
        if ((angle >= (315 / 2f) * Math.PI / 180 && angle < Math.PI) ||
                (angle >= -Math.PI && angle < -(315 / 2f) * Math.PI / 180)) {
            if (!keysDownHasSet.contains("L←")) {
                keysDownHasSet.add("L←");
                KLog2.i(TAG, "L左");
            }
            return (byte) 0xE1;
        }
        // 左上
        if (angle >= -(315 / 2f) * Math.PI / 180 && angle < -(225 / 2f) * Math.PI / 180) {
            if (!keysDownHasSet.contains("L↖")) {
                keysDownHasSet.add("L↖");
                KLog2.i(TAG, "L左上");
            }
            return (byte) 0xE5;
        }
        // 上
        if (angle >= -(225 / 2f) * Math.PI / 180 && angle < -(135 / 2f) * Math.PI / 180) {
            if (!keysDownHasSet.contains("L↑")) {
                keysDownHasSet.add("L↑");
                KLog2.i(TAG, "L上");
            }
            return (byte) 0xE3;
        }
        // 右上
        if (!keysDownHasSet.contains("L↗")) {
            keysDownHasSet.add("L↗");
            KLog2.i(TAG, "L右上");
        }
        return (byte) 0xE6;
    }


    /**
     * Subscribes to FF02 notifications on the first connected device. Any exception, including a
     * missing device, is printed and swallowed, so the screen still opens without BLE input.
     */
    private void initBleNotify() {
        try {
            BleDevice bleDevice = BleManager.getInstance().getConnectedDevices().get(0);
            BleManager.getInstance().notify(
                    bleDevice,
                    "0000FF00-0000-1000-8000-00805F9B34FB",
                    "0000FF02-0000-1000-8000-00805F9B34FB",
                    new BleNotifyCallback() {
                        @Override
                        public void onCharacteristicChanged(byte[] bytes) {
                            // Packets are logged as space-separated upper-case hex before
                            // decoding.
                            KLog2.d(TAG, "通知回调:" + HexUtil.formatHexString(bytes, true).toUpperCase(Locale.ROOT));
                            // FastBle delivers the callback on the main thread, so mappingKey
                            // updates views directly from here.
                            mappingKey(bytes);
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            // On failure only a log line is written. The test-mode write below is
                            // never sent.
                            KLog2.d(TAG, "打开通知操作失败:" + exception.getDescription());
                        }

                        @Override
                        public void onNotifySuccess() {
                            KLog2.d(TAG, "打开通知操作成功");
                            // The test-mode command goes to characteristic FF01. It is issued from
                            // onNotifySuccess, so it is sent only after notifications are on.
                            BleManager.getInstance().write(bleDevice,
                                    "0000FF00-0000-1000-8000-00805F9B34FB",
                                    "0000FF01-0000-1000-8000-00805F9B34FB",
                                    Constants.MOBAPAD_M9S_MODEL_TEST,
                                    new BleWriteCallback() {
                                        @Override
                                        public void onWriteFailure(BleException exception) {
                                            KLog2.d(TAG, "写入失败:" + exception.getDescription());
                                        }

                                        @Override
                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                            KLog2.d(TAG, "切换测试模式");
                                            KLog2.d(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                        }
                                    });
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes one notification packet. Packets shorter than 12 bytes, or whose byte 1 is not 0x07,
     * are ignored. Bytes 2–5 hold stick axes, bytes 6–9 hold one button per bit, and bytes 10–11
     * hold the trigger levels.
     */
    private void mappingKey(byte[] bytes) {
        if (bytes.length < 12) {
            return;
        }
        if (bytes[1] == 0x07) {
            // Bit n is isolated with (b >> n) & 1. The sign extension of a negative byte does not
            // change the masked bit, so bit 7 of 0x80 still reads 1.
            binding.buttonA.setSelected((byte) ((bytes[6] >> 0) & 1) == 1);
            binding.buttonB.setSelected((byte) ((bytes[6] >> 1) & 1) == 1);
            binding.buttonX.setSelected((byte) ((bytes[6] >> 2) & 1) == 1);
            binding.buttonY.setSelected((byte) ((bytes[6] >> 3) & 1) == 1);
            // D-pad arrows are shown or hidden through visibility, while the other buttons use the
            // selected state.
            binding.dpadLeft.setVisibility((byte) ((bytes[6] >> 6) & 1) == 1 ? View.VISIBLE : View.GONE);
            binding.dpadRight.setVisibility((byte) ((bytes[6] >> 7) & 1) == 1 ? View.VISIBLE : View.GONE);
            binding.dpadUp.setVisibility((byte) ((bytes[7] >> 0) & 1) == 1 ? View.VISIBLE : View.GONE);
            binding.dpadDown.setVisibility((byte) ((bytes[7] >> 1) & 1) == 1 ? View.VISIBLE : View.GONE);
            binding.buttonStart.setSelected((byte) ((bytes[7] >> 3) & 1) == 1);
            binding.buttonL1.setSelected((byte) ((bytes[7] >> 4) & 1) == 1);
            binding.buttonL2.setSelected((byte) ((bytes[7] >> 5) & 1) == 1);
            binding.buttonThumbL.setSelected((byte) ((bytes[7] >> 6) & 1) == 1);
            binding.buttonR1.setSelected((byte) ((bytes[7] >> 7) & 1) == 1);
            binding.buttonR2.setSelected((byte) ((bytes[8] >> 0) & 1) == 1);
            binding.buttonThumbR.setSelected((byte) ((bytes[8] >> 1) & 1) == 1);
            binding.buttonSelect.setSelected((byte) ((bytes[8] >> 4) & 1) == 1);
            binding.buttonMiddle.setSelected((byte) ((bytes[8] >> 5) & 1) == 1);
            binding.buttonHome.setSelected((byte) ((bytes[8] >> 6) & 1) == 1);
            binding.buttonTouchpad.setSelected((byte) ((bytes[8] >> 7) & 1) == 1);
            binding.buttonExtraA.setSelected((byte) ((bytes[9] >> 0) & 1) == 1);
            binding.buttonExtraB.setSelected((byte) ((bytes[9] >> 1) & 1) == 1);
            // L2 R2
            binding.sliderL2.setChoose(0, (float) (bytes[10] & 0xFF) / 255 * 100.0f);
            binding.sliderR2.setChoose(0, (float) (bytes[11] & 0xFF) / 255 * 100.0f);
            // Stick bytes are masked to 0–255 before conversion. Bytes 2/3 move the left knob and
            // bytes 4/5 move the right knob.
            set3ld(ConvertUtils.intToFloat8(bytes[2] & 0xFF), ConvertUtils.intToFloat8(bytes[3] & 0xFF));
            set3rd(ConvertUtils.intToFloat8(bytes[4] & 0xFF), ConvertUtils.intToFloat8(bytes[5] & 0xFF));
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * Mirrors controller keys on the views. ACTION_DOWN, including auto-repeats, selects the view,
     * and any other action deselects it. The L2 and R2 keys also snap their slider to 100 or 0. It
     * always returns true without calling super, so every key event is consumed here.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        KLog2.d("key", event.getKeyCode() + " " + event.getAction());
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BUTTON_A:
                binding.buttonA.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                binding.buttonB.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                binding.buttonX.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                binding.buttonY.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                binding.buttonL1.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                binding.buttonR1.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                binding.buttonL2.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                binding.sliderL2.setChoose(0, event.getAction() == KeyEvent.ACTION_DOWN ? 100.0f : 0.0f);
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                binding.buttonR2.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                binding.sliderR2.setChoose(0, event.getAction() == KeyEvent.ACTION_DOWN ? 100.0f : 0.0f);
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBL:
                binding.buttonThumbL.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_THUMBR:
                binding.buttonThumbR.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_START:
                binding.buttonStart.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_BUTTON_SELECT:
                binding.buttonSelect.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // While the left knob shows a deflection, d-pad key events leave the arrows
                // unchanged.
                if (isLeftRocker) {
                    break;
                }
                binding.dpadLeft.setVisibility(event.getAction() == KeyEvent.ACTION_DOWN ? View.VISIBLE : View.GONE);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isLeftRocker) {
                    break;
                }
                binding.dpadRight.setVisibility(event.getAction() == KeyEvent.ACTION_DOWN ? View.VISIBLE : View.GONE);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isLeftRocker) {
                    break;
                }
                binding.dpadUp.setVisibility(event.getAction() == KeyEvent.ACTION_DOWN ? View.VISIBLE : View.GONE);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isLeftRocker) {
                    break;
                }
                binding.dpadDown.setVisibility(event.getAction() == KeyEvent.ACTION_DOWN ? View.VISIBLE : View.GONE);
                break;
        }
        // Back is handled here because the key never reaches the default handling. The screen
        // closes on key-down.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return true;
    }

    /**
     * The binding is used only after super.onCreate has run. The sliders start at 0 until the
     * first input arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBleNotify();
        setTitle(R.string.str_gamepad_test);
        binding.sliderR2.setChoose(0, 0);
        binding.sliderL2.setChoose(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the notification subscription opened in onCreate.
        closeNotify();
    }

    /**
     * Hover and scroll events return false unhandled. Every other motion event updates both knobs
     * and both sliders from its axis values, then the result of super is returned.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        KLog2.d("onGenericMotionEvent", String.valueOf(event.getAction()));
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER ||
                event.getAction() == MotionEvent.ACTION_HOVER_MOVE ||
                event.getAction() == MotionEvent.ACTION_HOVER_EXIT ||
                event.getAction() == MotionEvent.ACTION_SCROLL) {
            return false;
        }
        float hatXValue = event.getAxisValue(MotionEvent.AXIS_HAT_X);
        float hatYValue = event.getAxisValue(MotionEvent.AXIS_HAT_Y);
        // AXIS_X/AXIS_Y move the leftRocker view through set3ld, and AXIS_Z/AXIS_RZ move the
        // rightRocker view through set3rd.
        float raxisXValue = event.getAxisValue(MotionEvent.AXIS_X);
        float raxisYValue = event.getAxisValue(MotionEvent.AXIS_Y);
        float laxisXValue = event.getAxisValue(MotionEvent.AXIS_Z);
        float laxisYValue = event.getAxisValue(MotionEvent.AXIS_RZ);
        float l2Value = event.getAxisValue(MotionEvent.AXIS_BRAKE);
        // Controllers report triggers on different axes. A 0 reading moves on to the next
        // candidate: BRAKE then LTRIGGER for L2, and GAS, THROTTLE, then RTRIGGER for R2.
        if (l2Value == 0) {
            l2Value = event.getAxisValue(MotionEvent.AXIS_LTRIGGER);
        }
        float r2Value = event.getAxisValue(MotionEvent.AXIS_GAS);
        if (r2Value == 0) {
            r2Value = event.getAxisValue(MotionEvent.AXIS_THROTTLE);
        }
        if (r2Value == 0) {
            r2Value = event.getAxisValue(MotionEvent.AXIS_RTRIGGER);
        }

        set3ld(raxisXValue, raxisYValue);
        set3rd(laxisXValue, laxisYValue);
        // Trigger axes range from 0 to 1 and are scaled to the slider's 0–100 scale, so 0.42 gives
        // 42.
        binding.sliderL2.setChoose(0, l2Value * 100.0f);
        binding.sliderR2.setChoose(0, r2Value * 100.0f);

        return super.onGenericMotionEvent(event);
    }

    /**
     * Moves the left knob inside its background by the stick values, which are multiplied by the
     * background's half-size. The sizes are re-read whenever the cached background width is 0, so
     * calls made before layout do not stay stuck at 0. A null argument fails when it is unboxed.
     */
    public void set3ld(Float xValue, Float yValue) {
        KLog2.d(TAG, "摇杆x值为：" + xValue + " 摇杆y值为: " + yValue + " rl_rocker_width is " + mLeftRockerBackgroundWidth + " rl_rocker_height is " + mLeftRockerBackgroundHeight);
        // 控件尺寸在布局完成前为0,未取到时重新读取
        if (!leftRockerReady || mLeftRockerBackgroundWidth == 0) {
            mLeftRockerBackgroundWidth = binding.leftRockerBackground.getWidth() / 2;
            mLeftRockerBackgroundHeight = binding.leftRockerBackground.getHeight() / 2;
            mLeftRockerWidth = binding.leftRocker.getWidth() / 2;
            mLeftRockerHeight = binding.leftRocker.getHeight() / 2;
            leftRockerReady = true;
        }
        // The knob's left edge is the background's half width less the knob's half width plus the
        // scaled offset. For example, with a 200-px background (half 100), a 40-px knob (half 20)
        // and x = 0.5, left is 100 - 20 + 50 = 130, and right is 130 plus the full knob width.
        binding.leftRocker.layout(
                (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * xValue)),
                (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * yValue)),
                (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * xValue)) + mLeftRockerWidth * 2,
                (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * yValue)) + mLeftRockerHeight * 2
        );
        // A value counts as centred when it formats to "0.00". For example, 0.004 is centred and
        // 0.01 is not. The flag also controls the indicator and the d-pad filtering in
        // dispatchKeyEvent.
        isLeftRocker = !"0.00".equals(String.format(Locale.ROOT, "%.2f", xValue)) ||
                !"0.00".equals(String.format(Locale.ROOT, "%.2f", yValue));
        binding.leftRockerIndicator.setVisibility(isLeftRocker ? View.VISIBLE : View.GONE);
    }

    /**
     * Same positioning and size caching as set3ld, applied to the right knob views.
     */
    public void set3rd(Float xValue, Float yValue) {
        if (!rightRockerReady || mRightRockerBackgroundWidth == 0) {
            mRightRockerBackgroundWidth = binding.rightRockerBackground.getWidth() / 2;
            mRightRockerBackgroundHeight = binding.rightRockerBackground.getHeight() / 2;
            mRightRockerWidth = binding.rightRocker.getWidth() / 2;
            mRightRockerHeight = binding.rightRocker.getHeight() / 2;
            rightRockerReady = true;
        }
        // The right knob is positioned the same way: half width less the knob's half width plus
        // the scaled offset, and the right edge adds the full knob width.
        binding.rightRocker.layout(
                (mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * xValue)),
                (mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight * yValue)),
                (mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * xValue)) + mRightRockerWidth * 2,
                (mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight * yValue)) + mRightRockerHeight * 2
        );
        // 检测是否开始摇动摇杆了
        isRightRocker = !"0.00".equals(String.format(Locale.ROOT, "%.2f", xValue)) ||
                !"0.00".equals(String.format(Locale.ROOT, "%.2f", yValue));
        // isRightRocker only toggles the right indicator. No key handling reads it.
        binding.rightRockerIndicator.setVisibility(isRightRocker ? View.VISIBLE : View.GONE);
    }

}
