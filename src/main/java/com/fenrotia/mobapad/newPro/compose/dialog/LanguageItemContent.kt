/*
 * Draws one language row: it takes the BeanLanguageChoice at the index, marks it selected when its
 * identification matches the shared selected id, and passes it to SingleChoiceItem with a
 * remembered click handler that writes back into that same state.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.fenrotia.mobapad.newPro.compose.bean.BeanLanguageChoice
import kotlin.jvm.internal.Lambda

internal class LanguageItemContent(private val items: List<Any?>, private val selectedIdDelegate: MutableState<Int>) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit
{

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed: Int = changed
        // When the caller gave no flags for scope, the composer is asked and 4 (changed) or 2
        // (unchanged) is recorded; index below gets 32 or 16.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            changed = changed or (if (composer.changed(index)) 32 else 16)
        }
        // Example: if changed arrives as 128 and neither argument changed, the flags become 146,
        // the mask gives 146, and the composer may skip to the group end.
        if (composer.shouldExecute((changed and 147) != 146, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, changed, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // Every element must be a BeanLanguageChoice, or this cast throws.
            var bean: BeanLanguageChoice = items[index] as BeanLanguageChoice
            composer.startReplaceGroup(-1062178280)
            val selected = bean.identification == getLanguagesSelectedId(selectedIdDelegate)
            // The handler is rebuilt only when the state object itself changes or nothing is
            // stored yet, so recompositions reuse one instance.
            val stateChanged = composer.changed(selectedIdDelegate)
            var click = composer.rememberedValue()
            if (stateChanged || click === Composer.Empty) {
                click = LanguageChoiceClick(selectedIdDelegate)
                composer.updateRememberedValue(click)
            }
            @Suppress("UNCHECKED_CAST")
            SingleChoiceItem(bean, selected, click as (BeanLanguageChoice) -> Unit, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

}
