/*
 * Builds one Retrofit instance per process, on first use. Its OkHttp client runs two interceptors
 * in order: toServer sets each request's scheme, host and port from AppConfig, then checkLogin
 * examines the reply for code 911. create turns a service interface into calls on that instance.
 * toServer reads AppConfig for every request, so a changed server address also reaches services
 * created earlier.
 */
package cn.garnetro.library.mvvmbase.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit. Every request goes to AppConfig.getServerUrl() (scheme, host and port
 * replaced, path kept), absolute URLs included. A reply {"code":911,"msg":...} means the login
 * is no longer valid: bus code 911 carries RxBusBaseMessage(911, msg) on the main thread, and the
 * call fails with LoginExpiredException.
 */
public class RetrofitClient {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built client.
     */
    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    /**
     * The failure of a call the server answered with code 911.
     */
    public static class LoginExpiredException extends IOException {
        LoginExpiredException(String msg) {
            super(msg);
        }
    }

    private RetrofitClient() {
        // Interceptors run in the order added, so checkLogin proceeds with the request toServer
        // has already rewritten.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(RetrofitClient::toServer)
                .addInterceptor(RetrofitClient::checkLogin)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getServerUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * The unlocked check skips synchronisation once the client exists; the second check stops two
     * racing threads from both building it.
     */
    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private static Response toServer(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.get throws IllegalArgumentException when the stored address is not a valid http
        // or https URL.
        HttpUrl server = HttpUrl.get(AppConfig.getServerUrl());
        // Path and query stay as they were, e.g. a request with path /api and query x=1 keeps both
        // and takes only scheme, host and port from the server.
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    private static Response checkLogin(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // peekBody copies at most 64 KiB without consuming the body, so the converter can still
        // read it. A longer body is cut off, fails to parse below and passes through.
        String body = response.peekBody(64 * 1024).string().trim();
        // A cheap filter before parsing: only bodies shaped like an object that mention 911
        // somewhere are parsed.
        if (!body.startsWith("{") || !body.contains("911")) {
            return response;
        }
        JsonObject json;
        try {
            // Malformed JSON, or a top level that is not an object, throws here, and the reply
            // passes through unchanged.
            json = new JsonParser().parse(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return response;
        }
        JsonElement code = json.get("code");
        // The code may be the number 911 or the string "911". A reply that also carries a packed
        // "d" counts as a normal result, not an expired login.
        if (code == null || !code.isJsonPrimitive() || !"911".equals(code.getAsString()) || json.has("d")) {
            return response;
        }
        final String msg = json.has("msg") ? json.get("msg").getAsString() : "";
        // The response is dropped in favour of the exception, so it is closed here to release its
        // connection.
        response.close();
        // Posted through the main looper so bus subscribers run on the main thread, while the
        // interceptor itself runs on the calling background thread.
        new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post(911, new RxBusBaseMessage(911, msg)));
        // Thrown after posting, so the bus message goes out even though the call's own subscriber
        // only receives onError.
        throw new LoginExpiredException(msg);
    }
}
