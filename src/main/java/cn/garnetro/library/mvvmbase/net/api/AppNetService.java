/*
 * Declares the app's Retrofit calls. Each returns the raw ResponseBody for RetrofitUtils to map:
 * two form posts to the relative path api, and a GET to any URL.
 */
package cn.garnetro.library.mvvmbase.net.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface AppNetService {

    /**
     * A packed action: d is RetrofitUtils.buildParams(...).
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseBody> postParams(@Field("d") String d);

    /**
     * A plain action: the fields as they are, "type" among them.
     */
    @FormUrlEncoded
    @POST("api")
    Observable<ResponseBody> postData(@FieldMap Map<String, String> params);

    @GET
    Observable<ResponseBody> requestUrl(@Url String url);
}
