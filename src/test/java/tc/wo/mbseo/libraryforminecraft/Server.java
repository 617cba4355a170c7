package tc.wo.mbseo.libraryforminecraft;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ServerStandIn;
import tc.wo.mbseo.pione.models.HttpModel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in once for the whole run and points the app's server setting at it;
 * runs the main looper as the host does.
 */
public class Server {

    public static synchronized String start() throws Exception {
        if (System.getProperty("libraryforminecraft.server") == null) {
            System.setProperty("libraryforminecraft.server", new ServerStandIn(new File("stubs/server")).start(0));
        }
        return System.getProperty("libraryforminecraft.server");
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

    /**
     * Lets the given real time pass, then runs what came in meanwhile.
     */
    public static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
        waitFor(() -> true);
    }

    /**
     * A listener that keeps what it is given: the data on success, the status on failure.
     */
    public static HttpModel.OnHTTPListener recording(final List<Object> calls) {
        return new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object data) {
                calls.add(data);
            }

            @Override
            public void onFail(int status) {
                calls.add(status);
            }
        };
    }

    /**
     * Lets a drawer finish its animation.
     */
    public static void settle(DrawerLayout drawerLayout) {
        for (int i = 0; i < 60; i++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * The intent that the activity started last, which must be for the given class.
     */
    public static Intent started(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }
}
