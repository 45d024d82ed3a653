/*
 * Runs an ordered list of write steps one at a time on the main thread. Each step runs its action
 * and then waits for the shared ListenerManager reply whose menuType matches the step. A Builder
 * turns StepSpec factories into steps, and start() hands the chain to WriteSzx3sScheduler. The
 * scheduler later calls beginFromScheduler(), which registers the reply listener and runs step 0.
 * A timeout or an exception retries the step up to maxRetry more times and then fails the chain.
 * finishSuccess or fail ends the chain exactly once, releases the timeout, the listener and the
 * lifecycle hook, and then posts the result and onChainFinished.
 */
package com.fenrotia.mobapad.newPro.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fenrotia.mobapad.http.entity.DevConfig
import com.fenrotia.mobapad.newPro.bean.BeanWriteConfigType
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.dorravo.sdk.util.common.ListenerManager
import java.util.concurrent.atomic.AtomicBoolean

class WriteSzx3sChain private constructor(
    private val activity: Activity?,
    private val config: DevConfig,
    private val beanWriteConfigType: BeanWriteConfigType?,
    private val steps: List<WriteStep>,
    private val callback: Callback?,
    internal val priority: Priority,
    private val autoReconnectEnabled: Boolean,
    bleReconnectDelegate: BleReconnectDelegate?,
    private val defaults: StepDefaults
) {
    /**
     * Step delays, timeouts, listener replies and the final callbacks are all posted to this
     * main-looper handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set only by compareAndSet in finishSuccess or fail; every posted block checks it, so late
     * timers or replies do nothing once the chain has ended.
     */
    private val finished = AtomicBoolean(false)
    /**
     * Starts at -1, so the first increment in nextStep lands on index 0.
     */
    private var activeStepIndex = -1
    /**
     * Counts the extra attempts made for the current step and is reset to 0 for each new step.
     */
    private var activeRetryCount = 0
    private var currentStep: WriteStep? = null
    private var timeoutRunnable: Runnable? = null
    private var listenerRegistered = false
    private var lifecycleRegistered = false
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * The Builder passes these to every StepSpec.create. For example, maxRetry = 2 lets
     * retryOrReconnect allow three attempts in total.
     */
    data class StepDefaults(
        val delayMs: Long = 10,
        val timeoutMs: Long = 5000,
        val maxRetry: Int = 2
    )

    /**
     * When canSkip returns true, the step is passed over without writing; a null canSkip never
     * skips. expectedMenuType is compared with the menuType in the listener reply.
     */
    data class WriteStep(
        val name: String,
        val expectedMenuType: Int,
        val delayMs: Long,
        val timeoutMs: Long,
        val maxRetry: Int,
        val canSkip: ((DevConfig) -> Boolean)?,
        val action: (DevConfig) -> Unit
    )

    interface StepSpec {
        fun create(config: DevConfig, defaults: StepDefaults): WriteStep
    }

    /**
     * log() calls onStepLog synchronously, while onSuccess and onFailure are posted to the main
     * handler after cleanup.
     */
    interface Callback {
        fun onSuccess()
        fun onFailure(reason: String)
        fun onStepLog(stepName: String, message: String)
    }

    enum class Priority {
        LIVE,
        IMPORT
    }

    interface BleReconnectDelegate

    /**
     * Each step is created as soon as it is added, using this config and the current defaults, so
     * the order of the add calls is the order the steps run in.
     */
    class Builder(private val config: DevConfig, private val beanWriteConfigType: BeanWriteConfigType?) {
        private var activity: Activity? = null
        private val steps = mutableListOf<WriteStep>()
        private var callback: Callback? = null
        private var priority: Priority = Priority.IMPORT
        private var autoReconnectEnabled: Boolean = true
        private var defaults: StepDefaults = StepDefaults()

        fun bindActivity(activity: Activity) = apply { this.activity = activity }
        fun callback(callback: Callback) = apply { this.callback = callback }
        fun priorityImport() = apply { this.priority = Priority.IMPORT }
        fun autoReconnect(autoReconnectEnabled: Boolean) = apply { this.autoReconnectEnabled = autoReconnectEnabled }

        /**
         * Runs block only when condition is true, so steps can be added conditionally without
         * breaking the call chain.
         */
        fun addIf(condition: Boolean, block: Builder.() -> Unit) = apply {
            if (condition) block()
        }

        fun addStep(spec: StepSpec) = apply {
            steps.add(spec.create(config, defaults))
        }

        fun addRocker() = addStep(RockerStep())
        fun addChangeKey() = addStep(ChangeKeyStep())
        fun addMotor() = addStep(MotorStep())
        fun addLight() = addStep(LightStep())
        fun addTurbo() = addStep(TurboStep())
        fun addMacro() = addStep(MacroStep())

        /**
         * Copies the step list, so adding to the Builder after build() does not change this chain.
         */
        fun build(): WriteSzx3sChain {
            fillDefaultIfNullSzx3s(config)
            return WriteSzx3sChain(
                activity = activity,
                config = config,
                beanWriteConfigType = beanWriteConfigType,
                steps = steps.toList(),
                callback = callback,
                priority = priority,
                autoReconnectEnabled = autoReconnectEnabled,
                bleReconnectDelegate = null,
                defaults = defaults
            )
        }
    }

    /**
     * An empty step list fails at once, which still posts onFailure and onChainFinished. The
     * lifecycle hook is registered before submission, so destroying the Activity while the chain
     * is queued also stops it.
     */
    fun start() {
        if (steps.isEmpty()) {
            fail("步骤为空")
            return
        }
        // 防错：写入前再次兜底，填充DEVCONFIG中的空值
        fillDefaultIfNullSzx3s(config)
        log("runner", "提交写入，priority=$priority steps=${steps.size}")
        registerActivityLifecycle()
        WriteSzx3sScheduler.submit(this)
    }

    /**
     * If the chain has already ended, for example through stop() while it was queued, this runs no
     * step and only posts onChainFinished again.
     */
    internal fun beginFromScheduler() {
        if (finished.get()) {
            mainHandler.post { WriteSzx3sScheduler.onChainFinished(this) }
            return
        }

        // Resets the per-run state, so the first nextStep() starts at step 0 with no retries
        // counted.
        activeStepIndex = -1
        activeRetryCount = 0
        currentStep = null
        listenerRegistered = false

        registerListener()
        nextStep()
    }

    /**
     * Goes through fail, so the reason reaches onFailure; once the chain has finished, this call
     * does nothing.
     */
    internal fun stop(reason: String) {
        fail(reason)
    }

    private fun registerListener() {
        if (listenerRegistered) return
        listenerRegistered = true

        // A reply whose menuType differs from the expected one is only logged and leaves the
        // timeout running. A step therefore advances only on a match, or retries when the timeout
        // fires.
        ListenerManager.getInstance().setOnChangeKeyWriteDataListener { menuType ->
            mainHandler.post {
                if (finished.get()) return@post
                val step = currentStep ?: return@post
                log(step.name, "收到回调 menuType=$menuType 期望=${step.expectedMenuType}")
                if (menuType == step.expectedMenuType) {
                    cancelTimeout()
                    log(step.name, "步骤成功->${step.name}")
                    activeRetryCount = 0
                    nextStep()
                }
            }
        }
    }

    /**
     * With 3 steps, successive calls set the index to 0, 1 and 2; the fourth call reaches 3 >= 3
     * and finishes successfully.
     */
    private fun nextStep() {
        if (finished.get()) return
        activeStepIndex++
        if (activeStepIndex >= steps.size) {
            finishSuccess()
            return
        }
        currentStep = steps[activeStepIndex]
        activeRetryCount = 0
        executeCurrentStep()
    }

    /**
     * A skipped step moves straight to nextStep with no delay or timeout. Otherwise the action
     * runs after delayMs, and the timeout is armed only after the action returns.
     */
    private fun executeCurrentStep() {
        if (finished.get()) return
        val step = currentStep ?: run {
            fail("currentStep 为空")
            return
        }

        if (step.canSkip?.invoke(config) == true) {
            log(step.name, "跳过----->${step.name}")
            nextStep()
            return
        }

        log(step.name, "准备执行，第 ${activeRetryCount + 1} 次，延时 ${step.delayMs}ms")
        mainHandler.postDelayed({
            if (finished.get()) return@postDelayed
            try {
                log(step.name, "开始写入")
                step.action(config)
                startTimeout(step.timeoutMs)
            } catch (e: Exception) {
                KLog2.e("WriteSzx3sChain", "[${step.name}] 执行异常: ${e.message}")
                retryOrReconnect("执行异常: ${e.message}")
            }
        }, step.delayMs)
    }

    /**
     * Cancels any earlier timer first, so at most one timeout is pending at a time.
     */
    private fun startTimeout(timeoutMs: Long) {
        cancelTimeout()
        timeoutRunnable = Runnable {
            if (finished.get()) return@Runnable
            currentStep?.let { step ->
                log(step.name, "超时")
                retryOrReconnect("超时")
            }
        }
        mainHandler.postDelayed(timeoutRunnable!!, timeoutMs)
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    /**
     * With maxRetry = 2, a failure at count 0 retries as 1/2 and a failure at 1 retries as 2/2;
     * the next failure, at count 2, fails the chain. Each retry runs canSkip and delayMs again.
     */
    private fun retryOrReconnect(reason: String) {
        if (finished.get()) return
        val step = currentStep ?: run {
            fail(reason)
            return
        }
        cancelTimeout()

        if (activeRetryCount < step.maxRetry) {
            activeRetryCount++
            log(step.name, "重试 $activeRetryCount/${step.maxRetry}，原因=$reason")
            executeCurrentStep()
            return
        }
        fail("${step.name} 失败: $reason，已重试 ${step.maxRetry} 次")
    }

    /**
     * Only the first of finishSuccess and fail gets past compareAndSet; the other returns without
     * doing anything.
     */
    private fun finishSuccess() {
        if (!finished.compareAndSet(false, true)) return
        cancelTimeout()
        clearListener()
        unregisterActivityLifecycle()
        log("runner", "全部写入完成")
        mainHandler.post {
            callback?.onSuccess()
            WriteSzx3sScheduler.onChainFinished(this)
        }
    }

    private fun fail(reason: String) {
        if (!finished.compareAndSet(false, true)) return
        cancelTimeout()
        clearListener()
        unregisterActivityLifecycle()
        log("runner", "失败: $reason")
        mainHandler.post {
            callback?.onFailure(reason)
            WriteSzx3sScheduler.onChainFinished(this)
        }
    }

    /**
     * Clears the shared listener by setting it to null; any exception is swallowed so the rest of
     * the cleanup still runs.
     */
    private fun clearListener() {
        if (!listenerRegistered) return
        listenerRegistered = false
        try {
            ListenerManager.getInstance().setOnChangeKeyWriteDataListener(null)
        } catch (_: Exception) {
        }
    }

    /**
     * Unregisters through the bound Activity's application context, the same context used for
     * registering.
     */
    private fun unregisterActivityLifecycle() {
        val callbacks = lifecycleCallbacks ?: return
        lifecycleCallbacks = null
        (activity?.applicationContext as? Application)?.unregisterActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Does nothing without a bound Activity, and the flag keeps it from registering twice.
     * Destroying any other Activity is ignored.
     */
    private fun registerActivityLifecycle() {
        val act = activity ?: return
        if (lifecycleRegistered) return
        lifecycleRegistered = true

        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (activity == act) {
                    stop("Activity 已销毁")
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        }
        lifecycleCallbacks = callbacks
        (act.applicationContext as Application).registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Does nothing when no callback was set.
     */
    private fun log(step: String, message: String) {
        callback?.onStepLog(step, message)
    }
}
