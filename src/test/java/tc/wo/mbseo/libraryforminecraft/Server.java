package tc.wo.mbseo.libraryforminecraft;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once for the whole run and points the app's server setting at it.
 */
public class Server {

    public static final String SETTING = "libraryforminecraft.server";

    public static synchronized String start() throws Exception {
        if (System.getProperty(SETTING) == null) {
            System.setProperty(SETTING, new ServerStandIn(new File("stubs/server")).start(0));
        }
        return System.getProperty(SETTING);
    }

    /**
     * Runs the main looper until the condition holds, as the answers come in on other threads.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
