/*
 * Shows an app version update dialog with two modes: release notes with "skip" and "upgrade now"
 * buttons, or a download progress view. DialogUpdateVersion sets the dismissal rules from isForce
 * and isDownloading, then hands every argument to DialogContent. DialogContent picks one of the
 * two layouts from isDownloading, and RowCheckboxCompose draws the "ignore this version" row. The
 * caller owns all state: it supplies ignoreVersion, progress and the mode flags, and hears back
 * through onIgnoreChange, onOk and onCancel. The only state kept here is the scroll position and
 * an interaction source.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.fenrotia.mobapad.R
import com.allaria.lib_compose.custom.AppButton
import com.allaria.lib_compose.custom.AppText
import com.allaria.lib_compose.custom.CustomCheckbox
import com.allaria.lib_compose.custom.DialogWrapper
import com.allaria.lib_compose.custom.CustomLinearProgress
import com.allaria.lib_compose.custom.ScrollableContentWithCustomScrollbar
import com.allaria.lib_compose.custom.CustomScrollbarStyle
import com.allaria.lib_compose.custom.appCustomTextStyle
import com.allaria.lib_compose.enum_.EnumTypographyRole
import com.allaria.lib_compose.enum_.EnumTypographySize
import com.allaria.lib_compose.theme.ColorF6F6F6
import com.allaria.lib_compose.theme.Color6E707B
import com.allaria.lib_compose.theme.ColorF7320B
import com.allaria.lib_compose.theme.ColorF3D1B7
import com.allaria.lib_compose.theme.ColorWhite
import com.allaria.lib_compose.theme.DimensMine
import com.allaria.lib_compose.theme.appCustomShapes
import com.allaria.lib_compose.utils.gradientLeftBottomToRightTop
import com.allaria.lib_compose.utils.clipCornerColor

/**
 * The title argument becomes DialogContent's version parameter, which fills the format argument of
 * the title string resources. Forced mode removes every way to close the dialog from the UI, so
 * the caller has to hide it, for example once the download finishes.
 */
@Composable
fun DialogUpdateVersion(
    lines: Int = 8,//可滚动内容的行数限制
    widthFraction: Float = 0.82f,
    title: String,
    content: String,
    showIgnore: Boolean,
    ignoreVersion: Boolean,
    onIgnoreChange: (Boolean) -> Unit,//是否不再提醒
    isDownloading: Boolean = false,
    isForce: Boolean = false,
    progress: Int = 0,//下载进度
    onOk: () -> Unit,//确定
    onCancel: () -> Unit//取消
) {

    // The lambda is remembered with onCancel and isForce as keys, so it keeps the same identity
    // across recompositions until one of them changes. With isForce true, every dismiss request is
    // silently dropped.
    val onDismissRequest = remember(onCancel, isForce) {
        {
            // 强制更新时不允许关闭
            if (!isForce) {
                onCancel()
            }
        }
    }
    // Back-press dismissal is off while forced or downloading, and outside taps never dismiss.
    // Turning off the platform default width lets widthFraction set the width, so 0.82 gives about
    // 82% of the available width.
    DialogWrapper(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = !isForce && !isDownloading,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        )
    ) {
        // Only the first two arguments are named. The rest match DialogContent by position, so
        // reordering its parameters could swap two Booleans, such as isDownloading and isForce,
        // without a compile error.
        DialogContent(
            lines=lines,
            widthFraction=widthFraction,
            title,
            content,
            showIgnore,
            ignoreVersion,
            onIgnoreChange,
            isDownloading,
            isForce,
            progress,
            onOk,
            onCancel
        )
    }
}

@Composable
fun DialogContent(
    lines: Int,//可滚动内容的行数限制
    widthFraction: Float,
    version: String,
    content: String,
    showIgnore: Boolean,
    ignoreVersion: Boolean,
    onIgnoreChange: (Boolean) -> Unit,
    isDownloading: Boolean,
    isForce: Boolean,
    progress: Int,//下载进度
    onOk: () -> Unit,//确定
    onCancel: () -> Unit//取消
) {
    // This call runs whatever the mode, so the scroll position stays the same across
    // recompositions, though only the notes branch reads it.
    val scrollState = rememberScrollState()
    Surface(
        modifier = Modifier.fillMaxWidth(widthFraction),
        shape = appCustomShapes.current.shape16,
        color = MaterialTheme.colorScheme.surface
    ) {
        Column(
            modifier = Modifier.padding(top = 40.dp, start = 40.dp, end = 40.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same version string fills whichever title resource the current mode selects.
            AppText(
                text = if (!isDownloading) stringResource(R.string.upgrade_info_title,version) else stringResource(R.string.app_updating,version),
                style = appCustomTextStyle.copy(
                    textAlign = TextAlign.Center,
                    role = EnumTypographyRole.Title,
                    size = EnumTypographySize.Medium,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.fillMaxWidth()
                )
            )
            if (!isDownloading) {
                // The line height in sp becomes dp at the current density. For example, 20sp at
                // density 1 and font scale 1 gives 20dp, so lines = 8 caps the box at 160dp and
                // the minimum is 60dp.
                val bodyMedium = MaterialTheme.typography.bodyMedium
                // 计算并设置高度限制：最少 3 行，最多 lines 行
                val contentMaxHeight = with(LocalDensity.current) { bodyMedium.lineHeight.toDp() } * lines
                val contentMinHeight = with(LocalDensity.current) { bodyMedium.lineHeight.toDp() } * 3

                // The box stays at least three lines tall even for short notes. Longer notes
                // scroll inside the maximum height instead of stretching the dialog.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .heightIn(min = contentMinHeight, max = contentMaxHeight)
                        .background(MaterialTheme.colorScheme.surface)
                ) {
                    // The scrollbar's minimal height matches the box's minimum height, and 10dp of
                    // end padding is passed as the content padding.
                    ScrollableContentWithCustomScrollbar(
                        scrollState = scrollState,
                        style = CustomScrollbarStyle(
                            minimalHeight = contentMinHeight,
                            shape = RoundedCornerShape(3.dp)
                        ),
                        values = PaddingValues(end = 10.dp)
                    ) {
                        AppText(
                            text = content
                        )
                    }
                }
            } else {
                // While downloading, a wait message takes the place of the release notes.
                AppText(
                    text = stringResource(R.string.updating_please_wait),
                    style = appCustomTextStyle.copy(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 30.dp),
                        textAlign = TextAlign.Center
                    )
                )
            }
            if (!isDownloading) {
                if (showIgnore) {
                    if (!isForce) {
                        // The checkbox appears only when showIgnore is true and the update isn't
                        // forced. A forced update can't be skipped, so offering to ignore it would
                        // mean nothing.
                        RowCheckboxCompose(checked = ignoreVersion,onCheckedChange = { onIgnoreChange(it) })
                    }
                }
                // 显示选项行时间距较小，否则使用较大的间距
                if (showIgnore && !isForce) Spacer(modifier = Modifier.height(20.dp)) else Spacer(modifier = Modifier.height(40.dp))

                // Both buttons use weight 1f, so they split the row evenly. When forced, the
                // upgrade button is the only weighted child and fills the whole row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // With the cancel button hidden and dismissal blocked, onCancel can't be
                    // reached from the UI in forced mode.
                    if (!isForce) {
                        AppButton(
                            text = stringResource(R.string.no_upgrade),
                            onClick = onCancel,
                            modifier = Modifier
                                .weight(1f)
                                .clipCornerColor(
                                    color = ColorF6F6F6,
                                ),
                            shape = RoundedCornerShape(DimensMine.dpShape7RoundedCorner),
                            style =  appCustomTextStyle.copy(
                                color = Color6E707B,
                                textAlign= TextAlign.Center,
                                role = EnumTypographyRole.Body,
                                size = EnumTypographySize.Medium
                            )
                        )
                        // This spacer exists only alongside the cancel button, so a lone upgrade
                        // button has no gap to its left.
                        Spacer(Modifier.width(DimensMine.dpCommonBgLeftRightLarge))
                    }
                    // No buttons are shown while downloading, so onOk can't fire again during a
                    // download.
                    AppButton(
                        text = stringResource(R.string.str_upgrade_now),
                        onClick = onOk,
                        modifier = Modifier
                            .weight(1f)
                            .gradientLeftBottomToRightTop(),
                        style =  appCustomTextStyle.copy(
                            color = ColorWhite,
                            textAlign= TextAlign.Center,
                            role = EnumTypographyRole.Body,
                            size = EnumTypographySize.Medium
                        )
                    )
                }
            } else {
                // The download view replaces the buttons entirely, so while isDownloading is true
                // the user can only wait or press back, and back works only when the update isn't
                // forced.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 23.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // progress is passed as an Int format argument, for example 42 in a
                    // percentage-style string.
                    AppText(
                        text = stringResource(R.string.downloaded_progress, progress),
                        style =appCustomTextStyle.copy(
                            color = ColorF7320B
                        )
                    )
                    Spacer(Modifier.height(24.dp))
                    // This runs on every recomposition of this branch, so each progress update
                    // writes one log line.
                    Log.i("进度条","进度条"+progress)
                    // Called with no arguments, progressSemantics marks the bar as indeterminate
                    // progress for accessibility. The visible fill comes from the integer
                    // progress.
                    CustomLinearProgress(
                        progress=progress,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(7.dp)
                            .progressSemantics(),
                        backgroundColor = ColorF3D1B7,
                        progressColor = ColorF7320B
                    )
                }
            }
        }
    }
}

//不再提示复选框
@Composable
fun RowCheckboxCompose(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    checkboxSize: Dp = 14.dp
) {
    // Remembered so the toggleable modifier keeps the same interaction source across
    // recompositions. With indication set to null, tapping shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is the click target. Toggling sends the inverted checked value up, and the box
    // redraws only when the caller passes the new value back in.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .padding(top = 17.dp)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                role = Role.Checkbox,
                onValueChange = { onCheckedChange(it) }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is disabled and has a no-op callback, so it only shows the state. This
        // keeps a tap from being handled twice by the box and the row.
        CustomCheckbox(
            checked = checked,
            onCheckedChange = {},   // 点击由整行处理
            size = checkboxSize,
            enabled = false,
            cornerRadius = 3.dp
        )
        Spacer(Modifier.width(10.dp))
        // The label sits inside the toggleable row, so tapping the text toggles the option too.
        AppText(
            text = stringResource(R.string.ignore_this_version),
            style = appCustomTextStyle.copy(
                color = Color6E707B,
                role = EnumTypographyRole.Label,
                size = EnumTypographySize.Medium
            )
        )
    }
}
