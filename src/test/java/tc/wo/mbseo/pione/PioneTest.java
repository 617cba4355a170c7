package tc.wo.mbseo.pione;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.libraryforminecraft.Server;
import tc.wo.mbseo.libraryforminecraft.models.datas.CategoryData;
import tc.wo.mbseo.pione.bases.BaseIntro;
import tc.wo.mbseo.pione.bases.BaseIntroImpl;
import tc.wo.mbseo.pione.bases.BaseUIImpl;
import tc.wo.mbseo.pione.https.HTTPServer;
import tc.wo.mbseo.pione.models.BaseModelImpl;
import tc.wo.mbseo.pione.models.HttpModel;
import tc.wo.mbseo.pione.models.ModelManager;
import tc.wo.mbseo.pione.utils.BasePreferences;
import tc.wo.mbseo.pione.utils.DateUtil;
import tc.wo.mbseo.pione.utils.DeviceUtil;
import tc.wo.mbseo.pione.utils.FileDownloader;
import tc.wo.mbseo.pione.utils.MImageLoader;
import tc.wo.mbseo.pione.utils.StaticViewporter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static tc.wo.mbseo.libraryforminecraft.Server.waitFor;

/**
 * The public calls of the helper library.
 */
@RunWith(RobolectricTestRunner.class)
public class PioneTest {

    private static String server;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void start() throws Exception {
        server = Server.start();
    }

    @Test
    public void baseUIToastsEmptyValues() {
        BaseUIImpl ui = new BaseUIImpl(null);
        ui.applyContext(context);
        ui.toast("kept");
        assertEquals(0, ShadowToast.shownToastCount());
        // null, the empty string and the literal text "null" must each count as empty: true is
        // returned and one toast is shown per value, which makes the count 3 below.
        for (String empty : new String[]{null, "", "null"}) {
            assertTrue(ui.checkNullandToast(empty, "empty"));
        }
        assertEquals(3, ShadowToast.shownToastCount());
        // A non-empty value must give false and add no toast; the resource-id overload below must
        // toast the string's text, "No data".
        assertFalse(ui.checkNullandToast("a", "empty"));
        assertTrue(ui.checkNullandToast("", R.string.no_data));
        assertEquals("No data", ShadowToast.getTextOfLatestToast());

        assertNotNull(ui.createAlertDialog(Robolectric.setupActivity(Activity.class)));
        FrameLayout parent = new FrameLayout(context);
        // With a null parent, inflate must return the layout's root LinearLayout. With a parent,
        // it must return the parent itself, now holding the layout as its one child.
        assertTrue(ui.inflate(context, R.layout.desc_detail, null) instanceof android.widget.LinearLayout);
        assertSame(parent, ui.inflate(context, R.layout.desc_detail, parent));
        assertEquals(1, parent.getChildCount());
    }

    /**
     * Takes its name from the constructor so two models can share one; context() exposes the
     * protected getContext so the test can see which models init reached.
     */
    static class NamedModel extends BaseModelImpl {
        final String name;

        NamedModel(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        Context context() {
            return getContext();
        }
    }

    @Test
    public void modelManagerKeysModelsByName() {
        ModelManager manager = new ModelManager() {
        };
        NamedModel a = new NamedModel("a"), b = new NamedModel("b"), a2 = new NamedModel("a");
        manager.registeModel(a);
        manager.registeModel(b);
        // a2 has the same name as a, so it must replace a in the manager: getModel("a") gives a2,
        // init gives a no context, and an unregistered name gives null.
        manager.registeModel(a2);
        manager.init(context);
        assertSame(a2, manager.getModel("a"));
        assertSame(context, b.context());
        assertNull(a.context());
        assertNull(manager.getModel("c"));
    }

    @Test
    public void preferencesUseTheNamedFile() {
        BasePreferences preferences = new BasePreferences(context, "named") {
            {
                // Runs in the anonymous subclass's initializer, during construction, and writes
                // through the editor; only the "named" preferences file may receive the key.
                getEditor().putString("k", "v").commit();
            }
        };
        assertEquals("v", context.getSharedPreferences("named", Context.MODE_PRIVATE).getString("k", null));
        assertNull(context.getSharedPreferences("other", Context.MODE_PRIVATE).getString("k", null));
    }

    @Test
    public void dateUtilFormatsParsesAndCountsTimeSince() {
        Calendar day = DateUtil.parseDateFormat("2020-01-02 03:04:05", DateUtil.DB_DATE_FORMAT);
        assertEquals("2020/01/02", DateUtil.dateFormat(day, DateUtil.DEFAULT_DATE_FORMAT));
        assertEquals("2020/01/02", DateUtil.dateFormat(day.getTime(), DateUtil.DEFAULT_DATE_FORMAT));
        // An unparsable string must give null rather than throw; getToday's text must parse with
        // the DB format.
        assertNull(DateUtil.parseDateFormat("not a date", DateUtil.DB_DATE_FORMAT));
        assertNotNull(DateUtil.parseDateFormat(DateUtil.getToday(), DateUtil.DB_DATE_FORMAT));

        Calendar before = Calendar.getInstance();
        // 50 hours back gives 50/24 = 2 whole days, 50 hours and 50*60 = 3000 minutes. Seconds are
        // checked as at least 50*3600 = 180000 because time passes between building the calendar
        // and the call.
        before.add(Calendar.HOUR, -50);
        assertEquals(2, DateUtil.getAfterDay(before));
        assertEquals(50, DateUtil.getAfterHours(before));
        assertEquals(3000, DateUtil.getAfterMinutes(before));
        assertTrue(DateUtil.getAfterSeconds(before) >= 180000);
    }

    @Test
    public void staticViewporterCachesChildLookups() {
        FrameLayout parent = new FrameLayout(context);
        TextView child = new TextView(context);
        child.setId(R.id.tvName);
        parent.addView(child);
        assertSame(child, StaticViewporter.findViewById(parent, R.id.tvName));
        parent.removeView(child);
        // The child was removed, yet the lookup must still return it, so results are expected to
        // be cached per parent and id; an id never found gives null.
        assertSame(child, StaticViewporter.findViewById(parent, R.id.tvName));
        assertNull(StaticViewporter.findViewById(parent, R.id.tvCode));
    }

    static class CategoryHttpModel extends HttpModel {
        @Override
        protected Class createResuleClass() {
            return CategoryData[].class;
        }

        @Override
        protected String getDomain() {
            return "/minecraft";
        }

        void select(Context context, String url, OnHTTPListener listener) {
            post(context, url, null, listener);
        }
    }

    @Test
    public void httpPostsToDomainAndUrlAndFinishesOnFailure() throws Exception {
        List<Object> results = new ArrayList<>();
        HttpModel.OnHTTPListener listener = Server.recording(results);
        HTTPServer.getInstance().setDomain(server);
        HTTPServer.getInstance().setDomain(null);
        try {
            new CategoryHttpModel().select(context, "/category_select.php", listener);
            waitFor(() -> results.size() == 1);
            assertEquals(14, ((CategoryData[]) results.get(0)).length);
            assertEquals("Tools", ((CategoryData[]) results.get(0))[2].name);

            Activity activity = Robolectric.setupActivity(Activity.class);
            new CategoryHttpModel().select(activity, "/nothing.php", listener);
            waitFor(activity::isFinishing);
            assertEquals(1, results.size());

            final JSONObject[] raw = new JSONObject[1];
            HTTPServer.getInstance().syncPost(context, "/domain.json", null, (status, response) -> raw[0] = response);
            assertEquals(server, raw[0].getJSONObject("data").getJSONArray("sub_domain").getString(0));
        } finally {
            HTTPServer.getInstance().setDomain("");
        }
        // Robolectric lets the test write the secure setting that getAndroidID must read back.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        assertEquals("device-1", DeviceUtil.getAndroidID(context));
    }

    @Test
    public void fileDownloaderSavesOrGivesNull() throws Exception {
        String path = FileDownloader.syncFileDownload("Downloads", server + "/images/item.png");
        assertTrue(path, path.contains("/Downloads/"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/images/item.png").toPath()), Files.readAllBytes(new File(path).toPath()));
        assertNull(FileDownloader.syncFileDownload("Downloads", server + "/images/none.png"));
    }

    @Test
    public void imageLoaderLoadsOnceStarted() {
        MImageLoader.getInstance().init(context);
        Bitmap bitmap = MImageLoader.getInstance().loadImageSync(server + "/images/skin.png");
        assertEquals(64, bitmap.getWidth());
        assertEquals(32, bitmap.getHeight());
    }

    @Test
    public void introCallsBackAfterTheDelay() throws Exception {
        // The latch lets the test block for up to five seconds until the callback, which may come
        // from another thread, arrives; the elapsed time must then be at least the 200 ms delay.
        final CountDownLatch done = new CountDownLatch(1);
        long start = System.currentTimeMillis();
        new BaseIntroImpl(new BaseIntro() {
            @Override
            public void startDelay(int delayTime) {
            }

            @Override
            public void onFinishDelayTime() {
                done.countDown();
            }
        }).startDelay(200);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(System.currentTimeMillis() - start >= 200);
    }
}
