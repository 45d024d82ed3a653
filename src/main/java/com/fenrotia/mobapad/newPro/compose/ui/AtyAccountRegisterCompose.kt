/*
 * Builds the account registration screen: an activity that hosts Compose content, the form
 * composable, and a code-input field with a send-code button. The activity connects a
 * ViewModelRegister: form widgets send UiActionRegister events through onEvent, and the
 * ViewModel's state flows (form data, dialogs, verify dialog, loading) drive recomposition. Two
 * app-wide LiveData streams react to server replies tagged for registration. Some statuses open a
 * web verify dialog or a tip dialog, or start the countdown. A verify result stores the captcha
 * and then repeats either the code request or the register submit. Each text field keeps a local
 * TextFieldValue and takes the ViewModel string only when the two differ, so the cursor stays
 * where the user left it.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.compose.view.AccountAuthBackground
import com.fenrotia.mobapad.newPro.compose.bean.UiEffectRegister
import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanCommon
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.compose.bean.UiActionRegister
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingDialog
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingStyle
import com.fenrotia.mobapad.newPro.compose.dialog.DialogCommonTipOk
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerify
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelRegister
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsAppAcFg
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.AppCommonUiStateDialog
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.fenrotia.mobapad.newPro.bean.InputFilter
import com.fenrotia.mobapad.newPro.bean.combineFilters
import com.fenrotia.mobapad.newPro.bean.emailCharFilter
import com.fenrotia.mobapad.newPro.bean.maxLenRejectFilter
import com.fenrotia.mobapad.newPro.bean.numberFilter
import com.fenrotia.mobapad.newPro.bean.passwordFilter
import com.fenrotia.mobapad.newPro.compose.bean.UiStateRegister
import com.fenrotia.mobapad.newPro.compose.view.AgreementCheckbox
import com.fenrotia.mobapad.newPro.compose.view.CommonGradientButton
import com.fenrotia.mobapad.newPro.compose.view.CommonTextField
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.allaria.lib_compose.bean.AppCommonActionEvents
import com.allaria.lib_compose.custom.CustomTextFieldDefaults
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.AppTextField
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.screen.CommonTitleBar
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.color414459
import com.allaria.lib_compose.theme.color999999
import com.allaria.lib_compose.theme.colorDDDBDD
import com.allaria.lib_compose.utils.UtilsAppCommonActionOperator
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCornerColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.roundToInt

/**
 * Supplies the hooks that BaseComposeActivityV2 calls: bar configs, observers, the host-level
 * dialogs, the phone and tablet content, and one-shot UI events. When each hook runs is decided by
 * the base class.
 */
class AtyAccountRegisterCompose : BaseComposeActivityV2<ViewModelRegister>() {

    companion object {
        val TAG = "${Companion::class.java.simpleName}"
        /**
         * Opens this screen with an explicit intent that carries no extras. The intent does not
         * add FLAG_ACTIVITY_NEW_TASK, so the caller normally passes an Activity context.
         */
        fun startAty(context: Context) {
            context.startActivity(Intent(context, AtyAccountRegisterCompose::class.java))
        }
    }

    /**
     * The viewModels() delegate creates the ViewModel lazily and scopes it to this activity, so
     * form state survives configuration changes.
     */
    override val viewModel: ViewModelRegister by viewModels()

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Status bar icons are light and navigation bar icons are dark. The trailing lambda hands
        // AccountAuthBackground to the config as its composable content.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarDarkIcons = false,
            navigationBarDarkIcons = true
        ) {
            AccountAuthBackground()
        }
    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Returns an empty default. The title bar the user sees is built in
        // ProvideComposeContentPhone and drawn by CommonTitleBar inside the scrolling column.
        return BeanTitleBarConfig()
    }

    /**
     * Calls super first so the base class observers are registered before the two registration
     * observers below.
     */
    override fun initViewObservable() {
        super.initViewObservable()

        // The activity is the lifecycle owner, so under LiveData rules callbacks arrive only while
        // it is at least STARTED and are removed on destroy. Entries whose typeName is not the
        // register key are ignored.
        LiveDataUtilsAppConfig.getInstance().liveOTPInfo.observe(
            this@AtyAccountRegisterCompose
        ) {
            it?.let {
                if (it.typeName == LiveDataConstants.register.getValue()) {
                    // Only a non-null result is processed. Content that getContentIfNotHandled no
                    // longer returns, for example on a redelivery, falls through and does nothing.
                    val event = it.getContentIfNotHandled()
                    if (event != null) {
                        // The payload must be a RespBody or the cast throws ClassCastException.
                        // Statuses other than the three branches below are ignored.
                        val rBody = event as RespBody<*>
                        when (rBody.status) {
                            -1020 -> {
                                // The stored captcha is cleared before the verify dialog opens for
                                // the register key. In this branch data must be a BeanRegisterApi,
                                // and a null captcha_url becomes an empty URL. The captcha is
                                // later filled in by the webVerifyRegisterInfo observer.
                                viewModel.onEvent(UiActionRegister.DataCaptcha(""))
                                viewModel.showVerifyDialog(
                                    LiveDataConstants.register.getValue(),
                                    (rBody.data as BeanRegisterApi).captcha_url ?: ""
                                )
                            }

                            -2002 -> {
                                // The keyboard is hidden before the tip dialog appears.
                                // CollectUiStateHost renders the dialog state as
                                // DialogCommonTipOk, using the first resource as the title and the
                                // second as the button text.
                                viewModel.hideKeyBorad()
                                viewModel.showDialogState(
                                    AppCommonUiStateDialog.CommonDialogOk(
                                        R.string.str_register_http_tip1,
                                        R.string.str_combo_attack_tip2
                                    )
                                )
                            }

                            // The send-code button in TextFieldCodeRegister reads isCounting and
                            // remainingSec from uiState to show the countdown and to block taps
                            // while it runs.
                            1 -> {
                                // 验证码发送成功
                                viewModel.startCountdown()
                            }
                        }
                    }
                }
            }
        }

        // The result of web verification arrives under one of two keys. The register key leads to
        // a second code request. The register_response key leads to a second register submit. Both
        // paths require typeInt == 0 and non-blank content, otherwise nothing happens.
        LiveDataUtilsAppConfig.getInstance().webVerifyRegisterInfo.observe(
            this@AtyAccountRegisterCompose
        ) {
            if (it != null && it.typeName == LiveDataConstants.register.getValue()) {
                val event = it.getContentIfNotHandled()
                if (event != null) {
                    val rBody = event as BeanCommon
                    if (rBody.typeInt == 0 && rBody.content.isNotBlank()) {
                        // DataCaptcha is sent before RequestCode, so the captcha update comes
                        // first in event order and the repeated code request follows it.
                        viewModel.onEvent(UiActionRegister.DataCaptcha(rBody.content))
                        viewModel.onEvent(UiActionRegister.RequestCode)
                    }
                }
            } else if (
                it != null && it.typeName == LiveDataConstants.register_response.getValue()
            ) {
                val event = it.getContentIfNotHandled()
                if (event != null) {
                    val rBody = event as BeanCommon
                    if (rBody.typeInt == 0 && rBody.content.isNotBlank()) {
                        viewModel.onEvent(UiActionRegister.DataCaptcha(rBody.content))
                        // Collects the same four device fields as the register button in
                        // AccountRegisterMain. They are read fresh on each result and serialized
                        // to JSON as the SubmitRegister payload.
                        val devidesBean = ApiUserRegister.DevidesBean().apply {
                            device = UtilsAppAcFg.getInstance().getCurPhoneModel()
                            os = UtilsAppAcFg.getInstance().getCurPhoneSystemNumber()
                            uuid = UtilsAppAcFg.getInstance().getUUID()
                            androidid = UtilsAppAcFg.getInstance().getAndroidId()
                        }
                        viewModel.onEvent(
                            UiActionRegister.SubmitRegister(MyGsonUtils.getInstance().toJson(devidesBean))
                        )
                    }
                }
            }
        }
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        // Tablets reuse the phone layout. Width on large screens is limited by widthIn(max =
        // baseDesignWidth) inside AccountRegisterMain.
        ProvideComposeContentPhone(commonBaseCfg)
    }

    /**
     * 收集不需要在 Scaffold 内层的顶级 Composable，比如 Dialog。
     */
    @Composable
    override fun CollectUiStateHost() {
        // The base class collection runs first, then this screen's verify, tip and loading dialogs
        // are layered on top.
        super.CollectUiStateHost()
        val commonBaseCfg = LocalCommonBaseCfg.current
        // The width fraction is 0.5 when the screen type is not COMPACT or treatAsPhoneLandscape
        // is true. Otherwise it is 0.82, which includes a null config. Example: a COMPACT portrait
        // phone with treatAsPhoneLandscape false gets 0.82, while a non-COMPACT tablet gets 0.5.
        val dialogWidth =
            commonBaseCfg?.takeIf { it.screenType != EnumScreenType.COMPACT || it.treatAsPhoneLandscape }?.let { 0.5f }
                ?: 0.82f
        // A non-null verify state shows DialogVerify with its key and URL. Both callbacks dismiss
        // it, which sets the state back so the dialog leaves composition.
        viewModel.dialogStateVerify.collectAsStateWithLifecycle().value?.let {
            DialogVerify(
                dialogWidth,
                it.liveDataKey, it.url,
                { viewModel.dismissVerifyDialog() },
                { viewModel.dismissVerifyDialog() },
            )
        }
        // Only CommonDialogOk is drawn here and every other dialog state is skipped. A null title
        // or button resource becomes an empty string, and both callbacks clear the state to null.
        when (val event = viewModel.dialogState.collectAsStateWithLifecycle().value) {
            is AppCommonUiStateDialog.CommonDialogOk -> {
                val title = event.resId?.let { stringResource(it) } ?: ""
                val ok = event.btnOk?.let { stringResource(it) } ?: ""
                DialogCommonTipOk(
                    dialogWidth,
                    title, ok,
                    { viewModel.showDialogState(null) },
                    { viewModel.showDialogState(null) }
                )
            }

            else -> Unit
        }
        // Reading the value subscribes this composable to pageState, so a change there recomposes
        // the host.
        viewModel.pageState.collectAsStateWithLifecycle().value
        // The loading dialog ignores the back press but closes on an outside tap, which calls
        // hideLoading.
        CustomLoadingDialog(
            show = viewModel.loadingState.collectAsStateWithLifecycle().value,
            onDismissRequest = { viewModel.hideLoading() },
            style = CustomLoadingStyle.ProgressBar,
            dismissOnBackPress = false,
            dismissOnClickOutside = true
        )
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // Passes the current uiDataState snapshot together with a method reference to onEvent, so
        // the form never holds the ViewModel itself. The back image in the title bar calls
        // navigateBack.
        AccountRegisterMain(
            commonBaseCfg,
            viewModel.uiDataState.collectAsStateWithLifecycle().value,
            viewModel::onEvent,
            BeanTitleBarConfig(
                leftType = EnumViewTypeMode.Image,
                titleText = stringResource(R.string.str_register_title),
                titleColor = colorWhite,
                bgColor = colorTransparent,
                leftImg = R.drawable.ic_back_normal_white,
                visible = true
            ),
            { viewModel.navigateBack() },
            uiEffect = viewModel.uiEffectRegister
        )
    }

    @Composable
    override fun CollectUiEvents() {
        // The keyboard controller is read during composition because composition locals cannot be
        // read inside the coroutine below.
        val softwareKeyboardController = LocalSoftwareKeyboardController.current
        // Keyed on the ViewModel, so the effect restarts only if the instance changes.
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and restarts
        // it when the lifecycle returns.
        LaunchedEffect(viewModel) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvents.collect { event ->
                    when (event) {
                        is AppCommonUiAction.ActionNavigateBack -> {
                            softwareKeyboardController?.hide()
                            // The keyboard is hidden before finish, so it does not stay open over
                            // the previous screen.
                            finish()
                        }

                        is AppCommonUiAction.ActionHideKeyBoard -> {
                            softwareKeyboardController?.hide()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

}

/**
 * Draws the form from uiState and reports every user action as a UiActionRegister through onEvent.
 * Each field pairs a local TextFieldValue with a one-way sync from uiState. Focus requesters, the
 * keyboard controller, the checkbox offset animation and the density are handed to an effect
 * collector that runs only while the lifecycle is STARTED.
 */
@Composable
fun AccountRegisterMain(
    commonBaseCfg: BeanScreenBaseConfig,
    uiState: UiStateRegister,
    onEvent: (UiActionRegister) -> Unit,
    titleCfg: BeanTitleBarConfig,
    onBack: () -> Unit = {},
    onTitleRight: () -> Unit = {},
    uiEffect: SharedFlow<UiEffectRegister>
) {

    val mContext: Context = LocalContext.current
    val mDensity: Density = LocalDensity.current
    // This scope is tied to the composition. It publishes filter-rejection toasts and is also
    // passed to the effect collector.
    val scope: CoroutineScope = rememberCoroutineScope()
    //聚焦控制器
    val focusRequesterRegisterAccount = remember { FocusRequester() }
    val focusRequesterRegisterCode = remember { FocusRequester() }
    val focusRequesterRegisterPwd = remember { FocusRequester() }
    val focusRequesterRegisterPwd2 = remember { FocusRequester() }
    //选择框动画控制器
    val animCheckOffset = remember { Animatable(0f) }
    val keyboardCtl = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    //动作消息监听
    val lifecycleOwner = LocalLifecycleOwner.current
    // Only uiEffect and lifecycleOwner restart this effect. The collector keeps the keyboard
    // controller, scope and density that were current when it launched.
    LaunchedEffect(uiEffect, lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            AccountRegisterEffectCollectTask(
                uiEffect,
                focusRequesterRegisterAccount,
                focusRequesterRegisterCode,
                focusRequesterRegisterPwd,
                focusRequesterRegisterPwd2,
                keyboardCtl,
                scope,
                animCheckOffset,
                mDensity
            ).collectEffects()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // imePadding adds bottom space equal to the keyboard inset, and verticalScroll lets the
        // lower fields and the button be scrolled above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //标题
            CommonTitleBar(titleCfg, onBack, onTitleRight)
            //图标
            val logoIcon: Painter = painterResource(R.drawable.icon_logo_new)
            AppImage(
                painter = logoIcon,
                modifier = Modifier
                    .padding(
                        top = 76.dp
                    )
                    .width(100.dp)
                    .height(90.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Caps the column at baseDesignWidth and centers it, with padding applied inside
                // the cap. For example, if baseDesignWidth were 375 on a screen 800dp wide, the
                // column is 375dp and its fields are 315dp after 30dp on each side.
                Column(
                    modifier = Modifier
                        .widthIn(max = commonBaseCfg.baseDesignWidth.dp)
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp)
                        .align(Alignment.Center),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //注册邮箱/手机号
                    val registerAccountFilter =
                        if (UtilsLanguages.instance.isZh())
                            combineFilters(
                                numberFilter(mContext),
                                maxLenRejectFilter(mContext, 11)
                            )
                        else combineFilters(
                            emailCharFilter(mContext),
                            maxLenRejectFilter(mContext, 40)
                        )
                    val options =
                        if (UtilsLanguages.instance.isZh())
                            KeyboardOptions(
                                keyboardType = KeyboardType.Number
                            )
                        else KeyboardOptions(
                            keyboardType = KeyboardType.Unspecified
                        )
                    // Initialized once from uiState. From then on this local value owns the cursor
                    // and selection, and uiState only feeds it text.
                    val stateTxtAccount = remember { mutableStateOf(TextFieldValue(uiState.strAccount.orEmpty())) }
                    // Runs when strAccount changes and overwrites the field only if the text
                    // differs, putting the cursor at the end. Example: the ViewModel resets to ""
                    // while the field shows "abc", so the field becomes "" with the cursor at 0.
                    // Echoes of typed text match, so they leave the cursor alone.
                    LaunchedEffect(uiState.strAccount) {
                        val s = uiState.strAccount.orEmpty()
                        if (s != stateTxtAccount.value.text) {
                            stateTxtAccount.value = TextFieldValue(s, selection = TextRange(s.length))
                        }
                    }
                    val hintRegisterAccount: String = stringResource(R.string.str_login_account_item1)
                    // Keyed on uiState so the comparison sees the current strAccount. The local
                    // value is updated first so the field shows input at once. A FieldChanged
                    // event goes out only when the text differs, so cursor moves in "abc" send
                    // nothing.
                    val onAccountChange = remember(
                        uiState,
                        onEvent
                    ) {
                        { newtf: TextFieldValue ->
                            stateTxtAccount.value = newtf
                            val s = newtf.text
                            if (s != uiState.strAccount) {
                                onEvent(
                                    UiActionRegister.FieldChanged(
                                        UiActionRegister.Field.ACCOUNT,
                                        s
                                    )
                                )
                            }
                        }
                    }
                    // Shows each filter rejection message for the account field as a toast
                    // published on the composition scope.
                    val onAccountMsg = remember(
                        scope
                    ) {
                        { msg: String ->
                            UtilsAppCommonActionOperator.tryPublish(
                                scope,
                                AppCommonActionEvents.ShowActionToast(msg)
                            )
                        }
                    }
                    CommonTextField(
                        textFieldState = stateTxtAccount,
                        onValueChange = onAccountChange,
                        filter = registerAccountFilter,
                        onErrorReason = onAccountMsg,
                        requester = focusRequesterRegisterAccount,
                        isPwd = false,
                        showClear = true,
                        keyboardOption = options,
                        placeholderText = hintRegisterAccount
                    )
                    Spacer(modifier = Modifier.height(17.dp))
                    //验证码
                    val registerCodeFilter =
                        combineFilters(
                            numberFilter(mContext),
                            maxLenRejectFilter(mContext, 6)
                        )
                    val stateTxtCode = remember { mutableStateOf(TextFieldValue(uiState.strCode.orEmpty())) }
                    LaunchedEffect(uiState.strCode) {
                        val s = uiState.strCode.orEmpty()
                        if (s != stateTxtCode.value.text) {
                            stateTxtCode.value = TextFieldValue(s, selection = TextRange(s.length))
                        }
                    }
                    val optionsRegisterCode =
                        KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        )
                    val hintRegisterCode = stringResource(R.string.str_register_item2)
                    //获取验证码
                    val onRequestCode = remember(onEvent) {
                        {
                            onEvent(UiActionRegister.RequestCode)
                        }
                    }
                    val onCodeChange = remember(
                        uiState,
                        onEvent
                    ) {
                        { newtf: TextFieldValue ->
                            stateTxtCode.value = newtf
                            val s = newtf.text
                            if (s != uiState.strCode) {
                                onEvent(
                                    UiActionRegister.FieldChanged(
                                        UiActionRegister.Field.CODE,
                                        s
                                    )
                                )
                            }
                        }
                    }
                    val onCodeMsg = remember(
                        scope
                    ) {
                        { msg: String ->
                            UtilsAppCommonActionOperator.tryPublish(
                                scope,
                                AppCommonActionEvents.ShowActionToast(msg)
                            )
                        }
                    }
                    // Calls the code field defined at the end of this file by its fully qualified
                    // name. No isPwd or showEye is passed, so the code is shown in plain text and
                    // no eye icon appears.
                    com.fenrotia.mobapad.newPro.compose.ui.TextFieldCodeRegister(
                        register = uiState,
                        requester = focusRequesterRegisterCode,
                        onRequestCode = onRequestCode,
                        state = stateTxtCode,
                        options = optionsRegisterCode,
                        placeholder = hintRegisterCode,
                        filter = registerCodeFilter,
                        onValueChange = onCodeChange,
                        onMsg = onCodeMsg,
                        showClear = true
                    )
                    Spacer(modifier = Modifier.height(17.dp))
                    //密码
                    val pwdFilter =
                        combineFilters(
                            passwordFilter(mContext),
                        )
                    // Same sync pattern as the account field. Typing updates the local value
                    // first, and uiState text only replaces it when the two differ.
                    val stateTxtPwd = remember { mutableStateOf(TextFieldValue(uiState.strPwd.orEmpty())) }
                    LaunchedEffect(uiState.strPwd) {
                        val s = uiState.strPwd.orEmpty()
                        if (s != stateTxtPwd.value.text) {
                            stateTxtPwd.value = TextFieldValue(s, selection = TextRange(s.length))
                        }
                    }
                    // The flag from uiState is passed as isPwd, and the eye icon sends
                    // ShowPwdVisual. How CommonTextField uses the flag is decided there.
                    val showPwdVisual = uiState.showPwdVisual
                    val hintPwd = stringResource(R.string.str_login_account_item2)
                    val onPwdChange = remember(
                        onEvent,
                        uiState
                    ) {
                        { newtf: TextFieldValue ->
                            stateTxtPwd.value = newtf
                            val s = newtf.text
                            if (s != uiState.strPwd) {
                                onEvent(
                                    UiActionRegister.FieldChanged(
                                        UiActionRegister.Field.PASSWORD,
                                        s
                                    )
                                )
                            }
                        }
                    }
                    val onPwdMsg = remember(
                        scope
                    ) {
                        { msg: String ->
                            UtilsAppCommonActionOperator.tryPublish(
                                scope,
                                AppCommonActionEvents.ShowActionToast(msg)
                            )
                        }
                    }
                    val onToggleEyePwd = remember(onEvent) { { onEvent(UiActionRegister.ShowPwdVisual) } }
                    CommonTextField(
                        textFieldState = stateTxtPwd,
                        onValueChange = onPwdChange,
                        filter = pwdFilter,
                        onErrorReason = onPwdMsg,
                        requester = focusRequesterRegisterPwd,
                        isPwd = showPwdVisual,
                        showPwd = onToggleEyePwd,
                        showClear = true,
                        showPwdIcon = true,
                        placeholderText = hintPwd
                    )
                    // This label appears only under the first password field.
                    AppText(
                        text = stringResource(R.string.str_register_item5),
                        style = appCustomTextStyle.copy(
                            color = color999999,
                            role = EnumTypographyRole.Label,
                            modifier = Modifier.padding(start = 4.dp, top = 8.dp)
                        )
                    )
                    Spacer(modifier = Modifier.height(17.dp))
                    //再次密码
                    val passwordFilter2 =
                        combineFilters(
                            passwordFilter(mContext),
                        )
                    // The confirm field runs its own copy of the password filter and sync logic,
                    // independent of the first field.
                    val stateTxtPwd2 = remember { mutableStateOf(TextFieldValue(uiState.strPwd2.orEmpty())) }
                    LaunchedEffect(uiState.strPwd2) {
                        val s = uiState.strPwd2.orEmpty()
                        if (s != stateTxtPwd2.value.text) {
                            stateTxtPwd2.value = TextFieldValue(s, selection = TextRange(s.length))
                        }
                    }
                    val showPwdVisual2 = uiState.showPwdVisual2
                    // The confirm field reuses the first password field's hint resource.
                    val hintPwd2 = stringResource(R.string.str_login_account_item2)
                    val onPwd2Change = remember(
                        onEvent,
                        uiState
                    ) {
                        { newtf: TextFieldValue ->
                            stateTxtPwd2.value = newtf
                            val s = newtf.text
                            // Sent as Field.PASSWORD2. This composable does not check whether the
                            // two passwords match.
                            if (s != uiState.strPwd2) {
                                onEvent(
                                    UiActionRegister.FieldChanged(
                                        UiActionRegister.Field.PASSWORD2,
                                        s
                                    )
                                )
                            }
                        }
                    }
                    val onPwd2Msg = remember(
                        scope
                    ) {
                        { msg: String ->
                            UtilsAppCommonActionOperator.tryPublish(
                                scope,
                                AppCommonActionEvents.ShowActionToast(msg)
                            )
                        }
                    }
                    val onToggleEyePwd2 =
                        remember(onEvent) { { onEvent(UiActionRegister.ShowPwdVisual2) } }
                    CommonTextField(
                        textFieldState = stateTxtPwd2,
                        onValueChange = onPwd2Change,
                        filter = passwordFilter2,
                        onErrorReason = onPwd2Msg,
                        requester = focusRequesterRegisterPwd2,
                        isPwd = showPwdVisual2,
                        showPwd = onToggleEyePwd2,
                        showClear = true,
                        showPwdIcon = true,
                        placeholderText = hintPwd2
                    )
                    Spacer(modifier = Modifier.height(17.dp))
                    //用户协议
                    Box(
                        modifier = Modifier
                            .offset {
                                // The animated offset is rounded to whole pixels, for example
                                // 12.6f becomes 13. The vertical offset stays 0.
                                IntOffset(
                                    animCheckOffset.value.roundToInt(),
                                    0
                                )
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        val checkPolicy = uiState.checkPolicy
                        // The box only shows what uiState.checkPolicy says. A tap sends
                        // CheckedChanged with the requested value, and the box changes only after
                        // the ViewModel updates the state.
                        val onPolicyChecked = remember(onEvent) {
                            { checked: Boolean ->
                                onEvent(
                                    UiActionRegister.CheckedChanged(
                                        checked
                                    )
                                )
                            }
                        }
                        AgreementCheckbox(checked = checkPolicy, onCheckedChange = onPolicyChecked)
                    }
                    //注册按钮
                    Column(
                        modifier = Modifier
                            .padding(top = 17.dp)
                            .fillMaxWidth()
                            .heightIn(min = 150.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val scale = 1.0f
                        val btnTitle = stringResource(R.string.str_register_title)
                        // Keyed on onEvent only. Device model, OS, UUID and Android ID are read
                        // when the button is clicked, not when the lambda is remembered, and then
                        // sent as JSON with SubmitRegister.
                        val onClickBtn = remember(onEvent) {
                            {
                                val mBeanDevices: ApiUserRegister.DevidesBean =
                                    ApiUserRegister.DevidesBean()
                                mBeanDevices.device = UtilsAppAcFg.getInstance().getCurPhoneModel()
                                mBeanDevices.os = UtilsAppAcFg.getInstance().getCurPhoneSystemNumber()
                                mBeanDevices.uuid = (UtilsAppAcFg.getInstance().getUUID())
                                mBeanDevices.androidid = (UtilsAppAcFg.getInstance().getAndroidId())
                                //提交注册
                                val devices: String = MyGsonUtils.getInstance().toJson(mBeanDevices)!!
                                onEvent(
                                    UiActionRegister.SubmitRegister(
                                        devices = devices
                                    )
                                )
                            }
                        }
                        //注册
                        CommonGradientButton(
                            fraction = scale,
                            text = btnTitle,
                            onClick = onClickBtn
                        )
                    }
                }
            }
        }
    }

}

/**
 * Text field with a send-code button on the right. The button shows a countdown and ignores taps
 * while register.isCounting is true.
 */
@Composable
fun TextFieldCodeRegister(
    register: UiStateRegister,
    requester: FocusRequester = FocusRequester(),
    onRequestCode: () -> Unit,
    state: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    filter: InputFilter? = null,
    onMsg: ((String) -> Unit)? = null,
    //密码模式
    isPwd: Boolean = false,
    onToggleEye: () -> Unit = {},
    showClear: Boolean = false,
    showEye: Boolean = false,
    options: KeyboardOptions = KeyboardOptions.Default,
    placeholder: String = ""
) {
    //错误消息
    val errTip = remember { mutableStateOf<String?>(null) }
    //有框
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(DimensMine.textfieldParentHeight)
            .clipCornerColor(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // When either trailing icon is shown, the end padding is dropped so the icons sit at the
        // edge. Otherwise a 10dp gap is kept.
        val endPadding = if (showEye || showClear) 0.dp else 10.dp
        //值最后尾部设定
        val mTrailing: (@Composable () -> Unit)? = if (showClear) {
            // The clear icon sends an empty TextFieldValue through onValueChange, so the caller's
            // handler clears both the local value and the ViewModel field. It also resets errTip.
            @Composable {
                val icon: Painter = painterResource(R.drawable.icon_close_edit)
                val onClearText = remember(onValueChange) {
                    {
                        onValueChange(
                            TextFieldValue(
                                ""
                            )
                        )
                        //清除提示
                        errTip.value = null
                    }
                }
                AppIcon(
                    painter = icon,
                    contentDescription = "清除",
                    modifier = Modifier
                        .size(14.dp)
                        .clickableFastDoubleMix(onClick = onClearText),
                    tint = Color.Unspecified
                )
            }
        } else null
        val mEyeCall: (@Composable () -> Unit)? = if (showEye) {

            // Built only when showEye is true. With isPwd true it shows the hide icon, otherwise
            // the show icon. Toggling is left to onToggleEye.
            @Composable {
                val icon: Painter =
                    if (isPwd) painterResource(R.drawable.icon_pwd_hide)
                    else painterResource(R.drawable.icon_pwd_show)
                val onToggle = remember(onToggleEye) { { onToggleEye() } }
                AppIcon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .clickableFastDoubleMix(onClick = onToggle),
                )
            }
        } else null
        // Masking only changes how the text is drawn, and the state keeps the plain text. isPwd
        // defaults to false.
        val mPwdVisiable: VisualTransformation = if (isPwd) {
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        }
        val mColorsTextField = CustomTextFieldDefaults.colors()
        val placeHolder: @Composable () -> Unit = {
            Text(text = placeholder, fontSize = 14.sp)
        }
        // Stores the last rejection message in errTip and forwards it to onMsg when one is given.
        // The register form passes onCodeMsg, so the message becomes a toast.
        val onTextFieldMsg: (String) -> Unit = remember(onMsg) {
            { msg: String ->
                //错误消息
                errTip.value = msg
                onMsg?.invoke(msg)
            }
        }
        AppTextField(
            textFieldState = state,
            onValueChange = onValueChange,
            focusRequester = requester,
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp, end = endPadding),
            placeholder = placeHolder,
            clearIcon = mTrailing,
            trailingIcon = mEyeCall,
            visualTransformation = mPwdVisiable,
            keyboardOptions = options,
            colors = mColorsTextField,
            filter = filter,
            onFilterRejected = onTextFieldMsg,
        )
        //验证码提示
        val txt = if (register.isCounting) {
            // While counting, remainingSec is formatted into str_register_item31. For example, 42
            // is passed as the format argument. Otherwise the static str_register_item3 label is
            // shown.
            stringResource(
                id = R.string.str_register_item31,
                register.remainingSec
            )
        } else stringResource(id = R.string.str_register_item3)
        // The label is white during the countdown and color414459 otherwise.
        val txtColor =
            if (register.isCounting) colorWhite
            else color414459
        // Keyed on register so the guard reads the current isCounting. Taps during the countdown
        // do nothing, and the first tap after it ends calls onRequestCode.
        val limitCount = remember(register, onRequestCode) {
            {
                if (!register.isCounting) {
                    //发送验证码接口
                    onRequestCode()
                }
            }

        }
        // The tap handler comes after padding(8.dp), so the tap target is the text area inside
        // that padding. The grey shape and the outer 5dp gap are not included.
        Box(
            modifier = Modifier
                .padding(end = 5.dp)
                .clipCornerColor(colorDDDBDD)
                .padding(8.dp)
                .clickableFastDoubleMix(onClick = limitCount),
            contentAlignment = Alignment.Center
        ) {
            AppText(
                text = txt,
                style = appCustomTextStyle.copy(
                    color = txtColor,
                    size = EnumTypographySize.Small
                )
            )
        }
    }

}
