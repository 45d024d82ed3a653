/*
 * Routes the home cards request result into the shared app-config LiveData: a success posts the
 * response unchanged, while a failure posts a fresh empty response with status -4, so observers
 * receive a value either way.
 */
package com.fenrotia.mobapad.newPro.compose.ui

import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import com.fenrotia.mobapad.newPro.utils.KLog2

/** 首页  */
class HomeCardsCallBack : OnCallBackListener<BeanHomeCardsResponse> {
    override fun onCallBack(data: BeanHomeCardsResponse) {
        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.postValue(data)
    }

    override fun onNo() {
        KLog2.i("接口请求---> 错误 ")
        val beanHomeCardsResponse = BeanHomeCardsResponse()
        beanHomeCardsResponse.status = -4
        LiveDataUtilsAppConfig.getInstance().liveDataBeanHomeCardsResponse.postValue(beanHomeCardsResponse)
    }
}
