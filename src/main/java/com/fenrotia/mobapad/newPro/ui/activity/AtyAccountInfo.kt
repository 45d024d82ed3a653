/*
 * Shows the account info screen in Compose, feeding it user info from an app-wide LiveData and
 * letting the user choose a new avatar from the system gallery. Phone and tablet layouts both
 * render AccountInfoContent and differ only in the isWide flag. The screen reads its state from
 * the view model's uiState, and it sends user-info updates and the chosen avatar path back to the
 * same view model.
 */
package com.fenrotia.mobapad.newPro.ui.activity

import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.fenrotia.mobapad.newPro.compose.screen.AccountInfoScreen
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmAccountInfo
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType

class AtyAccountInfo : BaseComposeActivityV2<VmAccountInfo>() {

    companion object {
        @JvmField
        val TAG: String = AtyAccountInfo::class.java.simpleName
    }

    @JvmField
    var source = 0
    override val viewModel: VmAccountInfo by viewModels()

    override fun initParam() {
        source = intent.getIntExtra("param1", 0)
    }

    override fun initViewObservable() {
        // The activity is the lifecycle owner, so updates stop once it is destroyed. LiveData also
        // delivers its latest value when observation starts, so user info that is already loaded
        // reaches the view model right away.
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.observe(this) { userInfo ->
            viewModel.updateUserInfo(userInfo)
        }
    }

    @Composable
    override fun provideSystemBarsConfig(bean: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Both system bars use dark icons, which suit the light gray navigation bar color set
        // here.
        return BeanSystemBarsConfig(
            EnumSystemBarUiType.ALL_MARGIN,
            statusBarDarkIcons = true,
            navigationBarDarkIcons = true,
            navigationBarColor = Color(0xFFF7F7F7)
        )
    }

    @Composable
    override fun provideTitleBarConfig(bean: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        AccountInfoContent(isTablet = false)
    }

    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        AccountInfoContent(isTablet = true)
    }

    @Composable
    fun AccountInfoContent(isTablet: Boolean) {
        // Collection pauses while the activity is below STARTED, and each new state recomposes the
        // screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        AccountInfoScreen(
            state = uiState,
            isWide = isTablet,
            onBack = { finish() },
            onChooseAvatar = { openAvatarPicker() },
        )
    }

    fun openAvatarPicker() {
        // Only image types are offered, and the outcome arrives through the callback below.
        PictureSelector.create(this)
            .openSystemGallery(SelectMimeType.ofImage())
            .forSystemResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Only the first picked item is used. A null result, an empty list, or a null
                    // or blank path returns early, so the view model is never told.
                    val path = result?.firstOrNull()?.path?.takeIf { it.isNotBlank() } ?: return
                    viewModel.onAvatarSelected(path)
                }

                // Cancelling leaves the avatar unchanged.
                override fun onCancel() = Unit
            })
    }
}
