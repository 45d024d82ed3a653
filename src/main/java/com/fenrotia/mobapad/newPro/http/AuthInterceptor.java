/*
 * Attaches a bearer token to each outgoing request, then reads JSON responses for a business
 * status code and reacts across the app. Ordinary error statuses produce a toast or a popup.
 * Session statuses clear the stored user and token data, post a logged-out state, and then either
 * show a logoff notice or open the login screen. The body is read from a peeked copy, so the
 * response handed back up the chain is still unread. A marker request header lets the caller
 * handle ordinary errors itself; the header is removed before sending, and when it is "true" only
 * statuses accepted by requiresGlobalSessionHandling are still handled.
 */
package com.fenrotia.mobapad.newPro.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hjq.toast.Toaster;
import com.fenrotia.mobapad.R;
import com.fenrotia.mobapad.http.HttpApi;
import com.fenrotia.mobapad.newPro.bean.BeanDemo;
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose;
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountRegisterCompose;
import com.fenrotia.mobapad.newPro.compose.ui.AtyPersonalCenterCompose;
import com.fenrotia.mobapad.newPro.enumType.HttpFilterType;
import com.fenrotia.mobapad.newPro.inter.OnDialogClickListener;
import com.fenrotia.mobapad.newPro.kv.DataStoreTokenHolder;
import com.fenrotia.mobapad.newPro.kv.DataStoreUserInfoHolder;
import com.fenrotia.mobapad.newPro.livedata.LiveDataUtilsAppConfig;
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff;
import com.fenrotia.mobapad.newPro.ui.activity.AtyUserLogOff2;
import com.fenrotia.mobapad.newPro.utils.KLog2;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtilsHttp;
import com.fenrotia.mobapad.newPro.utils.UtilsPopupWindow;

import java.io.IOException;

import me.goldze.mvvmhabit.base.AppManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuthInterceptor implements Interceptor {
    /**
     * Read on every intercept call, so assigning a new value changes later requests. When it is
     * null, requests go out with no Authorization header.
     */
    public String token;
    /**
     * May be null. In that case intercept falls back to the current top activity for each
     * response, and branches that check context do no UI work when neither exists.
     */
    public Context context;

    public HttpApi.OnCallBackListener onCallBackListener;


    public AuthInterceptor(String token,Context context,HttpApi.OnCallBackListener onCallBackListener) {
        this.token = token;
        this.context = context;
        this.onCallBackListener = onCallBackListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request originalRequest = chain.request();
        // parseBoolean is true only for "true", ignoring case; a missing header gives null, which
        // parses as false.
        boolean callerHandles =
                Boolean.parseBoolean(originalRequest.header("X-Mobapad-Caller-Handles-Business-Response"));
        // The marker is only for this interceptor, so it is stripped before the request reaches
        // the server.
        Request.Builder builder =
                originalRequest.newBuilder().removeHeader("X-Mobapad-Caller-Handles-Business-Response");

        if (token != null) {
            // header() replaces any Authorization value the caller already set rather than adding
            // a second one.
            builder.header("Authorization", "Bearer " + token);
        }
        Request authRequest = builder.build();
        Response response = chain.proceed(authRequest);

        // 判断响应头中是否包含 Content-Type 为 JSON
        String contentType = response.header("Content-Type");
        // Uses contains, so values with parameters such as "application/json; charset=utf-8" also
        // match.
        boolean isJson = contentType != null && contentType.contains("application/json");
        if (isJson) {
            // Buffers the whole body into a separate copy, so reading it here leaves the original
            // body for the caller. The cost is holding the full body in memory.
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            if (responseBody != null) {
                Context context = this.context;
                String bodyString = null;
                try {
                    bodyString = responseBody.string();
                    // Falls back to the top activity for this response only.
                    if (context == null) {
                        if (AppManager.getAppManager().currentActivity() != null) {
                            context = AppManager.getAppManager().currentActivity();
                        }
                    }
                    // Gson returns null for an empty body, which leads to the early return below.
                    // Malformed JSON throws JsonSyntaxException, which is caught further down.
                    BeanDemo beanDemo = MyGsonUtilsHttp.getGsonInstance().fromJson(bodyString, BeanDemo.class);
                    if (beanDemo != null) {
                        // 调用方自行处理业务结果时，只处理全局会话相关状态
                        if (callerHandles && !requiresGlobalSessionHandling(beanDemo.getStatus())) {
                            // Example: with the header set to true, status -1000 returns here with
                            // no toast, while -1031 carries on and clears the session.
                            return response;
                        }
                    } else {
                        // 解析为空
                        return response;
                    }
                    // Statuses that are not listed reach default and have no effect. After the
                    // switch, the unchanged response is returned in every case.
                    switch (beanDemo.getStatus()) {
                        case -1000:
                            if (context != null) {
                                // With showPopup false, showDialog only shows a toast of the
                                // resource string; the context check just skips it when no context
                                // is available.
                                showDialog(false, false, R.string.st_error_code_1000, null);
                            }
                            break;
                        case -1010:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_1010, null);
                            }
                            break;
                        case -1011:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_1011, null);
                            }
                            break;
                        case -1012:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_1012, null);
                            }
                            break;
                        case -1013:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_1013, null);
                            }
                            break;
                        case -1020:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_1020, null);
                            }
                            break;
                        case -2001:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_2001, null);
                            }
                            break;
                        case -2002:
                            if (context != null) {
                                // For -2002, nothing is shown for the send action. For register, a
                                // popup appears whose OK closes the register screen. Any other
                                // action gets a toast.
                                if (!HttpFilterType.send.getValue().equals(beanDemo.getAction())) {
                                    if (HttpFilterType.register.getValue().equals(beanDemo.getAction())) {
                                        showDialog(true, true,
                                                R.string.str_register_http_tip1,
                                                new OnDialogClickListener() {
                                                    @Override
                                                    public void ok() {
                                                        // Runs only after the user confirms the popup, so
                                                        // the register screen stays open until then.
                                                        AppManager.getAppManager().finishActivity(AtyAccountRegisterCompose.class);
                                                    }

                                                    @Override
                                                    public void cancel() {

                                                    }
                                                });
                                    } else {
                                        showDialog(false, false, R.string.st_error_code_2002, null);
                                    }
                                }

                            }
                            break;
                        case -2003:
                            if (context != null) {

                                // For -2003, nothing is shown for the update_password action;
                                // every other action gets a toast.
                                if (!HttpFilterType.update_password.getValue().equals(beanDemo.getAction())) {
                                    showDialog(false, false, R.string.st_error_code_2003, null);
                                }
                            }
                            break;

                        case -2004:
                            if (context != null) {
                                // Splits -2004 in two. An OTP send whose data.type is deregister
                                // clears the session and shows the logoff popup; an OTP send with
                                // any other type does nothing. Every other -2004 response shows a
                                // toast and clears the session.
                                if (HttpFilterType.send.getValue().equals(beanDemo.getAction()) &&
                                        beanDemo.getModel().equals(HttpFilterType.otp.getValue())) {

                                    JsonObject data = beanDemo.getData();
                                    if (data != null) {
                                        // Both checks are needed: a key that holds JSON null would
                                        // make getAsString throw UnsupportedOperationException.
                                        if (data.has(HttpFilterType.type.getValue()) && !data.get(HttpFilterType.type.getValue()).isJsonNull()) {

                                            String type = data.get(HttpFilterType.type.getValue()).getAsString();
                                            // Any other type value leaves the session and the UI
                                            // untouched.
                                            if (type.equals(HttpFilterType.deregister.getValue())) {
                                                DataStoreUserInfoHolder.clear();
                                                DataStoreTokenHolder.clear();
                                                // postValue can be called from the OkHttp thread
                                                // running this interceptor, and it delivers the
                                                // logged-out state to observers on the main thread.
                                                LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().postValue(false);
                                                // One-button notice; its OK closes the
                                                // personal-center screen and both logoff screens.
                                                UtilsPopupWindow.getInstance().showCommonTipCenterType(
                                                        context,
                                                        null,
                                                        context.getString(R.string.str_http_logoff_tip),
                                                        context.getString(R.string.sure),
                                                        null,
                                                        false,
                                                        new OnDialogClickListener() {
                                                            @Override
                                                            public void ok() {
                                                                AppManager.getAppManager().finishActivity(AtyPersonalCenterCompose.class);
                                                                AppManager.getAppManager().finishActivity(AtyUserLogOff.class);
                                                                AppManager.getAppManager().finishActivity(AtyUserLogOff2.class);
                                                            }

                                                            @Override
                                                            public void cancel() {

                                                            }
                                                        });
                                            }
                                        } else {
                                            // A missing or null type is only logged; the session
                                            // is kept.
                                            KLog2.i("type\u4e3a\u7a7a\uff01\uff01\uff01");
                                        }
                                    } else {
                                        // Without a data object the deregister type cannot be
                                        // read, so only logging happens.
                                        KLog2.i("data\u4e3a\u7a7a\uff01\uff01\uff01");
                                        System.out.println("data is null");
                                    }
                                } else {
                                    // The toast is shown before the stored data is cleared, and
                                    // the session is cleared even though the action was not an OTP
                                    // send.
                                    showDialog(false, false, R.string.st_error_code_2004, null);
                                    DataStoreUserInfoHolder.clear();
                                    DataStoreTokenHolder.clear();
                                    LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().postValue(false);
                                }

                            }
                            break;
                        case -2005:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_2005, null);
                            }
                            break;
                        case -2006:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_2006, null);
                            }
                            break;
                        case -2007:
                            if (context != null) {
                                showDialog(false, false, R.string.st_error_code_2007, null);
                            }
                            break;
                        // -1030 and -1032 share one branch, which matches the -1031 branch below.
                        // The stored session is cleared before any UI, even when there is no
                        // context.
                        case -1030:
                        case -1032:
                            DataStoreUserInfoHolder.clear();
                            DataStoreTokenHolder.clear();
                            LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().postValue(false);
                            // For a deregister action the logoff notice is shown instead of a
                            // redirect, and its OK closes the account screens.
                            if (HttpFilterType.deregister.getValue().equals(beanDemo.getAction())) {
                                UtilsPopupWindow.getInstance().showCommonTipCenterType(
                                        context,
                                        null,
                                        context.getString(R.string.str_http_logoff_tip),
                                        context.getString(R.string.sure),
                                        null,
                                        false,
                                        new OnDialogClickListener() {
                                            @Override
                                            public void ok() {
                                                AppManager.getAppManager().finishActivity(AtyPersonalCenterCompose.class);
                                                AppManager.getAppManager().finishActivity(AtyUserLogOff.class);
                                                AppManager.getAppManager().finishActivity(AtyUserLogOff2.class);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            } else {
                                if (context != null) {
                                    // For any other action the user gets a toast and is then sent
                                    // to the login screen.
                                    Toaster.show(R.string.str_login_tip);
                                    handleTokenExpiration(context);
                                }
                            }
                            break;
                        // Handled the same way as -1030 and -1032: clear the session first, then
                        // show either the deregister notice or the toast and login redirect.
                        case -1031:
                            DataStoreUserInfoHolder.clear();
                            DataStoreTokenHolder.clear();
                            LiveDataUtilsAppConfig.getInstance().getLiveDataLoginStates().postValue(false);
                            if (HttpFilterType.deregister.getValue().equals(beanDemo.getAction())) {
                                UtilsPopupWindow.getInstance().showCommonTipCenterType(
                                        context,
                                        null,
                                        context.getString(R.string.str_http_logoff_tip),
                                        context.getString(R.string.sure),
                                        null,
                                        false,
                                        new OnDialogClickListener() {
                                            @Override
                                            public void ok() {
                                                AppManager.getAppManager().finishActivity(AtyPersonalCenterCompose.class);
                                                AppManager.getAppManager().finishActivity(AtyUserLogOff.class);
                                                AppManager.getAppManager().finishActivity(AtyUserLogOff2.class);
                                            }

                                            @Override
                                            public void cancel() {

                                            }
                                        });
                            } else {
                                if (context != null) {
                                    Toaster.show(R.string.str_login_tip);
                                    handleTokenExpiration(context); // 跳转登录页
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } catch (JsonSyntaxException e) {
                    KLog2.e("Interceptor", "JSON \u89e3\u6790\u5931\u8d25: " + e.getMessage());
                } finally {
                    responseBody.close(); // 只关闭从 peekBody 获取的副本
                }
            }
        } else {
            // 非 JSON 响应，跳过解析
            KLog2.d("Interceptor", "\u54cd\u5e94\u4e0d\u662f JSON \u683c\u5f0f\uff0c\u8df3\u8fc7\u89e3\u6790");
        }
        // The same response from chain.proceed is returned in every path, and the request is never
        // retried.
        return response;
    }

    /**
     * With showPopup true, it shows a centered popup on the current top activity with the message
     * and a fixed button text, forwarding OK and cancel to the listener. With showPopup false it
     * only shows a toast. With no top activity, the popup is skipped and the listener is never
     * called.
     */
    public final void showDialog(boolean showPopup, boolean centerInScreen, int resId,
                            OnDialogClickListener onDialogClickListener) {
        if (showPopup) {
            Context currentActivity = AppManager.getAppManager().currentActivity();
            if (currentActivity != null) {
                UtilsPopupWindow.getInstance().showCommonTipCenterType(
                        currentActivity,
                        null,
                        currentActivity.getString(resId),
                        currentActivity.getString(R.string.str_combo_attack_tip2),
                        null,
                        false,
                        new OnDialogClickListener() {
                            @Override
                            public void ok() {
                                // A null listener is allowed; the button callbacks then do nothing
                                // here.
                                if (onDialogClickListener != null) {
                                    onDialogClickListener.ok();
                                }
                            }

                            @Override
                            public void cancel() {
                                if (onDialogClickListener != null) {
                                    onDialogClickListener.cancel();
                                }
                            }
                        });
            }
        } else {
            Toaster.show(resId);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the login screen start even when the given context is not an
     * activity. Nothing starts when no activity is on top.
     */
    public final void handleTokenExpiration(final Context context) {
        Activity topActivity = AppManager.getAppManager().currentActivity();
        if (topActivity != null) {
            Intent loginIntent = new Intent(topActivity, AtyAccountLoginCompose.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
        }
    }

    /**
     * These four statuses are the ones whose switch branches can clear the stored session.
     * Example: -2004 gives true and is handled even when the caller handles responses itself,
     * while -2003 gives false.
     */
    public final boolean requiresGlobalSessionHandling(int status) {
        return status == -1030 || status == -1031 || status == -1032 || status == -2004;
    }
}
