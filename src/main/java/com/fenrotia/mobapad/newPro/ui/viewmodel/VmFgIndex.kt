/*
 * View model holding one untyped LiveData, userImg, that other code can set and observe.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fenrotia.mobapad.base.CommonViewModel

class VmFgIndex(application: Application) : CommonViewModel(application) {
    val userImg = MutableLiveData<Any>()
}
