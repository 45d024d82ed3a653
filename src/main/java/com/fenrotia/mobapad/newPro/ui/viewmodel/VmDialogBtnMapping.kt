/*
 * Publishes button-mapping entries, ordered by type, through a MutableResult.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import com.kunminx.architecture.domain.message.MutableResult
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.newPro.bean.BeanButtonMappingDialog

open class VmDialogBtnMapping(application: Application) : CommonViewModel(application) {

    var TAG = javaClass.simpleName
    val selectedKeys = MutableResult<List<BeanButtonMappingDialog>>()

    fun update(model: MutableList<BeanButtonMappingDialog>?) {

        // A null list leaves selectedKeys unchanged.
        model?.run {
            // Sorts the caller's own list in place, so the caller also sees the new order, and
            // then publishes that same list object.
            this.sortWith(compareBy { it.type })
            selectedKeys.value = this
        }
    }
}
