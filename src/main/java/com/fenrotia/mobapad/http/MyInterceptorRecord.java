/*
 * Logs each HTTP exchange while leaving out its content: URL, method, header names with their
 * values masked, and only the body length for POST requests and for responses. The request goes on
 * unchanged, and the same Response object is returned.
 */
package com.fenrotia.mobapad.http;

import com.fenrotia.mobapad.newPro.utils.KLog2;

import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

public class MyInterceptorRecord implements Interceptor {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();
            // 记录请求信息
            KLog2.i("MyInterceptorRecord-请求地址：" + request.url());
            KLog2.i("MyInterceptorRecord-请求方法：" + request.method());
            KLog2.i("MyInterceptorRecord-请求头：");
            for (String key : request.headers().names()) {
                KLog2.i(key + ": ***");
            }

            if ("POST".equals(request.method())) {
                // 只对POST方法记录请求体长度
                Request requestCopy = request.newBuilder().build();
                Buffer buffer = new Buffer();
                // Writing into a scratch buffer only measures the body; OkHttp requires a body for
                // POST, so body() is present here.
                requestCopy.body().writeTo(buffer);
                KLog2.i("MyInterceptorRecord-请求体长度：" + buffer.size());
            }

            // 发起请求
            Response response = chain.proceed(request);

            // 记录响应信息
            KLog2.i("MyInterceptorRecord-响应状态码：" + response.code());
            KLog2.i("MyInterceptorRecord-响应头：");
            for (String key : response.headers().names()) {
                KLog2.i(key + ": ***");
            }

            BufferedSource source = response.body().source();
            // Loads the whole body into the source's buffer without consuming it, so the caller
            // can still read the full response after its length is logged.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            KLog2.i("MyInterceptorRecord-响应体长度：" + buffer.size());

            return response;

        } catch (Throwable e) {
            // Rethrows the original exception, checked IOExceptions from proceed included, without
            // wrapping, even though intercept declares no throws clause.
            throw sneakyThrow(e);
        }


    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
