/*
 * Builds the app's single Retrofit stack for the cloud API and gives one wrapper method per
 * endpoint. getInstance hands out a lazily created singleton, and its getService builds the OkHttp
 * client and the Retrofit service on first use, taking the token path when a token is stored. Each
 * wrapper serializes its argument to JSON, wraps it as a request body and returns an unstarted
 * Call, which the caller must execute or enqueue. RespBody replies are parsed through
 * ResponseDeserializer2, and every request passes through AuthInterceptor and then
 * MyInterceptorRecord.
 */
package com.fenrotia.mobapad.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenrotia.mobapad.base.CommonApplication;
import com.fenrotia.mobapad.config.CloudServer;
import com.fenrotia.mobapad.http.entity.DevConfigInfo;
import com.fenrotia.mobapad.http.entity.FirmwareInfo;
import com.fenrotia.mobapad.http.entity.FirmwareRequestBody;
import com.fenrotia.mobapad.http.entity.GetShareConfigRequestBody;
import com.fenrotia.mobapad.http.entity.RecommendedConfig;
import com.fenrotia.mobapad.http.entity.RespBody;
import com.fenrotia.mobapad.http.entity.RespListBody;
import com.fenrotia.mobapad.http.entity.ShareConfigRequestBody;
import com.fenrotia.mobapad.http.entity.ShareConfigResult;
import com.fenrotia.mobapad.newPro.bean.BeanAppVersionInfo;
import com.fenrotia.mobapad.newPro.bean.BeanDemo;
import com.fenrotia.mobapad.newPro.bean.BeanFav;
import com.fenrotia.mobapad.newPro.bean.BeanGameList;
import com.fenrotia.mobapad.newPro.bean.BeanGameNamePlatformSubmit;
import com.fenrotia.mobapad.newPro.bean.BeanHomeCardsResponse;
import com.fenrotia.mobapad.newPro.bean.BeanRecommendConfigList;
import com.fenrotia.mobapad.newPro.bean.BeanRegisterApi;
import com.fenrotia.mobapad.newPro.bean.BeanRegisterUserInfo;
import com.fenrotia.mobapad.newPro.bean.BeanSingleRecommendConfigList;
import com.fenrotia.mobapad.newPro.bean.BeanUserToken;
import com.fenrotia.mobapad.newPro.filter.ApiDeleteConfig;
import com.fenrotia.mobapad.newPro.filter.ApiDeviceConfigListFilter;
import com.fenrotia.mobapad.newPro.filter.ApiFav;
import com.fenrotia.mobapad.newPro.filter.ApiFilterGameSubmit;
import com.fenrotia.mobapad.newPro.filter.ApiGameListFilter;
import com.fenrotia.mobapad.newPro.filter.ApiOneDisposablePwd;
import com.fenrotia.mobapad.newPro.filter.ApiRecommendConfigList;
import com.fenrotia.mobapad.newPro.filter.ApiShareConfig;
import com.fenrotia.mobapad.newPro.filter.ApiUserEmailChange;
import com.fenrotia.mobapad.newPro.filter.ApiUserInfoDetailFilter;
import com.fenrotia.mobapad.newPro.filter.ApiUserLogOff;
import com.fenrotia.mobapad.newPro.filter.ApiUserLogin;
import com.fenrotia.mobapad.newPro.filter.ApiUserNicknameFilter;
import com.fenrotia.mobapad.newPro.filter.ApiUserPhoneChange;
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdChange;
import com.fenrotia.mobapad.newPro.filter.ApiUserPwdForget;
import com.fenrotia.mobapad.newPro.filter.ApiUserRegister;
import com.fenrotia.mobapad.newPro.http.AuthInterceptor;
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtils;
import com.fenrotia.mobapad.newPro.utils.UtilsLanguages;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseApplication;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The OkHttp client is static and so shared by every instance, while mService and mContext belong
 * to one instance; the wrappers below always go through getInstance(), never through this.
 */
public class HttpApi {
    /**
     * Handed to AuthInterceptor when the client is built; it is null if initClient runs before
     * init or setToken has set it.
     */
    public Context mContext;

    public HttpApi() {
    }

    /**
     * Rebuilds the Retrofit service on every call but reuses the shared OkHttp client if one
     * exists, so calling it alone does not apply a new token.
     */
    public void init(Context context) {
        mContext = context;
        // Relative paths in ApiService such as v1/ resolve against the base URL that
        // CloudServer.url returns, and Retrofit rejects a base URL without a trailing slash.
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl(CloudServer.url("https://cloud.vendor.example/"))
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create(createCustomGson()))//添加自定义解析器
                .build();
        mService = retrofit.create(ApiService.class);

    }

    public ApiService mService;
    /**
     * Last token given to setToken; volatile so that a write on one thread is seen on others, and
     * it stays empty when getService initializes without a stored token.
     */
    public static volatile String token="";

    public OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            initClient();
        }
        return mOkHttpClient;
    }

    public static OkHttpClient mOkHttpClient = null;

    /**
     * Clearing mOkHttpClient first is what lets initClient build a new client with a new
     * AuthInterceptor, since initClient does nothing while a client exists; init then rebuilds
     * mService on that client. Calls created earlier keep the old client.
     */
    public void setToken(Context context, String token) {
        HttpApi.token = token;
        mOkHttpClient = null;
        mContext = context;
        initClient();
        init(context);
    }

    /**
     * Application interceptors run in the order added, so MyInterceptorRecord gets the request as
     * AuthInterceptor passes it on. Only the connect timeout is set; read and write timeouts keep
     * the OkHttp defaults.
     */
    public final void initClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient
                    .Builder()
                    .addInterceptor(new AuthInterceptor(token, mContext, new OnCallBackListener() {
                    }))
                    .addInterceptor(new MyInterceptorRecord())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }


    /**
     * Registered against the raw RespBody class, so Gson uses ResponseDeserializer2 for every
     * parameterized RespBody return type, while the plain beans from the GET calls go through
     * default reflection.
     */
    public final Gson createCustomGson() {
        return new GsonBuilder()
                .registerTypeAdapter(RespBody.class, new ResponseDeserializer2())
                .create();
    }

    /**
     * A stored token goes through setToken, so the first client already carries it; otherwise init
     * builds the stack with the application instance as context. Once mService exists this is
     * skipped, so a token stored later only takes effect after an explicit setToken.
     */
    public ApiService getService() {
        if (mService == null) {
            if (DataStoreTokenHolder.getToken().isEmpty()) {
                //无token的情况
                init(CommonApplication.instance);
            } else {
                setToken(BaseApplication.getInstance(), DataStoreTokenHolder.getToken());
            }
        }
        return mService;
    }



    public interface OnCallBackListener {
    }

    /**
     * INSTANCE is created when this holder class is first loaded, that is, on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public abstract static class HttpApiHolder {
        public static final HttpApi INSTANCE = new HttpApi();
    }

    public static HttpApi getInstance() {
        return HttpApiHolder.INSTANCE;
    }

    /**
     * Every POST goes to one of two relative paths, so on the wire the calls differ only in their
     * JSON body and, for postRegisterOpt, one header; the return type only decides how the reply
     * is parsed.
     */
    public interface ApiService {
        @POST("v1/")
        Call<RespListBody<FirmwareInfo>> getFirmwareList(@Body RequestBody jsonString);

        @POST("v1/")
        Call<RespBody<DevConfigInfo>> getShareConfig(@Body RequestBody jsonString);

        @POST("v1/")
        Call<RespBody<ShareConfigResult>> shareConfig(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<ShareConfigResult>> shareConfigNew(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<List<BeanGameList>>> getGameList(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postRegister(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postUserLogin(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanDemo>> postUserLogOff(@Body RequestBody jsonString);

        //        用于更换手机号
        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postUserPhoneChange(@Body RequestBody jsonString);

        //        用于更换邮箱
        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postUserEmailChange(@Body RequestBody jsonString);

        //        用于获取用户的详细信息
        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> getUserInfo(@Body RequestBody jsonString);

        //        用于修改用户的昵称
        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postNickName(@Body RequestBody jsonString);

        //        用于修改用户的密码
        @POST("v2/")
        Call<RespBody<BeanUserToken>> postPwdChange(@Body RequestBody jsonString);

        /**
         * Retrofit leaves out a header whose argument is null, so postRegisterOpt sends no such
         * header and postRegisterOptHandledByCaller sends it with the value true.
         */
        @POST("v2/")
        Call<RespBody<BeanRegisterApi>> postRegisterOpt(@Header("X-Mobapad-Caller-Handles-Business-Response") String headerValue, @Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanRegisterUserInfo>> postPwdForget(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<RecommendedConfig>> getAllConfigList(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanSingleRecommendConfigList>> getAllConfigSingleList(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanRecommendConfigList>> getRecommendConfigList(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanFav>> postFav(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<BeanDemo>> deleteConfig(@Body RequestBody jsonString);

        @POST("v2/")
        Call<RespBody<List<BeanGameNamePlatformSubmit>>> postGameSubmitInfo(@Body RequestBody jsonString);

        @GET
        Call<BeanAppVersionInfo> getAppVersionInfo(@Url String url);

        @GET
        Call<BeanHomeCardsResponse> getHomeCards(@Url String url);

    }

    /**
     * These four wrappers pass the Gson output on without the "/" fallback, so a null from toJson
     * reaches the service as a null body.
     */
    public Call getFirmwareList(FirmwareRequestBody body) {
        return getInstance().getService().getFirmwareList(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(body)));
    }

    public Call getShareConfig(GetShareConfigRequestBody body) {
        return getInstance().getService().getShareConfig(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(body)));
    }

    public Call shareConfig(ShareConfigRequestBody body) {
        return getInstance().getService().shareConfig(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(body)));
    }

    public Call shareConfigNew(ApiShareConfig body) {
        return getInstance().getService().shareConfigNew(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(body)));
    }

    /**
     * Callers must be ready for a null return instead of a Call.
     */
    public Call getAppVersionInfo(String url) {
        if (HttpApi.getInstance() == null || HttpApi.getInstance().getService() == null) {
            return null;
        } else {
            return HttpApi.getInstance().getService().getAppVersionInfo(url);
        }
    }

    /**
     * Pattern of the wrappers below: toJson runs twice, once to test for null and once for the
     * value, and if it gives null the literal "/" is posted, which is non-empty, so
     * turn2RequestBodyJson still wraps it.
     */
    public Call getGameList(ApiGameListFilter apiGameListFilter) {
        return getInstance().getService().getGameList(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiGameListFilter) != null ? MyGsonUtils.getInstance().toJson(apiGameListFilter) : "/"));
    }

    public Call postRegister(ApiUserRegister apiUserRegister) {
        return getInstance().getService().postRegister(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserRegister) != null ? MyGsonUtils.getInstance().toJson(apiUserRegister) : "/"));
    }

    public Call postUserLogin(ApiUserLogin apiUserLogin) {
        return getInstance().getService().postUserLogin(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserLogin) != null ? MyGsonUtils.getInstance().toJson(apiUserLogin) : "/"));
    }

    public Call postUserLogOff(ApiUserLogOff apiUserLogOff) {
        return getInstance().getService().postUserLogOff(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserLogOff) != null ? MyGsonUtils.getInstance().toJson(apiUserLogOff) : "/"));
    }

    public Call postUserPhoneChange(ApiUserPhoneChange apiUserPhoneChange) {
        return getInstance().getService().postUserPhoneChange(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserPhoneChange) != null ? MyGsonUtils.getInstance().toJson(apiUserPhoneChange) : "/"));
    }

    public Call postUserEmailChange(ApiUserEmailChange apiUserEmailChange) {
        return getInstance().getService().postUserEmailChange(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserEmailChange) != null ? MyGsonUtils.getInstance().toJson(apiUserEmailChange) : "/"));
    }

    public Call getUserInfo(ApiUserInfoDetailFilter apiUserInfoDetailFilter) {
        return getInstance().getService().getUserInfo(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserInfoDetailFilter) != null ? MyGsonUtils.getInstance().toJson(apiUserInfoDetailFilter) : "/"));
    }

    public Call postNickName(ApiUserNicknameFilter apiUserNicknameFilter) {
        return getInstance().getService().postNickName(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserNicknameFilter) != null ? MyGsonUtils.getInstance().toJson(apiUserNicknameFilter) : "/"));
    }

    public Call postPwdChange(ApiUserPwdChange apiUserPwdChange) {
        return getInstance().getService().postPwdChange(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserPwdChange) != null ? MyGsonUtils.getInstance().toJson(apiUserPwdChange) : "/"));
    }

    public Call postRegisterOpt(ApiOneDisposablePwd apiOneDisposablePwd) {
        return getInstance().getService().postRegisterOpt(null, turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiOneDisposablePwd) != null ? MyGsonUtils.getInstance().toJson(apiOneDisposablePwd) : "/"));
    }

    public Call postRegisterOptHandledByCaller(ApiOneDisposablePwd apiOneDisposablePwd) {
        return getInstance().getService().postRegisterOpt(Boolean.TRUE.toString(), turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiOneDisposablePwd) != null ? MyGsonUtils.getInstance().toJson(apiOneDisposablePwd) : "/"));
    }

    public Call postPwdForget(ApiUserPwdForget apiUserPwdForget) {
        return getInstance().getService().postPwdForget(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiUserPwdForget) != null ? MyGsonUtils.getInstance().toJson(apiUserPwdForget) : "/"));
    }

    public Call getAllConfigList(ApiDeviceConfigListFilter apiDeviceConfigListFilter) {
        return getInstance().getService().getAllConfigList(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiDeviceConfigListFilter) != null ? MyGsonUtils.getInstance().toJson(apiDeviceConfigListFilter) : "/"));
    }

    public Call getAllConfigSingleList(ApiDeviceConfigListFilter apiDeviceConfigListFilter) {
        return getInstance().getService().getAllConfigSingleList(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiDeviceConfigListFilter) != null ? MyGsonUtils.getInstance().toJson(apiDeviceConfigListFilter) : "/"));
    }

    public Call getRecommendConfigList(ApiRecommendConfigList apiRecommendConfigList) {
        return getInstance().getService().getRecommendConfigList(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiRecommendConfigList) != null ? MyGsonUtils.getInstance().toJson(apiRecommendConfigList) : "/"));
    }

    public Call postFav(ApiFav apiFav) {
        return getInstance().getService().postFav(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiFav) != null ? MyGsonUtils.getInstance().toJson(apiFav) : "/"));
    }

    public Call deleteConfig(ApiDeleteConfig apiDeleteConfig) {
        return getInstance().getService().deleteConfig(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiDeleteConfig) != null ? MyGsonUtils.getInstance().toJson(apiDeleteConfig) : "/"));
    }

    public Call getHomeCardsList(String url) {
        return getInstance().getService().getHomeCards(url);
    }

    public Call postGameSubmitInfo(ApiFilterGameSubmit apiFilterGameSubmit) {
        return getInstance().getService().postGameSubmitInfo(turn2RequestBodyJson(MyGsonUtils.getInstance().toJson(apiFilterGameSubmit) != null ? MyGsonUtils.getInstance().toJson(apiFilterGameSubmit) : "/"));
    }

    /**
     * Gives null for a null or empty string rather than an empty body; otherwise the text is sent
     * as application/json, and OkHttp encodes it as UTF-8 because the media type names no charset.
     */
    public static RequestBody turn2RequestBodyJson(String apiFilterJson) {
        if (TextUtils.isEmpty(apiFilterJson)) {
            return null;
        }
        MediaType mMediaTypeJson = MediaType.parse("application/json");
        return RequestBody.create(mMediaTypeJson, apiFilterJson);
    }


    /**
     * The emptiness test is on a non-empty constant, so Chinese gets the zh page and every other
     * language gets the English one.
     */
    public static String getPrivacyPolicyUrl() {
        if (UtilsLanguages.getInstance().isZh()) {
            return "https://www.vendor.example/app/app-rule-zh-20240624.html";
        } else {
            if (TextUtils.isEmpty("https://www.vendor.example/app/app-rule-en-20240624.html")) {
                return "https://www.vendor.example/app/app-rule-zh-20240624.html";
            } else {
                return "https://www.vendor.example/app/app-rule-en-20240624.html";
            }
        }
    }

    /**
     * Both addresses end with a slash, so a tutorial path can be appended directly.
     */
    public static String getHelperBaseWebAddress() {
        if (UtilsLanguages.getInstance().isZh()) {
            return "https://www.vendor.example/tutorial/";
        } else {
            return "https://www.vendor.example/en/tutorials/";
        }
    }

    /**
     * As with getPrivacyPolicyUrl, the tested constant is non-empty, so any language other than
     * Chinese gets the English agreement.
     */
    public static String getUserAgreementUrl() {
        if (UtilsLanguages.getInstance().isZh()) {
            return "https://www.vendor.example/app/app-user-zh-20240624.html";
        } else {
            if (TextUtils.isEmpty("https://www.vendor.example/app/app-rule-en-20240624.html")) {
                return "https://www.vendor.example/app/app-user-zh-20240624.html";
            } else {
                return "https://www.vendor.example/app/app-user-en-20240624.html";
            }
        }
    }


}
