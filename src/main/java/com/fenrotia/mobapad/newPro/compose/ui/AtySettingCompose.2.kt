package com.fenrotia.mobapad.newPro.compose.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages
import com.allaria.lib_compose.custom.AppImage
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.getAppCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.theme.color2B2D3B
import com.allaria.lib_compose.theme.color6E707B
import com.allaria.lib_compose.theme.colorF77A0B
import com.allaria.lib_compose.theme.colorFFA172
import com.allaria.lib_compose.theme.colorRootBg
import com.allaria.lib_compose.theme.colorWhite
import com.allaria.lib_compose.utils.brushGradientVertical
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clickableFastLong
import com.allaria.lib_compose.utils.clipCircle
import com.allaria.lib_compose.utils.shapeCornerColor

//背景
@Composable
fun SettingPageBackground(isTablet: Boolean) {
    // Tablets use the taller background. With a 4:6 ratio the height is 1.5 times the width, so a
    // 400dp-wide screen gets a 600dp-tall image, and Crop fills that box without letterboxing.
    if (isTablet)  {
        Image(
            painter =  painterResource(R.drawable.icon_setting_top_bg2),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(4f / 6f),
            contentScale = ContentScale.Crop
        )
    } else {
        // On phones the height is the width divided by 1.3786764, so a 360dp-wide screen gets an
        // image about 261dp tall. Crop trims whatever the drawable's own proportions leave over.
        AppImage(
            painter =  painterResource(R.drawable.icon_setting_top_bg),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.3786764f),
            contentScale = ContentScale.Crop
        )
    }
}

//主页内容
@Composable
fun MainPage(
    versionName: String,
    hasNewVersion: Boolean,//是否有新版本
    isVip: Boolean,//是否是VIP
    isLogin: Boolean,//是否是登录状态
    userInfoTmp: BeanRegisterUserInfo,//用户信息
    onClickBack: () -> Unit = {},
    onClickPersonalInfo: () -> Unit = {},
    onClickVip: () -> Unit = {},
    onClickVipDetail: () -> Unit = {},
    onClickLanguageSetting: () -> Unit = {},
    onClickShare: () -> Unit = {},
    onClickShareLog: () -> Unit = {},
    onClickPrivacyPolicy: () -> Unit = {},
    onClickCheckVersion: () -> Unit = {},
    onClickEmail: () -> Unit = {},
    onClickEmailLog: () -> Unit = {},
    isTablet: Boolean = false,
) {
    // Tablets get their own layout. All the callbacks are passed through unchanged, so both
    // layouts fire the same actions.
    if (isTablet) {
        MainPageTablet(
            versionName = versionName,
            hasNewVersion = hasNewVersion,
            isVip = isVip,
            isLogin = isLogin,
            userInfoTmp = userInfoTmp,
            onClickBack = onClickBack,
            onClickPersonalInfo = onClickPersonalInfo,
            onClickVip = onClickVip,
            onClickVipDetail = onClickVipDetail,
            onClickLanguageSetting = onClickLanguageSetting,
            onClickShare = onClickShare,
            onClickShareLog = onClickShareLog,
            onClickPrivacyPolicy = onClickPrivacyPolicy,
            onClickCheckVersion = onClickCheckVersion,
            onClickEmail = onClickEmail,
            onClickEmailLog = onClickEmailLog,
        )
        // This early return stops the phone layout below from also being composed when the tablet
        // layout has already been emitted.
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back button and the header card are siblings in one Box, so they overlap. The header
        // is pinned to the Box's bottom, and the Box takes the height of its taller child.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // 返回键
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The padding wraps the 22dp icon, so the icon sits inset from the screen edge and
                // top.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = DimensMine.dpCommonBgLeftRight,
                            top = DimensMine.dpClickPadding5,
                            end = DimensMine.dpCommonBgLeftRight,
                            bottom = DimensMine.dpClickPadding5
                        )
                ) {
                    AppImage(
                        painter = painterResource(R.drawable.ic_back_normal_white),
                        modifier = Modifier
                            .size(22.dp)
                            .clickableFastDoubleMix {
                                // The handler is wrapped by clickableFastDoubleMix from the
                                // compose library instead of plain clickable.
                                onClickBack()
                            },
                    )
                }
            }
            // 头部
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
            ) {
                // The value passed here is the login flag, not the VIP flag, so HeadPage's own
                // isVip parameter carries login state.
                HeadPage(isLogin, userInfoTmp, onClickPersonalInfo)

                // Modifier order matters. The first padding is the margin outside the rounded
                // card, shapeCornerColor paints the card, and the second padding insets the rows
                // inside it. Swapping them would move the card's edges.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                        .shapeCornerColor(shape = appCustomShapes.current.shape16)
                        .padding(start = 12.dp, end = 12.dp),//设置左右间距
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //VIP 分享
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = if (isVip) 8.dp else 16.dp)
                            .clickableFastDoubleMix {
                                // Tapping anywhere in this full-width row, including its padding,
                                // triggers onClickVip.
                                onClickVip()
                            },
                        verticalAlignment = Alignment.CenterVertically,//上下居中
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The icon is fixed at 26dp so the text beside it starts at the same x in
                        // both VIP rows.
                        AppImage(
                            painter = painterResource(R.drawable.icon_setting_mine_share),
                            modifier = Modifier
                                .size(26.dp),
                        )
                        // weight(1f) makes the title take all the leftover width, which pushes the
                        // triangle to the far end.
                        AppText(
                            text = stringResource(R.string.str_setting_vip_item1),
                            textStyle = getAppCustomTextStyle().copy(
                                color = color2B2D3B,
                                textRole = EnumTypographyRole.Body,
                                textSize = EnumTypographySize.Large,
                                modifierChild = Modifier
                                    .padding(start = 18.dp)
                                    .weight(1f),
                            )
                        )
                        // This arrow is 10dp, the same as in the list items, so the right edges
                        // line up.
                        AppImage(
                            painter = painterResource(R.drawable.icon_right_triangle),
                            modifier = Modifier
                                .size(10.dp)
                        )
                    }
                    // 是VIP
                    if (isVip) {
                        // This row exists only for VIP users. When it is absent, the row above
                        // takes 16dp bottom padding instead of 8dp, so the card's bottom spacing
                        // stays 16dp either way.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp, bottom = 16.dp)
                                .clickableFastDoubleMix {
                                    // A tap here goes to VIP details, separate from the row above.
                                    onClickVipDetail()
                                },
                            verticalAlignment = Alignment.CenterVertically,//上下居中
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // This icon size matches the row above, so the two rows align.
                            AppImage(
                                painter = painterResource(R.drawable.icon_setting_mine_vip),
                                modifier = Modifier
                                    .size(26.dp),
                            )
                            // The start padding of 18dp plus the 26dp icon puts this text in line
                            // with the title above.
                            AppText(
                                text = stringResource(R.string.str_setting_vip_item2 ),
                                textStyle = getAppCustomTextStyle().copy(
                                    color = color2B2D3B,
                                    textRole = EnumTypographyRole.Body,
                                    textSize = EnumTypographySize.Large,
                                    modifierChild = Modifier
                                        .padding(start = 18.dp)
                                        .weight(1f),
                                )
                            )
                            // The trailing arrow keeps both VIP rows the same width.
                            AppImage(
                                painter = painterResource(R.drawable.icon_right_triangle),
                                modifier = Modifier
                                    .size(10.dp),
                            )
                        }
                    }
                }
            }
        }
        //空一个间隔
        Spacer(modifier = Modifier
            .height(18.dp)
            .background(colorRootBg))

        // This is the second card. The 18dp Spacer above separates it from the header card, while
        // the tablet layout uses top padding instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                .shapeCornerColor(shape = appCustomShapes.current.shape16)
                .padding(start = 12.dp, end = 12.dp),//设置左右间距
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Previews cannot read the language flow, so they use a fixed state of 2. That falls
            // through to the else branch and shows Chinese.
            val languageInt: State<Int> = if (LocalInspectionMode.current) {
                // remember keeps the preview state stable across recompositions.
                remember { mutableIntStateOf(2) }
            } else {
                // Until the flow emits, the current languageType is used as the initial value, so
                // the label is right on the first frame.
                UtilsLanguages.instance.languageInt.collectAsState(UtilsLanguages.instance.languageType)
            }
            // Previews show a placeholder address because string resources for this value are not
            // assumed there.
            val mEmailUrl =
                if (LocalInspectionMode.current) "preview_user@mail.example" else stringResource(
                    R.string.str_email_url
                )
            //语言设置
            ItemSettingInfo(
                R.drawable.icon_setting_language,
                R.string.language_settings,
                when (languageInt.value) {
                    // 0 means automatic. Any value other than 0 or 1, including unexpected ones,
                    // is shown as Chinese.
                    0 -> stringResource(R.string.setting_auto)
                    // 1 means English.
                    1 -> stringResource(R.string.setting_english)
                    else -> stringResource(R.string.setting_chinese)
                },
                onClick =  onClickLanguageSetting
            )
            //分享应用
            ItemSettingInfo(
                R.drawable.icon_setting_share, R.string.share_app,
                onClick = onClickShare,
                onLongClick = onClickShareLog
            )
            //用户协议和隐私政策
            ItemSettingInfo(
                R.drawable.icon_setting_privacy, R.string.privacy_policy,
                onClick = onClickPrivacyPolicy
            )
            //版本更新
            ItemSettingVersionInfo(
                R.drawable.icon_setting_update,
                R.string.str_setting_vip_update,
                versionName,
                hasNewVersion,
                onClickCheckVersion
            )
            //邮箱
            ItemSettingInfo(
                R.drawable.icon_personal_service, R.string.str_email, mEmailUrl,
                onClick = onClickEmail,
                onLongClick = onClickEmailLog,
            )
        }

    }
}

//主页内容
@Composable
fun MainPageTablet(
    versionName: String,
    hasNewVersion: Boolean,//是否有新版本
    isVip: Boolean,//是否是VIP
    isLogin: Boolean,//是否是登录状态
    userInfoTmp: BeanRegisterUserInfo,//用户信息
    onClickBack: () -> Unit = {},
    onClickPersonalInfo: () -> Unit = {},
    onClickVip: () -> Unit = {},
    onClickVipDetail: () -> Unit = {},
    onClickLanguageSetting: () -> Unit = {},
    onClickShare: () -> Unit = {},
    onClickShareLog: () -> Unit = {},
    onClickPrivacyPolicy: () -> Unit = {},
    onClickCheckVersion: () -> Unit = {},
    onClickEmail: () -> Unit = {},
    onClickEmailLog: () -> Unit = {},
) {

    // The outer Box only anchors the scrolling column to the top-start corner.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The whole tablet page scrolls as one column. Here the header is stacked rather than
        // overlaid like on phones.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 返回键
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                // This back button uses the same padding as on phones.
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(
                            start = DimensMine.dpCommonBgLeftRight,
                            top = DimensMine.dpClickPadding5,
                            end = DimensMine.dpCommonBgLeftRight,
                            bottom = DimensMine.dpClickPadding5
                        )
                ) {
                    AppImage(
                        painter = painterResource(R.drawable.ic_back_normal_white),
                        modifier = Modifier
                            .size(22.dp)
                            .clickableFastDoubleMix {
                                // It shares the phone layout's back handler.
                                onClickBack()
                            },
                    )
                }
            }

            // 头部
            HeadPageTablet(isLogin, userInfoTmp, onClickPersonalInfo)

            // The VIP card uses the same margin, then shape, then inset order as on phones.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, end = 10.dp, bottom = 10.dp)
                    .shapeCornerColor(shape = appCustomShapes.current.shape16)
                    .padding(start = 12.dp, end = 12.dp),//设置左右间距
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //VIP 分享
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = if (isVip) 8.dp else 16.dp)
                        .clickableFastDoubleMix {
                            // Tapping this row triggers the same VIP action as on phones.
                            onClickVip()
                        },
                    verticalAlignment = Alignment.CenterVertically,//上下居中
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon is 26dp, as on phones.
                    AppImage(
                        painter = painterResource(R.drawable.icon_setting_mine_share),
                        modifier = Modifier
                            .size(26.dp),
                    )
                    // weight(1f) pushes the arrow to the end.
                    AppText(
                        text = stringResource(R.string.str_setting_vip_item1),
                        textStyle = getAppCustomTextStyle().copy(
                            color = color2B2D3B,
                            textRole = EnumTypographyRole.Body,
                            textSize = EnumTypographySize.Large,
                            modifierChild = Modifier
                                .padding(start = 18.dp)
                                .weight(1f),
                        )
                    )
                    // This is the trailing arrow.
                    AppImage(
                        painter = painterResource(R.drawable.icon_right_triangle),
                        modifier = Modifier
                            .size(10.dp)
                    )
                }
                // 是VIP
                if (isVip) {
                    // The detail row exists only for VIP users, and the padding rule is the same
                    // as on phones.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp, bottom = 16.dp)
                            .clickableFastDoubleMix {
                                // A tap here opens VIP details.
                                onClickVipDetail()
                            },
                        verticalAlignment = Alignment.CenterVertically,//上下居中
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // This is the VIP icon.
                        AppImage(
                            painter = painterResource(R.drawable.icon_setting_mine_vip),
                            modifier = Modifier
                                .size(26.dp),
                        )
                        // The weight keeps the arrow right-aligned.
                        AppText(
                            text = stringResource(R.string.str_setting_vip_item2 ),
                            textStyle = getAppCustomTextStyle().copy(
                                color = color2B2D3B,
                                textRole = EnumTypographyRole.Body,
                                textSize = EnumTypographySize.Large,
                                modifierChild = Modifier
                                    .padding(start = 18.dp)
                                    .weight(1f),
                            )
                        )
                        // This is the trailing arrow.
                        AppImage(
                            painter = painterResource(R.drawable.icon_right_triangle),
                            modifier = Modifier
                                .size(10.dp),
                        )
                    }
                }
            }
            // The 20dp top padding here plays the role of the phone layout's 18dp Spacer between
            // the two cards.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                    .shapeCornerColor(shape = appCustomShapes.current.shape16)
                    .padding(start = 12.dp, end = 12.dp),//设置左右间距
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // In previews, 2 falls through to the Chinese label.
                val languageInt: State<Int> = if (LocalInspectionMode.current) {
                    remember { mutableIntStateOf(2) }
                } else {
                    // The stored languageType seeds the state before the first emission.
                    UtilsLanguages.instance.languageInt.collectAsState(UtilsLanguages.instance.languageType)
                }
                // Previews use a placeholder address.
                val mEmailUrl =
                    if (LocalInspectionMode.current) "preview_user@mail.example" else stringResource(
                        R.string.str_email_url
                    )
                //语言设置
                ItemSettingInfo(
                    R.drawable.icon_setting_language,
                    R.string.language_settings,
                    when (languageInt.value) {
                        // 0 shows automatic.
                        0 -> stringResource(R.string.setting_auto)
                        // 1 shows English, and anything else shows Chinese.
                        1 -> stringResource(R.string.setting_english)
                        else -> stringResource(R.string.setting_chinese)
                    },
                    onClick =  onClickLanguageSetting
                )
                //分享应用
                ItemSettingInfo(
                    R.drawable.icon_setting_share, R.string.share_app,
                    onClick = onClickShare,
                    onLongClick = onClickShareLog
                )
                //用户协议和隐私政策
                ItemSettingInfo(
                    R.drawable.icon_setting_privacy, R.string.privacy_policy,
                    onClick = onClickPrivacyPolicy
                )
                //版本更新
                ItemSettingVersionInfo(
                    R.drawable.icon_setting_update,
                    R.string.str_setting_vip_update,
                    versionName,
                    hasNewVersion,
                    onClickCheckVersion
                )
                //邮箱
                ItemSettingInfo(
                    R.drawable.icon_personal_service, R.string.str_email, mEmailUrl,
                    onClick = onClickEmail,
                    onLongClick = onClickEmailLog,
                )
            }

            }

    }
}

//Item
@Composable
fun ItemSettingInfo(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    value: String = "",
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // Each item accepts both a tap and a long press. onLongClick defaults to doing nothing, so
    // only the share and email items react to a long press.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp)
            .clickableFastLong(
                onClick = {onClick()},
                onLongClick = {onLongClick()}
            ),
        verticalAlignment = Alignment.CenterVertically,//上下居中
        horizontalArrangement = Arrangement.Start
    ) {
        // Item icons are 20dp, smaller than the 26dp VIP icons.
        AppImage(
            painter = painterResource(icon),
            modifier = Modifier.size(20.dp),
        )
        // This title has no weight, so it takes only its own width and the value text gets the
        // rest.
        AppText(
            text = stringResource(title),
            textStyle = getAppCustomTextStyle().copy(
                color = color2B2D3B,
                textRole = EnumTypographyRole.Body,
                textSize = EnumTypographySize.Large,
                textAlign = TextAlign.End,
                modifierChild = Modifier.padding(start = 15.dp),
            )
        )
        // The value text takes the remaining width, stays on one line and ends in an ellipsis.
        // With the default empty value, the weight still pushes the arrow to the end.
        AppText(
            text = value,
            textStyle = getAppCustomTextStyle().copy(
                color = color6E707B,
                textRole = EnumTypographyRole.Body,
                maxLines = 1,
                textSize = EnumTypographySize.Medium,
                textAlign = TextAlign.End,
                ellipsis = TextOverflow.Ellipsis,
                modifierChild = Modifier
                    .padding(start = 15.dp, end = 10.dp)
                    .weight(1f),
            )
        )
        // This is the trailing arrow.
        AppImage(
            painter = painterResource(R.drawable.icon_right_triangle),
            modifier = Modifier.size(10.dp),
        )
    }
}

//Item
@Composable
fun ItemSettingVersionInfo(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    versionName: String = "",
    hasNewVersion: Boolean = true,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
) {
    // This row has the same tap and long-press handling as ItemSettingInfo. MainPage passes no
    // long-press handler here, so a long press does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding( vertical = 20.dp)
            .clickableFastLong(
                onClick = {onClick()},
                onLongClick = {onLongClick()}
            ),
        verticalAlignment = Alignment.CenterVertically,//上下居中
        horizontalArrangement = Arrangement.Start
    ) {
        // This icon is 20dp, matching the other items.
        AppImage(
            painter = painterResource(id = icon),
            modifier = Modifier.size(20.dp),
        )
        // The title takes its natural width.
        AppText(
            text = stringResource(title),
            textStyle = getAppCustomTextStyle().copy(
                color = color2B2D3B,
                textAlign = TextAlign.End,
                textRole = EnumTypographyRole.Body,
                textSize = EnumTypographySize.Large,
                modifierChild = Modifier.padding(start = 15.dp),
            )
        )
        // The Box takes the remaining width, which lets the red dot be placed against the version
        // text's top-end corner.
        Box(
            modifier = Modifier
                .padding(start = 15.dp, end = 10.dp)
                .weight(1f)
        ) {
            // fillMaxWidth together with TextAlign.End puts the version name flush against the end
            // of the Box, next to the dot.
            AppText(
                text = versionName,
                textStyle = getAppCustomTextStyle().copy(
                    color = color6E707B,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    textRole = EnumTypographyRole.Body,
                    textSize = EnumTypographySize.Medium,
                    modifierChild = Modifier
                        .fillMaxWidth(),
                )
            )
            // hasNewVersion defaults to true in this function, so a call that omits it shows the
            // dot.
            if (hasNewVersion) {
                // The dot is 4dp wide and shifted 4dp past the end and 2dp up, so it overlaps the
                // Box's 10dp end padding rather than the text.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .offset(4.dp, -2.dp)
                        .size(4.dp)
                        .background(Color.Red, CircleShape)
                )
            }
        }
        // This is the trailing arrow.
        AppImage(
            painter = painterResource(id = R.drawable.icon_right_triangle),
            modifier = Modifier.size(10.dp),
        )
    }
}

//头部
@Composable
fun HeadPage(isVip: Boolean, userInfoTmp: BeanRegisterUserInfo, onClickPersonalInfo: () -> Unit) {
    // The bottom arrangement keeps the header row at the bottom when the column is given extra
    // height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp, bottom = 13.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The whole avatar-and-name row is one tap target for personal info.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DimensMine.dpBgPaddingMedium,
                    top = DimensMine.dpCommonBgLeftRightLarge,
                    end = DimensMine.dpBgPaddingMedium
                )
                .clickableFastDoubleMix {
                    // Taps go through clickableFastDoubleMix, like the other header actions.
                    onClickPersonalInfo()
                },
            verticalAlignment = Alignment.CenterVertically,//上下居中
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 52dp avatar is clipped to a circle before the vertical gradient is drawn, so the
            // gradient stays inside the circle.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clipCircle(CircleShape)
                    .brushGradientVertical(
                        listOf(
                            colorFFA172,
                            colorF77A0B
                        )
                    )
            ) {
                // The 32dp logo is centered inside the 52dp circle.
                AppImage(
                    painter = painterResource(id = R.drawable.icon_index_right_logo_white),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                )
            }
                // This is a fixed gap between the avatar and the text.
                Spacer(Modifier.width(10.dp))
                // A true value shows the nickname and the VIP badge. A false value shows the login
                // prompt.
                if (isVip) {
                    // A null nickname shows a single space instead. weight(1f, false) lets a long
                    // name shrink and ellipsize without pushing the badge off screen, while a
                    // short name still sits right next to the badge.
                    AppText(
                        text = userInfoTmp.nickname ?: " ",
                        textStyle = getAppCustomTextStyle().copy(
                            color = colorWhite,
                            textRole = EnumTypographyRole.Body,
                            textSize = EnumTypographySize.XLarge,
                            maxLines = 1,
                            ellipsis = TextOverflow.Ellipsis,
                            modifierChild = Modifier.weight(1f, false),
                        )
                    )
                    // This keeps 8dp between the name and the badge.
                    Spacer(modifier = Modifier.width(8.dp))
                    // The badge keeps its intrinsic size.
                    AppImage(
                        painter = painterResource(id = R.drawable.icon_setting_vip),
                    )
                } else {
                    // The login prompt has no maxLines, so it can wrap onto more lines.
                    AppText(
                        text = stringResource(R.string.str_setting_login_status),
                        textStyle = getAppCustomTextStyle().copy(
                            color = colorWhite,
                            textRole = EnumTypographyRole.Body,
                            textSize = EnumTypographySize.XLarge,
                            modifierChild = Modifier.weight(1f, false),
                        )
                    )
                }
        }
    }
}


//头部
@Composable
fun HeadPageTablet(isVip: Boolean, userInfoTmp: BeanRegisterUserInfo, onClickPersonalInfo: () -> Unit) {
    // This is the same header as HeadPage, but the outer column has no padding. The row's bottom
    // padding provides that spacing instead.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bottom padding here replaces HeadPage's outer 13dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DimensMine.dpBgPaddingMedium,
                    top = DimensMine.dpCommonBgLeftRightLarge,
                    end = DimensMine.dpBgPaddingMedium,
                    bottom = DimensMine.dpBgPaddingMedium
                )
                .clickableFastDoubleMix {
                    // Taps open personal info.
                    onClickPersonalInfo()
                },
            verticalAlignment = Alignment.CenterVertically,//上下居中
            horizontalArrangement = Arrangement.Start,
        ) {
            // The circle is clipped first, then the gradient is drawn.
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clipCircle(CircleShape)
                    .brushGradientVertical(
                        listOf(
                            colorFFA172,
                            colorF77A0B
                        )
                    )
            ) {
                // This is the centered 32dp logo.
                AppImage(
                    painter = painterResource(id = R.drawable.icon_index_right_logo_white),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp),
                )
            }
            // This is the gap between the avatar and the text.
            Spacer(Modifier.width(10.dp))
            // The flag passed in is the login state, as in HeadPage.
            if (isVip) {
                // A null nickname shows a space, and a long name ellipsizes before reaching the
                // badge.
                AppText(
                    text = userInfoTmp.nickname ?: " ",
                    textStyle = getAppCustomTextStyle().copy(
                        color = colorWhite,
                        textRole = EnumTypographyRole.Body,
                        textSize = EnumTypographySize.XLarge,
                        maxLines = 1,
                        ellipsis = TextOverflow.Ellipsis,
                        modifierChild = Modifier.weight(1f, false),
                    )
                )
                // This is the gap before the badge.
                Spacer(modifier = Modifier.width(8.dp))
                // This badge also keeps its intrinsic size.
                AppImage(
                    painter = painterResource(id = R.drawable.icon_setting_vip),
                )
            } else {
                // This is the login prompt, which may wrap.
                AppText(
                    text = stringResource(R.string.str_setting_login_status),
                    textStyle = getAppCustomTextStyle().copy(
                        color = colorWhite,
                        textRole = EnumTypographyRole.Body,
                        textSize = EnumTypographySize.XLarge,
                        modifierChild = Modifier.weight(1f, false),
                    )
                )
            }
        }
    }
}
