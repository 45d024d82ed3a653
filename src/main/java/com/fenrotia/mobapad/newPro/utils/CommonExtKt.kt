/*
 * App-wide helpers: a lazily built Gson, exact-class activity checks, a text emptiness test, JSON
 * and toast shortcuts, resource lookups through BaseApplication's instance, thread logging,
 * clipboard copy and dp conversion. At the end, plain functions forward to each extension for
 * callers that pass the value as an argument.
 */
@file:JvmName("CommonExtKt")

package com.fenrotia.mobapad.newPro.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.hjq.toast.Toaster

import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

import me.goldze.mvvmhabit.base.BaseApplication

//region 谷歌json

val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    Gson()
}

//endregion

//region 活动相关

fun Activity.isActivity(vararg clazz: Class<*>): Boolean {
    // Compares exact runtime classes, so a subclass of a listed activity does not match; no
    // arguments gives false.
    for (c in clazz) if (javaClass == c) return true
    return false
}

//endregion

//region 判空及转换json
fun Any?.notEmpty(): Boolean {
    // Trims every char at or below space, then rejects null, blank, "null" or "undefined" in any
    // case, and the placeholder 请选择... exactly; e.g. "  Null " gives false, 0 gives true.
    return this != null
            && this.toString().trim { it <= ' ' } != ""
            && "null".equals(this.toString().trim { it <= ' ' }, ignoreCase = true) == false
            && "undefined".equals(this.toString().trim { it <= ' ' }, ignoreCase = true) == false
            && "请选择...".equals(this.toString().trim { it <= ' ' }) == false
}


fun Any?.toJsonStr(): String {
    // Goes through MyGsonUtils, not the lazy gson above.
    return MyGsonUtils.getInstance().toJson(this)
}

//endregion

//region toast

/**
 * 显示一个Toast
 */
fun Any?.toast() {
    Toaster.show(this)
}

//endregion

//region 资源获取
//获取图片资源
fun Int.getDrawableExt(): Drawable? =
    ContextCompat.getDrawable(BaseApplication.getInstance(), this)

//获取颜色值
fun Int.getColorExt(): Int =
    ContextCompat.getColor(BaseApplication.getInstance(), this)

//获取字符串
fun Int.getStringExt(): String {
    return BaseApplication.getInstance().resources.getString(this)
}

//获取尺寸
fun Int.getDimensionExt(): Float {
    return BaseApplication.getInstance().resources.getDimension(this)
}

//endregion

//region 打印当前线程

/**
 * 打印当前线程
 */
fun String.printThread() {
    val th = Thread.currentThread()
    KLog2.e(this + "-Thread: " + th.name + "-线程号：" + th.id)
}

//endregion

fun copyString(context: Context, strContent: String) {
    val cm =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The text doubles as the clip label.
    val mClipData = ClipData.newPlainText(strContent, strContent)
    cm.setPrimaryClip(mClipData)
}

/**
 * Uses the system display density, so 8.dp() at density 2.75 is 22 after rounding.
 */
fun Int.dp(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).roundToInt()

//region 以上扩展函数的普通函数写法，如 toJsonStr(bean)、getColorExt(R.color.x)

@JvmName("notEmptyOf")
fun notEmpty(value: Any?): Boolean = value.notEmpty()

/**
 * Each wrapper needs its own JvmName: an extension compiles to a static method taking the receiver
 * as first parameter, which would clash with the plain function of the same name.
 */
@JvmName("toJsonStrOf")
fun toJsonStr(value: Any?): String = value.toJsonStr()

@JvmName("toastOf")
fun toast(value: Any?) = value.toast()

@JvmName("getDrawableOf")
fun getDrawableExt(id: Int): Drawable? = id.getDrawableExt()

@JvmName("getColorOf")
fun getColorExt(id: Int): Int = id.getColorExt()

@JvmName("getDimensionOf")
fun getDimensionExt(id: Int): Float = id.getDimensionExt()

@JvmName("printThreadOf")
fun printThread(msg: String) = msg.printThread()

//endregion
