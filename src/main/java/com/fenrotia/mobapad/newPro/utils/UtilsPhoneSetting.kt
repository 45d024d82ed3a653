/*
 * Checks the device vendor from Build.MANUFACTURER and Build.BRAND and masks phone numbers and
 * email addresses for display. One instance is built lazily through getInstance, and the init
 * block sets the companion flag so a second construction throws. The vendor checks compare against
 * fixed strings, ignoring case, and isHuawei is true when any of its four checks matches.
 */
package com.fenrotia.mobapad.newPro.utils

import android.os.Build

/**
 *  手机厂商判断及手机号、邮箱脱敏
 */
class UtilsPhoneSetting {

    private object CommonSingletonHolder {
        val holder = UtilsPhoneSetting()
    }


    /**
     *  保证只被初始化一次
     */
    init {
        try {
            if (flag) {
                //1、【防反射攻击措施】
                throw Throwable("SingleTon is being attacked.")
            } else {
                flag = true
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     *  所有使用此单例的位置，都调用这个
     *  返回全局唯一对象
     */
    companion object {

        @JvmField
        var flag = false

        /**
         *  获取实例
         */
        @JvmStatic
        fun getInstance(): UtilsPhoneSetting {
            return CommonSingletonHolder.holder
        }
    }

    /**
     *  返回当前手机的制造商是否是华为
     */
    fun isHuawei1(): Boolean {
        return Build.MANUFACTURER.equals("Huawei", ignoreCase = true)
    }

    /**
     *  返回当前手机的品牌是否是华为
     */
    fun isHuawei2(): Boolean {
        return Build.BRAND.equals("Huawei", ignoreCase = true)
    }


    /**
     *  返回当前手机的制造商是否是荣耀
     */
    fun isHuawei3(): Boolean {
        return Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
    }

    /**
     *  返回当前手机的品牌是否是荣耀
     */
    fun isHuawei4(): Boolean {
        return Build.BRAND.equals("HONOR", ignoreCase = true)
    }


    /**
     *  是否是华为或荣耀手机
     */
    fun isHuawei(): Boolean {
        return isHuawei1() || isHuawei2() || isHuawei3() || isHuawei4()
    }


    /**
     *  是否使用 一加
     */
    fun isOnePlusDevice(): Boolean {
        return Build.BRAND.equals("OnePlus", ignoreCase = true) || Build.MANUFACTURER.equals("OnePlus", ignoreCase = true)
    }

    /**
     *  设置手机号为  前3 + ****  + 后4
     */
    fun maskPhoneNumber(phone: String?): String? {
        // Only 11-character strings are masked; null and any other length come back unchanged.
        if (phone == null || phone.length != 11) {
            return phone
        }
        val start = phone.substring(0, 3)
        // Keeps indexes 0 to 2 and 7 to 10, so four asterisks replace the middle four characters
        // and the length stays 11.
        val end = phone.substring(7)
        return "$start****$end"
    }

    /**
     *  设置邮箱展示规则
     */
    fun maskEmail(email: String?): String? {
        if (email == null || !email.contains("@")) {
            return email
        }
        val indexOfAt = email.indexOf("@")
        if (indexOfAt < 4) {
            return email
        }

        val prefix = email.substring(0, 3)
        val suffix = email.substring(indexOfAt)

        return "$prefix****$suffix"
    }


}
