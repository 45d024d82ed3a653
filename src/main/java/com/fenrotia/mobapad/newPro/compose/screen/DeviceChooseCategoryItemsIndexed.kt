/*
 * Draws one entry of a category list inside a lazy list. It takes the category at the given index,
 * marks it selected when the index equals the UI state's selected index, and hands
 * DeviceCategoryItem a click handler. That handler is a DeviceChooseCategoryClick, remembered per
 * key set and given the scroll request id, scrolling flag and job holder, so all entries built by
 * one instance write to the same holders.
 */
package com.fenrotia.mobapad.newPro.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.fenrotia.mobapad.newPro.compose.bean.BeanComposeCategory
import com.fenrotia.mobapad.newPro.compose.ui.viewmodel.ComposeDeviceUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DeviceChooseCategoryItemsIndexed(
    private val items: List<BeanComposeCategory>,
    private val uiState: ComposeDeviceUiState,
    private val latestOnCategorySelected: State<(Int) -> Unit>,
    private val latestSectionHeaderIndices: State<List<Int>>,
    private val coroutineScope: CoroutineScope,
    private val rightListState: LazyListState,
    private val clickScrollRequestId: MutableIntState,
    private val isLeftClickScrolling: MutableState<Boolean>,
    private val clickScrollJob: MutableState<Job?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val category = items[index]
        // Only one index can equal selectedCategoryIndex, so at most one entry draws as selected;
        // for example, a value of 2 selects only the entry at index 2.
        val isSelected = index == uiState.selectedCategoryIndex
        // The click handler is kept across recompositions until one of these inputs changes.
        val onCategoryClick = remember(
            latestOnCategorySelected,
            index,
            latestSectionHeaderIndices,
            coroutineScope,
            rightListState,
            itemScope
        ) {
            // The request id, scrolling flag and job holder are passed in but are not remember
            // keys, so the cached handler keeps the holder objects it was first built with.
            DeviceChooseCategoryClick(
                index = index,
                itemScope = itemScope,
                clickScrollRequestId = clickScrollRequestId,
                isLeftClickScrolling = isLeftClickScrolling,
                latestOnCategorySelected = latestOnCategorySelected,
                latestSectionHeaderIndices = latestSectionHeaderIndices,
                coroutineScope = coroutineScope,
                clickScrollJob = clickScrollJob,
                rightListState = rightListState,
            )
        }
        DeviceCategoryItem(
            category = category,
            isSelected = isSelected,
            onCategoryClick = onCategoryClick
        )
    }
}
