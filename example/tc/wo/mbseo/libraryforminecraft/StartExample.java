/*
 * Drives the app's launch path under Robolectric with native graphics. It calls Server.start(),
 * sets up LaunchActivity and waits until the splash has queued its next screen. It then builds
 * MainActivity from that very intent, so any extras carry over. Once the item list holds rows and
 * laid-out children, it draws the window's decor view into a bitmap, saves it as a PNG and prints
 * the item count and file path.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: the server stand-in, the splash, then the main
 * screen drawn into target/start.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + Server.start());

        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        // Waiting 2000 ms first means polling only begins once the splash has had time to hand
        // over.
        Server.pause(2000);
        Server.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView list = main.findViewById(R.id.lvItemList);
        // getChildCount must also be above zero, because an adapter with data but no laid-out rows
        // would draw an empty list.
        Server.waitFor(() -> list.getCount() > 0 && list.getChildCount() > 0);
        Server.pause(500);

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen: " + list.getCount() + " items, drawn into " + png);
    }
}
