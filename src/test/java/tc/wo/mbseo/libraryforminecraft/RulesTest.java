/*
 * Checks, without going through the screens, the rules those screens depend on. CraftingModel
 * paging and request parameters are seen through a subclass that records posts instead of sending
 * them. The tests also cover HttpModel's routing by reply status, how ItemView and the three
 * recipe views read their item strings, CategoryAdater's icon choice, ItemViewParser's labels and
 * ProgressViewGroup's visibility swap. Server.start() runs once before the class, and the image
 * loader is started before each test.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tc.wo.mbseo.libraryforminecraft.adapters.CategoryAdater;
import tc.wo.mbseo.libraryforminecraft.components.BaseCrafting;
import tc.wo.mbseo.libraryforminecraft.components.BrazierCraftingView;
import tc.wo.mbseo.libraryforminecraft.components.CraftingView;
import tc.wo.mbseo.libraryforminecraft.components.ItemView;
import tc.wo.mbseo.libraryforminecraft.components.PotionCraftingView;
import tc.wo.mbseo.libraryforminecraft.models.CraftingModel;
import tc.wo.mbseo.libraryforminecraft.models.datas.CategoryData;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;
import tc.wo.mbseo.libraryforminecraft.viewparsers.ItemViewParser;
import tc.wo.mbseo.pione.https.HTTPServer;
import tc.wo.mbseo.pione.models.HttpModel;
import tc.wo.mbseo.pione.utils.MImageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the app's jobs rest on: paging and request parameters, recipe slots, icons and
 * labels, and the progress view.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The application context shared by every view and model built here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        Server.start();
    }

    /**
     * Views here are built directly rather than inside a BaseActivity, so the image loader is
     * started the way BaseActivity.onCreate starts it.
     */
    @Before
    public void startTheImageLoaderAsTheScreensDo() {
        MImageLoader.getInstance().init(context);
    }

    /**
     * A crafting model whose requests are kept instead of sent.
     */
    static class RecordingModel extends CraftingModel {
        /**
         * Each post recorded as url?params, in call order.
         */
        final List<String> params = new ArrayList<>();
        /**
         * Only the latest post's handler is kept, so answer replies to the most recent request.
         */
        HTTPServer.HttpServerResponseHandler handler;

        /**
         * Replaces the network post so that requests are recorded and none is sent.
         */
        @Override
        protected void post(Context context, String url, RequestParams values, HTTPServer.HttpServerResponseHandler responseHandler) {
            params.add(url + "?" + values);
            handler = responseHandler;
        }

        /**
         * Feeds back a status 200 reply with the given totalPage and one row named a; answer(3)
         * tells the model there are three pages.
         */
        void answer(int totalPage) throws Exception {
            handler.onSuccess(200, new JSONObject("{\"status\":200,\"totalPage\":" + totalPage + ",\"data\":[{\"info_name\":\"a\"}]}"));
        }

        /**
         * Throws IndexOutOfBoundsException if nothing has been posted yet.
         */
        String last() {
            return params.get(params.size() - 1);
        }
    }

    /**
     * Trace: searching for x posts page=1. With totalPage 3, hasNext is true and next posts
     * page=2, keeping search=x, then page=3, after which hasNext is false. Each answer delivers
     * one ItemData array, three in all, and a new search for y starts again at page=1.
     */
    @Test
    public void itemModelPagesUpToTotalPageAndResets() throws Exception {
        RecordingModel model = new RecordingModel();
        final List<Integer> rows = new ArrayList<>();
        HttpModel.OnHTTPListener listener = new HttpModel.SimpleOnHTTPListener() {
            @Override
            public void onSuccess(Object data) {
                rows.add(((ItemData[]) data).length);
            }
        };
        model.selectItemList(context, "x", listener);
        // The recorded URL is the failure message, so a wrong page shows what was sent.
        assertTrue(model.last(), model.last().contains("page=1"));
        model.answer(3);
        assertTrue(model.hasNext());
        model.next(context, listener);
        assertTrue(model.last().contains("page=2") && model.last().contains("search=x"));
        model.answer(3);
        model.next(context, listener);
        assertTrue(model.last().contains("page=3"));
        model.answer(3);
        assertFalse(model.hasNext());
        assertEquals(3, rows.size());

        model.selectItemList(context, "y", listener);
        assertTrue(model.last().contains("page=1") && model.last().contains("search=y"));
    }

    @Test
    public void requestParametersCarryTypeAndCategoryOnlyWhenSet() {
        RecordingModel model = new RecordingModel();
        model.selectItemList(context, "", null);
        String plain = model.last();
        // Requests go to Config.SELECT_ITEM_CRAFTING_LIST and carry language=en in both the plain
        // and the typed case checked here.
        assertTrue(plain.startsWith(Config.SELECT_ITEM_CRAFTING_LIST + "?"));
        assertTrue(plain.contains("language=en"));
        assertFalse(plain.contains("type=") || plain.contains("category="));

        // An empty type and category -1 count as unset and are left out. Category 0 is sent, so -1
        // rather than 0 marks no category.
        model.setType("");
        model.setCategory(-1);
        model.selectItemList(context, "", null);
        assertFalse(model.last().contains("type=") || model.last().contains("category="));

        model.setType("Block");
        model.setCategory(0);
        model.selectItemList(context, "", null);
        assertTrue(model.last().contains("type=Block") && model.last().contains("category=0") && model.last().contains("language=en"));
    }

    @Test
    public void httpModelRoutesTheStatus() throws Exception {
        RecordingModel model = new RecordingModel();
        List<Object> calls = new ArrayList<>();
        model.selectItemList(context, "", Server.recording(calls));
        // A 500 status reaches the listener as the number 500.
        model.handler.onSuccess(500, new JSONObject("{\"status\":500}"));
        assertEquals(500, calls.get(0));
        // A 200 reply without data delivers nothing, so calls stays at one entry.
        model.handler.onSuccess(200, new JSONObject("{\"status\":200}"));
        assertEquals(1, calls.size());
        // A full reply delivers an ItemData array whose first row is named a.
        model.answer(1);
        assertEquals("a", ((ItemData[]) calls.get(1))[0].info_name);
    }

    @Test
    public void itemViewReadsItsItemString() {
        ItemView view = new ItemView(context);
        // The dec is the part before the #.
        view.setItemStr("12#http://127.0.0.1:1/a.png");
        assertEquals("12", view.getDec());

        // A dec with no # and no address shows the question icon.
        view.setItemStr("7");
        assertEquals("7", view.getDec());
        assertEquals(R.mipmap.icon_question, shadowOf(view.getImageView().getDrawable()).getCreatedFromResId());

        // -1 gives a BitmapDrawable with no bitmap, so the slot shows empty.
        view.setItemStr("-1");
        assertEquals("-1", view.getDec());
        assertNull(((BitmapDrawable) view.getImageView().getDrawable()).getBitmap());

        TextView count = view.findViewById(R.id.tvItemCount);
        // Counts above 1 are shown as text, while a count of 1 hides the label.
        view.setItemCount(3);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("3", count.getText().toString());
        view.setItemCount(1);
        assertEquals(View.GONE, count.getVisibility());
    }

    /**
     * Returns null when the slot was never given an item string.
     */
    private static String dec(BaseCrafting view, int id) {
        return ((ItemView) view.findViewById(id)).getDec();
    }

    @Test
    public void recipeViewsPlaceTheirMaterials() {
        CraftingView grid = new CraftingView(context);
        // Trace: the string splits on & into slots 0 to 8 in order, so 5#u fills slot 0, -1 slot
        // 1, 7#v slot 2 and 6 slot 8. The tenth token is not checked.
        grid.setMaterialItem("5#u&-1&7#v&1&2&3&4&5&6&9");
        assertEquals("5", dec(grid, R.id.itvMtrl0));
        assertEquals("-1", dec(grid, R.id.itvMtrl1));
        assertEquals("7", dec(grid, R.id.itvMtrl2));
        assertEquals("6", dec(grid, R.id.itvMtrl8));
        // A shorter string resets the slots it does not reach, here slot 1, to -1.
        grid.setMaterialItem("8");
        assertEquals("8", dec(grid, R.id.itvMtrl0));
        assertEquals("-1", dec(grid, R.id.itvMtrl1));

        PotionCraftingView potion = new PotionCraftingView(context);
        // One token leaves potion slot 1 unset. With two tokens, the second fills slot 1 and the
        // first fills slot 4.
        potion.setMaterialItem("374#u");
        assertNull(dec(potion, R.id.itvMtrl1));
        potion.setMaterialItem("374#u&372#v");
        assertEquals("372", dec(potion, R.id.itvMtrl1));
        assertEquals("374", dec(potion, R.id.itvMtrl4));

        BrazierCraftingView brazier = new BrazierCraftingView(context);
        // In a brazier the material goes to slot 1, slots 4 and 7 hold 61 and 263, and the result
        // string fills the result slot.
        brazier.setMaterialItem("15#u");
        brazier.setResultItemStr("265#v");
        brazier.setResultItemCount(2);
        assertEquals("15", dec(brazier, R.id.itvMtrl1));
        assertEquals("61", dec(brazier, R.id.itvMtrl4));
        assertEquals("263", dec(brazier, R.id.itvMtrl7));
        assertEquals("265", dec(brazier, R.id.itvResult));
    }

    @Test
    public void categoryIconsFollowTheNumber() {
        // Categories 0 to 14 are made, one more than the 14 that have icons.
        CategoryData[] categories = new CategoryData[15];
        for (int i = 0; i < categories.length; i++) {
            categories[i] = new CategoryData();
            categories[i].category = i;
            categories[i].name = "c" + i;
        }
        CategoryAdater adapter = new CategoryAdater(context, categories);
        ListView parent = new ListView(context);
        for (int i = 0; i < 14; i++) {
            View row = adapter.getView(i, null, parent);
            // The expected icon is looked up by name: icon_category_ followed by the number.
            int icon = context.getResources().getIdentifier("icon_category_" + i, "mipmap", context.getPackageName());
            assertEquals(icon, shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivCategory)).getDrawable()).getCreatedFromResId());
        }
        // Number 14 gets no icon, only its name.
        View other = adapter.getView(14, null, parent);
        assertNull(((android.widget.ImageView) other.findViewById(R.id.ivCategory)).getDrawable());
        assertEquals("c14", ((TextView) other.findViewById(R.id.tvCategory)).getText().toString());
    }

    @Test
    public void itemViewParserLabelsWhatIsThere() {
        View row = View.inflate(context, R.layout.adapter_item, null);
        ItemData item = new ItemData();
        // With no info_name the row reads "No name", while dec and code get their "Dec : " and "ID
        // : " labels.
        item.item_dec = "5";
        item.item_code = "planks";
        // A type of one no-break space is shown as it is, without the "Type : " label.
        item.type = "\u00a0";
        new ItemViewParser(row).apply(item);
        assertEquals("No name", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Dec : 5", ((TextView) row.findViewById(R.id.tvDec)).getText().toString());
        assertEquals("ID : planks", ((TextView) row.findViewById(R.id.tvCode)).getText().toString());
        assertEquals("\u00a0", ((TextView) row.findViewById(R.id.tvType)).getText().toString());

        item.info_name = "Planks";
        item.type = "Block";
        // A null dec clears the Dec line to empty text on the reused row.
        item.item_dec = null;
        new ItemViewParser(row).apply(item);
        assertEquals("Planks", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Type : Block", ((TextView) row.findViewById(R.id.tvType)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.tvDec)).getText().toString());
    }

    @Test
    public void progressViewGroupHidesItsChildrenWhileShowing() {
        ProgressViewGroup group = new ProgressViewGroup(context);
        View child = new FrameLayout(context);
        group.addView(child);
        // The bar is looked up only after a layout and a draw, as the group's second child, and it
        // starts GONE.
        group.layout(0, 0, 400, 300);
        group.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        View bar = group.getChildAt(1);
        assertEquals(View.GONE, bar.getVisibility());

        // Showing makes the content INVISIBLE, keeping its space. Hiding brings the content back
        // and leaves the bar INVISIBLE, not GONE.
        group.showProgress();
        assertEquals(View.INVISIBLE, child.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        group.hideProgress();
        assertEquals(View.VISIBLE, child.getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }
}
