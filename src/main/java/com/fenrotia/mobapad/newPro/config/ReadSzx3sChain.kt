/*
 * Runs an ordered list of controller read steps one at a time on the main thread, where each step
 * sends a command and waits for the SDK callback that matches it. Builder creates the steps from
 * StepSpec objects using shared defaults, and start() queues the chain with ReadSzx3sScheduler,
 * which later calls beginFromScheduler. One OnReadDataListener posts every reply to dispatch,
 * which only passes on replies whose fixed id equals currentStep.stepId. Timeouts and exceptions
 * go through retryOrFail, while finishSuccess and fail release the listener and lifecycle hook and
 * post the result callback plus onChainFinished.
 */
package com.fenrotia.mobapad.newPro.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.fenrotia.mobapad.config.DevConfigUtils
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.dorravo.sdk.interf.OnReadDataListener
import com.dorravo.sdk.util.common.ListenerManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 单控读取链 —— 事件驱动实现。
 *
 * 核心机制:
 * 1. 一个 [OnReadDataListener] 注册到 [ListenerManager]，通过 [currentStep] 变量路由结果
 * 2. 条件执行: [ReadStep.canSkip] 控制是否跳过
 * 3. 每个步骤有独立的 delay / timeout / retry 参数
 * 4. 全部步骤成功后备份手柄配置
 *
 * @see ReadStep 单个步骤定义
 * @see StepDefaults 默认参数
 * @see ReadSzx3sScheduler 全局调度器（多链排队）
 */
class ReadSzx3sChain private constructor(
    private val activity: Activity,
    private val steps: List<ReadStep>,
    private val callback: Callback?,
    private val defaults: StepDefaults
) {

    // ═══════════════════════════════════════════
    //  核心状态字段
    // ═══════════════════════════════════════════

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set once by finishSuccess or fail through compareAndSet; every posted runnable checks it
     * first, so delayed writes, timeouts and late replies do nothing after the chain ends.
     */
    private val finished = AtomicBoolean(false)
    /**
     * Starts at -1 so the first increment in nextStep selects index 0.
     */
    private var activeStepIndex = -1
    /**
     * Retries used by the current step, compared against step.maxRetry, so maxRetry 2 allows three
     * write attempts in total.
     */
    private var activeRetryCount = 0
    /**
     * The step whose reply is awaited; dispatch drops replies with a different id, and the macro
     * callback picks id 10 or 11 from it.
     */
    private var currentStep: ReadStep? = null
    private var timeoutRunnable: Runnable? = null
    /**
     * Prevents double registration and tells clearListener whether this chain installed the shared
     * listener slot.
     */
    private var listenerRegistered = false
    private var lifecycleRegistered = false
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null


    // ═══════════════════════════════════════════
    //  启动 / 调度
    // ═══════════════════════════════════════════

    /** 启动链。提交到 [ReadSzx3sScheduler]，排队执行。 */
    fun start() {
        // An empty chain fails at once without being queued; its failure callback and
        // onChainFinished are still posted to the main thread.
        if (steps.isEmpty()) {
            fail("步骤为空"); return
        }
        log("runner", "提交读取，steps=${steps.size}")
        // Registered before queuing, so destroying the activity while the chain waits in the queue
        // also ends it, and onChainFinished then removes it from the queue.
        registerActivityLifecycle()
        ReadSzx3sScheduler.submit(this)
    }

    /** 由调度器调用，开始链的执行。 */
    internal fun beginFromScheduler() {
        // A chain that already ended while queued does nothing here; its posted onChainFinished
        // later clears it as active and starts the next one.
        if (finished.get()) return
        // Resets progress so execution always begins from the first step.
        activeStepIndex = -1
        activeRetryCount = 0
        currentStep = null
        // Cleared so that registerListener always installs this chain's listener into the shared
        // slot.
        listenerRegistered = false
        registerListener()
        nextStep()
    }

    internal fun stop(reason: String) {
        fail(reason)
    }

    // ═══════════════════════════════════════════
    //  注册全局唯一回调
    // ═══════════════════════════════════════════

    /**
     * 注册 [OnReadDataListener] 到 [ListenerManager]。
     * 所有回调通过 [currentStep] 路由到正确的步骤处理。
     *
     * 回调用 [dispatch] 发送到主线程执行，避免跨线程 race condition。
     * 每个回调以固定的步骤 ID 分发，需与步骤的 stepId 一致。
     */
    private fun registerListener() {
        if (listenerRegistered) return
        listenerRegistered = true
        // Replaces whatever listener currently holds the single slot; each override maps its reply
        // to a fixed id (1 to 9) that must equal the stepId used by the step definitions.
        ListenerManager.getInstance().setOnChangeKeyReadDataListener(object : OnReadDataListener {
            override fun receiveDeviceBeforeKeyChangeList(reply: ArrayList<Int>) {
                dispatch(1, reply)
            }

            override fun receiveDeviceAfterKeyChangeList(reply: ArrayList<Int>) {
                dispatch(2, reply)
            }

            override fun receiveDeviceRockerData(reply: String) {
                dispatch(3, reply)
            }

            override fun receiveDeviceTriggerData(reply: String) {
                dispatch(4, reply)
            }

            override fun receiveDeviceMotorData(reply: String) {
                dispatch(5, reply)
            }

            override fun receiveDeviceLamplightData(reply: String) {
                dispatch(6, reply)
            }

            override fun receiveDeviceSupportTurboList(reply1: ArrayList<Int>, reply2: ArrayList<Int>) {
                // Two-list replies are wrapped in a Pair, and the turbo data reply in a Triple, so
                // onOk always receives a single payload.
                dispatch(7, Pair(reply1, reply2))
            }

            override fun receiveDeviceTurboData(reply1: ArrayList<Int>, reply2: ArrayList<Int>, reply3: Int) {
                dispatch(8, Triple(reply1, reply2, reply3))
            }

            override fun receiveDeviceSupportMacroList(reply: ArrayList<Int>) {
                dispatch(9, reply)
            }

            override fun receiveDeviceCanChangedList(reply: ArrayList<Int>) {
                // 当前链不使用此回调
            }

            override fun receiveDeviceMacroData(reply: String) {
                // 宏数据 M1(10) 和 M2(11) 共用此回调，
                // 根据 currentStep 决定分发到哪个步骤
                val step = currentStep ?: return
                // A macro reply that arrives while any other step is active is dropped here,
                // before it reaches dispatch.
                if (step.stepId == 10 || step.stepId == 11) {
                    dispatch(step.stepId, reply)
                }
            }
        })
    }

    private fun dispatch(stepId: Int, payload: Any?) {
        // Posting moves SDK callbacks onto the main looper, where all other chain state changes
        // happen, and the checks below use the state at delivery time.
        mainHandler.post {
            if (finished.get()) return@post
            val current = currentStep ?: return@post
            // For example, a late reply with id 3 arriving while step 4 is active is logged and
            // ignored, and step 4's timeout keeps running.
            if (current.stepId != stepId) {
                log(
                    current.name,
                    "忽略乱序回调 received=$stepId expected=${current.stepId}"
                )
                return@post
            }
            handleStepResult(payload)
        }
    }

    // ═══════════════════════════════════════════
    //  步骤推进
    // ═══════════════════════════════════════════

    private fun nextStep() {
        if (finished.get()) return
        // Going past the last index, for example reaching index 5 in a five-step list, ends the
        // chain successfully.
        activeStepIndex++
        if (activeStepIndex >= steps.size) {
            finishSuccess(); return
        }
        currentStep = steps[activeStepIndex]
        // Each new step starts with its own full retry budget.
        activeRetryCount = 0
        executeCurrentStep()
    }

    // ═══════════════════════════════════════════
    //  单步执行
    // ═══════════════════════════════════════════

    /**
     * 延迟后执行当前步骤。
     *
     * 流程:
     * 1. 若 canSkip() 为 true → 直接推进
     * 2. 延迟 delayMs 发 write()
     * 3. 发出后启动 timeoutMs 超时
     * 4. 等待 onOk() 由 dispatch 触发
     */
    private fun executeCurrentStep() {
        if (finished.get()) return
        val step = currentStep ?: run {
            fail("currentStep 为空"); return
        }

        // Only an explicit true skips; a null canSkip or false runs the step. Skipping calls
        // nextStep directly, without any delay.
        if (step.canSkip?.invoke() == true) {
            log(step.name, "跳过----->${step.name}")
            nextStep(); return
        }

        log(step.name, "准备执行，第 ${activeRetryCount + 1} 次，延时 ${step.delayMs}ms")
        // The delay applies to every attempt, including retries, so a step with delayMs 10 waits
        // 10 ms before each write.
        mainHandler.postDelayed({
            if (finished.get()) return@postDelayed
            try {
                log(step.name, "发出读取指令")
                step.write()
                // The timeout starts only after write() returns, so time spent inside write() is
                // not counted against timeoutMs.
                startTimeout(step.timeoutMs)
            } catch (e: Exception) {
                KLog2.e("ReadSzx3sChain", "[${step.name}] 指令异常: ${e.message}")
                // A write() that throws counts as a failed attempt, the same as a timeout.
                retryOrFail("指令异常: ${e.message}")
            }
        }, step.delayMs)
    }

    // ═══════════════════════════════════════════
    //  结果处理
    // ═══════════════════════════════════════════

    /**
     * 步骤回调到达后的处理:
     * 1. 取消超时
     * 2. 委托给当前步骤的 onOk(payload) 解析
     * 3. 成功→下一步 / 异常→retry
     */
    private fun handleStepResult(payload: Any?) {
        val step = currentStep ?: return
        // Cancelled before onOk runs so that a slow parse cannot be overtaken by the timeout
        // and retried twice.
        cancelTimeout()
        try {
            step.onOk(payload)
            log(step.name, "步骤成功->${step.name}")
            // Reset here because a failure in onOk retries the same step with the count kept,
            // while success moves on fresh.
            activeRetryCount = 0
            nextStep()
        } catch (e: Exception) {
            KLog2.e("ReadSzx3sChain", "[${step.name}] 处理结果异常: ${e.message}")
            // An exception thrown by onOk uses up one retry and sends the same step's write again.
            retryOrFail("处理结果异常: ${e.message}")
        }
    }

    // ═══════════════════════════════════════════
    //  超时与重试
    // ═══════════════════════════════════════════

    private fun startTimeout(timeoutMs: Long) {
        // Removes any earlier timeout, so at most one is pending for the chain at a time.
        cancelTimeout()
        timeoutRunnable = Runnable {
            if (finished.get()) return@Runnable
            val step = currentStep ?: return@Runnable
            log(step.name, "超时")
            retryOrFail("超时")
        }
        mainHandler.postDelayed(timeoutRunnable!!, timeoutMs)
    }

    private fun cancelTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        timeoutRunnable = null
    }

    /**
     * Shared failure path for timeouts and for exceptions from write or onOk. With maxRetry 2 the
     * count goes from 0 to 1 to 2 over two retries, and the third failure fails the chain with a
     * message reporting 2 retries.
     */
    private fun retryOrFail(message: String) {
        if (finished.get()) return
        val step = currentStep ?: run {
            fail(message); return
        }
        // Removes the pending timeout so it cannot fire again during the retry's delay.
        cancelTimeout()
        if (activeRetryCount < step.maxRetry) {
            activeRetryCount++
            log(
                step.name,
                "重试 $activeRetryCount/${step.maxRetry}，原因=$message"
            )
            // Repeats the same step without advancing; a late reply from an earlier attempt still
            // carries the same id and can complete it.
            executeCurrentStep()
        } else {
            fail("${step.name} 失败: $message，已重试 ${step.maxRetry} 次")
        }
    }

    // ═══════════════════════════════════════════
    //  终止状态
    // ═══════════════════════════════════════════

    private fun finishSuccess() {
        // Makes success and failure exclusive: whichever runs first ends the chain, and any later
        // call returns here.
        if (!finished.compareAndSet(false, true)) return
        cancelTimeout()
        clearListener()
        unregisterActivityLifecycle()
        // Runs synchronously, before the success callback is posted, and only after every step has
        // either succeeded or been skipped.
        DevConfigUtils.INSTANCE.backupGamePadConfig()
        log("runner", "全部读取完成")
        // The callback and the scheduler notice run after the current main-thread task, so the
        // next queued chain starts only then.
        mainHandler.post {
            callback?.onSuccess()
            ReadSzx3sScheduler.onChainFinished(this)
        }
    }

    private fun fail(message: String) {
        if (!finished.compareAndSet(false, true)) return
        cancelTimeout()
        clearListener()
        unregisterActivityLifecycle()
        log("runner", "失败: $message")
        mainHandler.post {
            callback?.onFailure(message)
            ReadSzx3sScheduler.onChainFinished(this)
        }
    }

    private fun clearListener() {
        // A chain that never installed its listener leaves the shared slot untouched.
        if (!listenerRegistered) return
        // Exceptions from clearing the slot are swallowed, so teardown still goes on to unregister
        // the lifecycle hook.
        try {
            ListenerManager.getInstance().setOnChangeKeyReadDataListener(null)
        } catch (_: Exception) {
        }
    }

    // ═══════════════════════════════════════════
    //  Activity 生命周期（销毁时自动停止）
    // ═══════════════════════════════════════════

    private fun registerActivityLifecycle() {
        if (lifecycleRegistered) return
        lifecycleRegistered = true
        val cb = object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(act: Activity) {
                // Only the activity given to Builder stops the chain; when other activities are
                // destroyed, nothing happens.
                if (act == activity) stop("Activity 已销毁")
            }

            override fun onActivityCreated(act: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(act: Activity) {}
            override fun onActivityResumed(act: Activity) {}
            override fun onActivityPaused(act: Activity) {}
            override fun onActivityStopped(act: Activity) {}
            override fun onActivitySaveInstanceState(act: Activity, outState: Bundle) {}
        }
        // Stored so that unregisterActivityLifecycle removes exactly this callback, and only once,
        // since it clears the field.
        lifecycleCallbacks = cb
        (activity.applicationContext as Application).registerActivityLifecycleCallbacks(cb)
    }

    private fun unregisterActivityLifecycle() {
        val cb = lifecycleCallbacks ?: return
        lifecycleCallbacks = null
        (activity.applicationContext as Application).unregisterActivityLifecycleCallbacks(cb)
    }

    private fun log(tag: String, message: String) {
        // Log messages go only to the callback and are dropped when no callback was set.
        callback?.onStepLog(tag, message)
    }

    // ═══════════════════════════════════════════
    //  配置数据类
    // ═══════════════════════════════════════════

    /** 步骤默认参数。各步骤未自定义 delay/timeout/retry 时使用。 */
    data class StepDefaults(
        val delayMs: Long = 10,
        val timeoutMs: Long = 5000,
        val maxRetry: Int = 2
    )

    /** 单步配置。 */
    data class ReadStep(
        val stepId: Int,                              // 步骤 ID，用于 currentStep 回调分发路由
        val name: String,                             // 步骤名（日志 + Callback 标识）
        val delayMs: Long,                            // 延迟毫秒
        val timeoutMs: Long,                          // 超时毫秒
        val maxRetry: Int,                            // 最大重试次数
        val canSkip: (() -> Boolean)? = null,         // 返回 true 则跳过本步骤
        val write: () -> Unit,                        // 发出读取指令
        val onOk: (Any?) -> Unit                      // 解析 SDK 回调 payload
    )

    /** 读取链回调。 */
    interface Callback {
        /**
         * The tag is either a step name or "runner" for chain-level events.
         */
        fun onStepLog(stepName: String, message: String)
        /**
         * Posted to the main thread after the listener and lifecycle hook are released.
         */
        fun onSuccess()
        fun onFailure(message: String)
    }

    /**
     * DSL 接口：每个 SDK 读取命令定义一个实现此接口的类。
     *
     * @param defaults 链级默认参数（来自 Builder.setDefaults()）
     * @return 完整的 [ReadStep]，包含 write 和 onOk 闭包
     */
    interface StepSpec {
        /**
         * Receives the builder defaults that are in effect at the moment addStep is called.
         */
        fun create(defaults: StepDefaults): ReadStep
    }

    // ═══════════════════════════════════════════
    //  链构建器
    // ═══════════════════════════════════════════

    companion object

    /**
     * 链构建器。
     *
     * - 单步: [addStep] 通用方式
     * - 批量: addBeforeChangeKey() 等快捷方法
     * - 条件: addIf(condition) { ... } — 整批步骤一次性条件
     */
    class Builder(private val activity: Activity) {
        private var callback: Callback? = null
        private val steps = ArrayList<ReadStep>()
        private var defaults: StepDefaults = StepDefaults()

        fun callback(cb: Callback): Builder {
            callback = cb
            return this
        }

        /**
         * Affects only steps added after this call, because addStep builds each ReadStep
         * immediately with the current defaults.
         */
        fun setDefaults(delayMs: Long, timeoutMs: Long, maxRetry: Int): Builder {
            defaults = StepDefaults(delayMs, timeoutMs, maxRetry)
            return this
        }

        /** 按条件块添加步骤。condition 为 false 时整块跳过。 */
        inline fun addIf(condition: Boolean, block: Builder.() -> Unit): Builder {
            // The block runs with this builder as receiver, so its steps are added in place, in
            // order, between the surrounding calls.
            if (condition) this.block(); return this
        }

        /**
         * 使用 DSL 规格创建并添加单步。
         *
         * ```
         * addStep(ReadSzx3sSteps.BeforeChangeKeyStep())
         * ```
         */
        fun addStep(spec: StepSpec): Builder {
            steps.add(spec.create(defaults)); return this
        }

        // ── 批量快捷方法（StepSpec 用法示范） ──

        fun addBeforeChangeKey(): Builder {
            addStep(ReadSzx3sSteps.BeforeChangeKeyStep()); return this
        }

        fun addAfterChangeKey(): Builder {
            addStep(ReadSzx3sSteps.AfterChangeKeyStep()); return this
        }

        fun addRocker(): Builder {
            addStep(ReadSzx3sSteps.RockerStep()); return this
        }

        fun addTrigger(): Builder {
            addStep(ReadSzx3sSteps.TriggerStep()); return this
        }

        fun addMotor(): Builder {
            addStep(ReadSzx3sSteps.MotorStep()); return this
        }

        fun addTurboKey(): Builder {
            addStep(ReadSzx3sSteps.TurboKeyStep()); return this
        }

        fun addTurboData(): Builder {
            addStep(ReadSzx3sSteps.TurboDataStep()); return this
        }

        fun addMacroSupport(): Builder {
            addStep(ReadSzx3sSteps.MacroSupportStep()); return this
        }

        fun addLightToCurConfig(): Builder {
            addStep(ReadSzx3sSteps.LightToCurConfigStep()); return this
        }

        fun addLightToTmpConfig(): Builder {
            addStep(ReadSzx3sSteps.LightToTmpConfigStep()); return this
        }

        fun addMacroDataM1(): Builder {
            // The first argument, 10 here and 11 for M2, must match the ids that
            // receiveDeviceMacroData routes by.
            addStep(ReadSzx3sSteps.MacroDataStep(10, 6)); return this
        }

        fun addMacroDataM2(): Builder {
            addStep(ReadSzx3sSteps.MacroDataStep(11, 7)); return this
        }

        /**
         * toList copies the steps, so calls on the builder after build() do not change a chain
         * that was already built.
         */
        fun build(): ReadSzx3sChain =
            ReadSzx3sChain(activity, steps.toList(), callback, defaults)
    }

}
