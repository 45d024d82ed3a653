/*
 * Sealed, so a when over Accept and Reject needs no else branch.
 */
package com.allaria.lib_compose.bean

/**
 * 输入过滤结果：接受（可能改写后的文本）或拒绝（原因）
 */
sealed class FilterResult {
    data class Accept(val text: String) : FilterResult()
    data class Reject(val reason: String) : FilterResult()
}
