package com.fenrotia.mobapad.newPro.config.m12pro

/**
 * Outcome of an M12 Pro configuration operation. Timeouts and disconnects are reported
 * as explicit failures.
 */
sealed class M12ProResult<out T> {
    data class Success<out T>(val value: T) : M12ProResult<T>()
    /**
     * Every non-success outcome is a Failure, so callers can branch once on success versus
     * failure.
     */
    sealed class Failure : M12ProResult<Nothing>()
    data class Timeout(val command: Int, val attempts: Int) : Failure() {
        /**
         * Prints the command through describeCommand rather than as a raw integer.
         */
        override fun toString() = "Timeout(command=${M12ProConfigProtocol.describeCommand(command)}, attempts=$attempts)"
    }
    object Disconnected : Failure()
    object Busy : Failure()
    data class DeviceRejected(val resultCode: Int) : Failure() {
        override fun toString() = "DeviceRejected(result=${M12ProConfigProtocol.describeResultCode(resultCode)})"
    }
    data class Malformed(val message: String) : Failure()
    data class WriteFailed(val message: String) : Failure()

    /** Applies [transform] to a success value; a failure passes through unchanged. */
    inline fun <R> map(transform: (T) -> R): M12ProResult<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    /** Continues with [transform] on a success value; a failure passes through unchanged. */
    inline fun <R> flatMap(transform: (T) -> M12ProResult<R>): M12ProResult<R> = when (this) {
        is Success -> transform(value)
        is Failure -> this
    }
}
