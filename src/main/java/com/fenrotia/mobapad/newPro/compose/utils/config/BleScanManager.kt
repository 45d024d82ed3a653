/*
 * Shares one physical BLE scan from the fastble library among any number of subscribers, and
 * guards it with a connection lock. subscribe registers an owner session and an observer, extends
 * the scan lease and starts scanning if needed. Scan results, start failures and lease ends go out
 * to every registered observer. pauseForConnection takes the lock and stops or holds off the scan;
 * finishConnection releases it and may resume scanning; closeSession drops an owner and winds
 * scanning down once no session is left. All shared fields are changed on the main thread,
 * directly or through runOnMain, and state tracks the physical scan through its start, run and
 * stop cycle.
 */
package com.fenrotia.mobapad.newPro.compose.utils.config

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.scan.BleScanRuleConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import java.util.ArrayDeque
import java.util.UUID
import kotlin.math.max

object BleScanManager {

    interface Observer {
        fun onScanReady()
        fun onScanStartFailed()
        fun onDevice(device: BleDevice)
        fun onScanWindowFinished()
        fun onConnectionBusy()
    }

    class Subscription(private val id: String) {
        fun cancel() = cancelSubscription(id)
    }

    /**
     * @param ownerId 调用方身份标识。这里用于连接保护和日志定位；同一 owner 可以多次扫描，
     * 不同 owner 在保留记录期内共享 BLE 物理扫描。记录在 closeSession 前不会清理。
     */
    fun subscribe(ownerId: String, leaseMs: Long = DEFAULT_LEASE_MS, observer: Observer): Subscription {
        // Off the main thread the Subscription is returned before the posted block registers it; a
        // cancel posted later from the same thread still runs after it, because main-thread posts
        // run in order.
        val id = UUID.randomUUID().toString()
        runOnMain {
            // If the lock is held but the library reports no connected device, the lock is
            // dropped, unless its owner still has its session open: that is a connection attempt
            // in progress, which ends through finishConnection. A failing query counts as "none
            // connected", so a lock left after its owner's session closed can never block scanning
            // forever.
            if (connectionOwnerId != null && connectionOwnerId !in activeSessions && runCatching {
                    BleManager.getInstance().allConnectedDevice.isNullOrEmpty()
                }.getOrDefault(true)) {
                KLog2.w(TAG, "BleScanManager 自愈：底层无已连接设备，强制释放残留锁: owner=$connectionOwnerId")
                connectionOwnerId = null
            }
            // A refused subscriber is told onConnectionBusy and nothing is registered, so
            // cancelling its Subscription removes nothing.
            if (connectionOwnerId != null) {
                KLog2.w(
                    TAG,
                    "BLE 订阅被连接锁拒绝: requestOwner=$ownerId, connectionOwner=$connectionOwnerId, " +
                        "state=${state}, activeSessions=${activeSessions.size}, observers=${observers.size}"
                )
                observer.onConnectionBusy()
                return@runOnMain
            }

            activeSessions.add(ownerId)
            observers[id] = ObserverRegistration(ownerId, observer)
            extendScanLease(leaseMs)
            // A running scan makes the new observer ready at once. While Starting, the observer
            // waits in observers for the onScanStarted success. While Stopping, the flag makes
            // handlePhysicalScanFinished start a fresh scan.
            if (state == State.Scanning) {
                observer.onScanReady()
            } else {
                if (state == State.Stopping) restartDiscoveryAfterStop = true
                ensurePhysicalScan()
            }
        }
        return Subscription(id)
    }

    /**
     * Runs synchronously because the caller needs the answer. It returns true only when no lock
     * was held, so a second call by the same owner also returns false. The owner need not have a
     * session.
     */
    fun pauseForConnection(ownerId: String): Boolean {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "pauseForConnection must run on the main thread"
        }
        val currentOwner = connectionOwnerId
        if (currentOwner != null && currentOwner != ownerId) return false
        if (currentOwner == ownerId) return false

        connectionOwnerId = ownerId
        restartDiscoveryAfterStop = false
        cancelLeaseExpiry()
        when (state) {
            // From Starting, the library may not report scanning yet, so stopPhysicalScan finishes
            // at once into PausedForConnection. A later successful onScanStarted then sees the
            // state is no longer Starting and cancels the scan.
            State.Scanning, State.Starting -> stopPhysicalScan(StopReason.Connection)
            else -> {
                cancelScheduledStart()
                state = State.PausedForConnection
            }
        }
        return true
    }

    /**
     * Only the lock holder can release it. Scanning resumes here only when keepScanning is set and
     * the owner still has a session. Otherwise the state drops to Idle even if other owners'
     * sessions remain, and they scan again on the next ensurePhysicalScan, for example from
     * subscribe.
     */
    fun finishConnection(ownerId: String, keepScanning: Boolean) {
        runOnMain {
            if (connectionOwnerId != ownerId) return@runOnMain
            connectionOwnerId = null
            if (keepScanning && activeSessions.contains(ownerId)) {
                extendScanLease(DEFAULT_LEASE_MS)
                if (state == State.Stopping) {
                    restartDiscoveryAfterStop = true
                } else {
                    state = State.Idle
                    ensurePhysicalScan()
                }
            } else if (state != State.Stopping) {
                state = State.Idle
            }
        }
    }

    /**
     * Removes every observer of the owner, not just one subscription. The scan is wound down only
     * when the last session closes; an in-flight stop just finishes, with restart cleared so it
     * does not start again.
     */
    fun closeSession(ownerId: String) {
        runOnMain {
            activeSessions.remove(ownerId)
            observers.entries.removeAll { it.value.ownerId == ownerId }
            if (activeSessions.isEmpty()) {
                restartDiscoveryAfterStop = false
                cancelScheduledStart()
                cancelLeaseExpiry()
                when (state) {
                    State.Scanning, State.Starting -> stopPhysicalScan(StopReason.NoSession)
                    State.Stopping -> Unit
                    else -> state = if (connectionOwnerId == null) State.Idle else State.PausedForConnection
                }
            }
        }
    }

    fun currentState(): State = state

    /**
     * Idle and PausedForConnection mean no scan; RateLimited waits for a scheduled start; Starting
     * and Stopping wait for library callbacks.
     */
    enum class State { Idle, RateLimited, Starting, Scanning, Stopping, PausedForConnection }
    enum class StopReason { LeaseExpired, Connection, NoSession }
    data class ObserverRegistration(val ownerId: String, val observer: Observer)

    private const val TAG = "BleScanManager"
    private const val DEFAULT_LEASE_MS = 15_000L
    private const val WINDOW_MS = 30_000L
    /**
     * At most five scan starts, failed ones included, are made in any rolling 30 s window. The
     * margin places the delayed retry just past the window's edge.
     */
    private const val MAX_STARTS_PER_WINDOW = 5
    private const val SAFETY_MARGIN_MS = 100L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val activeSessions = mutableSetOf<String>()
    /**
     * Keyed by subscription id; the linked map keeps the notification order the same as the
     * subscription order.
     */
    private val observers = linkedMapOf<String, ObserverRegistration>()
    /**
     * elapsedRealtime of each start attempt, oldest first, trimmed to the last WINDOW_MS.
     */
    private val scanStartHistory = ArrayDeque<Long>()
    private var state = State.Idle
    /**
     * Lease applied by the next successful start and then reset to the default; between starts it
     * only grows.
     */
    private var pendingLeaseDurationMs = DEFAULT_LEASE_MS
    private var scanLeaseDeadlineMs = 0L
    /**
     * The connection lock. While it is non-null, no scan starts and subscribe refuses new
     * observers.
     */
    private var connectionOwnerId: String? = null
    private var restartDiscoveryAfterStop = false
    /**
     * Why the current stop was requested; it is null when the library ended the scan without a
     * stop from here.
     */
    private var stopReason: StopReason? = null
    private var scheduledStartRunnable: Runnable? = null
    private var leaseExpiryRunnable: Runnable? = null

    fun cancelSubscription(id: String) {
        runOnMain { observers.remove(id) }
    }

    /**
     * Example: while scanning with the deadline at now+5000, extendScanLease(15000) moves it to
     * now+15000. A following extendScanLease(2000) leaves it there, because the later deadline is
     * kept.
     */
    fun extendScanLease(leaseMs: Long) {
        val normalized = leaseMs.coerceAtLeast(1L)
        pendingLeaseDurationMs = max(pendingLeaseDurationMs, normalized)
        if (state == State.Scanning) {
            scanLeaseDeadlineMs = max(
                scanLeaseDeadlineMs,
                SystemClock.elapsedRealtime() + normalized
            )
            scheduleLeaseExpiry()
        }
    }

    /**
     * Returns without a session, while locked, or while a scan is starting, running or stopping,
     * so repeated calls start at most one scan.
     */
    fun ensurePhysicalScan() {
        if (activeSessions.isEmpty() || connectionOwnerId != null) return
        if (state == State.Scanning || state == State.Starting || state == State.Stopping) return

        val now = SystemClock.elapsedRealtime()
        pruneScanStartHistory(now)
        if (scanStartHistory.size >= MAX_STARTS_PER_WINDOW) {
            // Example: starts at 0, 5, 10, 15 and 20 s with now at 22 s give a delay of 0 + 30000
            // + 100 − 22000 = 8100 ms. At 30.1 s the entry at 0 is pruned and a start is allowed.
            val delay = (scanStartHistory.first() + WINDOW_MS + SAFETY_MARGIN_MS - now).coerceAtLeast(1L)
            state = State.RateLimited
            KLog2.i(TAG, "BLE 扫描达到系统频率窗口，等待 ${delay}ms 后继续")
            schedulePhysicalStart(delay)
        } else {
            startPhysicalScan(now)
        }
    }

    /**
     * Records the start before its result is known, so failed starts also count against the rate
     * limit.
     */
    fun startPhysicalScan(startedAtRealtime: Long) {
        state = State.Starting
        scanStartHistory.addLast(startedAtRealtime)
        val bleManager = BleManager.getInstance()
        val baseRule = bleManager.scanRuleConfig!!
        // The scan uses a copy of the shared rule with timeout 0. The finally block puts the
        // original rule back whether scan returns or throws.
        bleManager.initScanRule(copyRuleWithTimeout(baseRule, 0L))
        try {
            bleManager.scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    if (!success) {
                        KLog2.w(
                            TAG,
                            "BLE 物理扫描启动失败: state=${state}, activeSessions=${activeSessions.size}, " +
                                "observers=${observers.size}, connectionOwner=$connectionOwnerId"
                        )
                        state = State.Idle
                        // Observers are copied before each loop, so a callback may cancel its
                        // subscription during the loop.
                        observers.values.toList().forEach { it.observer.onScanStartFailed() }
                        return
                    }
                    // The sessions or the lock may have changed while the start was pending. The
                    // scan is then cancelled, and onScanFinished completes the stop.
                    if (state != State.Starting || activeSessions.isEmpty() || connectionOwnerId != null) {
                        stopReason = if (connectionOwnerId != null) StopReason.Connection else StopReason.NoSession
                        state = State.Stopping
                        bleManager.cancelScan()
                        return
                    }
                    state = State.Scanning
                    // Consumes the pending lease, so the next scan starts from the default unless
                    // a lease is extended again.
                    val lease = pendingLeaseDurationMs.also {
                        pendingLeaseDurationMs = DEFAULT_LEASE_MS
                    }
                    scanLeaseDeadlineMs = SystemClock.elapsedRealtime() + lease
                    scheduleLeaseExpiry()
                    observers.values.toList().forEach { it.observer.onScanReady() }
                }

                override fun onScanning(bleDevice: BleDevice) = Unit

                // Devices are forwarded only in Scanning, which drops results arriving during a
                // stop; onScanning is ignored.
                override fun onLeScan(bleDevice: BleDevice) {
                    runOnMain {
                        if (state != State.Scanning) return@runOnMain
                        observers.values.toList().forEach { it.observer.onDevice(bleDevice) }
                    }
                }

                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    runOnMain {
                        handlePhysicalScanFinished()
                    }
                }
            })
        } finally {
            bleManager.initScanRule(baseRule)
        }
    }

    /**
     * Ends every physical scan, whether reached from onScanFinished or called directly by
     * stopPhysicalScan. Observers get onScanWindowFinished only when the lease ran out or the
     * library ended the scan on its own. Stops for a connection or for no session send nothing,
     * and a restart replaces the notification.
     */
    fun handlePhysicalScanFinished() {
        cancelLeaseExpiry()
        val reason = stopReason
        stopReason = null
        state = if (connectionOwnerId == null) State.Idle else State.PausedForConnection
        val shouldRestart = restartDiscoveryAfterStop &&
            connectionOwnerId == null &&
            activeSessions.isNotEmpty()
        KLog2.i(
            TAG,
            "BLE 物理扫描结束: reason=$reason, nextState=$state, restart=$shouldRestart, " +
                "activeSessions=${activeSessions.size}, observers=${observers.size}, connectionOwner=$connectionOwnerId"
        )
        restartDiscoveryAfterStop = false
        if (shouldRestart) {
            ensurePhysicalScan()
        } else if (reason == StopReason.LeaseExpired || reason == null) {
            observers.values.toList().forEach { it.observer.onScanWindowFinished() }
        }
    }

    fun stopPhysicalScan(reason: StopReason) {
        stopReason = reason
        cancelLeaseExpiry()
        // When the library is not scanning, no onScanFinished will come, so the stop completes
        // synchronously.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            state = State.Stopping
            BleManager.getInstance().cancelScan()
        } else {
            handlePhysicalScanFinished()
        }
    }

    fun schedulePhysicalStart(delayMs: Long) {
        cancelScheduledStart()
        val runnable = object : Runnable {
            override fun run() {
                // The identity check makes a replaced or cancelled runnable do nothing, even if it
                // was already dequeued.
                if (scheduledStartRunnable !== this) return
                scheduledStartRunnable = null
                ensurePhysicalScan()
            }
        }
        scheduledStartRunnable = runnable
        mainHandler.postDelayed(runnable, delayMs)
    }

    fun scheduleLeaseExpiry() {
        cancelLeaseExpiry()
        // The delay is at least 1 ms, so a deadline that has already passed fires on the next
        // loop.
        val delay = (scanLeaseDeadlineMs - SystemClock.elapsedRealtime()).coerceAtLeast(1L)
        val runnable = object : Runnable {
            override fun run() {
                if (leaseExpiryRunnable !== this) return
                leaseExpiryRunnable = null
                if (state != State.Scanning) return
                // If the deadline was moved later in the meantime, this re-arms for the remaining
                // time instead of stopping.
                if (SystemClock.elapsedRealtime() >= scanLeaseDeadlineMs) {
                    KLog2.w(
                        TAG,
                        "BLE 扫描租约到期: state=$state, activeSessions=${activeSessions.size}, " +
                            "observers=${observers.size}, connectionOwner=$connectionOwnerId"
                    )
                    stopPhysicalScan(StopReason.LeaseExpired)
                } else {
                    scheduleLeaseExpiry()
                }
            }
        }
        leaseExpiryRunnable = runnable
        mainHandler.postDelayed(runnable, delay)
    }

    fun pruneScanStartHistory(now: Long) {
        // Entries are in ascending time order, so trimming from the front stops at the first entry
        // younger than the window.
        while (scanStartHistory.isNotEmpty() && now - scanStartHistory.first() >= WINDOW_MS) {
            scanStartHistory.removeFirst()
        }
    }

    fun copyRuleWithTimeout(config: BleScanRuleConfig, timeoutMs: Long): BleScanRuleConfig {
        val builder = BleScanRuleConfig.Builder()
            .setServiceUuids(config.serviceUuids)
            .setDeviceMac(config.deviceMac)
            .setAutoConnect(config.isAutoConnect)
            .setScanTimeOut(timeoutMs)
        // Device names are copied only when set, together with the fuzzy flag.
        config.deviceNames?.let { builder.setDeviceName(config.isFuzzy, *it) }
        return builder.build()
    }

    fun runOnMain(block: () -> Unit) {
        // Off the main thread the block runs later, so the caller returns before its effects are
        // visible.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    fun cancelScheduledStart() {
        scheduledStartRunnable?.let(mainHandler::removeCallbacks)
        scheduledStartRunnable = null
    }

    fun cancelLeaseExpiry() {
        leaseExpiryRunnable?.let(mainHandler::removeCallbacks)
        leaseExpiryRunnable = null
    }
}
