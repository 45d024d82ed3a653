/*
 * Builds the VIP membership screen as a Compose activity. The activity feeds login state into its
 * view model from two sources: an app-wide login LiveData, and a re-check on every resume. The
 * view model's isLoggedIn flow is collected and passed to VipMainScreen as isUserVip.
 * VipMainScreen stacks a top bar, one of two card layouts chosen from the screen configuration, a
 * tab row and a two-page pager, all inside one vertically scrolling column capped at 768 dp wide.
 * The tab row and the pager are handed the same PagerState. Page 0 shows one plain string, and
 * page 1 shows annotated text built from three titled sections.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.VmVipMain
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.allaria.lib_compose.BaseComposeActivityV2
import com.allaria.lib_compose.bean.BeanScreenBaseConfig
import com.allaria.lib_compose.bean.BeanSystemBarsConfig
import com.allaria.lib_compose.bean.BeanTitleBarConfig
import com.allaria.lib_compose.enum_.EnumSystemBarUiType
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.view.SmartTabRow
import com.allaria.lib_compose.custom.AppIcon
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumScreenType
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.color7A7A7A
import com.allaria.lib_compose.theme.colorCCCCCC
import com.allaria.lib_compose.theme.colorDBD8D0
import com.allaria.lib_compose.theme.colorFFFBF1
import com.allaria.lib_compose.theme.colorTabVipSelectedTextColor
import com.allaria.lib_compose.theme.colorTransparent
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.brushGradientVertical
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.shapeCornerColor
import kotlinx.coroutines.launch

/**
 * Activity host for the VIP screen; the base class calls the provide* methods below for bars,
 * title bar and content, passing the shared screen configuration to each.
 */
class AtyVipMainCompose : BaseComposeActivityV2<VmVipMain>() {
    /**
     * The viewModels() delegate creates the view model lazily and scopes it to this activity, so
     * it survives configuration changes such as rotation.
     */
    override val viewModel: VmVipMain by viewModels()

    /**
     * observe(this) ties the subscription to the activity lifecycle, so updates arrive only while
     * it is active and the observer is removed on destroy; null emissions are dropped rather than
     * forwarded.
     */
    override fun initViewObservable() {
        // Forward app-wide login state changes to the view model
        LiveDataUtilsAppConfig.getInstance().liveDataLoginStates.observe(this) { loggedIn ->
            if (loggedIn != null) viewModel.onLoginStateChanged(loggedIn)
        }
    }

    /**
     * Login can change while another screen is in front, so the state is re-read each time the
     * activity returns to the foreground, in addition to the LiveData updates.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshLoginState()
    }

    /**
     * The background lambda is handed to the base class as its background slot, so the gradient
     * and medal art come from VipMainBackground rather than from the content tree.
     */
    @Composable
    override fun provideSystemBarsConfig(commonBaseCfg: BeanScreenBaseConfig): BeanSystemBarsConfig {
        // Both system bars are transparent with dark icons, and ALL_PADDED keeps the content clear
        // of them.
        return BeanSystemBarsConfig(
            uiType = EnumSystemBarUiType.ALL_PADDED,
            statusBarColor = Color.Transparent,
            statusBarDarkIcons = true,
            navigationBarColor = Color.Transparent,
            navigationBarDarkIcons = true,
            background = { VipMainBackground() },
        )
    }

    /**
     * A default-constructed title bar config is returned; the visible heading and close button are
     * drawn by VipTopBar inside the content.
     */
    @Composable
    override fun provideTitleBarConfig(commonBaseCfg: BeanScreenBaseConfig): BeanTitleBarConfig {
        return BeanTitleBarConfig()
    }

    @Composable
    override fun ProvideComposeContentPhone(commonBaseCfg: BeanScreenBaseConfig) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // each new value recomposes the screen.
        val isLoggedIn by viewModel.isLoggedIn.collectAsStateWithLifecycle()
        // The collected login flag is what drives the card's badge through isUserVip, and onBack
        // simply finishes the activity.
        VipMainScreen(
            onBack = { finish() },
            commonBaseCfg = commonBaseCfg,
            isUserVip = isLoggedIn
        )
    }

    /**
     * Tablets reuse the phone content unchanged; width differences are handled inside
     * VipMainScreen through the screen type and the 768 dp width cap.
     */
    @Composable
    override fun ProvideComposeContentTablet(commonBaseCfg: BeanScreenBaseConfig) {
        ProvideComposeContentPhone(commonBaseCfg)
    }

    companion object {
        fun startAty(context: Context) {
            // A plain explicit Intent with no extras or flags, so the screen opens in the caller's
            // task.
            context.startActivity(Intent(context, AtyVipMainCompose::class.java))
        }
    }
}

/**
 * VIP会员主页面
 */
@Composable
fun VipMainScreen(
    onBack: () -> Unit,
    commonBaseCfg: BeanScreenBaseConfig,
    isUserVip: Boolean
) {
    // 定义选项卡内容
    val tabTitles = listOf(
        stringResource(R.string.str_vip_main_item3),
        stringResource(R.string.str_vip_main_item4)
    )
    // 使用 HorizontalPager 需要协程作用域与 PagerState
    val pagerState = rememberPagerState(pageCount = { tabTitles.size })
    // This scope follows the composition, so a tab-triggered page animation still running when the
    // screen leaves composition is cancelled with it.
    val scope = rememberCoroutineScope()

    // 使用Box作为基础容器，设置全屏高度和相对定位
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // 内容区域 - 可滚动
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = 768.dp)
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部栏
            VipTopBar(
                onBack = onBack
            )

            // VIP卡片
            if (commonBaseCfg.screenType == EnumScreenType.COMPACT) {
                // Card choice: a COMPACT screen not flagged as phone landscape gets the
                // fixed-ratio VipCard; a COMPACT screen flagged as landscape, and every
                // non-COMPACT screen, gets the height-capped VipCardLandscape.
                if (!commonBaseCfg.treatAsPhoneLandscape)
                    VipCard(isUserVip = isUserVip)
                else{
                    VipCardLandscape(isUserVip = isUserVip)
                }
            } else {
                VipCardLandscape(isUserVip = isUserVip)
            }
            // 使用智能长度Tab行
            SmartTabRow(
                pagerState = pagerState,
                titles = tabTitles,
                onTabSelected = { index -> scope.launch { pagerState.animateScrollToPage(index) } },
                modifier = Modifier
                    .padding(top = 37.dp)
                    .fillMaxWidth()
                    .padding(horizontal = DimensMine.dp16),
                scrollableWhenOverflow = false,
                weighted = false,
                horizontalArrangement = Arrangement.Start,

                // 布局参数

                // 字体配置
                selectedTextStyle = getAppCustomTextStyle().copy(
                    color = colorTabVipSelectedTextColor,
                    role = EnumTypographyRole.Body,
                    size = EnumTypographySize.Large,
                    fontWeight = FontWeight.Bold
                ),
                unselectedTextStyle = getAppCustomTextStyle().copy(
                    color = colorWhite,
                    role = EnumTypographyRole.Body,
                    size = EnumTypographySize.Medium,
                    fontWeight = FontWeight.Normal
                ),

                // 指示器配置
                showIndicator = true,
                indicatorHeight = 3.dp,
                indicatorColor = colorTabVipSelectedTextColor,
                indicatorCorner = 50,
                indicatorScale = 0.33f,
                indicatorGap = 2.dp
            )

            // The pager wraps its content height because it sits inside a vertical scroll, where
            // the available height is unbounded; each page is therefore only as tall as its text
            // card.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.Top
            ) { page ->
                VipPage(page)
            }
        }
    }
}

/**
 * VIP顶部栏
 */
@Composable
fun VipTopBar(
    onBack: () -> Unit
) {
    // SpaceBetween pushes the title to the start edge and the close icon to the end edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DimensMine.dp16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppText(
            text = stringResource(R.string.str_vip_title),
            style = getAppCustomTextStyle().copy(
                color = Color.White,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.XLarge
            )
        )

        // tint is Unspecified so the drawable keeps its own colours. The modifier order matters:
        // clip comes before the click handler, so the press feedback is circular, and the padding
        // comes after it, so the extra 15 dp start and 7 dp top and bottom are also tappable.
        AppIcon(
            painter = painterResource(id = R.drawable.icon_vip_close),
            contentDescription = "Close",
            modifier = Modifier
                .clip(CircleShape)
                .clickableFastDoubleMix {
                    onBack()
                }
                .padding(start = 15.dp, top = 7.dp, bottom = 7.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * VIP卡片
 */
@Composable
fun VipCard(isUserVip: Boolean) {
    // The aspect ratio fixes height from width: a card 420 dp wide, for example, gets 420 /
    // 2.1092076 ≈ 199 dp of height, and the background image is stretched with FillBounds to that
    // box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DimensMine.dp16)
            .padding(top = 1.dp)
            .aspectRatio(2.1092076f),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图片
        AppImage(
            painter = painterResource(id = R.drawable.icon_vip_bg2),
            contentDescription = "VIP Card Background",
            modifier = Modifier
                .fillMaxSize()
                .background(colorTransparent)
                .clip(RoundedCornerShape(17.dp, 17.dp, 17.dp, 17.dp)),
            contentScale = ContentScale.FillBounds,
        )

        // 主要内容
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧内容
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = DimensMine.dp7),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                AppImage(
                    painter = painterResource(id = R.drawable.icon_mobapad_star),
                    contentDescription = "Mobapad Star",
                    modifier = Modifier
                        .width(168.dp)
                        .height(32.dp),
                )

                // Vertical gap between the star artwork and the caption text.
                Spacer(modifier = Modifier.height(DimensMine.dp9))

                // The start padding is passed through the text style's modifier, which indents the
                // caption relative to the star image above it.
                AppText(
                    text = stringResource(R.string.str_vip_main_item1),
                    style = getAppCustomTextStyle().copy(
                        color = colorDBD8D0,
                        size = EnumTypographySize.Small,
                        modifier = Modifier.padding(start = DimensMine.dp19)
                    )
                )


            }

            // 右侧图片

            AppImage(
                painter = painterResource(id = R.drawable.icon_dedal),
                contentDescription = "Medal",
                modifier = Modifier
                    .size(132.dp)
                    .padding(end = DimensMine.dp30),
            )
        }

        // The badge is drawn last in the Box, so it sits above the background and the row, pinned
        // to the top-start corner.
        if (isUserVip) {
            val color = colorFFFBF1
            // Corner radii are given as top-start 17, top-end 0, bottom-end 17, bottom-start 0, so
            // the border's top-start corner matches the card's 17 dp rounding. The 0.5 dp outer
            // padding insets the border slightly, and the 10/6 dp inner padding spaces the text
            // from the border.
            AppText(
                text = stringResource(R.string.str_vip_main_item5),
                style = getAppCustomTextStyle().copy(
                    color = color,
                    size = EnumTypographySize.Small,
                    modifier = Modifier
                        .padding(start = 0.5.dp, top = 0.5.dp)
                        .border(1.dp, Color(0xFFF3F5FF), RoundedCornerShape(17.dp, 0.dp, 17.dp, 0.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .background(colorTransparent)
                        .align(Alignment.TopStart),
                )
            )

        }
    }
}
/**
 * Same content and badge as VipCard, but its height is only capped at 140 dp instead of tied to
 * width, and the background uses Crop so wide cards keep the image's proportions.
 */
@Composable
fun VipCardLandscape(isUserVip: Boolean) {
    // With heightIn(max) and no fixed ratio, the Box's height comes from its children, up to 140
    // dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = DimensMine.dp16)
            .padding(top = 1.dp)
            .heightIn(max = 140.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 背景图片
        AppImage(
            painter = painterResource(id = R.drawable.icon_vip_bg2),
            contentDescription = "VIP Card Background",
            modifier = Modifier
                .fillMaxSize()
                .background(colorTransparent)
                .clip(RoundedCornerShape(17.dp, 17.dp, 17.dp, 17.dp)),
            contentScale = ContentScale.Crop,
        )

        // 主要内容
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左侧内容
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = DimensMine.dp7),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                AppImage(
                    painter = painterResource(id = R.drawable.icon_mobapad_star),
                    contentDescription = "Mobapad Star",
                    modifier = Modifier
                        .width(168.dp)
                        .height(32.dp),
                )

                Spacer(modifier = Modifier.height(DimensMine.dp9))

                AppText(
                    text = stringResource(R.string.str_vip_main_item1),
                    style = getAppCustomTextStyle().copy(
                        color = colorDBD8D0,
                        size = EnumTypographySize.Small,
                        modifier = Modifier.padding(start = DimensMine.dp19)
                    )
                )


            }

            // 右侧图片

            AppImage(
                painter = painterResource(id = R.drawable.icon_dedal),
                contentDescription = "Medal",
                modifier = Modifier
                    .size(132.dp)
                    .padding(end = DimensMine.dp30),
            )
        }

        // Same top-start badge as in VipCard, shown only when isUserVip is true.
        if (isUserVip) {
            val color = colorFFFBF1
            AppText(
                text = stringResource(R.string.str_vip_main_item5),
                style = getAppCustomTextStyle().copy(
                    color = color,
                    size = EnumTypographySize.Small,
                    modifier = Modifier
                        .padding(start = 0.5.dp, top = 0.5.dp)
                        .border(1.dp, Color(0xFFF3F5FF), RoundedCornerShape(17.dp, 0.dp, 17.dp, 0.dp))
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                        .background(colorTransparent)
                        .align(Alignment.TopStart),
                )
            )

        }
    }
}

/**
 * VIP背景装饰
 */
@Composable
fun VipMainBackground() {
    // 背景渐变/装饰层
    Box(
        modifier = Modifier
            .fillMaxSize()
            .brushGradientVertical(
                listOf(
                    Color(0xFF5E5B5B),
                    Color(0xFF292925),
                    Color(0xFF292925)
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // 边角装饰图片
        AppImage(
            painter = painterResource(id = R.drawable.icon_dedal_bg),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 10.dp)
                .width(184.dp)
                .height(224.dp)
                .align(Alignment.TopEnd),
            contentScale = ContentScale.Crop,

            )
    }
}

/**
 * Renders one pager page as a grey rounded panel: the outer 17 dp padding insets the panel from
 * the screen edges, and the inner 16/28 dp padding insets the text inside it.
 */
@Composable
fun VipPage(page: Int) {
    // Page 1 takes the rich-content branch below, so this string only reaches the screen on page
    // 0; any other index would fall back to a single space.
    val content = when (page) {
        0 -> stringResource(R.string.str_vip_main_fg1_item2)
        else -> " "
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 17.dp, top = 20.dp, end = 17.dp)
            .shapeCornerColor(color = color7A7A7A, shape = RoundedCornerShape(17.dp))
            .padding(horizontal = 16.dp, vertical = 28.dp),
        contentAlignment = Alignment.TopStart,

    ) {
        // Page 1 gets the multi-section annotated text; every other page index shows the plain
        // string chosen above.
        when (page) {
            1 -> {
                // Rich formatted text window
                VipRichContent()
            }
            else -> {
                // lineHeight 26 sp against a 14 sp font gives the body text generous line spacing.
                AppText(
                    text = content, style = getAppCustomTextStyle().copy(
                        color = colorCCCCCC,
                        overrideStyle = TextStyle(
                            fontSize = 14.sp,
                            lineHeight = 26.sp,
                        )
                    )
                )
            }
        }
    }
}

/**
 * Builds one annotated string out of alternating bold white titles and grey body paragraphs, then
 * shows it in a single text element with the same 14/26 sp metrics as page 0.
 */
@Composable
fun VipRichContent() {
    // buildAnnotatedString is inline, which is why the stringResource calls inside its builder
    // still run in this composable's scope.
    val annotated = buildAnnotatedString {
        // A title line ends with a single newline, so its body paragraph starts directly
        // underneath it.
        fun title(text: String) {
            withStyle(SpanStyle(color = colorWhite, fontWeight = FontWeight.Bold)) {
                append(text)
            }
            append("\n")
        }
        // Each body paragraph ends with a blank line before the next title, unless
        // addDoubleNewLine is false.
        fun content(text: String, addDoubleNewLine: Boolean = true) {
            withStyle(SpanStyle(color = colorCCCCCC)) {
                append(text)
            }
            if (addDoubleNewLine) append("\n\n")
        }

        // 静态文本截取
        val item3 = stringResource(R.string.str_vip_main_fg3_item1)
        val item4 = stringResource(R.string.str_vip_main_fg3_item2)
        val item5 = stringResource(R.string.str_vip_main_fg3_item3)
        val item6 = stringResource(R.string.str_vip_main_fg3_item4)
        val item7 = stringResource(R.string.str_vip_main_fg3_item5)
        val item8 = stringResource(R.string.str_vip_main_fg3_item6)

        // Appended in order title, body, title, body, title, body; the result reads
        // "T1\nB1\n\nT2\nB2\n\nT3\nB3".
        title(item3)
        content(item4)
        title(item5)
        content(item6)
        title(item7)
        // The last paragraph skips the double newline, so no empty lines trail at the bottom of
        // the panel.
        content(item8, addDoubleNewLine = false)
    }
    // Span colours come from the annotated string itself, so the style here only supplies the font
    // size and line height.
    AppText(text = annotated, style = getAppCustomTextStyle().copy(
        overrideStyle = TextStyle(
            fontSize = 14.sp,
            lineHeight = 26.sp
        )
    ))
}
