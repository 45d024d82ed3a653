/*
 * Formats epoch timestamps with a chosen pattern, supplies the current time in a fixed Chinese
 * date pattern, and holds a set of pattern constants. The shared instance comes from companion
 * instance, which returns SingletonHolder.holder; building that holder runs the init block and
 * raises flag, after which any further construction throws.
 */
package com.fenrotia.mobapad.newPro.utils

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class DateUtils {
    init {
        // Guards against creating a second instance outside the holder
        if (flag) throw Throwable("SingleTon is being attacked")
        flag = true
    }

    /**
     * 按指定格式格式化时间，秒级时间戳会换算为毫秒
     */
    fun getFormatDate(time_format: String?, time: Long): String {
        // A new formatter per call keeps SimpleDateFormat's mutable state unshared between
        // threads.
        val f: Format = SimpleDateFormat(time_format, Locale.getDefault())
        var time = time
        // Values under 12 characters are taken as seconds: 1700000000 becomes 1700000000000 ms. A
        // negative such as -5 is also short and becomes -5000.
        if (("" + time).length < 12) time *= 1000
        // Zero and negative inputs yield the unknown-time text instead of a pre-epoch date.
        if (time <= 0) return "未知时间"
        return f.format(time)
    }

    /**
     * 获取当前时间
     */
    val nowTimeSSS: String
        /**
         * @return 获取当前时间, 格式：yyyy年MM月dd日 HH:mm:ss:SSS
         */
        get() = getFormatDate(
            "yyyy年MM月dd日 HH:mm:ss:SSS", System.currentTimeMillis()
        )

    object SingletonHolder {
        // Created on first access to the holder object.
        val holder = DateUtils()
    }

    companion object {
        @JvmField
        var flag: Boolean = false

        /**
         * 时间格式：yyyy年MM月dd日 HH:mm:ss
         */
        const val time_yyyymmddhhmm_ss: String = "yyyy年MM月dd日 HH:mm:ss"

        /**
         * 时间格式：yyyy年MM月dd日 HH:mm
         */
        const val time_yyyymmddhhmm: String = "yyyy年MM月dd日 HH:mm"

        /**
         * 时间格式：yyyy年MM月dd日
         */
        const val time_yyyymmdd: String = "yyyy年MM月dd日"

        /**
         * 时间格式：yyyy-MM-dd
         */
        const val time_yyyy_mm_dd: String = "yyyy-MM-dd"

        /**
         * 时间格式：yyyy-MM-dd HH:mm:ss
         */
        const val time_yyyy_mm_dd_hhmmss: String = "yyyy-MM-dd HH:mm:ss"

        /**
         * 时间格式：dd
         */
        const val time_dd: String = "dd"

        /**
         * 时间格式：MM
         */
        const val time_MM: String = "MM"

        /**
         * 时间格式：yyyy
         */
        const val time_yyyy: String = "yyyy"

        /**
         * 时间格式：MM月dd日
         */
        const val time_mmdd: String = "MM月dd日"

        /**
         * 时间格式：MM月dd日 HH:mm
         */
        const val time_mmdd_hhmm: String = "MM月dd日 HH:mm"

        /**
         * 时间格式：HH:mm
         */
        const val time_HHmm: String = "HH:mm"

        /**
         * 时间格式：hh:mm
         */
        const val time_hhmm: String = "hh:mm"

        /**
         * 时间格式：HH
         */
        const val time_HH: String = "HH"

        /**
         * 时间格式：hh
         */
        const val time_hh: String = "hh"

        /**
         * 时间格式：mm
         */
        const val time_mm: String = "mm"
        val instance: DateUtils
            get() {
                return SingletonHolder.holder
            }
    }
}
