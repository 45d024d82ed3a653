/*
 * Validates registration input such as passwords, digit strings, phone numbers and emails with
 * regular expressions. It also decides the inside/outside version flag from login type, cached
 * config and language, all through one lazily created, construction-guarded instance.
 */
package com.fenrotia.mobapad.newPro.utils

import com.fenrotia.mobapad.newPro.kv.DataStoreAppHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import java.util.regex.Pattern

class UtilsAppRegister {
    companion object {
        private var flag = false

        /*
         * 获取类实例
         */
        fun getInstance(): UtilsAppRegister {
            return CommonSingletonHolder.holder
        }
    }

    private object CommonSingletonHolder {
        val holder: UtilsAppRegister = UtilsAppRegister()
    }

    init {
        if (flag)
            throw Throwable("SingleTon is being attacked.")
        else
            flag = true
    }

    /*
     * 密码规则-密码允许大小写字母、数字、特殊字符_!@#$%^&*.；不允许用汉字和双字节全角字符；
     */
    fun isPwd(pwd:String): Boolean{
        // The + needs at least one character, so an empty password fails, as does any space or
        // character outside the listed set.
        val regex = Regex("^[A-Za-z0-9_!@#$%^&*.]+$")
        return pwd.matches(regex)
    }

    fun isOnlyDigits(str: String): Boolean {
        if (str.isBlank()) return false
        for (char in str) {
            // Char.isDigit accepts any Unicode digit, not only 0-9.
            if (!char.isDigit()) return false
        }
        return true
    }

    /*
     * 中国手机号, 左起第一位是1 ,第2位3-9 ,总共11位
     */
    fun isChinesePhoneNumber(phoneNumber: String?): Boolean {
        // Null returns false; "13800138000" passes, while "12345678901" fails on its second digit.
        return phoneNumber?.matches(
            "^1[3-9]\\d{9}$".toRegex()
        ) ?: false
    }

    /*
    * 密码规则-密码长度6-16位且必须包含数字和英文
    */
    fun isRightPwd(pwd:String?): Boolean{
        if (pwd!= null){
            // The lookaheads demand at least one letter and one digit. So "abc123" passes,
            // "abcdef" fails, and "ab_123" fails because underscore is a word character outside
            // the allowed classes.
            val phoneNumberRegex = "^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d\\W]{6,16}$".toRegex()
            return phoneNumberRegex.matches(pwd)
        }else{
            return false
        }
    }
    /*
     * 邮箱规则 - 检查是否是有效的邮箱地址
     */
    fun isValidEmail(email: String?): Boolean {
        // Null returns false; otherwise exactly one @ is required and the domain needs no dot, so
        // "a@b" matches.
        if (email == null) return false
        // 定义邮箱的正则表达式
        val pattern = Pattern.compile("^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$")
        // 执行正则表达式匹配
        val matcher = pattern.matcher(email)
        // 返回匹配结果
        return matcher.matches()
    }
    /*
     *  得到内外版 true- 内版 false-外版
     */
    fun getInsideOutside(): Boolean {
        // Login type 1 forces true and 2 forces false. Any other value falls back to the cached
        // live-data flag, and if that is unset, to whether the language is Chinese.
        return when(DataStoreAppHolder.loginType){
            1-> {
                true
            }
            2-> {
                false
            }
            else -> {
                var isInsideNoLogin: Boolean? = LiveDataUtilsAppConfig.getInstance().liveDataInsideOutside.value
                if (isInsideNoLogin != null){
                    isInsideNoLogin
                }else{
                    if (UtilsLanguages.getInstance().isZh()){
                        true
                    }else{
                        false
                    }
                }
            }
        }
    }
}
