/*
 * Packs request parameters and unpacks replies for the encrypted wire format. A request goes from
 * buildParams to AppNetService.postParams. Its ResponseBody goes through toAesEntity to the
 * envelope, and parseEntity or parseType then decrypts "d" with the same key and reads the result
 * with Gson; each step is a Func1 for Observable.map. Cipher and IO failures are rethrown
 * unchecked so they reach the subscriber's onError.
 */
package cn.garnetro.library.mvvmbase.net;

import android.util.Base64;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.GsonUtil;
import okhttp3.ResponseBody;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * The packed wire format: a request's parameters travel as one field "d" = Base64(AES(JSON)),
 * and a reply's "d" (or rows[i].d) holds its result the same way. AES/ECB/PKCS5Padding with
 * AppConfig.getAesKey().
 */
public class RetrofitUtils {

    /**
     * keyValues alternate key, value; a null value is sent as "". Returns the packed "d".
     */
    public static String buildParams(String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Walks the pairs; a trailing key with no value is kept with "". LinkedHashMap keeps the
        // given order in the JSON, and a repeated key keeps its first position with the last
        // value. E.g. ("a","1","b") packs {"a":"1","b":""}.
        for (int i = 0; i < keyValues.length; i += 2) {
            String value = i + 1 < keyValues.length ? keyValues[i + 1] : null;
            params.put(keyValues[i], value == null ? "" : value);
        }
        // NO_WRAP keeps the Base64 text on one line, so it fits in a single form field.
        return Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, GsonUtil.toJson(params).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * The pairs as a form map, values as given.
     */
    public static Map<String, String> toParamMap(String[] keyValues) {
        Map<String, String> map = new HashMap<>();
        // Unlike buildParams, an unpaired trailing key is dropped and null values stay null; a
        // HashMap keeps no order.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * The decoded JSON text of a packed "d".
     */
    public static String decode(String d) {
        // DEFAULT decoding tolerates line breaks. Bad Base64 throws IllegalArgumentException, and
        // any cipher failure is rethrown by aes.
        return new String(aes(Cipher.DECRYPT_MODE, Base64.decode(d, Base64.DEFAULT)), StandardCharsets.UTF_8);
    }

    private static byte[] aes(int mode, byte[] input) {
        try {
            // A new Cipher for each call, since one Cipher instance cannot be shared between
            // threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AppConfig.getAesKey().getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            // propagate rethrows RuntimeExceptions and Errors as they are and wraps checked
            // exceptions, so the Func1 lambdas can pass them on.
            throw Exceptions.propagate(e);
        }
    }

    /**
     * The reply body as its envelope, whose getD() / getRows() hold the packed result.
     */
    public static Func1<ResponseBody, BaseEntity<String>> toAesEntity() {
        // Reads the whole body as text; a ResponseBody can be read this way only once.
        return body -> GsonUtil.fromJsonToken(read(body), new TypeToken<BaseEntity<String>>() {
        });
    }

    public static <T> Func1<BaseEntity<String>, T> parseEntity(final Class<T> cls) {
        // Only the top-level d is decoded; for a reply whose result is in rows[i].d, each row's
        // getD() has to be decoded separately.
        return entity -> GsonUtil.fromJson(decode(entity.getD()), cls);
    }

    public static <T> Func1<BaseEntity<String>, T> parseType(final TypeToken<T> token) {
        return entity -> GsonUtil.fromJsonToken(decode(entity.getD()), token);
    }

    public static Func1<ResponseBody, String> mapToString() {
        // The body as plain text, for replies that are not packed.
        return RetrofitUtils::read;
    }

    private static String read(ResponseBody body) {
        try {
            return body.string();
        } catch (java.io.IOException e) {
            throw Exceptions.propagate(e);
        }
    }
}
