package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (see README): starts the server stand-in on a loopback port,
 * points the app's server-address setting at it (system property habit.server.url, read by
 * AppConfig), then lets Robolectric run the app in {@link HostRun}.
 * Arguments: [actions file].
 */
public class Start {
    public static void main(String[] args) throws Exception {
        server.HabitServer server = new server.HabitServer();
        int port = server.start(0);
        System.setProperty("habit.server.url", "http://127.0.0.1:" + port + "/");
        System.getProperties().put("habit.server", server); // for the host's "code" action
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("habit.actions", args[0]);
        }
        System.out.println("server stand-in on " + System.getProperty("habit.server.url"));
        Result result = new JUnitCore().run(Request.method(HostRun.class, "run"));
        for (Failure failure : result.getFailures()) {
            System.out.println("host failure: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
