/*
 * Starts the HabitServer on the port that start(0) returns, publishes its URL and the actions path
 * as system properties, then runs HostRun.run through JUnitCore in the same JVM. Setting the
 * properties before the run is what lets HostRun and the app read them. Afterwards it prints each
 * failure's trace, stops the server and exits with 0 when the test passed and 1 otherwise.
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point (see README): starts the server stand-in on a loopback port,
 * points the app's server-address setting at it (system property habit.server.url, read by
 * AppConfig), then lets Robolectric run the app in {@link HostRun}.
 * Arguments: [actions file]; -Dhabit.update.version sets the version the update page announces.
 */
public class Start {
    public static void main(String[] args) throws Exception {
        server.HabitServer server = new server.HabitServer();
        int port = server.start(0);
        // An empty value counts as unset, so the update version keeps its default.
        if (!System.getProperty("habit.update.version", "").isEmpty()) {
            server.setUpdateVersion(System.getProperty("habit.update.version"));
        }
        System.setProperty("habit.server.url", "http://127.0.0.1:" + port + "/");
        // An empty first argument counts as no actions file, which leaves only the launch screen.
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
