/*
 * Open view model that adds only a tag; javaClass makes the tag the runtime subclass's simple
 * name.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import com.fenrotia.mobapad.base.CommonViewModel

open class VmDemo(application: Application) : CommonViewModel(application) {

    var TAG = javaClass.simpleName
}
