/*
 * View model exposing two untyped LiveData holders, one for a recommended config post and one for
 * a user image, plus a tag naming this class.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fenrotia.mobapad.base.CommonViewModel

class VmDeviceConfigShare(application: Application) : CommonViewModel(application) {

    var TAG = VmDeviceConfigShare::class.java.simpleName

    var postRecommendedConfig = MutableLiveData<Any>()
    val userImg = MutableLiveData<Any>()
}
