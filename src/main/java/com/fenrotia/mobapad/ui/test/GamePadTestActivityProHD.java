/*
 * Runs a live test screen for a Bluetooth gamepad: it lights up on-screen buttons, trigger bars
 * and stick knobs as the pad reports input. onCreate subscribes to notifications on characteristic
 * FF02 of service FF00 on the first connected device, and only after that succeeds writes a
 * test-mode command to FF01. Each non-empty notification goes to mappingKey, which decodes bit
 * flags in bytes 6–9, trigger bytes 10–11 and stick bytes 2–5, then drives the views, showLog,
 * set3ld and set3rd. Press-timing fields and cached view half-sizes carry state from one packet to
 * the next, and onDestroy stops the notification.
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
import com.fenrotia.mobapad.databinding.ActivityGamepadTestProhdBinding;
import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import me.goldze.mvvmhabit.utils.ConvertUtils;

/**
 * 测试MO手柄按键
 */
public class GamePadTestActivityProHD extends CommonActivity<ActivityGamepadTestProhdBinding, GamePadTestViewModel> {
    private static final String TAG = "GamePadTestActivityProHD";

    /**
     * Set true by set3ld and set3rd after they read view sizes; set3rd uses its flag to skip
     * re-measuring once a non-zero width has been cached.
     */
    private boolean get3ld;
    private boolean get3rd;
    /**
     * True while the matching stick is off centre at one-decimal precision; controls whether that
     * stick's overlay layout is visible.
     */
    private boolean isLeftRocker;
    private boolean isRightRocker;
    /**
     * Half the pixel width and height of each stick's background and knob views, used to centre
     * the knob and scale its travel.
     */
    private int mLeftRockerBackgroundHeight;
    private int mLeftRockerBackgroundWidth;
    private int mLeftRockerHeight;
    private int mLeftRockerWidth;
    private int mRightRockerBackgroundHeight;
    private int mRightRockerBackgroundWidth;
    private int mRightRockerHeight;
    private int mRightRockerWidth;

    /**
     * Counts every non-empty notification, including packets that mappingKey later rejects for
     * being short or not of type 0x07.
     */
    int countTmp = 0;
    int count = 0;//按键次数统计
    /**
     * Refreshed on every packet that has bit 0 or bit 1 of byte 6 set, not only on the press edge,
     * so while a key is held the logged interval is the gap between reports (reports at 1000 and
     * 1016 ms give 16 ms).
     */
    long timeLast =0; //按键计算时间辅助计算
    long timeNow =0; //按键计算时间辅助计算
    /**
     * Remembers whether bit 0 of byte 6 was set in the previous type-0x07 packet, so the hold
     * duration is logged once, on the first packet where the bit clears.
     */
    boolean isA = false; //测试上一次按键是否是A被按下

    String tmpBefore = "[ ";
    String tmpAfter = " ]";
    String tmpDown = " down";
    String tmpUp = " up";
    String tmpTap = "按键： ";


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_gamepad_test_prohd;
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

        KLog2.i("进入测试界面" + TAG);

        initBleNotify();

        setTitle(R.string.str_keyboard_test);


        // Both trigger arcs start at zero until the first packet arrives.
        binding.arcScaleBarLeft.setChoose(0f,0f);
        binding.arcScaleBarRight.setChoose(0f,0f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription opened in initBleNotify on the same device, service and
        // characteristic, so packets stop reaching this screen's views.
        closeNotify();
    }

    private void closeNotify(){
        try {
            // If no device is connected, get(0) on the empty list throws and the catch only prints
            // the trace.
            BleDevice bleDeviceObj = BleManager.getInstance().getAllConnectedDevice().get(0);
            BleManager.getInstance().stopNotify(bleDeviceObj,
                    "0000FF00-0000-1000-8000-00805F9B34FB",
                    "0000FF02-0000-1000-8000-00805F9B34FB");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the names of stick directions that are currently latched, so each direction is logged
     * once per entry and centring can tell whether anything was latched.
     */
    private Set<String> keysDownHasSet = new HashSet<>();//Android端Hashset去重

    private void initBleNotify() {
        try {
            // If the connected list is empty, get(0) throws, the catch prints the trace, and the
            // screen never receives packets.
            BleDevice bleDeviceObj = BleManager.getInstance().getAllConnectedDevice().get(0);
            BleManager.getInstance().notify(
                    bleDeviceObj,
                    "0000FF00-0000-1000-8000-00805F9B34FB",
                    "0000FF02-0000-1000-8000-00805F9B34FB",
                    new BleNotifyCallback() {

                        @Override
                        public void onNotifySuccess() {
                            // 打开通知操作成功
                            KLog2.i(TAG,"打开通知操作成功");

                            // The test-mode write is issued from inside the success callback, so
                            // it runs only after the subscription exists; if enabling notify
                            // fails, the command is never sent.
                            BleManager.getInstance().write(
                                    bleDeviceObj,
                                    "0000FF00-0000-1000-8000-00805F9B34FB",
                                    "0000FF01-0000-1000-8000-00805F9B34FB",
                                    Constants.MOBAPAD_M9S_MODEL_TEST, //M9手柄 测试模式
                                    new BleWriteCallback() {
                                        @Override
                                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                            // 发送数据到设备成功
                                            KLog2.i(TAG,"切换测试模式");
                                            // Formats the bytes just written with spaces between
                                            // them for the log, upper-cased with Locale.ROOT so
                                            // the letters do not change with the device locale.
                                            String hexString = HexUtil.formatHexString(justWrite, true);
                                            KLog2.i(TAG,"写入:"+  hexString.toUpperCase(Locale.ROOT));

                                        }

                                        @Override
                                        public void onWriteFailure(BleException exception) {
                                            // 发送数据到设备失败
                                            KLog2.i(TAG,"写入失败:" + exception.getDescription());
                                        }
                                    });
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            // 打开通知操作失败
                            KLog2.i(TAG,"打开通知操作失败:"+ exception.getDescription());
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            // 打开通知后，设备发过来的数据将在这里出现
                            if(data.length < 1) {
                                KLog2.i(TAG + "接收设备的byte数组-data为空空空空:");
                                return;
                            }
                            countTmp ++;
                            KLog2.i("通知回调:"+ countTmp + "：" + HexUtil.formatHexString(data, true).toUpperCase(Locale.ROOT));

                            mappingKey(data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * MO手柄，解析测试模式下上报的按键、扳机和摇杆数据
     */
    private void mappingKey(byte[] data) {
        // 需要读取到 data[11]
        if (data.length < 12) {
            // Indexes 2 through 11 are read below, so a shorter packet returns with no UI change.
            return;
        }
        // Only packets whose byte 1 is 0x07 are decoded; any other type leaves buttons, triggers
        // and sticks unchanged.
        if(data[1]==0x07){
            if ((data[6] & 0x1) == 1) { //手柄按键 按下
                isA = true;

                KLog2.i(TAG,"按下按键的时间计算");
                // Example: the previous report with bit 0 set came at 1000 ms and this one at 1250
                // ms, so the log shows an interval of 250 and timeLast becomes 1250.
                timeNow = System.currentTimeMillis();
                KLog2.i(TAG,"按下按键的时间计算-间隔"+ (timeNow - timeLast) + " ms");
                timeLast = timeNow;
            }else {
                if(isA){
                    // Measures from the last report that still had bit 0 set, so the figure is at
                    // most one report interval short of the real hold time.
                    long period = System.currentTimeMillis() - timeLast;
                    KLog2.i(TAG,"按下按键-按下和抬起的间隔："+ period + " ms");
                }
                isA = false;
            }

            //按下
            if (((data[6]>>1) & 0x1) == 1) { //手柄按键 按下
                KLog2.i(TAG,"按下按键的时间计算");
                timeNow = System.currentTimeMillis();
                KLog2.i(TAG,"按下按键的时间计算-间隔"+ (timeNow - timeLast));
                timeLast = timeNow;

            }

            //显示按键log
            showLog(data);

            //时间计算
            if (((data[6] >> 0) & 0x1) == 1 ||((data[6] >> 1) & 0x1) == 1) { //手柄按键 按下
                KLog2.i(TAG, "按下键的时间计算");


            }

            //键盘按键 独立
            binding.tvB.setSelected((byte) ((data[6] >> 0) & 0x1) == 1);
            binding.tvA.setSelected((byte) ((data[6] >> 1) & 0x1) == 1);
            binding.tvY.setSelected((byte) ((data[6] >> 2) & 0x1) == 1);
            binding.tvX.setSelected((byte) ((data[6] >> 3) & 0x1) == 1);

            // Direction arrows use GONE rather than INVISIBLE, so a released arrow also stops
            // taking up layout space.
            binding.ivSteeringWheelLeft.setVisibility((byte) ((data[6] >> 6) & 0x1) == 1?View.VISIBLE:View.GONE); //左滑动的方向键：◀
            binding.ivSteeringWheelRight.setVisibility((byte) ((data[6] >> 7 ) & 0x1) == 1?View.VISIBLE:View.GONE); //右滑动的方向键：▶
            binding.ivSteeringWheelUp.setVisibility((byte) ((data[7] >> 0 ) & 0x1) == 1?View.VISIBLE:View.GONE);//上滑动的方向键：▲
            binding.ivSteeringWheelDown.setVisibility((byte)(((data[7]) >> 1) & 0x1) == 1?View.VISIBLE:View.GONE);//下滑动的方向键：▼


            binding.tvStart.setSelected((byte)(((data[7]) >> 3) & 0x1) == 1);
            binding.tvL1.setSelected((byte)(((data[7]) >> 4) & 0x1) == 1);
            binding.tvL2.setSelected((byte)(((data[7]) >> 5) & 0x1) == 1);
            binding.tvL3.setSelected((byte)(((data[7]) >> 6) & 0x1) == 1);
            binding.tvR1.setSelected((byte)(((data[7]) >> 7) & 0x1) == 1);

            binding.tvR2.setSelected((byte)(((data[8]) >> 0) & 0x1) == 1);
            binding.tvR3.setSelected((byte)(((data[8]) >> 1) & 0x1) == 1);

            binding.tvSelect.setSelected((byte)(((data[8]) >> 4) & 0x1) == 1);
            binding.tvMenu.setSelected((byte)(((data[8]) >> 5) & 0x1) == 1);
            binding.tvFire.setSelected((byte)(((data[8]) >> 6) & 0x1) == 1);
            binding.tvHome.setSelected((byte)(((data[8]) >> 7) & 0x1) == 1);


            binding.tvM1.setSelected((byte)(((data[9]) >> 0) & 0x1) == 1);
            binding.tvM2.setSelected((byte)(((data[9]) >> 1) & 0x1) == 1);


            //L2
            binding.arcScaleBarRight.setChoose(0,((data[10]&0xFF) / 255f) * 100);

            //R2
            binding.arcScaleBarLeft.setChoose(0,((data[11]&0xFF) / 255f) * 100);


        // The stick bytes are masked to 0–255 before conversion, so raw signed values logged here
        // can differ from what set3ld receives.
        KLog2.i(TAG, "data[2]的值为2：" + data[2] + " data[3]的值为2: " + data[3]);
            if ((byte) (data[6] & 0x1) == 1) {
                KLog2.i(TAG, "data 按下A键：次数： " + ++count);
            }
        // Both sticks are updated on every accepted packet, even when no button bit changed.
        set3ld(ConvertUtils.intToFloat8(data[2] &0xFF), ConvertUtils.intToFloat8((data[3]) &0xFF)); //y 负 上, 正 下

        KLog2.i(TAG, "data[4]的值为：" + data[4] + " data[5]的值为: " + data[5]);
        set3rd(ConvertUtils.intToFloat8(data[4] &0xFF), ConvertUtils.intToFloat8(data[5] & 0xFF));
    }
    }
    /**
     * Directions are logged as both down and up on every call, while other keys are logged only
     * when their bit is set and both trigger percentages are always logged, so each packet
     * produces at least six log lines.
     */
    private void showLog(byte[] data){
        //手柄按键 按下
        if (((byte) (data[6] & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "A" + tmpAfter);
        if (((byte) (data[6]>>1 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "B" + tmpAfter);
        if (((byte) (data[6]>>2 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "Y" + tmpAfter);
        if (((byte) (data[6]>>3 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "X" + tmpAfter);
        //向左
        if (((byte) (data[6]>>6 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "◀" + tmpDown + tmpAfter);
        else KLog2.i(tmpTap,tmpBefore + "◀" + tmpUp + tmpAfter);
        //向右
        if (((byte) (data[6]>>7 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "▶"+ tmpDown + tmpAfter);
        else KLog2.i(tmpTap,tmpBefore + "▶"+ tmpUp + tmpAfter);

        if (((byte) (data[7]>>0 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "▲" +tmpDown + tmpAfter);
        else KLog2.i(tmpTap,tmpBefore + "▲" +tmpUp + tmpAfter);

        if (((byte) (data[7]>>1 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "▼"+tmpDown + tmpAfter); //下
        else KLog2.i(tmpTap,tmpBefore + "▼"+tmpUp + tmpAfter); //下

        if (((byte) (data[7]>>3 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "START" + tmpAfter);
        if (((byte) (data[7]>>4 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "L1" + tmpAfter);
        if (((byte) (data[7]>>5 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "L2" + tmpAfter);
        if (((byte) (data[7]>>6 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "L3"+ tmpAfter);
        if (((byte) (data[7]>>7 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "R1"+ tmpAfter);

        if (((byte) (data[8]>>0 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "R2"+ tmpAfter);
        if (((byte) (data[8]>>1 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "R3"+ tmpAfter);

        if (((byte) (data[8]>>4 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "BACK"+ tmpAfter);
        if (((byte) (data[8]>>5 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "MENU"+ tmpAfter);
        if (((byte) (data[8]>>6 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "TURBO"+ tmpAfter);
        if (((byte) (data[8]>>7 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "HOME"+ tmpAfter);

        if (((byte) (data[9]>>0 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "M1"+ tmpAfter);
        if (((byte) (data[9]>>1 & 0x1) == 1)) KLog2.i(tmpTap,tmpBefore + "M2"+ tmpAfter);

        //L2
        KLog2.i(tmpTap,tmpBefore + "L2="+((data[10]&0xFF) / 255f) * 100+ tmpAfter);

        //R2
        KLog2.i(tmpTap,tmpBefore + "R2="+((data[11]&0xFF) / 255f) * 100+ tmpAfter);

    }


    /*************************方向判断start************************/
    /**
     * 根据左摇杆坐标判断八个方向
     * @param x 摇杆x值
     * @param y 摇杆y值
     * @return 方向对应的键值，归中且之前无方向按下时为0
     */
    private byte getJoystickDirectionLeft(Float x, Float y) {

        // atan2 returns −π to π with positive y taken as down, so eight sectors of width π/4 are
        // centred on the axes and diagonals; for example x = 0, y = 1 gives π/2, which falls in
        // the down sector and returns 0xE4.
        double radian = Math.atan2(y,x);
        if ((radian >= -Math.PI / 8 && radian <  0)
                || (radian >= 0 &&radian < Math.PI / 8)){
            // atan2(0, 0) is 0, so a centred stick takes this branch; it returns 0 if nothing is
            // latched, otherwise it clears all eight names and returns 0xE0 once.
            if (radian == 0){
                if (!(keysDownHasSet.contains("L↓")
                        || keysDownHasSet.contains("L↑")
                        || keysDownHasSet.contains("L←")
                        || keysDownHasSet.contains("L→")
                        || keysDownHasSet.contains("L↖")
                        || keysDownHasSet.contains("L↗")
                        || keysDownHasSet.contains("L↙")
                        || keysDownHasSet.contains("L↘")
                )) {
                    return 0;
                }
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
            }
            // The direction name is added only on first entry, so the log line appears once, while
            // the key value is returned on every call.
            if (!keysDownHasSet.contains("L→")){
                keysDownHasSet.add("L→");
                KLog2.d(TAG,"L右");
            }
            return (byte) 0xE2;

        }
        if (radian >= Math.PI / 8 && radian  < 3 * Math.PI / 8){
            if (!keysDownHasSet.contains("L↘")) {
                keysDownHasSet.add("L↘");
                KLog2.d(TAG,"L右下");
            }

            return (byte) 0xE8;
        }
        if (radian >=  3 * Math.PI / 8&& radian  < 5 * Math.PI/ 8 ){
            if (!keysDownHasSet.contains("L↓")) {
                keysDownHasSet.add("L↓");
                KLog2.d(TAG,"L下");
            }

            return (byte) 0xE4;
        }
        if (radian >=  5 * Math.PI / 8 && radian  < 7 * Math.PI / 8){
            if (!keysDownHasSet.contains("L↙")) {
                keysDownHasSet.add("L↙");
                KLog2.d(TAG,"L左下");
            }

            return (byte) 0xE7;
        }
        // This sector crosses the ±π boundary, so it is split into two ranges, including π itself
        // and −π.
        if ((radian >=  7 * Math.PI / 8 && radian  <= Math.PI)
                || (radian >=  -Math.PI && radian  < -7 * Math.PI / 8)){
            if (!keysDownHasSet.contains("L←")) {
                keysDownHasSet.add("L←");
                KLog2.d(TAG,"L左");
            }

            return (byte) 0xE1;
        }
        if (radian >=  -7 * Math.PI / 8 && radian  < -5 * Math.PI / 8){
            if (!keysDownHasSet.contains("L↖")) {
                keysDownHasSet.add("L↖");
                KLog2.d(TAG,"L左上");
            }

            return (byte) 0xE5;
        }
        if (radian >=  -5 * Math.PI / 8 && radian  < -3 * Math.PI / 8){
            if (!keysDownHasSet.contains("L↑")) {
                keysDownHasSet.add("L↑");
                KLog2.d(TAG,"L上");
            }

            return (byte) 0xE3;
        }
        // Anything not matched above lies in −3π/8 to −π/8, which is up-right.
        if (!keysDownHasSet.contains("L↗")) {
            keysDownHasSet.add("L↗");
            KLog2.d(TAG,"L右上");
        }

        return (byte) 0xE6;
    }

    /**
     * 左摇杆
     * @param x 摇杆x值
     * @param y 摇杆y值
     */
    public void set3ld(Float x, Float y) {
        KLog2.i(TAG, "data[2]的值为3 =摇杆x值为：" + x + " 摇杆y值为: " + y);
            KLog2.i(TAG, "摇杆x值为：" + x + " 摇杆y值为: " + y +
                    " rl_rocker_width is " + mLeftRockerBackgroundWidth + " rl_rocker_height is " + mLeftRockerBackgroundHeight);
            // Formatting with Locale.US keeps the decimal point as a dot, so the string comparison
            // is not defeated by a comma locale; values such as 0.04 format as 0.0 and count as
            // centred.
            isLeftRocker = !(("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y))));
            binding.rlLeftRocker.setVisibility(isLeftRocker ? View.VISIBLE : View.INVISIBLE);
            // Sizes are re-read on every call, unlike set3rd, so they track view resizes; before
            // the first layout pass getWidth returns 0 and the knob is placed at 0.
            mLeftRockerBackgroundWidth = binding.ivLeftRockerBackground.getWidth() / 2;
            mLeftRockerBackgroundHeight = binding.ivLeftRockerBackground.getHeight() / 2;
            mLeftRockerWidth = binding.ivLeftRocker.getWidth() / 2;
            mLeftRockerHeight = binding.ivLeftRocker.getHeight() / 2;
            get3ld = true;
        // 摇杆偏移按背景半径的0.75倍缩放
        int left = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt((float) (mLeftRockerBackgroundWidth * 0.75) * x);
        int top = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt((float) (mLeftRockerBackgroundHeight * 0.75) * y);
        int right = mLeftRockerBackgroundWidth - mLeftRockerWidth + floatToInt((float) (mLeftRockerBackgroundWidth * 0.75) * x) + mLeftRockerWidth * 2;
        int bottom = mLeftRockerBackgroundHeight - mLeftRockerHeight + floatToInt((float) (mLeftRockerBackgroundHeight * 0.75) * y) + mLeftRockerHeight * 2;
        KLog2.i(TAG, "data[2]的值为33 " + " x：" + x + " y: " + y+ "  left：" + left+ " top: " + top+ " right: " + right+ " bottom: " + bottom);
        binding.ivLeftRocker.layout(
                left,
                top,
                right,
                bottom
        );

    }

    /**
     * 右摇杆
     * @param x 摇杆x值
     * @param y 摇杆y值
     */
    public void set3rd(Float x, Float y) {
        // Same one-decimal centring test as set3ld, applied to the right stick.
        isRightRocker = !(("0.0".equals(String.format(Locale.US, "%.1f", x)) && "0.0".equals(String.format(Locale.US, "%.1f", y))));
        binding.rlRightRocker.setVisibility(isRightRocker ? View.VISIBLE : View.INVISIBLE);
        // Sizes are cached after the first read, but re-read while the cached background width is
        // still 0, which covers calls that arrive before the views have been laid out.
        if (!get3rd || mRightRockerBackgroundWidth == 0) {
            mRightRockerBackgroundWidth = binding.ivRightRockerBackground.getWidth() / 2;
            mRightRockerBackgroundHeight = binding.ivRightRockerBackground.getHeight() / 2;
            mRightRockerWidth = binding.ivRightRocker.getWidth() / 2;
            mRightRockerHeight = binding.ivRightRocker.getHeight() / 2;
            get3rd = true;
        }

            // Same mapping as the left stick: the background half size less the knob's half size,
            // plus the offset scaled to 0.75 of the background half size, plus the knob's size.
            int left = mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt((float) (mRightRockerBackgroundWidth * 0.75) * x);
            int top = mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt((float) (mRightRockerBackgroundHeight * 0.75) * y);
            int right = mRightRockerBackgroundWidth - mRightRockerWidth + floatToInt((float) (mRightRockerBackgroundWidth * 0.75) * x) + mRightRockerWidth * 2;
            int bottom = mRightRockerBackgroundHeight - mRightRockerHeight + floatToInt((float) (mRightRockerBackgroundHeight * 0.75) * y) + mRightRockerHeight * 2;
            binding.ivRightRocker.layout(
                    left,
                    top,
                    right,
                    bottom
            );

    }

    /**
     * Math.round rounds halves upward, so 37.5 becomes 38 and −37.5 becomes −37, and the knob can
     * sit one pixel off symmetric around the centre.
     */
    private static int floatToInt(float aFloat) {
        return Math.round(aFloat);
    }

    public void debugUI() {
    }


}
