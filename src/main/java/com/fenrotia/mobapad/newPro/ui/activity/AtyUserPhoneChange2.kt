/*
 * Runs the Compose screen for changing a phone number or email by connecting intent extras, a
 * shared captcha-result stream and the view model's one-off effects. startAty packs a type and a
 * serialized string into the intent. initParam reads them back into fields, and initData passes
 * those fields to the view model, so initData depends on initParam having run first. A ShowCaptcha
 * effect opens a verify dialog tagged with phoneChange2, and initViewObservable sends the matching
 * result back to the view model. The phone and tablet layouts render the same content.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.compose.screen.ContactChangeScreen
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.ContactChangeUiEffect
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmUserPhoneChange
import com.fenrotia.mobapad.newPro.utils.UtilsDialog
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

/**
 * 修改手机/邮箱页面。
 *
 * 负责输入联系方式与验证码、申请验证码（需要时弹出人机验证），并提交修改；
 * 修改成功后刷新用户信息、提示结果并关闭页面。
 */
class AtyUserPhoneChange2 : BaseComposeActivityV2<VmUserPhoneChange>() {

    override val viewModel: VmUserPhoneChange by viewModels()

    /**
     * Defaults to 1 when the extra is missing, and is passed unchanged to initialize.
     */
    private var contactType: Int = 1
    private var serializedRequest: String = ""

    override fun initParam() {
        contactType = intent.getIntExtra("param2", 1)
        // orEmpty turns a missing extra into an empty string, so initialize never receives null.
        serializedRequest = intent.getStringExtra("param1").orEmpty()
    }

    override fun initViewObservable() {
        // This LiveData is shared app-wide, so the typeName check ignores captcha results that
        // carry another screen's tag; the content is only read once the tag matches.
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(this) { event ->
            if (event?.typeName == LiveDataConstants.phoneChange2.value) {
                val wrapper = event.getContentIfNotHandled() as BeanCommon?
                if (wrapper?.typeInt == 0 && wrapper.content.isNotBlank()) {
                    viewModel.onCaptchaVerified(wrapper.content)
                }
            }
        }
    }

    override fun initData() {
        viewModel.initialize(contactType, serializedRequest)
    }

    @Composable
    override fun CollectUiEvents() {
        LaunchedEffect(viewModel) {
            // Collection stops when the activity drops below STARTED and resumes when it returns,
            // so toasts and dialogs are not triggered while the page is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect { effect ->
                    when (effect) {
                        is ContactChangeUiEffect.ShowToast -> Toaster.show(getString(effect.messageRes))
                        is ContactChangeUiEffect.ShowMessage -> Toaster.show(effect.message)
                        is ContactChangeUiEffect.ShowCaptcha -> {
                            // The tag passed here must match the one checked in
                            // initViewObservable, or the verified result never reaches
                            // onCaptchaVerified.
                            UtilsDialog.instance.showVerifyDialog(
                                this@AtyUserPhoneChange2,
                                LiveDataConstants.phoneChange2.value,
                                effect.url
                            )
                        }

                        ContactChangeUiEffect.ChangeCompleted -> {
                            // Asks other observers to reload user info before the page closes;
                            // postValue lets the refresh arrive after finish.
                            LiveDataUtilsAppConfig.getInstance().liveDataRefreshUserInfo.postValue(true)
                            // Reads the state at the moment the effect arrives, so the message
                            // matches whether the phone or email variant was changed.
                            val message = if (viewModel.uiState.value.isPhone) {
                                R.string.str_user_phone_change_item3
                            } else {
                                R.string.str_user_phone_change_item31
                            }
                            Toaster.show(getString(message))
                            finish()
                        }

                        ContactChangeUiEffect.ClosePage -> finish()
                    }
                }
            }
        }
    }

    @Composable
    override fun provideSystemBarsConfig(
        bean: BeanScreenBaseConfig
    ): BeanSystemBarsConfig {
        // Uses dark system-bar icons because the common background is a light gray.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            commonBackground = Color(0xFFF7F7F7)
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        ContactChangeContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        ContactChangeContent(isTablet = true)
    }

    @Composable
    private fun ContactChangeContent(isTablet: Boolean) {
        // Recomposes on each state emission while the lifecycle is at least STARTED.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Every action goes to the view model by method reference except back, which finishes the
        // activity directly without notifying it.
        ContactChangeScreen(
            state = uiState,
            isWide = isTablet,
            onIdentifierChanged = viewModel::onIdentifierChanged,
            onCodeChanged = viewModel::onCodeChanged,
            onSendCode = viewModel::requestVerificationCode,
            onBack = ::finish,
            onSubmit = viewModel::submit
        )
    }

    companion object {
        /**
         * The extra keys must match those read in initParam: param2 carries the type and param1
         * carries the serialized string.
         */
        fun startAty(context: Context, type: Int, param1: String) {
            context.startActivity(
                Intent(context, AtyUserPhoneChange2::class.java)
                    .putExtra("param2", type)
                    .putExtra("param1", param1)
            )
        }
    }
}
