/*
 * Groups int codes for a device command protocol, plus three device type values, as public static
 * final fields with no methods, so callers read them directly. Several codes share a value, for
 * example 0x38, 0x50 and 0x52. A received code alone cannot tell those pairs apart, and one switch
 * cannot use both members of a pair as case labels.
 */
package com.quavetro.platform.api;

public class KrAgreement {
    //键盘模式
    public static final int CMD_SET_KEYBOARD_MODE = 0x01;
    //传屏幕尺寸,操作系统
    public static final int CMD_SET_SCREEN_SIZE = 0x02;
    //四大类键 keyID cmd data[0]   data[0] 1按 2是松
    public static final int CMD_KEY_EVENT = 0x03;
    //开启OTA   aa 04 06 28 00 00 00 ff
    public static final int CMD_ENABLE_OTA = 0x06;
    //重置键盘    aa 04 05 28 00 00 00 00
    public static final int CMD_RESET_KEYBOARD = 0x05;
    //进入测试模式     aa 04 07 28 00 00 00 01
    public static final int CMD_TEST_MODE = 0x07;
    //蓝牙进入配对状态   aa 04 08 28 00 00 00 00
    public static final int CMD_BLUETOOTH_HOST_STATE_QUERY = 0x08;
    //键盘版本设置 aa 04 09 28 00 00 **HIGH **LOW
    public static final int CMD_KEYBOARD_EDITION = 0x09;
    //键盘进入测试模式  88 06 17 28 00 00 00 00 ff 16
    public static final int CMD_KEYBOARD_TEST_MODE = 0x17;
    //键鼠设置
    public static final int CMD_KEY_MOUSE_KEY_EVENT = 0x13;
    //查询默认页面
    public static final int CMD_QUERY_DEFAULT_PAGE = 0x0e;
    //设置键位映射
    public static final int CMD_SET_KEY_MAPPING = 0x0d;
    //设置键位映射　完成
    public static final int CMD_SET_KEY_MAPPING_END = 0x1d;
    //震随图传的事件
    public static final int CMD_SET_MOTION_AXIAL = 0x1a;
    /**
     * Query code paired by name with CMD_SET_MOTION_AXIAL, one value above it.
     */
    public static final int CMD_QUERY_MOTION_AXIAL = 0x1b;
    //设置电子围栏
    public static final int CMD_SET_MAPPING = 0x6c;
    //设置马达状态
    public static final int CMD_MOTION_AXIAL = 0x6a;
    /**
     * 0x30 starts a run up to 0x36 that is declared out of numeric order, with 0x32 to 0x34 placed
     * after 0x35 and 0x36.
     */
    public static final int CMD_QUERY_DEVICE_TYPE_PLATFORM = 0x30;
    //    获取电量
    public static final int CMD_QUERY_ELECTRIC_QUANTITY = 0x31;
    //   配置数据
    public static final int CMD_QUERY_HANDLE_CONFIG = 0x38;
    //设置平台
    public static final int CMD_SET_PLATFORM = 0x36;
    //设置震动强度
    public static final int CMD_SET_VIBRATION_LEVEL = 0x35;
    public static final int CMD_QUERY_SLEEP_TIME = 0x32;
    public static final int CMD_SET_SLEEP_TIME = 0x33;
    public static final int CMD_SET_PROFILE_END = 0x34;
    //轴向校准
    public static final int CMD_END_SELF_CALIBRATION = 0x42;
    //轴向
    public static final int CMD_COMPLETE_SELF_CALIBRATION = 0x43;
    //物理外观
    public static final int CMD_PHYSICAL_APPEARANCE = 0x44;
    //力度测试 - 告诉 MCU 去观察哪些轴的数据,死区,  触发点, 并监控按键
    public static final int CMD_TEST_VIBRATION_FORCE = 0x45;
    //开始轴向校准
    public static final int CMD_START_SELF_CALIBRATION = 0x41;
    //宏设定
    public static final int CMD_SET_MACRO_KEY = 0x2d;
    //开始录制宏
    public static final int CMD_START_RECORD_MACRO = 0x46;
    public static final int CMD_STOP_RECORD_MACRO = 0x47;
    //结束录制宏
    public static final int CMD_END_REPORT_MACRO = 0x49;
    /**
     * Declared between stop (0x47) and end (0x49), so the macro recording codes fill 0x46 to 0x49
     * with no gap.
     */
    public static final int CMD_REPORT_MACRO = 0x48;
    /**
     * The lighting codes 0x4a to 0x4f are not one block: 0x4d, declared below as
     * CMD_QUERY_MACRO_KEY_NUM, sits inside this run.
     */
    public static final int CMD_QUERY_LIGHTING_EFFECT = 0x4a;
    public static final int CMD_SET_LIGHTING_EFFECT = 0x4b;
    public static final int CMD_SET_LIGHTING_MODE = 0x4c;
    public static final int CMD_SET_LIGHTING_COLOR = 0x4e;
    public static final int CMD_SET_LIGHTING_GROUP = 0x4f;

    public static final int CMD_SET_MACRO_KEY_TRIGGER_MODE = 0x2e;
    public static final int CMD_SET_MACRO_TERMINATION_KEY = 0x2f;
    public static final int CMD_QUERY_MACRO_KEY = 0x52;
    public static final int CMD_QUERY_MACRO_KEY_NUM = 0x4d;
    public static final int CMD_SET_MACRO_BURST_RATE = 0x37;
    public static final int CMD_SET_MACRO_DEFINITION_SUB_KEYS = 0x3a;
    public static final int CMD_SET_MACRO_TRIGGER = 0x39;
    //查询触发值
    public static final int CMD_QUERY_MACRO_TRIGGER = 0x38;
    /**
     * The upper-case 0X prefix is the same hex literal form, giving 60.
     */
    public static final int CMD_SET_MACRO_DEFINITION_DEFAULT_MAPPING_KEY = 0X3c;
    //获取 宏定义 映射值
    public static final int CMD_QUERY_MACRO_DEFINITION_DEFAULT_MAPPING_KEY = 0x3b;
    public static final int CMD_SET_MACRO_KEY_MAPPING = 0x3d;
    public static final int CMD_SET_MACRO_ROCKER_LINEAR = 0x3e;
    public static final int CMD_SET_MACRO_ROCKER = 0x3f;
    public static final int CMD_MACRO_KEY_EVENT = 0x40;
    public static final int CMD_SET_MACRO_KEY_MOUSE_MAPPING = 0x5e;
    public static final int CMD_SET_MACRO_KEY_KEYBOARD_MAPPING = 0x5f;
    public static final int CMD_SET_KINECT_CONFIG = 0x5b;
    /**
     * Codes from 0x80 up exceed Java's signed byte range, so (byte) 0x80 is -128, and a received
     * byte must be masked with 0xFF before it is compared to these constants.
     */
    public static final int CMD_SET_CYCLE_TIME_CONFIG = 0x80;
    public static final int CMD_QUERY_MACRO_PROFILE_NUM = 0x5c;
    public static final int CMD_QUERY_MACRO_PROFILE = 0x5d;
    public static final int CMD_SET_TRIGGER_CURVE = 0x5a;
    public static final int CMD_SET_ROCKER_ADDITIONAL = 0x59;
    public static final int CMD_QUERY_LIGHT_EFFECT = 0x82;
    public static final int CMD_SET_TRIGGER_CONFIG = 0x85;
    public static final int CMD_QUERY_HANDLE_SUPPORT = 0x86;
    public static final int CMD_ESA_HANDLE_MODE = 0x87;
    public static final int CMD_QUERY_DEVICE_VERSION = 0x84;
    public static final int CMD_QUERY_MACRO_KEY_CONFIG = 0x79;
    public static final int CMD_QUERY_MACRO_CONFIG = 0x77;
    public static final int CMD_TEST_KEYBOARD_MULTIMEDIA = 0x74;
    //获取已发送数据数（用于OTA时对进度条显示）
    public static final int CMD_GET_SENT_BYTES_NUMBER = 0x51;
    //查询设备 OTA 状态（是否准备好烧写）
    public static final int CMD_QUERY_DEVICE_OTA_WHETHER_READY = 0x50;
    /**
     * Same value as the OTA readiness query above, so a code of 0x50 alone maps to either name.
     */
    public static final int CMD_QUERY_MAPPING_KEY = 0x50;
    //设置发送类型 0:OTA数据 其他: 报告类型
    public static final int CMD_SET_DATA_SEND = 0x52;
    //是否传输完成，由设备返回
    public static final int CMD_QUERY_DEVICE_OTA_WHETHER_COMPLETE = 0x53;
    /**
     * 0x78 falls numerically between CMD_QUERY_MACRO_CONFIG (0x77) and CMD_QUERY_MACRO_KEY_CONFIG
     * (0x79), not beside the 0x55 to 0x57 calibration codes below it.
     */
    public static final int CMD_TRIGGER_OR_ROCKER_CALIBRATION = 0x78;
    public static final int CMD_TRIGGER_ROCKER_CALIBRATION_START = 0x55;
    public static final int CMD_TRIGGER_ROCKER_CALIBRATION_END = 0x56;
    public static final int CMD_TRIGGER_ROCKER_CALIBRATION_COMPLETE = 0x57;
    /**
     * The query codes 0x62 to 0x66 skip 0x63, which no constant here uses.
     */
    public static final int CMD_QUERY_ROCKER_INFO = 0x62;
    public static final int CMD_QUERY_TRIGGER_INFO = 0x64;
    public static final int CMD_QUERY_VIBRATE_INFO = 0x65;
    public static final int CMD_QUERY_SWITCH_INFO = 0x66;
    //马达状态同步
    public static final int CMD_SETTING_SWITCH_INFO = 0x67;
    //设置键盘灯随图
    public static final int CMD_AISLE_LIGHT_SWITCH = 0x70;
    /**
     * These two values reuse numbers of earlier commands: 0x09 matches CMD_KEYBOARD_EDITION and
     * 0x08 matches CMD_BLUETOOTH_HOST_STATE_QUERY.
     */
    public static final int CMD_AISLE_LIGHT_SWITCH_GET = 0x09;
    public static final int CMD_AISLE_LIGHT_SWITCH_SET = 0x08;
    //同步键鼠背景灯亮度
    public static final int CMD_AISLE_LIGHT_SWITCH_BRIGHTNESS_SET = 0x0a;
    public static final int CMD_AISLE_LIGHT_SWITCH_BRIGHTNESS_GET = 0x0B;
    public static final int CMD_AISLE_LIGHT_SWITCH_SPOTLIGHT_SET = 0x0c;
    /**
     * 0x0D equals CMD_SET_KEY_MAPPING.
     */
    public static final int CMD_AISLE_LIGHT_SWITCH_SPOTLIGHT_GET = 0x0D;
    public static final int CMD_DONGLE_PAIRING = 0x60;
    public static final int CMD_QUERY_DEVICE_INFORMATION = 0x61;
    /**
     * These are device type values, not command codes; 1 to 3 match the first three CMD values, so
     * a bare value in that range does not say which group it belongs to.
     */
    public static final int TYPE_GAME_PAD = 1;
    public static final int TYPE_KEY_BOARD = 2;
    public static final int TYPE_NEW_GAME_PAD = 3;
}
