/*
 * Sends a registration request and publishes each non-null successful response body through
 * userRegisterInfo for observers to inspect. HTTP errors and transport failures show toasts
 * directly and post nothing.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import com.hjq.toast.Toaster
import com.kunminx.architecture.domain.message.MutableResult
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.ResponseBody
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class VmRegister(application: Application) : CommonViewModel(application) {

    /**
     * Only this class can replace this field; observers receive bodies through postValue.
     */
    var userRegisterInfo = MutableResult<ResponseBody>()
        private set

    /**
     * 注册
     */
    fun postRegister(api: ApiUserRegister) {
        // When no call is returned, the method returns without a toast and without posting
        // anything.
        val request = HttpApi.getInstance().postRegister(api) as Call<ResponseBody>? ?: return
        request.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful response with a null body is ignored silently.
                    if (body != null) {
                        KLog2.i("postRegister", "onResponse body: " + MyGsonUtils.getInstance().toJson(body))

                        // Both branches post the body, so observers get every body whatever its
                        // status and must check status themselves.
                        if (body.status == 1) {
                            userRegisterInfo.postValue(body)
                        } else {
                            userRegisterInfo.postValue(body)
                        }
                    }
                } else {
                    Toaster.show(vmActivity.getString(R.string.str_net_error))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
                // The IOException check already covers the two more specific types, so any I/O
                // failure shows str_not_network_tip.
                if (t is ConnectException
                    || t is SocketTimeoutException
                    || t is IOException
                ) {
                    Toaster.show(vmActivity.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(vmActivity.getString(R.string.str_net_error))
                }
            }
        })
    }
}
