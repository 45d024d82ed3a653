/*
 * Defines single-bit long masks for controller keys, one per bit from bit 0 (A) to bit 38
 * (RIGHT_SET), so a set of pressed keys can be held as the bitwise OR of its masks in one long.
 * newKeyEvent passes a raw report to a MapModeEventRsp and returns its parsed event as a
 * one-element list. getKeyList returns every mask in ascending bit order, and getKeyNameMap pairs
 * the first 32 masks with short labels. The only state is constants, and each method builds a
 * fresh collection per call.
 */
package com.quavetro.platform.util;

import android.util.ArrayMap;

import com.quavetro.platform.kr.model.MapModeEvent;
import com.quavetro.platform.kr.response.MapModeEventRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static members, and the keys are plain long masks rather than enum values, so they
 * combine with | and are tested with &, e.g. (state & KEY_B) != 0.
 */
public class KeyEvent {

    /**
     * Bits 0 to 11 hold the face buttons, the L and R buttons, the four directions and
     * Select/Start; the binary comments show the low twelve bits.
     */
    public static final long KEY_A = 0x1;                   // 0000 0000 0001
    public static final long KEY_B = 0x2;                   // 0000 0000 0010
    public static final long KEY_X = 0x4;                   // 0000 0000 0100
    public static final long KEY_Y = 0x8;                   // 0000 0000 1000
    public static final long KEY_L = 0x10;                  // 0000 0001 0000
    public static final long KEY_R = 0x20;                  // 0000 0010 0000
    public static final long KEY_Left = 0x40;               // 0000 0100 0000
    public static final long KEY_Right = 0x80;              // 0000 1000 0000
    public static final long KEY_Up = 0x100;                // 0001 0000 0000
    public static final long KEY_Down = 0x200;              // 0010 0000 0000

    public static final long KEY_Select = 0x400;            // 0100 0000 0000
    public static final long KEY_Start = 0x800;             // 1000 0000 0000

    /**
     * Bits 12 to 19; the next group takes bits 20 to 23.
     */
    public static final long KEY_L1 = 0x1000;
    public static final long KEY_L2 = 0x2000;
    public static final long KEY_L3 = 0x4000;
    public static final long KEY_R1 = 0x8000;
    public static final long KEY_R2 = 0x10000;
    public static final long KEY_R3 = 0x20000;
    public static final long KEY_Joystick1 = 0x40000;
    public static final long KEY_Joystick2 = 0x80000;

    public static final long KEY_Back = 0x100000;
    public static final long KEY_Menu = 0x200000;
    public static final long KEY_I = 0x400000;
    public static final long KEY_Power = 0x800000;

    /**
     * Bits 24 to 31. KEY_M8 needs the L suffix because 0x80000000 alone is the int -2147483648,
     * which widens to the long 0xFFFFFFFF80000000 and sets bits 31 to 63.
     */
    public static final long KEY_M1 = 0x1000000;
    public static final long KEY_M2 = 0x2000000;
    public static final long KEY_M3 = 0x4000000;
    public static final long KEY_M4 = 0x8000000;
    public static final long KEY_M5 = 0x10000000;
    public static final long KEY_M6 = 0x20000000;
    public static final long KEY_M7 = 0x40000000;
    public static final long KEY_M8 = 0x80000000L;

    /**
     * Bits 32 to 38 do not fit in an int, so these literals must be long.
     */
    public static final long KEY_SL_LEFT = 0x100000000L;
    public static final long KEY_SR_LEFT = 0x200000000L;
    public static final long KEY_SL_RIGHT = 0x400000000L;
    public static final long KEY_SR_RIGHT = 0x800000000L;
    public static final long KEY_LEFT_TURBO = 0x1000000000L;
    public static final long KEY_LEFT_SET = 0x2000000000L;
    public static final long KEY_RIGHT_SET = 0x4000000000L;
    /*
    * 将数据解析为单元素的事件 List
    * */
    public static List<MapModeEvent> newKeyEvent(byte[] bytes) {
        // The byte parsing happens in MapModeEventRsp; this method adds no checks of its own on
        // the array.
        MapModeEventRsp mapModeEventRsp = new MapModeEventRsp();
        mapModeEventRsp.setData(bytes);
        MapModeEvent mapModeEvent = mapModeEventRsp.getModeEvent();
        // singletonList is fixed at size one and rejects add or remove, so a caller that needs to
        // extend the list must copy it first.
        List<MapModeEvent> eventList = Collections.singletonList(mapModeEvent);
        return  eventList;

    }
    /**
     *  获取 KeyEvent list集合
     */
    public static List<Long> getKeyList() {
        // A new ArrayList is built on every call, so callers may change it. It holds 39 masks in
        // ascending bit order, from 0x1 to 0x4000000000.
        List<Long> longList = new ArrayList<>();
        longList.add(KEY_A);
        longList.add(KEY_B);
        longList.add(KEY_X);
        longList.add(KEY_Y);
        longList.add(KEY_L);
        longList.add(KEY_R);
        longList.add(KEY_Left);
        longList.add(KEY_Right);
        longList.add(KEY_Up);
        longList.add(KEY_Down);
        longList.add(KEY_Select);
        longList.add(KEY_Start);
        longList.add(KEY_L1);
        longList.add(KEY_L2);
        longList.add(KEY_L3);
        longList.add(KEY_R1);
        longList.add(KEY_R2);
        longList.add(KEY_R3);
        longList.add(KEY_Joystick1);
        longList.add(KEY_Joystick2);
        longList.add(KEY_Back);
        longList.add(KEY_Menu);
        longList.add(KEY_I);
        longList.add(KEY_Power);
        longList.add(KEY_M1);
        longList.add(KEY_M2);
        longList.add(KEY_M3);
        longList.add(KEY_M4);
        longList.add(KEY_M5);
        longList.add(KEY_M6);
        longList.add(KEY_M7);
        longList.add(KEY_M8);
        longList.add(KEY_SL_LEFT);
        longList.add(KEY_SR_LEFT);
        longList.add(KEY_SL_RIGHT);
        longList.add(KEY_SR_RIGHT);
        longList.add(KEY_LEFT_TURBO);
        longList.add(KEY_LEFT_SET);
        longList.add(KEY_RIGHT_SET);
        return longList;
    }
    /**
     * Built anew on each call. It labels only the masks up to KEY_M8 (bit 31), so get on any mask
     * from bit 32 upward returns null. Joystick1 and Joystick2 appear as J1 and J2.
     */
    private static ArrayMap<Long,String> getKeyNameMap(){
        ArrayMap<Long,String> arrayMap = new ArrayMap<>();
        arrayMap.put(KEY_A,"A");
        arrayMap.put(KEY_B,"B");
        arrayMap.put(KEY_X,"X");
        arrayMap.put(KEY_Y,"Y");
        arrayMap.put(KEY_L,"L");
        arrayMap.put(KEY_R,"R");
        arrayMap.put(KEY_Left,"Left");
        arrayMap.put(KEY_Right,"Right");
        arrayMap.put(KEY_Up,"Up");
        arrayMap.put(KEY_Down,"Down");
        arrayMap.put(KEY_Select,"Select");
        arrayMap.put(KEY_Start,"Start");
        arrayMap.put(KEY_L1,"L1");
        arrayMap.put(KEY_L2,"L2");
        arrayMap.put(KEY_L3,"L3");
        arrayMap.put(KEY_R1,"R1");
        arrayMap.put(KEY_R2,"R2");
        arrayMap.put(KEY_R3,"R3");
        arrayMap.put(KEY_Joystick1,"J1");
        arrayMap.put(KEY_Joystick2,"J2");
        arrayMap.put(KEY_Back,"Back");
        arrayMap.put(KEY_Menu,"Menu");
        arrayMap.put(KEY_I,"I");
        arrayMap.put(KEY_Power,"Power");
        arrayMap.put(KEY_M1,"M1");
        arrayMap.put(KEY_M2,"M2");
        arrayMap.put(KEY_M3,"M3");
        arrayMap.put(KEY_M4,"M4");
        arrayMap.put(KEY_M5,"M5");
        arrayMap.put(KEY_M6,"M6");
        arrayMap.put(KEY_M7,"M7");
        arrayMap.put(KEY_M8,"M8");
        return arrayMap;
    }

    }
