/*
 * Wraps a set of HttpApi requests in asynchronous Retrofit callbacks and turns each outcome into a
 * LiveData post, a listener call or a toast. Each method enqueues one call, casts the untyped
 * response body to the bean it expects, then branches on that bean's status code. On an HTTP error
 * or a transport failure it shows a toast, picked by exception type. Methods that take an
 * OnCallBackListener hand results straight back, often swapping in empty beans or a status of -4
 * so callers still get an object. The others publish to shared holders in LiveDataUtilsAppConfig,
 * tagged through EventLD with the caller's strType.
 */
package com.fenrotia.mobapad.newPro.utils

import android.content.Context
import android.util.Log
import com.hjq.toast.Toaster
import com.fenrotia.mobapad.R
import com.fenrotia.mobapad.config.CloudServer
import com.fenrotia.mobapad.http.HttpApi
import com.fenrotia.mobapad.http.entity.RecommendedConfig
import com.fenrotia.mobapad.http.entity.RespBody
import com.fenrotia.mobapad.http.entity.ShareConfigGroup
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo
import com.fenrotia.mobapad.newPro.bean.BeanDemo
import com.fenrotia.mobapad.newPro.bean.BeanFav
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo
import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse
import com.fenrotia.mobapad.newPro.bean.BeanSingleRecommendConfigList
import com.fenrotia.mobapad.newPro.enumType.LiveDataConstants
import com.fenrotia.mobapad.newPro.filter.ApiDeleteConfig
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter
import com.fenrotia.mobapad.newPro.filter.ApiFav
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter
import com.fenrotia.mobapad.newPro.inter.OnCallBackListener
import com.fenrotia.mobapad.newPro.livedata.EventLD
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callers reach the one instance through getInstance; the class holds no per-request state, so
 * overlapping calls from different screens do not interfere.
 */
class UtilsHttpApi {
    companion object {
        val TAG = "" + javaClass.simpleName
        /**
         * Set by the first construction and never reset, so it records that an instance already
         * exists.
         */
        @JvmField
        var flag = false

        /**
         * The holder object is initialised lazily and thread-safely by the JVM on first access, so
         * the instance is built when getInstance is first called.
         */
        @JvmStatic
        fun getInstance() = CommonSingletonHolder.holder
    }

    object CommonSingletonHolder {
        val holder = UtilsHttpApi()
    }

    init {
        // A second construction, for example through reflection, finds the flag already true and
        // throws before it can finish.
        if (flag) {
            throw Throwable("SingleTon is being attacked.")
        }
        flag = true
    }

    fun postRegisterOpt(strType: String, api: ApiOneDisposablePwd) {
        // The safe call means that if HttpApi returns no Call, nothing is enqueued and neither
        // callback, toast nor LiveData post ever happens.
        HttpApi.getInstance().postRegisterOpt(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    // The unchecked cast passes a null body through as null; a body of another
                    // runtime type would throw here inside the callback.
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        // Only status 1 shows the success toast. Statuses -1020 and -1021 are
                        // forwarded silently so observers of liveOTPInfo can react. Any status not
                        // listed is dropped with no toast and no post.
                        if (body.status == 1) {
                            Toaster.show(R.string.str_otp_send_success)
                            LiveDataUtilsAppConfig.getInstance().liveOTPInfo.postValue(EventLD(strType, body))
                        } else if (body.status == -1020) {
                            LiveDataUtilsAppConfig.getInstance().liveOTPInfo.postValue(EventLD(strType, body))
                        } else if (body.status == -1021) {
                            LiveDataUtilsAppConfig.getInstance().liveOTPInfo.postValue(EventLD(strType, body))
                        } else if (body.status == -2002) {
                            // For -2002 the outcome depends on the caller: a register request
                            // forwards the body, any other type only shows the fixed error toast.
                            if (strType == LiveDataConstants.register.value) {
                                LiveDataUtilsAppConfig.getInstance().liveOTPInfo.postValue(EventLD(strType, body))
                            } else {
                                Toaster.show(R.string.st_error_code_2002)
                            }
                        }
                    }
                } else {
                    Toaster.show(R.string.str_net_error)
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                // ConnectException and SocketTimeoutException are both IOException subclasses, so
                // every I/O failure gets the no-network message and anything else gets the generic
                // one.
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(R.string.str_not_network_tip)
                } else {
                    Toaster.show(R.string.str_net_error)
                }
            }
        })
    }

    fun getAppUpdateVersionInfo(context: Context, type: String, isIgnorable: Boolean, isShowIgnoreCheck: Boolean) {
        // The address passes through CloudServer.url before the request, and the parsed body is
        // expected to be a BeanAppVersionInfo rather than a RespBody.
        HttpApi.getInstance().getAppVersionInfo(CloudServer.url("https://download.vendor.example/app/AppUpdate.json"))?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as BeanAppVersionInfo?
                    if (body != null) {
                        KLog2.i("getAppUpdateVersionInfo", "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        // On Code 0 the caller's three flags are copied onto the bean before it is
                        // published, so observers know how the check was requested without a
                        // separate channel.
                        if (body.Code == 0) {
                            body.type = type
                            body.isIgnorable = isIgnorable
                            body.isShowIgnoreCheck = isShowIgnoreCheck
                            // setValue, unlike the postValue calls elsewhere, updates
                            // synchronously and must run on the main thread.
                            LiveDataUtilsAppConfig.getInstance().versionUpdateInfo.setValue(body)
                        } else {
                            // A failing Code shows the server's message in the language chosen by
                            // UtilsLanguages, Msg for Chinese and Msg_en otherwise.
                            if (UtilsLanguages.getInstance().isZh()) {
                                Toaster.show(body.Msg)
                            } else {
                                Toaster.show(body.Msg_en)
                            }
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }
        })
    }

    fun getUserInfo(context: Context, api: ApiUserInfoDetailFilter) {
        HttpApi.getInstance().getUserInfo(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        KLog2.i("postRegister", "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        if (body.status == 1) {
                            // data is cast to BeanRegisterUserInfo; a null data still posts null
                            // to liveHttpUserInfo.
                            LiveDataUtilsAppConfig.getInstance().liveHttpUserInfo.postValue(body.data as BeanRegisterUserInfo?)
                        } else {
                            // Any status other than 1 surfaces the server's own message text
                            // rather than a fixed string.
                            Toaster.show(body.message)
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }
        })
    }

    fun getAllConfigSingleList(context: Context, api: ApiDeviceConfigListFilter, onCallBackListener: OnCallBackListener<RespBody<BeanSingleRecommendConfigList>>) {
        HttpApi.getInstance().getAllConfigSingleList(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as RespBody<BeanSingleRecommendConfigList>?
                    if (body != null) {
                        // Statuses 0 and 1 are both treated as success, and the listener always
                        // gets a non-null data. If data or its list is null or empty it is
                        // replaced by a fresh BeanSingleRecommendConfigList.
                        if (body.status == 0 || body.status == 1) {
                            if (body.data != null && (body.data as BeanSingleRecommendConfigList).list != null && !(body.data as BeanSingleRecommendConfigList).list!!.isEmpty()) {
                                onCallBackListener.onCallBack(body)
                            } else {
                                body.data = BeanSingleRecommendConfigList()
                                onCallBackListener.onCallBack(body)
                            }
                        } else {
                            // Other statuses are rewritten to -4 with empty data, and the listener
                            // receives both onCallBack and then onNo, so implementations should
                            // tolerate the pair.
                            body.status = -4
                            body.data = BeanSingleRecommendConfigList()
                            onCallBackListener.onCallBack(body)
                            onCallBackListener.onNo()
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                    // An HTTP error calls only onNo, with no body.
                    onCallBackListener.onNo()
                    Log.i("http", "onResponse fail: " + response.message())
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
                // A transport failure also ends in onNo. A successful response with a null body
                // reaches neither listener method.
                onCallBackListener.onNo()
            }
        })
    }

    fun getAllConfigList(context: Context, api: ApiDeviceConfigListFilter, onCallBackListener: OnCallBackListener<RespBody<*>>) {
        HttpApi.getInstance().getAllConfigList(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        // Every parsed body reaches onCallBack; the branches only normalise data
                        // into a RecommendedConfig whose groups reflect the result.
                        when (body.status) {
                            0 -> {
                                // Status 0 is turned into an empty config with a non-null, empty
                                // groups list.
                                body.data = RecommendedConfig()
                                (body.data as RecommendedConfig).groups = ArrayList()
                                onCallBackListener.onCallBack(body)
                            }
                            1 -> {
                                // For status 1 each key/value entry of list becomes one
                                // ShareConfigGroup; a list with keys A and B yields two groups in
                                // iteration order. The loop relies on groups already being
                                // non-null in the parsed object, or the !! throws.
                                if (body.data != null && (body.data as RecommendedConfig).list != null && !(body.data as RecommendedConfig).list!!.isEmpty()) {
                                    for ((key, value) in (body.data as RecommendedConfig).list!!) {
                                        (body.data as RecommendedConfig).groups!!.add(ShareConfigGroup(key, value))
                                    }
                                    onCallBackListener.onCallBack(body)
                                } else {
                                    // A status-1 reply with no entries ends up in the same empty
                                    // shape as status 0.
                                    body.data = RecommendedConfig()
                                    (body.data as RecommendedConfig).groups = ArrayList()
                                    onCallBackListener.onCallBack(body)
                                }
                            }
                            else -> {
                                // For any other status the server status is copied into the config
                                // and groups is set to null, so a null groups marks a failure
                                // while an empty list marks no data.
                                if (body.data == null) body.data = RecommendedConfig()
                                (body.data as RecommendedConfig).status = body.status
                                (body.data as RecommendedConfig).groups = null
                                onCallBackListener.onCallBack(body)
                            }
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                    // An HTTP error yields a synthetic body with status -4 at both levels and null
                    // groups; this method reports failures through onCallBack and never calls
                    // onNo.
                    val body = RespBody<Any>().apply {
                        status = -4
                        data = RecommendedConfig().apply {
                            status = -4
                            groups = null
                        }
                    }
                    onCallBackListener.onCallBack(body)
                    Log.i("http", "onResponse fail: " + response.message())
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
                // A transport failure builds the same -4 body as the HTTP-error branch, so callers
                // handle both with one check.
                val body = RespBody<Any>().apply {
                    status = -4
                    data = RecommendedConfig().apply {
                        status = -4
                        groups = null
                    }
                }
                onCallBackListener.onCallBack(body)
            }
        })
    }

    fun getHomeCardsList(context: Context, onCallBackListener: OnCallBackListener<BeanHomeCardsResponse>) {
        KLog2.i(TAG + "-接口请求---getHomeCardsList---> ")
        // No safe call here: getHomeCardsList must return a Call, or this line throws.
        HttpApi.getInstance().getHomeCardsList(CloudServer.url("https://www.vendor.example/app/home_cards.json")).enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // The body is logged as JSON before the success check, so a failing response logs
                // whatever body Retrofit gives for it.
                KLog2.i(TAG + "-接口请求---getHomeCardsList-返回的数据--> " + MyGsonUtils.getInstance().toJson(response.body()))
                if (response.isSuccessful) {
                    val body = response.body() as BeanHomeCardsResponse?
                    if (body != null) {
                        // The file format carries no status, so a successful parse is stamped 1
                        // before delivery; a null body delivers nothing.
                        body.status = 1
                        onCallBackListener.onCallBack(body)
                    }
                } else {
                    // HTTP errors deliver a bean with status -4 and, unlike the failure path, show
                    // no toast.
                    val otherBody = BeanHomeCardsResponse()
                    otherBody.status = -4
                    onCallBackListener.onCallBack(otherBody)
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                KLog2.i(TAG + "-接口请求---getHomeCardsList-返回的数据onFailure--> " + MyGsonUtils.getInstance().toJson(t.message))
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
                val otherBody = BeanHomeCardsResponse()
                // A transport failure toasts first, then delivers the same -4 bean as an HTTP
                // error.
                otherBody.status = -4
                onCallBackListener.onCallBack(otherBody)
            }
        })
    }

    fun postFav(context: Context, strType: String, api: ApiFav) {
        HttpApi.getInstance().postFav(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        KLog2.i("postRegister", "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        // Only status 1 publishes; other statuses are silently dropped.
                        if (body.status == 1) {
                            // The reply's data is replaced by a BeanFav built from the request's
                            // own id and fav, converted with toInt, so observers see the values
                            // that were sent.
                            body.data = BeanFav().apply {
                                id = api.data.id.toInt()
                                fav = api.data.fav.toInt()
                            }
                            LiveDataUtilsAppConfig.getInstance().liveFav.postValue(EventLD(strType, body))
                        }
                    }
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }
        })
    }

    fun deleteConfig(context: Context, strType: String, api: ApiDeleteConfig, onCallBackListener: OnCallBackListener<BeanDemo>) {
        HttpApi.getInstance().deleteConfig(api)?.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                if (response.isSuccessful) {
                    val body = response.body() as RespBody<Any?>?
                    if (body != null) {
                        KLog2.i("postRegister", "onResponse body: " + MyGsonUtils.getInstance().toJson(body))
                        if (body.status == 1) {
                            // Success is reported as a new BeanDemo with status 1 and isFresh 1,
                            // not the server body.
                            onCallBackListener.onCallBack(BeanDemo().apply {
                                status = 1
                                isFresh = 1
                            })
                        } else {
                            // Any non-1 status calls onNo.
                            onCallBackListener.onNo()
                        }
                    }
                } else {
                    // An HTTP error only shows a toast and leaves the listener uncalled.
                    Toaster.show(context.getString(R.string.str_net_error))
                }
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                t.printStackTrace()
                if (t is ConnectException || t is SocketTimeoutException || t is IOException) {
                    Toaster.show(context.getString(R.string.str_not_network_tip))
                } else {
                    Toaster.show(context.getString(R.string.str_net_error))
                }
                // A transport failure both shows a toast and calls onNo.
                onCallBackListener.onNo()
            }
        })
    }
}
