/*
 * Turns recorded controller macro events into timed UI rows, then into timed protocol steps for
 * the controller. convMacroDataUI is called once per event and adds rows to the shared mUIData
 * list. It closes an open row when the same key is released, or when another direction or the bare
 * code of the same stick arrives. convMacroDataUI2Protocol replays those rows on a timeline and
 * empties mUIData, emitting one step per span in which the set of held keys stays the same.
 * convert2OriginalMacroData prepares events from parsed device entries, and convMacroKeyCodeList
 * maps held keys onto the device's key order.
 */
package com.fenrotia.mobapad.config;

import com.fenrotia.mobapad.entity.MacroDataOriginal;
import com.fenrotia.mobapad.entity.MacroDataUI;
import com.fenrotia.mobapad.entity.MacroKey;
import com.fenrotia.mobapad.http.entity.DevConfig;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.ui.config.WriteConfigUtil;
import com.fenrotia.mobapad.ui.config.WriteM9HDConfigUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ProtocolConvertor {
    private static final String TAG = "ProtocolConvertor";

    /**
     * Shared between calls: convMacroDataUI fills it row by row, and convMacroDataUI2Protocol
     * changes those rows and drains the list to empty.
     */
    public List<MacroDataUI> mUIData = new ArrayList<>();

    /**
     * 将手柄同步宏数据构建为UI展示数据
     */
    public void convMacroDataUI(MacroDataOriginal macroDataOriginal) {
        KLog2.i(TAG, "源数据转UI " + macroDataOriginal.toString());
        // 原始宏数据对象列表
        ArrayList<MacroDataOriginal> arrayList = new ArrayList<>();
        arrayList.add(macroDataOriginal);

        // 如果为按下
        if (macroDataOriginal.getAction() == 1) {
            MacroDataUI macroDataUI = new MacroDataUI();
            macroDataUI.setKeyCode(macroDataOriginal.getKeyCode());
            macroDataUI.setState(macroDataOriginal.getAction());

            mUIData.add(macroDataUI);
        }

        // 反向遍历 查找上一条为按下或同侧摇杆的数据 并累计当前松开的持续时间
        long duration = 0;
        // With one entry, a joystick code or a button release adds its own interval (a release of
        // A with interval 200 gives duration 200), while a button press stops at once and leaves
        // 0.
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            KLog2.v(TAG, "源数据转UI : 倒序遍历缓存列表 缓存的键值="
                    + arrayList.get(i).getKeyCode() + " 新键值=" + macroDataOriginal.getKeyCode());
            // 如果是同侧摇杆
            if ((isExistJoystickLeft(arrayList.get(i).getKeyCode())
                    && isExistJoystickLeft(macroDataOriginal.getKeyCode()))
                    || (isExistJoystickRight(arrayList.get(i).getKeyCode())
                    && isExistJoystickRight(macroDataOriginal.getKeyCode()))) {
                // 如果是同侧摇杆的不同方向 则结束累计
                if (!arrayList.get(i).getKeyCode().equals(macroDataOriginal.getKeyCode())) {
                    KLog2.i(TAG, "源数据转UI : 遇到相同摇杆，结束累计持续时间 "
                            + " 持续时间=" + duration);
                    break;
                }
            }
            // 不是摇杆 并且相同的按键 并且被按下 则结束累计
            else if (!isExistJoystick(arrayList.get(i).getKeyCode())
                    && arrayList.get(i).getKeyCode().equals(macroDataOriginal.getKeyCode())
                    && arrayList.get(i).getAction() == 1) {
                KLog2.i(TAG, "源数据转UI : 遇到当前按键被按下，结束累计持续时间 "
                        + " 持续时间=" + duration);
                break;
            }
            duration += arrayList.get(i).getInterval();
        }

        // 如果当前数据为按下，则重新计算间隔时间（上一个按下结束松开时间到当前按下的时间）
        long interval = 0;
        // Only a press sets interval, here the event's own value; the inner loop starts at size-2,
        // so it does not run for a single entry.
        if (arrayList.get(arrayList.size() - 1).getAction() == 1) {
            interval = arrayList.get(arrayList.size() - 1).getInterval();
            KLog2.d(TAG, "源数据转UI : 当前是按下，开始计算间隔时间 " + interval);

            for (int i = arrayList.size() - 2; i >= 0; i--) {
                if (arrayList.get(i).getAction() == 1) {
                    KLog2.d(TAG, "源数据转UI : 倒序遍历到上一个被按下的操作，停止累计间隔时间 间隔时间="
                            + interval);
                    break;
                }

                interval += arrayList.get(i).getInterval();
            }
        }

        // 修饰原UI数据
        for (MacroDataUI macroDataUI : mUIData) {
            // Closes an earlier open row for another direction of the same stick: with row L←
            // open, bare L arriving with interval 300 sets L← to state 0 and duration 300.
            boolean bExistModifyOld = ((isExistJoystickLeft(macroDataUI.getKeyCode())
                    && isExistJoystickLeft(macroDataOriginal.getKeyCode()))
                    || (isExistJoystickRight(macroDataUI.getKeyCode())
                    && isExistJoystickRight(macroDataOriginal.getKeyCode())))
                    && !macroDataUI.getKeyCode().equals(macroDataOriginal.getKeyCode())
                    && macroDataUI.getDuration() == 0;
            // Closes the open row of the same key on its release: row A at state 1, then A
            // released with interval 200, becomes state 0 with duration 200.
            boolean bExistMoreDownKeyOnce = macroDataUI.getKeyCode().equals(macroDataOriginal.getKeyCode())
                    && macroDataUI.getState() == 1
                    && macroDataUI.getDuration() == 0
                    && macroDataOriginal.getAction() == 0;  // 单次按键

            if (bExistModifyOld) {
                macroDataUI.setState(0);
                macroDataUI.setDuration(duration);
            }

            if (bExistMoreDownKeyOnce) {
                macroDataUI.setState(0);
                macroDataUI.setDuration(duration);
            }

            // Runs after the two closings, so a row closed just above keeps its interval; every
            // row of this key still at state 1 is stamped, including the one just added for a
            // press.
            if (macroDataUI.getKeyCode().equals(macroDataOriginal.getKeyCode())
                    && macroDataUI.getState() == 1) {
                macroDataUI.setInterval(interval);
            }
        }

        KLog2.d(TAG, "宏UI展示数据：");
        KLog2.d(TAG, mUIData.toString());
    }

    /**
     * 将手柄宏UI数据转为手柄协议数据
     */
    public List<DevConfig.MacroData> convMacroDataUI2Protocol() {
        KLog2.d(TAG, "UI转协议数据：");
        List<MacroDataUI> keyListUI = new ArrayList<>();
        List<DevConfig.MacroData> macroDatas = new ArrayList<>();
        // Time used up by the previous pass; each pass subtracts it from held rows' durations and
        // from the head row's interval.
        long standardTime = 0;

        // Runs until both pending and held keys are empty; a row whose duration is 0 or less is
        // dropped from mUIData when its interval reaches 0, without being moved to keyListUI.
        while (!mUIData.isEmpty() || !keyListUI.isEmpty()) {
            long duration = Long.MAX_VALUE;
            long interval = Long.MAX_VALUE;

            // 更新keyListUI中的每个MacroDataUI对象
            Iterator<MacroDataUI> iterator = keyListUI.iterator();
            while (iterator.hasNext()) {
                MacroDataUI macroDataUI = iterator.next();
                macroDataUI.setDuration(macroDataUI.getDuration() - standardTime);
                if (macroDataUI.getDuration() <= 0) {
                    iterator.remove(); // 移除持续时间已耗尽的项目
                }
            }

            // Only the head row counts down, so each row's interval acts as a delay after the row
            // before it was taken in.
            if (!mUIData.isEmpty()) {
                // 取出mUIData中第一个数据对，计算新的间隔时间
                MacroDataUI macroDataUI = mUIData.get(0);
                macroDataUI.setInterval(macroDataUI.getInterval() - standardTime);
                interval = macroDataUI.getInterval();
            }

            // 计算最小持续时间
            for (MacroDataUI data : keyListUI) {
                if (data.getDuration() > 0) {
                    duration = Math.min(duration, data.getDuration());
                }
            }

            //将间隔时间为0的按键保存到keyListUI
            iterator = mUIData.iterator();
            // Rows at interval 0 are taken into the held set, or just dropped if they have no
            // duration; that pass gets standardTime 0 and emits nothing, so the new set shows in
            // the next pass.
            while (iterator.hasNext()) {
                MacroDataUI macroDataUI = iterator.next();
                if (macroDataUI.getInterval() == 0) {
                    if (macroDataUI.getDuration() > 0) {
                        keyListUI.add(macroDataUI);
                    }
                    iterator.remove();
                }
            }

            // 更新消逝时间
            standardTime = Math.min(duration, interval);

            // 0 means a row was just taken in, and MAX_VALUE means both lists are empty; neither
            // makes a step. Trace: A (interval 50, duration 200) and B (interval 100, duration
            // 150) give steps of no keys 50, [A] 100, [A,B] 100, [B] 50.
            if (standardTime != 0 && standardTime != Long.MAX_VALUE) {
                // 提取keyCode转换成协议需要的数据
                List<String> keyList = new ArrayList<>();
                for (MacroDataUI macroDataUI : keyListUI) {
                    keyList.add(macroDataUI.getKeyCode());
                }
                KLog2.d(TAG, "keyList:" + keyList + " stepStateList:" + convMacroKeyCodeList(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList, keyList.toString()) + " stepTime:" + standardTime);

                DevConfig.MacroData macroData = new DevConfig.MacroData();
                // Held keys go in as the list's toString text, which convMacroKeyCodeList strips
                // and splits back into codes.
                macroData.setStepStateList(convMacroKeyCodeList(DevConfigUtils.INSTANCE.getCurConfig().macroDatas.macroKeyList, keyList.toString()));
                macroData.setStepTime((int) standardTime);

                macroDatas.add(macroData);
            }
        }

        return macroDatas;
    }

    /**
     * 将程序协议键值按照手柄协议数据顺序转换
     */
    public List<Integer> convMacroKeyCodeList(List<Integer> allKeys, String keysMap) {
        // One slot per entry of allKeys, in that order; a slot stays 0 unless a held key maps to
        // it.
        List<Integer> resultList = new ArrayList<>(Collections.nCopies(allKeys.size(), 0));

        // Expects List.toString form such as "[A, L←]", which leaves "A,L←" for the split; codes
        // whose protocol key is not in allKeys are ignored.
        keysMap = keysMap.replaceAll("[\\[\\] ]", "");
        String[] keyArr = keysMap.split(",");

        for (String key : keyArr) {
            int index;
            // The device's protocol generation picks which utility translates the key string into
            // a direction and a protocol key.
            int direction = DeviceManagement.INSTANCE.isNewProtocolDevices() ? WriteM9HDConfigUtil.conversionJoystickDirectionProtocol(key) : WriteConfigUtil.conversionJoystickDirectionProtocol(key);
            int protocolKey = DeviceManagement.INSTANCE.isNewProtocolDevices() ? WriteM9HDConfigUtil.conversionProtocolKey(key) : WriteConfigUtil.conversionProtocolKey(key);

            if ((index = allKeys.indexOf(protocolKey)) != -1) {
                // These four protocol keys store the direction value instead of the plain 1 used
                // for other held keys.
                if (protocolKey == 18 || protocolKey == 19 || protocolKey == -32 || protocolKey == -16) {
                    resultList.set(index, direction);
                } else {
                    resultList.set(index, 1);
                }
            }
        }

        return resultList;
    }

    public List<MacroDataOriginal> convert2OriginalMacroData(List<MacroKey> response) {
        KLog2.i(TAG, "宏数据转换 将M9s/ProHD的宏数据解析结果转为手柄源数据");
        KLog2.v(TAG, MyGsonUtils.getInstance().toJson(response));
        List<MacroDataOriginal> list = new ArrayList<>();
        for (MacroKey macroKey : response) {
            int action = 0;
            // Stick directions become presses (1) and bare L or R a release (0), so
            // convMacroDataUI closes a direction when the bare code arrives; other keys keep their
            // parsed action.
            if (isExistJoystick(macroKey.getKeyStr())) {
                action = !macroKey.getKeyStr().equals("L") && !macroKey.getKeyStr().equals("R") ? 1 : 0;
            } else {
                action = macroKey.getAction();
            }
            list.add(new MacroDataOriginal(macroKey.getKeyStr(), action, macroKey.getDuration()));
        }
        return list;
    }


    public boolean isExistJoystick(String keyCode) {
        return isExistJoystickLeft(keyCode) || isExistJoystickRight(keyCode);
    }

    /**
     * Exact match against the bare stick code and its eight arrow directions; a null keyCode
     * throws NullPointerException.
     */
    public boolean isExistJoystickLeft(String keyCode) {
        return keyCode.equals("L")
                || keyCode.equals("L←")
                || keyCode.equals("L↑")
                || keyCode.equals("L→")
                || keyCode.equals("L↓")
                || keyCode.equals("L↖")
                || keyCode.equals("L↗")
                || keyCode.equals("L↙")
                || keyCode.equals("L↘");
    }

    public boolean isExistJoystickRight(String keyCode) {
        return keyCode.equals("R")
                || keyCode.equals("R←")
                || keyCode.equals("R↑")
                || keyCode.equals("R→")
                || keyCode.equals("R↓")
                || keyCode.equals("R↖")
                || keyCode.equals("R↗")
                || keyCode.equals("R↙")
                || keyCode.equals("R↘");
    }
}
