/*
 * Runs an account login screen that takes an account plus either a password or a numeric code,
 * chosen by the state flag isPwdOrCode. The activity connects ViewModelLogin's flows to Compose.
 * uiDataState drives AccountLoginMain, uiEvents closes the screen or hides the keyboard, and
 * uiEffectLogin moves focus or shakes the agreement checkbox. App-wide LiveData from
 * LiveDataUtilsAppConfig does the rest: it finishes the screen after login or registration, starts
 * the code countdown, opens a verification dialog, and returns a captcha that triggers a new code
 * request or login submit. Each text field keeps its own local TextFieldValue, sends edits to the
 * view model and resyncs when the view model's strings change.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingDialog
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingStyle
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerify
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelLogin
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdForgetPhoneVerify
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.sys.LocalCommonBaseCfg
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenrotia.mobapad.newPro.bean.combineFilters
import com.fenrotia.mobapad.newPro.bean.emailCharFilter
import com.fenrotia.mobapad.newPro.bean.maxLenRejectFilter
import com.fenrotia.mobapad.newPro.bean.numberFilter
import com.fenrotia.mobapad.newPro.bean.passwordFilter
import com.fenrotia.mobapad.newPro.compose.bean.UiStateLogin
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectLogin
import com.fenrotia.mobapad.newPro.compose.view.AccountAuthBackground
import com.fenrotia.mobapad.newPro.compose.view.AgreementCheckbox
import com.fenrotia.mobapad.newPro.compose.view.CommonGradientButton
import com.fenrotia.mobapad.newPro.compose.view.CommonTextField
import com.fenrotia.mobapad.newPro.compose.view.CommonWhiteButton
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.allaria.lib_compose.bean.AppCommonActionEvents
import com.allaria.lib_compose.bean.FilterResult
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.AppTextField
import com.allaria.lib_compose.custom.CustomTextFieldDefaults
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.screen.CommonTitleBar
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.colorDDDBDD
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCornerColor
import com.allaria.lib_compose.utils.UtilsAppCommonActionOperator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 账号登录
 */

class AtyAccountLoginCompose : BaseComposeActivityV2<ViewModelLogin>() {
    /**
     * Holds the screen's TAG and its launcher, so callers can open the screen without building the
     * Intent themselves.
     */
    companion object {
        @JvmField
        val TAG = "" + this::class.java.simpleName
        /**
         * Builds a plain explicit Intent with no extras, so every value the screen shows comes
         * from the view model and the shared LiveData, never from launch arguments.
         */
        fun startAty(context: Context) {
            val starter = Intent(context, AtyAccountLoginCompose::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * viewModels() scopes ViewModelLogin to this activity. The same instance therefore backs the
     * event collector, the dialog host and every composable below, and it survives configuration
     * changes.
     */
    override val viewModel: ViewModelLogin by viewModels()

    /**
     * Collects one-off UI events only while the activity is at least STARTED. The LaunchedEffect
     * is keyed on viewModel, so collection starts once per view-model instance. repeatOnLifecycle
     * cancels it on stop and starts it again on the next start.
     */
    @Composable
    override fun CollectUiEvents() {
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        LaunchedEffect(viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is AppCommonUiAction.ActionNavigateBack -> {
                            // The keyboard is hidden before finish(), so the soft keyboard is
                            // closed as the activity goes away.
                            softwareKeyboardController?.hide()
                            finish()
                        }

                        is AppCommonUiAction.ActionHideKeyBoard -> softwareKeyboardController?.hide()
                    }
                }
            }
        }
    }

    /**
     * Draws the overlay dialogs (verification and loading) on top of the content that
     * super.CollectUiStateHost() provides. Each dialog is shown or hidden purely by a view-model
     * state flow.
     */
    @Composable
    override fun CollectUiStateHost() {
        super.CollectUiStateHost()
        val screenCfg = LocalCommonBaseCfg.current
        // Picks the dialog width fraction from the screen config. It is 0.82 when there is no
        // config, or when the screen is COMPACT and not treated as phone landscape, and 0.50
        // otherwise. For example, a compact portrait phone gives an 82%-wide dialog, while a
        // tablet or a compact screen treated as landscape gives 50%.
        val dialogWdPer =
            if (screenCfg == null || (screenCfg.screenType == EnumScreenType.COMPACT && !(screenCfg.treatAsPhoneLandscape))) {
                0.82f
            } else {
                0.50f
            }
        // A non-null verifyDialogState shows DialogVerify with the state's liveDataKey and url.
        // Both OK and Cancel call dismissVerifyDialog, so the dialog only goes away through the
        // view model's state.
        val verifyDialogState by viewModel.verifyDialogState.collectAsStateWithLifecycle()
        if (verifyDialogState != null){
            // Smart casts do not work on delegated properties, so the value is read again with !!
            // into a local before its fields are passed on.
            val state = verifyDialogState!!
            DialogVerify(
                widthFraction = dialogWdPer,
                type = state.liveDataKey,
                url = state.url,
                onOk = { viewModel.dismissVerifyDialog() },
                onCancel = { viewModel.dismissVerifyDialog() }
            )
        }
        val dialogState by viewModel.dialogState.collectAsStateWithLifecycle()
        if (dialogState != null){
        }
        // loadingState decides whether the progress dialog shows. A back press calls
        // hideLoading(), which keeps the view model's flag in step with what is on screen.
        val isShowLoading by viewModel.loadingState.collectAsStateWithLifecycle()
        CustomLoadingDialog(
            show = isShowLoading,
            onDismissRequest = { viewModel.hideLoading() },
            style = CustomLoadingStyle.ProgressBar,
            dismissOnBackPress = true
        )
    }

    /**
     * Builds the phone layout. It supplies a transparent title bar with a white back icon and the
     * login title, and connects the UI callbacks to the view model and to other activities.
     */
    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        val context = LocalContext.current
        val titleBarConfig = BeanTitleBarConfig(
            leftType = EnumViewTypeMode.Image,
            leftImg = com.fenrotia.mobapad.R.drawable.ic_back_normal_white,
            titleText = stringResource(R.string.str_login_account_item3),
            titleColor = colorWhite,
            bgColor = colorTransparent,
            visible = true,
        )
        // collectAsStateWithLifecycle stops collecting uiDataState while the activity is below
        // STARTED. AccountLoginMain always gets the latest full UiStateLogin snapshot.
        val stateLogin by viewModel.uiDataState.collectAsStateWithLifecycle()
        // The back arrow goes through viewModel.navigateBack() rather than calling finish()
        // directly. The two footer links start AtyPwdForgetPhoneVerify (with arguments 1 and "")
        // and AtyAccountRegisterCompose, using the composable's context.
        AccountLoginMain(
            commonBaseCfg,
            uiStateLogin = stateLogin,
            onEvent = viewModel::onEvent,
            titleCfg = titleBarConfig,
            onTitleLeftClick = { viewModel.navigateBack() },
            onUserAgreementClick = { AtyPwdForgetPhoneVerify.startAty(context, 1, "") },
            onPrivacyClick = { AtyAccountRegisterCompose.startAty(context) },
            uiEffect = viewModel.uiEffectLogin,
        )
    }

    /**
     * Tablets reuse the phone layout unchanged. The baseDesignWidth cap inside AccountLoginMain
     * keeps the form narrow on wide screens.
     */
    @Composable
    override fun ProvideComposeContentTablet(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        ProvideComposeContentPhone(commonBaseCfg)
    }

    /**
     * Pads the content on all system bars and draws AccountAuthBackground behind everything,
     * including the area under the bars.
     */
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        return BeanSystemBarsConfig(uiType = EnumSystemBarUiType.ALL_PADDED, background = { AccountAuthBackground() })
    }

    /**
     * Returns a default BeanTitleBarConfig. The visible title bar is the CommonTitleBar that
     * AccountLoginMain draws inside its scrolling column.
     */
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    /**
     * Registers observers on app-wide LiveData, tied to this activity's lifecycle. They are
     * removed automatically when the activity is destroyed, so the singleton holds no reference to
     * a dead screen.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // Only an explicit true login state closes the screen; null and false are ignored.
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) { isLogin: Boolean? ->
            if (isLogin == true) {
                // Finish the activity if the login is successful
                finish()
            }
        }
        //注册成功
        LiveDataUtilsAppConfig.getInstance().liveRegisterUserInfo.observe(this) { beanRegisterUser ->
            if (beanRegisterUser?.status == 1) {
                // A successful registration elsewhere (status 1) also closes this login screen. A
                // null bean or any other status is ignored.
                finish()
            }
        }
        //监听验证码倒计时
        LiveDataUtilsAppConfig.getInstance().liveOTPInfo.observe(this) { event ->
            if (event?.typeName == LiveDataConstants.login.value){
                // Handles only OTP events whose typeName is the login key, so code requests for
                // other screens sharing this LiveData are skipped. The content is read through
                // getContentIfNotHandled, and a null result does nothing.
                val respResult = event.getContentIfNotHandled() as RespBody<*>?
                if (respResult != null) {
                    // Status -1020 opens the web verification dialog, using the captcha_url from
                    // the BeanRegisterApi payload or "" if it is null. Status 1 starts the resend
                    // countdown. Every other status is ignored by this observer.
                    when (respResult.status) {
                        -1020 -> {
                            // The stored captcha is reset to "" before the dialog opens. The next
                            // request then carries only the value that the verification callback
                            // writes back.
                            viewModel.onEvent(UiActionLogin.DataCaptcha(""))
                            //需要人机验证
                            viewModel.emitShowVerifyDialog(
                                type = LiveDataConstants.login.value,
                                url = (respResult.data as BeanRegisterApi).captcha_url ?: ""
                            )
                        }

                        1 -> {
                            // Starts the countdown that LoginCodeEditView reads through isCounting
                            // and remainingSec to lock and relabel the get-code button.
                            viewModel.startCountdown()//倒计时
                        }
                    }
                }
            }
        }
        //网页验证码验证成功会回调在这个LiveData
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(this){ event ->
            if (event?.typeName == LiveDataConstants.login.value){
                (event.getContentIfNotHandled() as BeanCommon?).apply {
                    // A null bean fails the typeInt == 0 check, so nothing happens. A blank
                    // captcha is also ignored. Otherwise DataCaptcha is dispatched before
                    // RequestCode, so the code request is issued after the captcha has been handed
                    // to the view model.
                    if (this?.typeInt == 0){
                        if (!this.content.isNullOrBlank()){
                            viewModel.onEvent(UiActionLogin.DataCaptcha(this.content))
                            viewModel.onEvent(UiActionLogin.RequestCode)
                        }
                    }
                }
            }else if (event?.typeName == LiveDataConstants.login_pwd.value){
                (event.getContentIfNotHandled() as BeanCommon?).apply {
                    // Verification started from the password login path (login_pwd) uses the same
                    // checks. After storing the captcha, it re-runs SubmitLogin instead of
                    // requesting a code.
                    if (this?.typeInt == 0){
                        if (!this.content.isNullOrBlank()){
                            viewModel.onEvent(UiActionLogin.DataCaptcha(this.content))
                            viewModel.onEvent(UiActionLogin.SubmitLogin)//执行提交登录逻辑
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out the login form from a UiStateLogin snapshot and reports every user action as a
 * UiActionLogin through onEvent. It owns only view-side state: focus requesters, the checkbox
 * shake offset, and the local text values of each field.
 */
@Composable
fun AccountLoginMain(
    commonBaseCfg: BeanScreenBaseConfig,
    uiStateLogin: UiStateLogin,
    onEvent: (UiActionLogin) -> Unit,

    titleCfg: BeanTitleBarConfig,
    onTitleLeftClick: () -> Unit = {},
    onTitleRightClick: () -> Unit = {},

    onUserAgreementClick: () -> Unit = {},
    onPrivacyClick: () -> Unit = {},

    uiEffect: SharedFlow<UiEffectLogin>
) {
    // The context is passed into the input filters, which build their rejection messages from it.
    val mContext = LocalContext.current
    val density = LocalDensity.current

    // 绑定滚动状态
    val scrollState = rememberScrollState()
    // This scope is used for work started from callbacks and effects: the checkbox shake and the
    // toast publishing from filter rejections.
    val scope = rememberCoroutineScope()

    // 【焦点管理】定义用于输入框的 FocusRequester
    val accountFocusRequester = remember { FocusRequester() }
    // Each input field has its own requester, so effects can move focus to a specific field by
    // name.
    val passwordFocusRequester = remember { FocusRequester() }
    val loginCodeFocusRequester = remember { FocusRequester() }

    // 协议勾选框水平偏移（用于动画）
    val checkboxOffset = remember { Animatable(0f) }

    // 1. 订阅 UI 消息
    val localLifecycleOwner = LocalLifecycleOwner.current
    // The keyboard is shown after each programmatic focus change, because requestFocus alone does
    // not always bring the IME up.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The password-or-code mode is the key of the focus effect below, so that effect runs again
    // each time the user switches login mode.
    val flag = uiStateLogin.isPwdOrCode







    // ================== EFFECT: 生命周期管理 =================
    // LaunchedEffect 用于副作用处理（副作用：生命周期和返回后台逻辑）
    LaunchedEffect(uiEffect, localLifecycleOwner) {
        // 确保收集的生命周期是 STARTED，退到后台时停止收集
        localLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // collectLatest cancels handling of an effect when the next one arrives. The shake
            // runs in scope.launch, so a following effect does not cut its animation short.
            uiEffect.collectLatest { effect: UiEffectLogin ->
                when (effect) {

                    // Each branch compares the effect by equals against a newly built FieldFocus
                    // value for one field. Any effect that matches no branch falls through to the
                    // empty else.
                    UiEffectLogin.FieldFocus(UiEffectLogin.Field.ACCOUNT) -> {
                        // 焦点切换到 账号框
                        accountFocusRequester.requestFocus()
                        keyboardController?.show()
                    }

                    UiEffectLogin.FieldFocus(UiEffectLogin.Field.PASSWORD) -> {
                        // 焦点切换到 密码框
                        passwordFocusRequester.requestFocus()
                        keyboardController?.show()
                    }

                    UiEffectLogin.FieldFocus(UiEffectLogin.Field.CODE) -> {
                        // 焦点切换到 验证码框
                        loginCodeFocusRequester.requestFocus()
                        keyboardController?.show()
                    }

                    // The shake jumps the checkbox 6dp to the right, then springs back to 0 with
                    // high bounce. At a density of 3 that is an 18px jump that overshoots around 0
                    // a few times before it settles.
                    UiEffectLogin.ShakePolicyCheckbox -> {
                        // 未勾选协议：勾选框左右抖动提示
                        scope.launch {
                            val shakePx = with(density) { 6.dp.toPx() }
                            checkboxOffset.snapTo(shakePx)
                            checkboxOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    // ============= EFFECT : 登录/注册变化后的焦点切换 =============
    LaunchedEffect(flag) {
        // 没有输入账号就不用跳转焦点
        if (uiStateLogin.strAccount.isNullOrEmpty()) return@LaunchedEffect

        // 等布局切换完成
        delay(80)
        // This also runs on first composition, so an account that is already filled focuses the
        // initial field. The 80 ms delay lets the newly chosen field compose and attach its
        // requester first. uiStateLogin is the snapshot from the composition in which flag
        // changed.
        if (uiStateLogin.isPwdOrCode) {
            passwordFocusRequester.requestFocus()
            keyboardController?.show()
        } else {
            loginCodeFocusRequester.requestFocus()
            keyboardController?.show()
        }
    }


    //============================ MAIN ==========================
    Box(Modifier.fillMaxSize()) {

        //主内容
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(scrollState)
        ) {

            // The title bar sits inside the scrolling column, so it scrolls away with the form
            // instead of staying pinned.
            CommonTitleBar(titleCfg, onTitleLeftClick, onTitleRightClick)

            // logo
            AppImage(
                painter = painterResource(id = R.drawable.icon_logo_new),
                modifier = Modifier
                    .padding(top = 76.dp)
                    .width(100.dp)
                    .height(90.dp)
                    .align(Alignment.CenterHorizontally)
            )

            //Account
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
            ) {
                // The column is capped at baseDesignWidth, then fills the width and is centred.
                // For example, a 375 cap on an 800dp-wide screen gives a centred 375dp column
                // whose 30dp side padding leaves 315dp for the fields.
                Column(
                    modifier = Modifier
                        .widthIn(max = commonBaseCfg.baseDesignWidth.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                        .align(Alignment.Center)
                ) {

                    // Chinese locales accept only digits, up to 11 characters. Other locales
                    // accept email characters, up to 40. A rejected input is reported through
                    // onErrorReason as a toast instead of being entered.
                    val filters = if (UtilsLanguages.instance.isZh()) {
                        combineFilters(
                            numberFilter(mContext),
                            maxLenRejectFilter(mContext, 11)
                        )
                    } else {
                        combineFilters(
                            emailCharFilter(mContext),
                            maxLenRejectFilter(mContext, 40)
                        )
                    }


                    // The initial value comes from the view model once. The effect below keeps it
                    // in sync when the view-model string changes from outside the field, for
                    // example when it is restored or cleared.
                    val accountTextFieldState = remember {
                        mutableStateOf(TextFieldValue(uiStateLogin.strAccount ?: ""))
                    }
                    LaunchedEffect(uiStateLogin.strAccount) {
                        val src = uiStateLogin.strAccount ?: ""
                        // The field is replaced only when the text really differs, with the cursor
                        // moved to the end. When the view model echoes back what the user just
                        // typed, the cursor and selection are left alone.
                        if (src != accountTextFieldState.value.text) {
                            accountTextFieldState.value = TextFieldValue( src, TextRange(src.length))
                        }
                    }

                    // The keyboard type follows the filter: a number pad for digit-only Chinese
                    // accounts, and the default keyboard for email input.
                    val keyboardOptions = if (UtilsLanguages.instance.isZh()) {
                        KeyboardOptions(keyboardType = KeyboardType.Number)
                    } else {
                        KeyboardOptions(keyboardType = KeyboardType.Unspecified)
                    }

                    // An edit updates the local value first, so the caret moves at once.
                    // FieldChanged is sent only when the text differs from the view model's, so
                    // cursor-only or selection-only changes dispatch nothing.
                    CommonTextField(
                        textFieldState = accountTextFieldState,
                        onValueChange = { newTf ->
                            accountTextFieldState.value = newTf
                            val newText = newTf.text
                            if (newText != uiStateLogin.strAccount) {
                                onEvent(
                                    UiActionLogin.FieldChanged(
                                        UiActionLogin.Field.ACCOUNT,
                                        newText
                                    )
                                )
                            }
                        },

                        filter = filters,
                        onErrorReason = { msg ->
                            UtilsAppCommonActionOperator.tryPublish(
                                scope,
                                AppCommonActionEvents.ShowActionToast(msg)
                            )
                        },

                        requester = accountFocusRequester,
                        isPwd = false,
                        showClear = true,

                        keyboardOption = keyboardOptions,
                        placeholderText = stringResource(R.string.str_login_account_item1)
                    )

                    Spacer(modifier = Modifier.height(17.dp))

                    // Both branches remember their own TextFieldValue. Switching mode drops the
                    // hidden branch's local state, and when the user switches back, the field
                    // starts again from the view model's string.
                    if (uiStateLogin.isPwdOrCode) {
                        //input password

                        val filters = combineFilters(
                            passwordFilter(mContext),
                        )
                        // The password field uses only passwordFilter, with no length cap here,
                        // and the same local-value and resync pattern as the account field.
                        val pwdTextFieldState = remember {
                            mutableStateOf(TextFieldValue(uiStateLogin.strPwd ?: ""))
                        }
                        LaunchedEffect(uiStateLogin.strPwd) {
                            val src = uiStateLogin.strPwd ?: ""
                            if (src != pwdTextFieldState.value.text) {
                                pwdTextFieldState.value = TextFieldValue( src, TextRange(src.length))
                            }
                        }

                        // Masking comes from isShowPwdVisual, and the eye icon only sends
                        // ShowPwdVisual. The view model decides the next visibility, and the field
                        // follows it on recomposition.
                        CommonTextField(
                            textFieldState = pwdTextFieldState,
                            onValueChange = { newTf ->
                                pwdTextFieldState.value = newTf
                                val newText = newTf.text
                                if (newText != uiStateLogin.strPwd) {
                                    onEvent(
                                        UiActionLogin.FieldChanged(
                                            UiActionLogin.Field.PASSWORD,
                                            newText
                                        )
                                    )
                                }
                            },

                            filter = filters,
                            onErrorReason = { msg ->
                                UtilsAppCommonActionOperator.tryPublish(
                                    scope,
                                    AppCommonActionEvents.ShowActionToast(msg)
                                )
                            },

                            isPwd = uiStateLogin.isShowPwdVisual,
                            showPwd = { onEvent(UiActionLogin.ShowPwdVisual) },
                            requester = passwordFocusRequester,
                            showClear = true,
                            showPwdIcon = true,

                            placeholderText = stringResource(R.string.str_login_account_item2)
                        )


                    } else {
                        //input login/register code
                        val filters = combineFilters(
                            numberFilter(mContext),
                            maxLenRejectFilter(mContext, 6)
                        )

                        // The code field accepts digits only, up to 6 characters, and resyncs from
                        // strCode the same way the account field resyncs from strAccount.
                        val codeTextFieldState = remember {
                            mutableStateOf(TextFieldValue(uiStateLogin.strCode ?: ""))
                        }
                        LaunchedEffect(uiStateLogin.strCode) {
                            val src = uiStateLogin.strCode ?: ""
                            if (src != codeTextFieldState.value.text) {
                                codeTextFieldState.value = TextFieldValue( src, TextRange(src.length))
                            }
                        }

                        // isPassword and showToggle keep their false defaults here, so the code
                        // stays readable and no eye icon is drawn. Only the clear icon and the
                        // get-code button sit beside the input.
                        LoginCodeEditView(
                            uiStateLogin = uiStateLogin,
                            focusRequester = loginCodeFocusRequester,
                            onRequestCode = { onEvent(UiActionLogin.RequestCode) },

                            textFieldState = codeTextFieldState,
                            onValueChange = { newTf ->
                                codeTextFieldState.value = newTf
                                val newText = newTf.text
                                if (newText != uiStateLogin.strCode) {
                                    onEvent(
                                        UiActionLogin.FieldChanged(
                                            UiActionLogin.Field.CODE,
                                            newText
                                        )
                                    )
                                }
                            },

                            inputFilter = filters,
                            onErrorChange = { msg ->
                                UtilsAppCommonActionOperator.tryPublish(
                                    scope,
                                    AppCommonActionEvents.ShowActionToast(msg)
                                )
                            },

                            showClear = true,

                            options = KeyboardOptions(keyboardType = KeyboardType.Number),
                            placeholder = stringResource(R.string.str_register_item2)
                        )

                    }

                    Spacer(Modifier.height(17.dp))

                    // Check Agreement
                    Box(
                        modifier = Modifier.offset { IntOffset(checkboxOffset.value.roundToInt(), 0) }
                    ) {
                        // The wrapping Box offset reads checkboxOffset.value inside its lambda.
                        // The shake therefore moves only the checkbox's placement, without
                        // recomposing AgreementCheckbox on each frame.
                        AgreementCheckbox(
                            checked = uiStateLogin.checkPolicy,
                            onCheckedChange = {
                                onEvent(
                                    UiActionLogin.CheckedChanged(
                                        it
                                    )
                                )
                            },
                        )
                    }

                    //Action / Button
                    Column(
                        modifier = Modifier
                            .padding(top = 17.dp)
                            .fillMaxWidth()
                            .heightIn(min = 150.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        // Login || Register Button
                        CommonGradientButton(
                            1f,
                            text = stringResource(R.string.str_login_account_item3),
                            onClick = { onEvent(UiActionLogin.SubmitLogin) },
                        )
                        Spacer(Modifier.height(16.dp))

                        // Login <-> Register Loops
                        CommonWhiteButton(
                            1f,
                            text =
                                stringResource(if (uiStateLogin.isPwdOrCode) R.string.str_login_account_item4 else R.string.str_login_account_item41),
                            onClick = {
                                onEvent(
                                    UiActionLogin.TogglePwdOrCode
                                )
                            },
                        )

                        Spacer(Modifier.height(40.dp))

                        //bottom user Agreement || Privacy
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 50.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The two footer links are separated by a plain "|" text. Each opens a
                            // screen through the callback passed in by the activity, and
                            // clickableFastDoubleMix wraps the click.
                            AppText(
                                text = stringResource(id = R.string.str_login_account_item5),
                                style = getAppCustomTextStyle().copy(
                                    modifier = Modifier
                                        .padding(end = 5.dp)
                                        .clickableFastDoubleMix(onClick = { onUserAgreementClick() })
                                )
                            )
                            AppText(text = "|")
                            AppText(
                                text = stringResource(id = R.string.str_login_account_item6),
                                style = getAppCustomTextStyle().copy(
                                    modifier = Modifier
                                        .padding(start = 5.dp)
                                        .clickableFastDoubleMix(onClick = { onPrivacyClick() })
                                )
                            )
                        }

                    }
                }
            }
        }
    }


}


/**
 * Shows an input field and a get-code button side by side in one rounded row. The button's label,
 * colour and click behaviour come entirely from the countdown fields of uiStateLogin.
 */
@Composable
fun LoginCodeEditView(
    uiStateLogin: UiStateLogin,
    focusRequester: FocusRequester = FocusRequester(),
    onRequestCode: () -> Unit,

    textFieldState: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    inputFilter: ((String, String) -> FilterResult)? = null,
    onErrorChange: ((String) -> Unit)? = null,

    isPassword: Boolean = false,
    onToggleVisibility: () -> Unit = {},
    showClear: Boolean = false,
    showToggle: Boolean = false,

    options: KeyboardOptions = KeyboardOptions.Default,
    placeholder: String = "",
) {
    // Holds the last filter rejection reason for this field, and the clear icon resets it to null.
    val error = remember { mutableStateOf<String?>(null) }


    // Row 布局：输入框 + 获取验证码按钮
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensMine.textfieldParentHeight)
            .clipCornerColor(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the field take all width left over after the button. The end padding
        // drops to 0 when a trailing or clear icon is shown, so the icon sits at the edge;
        // otherwise it is 10dp.
        AppTextField(
            textFieldState = textFieldState,
            onValueChange = onValueChange,

            focusRequester = focusRequester,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = if (showToggle || showClear) 0.dp else 10.dp),

            colors = CustomTextFieldDefaults.colors(),
            filter = inputFilter,
            onFilterRejected = { reason ->
                // 记录错误并通知外部
                error.value = reason
                onErrorChange?.invoke(reason)
            },

            trailingIcon = if (showToggle) {
                {
                    // The icon follows isPassword: icon_pwd_hide while masked, icon_pwd_show
                    // otherwise. A tap calls onToggleVisibility and does not change state locally.
                    val painter = if (isPassword) {
                        painterResource(R.drawable.icon_pwd_hide)
                    } else {
                        painterResource(R.drawable.icon_pwd_show)
                    }
                    AppIcon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastDoubleMix(onClick = onToggleVisibility)
                    )
                }
            } else { null },
            clearIcon = if (showClear) {
                {
                    // Clearing goes through onValueChange with an empty value instead of writing
                    // textFieldState directly. The caller therefore updates its local state and,
                    // if the stored string was non-empty, sends FieldChanged with "".
                    AppIcon(
                        painter = painterResource(R.drawable.icon_close_edit),
                        contentDescription = "清除",
                        modifier = Modifier
                            .size(14.dp)
                            .clickableFastDoubleMix(onClick = {
                                onValueChange(TextFieldValue(""))
                                error.value = null
                            }),
                        tint = Color.Unspecified,
                    )
                }
            } else { null },
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,

            keyboardOptions = options,

            placeholder = { Text(placeholder, fontSize = 14.sp) },
        )

        // While counting, the label is str_register_item31 formatted with remainingSec (for
        // example 60, then 59, and so on). Otherwise it is the plain str_register_item3 request
        // label.
        val text =
            if (uiStateLogin.isCounting) {
                stringResource(R.string.str_register_item31, uiStateLogin.remainingSec)
            } else {
                stringResource(R.string.str_register_item3)
            }
        // The text turns white while counting and uses color414459 otherwise, drawn on the fixed
        // colorDDDBDD chip.
        val strTextColor = if (uiStateLogin.isCounting) colorWhite else color414459

        // The 5dp end padding lies outside the coloured chip and the 8dp padding inside it. A tap
        // during the countdown returns early, so onRequestCode cannot fire again until isCounting
        // turns false.
        Box(
            modifier = Modifier
                .padding(end = 5.dp)
                .clipCornerColor(colorDDDBDD)
                .padding(8.dp)
                .clickableFastDoubleMix(onClick = {
                    // 倒计时中不再请求验证码
                    if (uiStateLogin.isCounting) return@clickableFastDoubleMix
                    onRequestCode()
                }),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = text,
                style = getAppCustomTextStyle().copy(
                    color = strTextColor,
                    size = EnumTypographySize.Small,
                ),
            )
        }
    }
}
