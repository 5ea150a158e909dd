/*
 * Runs AppHost as a JUnit test between starting and stopping the servers; any failure prints its
 * trace and exits 1.
 */
package host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import java.nio.file.Files;
import java.nio.file.Paths;

import standin.StandinServer;

/**
 * The start command's program (stubs/start): starts the stand-in servers, then the app under
 * Robolectric (AppHost), which reads the user's actions from stdin. Argument: the stand-ins' data file.
 * PHONE_DIR (a folder): the cloud's sessions and the app's stored preferences are kept there between starts.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        StandinServer server = StandinServer.start(Paths.get(args.length > 0 ? args[0] : "stubs/data/standin.json"));
        String phone = System.getenv("PHONE_DIR");
        if (phone != null && !phone.isEmpty()) {
            server.state().keepSessions(Files.createDirectories(Paths.get(phone)).resolve("sessions.json"));
        }
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("app stopped: " + failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
