package com.fenrotia.mobapad.newPro.http;

import android.content.Context;
import android.content.Intent;

import com.fenrotia.mobapad.newPro.compose.ui.AtyAccountLoginCompose;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Opens the login screen when the response code matches one of the listed values; the request is
 * never changed.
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
                switch (response.code()) {
                    // These are compared with the HTTP status code, not with a body status field.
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
