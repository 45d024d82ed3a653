/*
 * Describes how one M12-Pro command is sent, defaulting to a 5 s timeout and 2 retries; init
 * rejects out-of-range values at construction.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

/**
 * M12-Pro 命令描述：命令码、超时、最大重试次数及可选的声明长度覆盖值。
 */
data class M12ProCommandSpec(
    val command: Int,
    val timeoutMs: Long = 5_000L,
    val retries: Int = 2,
    val declaredLengthOverride: Int? = null,
) {
    init {
        require(command in 0..0xff) { "M12-Pro 命令码必须位于 0x00..0xFF" }
        require(timeoutMs > 0L) { "M12-Pro 命令超时必须大于 0" }
        require(retries >= 0) { "M12-Pro 重试次数不能小于 0" }
    }
}
