/*
 * Probes the M12-Pro link with a battery-level request and sorts the result into connected, busy
 * or unavailable. When loss is confirmed, it tears down the channel and OTA state.
 * verifyConnection passes its probe result to classifyProbeResult, and isConnectionUnavailable
 * applies the same classification to results from other requests.
 */
package com.fenrotia.mobapad.newPro.config.m12pro

import com.fenrotia.mobapad.newPro.ota.m12pro.M12ProOtaSession
import com.fenrotia.mobapad.newPro.utils.DeviceDisconnectCoordinator
import com.fenrotia.mobapad.newPro.utils.KLog2

internal object M12ProConnectionGuard {
    private const val TAG = "M12ProConnectionGuard"

    suspend fun verifyConnection(): M12ProConnectionCheck {
        val result = M12ProConfigApi.getBatteryLevel(1_200L, 1)
        val check = classifyProbeResult(result)
        KLog2.i(TAG, "M12-Pro 入口连接探测: result=$result, check=$check")
        return check
    }

    internal fun classifyProbeResult(result: M12ProResult<*>): M12ProConnectionCheck {
        return when (result) {
            // 有协议应答（含被拒绝/格式异常）即视为链路仍在线。
            is M12ProResult.Success,
            is M12ProResult.DeviceRejected,
            is M12ProResult.Malformed -> M12ProConnectionCheck.CONNECTED

            // Busy is kept apart from unavailable, so a busy link is not treated as lost.
            M12ProResult.Busy -> M12ProConnectionCheck.BUSY

            // Any of these results means no protocol answer came back, so the link counts as
            // unavailable.
            M12ProResult.Disconnected,
            is M12ProResult.Timeout,
            is M12ProResult.WriteFailed -> M12ProConnectionCheck.UNAVAILABLE
        }
    }

    fun isConnectionUnavailable(result: M12ProResult<*>): Boolean {
        return classifyProbeResult(result) == M12ProConnectionCheck.UNAVAILABLE
    }

    fun confirmConnectionLost(source: String, force: Boolean = false) {
        KLog2.w(TAG, "M12-Pro 主动探测确认失联: source=$source")
        // The OTA session is notified only when clearing the channel returns a device. The
        // disconnect coordinator is always notified, and force is passed through to it.
        M12ProBleChannel.clearUnavailableConnection()?.let { device ->
            M12ProOtaSession.onDisconnected(device)
        }
        DeviceDisconnectCoordinator.onTransportUnavailable("M12-Pro:$source", force)
    }
}
