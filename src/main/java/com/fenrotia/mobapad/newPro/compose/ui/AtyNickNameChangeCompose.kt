/*
 * Hosts a Compose screen for editing a nickname. The starting value arrives as the "param1" intent
 * extra, is stored by initParam and is passed to the view model in initData. The phone and tablet
 * content both render NickNameChangeScreen from the view model's uiState and send input, clear and
 * save actions back to it. One-off effects from the view model become toasts, or close the
 * activity after a successful save.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.newPro.compose.screen.NickNameChangeScreen
import com.fenrotia.mobapad.newPro.ui.viewmodel.NickNameUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmNickNameChange
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.theme.colorRootBg

class AtyNickNameChangeCompose : BaseComposeActivityV2<VmNickNameChange>() {

    override val viewModel: VmNickNameChange by viewModels()
    /**
     * Stays empty when the extra is missing, so the view model then starts from an empty nickname.
     */
    private var initialNickName: String = ""

    companion object {
        /**
         * The extra key must match the one read in initParam, or the screen opens with an empty
         * nickname.
         */
        fun startAty(context: Context, param1: String) {
            val intent = Intent(context, AtyNickNameChangeCompose::class.java).apply {
                putExtra("param1", param1)
            }
            context.startActivity(intent)
        }
    }

    override fun initParam() {
        initialNickName = intent.getStringExtra("param1") ?: ""
    }

    override fun initData() {
        super.initData()
        viewModel.setInitialNickName(initialNickName)
    }

    @Composable
    override fun CollectUiEvents() {
        // Keying on viewModel starts the collector once per view model instead of on every
        // recomposition. repeatOnLifecycle stops collecting while the activity is below STARTED
        // and restarts when it returns.
        LaunchedEffect(viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // SaveSuccess finishes the activity, and ShowToastRes resolves the string resource
                // through this activity before showing it.
                viewModel.uiEffect.collect { effect ->
                    when (effect) {
                        is NickNameUiEffect.ShowToast -> Toaster.show(effect.message)
                        is NickNameUiEffect.ShowToastRes -> Toaster.show(getString(effect.resId))
                        is NickNameUiEffect.SaveSuccess -> finish()
                    }
                }
            }
        }
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig =
        BeanTitleBarConfig()

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(
            EnumSystemBarUiType.ALL_MARGIN,
            colorRootBg,
            true,
            colorRootBg,
            true,
            colorRootBg
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Collection pauses below STARTED, and each new state recomposes the screen.
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val windowWidthDp = commonBaseCfg.windowWidthDp
        // The phone layout passes isWide false, and the window width in dp goes through extra.
        NickNameChangeScreen(
            uiState = state,
            isWide = false,
            extra = windowWidthDp,
            onInputChanged = viewModel::onInputNickNameChanged,
            onClearInput = viewModel::clearInput,
            onSaveClick = viewModel::save,
            onBackClick = { finish() }
        )
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        val windowWidthDp = commonBaseCfg.windowWidthDp
        // This matches the phone branch except that isWide is true, so callback changes must be
        // made in both places.
        NickNameChangeScreen(
            uiState = state,
            isWide = true,
            extra = windowWidthDp,
            onInputChanged = viewModel::onInputNickNameChanged,
            onClearInput = viewModel::clearInput,
            onSaveClick = viewModel::save,
            onBackClick = { finish() }
        )
    }
}
