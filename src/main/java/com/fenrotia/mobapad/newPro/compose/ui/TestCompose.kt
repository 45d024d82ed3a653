/*
 * Shows a personal-center screen whose data comes from app-wide LiveData rather than from the
 * ViewModel. Login, refresh and log-off signals either call getUserInfo or finish the activity. A
 * user-info LiveData persists each result to the data stores and writes it into a Compose state
 * field, and the phone layout is rebuilt from that field. PersonalCenterInfo2 draws an avatar
 * header, a list of CommonInfoRow2 rows that open other activities, and a bottom text that shows a
 * toast. Title-bar and system-bar settings depend on the screen type the base class reports.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.ui.activity.AtyDemo
import com.fenrotia.mobapad.newPro.ui.viewmodel.VmPersonalCenter
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.UtilsApiSignOld
import com.fenrotia.mobapad.newPro.utils.UtilsHttpApi
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumViewTypeMode
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdChangeCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyPwdSetCompose
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserPhoneChange
import com.fenrotia.mobapad.newPro.utils.UtilsAppRegister
import com.fenrotia.mobapad.newPro.utils.UtilsPhoneSetting
import com.allaria.lib_compose.bean.AppTextStyle
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.utils.clickableFastDoubleMax
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.roundedBgBorder

/**
 * The generic argument ties the base activity to VmPersonalCenter. The overrides below supply
 * per-screen-type layout and bar configuration.
 */
class TestCompose : BaseComposeActivityV2<VmPersonalCenter>() {

    companion object {
        private val TAG = "" + javaClass.simpleName
    }

    /**
     * Created lazily through viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    override val viewModel: VmPersonalCenter by viewModels()

    /**
     * Backed by mutableStateOf, so each assignment recomposes any composable that read it,
     * including the phone content. It stays null until the first user-info result arrives.
     */
    private var userInfo: BeanRegisterUserInfo? by mutableStateOf(null)

    /**
     * Read from the intent in initData. It is an empty string when the extra is absent.
     */
    private var param1: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is switched on before the base class's onCreate runs, so the window is
        // already edge-to-edge when the base class does its own setup.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }


    @Composable
    override fun ProvideComposeContentDesktop(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        // Only the phone content is customised; the desktop content is whatever the base class
        // provides.
        super.ProvideComposeContentDesktop(commonBaseCfg)
    }

    @Composable
    override fun ProvideComposeContentPhone(
        commonBaseCfg: BeanScreenBaseConfig
    ) {
        // Before any result arrives, userInfo is null. A default BeanRegisterUserInfo is passed so
        // the layout can still render.
        PersonalCenterInfo2(userInfo ?: BeanRegisterUserInfo())
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes "" so param1 is never null.
        param1 = intent.getStringExtra(AtyDemo.EXTRA_PARAM1) ?: ""
    }

    /**
     * Builds a fresh filter with an empty Bean as its data. The sign is computed from that data's
     * field map plus the filter's timestamp, so data must be assigned before signing. Any change
     * to data after this line would no longer match the sign. The activity is passed as the first
     * argument of the request.
     */
    fun getUserInfo() {
        var filter = ApiUserInfoDetailFilter()
        filter.data = ApiUserInfoDetailFilter.Bean()
        filter.sign =
            UtilsApiSignOld.generateSign(UtilsApiSignOld.toFieldMap(filter.getData()), filter.timestamp)
        UtilsHttpApi.getInstance().getUserInfo(this, filter)
    }

    /**
     * The four observers are bound to this activity as the lifecycle owner, so they only deliver
     * while it is active and are removed when it is destroyed.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        // A true value fetches user info, false closes the screen, and null is ignored.
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) {
            it?.let {
                if (it) {
                    getUserInfo()
                } else {
                    finish()
                }
            }
        }
        // Only an explicit true triggers a refetch; false and null do nothing.
        LiveDataUtilsAppConfig.getInstance().liveDataRefreshUserInfo.observe(this) {
            it?.let {
                if (it == true) {
                    getUserInfo()
                }
            }
        }
        // A true log-off flag closes the activity; any other value is ignored.
        LiveDataUtilsAppConfig.getInstance().liveDataIslogOff.observe(this) {
            it?.let {
                if (it == true) {
                    finish()
                }
            }
        }
        // The value is logged before the null check, so null deliveries are logged too.
        // Persistence and the UI update only happen for non-null values.
        LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.observe(this) {
            KLog2.i("获取到的用户信息：${MyGsonUtils.getInstance().toJson(it)}")
            it?.let {
                DataStoreUserInfoHolder.updateAsync(it)
                // The token is stored only when it is non-blank, so a result with an empty token
                // leaves the stored token unchanged.
                if (it.token.isNotBlank()) {
                    DataStoreTokenHolder.updateAsync(it.token)
                }
                // userInfo is kept for initView, and the phone layout is built from this field.
                userInfo = it
                initView()
            }
        }
    }
    private fun initView() {

    }

    /**
     * Chooses the title bar per screen type: COMPACT and EXPANDED get their own configs, and every
     * other type falls back to the base config.
     */
    @Composable
    override fun provideTitleBarConfig(
        commonBaseCfg: BeanScreenBaseConfig
    ): BeanTitleBarConfig {
        when(commonBaseCfg.screenType){
            EnumScreenType.COMPACT -> {
                return BeanTitleBarConfig(

                    titleText = "发布", leftText ="手机首页",

                    titleColor = colorWhite,


                    bgColor = colorRootBg)
            }
            EnumScreenType.EXPANDED -> {
                // The three unnamed strings follow named arguments. Kotlin accepts this only when
                // leftType and rightType occupy the first two parameter positions, so the strings
                // bind to the third, fourth and fifth parameters. Reordering the constructor's
                // parameters would silently change their meaning.
                return BeanTitleBarConfig(

                    leftType = EnumViewTypeMode.None,
                    rightType = EnumViewTypeMode.Image,
                    "",
                    "",
                    "大屏模式",
                    titleColor = colorWhite,


                    bgColor = colorWhite)
            }
            else -> {
                return super.provideTitleBarConfig(commonBaseCfg)
            }
        }
    }

    /**
     * Only COMPACT overrides the bars: a red status bar with dark icons and a blue navigation bar
     * with light icons. Every other screen type uses the base config.
     */
    @Composable
    override fun provideSystemBarsConfig(
        commonBaseCfg: BeanScreenBaseConfig
    ): BeanSystemBarsConfig {

        return when (commonBaseCfg.screenType) {
            EnumScreenType.COMPACT -> BeanSystemBarsConfig(
                statusBarColor = Color.Red,
                statusBarDarkIcons = true,
                navigationBarColor = Color.Blue,
                navigationBarDarkIcons = false
            )

            else ->{
                return super.provideSystemBarsConfig(commonBaseCfg)

            }
        }
    }

}

/**
 * Renders the account screen from one user bean. Phone display, password status and click targets
 * are all derived from that bean's fields. Each row delegates to CommonInfoRow2, which hides empty
 * values. The bottom text is drawn on top of the column, anchored to the screen bottom.
 */
@Composable
fun PersonalCenterInfo2(
    user: BeanRegisterUserInfo,
    style: AppTextStyle = getAppCustomTextStyle()
) {
    val context = LocalContext.current
    val utilsAppRegister = remember { UtilsAppRegister.getInstance() }
    val utilsPhoneSetting = remember { UtilsPhoneSetting.getInstance() }
    // Read on every recomposition. The resulting flag decides whether the mobile field is masked
    // as a phone number or as an email.
    val isNumber = utilsAppRegister.getInsideOutside()
    // Always holds the latest isNumber, which is then used as a remember key below.
    val isNumberState by rememberUpdatedState(isNumber)
    // The masked value is recomputed only when the mobile field or the flag changes. A null mobile
    // gives a null phoneNumber, and that row then shows no value.
    val phoneNumber = remember(user.mobile, isNumberState) {
        user.mobile?.let {
            if (isNumberState) {
                utilsPhoneSetting.maskPhoneNumber(it)
            } else {
                utilsPhoneSetting.maskEmail(it)
            }
        }
    }
    // Any password_set other than 1 shows the "not set" string. A value of 1 gives null, so that
    // row shows only its label and arrow.
    val passWordSet = if (user.password_set != 1)
        stringResource(R.string.str_account_info_login_pwd_not_set) else null
    // Fills the screen with the root background. The column sits at the top, and the bottom text
    // overlays it at the bottom centre.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.root_bg)) // 页面背景色
    ) {
        // Padding comes before background, so the white rounded card is inset 16dp from the screen
        // edges. Swapping them would paint the card to the edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(colorResource(R.color.white), appCustomShapes.current.shape16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The click modifier comes before the padding, so the touch area includes the 16dp
            // padding around the header.
            ConstraintLayout(modifier = Modifier
                .clickableFastDoubleMix {
                    KLog2.i("点击了头像")
                }
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 16.dp)) {
                // The three references form a horizontal chain: avatar, then text, then arrow.
                // Each element is centred vertically on the parent.
                val (boxRef, textRef, arrowRef) = createRefs()
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    colorResource(R.color.color_F7320B),
                                    colorResource(R.color.color_FE6E25)
                                ),
                                start = Offset(0f, 0.5f),
                                end = Offset(1f, 0.5f)
                            ),
                            shape = appCustomShapes.current.shapeCircle
                        )
                        .constrainAs(boxRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_log_user_img),
                        contentDescription = "头像",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 4.dp)
                    )
                }
                // The modifier goes through style.copy, and fillToConstraints stretches the text
                // from 12dp past the avatar's end to the arrow's start. With TextAlign.End, the
                // text sits against the arrow.
                AppText(
                    text = "",
                    style = style.copy(color = colorResource(R.color.color_414459),
                        textAlign = TextAlign.End,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp, end = 10.dp, bottom = 0.dp)
                            .constrainAs(textRef) {
                                start.linkTo(boxRef.end, margin = 12.dp)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                end.linkTo(arrowRef.start)
                                width =
                                    Dimension.fillToConstraints // 宽度填满头像与箭头之间的空间
                            })
                )
                // Linked between the text's end and the parent's end, so the arrow stays at the
                // right edge, with 12dp of padding inside it.
                Image(
                    painter = painterResource(R.drawable.icon_right_triangle),
                    contentDescription = " ",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 12.dp, bottom = 0.dp)
                        .constrainAs(arrowRef) {
                            start.linkTo(textRef.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end)
                        }
                )
            }
            // 昵称
            CommonInfoRow2(
                label = stringResource(R.string.str_account_info_nickname),
                value = user.nickname,
                onClick = {
                    AtyNickNameChangeCompose.startAty(context, user.nickname)
                }
            )

            // 手机号
            CommonInfoRow2(
                label = stringResource(R.string.str_account_info_phone_number),
                value = phoneNumber,
                onClick = { AtyUserPhoneChange.startAty(context, 0,user.mobile) }
            )

            // 登录密码
            CommonInfoRow2(
                label = stringResource(R.string.str_account_info_login_pwd),
                value = passWordSet,
                onClick = {
                    if(user.password_set == 1)
                        AtyPwdChangeCompose.startAty(context, user.mobile)
                    else
                        AtyPwdSetCompose.startAty(context, user.mobile)
                }
            )
            // 注销账户
            CommonInfoRow2(
                label = stringResource(R.string.str_account_info_unsubscribe),
                value = null,
                onClick = {
                    AtyUserLogOff.startAty(context,"")
                }
            )
        }
        // Modifier order sets the layout: align places the text at the bottom centre, the 24dp
        // padding stays outside the border, and roundedBgBorder draws the rounded border with its
        // inner padding. The click modifier comes last, so only the bordered area responds to
        // taps.
        AppText(
            text = stringResource(R.string.str_personal_center_item1), style = style.copy(
                color = colorResource(R.color.color_414459),
                textAlign = TextAlign.Center,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Large,
                modifier = Modifier
                    .align(Alignment.BottomCenter) // 按钮居中底部
                    .padding(bottom = 24.dp) // 底部留点空隙
                    .roundedBgBorder(
                        shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
                        borderColor = colorResource(R.color.color_6e707b),
                        paddingValues = PaddingValues(
                            horizontal = DimensMine.dpPadding44RoundedCorner,
                            vertical = DimensMine.dpPadding8RoundedCorner
                        ),
                    )
                    .clickableFastDoubleMix {
                        // A tap only shows a toast; nothing else happens here.
                        Toaster.show("退出登录")
                    }
            )
        )
    }
}

/**
 * 信息行组件
 * @param label 左侧标签
 * @param value 右侧值（null 不显示）
 * @param modifier 修饰符
 * @param onClick 点击事件
 * @param showArrow 是否显示右箭头
 */
@Composable
fun CommonInfoRow2(
    label: String,
    value: String? = null,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    showArrow: Boolean = true,
    style: AppTextStyle = getAppCustomTextStyle()
) {
    // 点击修饰符
    val rowModifier = if (onClick != null) {
        // The click handler is attached only when onClick is non-null. It is placed before
        // fillMaxWidth and padding, so the whole padded row is tappable.
        modifier.clickableFastDoubleMax {
            // 点击事件
            onClick()
        }
    } else {
        modifier
    }
    // An empty string is treated like null. For example, value "" hides the value text entirely
    // instead of drawing an empty text.
    val contentValue: String? = if (value.isNullOrEmpty()) null else value
    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 12.dp), // 外边距
        horizontalArrangement = Arrangement.SpaceBetween, // 左右对齐
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左侧标签
        AppText(
            text = label,
            style = style.copy(
                color = colorResource(R.color.color_414459),
                modifier = Modifier.padding(start = 0.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
            )
        )
        // 右侧区域（值 + 箭头）
        if (contentValue != null) {
            // weight(1f) gives the value all the width left between label and arrow. The value is
            // then limited to one ellipsized, end-aligned line, so a long value such as an email
            // is cut off instead of pushing the arrow out of the row.
            AppText(
                text = contentValue,

                style = style.copy(
                    color = colorResource(R.color.color_414459),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                        .weight(1f)
                )
            )
        }
        // The arrow is shown by default and can be turned off through showArrow. It has no content
        // description, so accessibility services skip it.
        if (showArrow) {
            Image(
                painter = painterResource(R.drawable.icon_right_triangle),
                contentDescription = null
            )
        }
    }
}
