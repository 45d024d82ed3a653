/*
 * Builds the item content for the left nav column. Each row is looked up by index, shows its label
 * resource, and is highlighted when its index equals selectedIndex. A tap reports the row index
 * through onItemClick. Background and click handling come before padding, so the whole padded box
 * is tinted and tappable.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.NavItem

/**
 * selectedIndex is captured when the lambda is built, so a new selection needs a rebuilt lambda;
 * an index past the end of items throws.
 */
internal val NavItemRowContent = {
    items: List<NavItem>,
    selectedIndex: Int,
    onItemClick: (Int) -> Unit ->
    val content: @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
        val item = items[itemIndex]
        val selected = itemIndex == selectedIndex
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (selected) ColorNavSelected else ColorNavUnselected)
                .clickable { onItemClick(itemIndex) }
                .padding(horizontal = 12.dp, vertical = 14.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Selected labels use the accent colour and bold; long labels wrap to two lines and
            // are then ellipsized.
            Text(
                text = stringResource(item.labelResId),
                color = if (selected) ColorAccent else ColorTipText,
                fontSize = 13.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
    content
}
