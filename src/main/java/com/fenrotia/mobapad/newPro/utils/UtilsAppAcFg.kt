/*
 * Gives device details, stored identifiers and help-page navigation through one lazily created
 * instance. putSpAndroidId writes a fresh random UUID and a chosen Android ID to shared
 * preferences, and getUUID and getAndroidId read those same keys back, so the write must happen
 * before either read. inHelperCenter builds a help URL from the device name held in
 * LiveDataUtilsDevConfig and passes it, with the tutorial title, to WebViewActivity.start.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsDevConfig
import com.fenrotia.mobapad.ui.web.WebViewActivity
import com.fenrotia.mobapad.utils.SharedPreferencesUtil
import java.util.UUID

/**
 *  设备信息、识别码及帮助页跳转工具类
 */
class UtilsAppAcFg {
    companion object {
        /**
         * Set by the first construction; the init block checks it so that any second instance
         * throws.
         */
        private var flag = false

        /*
         * 获取类实例
         */
        @JvmStatic
        fun getInstance(): UtilsAppAcFg {
            // The holder object is initialised on first access, so the instance is built on the
            // first getInstance call.
            return UtilsAppAcFg.CommonSingletonHolder.holder
        }
    }

    private object CommonSingletonHolder {
        val holder: UtilsAppAcFg = UtilsAppAcFg()
    }

    init {
        // Runs on every construction, so whichever construction comes second, direct or through
        // the holder, throws a Throwable.
        if (flag)
            throw Throwable("SingleTon is being attacked.")
        else
            flag = true
    }

    fun getCurPhoneModel(): String {
        val model = Build.MODEL
        // A blank model, including one of only spaces, becomes a fixed placeholder, so callers
        // never get an empty string.
        return model.ifBlank { "unKnow Model" }
    }

    fun getCurPhoneSystemNumber(): String {
        val model = Build.VERSION.RELEASE
        return model.ifBlank { "unKnow System Version" }
    }

    /*
     * 获取已保存的手机唯一识别码
     */
    fun getUUID(): String {
        val uniqueID = SharedPreferencesUtil.getString("key_user_UUid")
        KLog2.i("getUserID-uniqueID:" + uniqueID)
        // The !! throws NullPointerException when the stored value comes back null, so
        // putSpAndroidId must have written this key first.
        return uniqueID!!
    }

    fun getAndroidId(): String {
        val androidId = SharedPreferencesUtil.getString("key_user_android_id")
        KLog2.i("getUserID-androidId:" + androidId)
        // Same precondition as getUUID: only putSpAndroidId writes this key.
        return androidId!!
    }

    fun putSpAndroidId(context: Context) {
        // A new random UUID on every call overwrites the stored one, so the value getUUID returns
        // changes each time this method runs.
        val uniqueID = UUID.randomUUID()
        SharedPreferencesUtil.applyString("key_user_UUid", uniqueID.toString())
        KLog2.i("putSpAndroidId-uniqueID:" + uniqueID)
        val androidId = Settings.Secure.getString(
            context.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // The same setting read through the caller's own context; it is used only when the
        // application-context read gives nothing.
        var androidId2 = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        KLog2.i("putSpAndroidId-androidId:" + androidId)
        KLog2.i("putSpAndroidId-androidId2:" + androidId2)

        // Takes the first non-empty of the two reads, else the UUID. For example, an application
        // read of "" and a second read of "abc" store "abc", and two null reads store the UUID
        // generated above, making both keys equal.
        val finalId: String = if (androidId.isNullOrEmpty()) {
            if (androidId2.isNullOrEmpty()) {
                uniqueID.toString()
            } else {
                androidId2
            }
        } else {
            androidId
        }
        KLog2.i("putSpAndroidId-finalId:" + finalId)
        SharedPreferencesUtil.applyString("key_user_android_id", finalId)
    }

    fun inHelperCenter(context: Context) {
        var helperUrl = ""
        // A null or empty device name skips the lookup and opens the bare base address.
        if (LiveDataUtilsDevConfig.getInstance().deviceName.value != null && LiveDataUtilsDevConfig.getInstance().deviceName.value!!.isNotEmpty()){
            //按当前连接的设备型号拼接对应的帮助页路径
            helperUrl = HttpApi.getHelperBaseWebAddress()
            // Only listed names add a suffix; an unlisted name adds "". So "MOBAPAD M6-Joy-R"
            // gives the base plus the m6 suffix, while an unknown name gives the base address
            // alone.
            helperUrl += when (LiveDataUtilsDevConfig.getInstance().deviceName.value) {
                "MOBAPAD ML35" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_ml35)
                }
                "MOBAPAD M9-HD" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_m9hd)
                }
                "MOBAPAD N1-HD" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_n1hd)
                }
                "MOBAPAD M6-Joy-L","MOBAPAD M6-Joy-R" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_m6)
                }
                "MOBAPAD Pro-HD" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_prohd)
                }
                "MOBAPAD Pro2-HD" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_pro2hd)
                }
                "MOBAPAD Pro2-HD LSR" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_pro2s)
                }
                "MOBAPAD C2-lite" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_pro2c2lite)
                }

                "MOBAPAD M9s" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_m9s)
                }
                "MOBAPAD N1s" -> {
                    // N1s reuses the N1-HD suffix string.
                    context.getString(R.string.str_web_url_suffix_mobapad_n1hd)
                }


                "MOBAPAD S1-Joy-L","MOBAPAD S1-Joy-R" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_s1)
                }
                "MOBAPAD M12-HD-L", "MOBAPAD M12-HD-R" -> {
                    // The left and right halves of each M12 model share one suffix.
                    context.getString(R.string.str_web_url_suffix_mobapad_szx3hd)
                }
                "MOBAPAD M12-Pro-L", "MOBAPAD M12-Pro-R" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_szx3pro)
                }
                "MOBAPAD M12-S-L", "MOBAPAD M12-S-R" -> {
                    context.getString(R.string.str_web_url_suffix_mobapad_szx3s)
                }

                else -> {
                    ""
                }
            }
            KLog2.i("WebViewActivity-inHelperCenter-inHelperCenter")
            WebViewActivity.start(context,context.getString(R.string.str_tutorial_title),helperUrl)
        }else{
            WebViewActivity.start(context,context.getString(R.string.str_tutorial_title),HttpApi.getHelperBaseWebAddress())
        }

    }


    fun inControllerTutorialList(context: Context) {
        // Always opens the base help address, the same page inHelperCenter opens when no device
        // name is set.
        WebViewActivity.start(context,context.getString(R.string.str_tutorial_title),HttpApi.getHelperBaseWebAddress())

    }



}
