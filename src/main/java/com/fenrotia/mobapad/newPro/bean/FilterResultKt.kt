/*
 * Supplies text-input filters of type (String, String) -> FilterResult: given the old and proposed
 * text, each returns Accept with the text to keep, or Reject with a message read from the Context.
 * The public vals bind a Context, plus a limit for length, to private check functions, and
 * combineFilters chains several filters into one. Each check trims trailing whitespace before
 * testing.
 */
@file:JvmName("FilterResultKt")

package com.fenrotia.mobapad.newPro.bean

import android.content.Context

import com.fenrotia.mobapad.R
import com.allaria.lib_compose.bean.FilterResult

/**
 * Each call makes a new filter; getString runs on every check, not when the filter is built.
 */
val numberFilter: (Context) -> (String, String) -> FilterResult =
    { context -> createNumberFilter(context) }

/**
 * maxLenRejectFilter(ctx, 5) accepts "abc  " as "abc" and rejects "abcdef" with a message
 * formatted with 5.
 */
val maxLenRejectFilter: (Context, Int) -> ((String, String) -> FilterResult) =
    { context, maxLen -> createMaxLenRejectFilter(context, maxLen) }

val emailCharFilter: (Context) -> (String, String) -> FilterResult = { context ->
    createEmailCharFilter(context)
}

val passwordFilter: (Context) -> (String, String) -> FilterResult = { context ->
    createPasswordFilter(context)
}
// ============================================================
// 通用组合器核心 (Core Combiner)
// ============================================================

/**
 * 将多个 InputFilter 串联组合成一个。
 * 这里的 filters 必须符合 (String, String) -> FilterResult 接口。
 */
fun combineFilters(
    vararg filters: (String, String) -> FilterResult
): (String, String) -> FilterResult {
    // Each filter gets the previous filter's accepted text plus the unchanged old text; the first
    // Reject stops the loop and only its reason is returned.
    return { oldText, newText ->
        var currentResultText = newText
        var isRejected  = false
        var rejectReason = ""
        // 顺序执行：前一个的 text 输出给后一个
        for (filter in filters) {
            when (val res = filter(oldText, currentResultText)) {
                is FilterResult.Accept -> {
                    // 更新文本，继续下一个过滤器
                    currentResultText = res.text
                }
                is FilterResult.Reject -> {
                    // 短路
                    isRejected = true
                    rejectReason = res.reason
                    break
                }
            }
        }

        // 最终结果
        if (isRejected) {
            FilterResult.Reject(rejectReason)
        } else {
            // With no filters this is newText unchanged.
            FilterResult.Accept(currentResultText)
        }
    }
}

// ============================================================
// 纯数字过滤器 (Pure Number Filter)
// ============================================================
private fun createNumberFilter(context: Context): (String, String) -> FilterResult =
    { oldText, newText -> checkNumber(context, oldText, newText) }

private fun checkNumber(context: Context, oldText: String, newText: String): FilterResult {
    val text = newText.trimEnd()
    // Empty or whitespace-only input is accepted as empty.
    if (text.isEmpty()) return FilterResult.Accept("")
    for (i in text.indices) {
        // Char.isDigit uses the Unicode digit category, so full-width digits pass, while leading
        // or inner spaces fail.
        if (!text[i].isDigit()) {
            return FilterResult.Reject(context.getString(R.string.str_input_number))
        }
    }
    return FilterResult.Accept(text)
}

// ============================================================
// 长度过滤器 (Max Length Filter)
// ============================================================

private fun createMaxLenRejectFilter(context: Context, maxLen: Int): (String, String) -> FilterResult =
    { current, proposed -> checkMaxLen(maxLen,context,  current, proposed) }

private fun checkMaxLen(maxLen: Int,context: Context, oldText: String, newText: String): FilterResult {
    val text = newText.trimEnd()
    // Length counts UTF-16 chars after trimming: with maxLen 5, "abcde " is accepted as "abcde".
    if (text.length <= maxLen) return FilterResult.Accept(text)
    val maxTxt = context.getString(R.string.str_common_long_count, maxLen)
    return FilterResult.Reject(maxTxt)
}

private val ALLOWED_EMAIL_REGEX = Regex("^[A-Za-z0-9_%+@.\\-]*$")
private fun createEmailCharFilter(context: Context): (String, String) -> FilterResult =
    { oldText, newText -> checkEmailChar(context, oldText, newText) }

private fun checkEmailChar(context: Context, oldText: String, newText: String): FilterResult {
    val text = newText.trimEnd()
    if (text.isEmpty()) return FilterResult.Accept("")

    for (i in text.indices) {
        if (text[i].isWhitespace()) {
            return FilterResult.Reject(context.getString(R.string.str_input_type_tip))
        }
    }

    if (!ALLOWED_EMAIL_REGEX.matches(text)) {
        return FilterResult.Reject(context.getString(R.string.str_input_type_tip))
    }

    return FilterResult.Accept(text)
}
/**
 * Allows ASCII letters, digits and _ ! @ # $ % ^ & * .; the backslash keeps $ literal in the
 * Kotlin string.
 */
private val ALLOWED_PASSWORD_REGEX = Regex("^[A-Za-z0-9_!@#\$%^&*.]*$")
private fun createPasswordFilter(context: Context): (String, String) -> FilterResult =
    { current, proposed -> checkPassword(context, current, proposed) }

private fun checkPassword(context: Context, current: String, proposed: String): FilterResult {
    val text = proposed.trimEnd()
    if (text.isEmpty()) return FilterResult.Accept("")

    for (i in text.indices) {
        if (text[i].isWhitespace()) return FilterResult.Reject(context.getString(R.string.str_input_type_tip))
    }
    if (!ALLOWED_PASSWORD_REGEX.matches(text)) {
        return FilterResult.Reject(context.getString(R.string.str_input_type_tip))
    }

    //密码长度最长16
    if (text.length in 0..16) {
        return FilterResult.Accept(text)
    }
    return FilterResult.Reject(context.getString(R.string.str_pwd_length_tip))
}
