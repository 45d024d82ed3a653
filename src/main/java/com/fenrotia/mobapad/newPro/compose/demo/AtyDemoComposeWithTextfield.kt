/*
 * Hosts a login-style screen on ViewModelLogin, turning the ViewModel's flows into dialogs and
 * navigation, and feeding it server results. A shared login LiveData is observed in initData. A
 * -1020 status there goes through emitShowVerifyDialog into verifyDialogState, which
 * CollectUiStateHost renders as DialogVerify until dismissVerifyDialog clears it. The loadingState
 * flow drives a single CustomLoadingDialog. The ActionNavigateBack event hides the keyboard and
 * finishes the activity.
 */
package com.fenrotia.mobapad.newPro.compose.demo

import android.app.Activity
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.compose.bean.UiActionLogin
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingDialog
import com.fenrotia.mobapad.newPro.compose.dialog.CustomLoadingStyle
import com.fenrotia.mobapad.newPro.compose.dialog.DialogVerify
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ViewModelLogin
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.AppCommonUiAction
import com.allaria.lib_compose.bean.AppCommonUiState
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite

class AtyDemoComposeWithTextfield : BaseComposeActivityV2<ViewModelLogin>() {
    companion object {
        @JvmField
        val TAG = "" + javaClass.simpleName
    }

    /**
     * viewModels() creates the ViewModel lazily, scoped to this activity, so it outlives
     * configuration changes.
     */
    override val viewModel: ViewModelLogin by viewModels()

    @Composable
    override fun CollectUiEvents() {
        super.CollectUiEvents()
        // If the context is not a FragmentActivity, no events are collected at all, so back
        // navigation from the ViewModel is ignored.
        val context = LocalContext.current as? FragmentActivity ?: return
        val controller = LocalSoftwareKeyboardController.current
        // Keyed on viewModel, collection starts once and restarts only if the instance changes;
        // leaving composition cancels it.
        LaunchedEffect(viewModel) {
            viewModel.uiEvents.collect { event ->
                when (event) {
                    is AppCommonUiAction.ActionNavigateBack -> {
                        // 处理返回事件也是中转站
                        controller?.hide()
                        // The keyboard is hidden first so it is gone before the activity closes.
                        context.finish()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    @Composable
    override fun CollectUiStateHost() {
        super.CollectUiStateHost()
        val dialogPara =
            viewModel.verifyDialogState.collectAsStateWithLifecycle().value
        // The dialog exists only while verifyDialogState is non-null. Both dismissal and a result
        // clear that state through the ViewModel rather than locally.
        dialogPara?.let { para ->
            DialogVerify(
                liveDataKey = para.liveDataKey, uriStr = para.url, onDismissRequest = {
                    // 这里建议封装一个 ViewModel 方法来处理关闭，保持单一数据源
                    viewModel.dismissVerifyDialog()
                }, onResult = {
                    viewModel.dismissVerifyDialog()
                })

        }


        // 3. 【补充】独立观察 DialogState (Loading 等通用 Dialog)
        val dialogState = viewModel.dialogState.collectAsStateWithLifecycle().value

        if (dialogState != null) {
            // 这里根据你的 ViewModel 逻辑写具体的 Dialog 显示
        }
        var  uiState= viewModel.pageState.collectAsStateWithLifecycle().value
        // 4. 【补充】独立观察全局 Loading
        // 3. 控制单一 Loading 实例：显示或隐藏
        val isLoading = viewModel.loadingState.collectAsStateWithLifecycle().value
        // One loading dialog is always composed and its visibility follows loadingState. Back or
        // outside dismissal calls hideLoading, so the flow itself flips to false.
        CustomLoadingDialog(
            isVisible = isLoading, // 使用 ViewModel 获取的单一 Boolean 值
            onDismissRequest = {
                viewModel.hideLoading()

            }, // 用户可以通过点击外部/返回键关闭 Dialog
            style = CustomLoadingStyle.ProgressBar   ,
            // 如果当前已经在显示，就不要去响应 viewModel 发生变动，要不会重复 show loading dialog
            isCurrentlyShowing = false,
            shouldDismissOnBackPress = true
        )
    }


    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        val context = LocalContext.current
        var uiState = viewModel.pageState.collectAsStateWithLifecycle().value
        when {
            // This cast throws ClassCastException if Success carries anything other than
            // BeanRegisterUserInfo.
            uiState is AppCommonUiState.Success<*> -> {
                val value: BeanRegisterUserInfo =
                    uiState.data as BeanRegisterUserInfo
            }

            else -> {

            }
        }
        var  uiStateLogin = viewModel.uiDataState.collectAsStateWithLifecycle().value
        // This runs on every recomposition that reads uiDataState, so the log repeats with each
        // state change.
        KLog2.i("uiStateLogin的数据: " + uiStateLogin.toJsonStr())
        val commonTitleBarCfg = BeanTitleBarConfig(
            leftType = EnumViewTypeMode.Image,
            titleText = "标题",
            bgColor = colorTransparent,
            titleColor = colorWhite,
            rightImg = R.drawable.ic_back_normal_white,
            leftBtnEnable = true
        )


    }

    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        // Default title bar config; the BeanTitleBarConfig built in ProvideComposeContentPhone is
        // not what the base class receives.
        return BeanTitleBarConfig()

    }

    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Content is padded on all system bars and uses light status-bar icons. The background
        // composable spans the bar area.
        return BeanSystemBarsConfig(uiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarDarkIcons = false,
            background = {
                /*状态栏需要添加 composable函数才能漫延状态栏*/
                val navigationWidth = (LocalResources.current.displayMetrics.widthPixels
                        / LocalContext.current.resources.displayMetrics.density)
                BackkeyCover(
                    navigationWidth = navigationWidth, finishAty = {
                        (it as? Activity)?.finish()
                    })
            })
    }
    override fun initData() {
        super.initData()
        // Observing with this activity as owner delivers updates only while it is at least
        // started.
        LiveDataUtilsAppConfig.getInstance().getLiveOTPInfo().observe(this) { liveData->
           val  temp = liveData
            // Only payloads tagged with the login type name are handled; all others are ignored.
            if(temp?.getTypeName()== LiveDataConstants.login.value){
                /*统一的预留代码*/
                var tempRespBody = (liveData?.getContentIfNotHandled() as RespBody?)
                // Statuses other than -1020 and 1 fall through with no action.
                when (tempRespBody?.getStatus()) {
                    -1020 -> {
                        // 也就是说： 需要输入验证码的 会走这里
                        viewModel.onEvent(UiActionLogin.DataCaptcha(captchaData = ""))
                        // Clears any previous captcha text, then opens the verify dialog with the
                        // returned captcha_url, or an empty string when it is null. The cast
                        // throws if data is not BeanRegisterApi.
                        viewModel.emitShowVerifyDialog(typeName = LiveDataConstants.login.value,
                            urlStr =   (tempRespBody?.data as BeanRegisterApi).captcha_url ?: ""
                        )
                    }

                    // Status 1 starts the ViewModel's countdown.
                    1 -> {
                        /*验证成功*/
                        viewModel.startCountdown()

                    }

                }

            }
        }
    }

}
