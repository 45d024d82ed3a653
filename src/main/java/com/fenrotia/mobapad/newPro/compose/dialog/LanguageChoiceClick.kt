/*
 * Click handler for a language row: writes the clicked choice's identification into the shared
 * selected-id state through setLanguagesSelectedId.
 */
package com.fenrotia.mobapad.newPro.compose.dialog

import androidx.compose.runtime.MutableState
import com.fenrotia.mobapad.newPro.compose.bean.BeanLanguageChoice

internal class LanguageChoiceClick(private val selectedIdDelegate: MutableState<Int>) : (BeanLanguageChoice) -> Unit
{

    override fun invoke(it: BeanLanguageChoice) {
        setLanguagesSelectedId(selectedIdDelegate, it.identification)
    }

}
