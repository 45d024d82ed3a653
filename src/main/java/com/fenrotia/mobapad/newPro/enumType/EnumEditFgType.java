package com.fenrotia.mobapad.newPro.enumType;

/**
 * 编辑页面的功能分类，按声明顺序排列
 */
public enum EnumEditFgType {
    //摇杆
    Joystick,
    //体感
    MotionControl,
    //震动
    Vibrate,
    //连招
    ComboAttack,
    //按键
    ButtonMapping,
    //L2R2灵敏度
    L2R2Sensitivity,
    //RGB灯效
    RGBLighting,
    //所有音效
    SoundEffects,
    //其他
    Other;
}
