/*
 * Retrofit interface: each call form-encodes the given map as the body of a POST to the relative
 * path api, and emits the reply through an RxJava 1 Observable.
 */
package cn.garnetro.module.target.model.api;

import java.util.Map;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The target module's two calls. Both post the packed "d" field to the server's api action;
 * post hands back the raw body, postForEntity the envelope already parsed by Gson.
 */
public interface TargetNetService {

    /**
     * Same path and same map as postForEntity; only the reply type differs.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseBody> post(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api")
    Observable<BaseEntity<String>> postForEntity(@FieldMap Map<String, String> params);
}
