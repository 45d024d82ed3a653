/*
 * Turns a timestamp into relative text (minutes or hours ago) or a calendar date, through one
 * shared instance reached via UtilsDataKt.instance.
 */
package com.fenrotia.mobapad.newPro.utils

import android.annotation.SuppressLint
import android.content.Context
import com.fenrotia.mobapad.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 时间格式化工具类
 */
@SuppressLint("SimpleDateFormat", "StaticFieldLeak")
class UtilsDataKt {
    
    companion object {
        @JvmField
        var flag = false
        /**
         * Built by the nested holder object the first time it is accessed.
         */
        val instance: UtilsDataKt
            get() = CommonSingletonHolder.holder!!
    }
    object CommonSingletonHolder {
        val holder = UtilsDataKt()
    }
    /**
     * The first construction sets flag, so any later construction throws a Throwable.
     */
    init {
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        } else {
            flag = true
        }
    }

    /**
     * 格式化好友列表时间戳
     *
     * @param context 上下文
     * @param timeStamp 时间戳
     * @return 格式化后的时间字符串
     */
    @SuppressLint("StringFormatInvalid")
    fun getFormatTimeWithFriend(context: Context, timeStamp: Long): String {
        var timeStamp = timeStamp
        // A 10-digit value is taken as seconds and scaled to milliseconds; any other length is
        // used as milliseconds.
        if (timeStamp.toString().length == 10) { //单位秒
            timeStamp *= 1000
        }
        val now = Calendar.getInstance()
        val time = Calendar.getInstance()
        time.timeInMillis = timeStamp
        val sf_all = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sf_month = SimpleDateFormat("MM-dd", Locale.getDefault())
        val sf_day = SimpleDateFormat("HH:mm", Locale.getDefault())
        val nowYear = now[Calendar.YEAR]
        val timeYear = time[Calendar.YEAR]
        // Both divisions truncate: an ms of 150000 gives minute 2, and an ms of 7200000 gives
        // minute 120 and hour 2.
        val ms: Long = now.timeInMillis - timeStamp
        val minute: Long = ms / (1000 * 60)
        val hour: Long = ms / (1000 * 3600)
        // This also covers future timestamps, whose negative ms gives minute of 1 or less.
        if (minute <= 1) {
            return context.getString(R.string.str_time_minutes1)
        } else if (minute < 60) {
            return "${minute}${context.getString(R.string.str_time_minutes)}"
        } else if (hour < 24) {
            return "${hour}${context.getString(R.string.str_time_hours)}"
        } else if (timeYear < nowYear) {
            return sf_all.format(time.time)
        } else {
            return sf_month.format(time.time)
        }
    }
}
