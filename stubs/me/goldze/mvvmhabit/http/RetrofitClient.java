// Stand-in for the MVVMHabit library (me.goldze.mvvmhabit): the shared OkHttp client; cancelTag
// cancels its queued and running calls whose request carries that tag.
package me.goldze.mvvmhabit.http;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class RetrofitClient {
    private static final RetrofitClient INSTANCE = new RetrofitClient();
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static RetrofitClient getInstance() {
        return INSTANCE;
    }

    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
