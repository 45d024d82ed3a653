package com.fenrotia.mobapad.newPro.http;

import android.content.Context;
import android.content.Intent;

import com.fenrotia.mobapad.newPro.bean.BeanDemo;
import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose;
import com.fenrotia.mobapad.newPro.utils.MyGsonUtilsHttp;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Opens the login screen when the status of a JSON response body matches one of the listed values;
 * the request is never changed.
 */
public class AuthInterceptorToken implements Interceptor {

    public Context context;
    public final String AUTHORIZATION = "Authorization";


    public AuthInterceptorToken(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Response response = null;
        try {
            response = chain.proceed(chain.request());
            if (response != null) {
                // As AuthInterceptor: the session state is the status field of a JSON body, read
                // from a peeked copy so the body stays readable downstream.
                BeanDemo beanDemo = null;
                String contentType = response.header("Content-Type");
                if (contentType != null && contentType.contains("application/json")) {
                    try {
                        beanDemo = MyGsonUtilsHttp.getGsonInstance().fromJson(response.peekBody(Long.MAX_VALUE).string(), BeanDemo.class);
                    } catch (JsonSyntaxException e) {
                        // Not a JSON object: there is no status to react to.
                    }
                }
                switch (beanDemo == null ? 0 : beanDemo.getStatus()) {
                    case -1032:
                    case -1031: {
                        // 跳转登录页
                        Intent intent = new Intent(context, AtyAccountLoginCompose.class);
                        // No NEW_TASK flag is added, so starting from a non-activity context
                        // throws on Android.
                        context.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // The exception is rethrown as is, so callers see the same failure as with no
            // interceptor.
            throw e;
        }
        return response;
    }
}
