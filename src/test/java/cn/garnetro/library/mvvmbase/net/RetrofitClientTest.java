/*
 * Runs the network client against a local HTTP server that records each request and answers with
 * the text held in reply. Each test sets reply, calls the service through RetrofitClient, and
 * checks what reached the server, what the subscriber saw, and which toasts or bus messages
 * followed. Recorder keeps every success and error in arrival order and still passes errors on to
 * the base subscriber.
 */
package cn.garnetro.library.mvvmbase.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.config.AppConfig;
import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import okhttp3.ResponseBody;
import rx.Subscription;
import server.ServerCodec;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class RetrofitClientTest {

    private HttpServer server;
    /**
     * Filled on the server's thread; each entry holds the method, the path and the URL-decoded
     * body, separated by spaces.
     */
    private final List<String> requests = new ArrayList<>();
    /**
     * volatile because the test thread writes it and the server thread reads it.
     */
    private volatile String reply = "{}";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + URLDecoder.decode(body, "UTF-8"));
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Points the client's server address at the port just chosen.
        AppConfig.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    private static AppNetService service() {
        return RetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(AppNetService.class);
    }

    private static class Recorder extends NetWorkSubscriber<ResponseBody> {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onSuccess(ResponseBody body) {
            seen.add(body);
        }

        @Override
        public void onError(Throwable e) {
            seen.add(e);
            super.onError(e);
        }
    }

    @Test
    public void expiredLoginPostsBusCode911AndFailsTheCall() throws Exception {
        // The server answers with code 911, which the client treats as an expired login.
        reply = "{\"code\":911,\"msg\":\"登录已失效，请重新登录\"}";
        List<RxBusBaseMessage> expired = new ArrayList<>();
        Subscription bus = RxBus.getDefault().toObservable(911, RxBusBaseMessage.class).subscribe(expired::add);
        Recorder recorder = new Recorder();

        // The parameters travel as a form field d, and ServerCodec.decrypt turns its value back
        // into the JSON map checked below.
        service().postParams(RetrofitUtils.buildParams("type", "getclockcount", "token", "old")).subscribe(recorder);
        // Results are delivered through the main looper, so it is drained before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        bus.unsubscribe();

        // The call fails with LoginExpiredException alone, and no toast is shown for it.
        assertEquals(1, recorder.seen.size());
        assertTrue(recorder.seen.get(0) instanceof RetrofitClient.LoginExpiredException);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The bus message carries code 911, with the server's msg text as its object.
        assertEquals(1, expired.size());
        assertEquals(911, expired.get(0).getCode());
        assertEquals("登录已失效，请重新登录", expired.get(0).getObject());
        String request = requests.get(0);
        assertTrue(request, request.startsWith("POST /api d="));
        Map<String, String> params = new Gson().fromJson(ServerCodec.decrypt(request.substring("POST /api d=".length())),
                new TypeToken<Map<String, String>>() {
                }.getType());
        assertEquals("getclockcount", params.get("type"));
        assertEquals("old", params.get("token"));
    }

    @Test
    public void absoluteUrlsGoToTheServer() {
        reply = "{\"android\":{}}";

        // Although the URL names another host, the test expects the request on the local server
        // with the same path; the empty body explains the trailing space.
        String page = service().requestUrl("http://habits.example/pages/daily.html")
                .map(RetrofitUtils.mapToString()).toBlocking().single();

        assertEquals(reply, page);
        assertEquals("GET /pages/daily.html ", requests.get(0));
    }

    @Test
    public void aFailedCallTakesTheErrorPath() {
        // With the server stopped, the connection fails and the subscriber takes its error path.
        server.stop(0);
        Recorder recorder = new Recorder();

        service().postData(RetrofitUtils.toParamMap(new String[]{"type", "exit_log"})).subscribe(recorder);
        // Checked right after subscribe with no looper idling, so the failure is expected before
        // subscribe returns.
        assertTrue(recorder.seen.get(0) instanceof Throwable);
        assertEquals(Constants.networkUnstable, ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the client reports not connected instead of unstable.
        shadowOf(manager).setActiveNetworkInfo(null);
        service().postData(RetrofitUtils.toParamMap(new String[]{"type", "exit_log"})).subscribe(new Recorder());
        assertEquals(Constants.networkNotConnected, ShadowToast.getTextOfLatestToast());
        // The second call used a fresh Recorder, so the first one still holds only one entry.
        assertEquals(1, recorder.seen.size());
    }
}
