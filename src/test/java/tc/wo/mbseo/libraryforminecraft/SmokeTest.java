package tc.wo.mbseo.libraryforminecraft;

import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass
    public static void server() throws Exception {
        Server.start(); org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void mainLists() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final ListView lv = activity.findViewById(R.id.lvItemList);
        Server.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 10);
        for (int n : new int[]{20, 29}) {
            lv.setSelection(lv.getCount() - 1);
            Server.waitFor(() -> lv.getAdapter().getCount() == n);
        }
        lv.setSelection(lv.getCount() - 1);
        Thread.sleep(300);
        Server.waitFor(() -> true);
        assertEquals(29, lv.getAdapter().getCount());
    }
}
