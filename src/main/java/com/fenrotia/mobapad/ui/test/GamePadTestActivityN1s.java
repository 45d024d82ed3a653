/*
 * Runs a live gamepad test screen fed by Bluetooth LE notifications. On create it turns on
 * notifications for characteristic FF02 of service FF00 on the first connected device. Once they
 * are on, it writes a test-mode command to FF01. Each notified packet goes from
 * onCharacteristicChanged into mappingKey. There, packets of at least 12 bytes whose second byte
 * is 0x07 are logged by showLog, drive button views from the bits of bytes 6 to 9 and two arc bars
 * from bytes 10 and 11, and move the two stick knobs from bytes 2 to 5 via set3ld and set3rd;
 * onDestroy stops the notifications.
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
import com.fenrotia.mobapad.databinding.ActivityGamepadTestN1sBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class GamePadTestActivityN1s extends CommonActivity<ActivityGamepadTestN1sBinding, GamePadTestViewModel> {
    private static final String TAG = GamePadTestActivityN1s.class.getSimpleName();
    /**
     * Half the background's size, in pixels, read on each set3ld call; it is 0 until the view has
     * been laid out.
     */
    private int mLeftRockerBackgroundWidth;
    private int mLeftRockerBackgroundHeight;
    /**
     * Half-sizes of the right background, cached by set3rd and read again only while the width is
     * still 0.
     */
    private int mRightRockerBackgroundWidth;
    private int mRightRockerBackgroundHeight;
    /**
     * Counts every non-empty notified packet, for the log line in onCharacteristicChanged.
     */
    int countTmp = 0;
    /**
     * Counts packets with bit 0 of byte 6 set; it is only logged.
     */
    int count = 0;

    /**
     * Pieces of text joined by showLog into entries such as "[ L1 ]" or "[ ▲ down ]", with tmpTap
     * as the log tag.
     */
    String tmpBefore = "[ ";
    String tmpAfter = " ]";
    String tmpDown = " down";
    String tmpUp = " up";
    String tmpTap = "按键： ";
    /**
     * Set to true once set3rd has cached the right-stick sizes.
     */
    private boolean get3rd;
    /**
     * Set to true by every set3ld call; no shown code reads it.
     */
    private boolean get3ld;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout inflated by CommonActivity into the ActivityGamepadTestN1sBinding used as
        // binding.
        return R.layout.activity_gamepad_test_n1s;
    }

    @Override
    public int initVariableId() {
        // Binding variable id handed to the base class.
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)     //状态栏颜色
                .statusBarDarkFont(true)   //状态栏字体是深色
                .transparentNavigationBar()  //透明导航栏
                .navigationBarColor(R.color.transparent) //导航栏颜色
                .navigationBarDarkIcon(true) //导航栏图标是深色
                .init();
        // Started before the arc bars are reset, so a packet can arrive as soon as the notify
        // callback is in place.
        initBleNotify();
        setTitle(R.string.str_keyboard_test);
        // Both trigger arcs start empty until the first packet sets them from bytes 10 and 11.
        binding.arcScaleBarLeft.setChoose(0f, 0f);
        binding.arcScaleBarRight.setChoose(0f, 0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the notifications opened in initBleNotify so callbacks do not keep reaching a
        // destroyed activity's binding.
        closeNotify();
    }

    private void closeNotify() {
        try {
            // Targets get(0) of the connected list, the same device that initBleNotify used. With
            // no device, get(0) throws and the catch below only prints the stack trace.
            BleManager.getInstance().stopNotify(BleManager.getInstance().getAllConnectedDevice().get(0),
                    "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBleNotify() {
        // Every failure here, including an empty device list, is caught and printed, so the screen
        // opens but gets no data.
        try {
            // 已连接的设备
            final BleDevice bleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);

            // 需要打开蓝牙通知服务
            BleManager.getInstance().notify(bleDevice,
                    // 服务UUID
                    "0000FF00-0000-1000-8000-00805F9B34FB",
                    // 特征值UUID
                    "0000FF02-0000-1000-8000-00805F9B34FB",
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            KLog2.i(TAG, "打开通知操作成功");
                            // The test-mode command is written only after notifications are
                            // confirmed, so the replies it causes are not missed.
                            BleManager.getInstance().write(
                                    bleDevice,
                                    "0000FF00-0000-1000-8000-00805F9B34FB",
                                    "0000FF01-0000-1000-8000-00805F9B34FB",
                                    Constants.MOBAPAD_M9S_MODEL_TEST,
                                    new BleWriteCallback() {
                                        @Override
                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                            KLog2.i(TAG, "切换测试模式");
                                            // Logs the bytes actually sent, as upper-case hex with
                                            // separators.
                                            KLog2.i(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));
                                        }

                                        @Override
                                        public void onWriteFailure(BleException exception) {
                                            // A failed write is only logged; it is not retried, so
                                            // no test-mode packets may follow.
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
                            // Empty packets are logged and dropped before they are counted.
                            if (data.length < 1) {
                                KLog2.i(TAG + "接收设备的byte数组-data为空空空空:");
                                return;
                            }
                            countTmp++;
                            KLog2.i("通知回调:" + countTmp + "：" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
                            // Shorter or other packets are filtered inside mappingKey, not here.
                            mappingKey(data);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each button view is selected, or each direction image shown, from one bit of bytes 6 to 9.
     * Bits that are not read here, such as bit 2 of byte 7 or bits 4 and 5 of byte 6, have no
     * effect.
     */
    private void mappingKey(byte[] data) {
        // data[11] is read below
        if (data.length < 12) {
            return;
        }
        // Only packets whose second byte is 0x07 are mapped; any other type leaves the screen
        // unchanged.
        if (data[1] != 0x07) return;
        showLog(data);
        // Logged when bit 0 or bit 1 of byte 6 is set.
        if ((byte) (data[6] & 0x01) == 0x01 || (byte) ((data[6] >> 0x01) & 0x01) == 0x01) {
            KLog2.i(TAG, "按下键的时间计算");
        }

        binding.tvB.setSelected((byte) (data[6] & 0x01) == 0x01);
        binding.tvA.setSelected((byte) ((data[6] >> 0x01) & 0x01) == 0x01);
        binding.tvY.setSelected((byte) ((data[6] >> 0x02) & 0x01) == 0x01);
        binding.tvX.setSelected((byte) ((data[6] >> 0x03) & 0x01) == 0x01);

        // Direction images use VISIBLE and GONE, while the stick panels below use INVISIBLE.
        binding.ivSteeringWheelLeft.setVisibility((byte) ((data[6] >> 0x06) & 0x01) == 0x01 ? View.VISIBLE : View.GONE);
        binding.ivSteeringWheelRight.setVisibility((byte) ((data[6] >> 0x07) & 0x01) == 0x01 ? View.VISIBLE : View.GONE);

        binding.ivSteeringWheelUp.setVisibility((byte) (data[7] & 0x01) == 0x01 ? View.VISIBLE : View.GONE);
        binding.ivSteeringWheelDown.setVisibility((byte) ((data[7] >> 1) & 0x01) == 0x01 ? View.VISIBLE : View.GONE);

        binding.tvStart.setSelected((byte) ((data[7] >> 3) & 0x01) == 0x01);
        binding.tvL1.setSelected((byte) ((data[7] >> 4) & 0x01) == 0x01);
        binding.tvL2.setSelected((byte) ((data[7] >> 5) & 0x01) == 0x01);
        binding.tvL3.setSelected((byte) ((data[7] >> 6) & 0x01) == 0x01);
        binding.tvR1.setSelected((byte) ((data[7] >> 7) & 0x01) == 0x01);

        binding.tvR2.setSelected((byte) (data[8] & 0x01) == 0x01);
        binding.tvR3.setSelected((byte) ((data[8] >> 1) & 0x01) == 0x01);

        binding.tvSelect.setSelected((byte) ((data[8] >> 4) & 0x01) == 0x01);
        binding.tvMenu.setSelected((byte) ((data[8] >> 5) & 0x01) == 0x01);
        binding.tvFire.setSelected((byte) ((data[8] >> 6) & 0x01) == 0x01);
        binding.tvHome.setSelected((byte) ((data[8] >> 7) & 0x01) == 0x01);

        binding.tvM1.setSelected((byte) (data[9] & 0x01) == 0x01);
        binding.tvM2.setSelected((byte) ((data[9] >> 1) & 0x01) == 0x01);

        // Byte values run 0 to 255 once masked with 0xFF and become 0 to 100. For example, byte
        // 0x80 gives 128 / 255 × 100 ≈ 50.2, and byte -1 gives 255, which is 100.
        binding.arcScaleBarRight.setChoose(0, (data[10] & 0xFF) / 255f * 100);
        binding.arcScaleBarLeft.setChoose(0, (data[11] & 0xFF) / 255f * 100);

        KLog2.i(TAG, "data[2]的值为2：" + data[2] + " data[3]的值为2: " + data[3]);
        // 左摇杆处理
        if ((byte) (data[6] & 0x01) == 0x01) {
            KLog2.i(TAG, "data 按下A键：次数： " + (++count));
        }
        // The & 0xFF makes the byte unsigned (0 to 255) before ConvertUtils.intToFloat8 turns it
        // into the axis value that set3ld scales.
        set3ld(ConvertUtils.intToFloat8(data[2] & 0xFF), ConvertUtils.intToFloat8(data[3] & 0xFF));
        // 右摇杆处理
        KLog2.i(TAG, "data[4]的值为：" + data[4] + " data[5]的值为: " + data[5]);
        set3rd(ConvertUtils.intToFloat8(data[4] & 0xFF), ConvertUtils.intToFloat8(data[5] & 0xFF));
    }

    /**
     * Logs one entry for each set button bit. The four direction bits log either "down" or "up" on
     * every packet, and both trigger percentages are always logged, so a packet writes at least
     * six lines.
     */
    private void showLog(byte[] data) {
        if ((byte) (data[6] & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "A" + tmpAfter);
        }
        if ((byte) ((data[6] >> 0x01) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "B" + tmpAfter);
        }
        if ((byte) ((data[6] >> 0x02) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "Y" + tmpAfter);
        }
        if ((byte) ((data[6] >> 0x03) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "X" + tmpAfter);
        }
        if ((byte) ((data[6] >> 0x06) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "◀" + tmpDown + tmpAfter);
        } else {
            KLog2.i(tmpTap, tmpBefore + "◀" + tmpUp + tmpAfter);
        }
        if ((byte) ((data[6] >> 0x07) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "▶" + tmpDown + tmpAfter);
        } else {
            KLog2.i(tmpTap, tmpBefore + "▶" + tmpUp + tmpAfter);
        }
        if ((byte) (data[7] & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "▲" + tmpDown + tmpAfter);
        } else {
            KLog2.i(tmpTap, tmpBefore + "▲" + tmpUp + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x01) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "▼" + tmpDown + tmpAfter);
        } else {
            KLog2.i(tmpTap, tmpBefore + "▼" + tmpUp + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x03) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "START" + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x04) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "L1" + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x05) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "L2" + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x06) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "L3" + tmpAfter);
        }
        if ((byte) ((data[7] >> 0x07) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "R1" + tmpAfter);
        }
        if ((byte) (data[8] & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "R2" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0x01) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "R3" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0x04) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "BACK" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0x05) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "MENU" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0x06) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "TURBO" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0x07) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "HOME" + tmpAfter);
        }
        if ((byte) (data[9] & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "M1" + tmpAfter);
        }
        if ((byte) ((data[9] >> 0x01) & 0x01) == 0x01) {
            KLog2.i(tmpTap, tmpBefore + "M2" + tmpAfter);
        }
        // Uses the same 0 to 100 scaling as the arc bars in mappingKey.
        KLog2.i(tmpTap, tmpBefore + "L2=" + (data[10] & 0xFF) / 255f * 100 + tmpAfter);
        KLog2.i(tmpTap, tmpBefore + "R2=" + (data[11] & 0xFF) / 255f * 100 + tmpAfter);
    }

    /**
     * Directions of the left stick currently held. An entry is added the first time a direction is
     * entered, so its log line prints only once; centring clears them all.
     */
    private Set<String> keysDownHasSet = new HashSet<>();

    /**
     * 计算摇杆的 方向
     */
    private byte getJoystickDirectionLeft(Float xValue, Float yValue) {
        //使用Math类的atan2方法计算交互角的弧度
        double radian = Math.atan2(yValue, xValue);
        // atan2 returns a value from -π to π, split into eight 45° sectors centred on the axes.
        // Positive angles point down, so π/2 is "down", as on screen where y grows downward.
        if ((radian >= -Math.PI / 8 && radian < 0) || (radian >= 0 && radian < Math.PI / 8)) {
            // atan2(0, x) is 0 both at rest (0, 0) and for any pure rightward push (y = 0, x > 0),
            // so both are handled here.
            if (radian == 0) {
                // Returns 0xE0 once, on the first centred reading after any direction was held.
                // Later centred readings return 0x00 because the set is then empty.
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
                    return (byte) 0xE0;//归中
                }
                return (byte) 0x00;//起始点
            }
            //向右
            if (!keysDownHasSet.contains("L→")) {
                keysDownHasSet.add("L→");
                KLog2.d(TAG, "L右");
            }
            return (byte) 0xE2;//右
        }

        // From π/8 to 3π/8, for example (x, y) = (1, 1), which gives π/4.
        if (radian >= Math.PI / 8 && radian < 3 * Math.PI / 8) {
            if (!keysDownHasSet.contains("L↘")) {
                keysDownHasSet.add("L↘");
                KLog2.d(TAG, "L右下");
            }
            return (byte) 0xE8;//右下
        }

        if (radian >= 3 * Math.PI / 8 && radian < 5 * Math.PI / 8) {
            if (!keysDownHasSet.contains("L↓")) {
                keysDownHasSet.add("L↓");
                KLog2.d(TAG, "L下");
            }
            return (byte) 0xE4;//下
        }

        if (radian >= 5 * Math.PI / 8 && radian < 7 * Math.PI / 8) {
            if (!keysDownHasSet.contains("L↙")) {
                keysDownHasSet.add("L↙");
                KLog2.d(TAG, "L左下");
            }
            return (byte) 0xE7;//左下
        }

        // Both ends of the atan2 range map to left: from 7π/8 up to π, and from -π up to -7π/8.
        if ((radian >= 7 * Math.PI / 8 && radian < Math.PI)
                || (radian >= -Math.PI && radian < -7 * Math.PI / 8)) {
            if (!keysDownHasSet.contains("L←")) {
                keysDownHasSet.add("L←");
                KLog2.d(TAG, "L左");
            }
            return (byte) 0xE1;//左
        }

        if (radian >= -7 * Math.PI / 8 && radian < -5 * Math.PI / 8) {
            if (!keysDownHasSet.contains("L↖")) {
                keysDownHasSet.add("L↖");
                KLog2.d(TAG, "L左上");
            }
            return (byte) 0xE5;//左上
        }

        if (radian >= -5 * Math.PI / 8 && radian < -3 * Math.PI / 8) {
            if (!keysDownHasSet.contains("L↑")) {
                keysDownHasSet.add("L↑");
                KLog2.d(TAG, "L上");
            }
            return (byte) 0xE3;//上
        }
        // Whatever no branch above matched, mainly -3π/8 to -π/8, ends here as up-right.
        if (!keysDownHasSet.contains("L↗")) {
            keysDownHasSet.add("L↗");
            KLog2.d(TAG, "L右上");
        }
        return (byte) 0xE6;//右上
    }


    /**
     * Half-sizes of the knob views, subtracted so the knob's centre, not its corner, lines up with
     * the background centre.
     */
    private int mLeftRockerWidth;
    private int mLeftRockerHeight;
    private boolean isLeftRocker = false;
    private boolean isRightRocker = false;
    private int mRightRockerWidth;
    private int mRightRockerHeight;

    public void set3ld(Float x, Float y) {
        KLog2.i(TAG, "data[2]的值为3 =摇杆x值为：" + x + " 摇杆y值为: " + y);
        // Prints the half-sizes kept from the previous call, because they are read again only
        // below.
        KLog2.i(TAG, "摇杆x值为：" + x + " 摇杆y值为: " + y
                + " rl_rocker_width is " + mLeftRockerBackgroundWidth
                + " rl_rocker_height is " + mLeftRockerBackgroundHeight);
        // Locale.US keeps the decimal point a dot, so the text can be compared with "0.0". For
        // example, x = 0.04 formats as "0.0" and counts as at rest, while 0.06 gives "0.1" and
        // shows the panel.
        isLeftRocker = !"0.0".equals(String.format(Locale.US, "%.1f", x))
                || !"0.0".equals(String.format(Locale.US, "%.1f", y));
        binding.rlLeftRocker.setVisibility(isLeftRocker ? View.VISIBLE : View.INVISIBLE);
        // Read again on every call, so a later layout pass or resize is picked up. Before layout,
        // getWidth() is 0 and the knob lands at the view origin.
        mLeftRockerBackgroundWidth = binding.ivLeftRockerBackground.getWidth() / 2;
        mLeftRockerBackgroundHeight = binding.ivLeftRockerBackground.getHeight() / 2;
        mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2;
        mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2;
        get3ld = true;
        // The knob moves from the background's centre by 75% of the half-size times the axis
        // value. For example, a 200 px wide background has a half-width of 100, so with a 40 px
        // knob x = 1.0 gives left = 100 - 20 + 75 = 155 and right = 155 + 40 = 195.
        int rocker_left = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x);
        int rocker_top = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * 0.75f * y);
        int rocker_right = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x) + mLeftRockerWidth * 2;
        int rocker_bottom = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * 0.75f * y) + mLeftRockerHeight * 2;
        KLog2.i(TAG, "data[2]的值为33  x：" + x + " y: " + y + "  left：" + rocker_left
                + " top: " + rocker_top
                + " right: " + rocker_right
                + " bottom: " + rocker_bottom);
        // layout() places the knob directly, without a requestLayout, so a later layout pass of
        // the parent can move it back.
        binding.ivLeftRocker.layout(rocker_left
                , rocker_top
                , rocker_right
                , rocker_bottom);
    }

    /**
     * Uses the same positioning formula as set3ld for the right stick.
     */
    public void set3rd(Float x, Float y) {
        isRightRocker = !"0.0".equals(String.format(Locale.US, "%.1f", x))
                || !"0.0".equals(String.format(Locale.US, "%.1f", y));
        binding.rlRightRocker.setVisibility(isRightRocker ? View.VISIBLE : View.INVISIBLE);
        // Sizes are cached after the first call, but read again while the cached width is still 0
        // (before layout), so a too-early call does not fix the size at zero.
        if (!get3rd || mRightRockerBackgroundWidth == 0) {
            mRightRockerBackgroundWidth = binding.ivRightRockerBackground.getWidth() / 2;
            mRightRockerBackgroundHeight = binding.ivRightRockerBackground.getHeight() / 2;
            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2;
            get3rd = true;
        }
        binding.ivRightRocker.layout(mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * 0.75f * x)
                , mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight * 0.75f * y)
                , mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * 0.75f * x) + mRightRockerWidth * 2
                , mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight * 0.75f * y) + mRightRockerHeight * 2);
    }

    /**
     * Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2, so offsets stay within one pixel
     * of the scaled value.
     */
    private static int floatToInt(float value) {
        return Math.round(value);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void debugUI() {

    }
}
