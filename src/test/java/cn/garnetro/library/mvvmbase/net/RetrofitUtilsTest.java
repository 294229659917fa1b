/*
 * Checks the request and reply encoding helpers of RetrofitUtils against ServerCodec, with no
 * network involved. A parameter list built into one encrypted string must decrypt back to the same
 * key/value map. An encrypted reply wrapped in a JSON envelope must decode through toAesEntity,
 * then parseType, parseEntity or decode, into typed entities. Runs under Robolectric with a plain
 * Application.
 */
package cn.garnetro.library.mvvmbase.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.userinfo.pojo.UserLoginEntity;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import server.ServerCodec;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitUtilsTest {

    /**
     * Wraps a JSON string as an OkHttp response body, so the converter functions can be called
     * directly.
     */
    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.get("application/json"), json);
    }

    @Test
    public void requestDecodesBackToItsParameters() throws Exception {
        // Arguments are key, value pairs in order; the null token is expected to come back as an
        // empty string.
        String d = RetrofitUtils.buildParams("type", "clock", "token", null, "date", "2024-05-01");

        Map<String, String> params = new Gson().fromJson(ServerCodec.decrypt(d), new TypeToken<Map<String, String>>() {
        }.getType());
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("type", "clock");
        expected.put("token", "");
        expected.put("date", "2024-05-01");
        assertEquals(expected, params);
    }

    @Test
    public void repliesDecodeToTheirEntities() throws Exception {
        String result = "{\"result\":\"suc\",\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}";
        // The reply's d field carries the encrypted payload; toAesEntity yields the envelope,
        // which parseType below turns into a typed BaseEntity.
        BaseEntity<String> envelope = RetrofitUtils.toAesEntity().call(body("{\"d\":\"" + ServerCodec.encrypt(result) + "\"}"));

        BaseEntity<String> entity = RetrofitUtils.parseType(new TypeToken<BaseEntity<String>>() {
        }).call(envelope);
        assertEquals("suc", entity.getResult());
        assertEquals("ok", entity.getMsg());
        assertEquals(2, entity.getData().size());
        assertEquals("b", entity.getData().get(1));
        // parseEntity with a raw class reads the same msg from the same envelope.
        assertEquals("ok", RetrofitUtils.parseEntity(BaseEntity.class).call(envelope).getMsg());

        String login = "{\"rows\":[{\"result\":\"suc\",\"token\":\"t-9\",\"userid\":\"7\"}]}";
        // Second reply shape: the encrypted payload sits in the d field of the first element of a
        // rows array. It is decoded by hand with RetrofitUtils.decode before Gson maps it to
        // UserLoginEntity.
        BaseEntity<String> rows = RetrofitUtils.toAesEntity().call(body("{\"rows\":[{\"d\":\"" + ServerCodec.encrypt(login) + "\"}]}"));
        List<UserLoginEntity.LoginBean> beans = new Gson().fromJson(RetrofitUtils.decode(rows.getRows().get(0).getD()), UserLoginEntity.class).getRows();
        assertEquals("t-9", beans.get(0).getToken());
        assertEquals("7", beans.get(0).getUserid());
    }
}
