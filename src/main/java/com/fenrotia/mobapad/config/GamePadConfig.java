/*
 * Holds one named gamepad profile as an observable object for Android data binding. The profile
 * covers button labels, M1/M2 macro key lists, stick dead zones and curve points, trigger ranges,
 * lighting, gyro, vibration and continuous-trigger settings. Each @Bindable getter pairs with a
 * setter that writes the public field and then calls notifyPropertyChanged with the generated BR
 * id, so bound views refresh. Because the fields are public, writing them directly skips that
 * notification. The change* helpers step a value by its increment and go through the clamping
 * setters.
 */
package com.fenrotia.mobapad.config;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fenrotia.mobapad.BR;
import com.fenrotia.mobapad.entity.MacroKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseObservable so that listeners registered by data binding receive a callback for each
 * property that changes, keyed by the BR ids used in the setters.
 */
public class GamePadConfig extends BaseObservable {
    /**
     * Labels for the left stick's center and its eight directions; the right-stick set below
     * mirrors it with an R prefix.
     */
    public static final String GAME_PAD_ROCKER_L_CENTER = "L";
    public static final String GAME_PAD_ROCKER_L_UP = "L↑";
    public static final String GAME_PAD_ROCKER_L_DOWN = "L↓";
    public static final String GAME_PAD_ROCKER_L_LEFT = "L←";
    public static final String GAME_PAD_ROCKER_L_RIGHT = "L→";
    public static final String GAME_PAD_ROCKER_L_UP_LEFT = "L↖";
    public static final String GAME_PAD_ROCKER_L_UP_RIGHT = "L↗";
    public static final String GAME_PAD_ROCKER_L_DOWN_LEFT = "L↙";
    public static final String GAME_PAD_ROCKER_L_DOWN_RIGHT = "L↘";
    public static final String GAME_PAD_ROCKER_R_CENTER = "R";
    public static final String GAME_PAD_ROCKER_R_UP = "R↑";
    public static final String GAME_PAD_ROCKER_R_DOWN = "R↓";
    public static final String GAME_PAD_ROCKER_R_LEFT = "R←";
    public static final String GAME_PAD_ROCKER_R_RIGHT = "R→";
    public static final String GAME_PAD_ROCKER_R_UP_LEFT = "R↖";
    public static final String GAME_PAD_ROCKER_R_UP_RIGHT = "R↗";
    public static final String GAME_PAD_ROCKER_R_DOWN_LEFT = "R↙";
    public static final String GAME_PAD_ROCKER_R_DOWN_RIGHT = "R↘";

    /**
     * Default button labels. The label fields below start with these values, and
     * setM1Empty/setM2Empty restore the M1 and M2 ones.
     */
    public static final String GAME_PAD_BTN_L1 = "L1";
    public static final String GAME_PAD_BTN_L2 = "L2";
    public static final String GAME_PAD_BTN_L3 = "L3";
    public static final String GAME_PAD_BTN_LEFT = "◀";
    public static final String GAME_PAD_BTN_UP = "▲";
    public static final String GAME_PAD_BTN_RIGHT = "▶";
    public static final String GAME_PAD_BTN_DOWN = "▼";
    public static final String GAME_PAD_BTN_R1 = "R1";
    public static final String GAME_PAD_BTN_R2 = "R2";
    public static final String GAME_PAD_BTN_R3 = "R3";
    public static final String GAME_PAD_BTN_A = "A";
    public static final String GAME_PAD_BTN_B = "B";
    public static final String GAME_PAD_BTN_X = "X";
    public static final String GAME_PAD_BTN_Y = "Y";
    public static final String GAME_PAD_BTN_M1 = "M1";
    public static final String GAME_PAD_BTN_M2 = "M2";

    /**
     * One-click macro delay bounds and step. From 0 to 10000 in steps of 100 gives 101 selectable
     * values.
     */
    public static final int ONE_CLICK_MACRO_DELAY_MIN = 0;
    public static final int ONE_CLICK_MACRO_DELAY_MAX = 10000;
    public static final int ONE_CLICK_MACRO_DELAY_INCREMENT = 100;  //表示step
    public static final int ONE_CLICK_MACRO_DELAY_SYNC_OFFSET = 10;
    public static final int ONE_CLICK_MACRO_KEY_MAX = 32;

    /**
     * Brightness and gyro bounds are floats while their steps are ints, so a step of 1 is widened
     * to float when added in changeGyroSensitivity.
     */
    public static final float LIGHTING_BRIGHTNESS_MIN = 0;
    public static final float LIGHTING_BRIGHTNESS_MAX = 100;
    public static final int LIGHTING_BRIGHTNESS_INCREMENT = 1;  //表示step

    public static final float GYRO_SENSITIVITY_MIN = 0;
    public static final float GYRO_SENSITIVITY_MAX = 100;
    public static final int GYRO_SENSITIVITY_INCREMENT = 1;  //表示step

    /**
     * Joystick dead-zone range. setDeadZoneL and setDeadZoneR clamp with the literals 0 and 20,
     * which match these bounds.
     */
    public static final float JOYSTICK_DEAD_ZONE_MIN = 0f;
    public static final float JOYSTICK_DEAD_ZONE_MAX = 20f;
    public static final int JOYSTICK_DEAD_ZONE_INCREMENT = 1;  //表示step

    /**
     * Both stick dead zones default to 8, inside the 0–20 range that the setters enforce.
     */
    public float deadZoneL=8f;
    public float deadZoneR=8f;
    /**
     * Two curve points per stick, (X0,Y0) and (X1,Y1). The defaults (30, 0.3) and (70, 0.7) both
     * satisfy Y = X / 100, so the default curve is a straight line. The setters accept any value.
     */
    public float lineChartLX0=30;
    public float lineChartLY0=.3f;
    public float lineChartLX1=70;
    public float lineChartLY1=.7f;
    public float lineChartRX0=30;
    public float lineChartRY0=.3f;
    public float lineChartRX1=70;
    public float lineChartRY1=.7f;

    //region 按键样式
    public String L1 = GAME_PAD_BTN_L1;
    public String L2 = GAME_PAD_BTN_L2;
    public String L3 = GAME_PAD_BTN_L3;
    public String UP = GAME_PAD_BTN_UP;
    public String DOWN = GAME_PAD_BTN_DOWN;
    public String LEFT = GAME_PAD_BTN_LEFT;
    public String RIGHT = GAME_PAD_BTN_RIGHT;
    public String R1 = GAME_PAD_BTN_R1;
    public String R2 = GAME_PAD_BTN_R2;
    public String R3 = GAME_PAD_BTN_R3;
    public String A = GAME_PAD_BTN_A;
    public String B = GAME_PAD_BTN_B;
    public String X = GAME_PAD_BTN_X;
    public String Y = GAME_PAD_BTN_Y;
    public String M1 = GAME_PAD_BTN_M1;
    /**
     * Recorded macro keys for M1. isM1Mapping treats M1 as a plain mapping only while this list is
     * empty. setM1Empty clears it.
     */
    public List<MacroKey> M1Btns=new ArrayList<>();
    public String M2 = GAME_PAD_BTN_M2;
    public List<MacroKey> M2Btns=new ArrayList<>();

    // 死区
    public float deadZoneL2Start = 0;
    /**
     * Trigger travel ranges default to 0–100 for L2 and R2. Their setters neither clamp nor check
     * that start stays below end.
     */
    public float deadZoneL2End = 100;
    public float deadZoneR2Start = 0;
    public float deadZoneR2End = 100;
    public int lightingMode = 0; // 灯光模式
    public int breathRate = 0; // 呼吸灯频率
    public int brightness = 2; // 亮度
    public int curColorIndex = 0; // 当前颜色索引
    //endregion
    public float gyroSensitivity = 50f; //陀螺仪灵敏度,0~100
    /**
     * Set only by the constructor and has no setter, so it keeps whatever was passed, including
     * null.
     */
    public String name;
    /**
     * Vibration strengths per side, both defaulting to 2. Their setters accept any int.
     */
    public int vibrationLeft=2;
    public int vibrationRight=2;
    public int continuousTriggerMode = 2; // 连续扳机模式
    public int continuousTriggerSpeed=1;
    /**
     * Only the name is taken from the caller; every other field keeps the default declared above.
     */
    public GamePadConfig(String name) {
        this.name=name;
    }

    /**
     * Adds or subtracts one step and lets setDeadZoneL clamp the result. At 20, increasing gives
     * 21, which is stored as 20 and still notifies listeners.
     */
    public void changeDeadZoneL(boolean increase) {
        setDeadZoneL(deadZoneL + (increase ? JOYSTICK_DEAD_ZONE_INCREMENT : -JOYSTICK_DEAD_ZONE_INCREMENT));
    }

    /**
     * Same as changeDeadZoneL for the right stick. At 0, decreasing gives -1, which is stored as
     * 0.
     */
    public void changeDeadZoneR(boolean increase) {
        setDeadZoneR(deadZoneR + (increase ? JOYSTICK_DEAD_ZONE_INCREMENT : -JOYSTICK_DEAD_ZONE_INCREMENT));
    }

    /**
     * Steps by 1 through setGyroSensitivity. From the default 50 this gives 51 or 49, and the
     * setter clamps at 0 and 100.
     */
    public void changeGyroSensitivity(boolean increase) {
        setGyroSensitivity(gyroSensitivity + (increase ? GYRO_SENSITIVITY_INCREMENT : -GYRO_SENSITIVITY_INCREMENT));
    }

    /**
     * The data-binding processor derives each BR id from the getter's name. For example,
     * getDeadZoneL yields BR.deadZoneL, which setDeadZoneL must pass to notify the right binding.
     */
    @Bindable
    public float getDeadZoneL() {
        return deadZoneL;
    }

    @Bindable
    public float getLineChartLX0() {
        return lineChartLX0;
    }

    @Bindable
    public float getLineChartLX1() {
        return lineChartLX1;
    }

    @Bindable
    public float getLineChartLY0() {
        return lineChartLY0;
    }

    @Bindable
    public float getLineChartLY1() {
        return lineChartLY1;
    }

    @Bindable
    public float getLineChartRX0() {
        return lineChartRX0;
    }

    @Bindable
    public float getLineChartRX1() {
        return lineChartRX1;
    }

    @Bindable
    public float getLineChartRY0() {
        return lineChartRY0;
    }

    @Bindable
    public float getLineChartRY1() {
        return lineChartRY1;
    }

    @Bindable
    public float getDeadZoneR() {
        return deadZoneR;
    }

    @Bindable
    public String getL1() {
        return L1;
    }

    @Bindable
    public String getL2() {
        return L2;
    }

    @Bindable
    public String getL3() {
        return L3;
    }

    /**
     * The BR id is derived from the getter name getUP, giving BR.uP. That odd case is why setUP
     * notifies BR.uP.
     */
    @Bindable
    public String getUP() {
        return UP;
    }

    @Bindable
    public String getDOWN() {
        return DOWN;
    }

    @Bindable
    public String getLEFT() {
        return LEFT;
    }

    @Bindable
    public String getRIGHT() {
        return RIGHT;
    }

    @Bindable
    public String getR1() {
        return R1;
    }

    @Bindable
    public String getR2() {
        return R2;
    }

    @Bindable
    public String getR3() {
        return R3;
    }

    @Bindable
    public String getA() {
        return A;
    }

    @Bindable
    public String getB() {
        return B;
    }

    @Bindable
    public String getX() {
        return X;
    }

    @Bindable
    public String getY() {
        return Y;
    }

    @Bindable
    public String getM1() {
        return M1;
    }
    /**
     * True only when no macro keys are stored and the label is neither null nor empty. Right after
     * setM1Empty the list is empty and the label is "M1", so this returns true. With at least one
     * MacroKey in M1Btns it returns false whatever the label.
     */
    public boolean isM1Mapping(){
        return M1Btns.size()==0&&(M1!=null&&!M1.equals(""));
    }
    /**
     * Same test for M2, using M2Btns and the M2 label.
     */
    public boolean isM2Mapping(){
        return M2Btns.size()==0&&(M2!=null&&!M2.equals(""));
    }
    @Bindable
    public float getDeadZoneL2Start() {
        return deadZoneL2Start;
    }

    @Bindable
    public float getDeadZoneL2End() {
        return deadZoneL2End;
    }

    @Bindable
    public float getDeadZoneR2Start() {
        return deadZoneR2Start;
    }

    @Bindable
    public float getDeadZoneR2End() {
        return deadZoneR2End;
    }

    @Bindable
    public int getLightingMode() {
        return lightingMode;
    }

    @Bindable
    public int getBreathRate() {
        return breathRate;
    }

    @Bindable
    public int getBrightness() {
        return brightness;
    }

    @Bindable
    public int getCurColorIndex() {
        return curColorIndex;
    }

    @Bindable
    public float getGyroSensitivity() {
        return gyroSensitivity;
    }

    @Bindable
    public String getM2() {
        return M2;
    }

    @Bindable
    public int getVibrationLeft() {
        return vibrationLeft;
    }

    @Bindable
    public int getVibrationRight() {
        return vibrationRight;
    }

    @Bindable
    public int getContinuousTriggerMode() {
        return continuousTriggerMode;
    }

    @Bindable
    public int getContinuousTriggerSpeed() {
        return continuousTriggerSpeed;
    }

    public void setContinuousTriggerSpeed(int continuousTriggerSpeed) {
        this.continuousTriggerSpeed = continuousTriggerSpeed;
        notifyPropertyChanged(BR.continuousTriggerSpeed);
    }

    public void setContinuousTriggerMode(int continuousTriggerMode) {
        this.continuousTriggerMode = continuousTriggerMode;
        notifyPropertyChanged(BR.continuousTriggerMode);
    }

    /**
     * Clamps below 0 and above 20; for example, 25 becomes 20. The later range check then passes
     * for any ordinary number. NaN fails both clamp comparisons and the range check, so it is
     * ignored without a notification.
     */
    public void setDeadZoneL(float deadZoneLeft) {
        if (deadZoneLeft < 0) {
            deadZoneLeft = 0;
        } else if (deadZoneLeft > 20) {
            deadZoneLeft = 20;
        }
        if (deadZoneLeft >= 0 && deadZoneLeft <= 20) {
            this.deadZoneL = deadZoneLeft;
            notifyPropertyChanged(BR.deadZoneL);
        }
    }

    /**
     * Same clamping as setDeadZoneL for the right stick. A NaN argument leaves deadZoneR unchanged
     * and sends no notification.
     */
    public void setDeadZoneR(float deadZoneRight) {
        if (deadZoneRight < 0) {
            deadZoneRight = 0;
        } else if (deadZoneRight > 20) {
            deadZoneRight = 20;
        }
        if (deadZoneRight >= 0 && deadZoneRight <= 20) {
            this.deadZoneR = deadZoneRight;
            notifyPropertyChanged(BR.deadZoneR);
        }

    }

    /**
     * The curve setters store the value unchecked and notify its own BR id. They do not keep X0
     * below X1.
     */
    public void setLineChartLX0(float lineChartLX0) {
        this.lineChartLX0 = lineChartLX0;
        notifyPropertyChanged(BR.lineChartLX0);
    }

    public void setLineChartLX1(float lineChartLX1) {
        this.lineChartLX1 = lineChartLX1;
        notifyPropertyChanged(BR.lineChartLX1);
    }

    public void setLineChartLY0(float lineChartLY0) {
        this.lineChartLY0 = lineChartLY0;
        notifyPropertyChanged(BR.lineChartLY0);
    }

    public void setLineChartLY1(float lineChartLY1) {
        this.lineChartLY1 = lineChartLY1;
        notifyPropertyChanged(BR.lineChartLY1);
    }

    public void setLineChartRX0(float lineChartRX0) {
        this.lineChartRX0 = lineChartRX0;
        notifyPropertyChanged(BR.lineChartRX0);
    }

    public void setLineChartRX1(float lineChartRX1) {
        this.lineChartRX1 = lineChartRX1;
        notifyPropertyChanged(BR.lineChartRX1);
    }

    public void setLineChartRY0(float lineChartRY0) {
        this.lineChartRY0 = lineChartRY0;
        notifyPropertyChanged(BR.lineChartRY0);
    }

    public void setLineChartRY1(float lineChartRY1) {
        this.lineChartRY1 = lineChartRY1;
        notifyPropertyChanged(BR.lineChartRY1);
    }

    public void setL1(String l1) {
        // The assignment and notification share a line. The field is written first, so listeners
        // that read getL1 see the new label.
        L1 = l1;       notifyPropertyChanged(BR.l1);
    }

    public void setL2(String l2) {
        L2 = l2;       notifyPropertyChanged(BR.l2);
    }

    public void setL3(String l3) {
        L3 = l3;
                notifyPropertyChanged(BR.l3);
    }

    /**
     * Notifies BR.uP, the id generated from getUP. Passing a different id would leave views bound
     * to getUP stale.
     */
    public void setUP(String UP) {
        this.UP = UP;
        notifyPropertyChanged(BR.uP);
    }

    public void setDOWN(String DOWN) {
        this.DOWN = DOWN;
        notifyPropertyChanged(BR.dOWN);
    }

    public void setLEFT(String LEFT) {
        this.LEFT = LEFT;
        notifyPropertyChanged(BR.lEFT);
    }

    public void setRIGHT(String RIGHT) {
        this.RIGHT = RIGHT;
        notifyPropertyChanged(BR.rIGHT);
    }

    public void setR1(String r1) {
        R1 = r1;
                notifyPropertyChanged(BR.r1);
    }

    public void setR2(String r2) {
        R2 = r2;
                notifyPropertyChanged(BR.r2);
    }

    public void setR3(String r3) {
        R3 = r3;
                notifyPropertyChanged(BR.r3);
    }

    public void setA(String a) {
        A = a;
                notifyPropertyChanged(BR.a);
    }

    public void setB(String b) {
        B = b;
                notifyPropertyChanged(BR.b);
    }

    public void setX(String x) {
        X = x;
                notifyPropertyChanged(BR.x);
    }

    public void setY(String y) {
        Y = y;
                notifyPropertyChanged(BR.y);
    }

    public void setM1(String m1) {
        M1 = m1;
                notifyPropertyChanged(BR.m1);
    }

    /**
     * Clears the macro list before restoring the label. When setM1 notifies listeners, isM1Mapping
     * already sees an empty list and the default label, and returns true.
     */
    public void setM1Empty(){
        M1Btns.clear();
        setM1(GAME_PAD_BTN_M1);
    }
    /**
     * Same reset for M2: clear M2Btns, then restore the "M2" label through setM2 so listeners are
     * notified.
     */
    public void setM2Empty(){
        M2Btns.clear();
        setM2(GAME_PAD_BTN_M2);
    }
    /**
     * The trigger range setters store any float as given, including a start above the end.
     */
    public void setDeadZoneL2Start(float deadZoneL2Start) {
        this.deadZoneL2Start = deadZoneL2Start;
        notifyPropertyChanged(BR.deadZoneL2Start);
    }

    public void setDeadZoneL2End(float deadZoneL2End) {
        this.deadZoneL2End = deadZoneL2End;
        notifyPropertyChanged(BR.deadZoneL2End);

    }

    public void setDeadZoneR2Start(float deadZoneR2Start) {
        this.deadZoneR2Start = deadZoneR2Start;
        notifyPropertyChanged(BR.deadZoneR2Start);
    }

    public void setDeadZoneR2End(float deadZoneR2End) {
        this.deadZoneR2End = deadZoneR2End;
        notifyPropertyChanged(BR.deadZoneR2End);
    }

    /**
     * Lighting setters apply no range check. The meaning of each mode, rate and color index is
     * decided by the code that reads them.
     */
    public void setLightingMode(int lightingMode) {
        this.lightingMode = lightingMode;
                notifyPropertyChanged(BR.lightingMode);
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
                notifyPropertyChanged(BR.breathRate);
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
        notifyPropertyChanged(BR.brightness);
    }

    public void setCurColorIndex(int curColorIndex) {
        this.curColorIndex = curColorIndex;
        notifyPropertyChanged(BR.curColorIndex);
    }

    /**
     * Clamps to 0–100; for example, 150 becomes 100 and -5 becomes 0. NaN passes neither clamp and
     * fails the range check, so the stored value and listeners are left untouched.
     */
    public void setGyroSensitivity(float gyroSensitivity) {
        if (gyroSensitivity < 0) {
            gyroSensitivity = 0;
        } else if (gyroSensitivity > 100) {
            gyroSensitivity = 100;
        }
        if (gyroSensitivity >= 0 && gyroSensitivity <= 100) {
            this.gyroSensitivity = gyroSensitivity;
            notifyPropertyChanged(BR.gyroSensitivity);
        }

    }

    /**
     * Writes the label and notifies BR.m2. isM2Mapping reads this label together with M2Btns.
     */
    public void setM2(String M2) {
        this.M2 = M2;
        notifyPropertyChanged(BR.m2);
    }

    /**
     * Stores the left vibration level unchecked and notifies BR.vibrationLeft. The right-side
     * setter behaves the same way.
     */
    public void setVibrationLeft(int vibrationLeft) {
        this.vibrationLeft = vibrationLeft;
        notifyPropertyChanged(BR.vibrationLeft);
    }

    public void setVibrationRight(int vibrationRight) {
        this.vibrationRight = vibrationRight;
        notifyPropertyChanged(BR.vibrationRight);
    }

}
