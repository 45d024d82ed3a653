/*
 * Runs a gamepad test screen over BLE. On creation it subscribes to notifications from
 * characteristic FF02 of service FF00 on the first connected device and, once that succeeds,
 * writes a test-mode command to FF01. Each non-empty notification goes to mappingKey, which drops
 * frames shorter than 12 bytes or whose byte 1 is not 0x07. For accepted frames it reads button
 * bits from bytes 6 to 9, trigger levels from bytes 10 and 11, and stick axes from bytes 2 to 5.
 * Buttons show through view selection and visibility, triggers through the two arc scale bars, and
 * sticks by placing the knob views by hand in set3ld and set3rd; onDestroy stops the notification.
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
import com.fenrotia.mobapad.databinding.ActivityGamepadTestN1hdBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import me.goldze.mvvmhabit.utils.ConvertUtils;

public class GamePadTestActivityN1HD extends CommonActivity<ActivityGamepadTestN1hdBinding, GamePadTestViewModel> {
    private static final String TAG = "GamePadTestActivityN1HD";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test_n1hd;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .navigationBarColor(R.color.transparent)
                .navigationBarDarkIcon(true).init();

        KLog2.i("进入测试界面" + TAG);
        // Any exception from looking up the first connected device or from starting the
        // notification is caught and printed inside initBleNotify, so the screen still opens, just
        // without live data.
        initBleNotify();
        setTitle(R.string.str_keyboard_test);


        // Both trigger arcs start at zero so they show nothing until the first accepted frame sets
        // them from bytes 10 and 11.
        binding.arcScaleBarLeft.setChoose(0, 0);
        binding.arcScaleBarRight.setChoose(0, 0);
    }
    // region 01 bleNotify
    /**
     * 销毁通知
     */
    @Override
    public void onDestroy() {
        // After this, frames from FF02 no longer reach mappingKey, because closeNotify stops the
        // subscription that initBleNotify opened.
        super.onDestroy();
        closeNotify();
    }
    /**
     * Uses index 0 of the connected-device list, the same lookup initBleNotify uses; any exception
     * from the lookup or from stopNotify is caught and printed rather than thrown out of
     * onDestroy.
     */
    private void closeNotify() {
        try {
            BleDevice bleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);
            BleManager.getInstance().stopNotify(bleDevice, "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The write is nested inside onNotifySuccess, so the test-mode command is sent only once the
     * FF02 subscription is active. If subscribing fails, nothing is written and only a log line
     * records it.
     */
    private void initBleNotify() {
        try {
            final BleDevice bleDevice = BleManager.getInstance().getAllConnectedDevice().get(0);
            //打开 FF02 通知，成功后向 FF01 写入测试模式指令
            BleManager.getInstance().notify(bleDevice,
                    "0000FF00-0000-1000-8000-00805F9B34FB", "0000FF02-0000-1000-8000-00805F9B34FB",
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            KLog2.i(TAG, "打开通知操作成功");
                            // FF01 is the write channel; write success and failure are only
                            // logged, with no retry.
                            BleManager.getInstance().write(
                                    bleDevice,
                                    "0000FF00-0000-1000-8000-00805F9B34FB",
                                    "0000FF01-0000-1000-8000-00805F9B34FB",//发送
                                    Constants.MOBAPAD_M9S_MODEL_TEST,
                                    new BleWriteCallback() {
                                        @Override
                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                            KLog2.i(TAG,"切换测试模式");
                                            KLog2.i(TAG, "写入:" + HexUtil.formatHexString(justWrite, true).toUpperCase(Locale.ROOT));

                                        }

                                        @Override
                                        public void onWriteFailure(BleException exception) {
                                            KLog2.i(TAG, "写入失败:" + exception.getDescription());
                                        }
                                    });
                        }

                        @Override
                        public void onNotifyFailure(final BleException exception) {
                            KLog2.i(TAG, "打开通知操作失败:" + exception.getDescription());
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            // Empty notifications are logged and dropped before the counter, so
                            // countTmp counts only non-empty frames.
                            if (data.length < 1) {
                                KLog2.i(TAG + "接收设备的byte数组-data为空空空空:");
                                return;
                            }
                            countTmp++;
                            KLog2.i("通知回调:" + countTmp + "：" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));
                            mappingKey(data);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // endregion

    int countTmp = 0;
    /**
     * Number of accepted frames with bit 0 of byte 6 set, incremented in mappingKey; countTmp
     * above counts every non-empty notification.
     */
    int count = 0;

    /**
     * Maps a stick vector to one of eight 45-degree sectors around atan2(y, x), treating positive
     * y as down, and returns a byte per sector. It also records the sector's key name in
     * keysDownHasSet. x and y are unboxed, so neither may be null.
     */
    private byte getJoystickDirectionLeft(Float x, Float y) {
        // 计算向量的角度
        double angle = Math.atan2(y, x);
        if ((angle >= -Math.PI / 8 && angle < 0.0) || (angle >= 0.0 && angle < Math.PI / 8)) {
            // atan2 returns exactly 0.0 both for (0, 0) and for any positive x with y of 0, so
            // both inputs take this centre branch. The branch returns 0xE0 if any L key was held,
            // and 0x00 otherwise.
            if (angle == 0.0) {
                if (keysDownHasSet.contains("L↓") || keysDownHasSet.contains("L↑") || keysDownHasSet.contains("L←") || keysDownHasSet.contains("L→") || keysDownHasSet.contains("L↖") || keysDownHasSet.contains("L↗")  || keysDownHasSet.contains("L↙")  || keysDownHasSet.contains("L↘") ) {
                    KLog2.d(TAG,"L归中");
                    keysDownHasSet.remove("L↓");
                    keysDownHasSet.remove("L→");
                    keysDownHasSet.remove("L↑");
                    keysDownHasSet.remove("L←");
                    keysDownHasSet.remove("L↘");
                    keysDownHasSet.remove("L↙");
                    keysDownHasSet.remove("L↖");
                    keysDownHasSet.remove("L↗");
                    return (byte) 0xE0;
                }else {
                    return (byte) 0x00;
                }
            }
            // Each key is added at most once. Moving to another sector adds that sector's key
            // without removing this one, so only the centre branch empties the set.
            if (!keysDownHasSet.contains("L→")) {
                keysDownHasSet.add("L→");
                KLog2.d(TAG,"L右");
            }
            return (byte) 0xE2;
        } else if (angle >= Math.PI / 8 && angle < Math.PI * 3 / 8) {
            if (!keysDownHasSet.contains("L↘")) {
                keysDownHasSet.add("L↘");
                KLog2.d(TAG,"L右下");
            }
            return (byte) 0xE8;
        } else if (angle >= Math.PI * 3 / 8 && angle < Math.PI * 5 / 8) {
            if (!keysDownHasSet.contains("L↓")) {
                keysDownHasSet.add("L↓");
                KLog2.d(TAG,"L下");
            }
            return (byte) 0xE4;
        } else if (angle >= Math.PI * 5 / 8 && angle < Math.PI * 7 / 8) {
            if (!keysDownHasSet.contains("L↙")) {
                keysDownHasSet.add("L↙");
                KLog2.d(TAG,"L左下");
            }
            return (byte) 0xE7;
        } else if ((angle >= Math.PI * 7 / 8 && angle < Math.PI) || (angle >= -Math.PI && angle < -Math.PI * 7 / 8)) {
            if (!keysDownHasSet.contains("L←")) {
                keysDownHasSet.add("L←");
                KLog2.d(TAG,"L左");
            }
            return (byte) 0xE1;
        } else if (angle >= -Math.PI * 7 / 8 && angle < -Math.PI * 5 / 8) {
            if (!keysDownHasSet.contains("L↖")) {
                keysDownHasSet.add("L↖");
                KLog2.d(TAG,"L左上");
            }
            return (byte) 0xE5;
        } else if (angle >= -Math.PI * 5 / 8 && angle < -Math.PI * 3 / 8) {
            if (!keysDownHasSet.contains("L↑")) {
                keysDownHasSet.add("L↑");
                KLog2.d(TAG,"L上");
            }
            return (byte) 0xE3;
        } else {
            if (!keysDownHasSet.contains("L↗")) {
                keysDownHasSet.add("L↗");
                KLog2.d(TAG,"L右上");
            }
            return (byte) 0xE6;
        }
    }
    /**
     * Math.round on a float rounds half up, so 37.5 gives 38 and -37.5 gives -37.
     */
    private static int floatToInt(float c) {
        return Math.round(c);
    }
    //	4, 5: \\ R摇杆 x，y 值,取值0~ 255
    public void set3rd(Float x,Float y) {
        // Hidden only when both axes format as "0.0" at one decimal place. For example x = 0.04, y
        // = 0.02 hides the stick, while x = -0.03 formats as "-0.0" and keeps it visible.
        boolean isNowInvisible = (String.format(Locale.US,"%.1f" ,x).equals("0.0") && String.format(Locale.US,"%.1f" ,y).equals("0.0"));
        isRightRocker = !isNowInvisible;
        binding.rlRightRocker.setVisibility(isRightRocker?View.VISIBLE:View.INVISIBLE);
        // Sizes are read once and cached. They are read again while the cached half width is 0, as
        // it is before the background has been laid out.
        if(!get3rd || mRightRockerBackgroundWidth==0){
            mRightRockerBackgroundWidth =  binding.ivRightRockerBackground.getWidth()  / 2;
            mRightRockerBackgroundHeight = binding.ivRightRockerBackground.getHeight() / 2;
            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2;
            get3rd = true;
        }

        // The knob moves from the background's centre by up to 75% of the background's half size.
        // For example, with a half width of 100, a knob half width of 20 and x = 0.5, the offset is
        // round(37.5) = 38, so left = 118 and right = 118 plus the knob's full width.
        binding.ivRightRocker.layout(
                /* left= */ (mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * 0.75f * x)),
                /* top= */ (mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight* 0.75f * y)),
                /* right= */ (mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt(mRightRockerBackgroundWidth * 0.75f * x) + mRightRockerWidth * 2),
                /* bottom= */ (mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt(mRightRockerBackgroundHeight * 0.75f * y) +  mRightRockerHeight * 2));
    }
    /**
     * Last visibility decided for each stick from its axes.
     */
    private boolean isLeftRocker;
    private boolean isRightRocker;
    /**
     * Half sizes of the left background and knob, re-read on every set3ld call.
     */
    private int mLeftRockerBackgroundWidth;
    private int  mLeftRockerBackgroundHeight;
    private int mLeftRockerWidth;
    private int mLeftRockerHeight;
    /**
     * Half sizes for the right stick, cached by set3rd until get3rd is set with a non-zero width.
     */
    private int mRightRockerBackgroundWidth;
    private int  mRightRockerBackgroundHeight;
    private int mRightRockerWidth;
    private int mRightRockerHeight;
    private boolean get3ld;
    /**
     * Set once set3rd has read the right-stick sizes; together with a zero width it decides
     * whether they are read again.
     */
    private boolean get3rd;
    //	2, 3: \\ L摇杆 x，y 值,取值0~ 255
    public void set3ld(Float x,Float y) {
        KLog2.i(TAG,"data[2]的值为3 =" +"摇杆x值为："+x+" 摇杆y值为: "+y);
        KLog2.i(TAG,"摇杆x值为："+x+" 摇杆y值为: "+y +" rl_rocker_width is " + mLeftRockerBackgroundWidth + " rl_rocker_height is " + mLeftRockerBackgroundHeight);
        boolean isNowInvisible = (String.format(Locale.US,"%.1f" ,x).equals("0.0") && String.format(Locale.US,"%.1f" ,y).equals("0.0"));
        isLeftRocker = !isNowInvisible;
        binding.rlLeftRocker.setVisibility(isLeftRocker?View.VISIBLE:View.INVISIBLE);

        // Unlike set3rd, sizes are read on every call, so the knob follows any change in the
        // views' laid-out size.
        mLeftRockerBackgroundWidth = binding.ivLeftRockerBackground.getWidth()  / 2;
        mLeftRockerBackgroundHeight = binding.ivLeftRockerBackground.getHeight() / 2;
        mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2;
        mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2;
        get3ld = true;
        // Example: a background width of 240 and a knob width of 48 give half sizes 120 and 24.
        // With x = -0.5 the offset is round(-45) = -45, so left = 51 and right = 51 + 48 = 99.
        int left = /* left= */ (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x));
        int top = /* top= */ (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight* 0.75f * y));
        int right = /* right= */ (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x) + mLeftRockerWidth * 2);
        int bottom = /* bottom= */ (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * 0.75f * y) +  mLeftRockerHeight * 2);
        KLog2.i(TAG,"data[2]的值为33  x："+x+" y: "+y+"  left："+left+" top: "+top+" right: "+right +" bottom: "+bottom);

        // The logged rectangle above comes from the same formulas. layout sets the knob's bounds
        // directly, so a later layout pass of its parent can move it again.
        binding.ivLeftRocker.layout(
                /* left=*/ (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x)),
                /* top= */ (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight* 0.75f * y)),
                /* right= */ (mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt(mLeftRockerBackgroundWidth * 0.75f * x) + mLeftRockerWidth * 2),
                /* bottom= */ (mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt(mLeftRockerBackgroundHeight * 0.75f * y) +  mLeftRockerHeight * 2));

    }


    /**
     * Decodes one notification frame and updates every control on the screen. Stick placement
     * comes last, after buttons and triggers.
     */
    private void mappingKey(byte[] data) {
        // data[11] is read below, so at least 12 bytes are needed
        if (data.length < 12) {
            return;
        }
        // Byte 1 must be 0x07; any other frame is ignored whole, with no view updated.
        if(data[1] != 0x07){
            return;
        }
        // While bit 0 of byte 6 is set, each frame logs the gap since the last stored press time
        // and then stores the current time.
        if ((byte) ((data[6] >> 0) & 1) == 1) {
            isA = true;
            KLog2.i(TAG,"按下按键的时间计算");
            timeNow = System.currentTimeMillis();
            KLog2.i(TAG,"按下按键的时间计算-间隔"+(timeNow - timeLast)+" ms");
            timeLast = timeNow;
        } else {
            // On the first frame after bit 0 clears, isA is still true, so the time from the last
            // stored press to this release is logged once.
            if(isA){
                KLog2.i(TAG, "按下按键-按下和抬起的间隔：" +(System.currentTimeMillis()- timeLast) +" ms");
            }
            isA = false;
        }
        // Bit 1 also overwrites timeLast, so the intervals logged for bit 0 are measured from
        // whichever of the two bits was seen last.
        if ((byte) ((data[6] >> 1) & 1) == 1) {
            KLog2.i(TAG,"按下按键的时间计算");
            timeNow = System.currentTimeMillis();
            KLog2.i(TAG,"按下按键的时间计算-间隔"+(timeNow - timeLast));
            timeLast = timeNow;
        }
        // Logging happens before the views change, from the same frame.
        showLog(data);
        // Bit 0 of byte 6 drives tvB and bit 1 drives tvA.
        binding.tvB.setSelected(((byte)((data[6]>>0)&1)==1));
        binding.tvA.setSelected(((byte)((data[6]>>1)&1)==1));
        binding.tvY.setSelected(((byte)((data[6]>>2)&1)==1));
        binding.tvX.setSelected(((byte)((data[6]>>3)&1)==1));

        // Direction keys show by visibility, and GONE removes them from layout when released,
        // while the other buttons use the selected state.
        binding.ivSteeringWheelLeft.setVisibility(((byte)((data[6]>>6)&1)==1)?View.VISIBLE:View.GONE);
        binding.ivSteeringWheelRight.setVisibility(((byte)((data[6]>>7)&1)==1)?View.VISIBLE:View.GONE);
        binding.ivSteeringWheelUp.setVisibility(((byte)((data[7]>>0)&1)==1)?View.VISIBLE:View.GONE);
        binding.ivSteeringWheelDown.setVisibility(((byte)((data[7]>>1)&1)==1)?View.VISIBLE:View.GONE);

        binding.tvStart.setSelected(((byte)((data[7]>>3)&1)==1));
        binding.tvL1.setSelected(((byte)((data[7]>>4)&1)==1));
        binding.tvL2.setSelected(((byte)((data[7]>>5)&1)==1));
        binding.tvL3.setSelected(((byte)((data[7]>>6)&1)==1));
        binding.tvR1.setSelected(((byte)((data[7]>>7)&1)==1));
        binding.tvR2.setSelected(((byte)((data[8]>>0)&1)==1));
        binding.tvR3.setSelected(((byte)((data[8]>>1)&1)==1));
        binding.tvSelect.setSelected(((byte)((data[8]>>4)&1)==1));
        binding.tvMenu.setSelected(((byte)((data[8]>>5)&1)==1));
        binding.tvFire.setSelected(((byte)((data[8]>>6)&1)==1));
        binding.tvHome.setSelected(((byte)((data[8]>>7)&1)==1));
        binding.tvM1.setSelected(((byte)((data[9]>>0)&1)==1));
        binding.tvM2.setSelected(((byte)((data[9]>>1)&1)==1));

        // Each trigger byte is scaled to 0–100. Byte 10 drives the right arc and byte 11 the left;
        // for example 0x80 gives 128 / 255 × 100 ≈ 50.2.
        binding.arcScaleBarRight.setChoose(0, ((float) (data[10] & 0xFF)) / 255 * 100);
        binding.arcScaleBarLeft.setChoose(0, ((float) (data[11] & 0xFF)) / 255 * 100);
        KLog2.i(TAG,"data[2]的值为2：" +data[2]+" data[3]的值为2: "+data[3]);
        if ((byte)((data[6]>>0)&1)==1){
            KLog2.i(TAG, "data 按下A键：次数： "+(++count));
        }
        KLog2.i("摇杆的数据：data[2]： "+data[2]+" data[3]:"+data[3]);
        KLog2.i("摇杆的数据：data[2] & 0xff： "+(data[2] & 0xFF)+" data[3] & 0xff:"+(data[3] & 0xFF));

        // Masking with 0xFF turns the signed byte into 0–255 before conversion; for example byte
        // -1 becomes 255.
        set3ld(ConvertUtils.intToFloat8(data[2] & 0xFF),ConvertUtils.intToFloat8(data[3] & 0xFF));

        KLog2.i(TAG, "data[4]的值为：" +data[4]+" data[5]的值为: "+data[5]);
        // Bytes 4 and 5 feed the right stick the same way bytes 2 and 3 feed the left.
        set3rd(ConvertUtils.intToFloat8(data[4] & 0xFF),(ConvertUtils.intToFloat8(data[5] & 0xFF)));
    }


    public void debugUI() {
    }

    /**
     * Time of the most recent frame with bit 0 or bit 1 of byte 6 set; 0 until the first such
     * frame.
     */
    long timeLast = 0;
    long timeNow = 0;
    /**
     * Whether bit 0 of byte 6 was set in the previous accepted frame, used to detect its release.
     */
    boolean isA = false;

    /**
     * Pieces used to build log lines such as "[ A ]" or "[ ▲ down ]".
     */
    String tmpBefore = "[ ";
    String tmpAfter = " ]";
    String tmpDown = " down";
    String tmpUp = " up";
    String tmpTap = "按键： ";
    /**
     * Key names recorded by getJoystickDirectionLeft, such as "L↘"; only its centre branch removes
     * them.
     */
    private Set<String> keysDownHasSet = new HashSet<>();
    /**
     * Logs one line per set button bit in bytes 6 to 9, then both trigger levels. It reads the
     * same bit positions as mappingKey, and both callers need at least 12 bytes.
     */
    private void showLog(byte[] data) {
        // region 01 data[6]
        if ((byte) ((data[6] >> 0) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "A" + tmpAfter);

        }
        if ((byte) ((data[6] >> 1) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "B" + tmpAfter);

        }
        if ((byte) ((data[6] >> 2) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "Y" + tmpAfter);

        }
        if ((byte) ((data[6] >> 3) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "X" + tmpAfter);

        }
        // The four direction bits log both "down" and "up" on every frame, while other buttons log
        // only when set.
        if ((byte) ((data[6] >> 6) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "◀" + tmpDown + tmpAfter);

        }
        else {
            KLog2.i(tmpTap, tmpBefore + "◀" + tmpUp + tmpAfter);

        }
        if ((byte) ((data[6] >> 7) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "▶" + tmpDown + tmpAfter);

        }
        else {
            KLog2.i(tmpTap, tmpBefore + "▶" + tmpUp + tmpAfter);
        }
        // endregion
        // region 01 data[7]

        if ((byte) ((data[7]) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "▲" + tmpDown + tmpAfter);

        }
        else {
            KLog2.i(tmpTap, tmpBefore + "▲" + tmpUp + tmpAfter);
        }
        if ((byte) ((data[7] >> 1) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "▼" + tmpDown + tmpAfter);

        }
        else {
            KLog2.i(tmpTap, tmpBefore + "▼" + tmpUp + tmpAfter);
        }

        if ((byte) ((data[7] >> 3) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "START" + tmpAfter);

        }
        if ((byte) ((data[7] >> 4) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "L1" + tmpAfter);

        }
        if ((byte) ((data[7] >> 5) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "L2" + tmpAfter);
        }
        if ((byte) ((data[7] >> 6) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "L3" + tmpAfter);
        }
        if ((byte) ((data[7] >> 7) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "R1" + tmpAfter);
        }
        if ((byte) ((data[8] >> 0) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "R2" + tmpAfter);

        }
        if ((byte) ((data[8] >> 1) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "R3" + tmpAfter);
        }
        if ((byte) ((data[8] >> 4) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "BACK" + tmpAfter);

        }
        if ((byte) ((data[8] >> 5) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "MENU" + tmpAfter);

        }
        if ((byte) ((data[8] >> 6) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "TURBO" + tmpAfter);

        }
        if ((byte) ((data[8] >> 7) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "HOME" + tmpAfter);

        }
        if ((byte) ((data[9] >> 0) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "M1" + tmpAfter);
        }
        if ((byte) ((data[9] >> 1) & 1) == 1) {
            KLog2.i(tmpTap, tmpBefore + "M2" + tmpAfter);
        }
        // endregion
        KLog2.i(tmpTap, tmpBefore + "L2="  + ((float) (data[10] & 0xFF)) / 255 * 100 + tmpAfter);
        // Same scaling as the arc bars: 255 logs 100.0, 0 logs 0.0, and 64 logs about 25.1.
        KLog2.i(tmpTap, tmpBefore + "R2="  + ((float) (data[11] & 0xFF)) / 255 * 100 + tmpAfter);
    }
}
