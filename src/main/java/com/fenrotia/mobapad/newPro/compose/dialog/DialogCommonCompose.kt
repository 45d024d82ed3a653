/*
 * Builds reusable Compose dialog parts: a message dialog with one confirm button, and a language
 * picker that holds a provisional choice until it is confirmed. DialogCommonTipOk builds its card
 * once. It hosts the card either in a separate dialog window through DialogWrapper or over the
 * current screen on a dimmed, tappable scrim with its own back handling. DialogLanguages wraps
 * LanguagesContent, which lists SingleChoiceItem rows in a height-capped list and tracks the
 * chosen index locally. That index is reported only when the OK button of DialogCommonBottomBtn is
 * pressed. None of these composables hides itself: every cancel path calls the caller's onCancel,
 * and showing or removing the dialog is left to the caller.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.newPro.compose.bean.BeanLanguageChoice
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.CustomCheckbox
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.appCustomColors
import com.allaria.lib_compose.theme.AppCustomShapes
import com.allaria.lib_compose.theme.ColorF6F6F6
import com.allaria.lib_compose.theme.Color6E707B
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.utils.clickableFastDoubleMix
import com.allaria.lib_compose.utils.clipCornerColor
import com.allaria.lib_compose.utils.gradientLeftBottomToRightTop

/**
 * Shows msg above a single confirm button, and useDialogWindow picks how the card is hosted and
 * dismissed. The card width is widthFraction of the width the parent offers, minus 8dp on each
 * side: a 400dp parent at 0.82 gives 328dp, and removing 16dp leaves a 312dp card.
 */
@Composable
fun DialogCommonTipOk(
    widthFraction: Float = 0.82f,
    msg:String,
    confirmText: String = stringResource(R.string.ok),
    onOk: () -> Unit,               // 点确认
    onCancel: () -> Unit,           // 点取消/外部/返回
    bgColor: Color = Color.Black.copy(alpha = 0.10f),
    clickOutsideCancel: Boolean = false,
    cancelable: Boolean = true,
    shape: Shape = RoundedCornerShape(10.dp),
    elevation: Dp = 12.dp,
    shadowEnabled: Boolean = true,//阴影
    border: BorderStroke? = null,           // 外描边（可 null）
    surfaceColor: Color =   appCustomColors.surface,
    useDialogWindow: Boolean = false,      // true=系统级Dialog（独立Window）
){
    // The card is defined once as a lambda and used by both branches, so the two modes share one
    // layout and differ only in hosting and dismissal.
    val content: @Composable () -> Unit = {
        Column(
            modifier = Modifier

                .fillMaxWidth()
                .background(color =   surfaceColor, shape = shape)
                .padding(
                    start = 20.dp,
                    end = 20.dp,
                    top = 30.dp,
                    bottom = 30.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                text = msg,
                style = appCustomTextStyle.copy(
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.CenterHorizontally),

                    )
            )
            // Fixed 50dp gap between the message and the button, whatever the message length.
            Spacer(modifier = Modifier.height(50.dp))
            // onOk is wired only to this button; back presses and outside taps never call it.
            AppButton(
                text = confirmText,
                onClick = onOk,
                modifier = Modifier.align(Alignment.CenterHorizontally).gradientLeftBottomToRightTop(),
                style =appCustomTextStyle.copy(
                    color = ColorWhite,
                    textAlign = TextAlign.Center,
                    role = EnumTypographyRole.Body,
                    size = EnumTypographySize.Medium,
                ),
                doubleClickIntervalMs = 1L,
                contentPadding = PaddingValues(
                    horizontal = 50.dp,
                    vertical = DimensMine.dpBtnPadding8
                )

            )
        }
    }
    // usePlatformDefaultWidth = false lifts the platform's default dialog width limit, so
    // widthFraction on the inner Box sets the width. In the in-page branch, BackHandler stays
    // enabled even when cancelable is false, so a back press is consumed and does nothing rather
    // than reaching the screen underneath.
    if (useDialogWindow) {
        // 系统级 Dialog
        val props = DialogProperties(
                dismissOnBackPress = cancelable,
                dismissOnClickOutside = clickOutsideCancel,
                usePlatformDefaultWidth = false
            )
        // This dismiss callback checks cancelable whatever triggered it, so with cancelable false
        // it never calls onCancel, even when clickOutsideCancel is true. The lambda is remembered
        // and rebuilt only when cancelable or onCancel changes.
        DialogWrapper (
            properties = props,
            onDismissRequest = remember(cancelable, onCancel) { { if (cancelable) onCancel() } },
        ){
            // The padding comes after fillMaxWidth, so it insets the card inside the fractional
            // width. The shadow comes after the padding, so it follows the inset card, and clip =
            // false keeps the content from being clipped to the shadow's shape.
            Box(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .let { if (shadowEnabled) it.shadow(elevation = elevation, shape = shape, clip = false) else it },
                contentAlignment = Alignment.TopStart
            ) {
                // The Surface is transparent and has no elevation of its own. The visible
                // background and rounded shape come from the content Column, and the shadow comes
                // from the Box above.
                Surface(
                    modifier=Modifier.fillMaxWidth(),
                    shape=shape,
                    color = Color.Transparent,
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp){
                    content()
                }
            }
        }
    }else{
        // 页内遮罩（模拟弹窗，位于当前屏幕）
        BackHandler(
            enabled = true,
            onBack = remember(cancelable, onCancel) { { if (cancelable) onCancel() } }
        )
        // One remembered interaction source with indication = null lets the scrim take taps
        // without drawing a ripple across the whole screen.
        val interaction = remember { MutableInteractionSource() }
        // A tap on this full-screen scrim calls onCancel only when clickOutsideCancel is true;
        // cancelable is not checked here. So with clickOutsideCancel true and cancelable false, an
        // outside tap still cancels while back does not. The semantics block gives the scrim a
        // fixed content description.
        Box(
            modifier = Modifier.fillMaxSize()
                .background(bgColor)
                .clickable(
                    interactionSource = interaction,
                    indication = null,
                    onClick = remember(clickOutsideCancel, onCancel) {
                        { if (clickOutsideCancel) onCancel() }
                    }
                )
                .semantics { contentDescription = "dialog_common_tip" },
            contentAlignment = Alignment.Center
        ) {
            // Same card container as in the window branch. The Material3 Surface inside stops
            // pointer input from passing through, so taps on the card itself are not treated as
            // scrim taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth(widthFraction)
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .let { if (shadowEnabled) it.shadow(elevation = elevation, shape = shape, clip = false) else it },
                contentAlignment = Alignment.TopStart
            ) {
                Surface(
                    modifier=Modifier.fillMaxWidth(),
                    shape=shape,
                    color = Color.Transparent,
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp){
                    content()
                }
            }

        }
    }
}

/**
 * Hosts LanguagesContent in a DialogWrapper with default properties, and every dismiss request
 * goes straight to onCancel. onOk receives the confirmed index, which still equals initialIndex if
 * the user pressed OK without changing the selection.
 */
@Composable
fun DialogLanguages(
    widthFraction: Float = 0.82f,
    allLanguaes:  List<BeanLanguageChoice>,
    initialIndex:Int,
    onOk:(Int) -> Unit,               // 返回 selectItemIndex
    onCancel: () -> Unit,           // 点取消/外部/返回
){
    // Remembered on onCancel, so the same lambda instance survives recompositions until the caller
    // passes a different onCancel.
    val onDismiss = remember(onCancel) { { onCancel() } }
    DialogWrapper(
        onDismissRequest = onDismiss,
    ){
        // widthFraction applies here. The Surface clips its content to shape16, so the white
        // background of LanguagesContent also gets the rounded corners.
        Surface(
            modifier=Modifier.fillMaxWidth(widthFraction),
            shape = AppCustomShapes.current.shape16,
            color = MaterialTheme.colorScheme.surface,
        ) {
            // Adapts onOk to the onSelect parameter, keyed on onOk so a new caller callback
            // replaces it.
            val onSelect = remember(onOk) { { i: Int -> onOk(i) } }
            LanguagesContent(
                allLanguaes = allLanguaes,
                initialIndex = initialIndex,
                onSelect = onSelect,
                onCancel = onCancel
            )
        }
    }
}

// ===== 切语言 =====
@Composable
fun LanguagesContent(
    allLanguaes: List<BeanLanguageChoice>,
    initialIndex: Int,
    onSelect: (Int) -> Unit = {},       // 确认后回调选中索引
    onCancel: () -> Unit = {}           // 取消
) {
    // Column with 40dp padding on every side, holding the title, then the option list, then the
    // button row.
    Column(
        modifier = Modifier
            .background(ColorWhite)
            .padding(
                start = 40.dp,
                end = 40.dp,
                top = 40.dp,
                bottom = 40.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DialogCommonTitle(stringResource(R.string.change_language))
        // Holds the provisional selection. Keying remember on initialIndex resets it whenever the
        // caller passes a new initialIndex, dropping any unconfirmed choice. An index outside 0
        // until size checks no row and is returned unchanged on OK, and the same happens to
        // initialIndex when the list is empty.
        var selectItemIndex by remember(initialIndex) { mutableStateOf(initialIndex) }
        // === 选项列表 ===
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 300.dp)
                .padding(
                    top = 19.dp
                ),
            contentPadding = PaddingValues(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            // Rows are keyed by identification, which must be unique across allLanguaes because
            // LazyColumn rejects duplicate keys, and the list scrolls once its content passes
            // 300dp. Each row's onSelect ignores the choice passed in and stores the row index:
            // tapping row 2 sets selectItemIndex to 2 and checks only that row.
            items(
                allLanguaes.size,
                key = { allLanguaes[it].identification }
            ) { item ->
                SingleChoiceItem(
                    choice = allLanguaes[item],
                    checked = selectItemIndex == item,
                    onSelect = {
                        selectItemIndex = item
                    }
                )
            }
        }
        // 按钮
        val onOk = remember(onSelect, selectItemIndex) { { onSelect(selectItemIndex) } }
        // The onOk above is keyed on selectItemIndex as well as onSelect; without that key it
        // would keep sending the index captured at first composition. Cancel forwards onCancel
        // directly and discards the local selection.
        DialogCommonBottomBtn(
            onOk = onOk,onCancel = onCancel
        )

    }
}

/**
 * One language row, with the name above the description on the left taking the remaining width and
 * a 14dp checkbox on the right. The whole row is the click target and passes choice to onSelect.
 */
@Composable
fun SingleChoiceItem(
    choice: BeanLanguageChoice,
    checked: Boolean,
    onSelect: (BeanLanguageChoice) -> Unit
){
    // Remembered on choice and onSelect, so each row keeps a stable click lambda between
    // recompositions.
    val onClick = remember(choice, onSelect) { { onSelect(choice) } }
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickableFastDoubleMix(onClick=onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            AppText(
                text=choice.name,
                style=appCustomTextStyle.copy(role = EnumTypographyRole.Label, size = EnumTypographySize.Large)
            )
            AppText(
                text=choice.describe,
                style=appCustomTextStyle.copy(
                    modifier=Modifier.padding(top = 4.dp),
                    role = EnumTypographyRole.Label, size = EnumTypographySize.Small)
            )
        }
        // Disabled with a no-op callback, so the checkbox only displays the checked value computed
        // by the parent's index comparison.
        CustomCheckbox(
            checked = checked,
            onCheckedChange = { /* 这里不处理点击，由外层统一判断 */ },
            size = 14.dp,
            enabled = false,
            cornerRadius = 3.dp,
        )
    }
}

// ===== 底部按钮（浅底灰字 / 渐变按钮）=====
@Composable
fun DialogCommonBottomBtn(
    onOk: () -> Unit = {},
    onCancel: () -> Unit = {}
) {
    // Both buttons use weight 1f, so they split equally the row width left after the spacer. The
    // 5dp side padding and 20dp top gap separate them from the content above.
    Row(
        modifier = Modifier.fillMaxWidth().padding(
            start = 5.dp,
            end = 5.dp,
            top = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 取消
        AppButton(text=stringResource(R.string.cancel),
            onClick=onCancel,
            modifier=Modifier.weight(1f).clipCornerColor(ColorF6F6F6),
            style = appCustomTextStyle.copy(
                color = Color6E707B, textAlign = TextAlign.Center,
                role =EnumTypographyRole.Body, size = EnumTypographySize.Medium,
            ),
            shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = DimensMine.dpBtnPadding8)
        )
        Spacer(modifier = Modifier.width(DimensMine.dpCommonBgLeftRightLarge))
        // 确定（按钮漸變 + 白字）
        AppButton(
            text=stringResource(R.string.ok),
            onClick=onOk,
            modifier= Modifier.weight(1f).gradientLeftBottomToRightTop(),
            style =appCustomTextStyle.copy(
                color = ColorWhite,
                textAlign = TextAlign.Center,
                role = EnumTypographyRole.Body,
                size = EnumTypographySize.Medium,
            ),
            contentPadding = PaddingValues(horizontal = 5.dp, vertical = DimensMine.dpBtnPadding8)
        )
    }
}
/**
 * Bold, centred title text, used as the heading of LanguagesContent.
 */
@Composable
fun DialogCommonTitle(strTitle: String,){
    AppText(
        text=strTitle,
        style = appCustomTextStyle.copy(
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            role = EnumTypographyRole.Title, size = EnumTypographySize.Medium,
        )
    )
}
