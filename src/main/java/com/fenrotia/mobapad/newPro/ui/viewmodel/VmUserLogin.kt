/*
 * Sends a login request asynchronously and passes the server's reply to observers through
 * userLoginInfo. postUserLogin logs the request as JSON and enqueues a Retrofit call from the
 * HttpApi singleton. The callback either posts the body or shows an error toast.
 */
package com.fenrotia.mobapad.newPro.ui.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.base.CommonViewModel
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.ResponseBody
import com.fenrotia.mobapad.newPro.filter.ApiUserLogin
import com.fenrotia.mobapad.newPro.utils.KLog2
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils
import com.fenrotia.mobapad.newPro.utils.toJsonStr
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VmUserLogin(application: Application) : CommonViewModel(application) {
    /**
     * Receives every non-null login body whatever its status, so observers must check status
     * themselves.
     */
    val userLoginInfo: MutableLiveData<ResponseBody> = MutableLiveData()

    //用户登录
    fun postUserLogin(api: ApiUserLogin) {
        KLog2.i("登录-postUserLogin的api: " + api.toJsonStr())
        // When this is null, the request is skipped silently, with no toast and no LiveData
        // update.
        val httpCall = HttpApi.getInstance().postUserLogin(api)

        if (httpCall != null) {
            httpCall.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    if (response.isSuccessful) {
                        // A successful response with a null body produces neither a value nor a
                        // toast.
                        val body = response.body() as ResponseBody?
                        if (body != null) {
                            KLog2.i("登录-postRegister", "onResponse body: ${MyGsonUtils.getInstance().toJson(body)}")
                            // Both branches post the same body, so status 1 and any other status
                            // reach observers alike.
                            if (body.status == 1) {
                                userLoginInfo.postValue(body)
                            } else {
                                userLoginInfo.postValue(body)
                            }
                        }
                    } else {
                        // Non-2xx codes are reported only by toast, and userLoginInfo keeps its
                        // last value.
                        Toaster.show(vmActivity.getString(R.string.str_net_error))
                    }
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    t.printStackTrace()
                    // ConnectException and SocketTimeoutException are both IOException subclasses,
                    // so every I/O failure shows the no-network tip. Only other throwables get the
                    // generic error.
                    if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                        Toaster.show(vmActivity.getString(R.string.str_not_network_tip))
                    } else {
                        Toaster.show(vmActivity.getString(R.string.str_net_error))
                    }
                }
            })
        }
    }
}
