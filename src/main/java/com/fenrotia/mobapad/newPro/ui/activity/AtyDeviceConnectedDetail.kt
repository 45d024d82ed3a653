/*
 * Hosts the Compose detail screen for a connected controller: it renders VmDeviceConnectedDetail's
 * uiState, forwards user actions to the view model, and turns the view model's one-shot effects
 * into page launches or toasts. Startup runs initParam (session checks, which may call finish),
 * then initViewObservable, initData and getData, and each of those returns early once the activity
 * is finishing. The isDisconnecting flag in uiState drives a whole-window touch lock, applied both
 * by a lifecycle-scoped collector and right after a confirmation. The activity also saves a
 * customer-service QR image to public storage, registers a Bluetooth monitor receiver unless
 * hardware is blocked, and consumes gamepad key and motion input.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.view.InputDevice
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.DeviceManagement
import com.fenrotia.mobapad.newPro.bean.DeviceDetailEntrySource
import com.fenrotia.mobapad.newPro.compose.screen.DeviceConnectedDetailScreen
import com.fenrotia.mobapad.newPro.compose.ui.AtyComposeDeviceChooseMainNew
import com.fenrotia.mobapad.newPro.compose.ui.AtyIndexCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtySettingCompose
import com.fenrotia.mobapad.newPro.compose.ui.AtyVipMainCompose
import com.fenrotia.mobapad.newPro.test.Ml35SimulationSession
import com.fenrotia.mobapad.newPro.ui.viewmodel.DeviceDetailAction
import com.fenrotia.mobapad.newPro.ui.viewmodel.DeviceDetailEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmDeviceConnectedDetail
import com.fenrotia.mobapad.newPro.utils.DialogUtilsJava
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.PermissionUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.fenrotia.mobapad.newPro.utils.UtilsImageWrite
import com.fenrotia.mobapad.newPro.view.dialog.DialogCommon
import com.fenrotia.mobapad.newPro.inter.DialogCallBack
import com.fenrotia.mobapad.receiver.BluetoothMonitorReceiver
import com.fenrotia.mobapad.ui.config.ConfigActivity
import com.fenrotia.mobapad.ui.firmware.FirmwareUpgradeActivity
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorF7F7F7
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class AtyDeviceConnectedDetail : BaseComposeActivityV2<VmDeviceConnectedDetail>() {
    override val viewModel: VmDeviceConnectedDetail by viewModels()

    /**
     * Kept so onDestroy can unregister the exact instance that was registered; it stays null when
     * Ml35SimulationSession.blocksHardware() skipped initBLEReceiver.
     */
    private var mBluetoothMonitorReceiver: BluetoothMonitorReceiver? = null
    /**
     * Tracks the in-flight QR download and save, so repeated taps don't start a second one and
     * onDestroy can cancel it.
     */
    private var customerServiceImageJob: Job? = null
    /**
     * Lazy, so the intent is read on first use; startAty writes the enum name under
     * "entry_source". The value picks the return screen on an invalid session and is passed on to
     * the firmware upgrade page.
     */
    val entrySource by lazy {
        DeviceDetailEntrySource.fromValue(intent.getStringExtra("entry_source"))
    }

    override fun usePhoneFixedDensity(): Boolean = false

    override fun useOpenOrientation(): Boolean = true

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig = BeanSystemBarsConfig(
        uiType = EnumSystemBarUiType.ALL_PADDED,
        statusBarDarkIcons = true,
        statusBarColor = colorF7F7F7,
        navigationBarDarkIcons = true,
        navigationBarColor = colorF7F7F7,
        background = {},
    )

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig =
        BeanTitleBarConfig()

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Skips composing when initParam has already called finish, for example for an expired or
        // invalid session.
        if (isFinishing) return
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        DeviceConnectedDetailScreen(
            state = state,
            customerServiceImageUrl = CUSTOMER_SERVICE_QR_CODE_URL,
            onAction = viewModel::onAction,
            onDisconnect = ::backDo,
            onFactoryReset = viewModel::requestFactoryResetConfirmation,
            onSaveCustomerServiceImage = ::saveCustomerServiceImage,
            onDismissCustomerService = viewModel::dismissCustomerService,
            onConfirm = {
                viewModel.confirmAction()
                setDisconnectInteractionLocked(viewModel.uiState.value.isDisconnecting)
            },
            onDismiss = viewModel::dismissConfirmation,
        )
    }

    @Composable
    override fun CollectUiEvents() {
        // Keyed on the view model and this activity; repeatOnLifecycle only collects while
        // STARTED, so no page is opened and no toast is shown while the activity is in the
        // background.
        LaunchedEffect(viewModel, this) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { effect ->
                    when (effect) {
                        is DeviceDetailEffect.OpenPage -> handlePageAction(effect)
                        is DeviceDetailEffect.ShowToast -> Toaster.show(effect.message)
                    }
                }
            }
        }
    }

    override fun initParam() {
        // An expired simulation session ends the activity before attach runs, and every later init
        // hook then sees isFinishing and does nothing.
        if (Ml35SimulationSession.isExpired(this)) {
            finish()
            return
        }
        Ml35SimulationSession.attach(this)
        // The device type written by startAty; it is 0 when the extra is absent.
        typeDeviceInt = intent.getIntExtra("param1", 0)
        // Without a valid session the user is sent back to the entry screen, and the remaining
        // init hooks bail out on isFinishing.
        if (!hasActiveDeviceSession()) {
            exitInvalidDeviceSession()
        }
    }

    override fun initViewObservable() {
        if (isFinishing) return
        // Routes system back through backDo, so back asks for disconnect confirmation instead of
        // popping the activity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backDo()
                }
            },
        )
        if (!Ml35SimulationSession.blocksHardware()) {
            initBLEReceiver()
        }
        // Mirrors isDisconnecting into the window lock; distinctUntilChanged makes the flags
        // change only on transitions, so the sequence false, true, true, false toggles the lock
        // exactly twice.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .map { it.isDisconnecting }
                    .distinctUntilChanged()
                    .collect(::setDisconnectInteractionLocked)
            }
        }
    }

    override fun initData() {
        if (isFinishing) return
        viewModel.initialize()
        KLog2.d(TAG, "进入 Compose 设备详情")
    }

    override fun getData() {
        if (isFinishing) return
        viewModel.loadInitialFirmware()
    }

    override fun onResume() {
        super.onResume()
        if (isFinishing) return
        viewModel.onHostResumed()
    }

    override fun onRestart() {
        super.onRestart()
        if (isFinishing) return
        viewModel.onHostRestarted()
    }

    override fun onDestroy() {
        mBluetoothMonitorReceiver?.let(::unregisterReceiver)
        mBluetoothMonitorReceiver = null
        customerServiceImageJob?.cancel()
        customerServiceImageJob = null
        // Removes FLAG_NOT_TOUCHABLE set during a disconnect before the base class tears down.
        setDisconnectInteractionLocked(false)
        super.onDestroy()
        Ml35SimulationSession.detach(this)
    }

    /**
     * Neither disconnects nor finishes; it only asks the view model for a confirmation, and the
     * flow then continues through onConfirm.
     */
    fun backDo() {
        viewModel.requestDisconnectConfirmation()
    }

    override fun handleLeftClick(screenType: EnumScreenType) {
        backDo()
    }

    private var typeDeviceInt = 0

    fun hasActiveDeviceSession(): Boolean {
        // In a hardware-blocking simulation the device check is skipped and the session counts as
        // valid.
        if (Ml35SimulationSession.blocksHardware()) return true
        val deviceName = DeviceManagement.curDeviceName
        // Requires both a non-blank device name and a non-null devFunc; a name of "" or "  " fails
        // even when devFunc is set.
        return !deviceName.isNullOrBlank() && DeviceManagement.devFunc != null
    }

    fun exitInvalidDeviceSession() {
        KLog2.w(TAG, "设备详情缺少有效设备会话，返回连接入口: entrySource=$entrySource")
        Toaster.show(getString(R.string.str_handle_disconnect))
        // This when is an expression with no else branch, so it must cover every
        // DeviceDetailEntrySource value, and adding a value forces a choice here.
        val targetActivity = when (entrySource) {
            DeviceDetailEntrySource.HOME -> AtyIndexCompose::class.java
            DeviceDetailEntrySource.DEVICE_CHOOSER -> AtyComposeDeviceChooseMainNew::class.java
        }
        startActivity(
            Intent(this, targetActivity).apply {
                // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target in the
                // back stack and removes the activities above it, rather than stacking a new copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            },
        )
        finish()
    }

    fun handlePageAction(page: DeviceDetailEffect.OpenPage) {
        // Drops page requests once a disconnect is in progress or the activity is going away, so a
        // late effect cannot open a page over a closing session.
        if (isFinishing || isDestroyed || viewModel.uiState.value.isDisconnecting) return
        when (page.action) {
            DeviceDetailAction.KEY_TEST -> {
                // targetClass is nullable; when it is null, KEY_TEST opens nothing.
                page.targetClass?.let { target ->
                    startActivity(Intent(this, target))
                }
            }

            DeviceDetailAction.CONFIG -> {
                startActivity(
                    Intent(this, ConfigActivity::class.java).apply {
                        // Tags the config intent with the same session marker that startAty puts
                        // on this activity's intent.
                        Ml35SimulationSession.markIntent(this)
                    },
                )
            }

            DeviceDetailAction.FIRMWARE -> {
                startActivity(
                    Intent(this, FirmwareUpgradeActivity::class.java).apply {
                        // Passes the same entry source on, so the firmware page gets the origin of
                        // this screen.
                        putExtra("entry_source", entrySource.name)
                    },
                )
            }

            DeviceDetailAction.VIP -> {
                AtyVipMainCompose.startAty(this)
            }

            DeviceDetailAction.SETTINGS -> AtySettingCompose.startAty(this, false)

            DeviceDetailAction.HELP -> UtilsAppAcFg.getInstance().inHelperCenter(this)

            DeviceDetailAction.CUSTOMER_SERVICE -> {
                // 客服弹窗由 ViewModel 状态控制，此处无需处理。
            }
        }
    }

    fun saveCustomerServiceImage() {
        val activeJob = customerServiceImageJob
        // Returns only while an earlier save is still running; a completed or cancelled job lets a
        // new save start.
        if (activeJob?.isActive == true) return
        customerServiceImageJob = lifecycleScope.launch {
            // Glide's submit().get() blocks, so the load runs on IO; a null result shows the
            // network-error toast and skips the save.
            val bitmap = withContext(Dispatchers.IO) {
                loadCustomerServiceBitmap()
            } ?: run {
                Toaster.show(getString(R.string.str_net_error))
                return@launch
            }
            saveCustomerServiceBitmap(bitmap)
        }
    }

    fun loadCustomerServiceBitmap(): Bitmap? {
        // Uses applicationContext, so the request is not tied to this activity's lifecycle.
        val requestManager = Glide.with(applicationContext)
        val futureTarget = requestManager
            .asBitmap()
            .load(CUSTOMER_SERVICE_QR_CODE_URL)
            .error(R.drawable.icon_customer_service_wetchat)
            .submit()
        return try {
            // Copies into an immutable ARGB_8888 bitmap, because clear in finally hands Glide's
            // own bitmap back to its resources; the copy is what the caller owns.
            futureTarget.get().copy(Bitmap.Config.ARGB_8888, false)
        } catch (e: Exception) {
            KLog2.e(TAG, "加载客服二维码失败: ${e.message}")
            null
        } finally {
            requestManager.clear(futureTarget)
        }
    }

    fun saveCustomerServiceBitmap(bitmap: Bitmap) {
        // The same localized display name is used by every save path below.
        val imageDisplayName = getString(R.string.str_customer_service_item3)
        when {
            // From Android Q on, the storage permission check is skipped; below Q,
            // WRITE_EXTERNAL_STORAGE decides between saving directly and asking first.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                UtilsImageWrite.instance
                    .saveImageToPublicDirectoryCommon(this, imageDisplayName, bitmap)
            }

            XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                UtilsImageWrite.instance
                    .saveImageToPublicDirectory29Common(this, imageDisplayName, bitmap)
            }

            else -> {
                // Shows an explanation dialog first; ok starts the runtime request through
                // PermissionUtils, and only onYes saves. Both onNo and cancel recycle the bitmap,
                // because no later path uses it.
                DialogUtilsJava.getInstance().showStoragePermission(
                    this,
                    supportFragmentManager,
                    object : DialogCommon.OnDialogClickListener {
                        override fun ok() {
                            PermissionUtils.getInstance().getPermissionStorage(
                                this@AtyDeviceConnectedDetail,
                                object : DialogCallBack {
                                    override fun onYes() {
                                        UtilsImageWrite.instance
                                            .saveImageToPublicDirectory29Common(
                                                this@AtyDeviceConnectedDetail,
                                                imageDisplayName,
                                                bitmap,
                                            )
                                    }

                                    override fun onNo() {
                                        if (!bitmap.isRecycled) bitmap.recycle()
                                    }
                                },
                            )
                        }

                        override fun cancel() {
                            if (!bitmap.isRecycled) bitmap.recycle()
                        }
                    },
                )
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so no Compose control responds
     * during a disconnect; key events still reach dispatchKeyEvent.
     */
    fun setDisconnectInteractionLocked(locked: Boolean) {
        if (locked) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    fun initBLEReceiver() {
        val receiver = BluetoothMonitorReceiver()
        // Listens for the adapter turning on or off and for ACL links connecting or disconnecting
        // on any device.
        IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        }.also {
            ContextCompat.registerReceiver(this, receiver, it, ContextCompat.RECEIVER_EXPORTED)
            mBluetoothMonitorReceiver = receiver
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 忽略游戏手柄按键
        if (isGamepadEvent(event)) {
            KLog2.i("键值HID屏蔽：" + MyGsonUtils.getInstance().toJson(event))
            return true // 屏蔽事件，不继续传递
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // 忽略游戏手柄摇杆事件
        if (isGamepadMotionEvent(event)) {
            KLog2.i("键值HID屏蔽：" + MyGsonUtils.getInstance().toJson(event))
            return true // 屏蔽事件
        }
        return super.dispatchGenericMotionEvent(event)
    }

    fun isGamepadEvent(event: InputEvent): Boolean {
        // Each test needs all bits of the source constant to be present, not just an overlap, so
        // an input device that reports SOURCE_DPAD, such as some remotes or keyboards, has its
        // events dropped as well.
        val source = event.source
        return (source and InputDevice.SOURCE_GAMEPAD == InputDevice.SOURCE_GAMEPAD) ||
            (source and InputDevice.SOURCE_JOYSTICK == InputDevice.SOURCE_JOYSTICK) ||
            (source and InputDevice.SOURCE_DPAD == InputDevice.SOURCE_DPAD)
    }

    fun isGamepadMotionEvent(event: MotionEvent): Boolean {
        // Motion events use the same source test; stick movement arrives with SOURCE_JOYSTICK, so
        // it matches.
        return isGamepadEvent(event)
    }

    companion object {
        private const val CUSTOMER_SERVICE_QR_CODE_URL =
            "https://www.gamepad-vendor.example/app/images/customer_service.jpg"
        private val TAG = AtyDeviceConnectedDetail::class.java.simpleName

        /**
         * Both extras are read back by this class, "param1" in initParam and "entry_source"
         * through entrySource. Because entrySource defaults to DEVICE_CHOOSER, a caller from the
         * home screen must pass HOME to return there when the session is invalid.
         */
        fun startAty(
            context: Context,
            typeDeviceInt: Int,
            entrySource: DeviceDetailEntrySource = DeviceDetailEntrySource.DEVICE_CHOOSER,
        ) {
            context.startActivity(
                Intent(context, AtyDeviceConnectedDetail::class.java).apply {
                    putExtra("param1", typeDeviceInt)
                    putExtra("entry_source", entrySource.name)
                    Ml35SimulationSession.markIntent(this)
                },
            )
        }
    }
}
