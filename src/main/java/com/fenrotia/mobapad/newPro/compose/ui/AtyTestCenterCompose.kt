/*
 * Hosts a test-center settings screen in an activity built on BaseComposeActivityV2, with
 * ViewModelTestCenter supplying state and taking user input. TestCenterScreen reads several state
 * flows, decides for each row whether it is shown and enabled, and forwards toggles and taps to
 * ViewModel methods. Separately, initData collects viewModel.events and turns an OpenBleScan event
 * into starting TestScanActivity and an ExportLog event into sharing a log through UtilsShare.
 * Which rows exist depends on TestFeatureManager.isInternalProfile(), and most internal rows are
 * also gated by the test-mode master switch. TestSwitchItem and TestActionItem share
 * TestItemTexts, so both kinds of row dim the same way when disabled.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.Switch
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.getValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.test.TestScanActivity
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.TestCenterUiEvent
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelTestCenter
import com.fenrotia.mobapad.newPro.compose.utils.UtilsShare
import com.fenrotia.mobapad.newPro.kv.TestConfigState
import com.fenrotia.mobapad.newPro.test.TestFeatureManager
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import kotlinx.coroutines.launch

/**
 * Activity built on BaseComposeActivityV2, parameterised with the ViewModel type it exposes
 * through the viewModel property.
 */
class AtyTestCenterCompose : BaseComposeActivityV2<ViewModelTestCenter>() {

    /**
     * viewModels() scopes the instance to this activity, so it survives configuration changes, and
     * the event collector and TestCenterScreen work with the same instance.
     */
    override val viewModel: ViewModelTestCenter by viewModels()

    override fun initData() {
        // Base-class setup runs before the collector is launched. The collector runs in
        // lifecycleScope, which cancels it when the activity is destroyed.
        super.initData()
        // 订阅一次性业务事件，仅在 STARTED 及以上状态收集
        lifecycleScope.launch {
            // repeatOnLifecycle waits until STARTED. It cancels the inner block when the activity
            // drops below STARTED and restarts it on the next start, so navigation and sharing are
            // only triggered while the activity is at least started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    // 根据事件执行相应的导航或业务
                    when (event) {
                        TestCenterUiEvent.OpenBleScan -> {
                            // this@AtyTestCenterCompose is needed because inside the
                            // repeatOnLifecycle block `this` is the CoroutineScope, not the
                            // activity.
                            TestScanActivity.startAty(this@AtyTestCenterCompose)
                        }

                        TestCenterUiEvent.ExportLog -> {
                            // Runs on the collector's coroutine; lifecycleScope dispatches on the
                            // main thread, so the share call starts from the UI thread.
                            UtilsShare.shareLog(this@AtyTestCenterCompose)
                        }
                    }
                }
            }
        }
    }


    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Phone and tablet get the same single-column screen, and commonBaseCfg is not used here.
        TestCenterScreen()
    }

    /**
     * The tablet layout is identical to the phone one; any tablet-specific change has to be made
     * here separately.
     */
    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        TestCenterScreen()
    }

    /**
     * A default BeanTitleBarConfig is returned; the screen draws its own back button and title in
     * the first list item.
     */
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig) = BeanTitleBarConfig()

    /**
     * ALL_PADDED with both bar colours transparent. The two unnamed false arguments are passed
     * positionally between the named colour arguments.
     */
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig) = BeanSystemBarsConfig(
        uiType = EnumSystemBarUiType.ALL_PADDED,

        statusBarColor = Color.Transparent,
        false,
        navigationBarColor = Color.Transparent,
        false,
    ) {
        // The trailing lambda supplies a Box that fills its space with black.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black))
    }

    // -------------------------------------------------------------------------
    // Composable UI
    // -------------------------------------------------------------------------

    @Composable
    fun TestCenterScreen() {
        // 订阅ViewModel中的状态流，并自动更新到Compose
        val simulationEnabled by viewModel.simulationEnabled.collectAsStateWithLifecycle()
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
        // recomposes on each new value. Both flags are collected in every profile, even though
        // only internal rows display them.
        val macroStepIndexEnabled by viewModel.macroStepIndexEnabled.collectAsStateWithLifecycle()
        // Read on every recomposition, not remembered. It decides both which rows exist and
        // whether configState is collected at all.
        val isInternal = TestFeatureManager.isInternalProfile()
        // Outside the internal profile configState is never collected and a freshly constructed
        // TestConfigState() is used. Its flags are then read only in the export condition, where
        // !isInternal short-circuits before reaching them.
        val testConfigState: TestConfigState = if (isInternal) {
            viewModel.configState.collectAsStateWithLifecycle().value
        } else {
            TestConfigState()
        }

        // Outside the internal profile the master switch counts as on, so the export and BLE rows
        // are enabled. Internally, with the master switch off, both actions and every gated switch
        // show at 0.4 alpha and ignore input.
        val isTestModeEnabled =
            if (isInternal) testConfigState.isTestModeEnabled else true

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Each item block below is one list entry, so a row left out by an if leaves no gap;
            // the 12.dp spacing applies only between the rows that are present.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                item {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // 40.dp circular back button filled with white at alpha 0x33 (about 20%).
                        // Tapping it calls finish(), which closes this activity.
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(Color(0x33FFFFFF))
                                .clickable { finish() },
                            contentAlignment = Alignment.Center,
                        ) {
                            // The glyph is shifted up 2.dp inside the circle, and its lineHeight
                            // equals its fontSize so the text box is no taller than the glyph.
                            Text(
                                text = "‹",
                                color = Color.White,
                                fontSize = 30.sp,
                                lineHeight = 30.sp,
                                modifier = Modifier.offset(y = (-2).dp),
                            )
                        }
                        Text(
                            text = stringResource(R.string.test_center_title),
                            color = Color.White,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(start = 14.dp),
                        )
                    }
                }

                // The master switch stays enabled while it is off; if it followed
                // isTestModeEnabled like the other rows, turning it off would leave no way to turn
                // it back on.
                if (isInternal) {
                    item {
                        TestSwitchItem(
                            title = stringResource(R.string.test_mode_master),
                            subtitle = stringResource(R.string.test_mode_master_desc),
                            checked = testConfigState.isTestModeEnabled,
                            enabled = true, // 主开关始终可用，用户可随时关闭
                            onCheckedChange = viewModel::setTestModeEnabled,
                        )
                    }
                }

                item {
                    HorizontalDivider(color = Color.White.copy(alpha = 0.12f))
                }

                item {
                    // Enabled only when the master switch is on and, internally, log export is
                    // also allowed. Example: internal, master on, log export off gives true &&
                    // (false || false) = false; non-internal gives true && true = true.
                    TestActionItem(
                        title = stringResource(R.string.test_export_log),
                        subtitle = stringResource(R.string.test_export_log_desc),
                        enabled = isTestModeEnabled && (!isInternal || testConfigState.isLogExportEnabled),
                        onClick = viewModel::exportLog,
                    )
                }
                item {
                    // Gated only by the master switch, with no per-feature flag, unlike the export
                    // row above.
                    TestActionItem(
                        title = stringResource(R.string.test_open_ble_scan),
                        subtitle = stringResource(R.string.test_open_ble_scan_desc),
                        enabled = isTestModeEnabled,
                        onClick = viewModel::openBleScan,
                    )
                }

                if (isInternal) {
                    // 以下条目仅在内部配置下显示
                    item {
                        HorizontalDivider(color = Color.White.copy(alpha = 0.12f))
                    }
                    item {
                        // The checked value comes from the separate simulationEnabled flow, not
                        // from configState.
                        TestSwitchItem(
                            title = stringResource(R.string.test_simulate_ml35),
                            subtitle = stringResource(R.string.test_simulate_ml35_desc),
                            checked = simulationEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setSimulationEnabled,
                        )
                    }
                    item {
                        // Turning this off disables the export action row above, even with the
                        // master switch on, through the condition on that row.
                        TestSwitchItem(
                            title = stringResource(R.string.test_allow_log_export),
                            subtitle = stringResource(R.string.test_allow_log_export_desc),
                            checked = testConfigState.isLogExportEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setLogExportEnabled,
                        )
                    }
                    item {
                        // Like the rows below, it reads its flag from configState and writes it
                        // back through the matching ViewModel setter.
                        TestSwitchItem(
                            title = stringResource(R.string.test_show_factory_reset),
                            subtitle = stringResource(R.string.test_show_factory_reset_desc),
                            checked = testConfigState.isFactoryResetVisible,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setFactoryResetVisible,
                        )
                    }
                    item {
                        TestSwitchItem(
                            title = stringResource(R.string.test_show_m12pro_battery),
                            subtitle = stringResource(R.string.test_show_m12pro_battery_desc),
                            checked = testConfigState.isM12ProBatteryVisible,
                            // 不受测试模式主开关影响，始终可用
                            enabled = true,
                            onCheckedChange = viewModel::setM12ProBatteryVisible,
                        )
                    }
                    item {
                        HorizontalDivider(color = Color.White.copy(alpha = 0.12f))
                    }
                    item {
                        TestSwitchItem(
                            title = stringResource(R.string.test_rssi_best_connect),
                            subtitle = stringResource(R.string.test_rssi_best_connect_desc),
                            checked = testConfigState.isRssiBestConnectEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setRssiBestConnectEnabled,
                        )
                    }
                    item {
                        TestSwitchItem(
                            title = stringResource(R.string.test_hardware_version_tip),
                            subtitle = stringResource(R.string.test_hardware_version_tip_desc),
                            checked = testConfigState.isHardwareVersionTipEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setHardwareVersionTipEnabled,
                        )
                    }
                    item {
                        TestSwitchItem(
                            title = stringResource(R.string.test_mac_blacklist),
                            subtitle = stringResource(R.string.test_mac_blacklist_desc),
                            checked = testConfigState.isMacBlacklistEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setMacBlacklistEnabled,
                        )
                    }
                    item {
                        // Title and subtitle are literal strings, not string resources, so they
                        // are shown unchanged in every locale.
                        TestSwitchItem(
                            title = "一键连接候选设备弹窗",
                            subtitle = "一键连接时弹窗列出扫描到的白名单手柄与 MAC，由测试人员手动选择目标设备",
                            checked = testConfigState.isCandidateDialogEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setCandidateDialogEnabled,
                        )
                    }
                    item {
                        // Unlike the configState rows, the checked value comes from the
                        // macroStepIndexEnabled flow collected at the top of the screen.
                        TestSwitchItem(
                            title = "M12-Pro 宏步骤序号",
                            subtitle = "在宏时间线上方展示步骤圆圈序号（仅当前 App 周期有效）",
                            checked = macroStepIndexEnabled,
                            enabled = isTestModeEnabled,
                            onCheckedChange = viewModel::setMacroStepIndexVisible,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * No FLAG_ACTIVITY_NEW_TASK is added, so callers should pass an Activity context; starting
         * an activity from a non-Activity context without that flag throws.
         */
        fun startAty(context: Context) {
            context.startActivity(Intent(context, AtyTestCenterCompose::class.java))
        }
    }
}

/**
 * 测试中心开关行：标题、说明与开关，禁用时整行变暗。
 */
@Composable
fun TestSwitchItem(
    title: String,
    subtitle: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Clip comes before background so the fill follows the rounded corners, and padding comes last
    // so it sits inside the fill. The row itself is not clickable; only the Switch takes input,
    // and a disabled Switch ignores taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0x1AFFFFFF))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the texts the remaining width, so the Switch keeps its own size at the
        // right edge.
        TestItemTexts(title, subtitle, enabled, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}

/**
 * 测试中心操作行：点击执行一次操作，禁用时不响应点击。
 */
@Composable
fun TestActionItem(
    title: String,
    subtitle: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // clickable sits after clip and background but before padding, so the ripple is rounded and
    // the touch area covers the whole row, padding included. With enabled false the row ignores
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(Color(0x1AFFFFFF))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TestItemTexts(title, subtitle, enabled, Modifier.weight(1f))
        // The chevron is always full white; it does not dim with enabled, unlike the texts.
        Text(text = "›", color = Color.White, fontSize = 24.sp)
    }
}

/**
 * Derives both text colours from one alpha. Enabled gives title 1.0 and subtitle 0.6; disabled
 * gives 0.4 and 0.24 (0.6 × 0.4), so the subtitle stays dimmer than the title in both states. The
 * caller's modifier goes on the Column, which is how the row's weight(1f) reaches it.
 */
@Composable
private fun TestItemTexts(title: String, subtitle: String, enabled: Boolean, modifier: Modifier) {
    val alpha = if (enabled) 1f else 0.4f
    Column(modifier = modifier) {
        Text(text = title, color = Color.White.copy(alpha = alpha), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Text(
            text = subtitle,
            color = Color.White.copy(alpha = 0.6f * alpha),
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp),
        )
    }
}
