/*
 * Runs the app's screens under Robolectric after Server.start() has been called once before the
 * tests, checking each job end to end as a user would reach it. Coverage runs from the splash and
 * drawer through lists, search, paging, details, categories, skins and the ad-free screens. Small
 * helpers wait for a list to load, read one column of ItemData, scroll to the last row and open an
 * item's detail. The waitFor, pause, settle and started calls come from Server through static
 * imports.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import tc.wo.mbseo.libraryforminecraft.bases.BaseAdActivity;
import tc.wo.mbseo.libraryforminecraft.components.BrazierCraftingView;
import tc.wo.mbseo.libraryforminecraft.components.CraftingView;
import tc.wo.mbseo.libraryforminecraft.components.ItemView;
import tc.wo.mbseo.libraryforminecraft.fragments.TestFragment;
import tc.wo.mbseo.libraryforminecraft.models.AdItemData;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tc.wo.mbseo.libraryforminecraft.Server.pause;
import static tc.wo.mbseo.libraryforminecraft.Server.settle;
import static tc.wo.mbseo.libraryforminecraft.Server.started;
import static tc.wo.mbseo.libraryforminecraft.Server.waitFor;

/**
 * One test for each job of the app, through its screens as a user works them.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Runs once before any test in this class, so every screen below loads against whatever
     * Server.start() sets up; its returned address is not used here.
     */
    @BeforeClass
    public static void server() throws Exception {
        Server.start();
    }

    /**
     * Polls until the adapter is attached and has at least one row. It does not wait for rows to
     * be laid out, so a caller that needs child views waits for those itself.
     */
    private static ListView loadedList(Activity activity, int id) throws Exception {
        ListView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getCount() > 0);
        return list;
    }

    /**
     * Returns each row's type when types is true, or else its info_name, in list order. Every row
     * must be an ItemData, or the cast throws ClassCastException.
     */
    private static List<String> column(ListView list, boolean types) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            ItemData item = (ItemData) list.getItemAtPosition(i);
            values.add(types ? item.type : item.info_name);
        }
        return values;
    }

    /**
     * Selecting the last row scrolls it into view, which is what makes the lists ask for their
     * next page in the paging tests below.
     */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 1);
    }

    /**
     * Opens the detail screen for one dec string and waits until either a recipe view has been
     * added to llCrafting or the screen is finishing. Finishing is what an unknown dec such as
     * 9999 leads to.
     */
    private static ItemDetailActivity detail(String dec) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class);
        intent.putExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY, dec);
        ItemDetailActivity activity = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        LinearLayout llCrafting = activity.findViewById(R.id.llCrafting);
        waitFor(() -> llCrafting.getChildCount() > 0 || activity.isFinishing());
        return activity;
    }

    /**
     * Right after setup no screen has been started yet. After 2100 ms a started screen appears,
     * checked with started against MainActivity, and the splash is finishing itself.
     */
    @Test
    public void startOpensMainAfterTheSplash() throws Exception {
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        assertNull(shadowOf(launch).peekNextStartedActivity());
        pause(2100);
        waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        started(launch, MainActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void homeListsAllItemsAndItsDrawerOpensEachScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main, R.id.lvItemList);
        // The TreeSet drops duplicates and sorts, so the home list holds rows of exactly two
        // types, Block and Item.
        assertEquals(Arrays.asList("Block", "Item"), new ArrayList<>(new TreeSet<>(column(list, true))));
        ImageView thumbnail = ((ItemView) list.getChildAt(0).findViewById(R.id.ivThum)).getImageView();
        // The first row's thumbnail counts as loaded only once its drawable is a BitmapDrawable
        // that holds a bitmap.
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);

        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        // entries and screens line up by index; Brazier and Potion both open CraftingActivity and
        // differ only in the category extra.
        int[] entries = {R.id.tvCategory, R.id.tvItem, R.id.tvBlock, R.id.tvMob, R.id.tvBrazier, R.id.tvPotion, R.id.tvSkin};
        Class<?>[] screens = {CategoryActivity.class, ItemListActivity.class, BlockListActivity.class, MobDetailActivity.class,
                CraftingActivity.class, CraftingActivity.class, SkinsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Each pass opens the drawer from the home item, taps one entry, then checks that the
            // drawer has closed and that the entry's screen was started. settle is called on the
            // drawer before each open or closed check.
            shadowOf(main).clickMenuItem(android.R.id.home);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            main.findViewById(entries[i]).performClick();
            settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent intent = started(main, screens[i]);
            if (entries[i] == R.id.tvBrazier || entries[i] == R.id.tvPotion) {
                // Brazier must send category 14 and Potion 15; getting the default of -1 back
                // would show the extra was left out.
                assertEquals(entries[i] == R.id.tvBrazier ? 14 : 15, intent.getIntExtra(CraftingActivity.EXTRA_CATEGORY_KEY, -1));
            }
        }
    }

    @Test
    public void itemAndBlockListsShowOnlyTheirType() throws Exception {
        // Each filtered screen titles itself with its type and lists rows of that one type only.
        ItemListActivity items = Robolectric.setupActivity(ItemListActivity.class);
        assertEquals("Item", items.getTitle().toString());
        assertEquals(Arrays.asList("Item"), new ArrayList<>(new TreeSet<>(column(loadedList(items, R.id.lvItemList), true))));

        BlockListActivity blocks = Robolectric.setupActivity(BlockListActivity.class);
        assertEquals("Block", blocks.getTitle().toString());
        assertEquals(Arrays.asList("Block"), new ArrayList<>(new TreeSet<>(column(loadedList(blocks, R.id.lvItemList), true))));
    }

    @Test
    public void searchRestartsTheListWithTheText() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main, R.id.lvItemList);
        EditText etSearch = main.findViewById(R.id.etSearch);

        // Searching with the keyboard's search action and with the search icon both replace the
        // list rather than add to it. "iron" gives three rows, then "gold" gives two, in the
        // asserted order.
        etSearch.setText("iron");
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getCount() == 3);
        assertEquals(Arrays.asList("Iron Ore", "Iron Pickaxe", "Iron Ingot"), column(list, false));

        etSearch.setText("gold");
        main.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> list.getCount() == 2);
        assertEquals(Arrays.asList("Gold Ore", "Gold Ingot"), column(list, false));
    }

    @Test
    public void scrollingToTheEndPagesOnUntilTheLastPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main, R.id.lvItemList);
        // Pages arrive as 10 rows, then 20 after the first scroll, then 29, so the third page
        // holds 9.
        assertEquals(10, list.getCount());
        for (int count : new int[]{20, 29}) {
            scrollToEnd(list);
            waitFor(() -> list.getCount() == count);
        }
        // Scrolling again after the last page must add nothing; the 300 ms pause gives any further
        // load time to show up before the count is checked.
        scrollToEnd(list);
        pause(300);
        assertEquals(29, list.getCount());
        // Twenty-nine distinct names means no page was appended twice.
        assertEquals(29, new HashSet<>(column(list, false)).size());
    }

    @Test
    public void aTappedRowShowsItsDetailAndRecipes() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main, R.id.lvItemList);
        // A tap on row 0 sends that row's dec as a string extra, here "1".
        list.performItemClick(null, 0, 0);
        Intent intent = started(main, ItemDetailActivity.class);
        assertEquals("1", intent.getStringExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY));

        // Dec "1" is Stone. Its header row carries the same ItemViewParser labels as the list, and
        // its one recipe is a brazier view.
        ItemDetailActivity stone = detail("1");
        assertEquals("Stone", stone.getTitle().toString());
        View row = stone.findViewById(R.id.adapterItem);
        assertEquals("Stone", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Dec : 1", ((TextView) row.findViewById(R.id.tvDec)).getText().toString());
        assertTrue(((TextView) stone.findViewById(R.id.tvDesc)).getText().toString().startsWith("A plain grey block"));
        LinearLayout llCrafting = stone.findViewById(R.id.llCrafting);
        assertEquals(1, llCrafting.getChildCount());
        assertTrue(llCrafting.getChildAt(0) instanceof BrazierCraftingView);

        // On this sub screen the home item acts as Back and finishes the screen.
        shadowOf(stone).clickMenuItem(android.R.id.home);
        assertTrue(stone.isFinishing());

        // A dec with no data closes the screen and leaves a "No data" toast.
        ItemDetailActivity unknown = detail("9999");
        assertTrue(unknown.isFinishing());
        assertEquals("No data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void materialSlotsOpenTheirItems() throws Exception {
        // Dec 54 has a grid recipe: tapping slot 0 opens dec 5, while tapping slot 4 starts
        // nothing, so getNextStartedActivity is null.
        ItemDetailActivity chest = detail("54");
        CraftingView grid = (CraftingView) ((LinearLayout) chest.findViewById(R.id.llCrafting)).getChildAt(0);
        grid.findViewById(R.id.itvMtrl0).performClick();
        assertEquals("5", started(chest, ItemDetailActivity.class).getStringExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY));
        grid.findViewById(R.id.itvMtrl4).performClick();
        assertNull(shadowOf(chest).getNextStartedActivity());

        ItemDetailActivity stone = detail("1");
        // The brazier view's slots 4 and 7 open 61 and 263, the same values RulesTest finds, and
        // slot 1 opens the material itself, here 4.
        View brazier = ((LinearLayout) stone.findViewById(R.id.llCrafting)).getChildAt(0);
        brazier.findViewById(R.id.itvMtrl4).performClick();
        assertEquals("61", started(stone, ItemDetailActivity.class).getStringExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY));
        brazier.findViewById(R.id.itvMtrl7).performClick();
        assertEquals("263", started(stone, ItemDetailActivity.class).getStringExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY));
        brazier.findViewById(R.id.itvMtrl1).performClick();
        assertEquals("4", started(stone, ItemDetailActivity.class).getStringExtra(ItemDetailActivity.EXTRA_ITEM_DEC_KEY));
    }

    @Test
    public void categoriesOpenTheirCraftingLists() throws Exception {
        CategoryActivity categories = Robolectric.setupActivity(CategoryActivity.class);
        ListView list = loadedList(categories, R.id.lvCategory);
        // There are fourteen categories. Row 2 is Tools, with icon_category_2, the icon matching
        // its category number.
        assertEquals(14, list.getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Tools", ((TextView) row.findViewById(R.id.tvCategory)).getText().toString());
        assertEquals(R.mipmap.icon_category_2, shadowOf(((ImageView) row.findViewById(R.id.ivCategory)).getDrawable()).getCreatedFromResId());

        // Tapping position 2 hands Tools to CraftingActivity, whose title and three distinct
        // crafted names come from that category.
        list.performItemClick(null, 2, 2);
        Intent intent = started(categories, CraftingActivity.class);
        CraftingActivity crafting = Robolectric.buildActivity(CraftingActivity.class, intent).setup().get();
        assertEquals("Tools", crafting.getTitle().toString());
        assertEquals(Arrays.asList("Bucket", "Iron Pickaxe", "Wooden Pickaxe"),
                new ArrayList<>(new TreeSet<>(column(loadedList(crafting, R.id.lvItemList), false))));

        shadowOf(categories).clickMenuItem(android.R.id.home);
        assertTrue(categories.isFinishing());
    }

    @Test
    public void craftingListShowsWhatOneCategoryMakes() throws Exception {
        // Built directly from the two extras the drawer and category screens send; category 14
        // with the title Brazier gives these five rows in this order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CraftingActivity.class);
        intent.putExtra(CraftingActivity.EXTRA_CATEGORY_KEY, 14);
        intent.putExtra(CraftingActivity.EXTRA_CATEGORY_TITLE_KEY, "Brazier");
        CraftingActivity crafting = Robolectric.buildActivity(CraftingActivity.class, intent).setup().get();
        assertEquals("Brazier", crafting.getTitle().toString());
        ListView list = loadedList(crafting, R.id.lvItemList);
        assertEquals(Arrays.asList("Stone", "Coal", "Iron Ingot", "Gold Ingot", "Cooked Porkchop"), column(list, false));
    }

    @Test
    public void mobPageShowsItsDescription() {
        // There is no waitFor here, because the mob page's text is all in place once setup
        // returns.
        MobDetailActivity mob = Robolectric.setupActivity(MobDetailActivity.class);
        LinearLayout llDesc = mob.findViewById(R.id.llDesc);
        assertEquals(1, llDesc.getChildCount());
        assertEquals("test", ((TextView) llDesc.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("content", ((TextView) llDesc.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("This is some text!", ((TextView) mob.findViewById(R.id.tvDesc)).getText().toString().trim());
    }

    @Test
    public void skinsPageOnAndLinkToTheStore() throws Exception {
        SkinsActivity skins = Robolectric.setupActivity(SkinsActivity.class);
        ListView list = loadedList(skins, R.id.lvSkins);
        // Skins wait for exactly 12 rows, and scrolling to the end and pausing must not load more.
        waitFor(() -> list.getCount() == 12);
        scrollToEnd(list);
        pause(300);
        assertEquals(12, list.getCount());
        // Row 11 is built fresh with getView, and its description block is GONE.
        View row = list.getAdapter().getView(11, null, list);
        assertEquals("Skin 12", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.llDesc).getVisibility());

        // The add button opens an ACTION_VIEW link whose address ends with the skin app's id
        // parameter.
        skins.findViewById(R.id.faAdd).performClick();
        Intent store = shadowOf(skins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=tc.wo.mbseo.minecraftskin"));

        // Tapping row 0 passes its title to SkinDetailActivity, and ivBack then finishes the list
        // screen.
        list.performItemClick(null, 0, 0);
        assertEquals("Skin 1", started(skins, SkinDetailActivity.class).getStringExtra(SkinDetailActivity.KEY_TITLE));
        skins.findViewById(R.id.ivBack).performClick();
        assertTrue(skins.isFinishing());

        // A list request that fails still ends the loading.
        Field domain = SkinsActivity.class.getDeclaredField("domain");
        // domain is a static field, which is why set(null, ...) works and changes it for every
        // SkinsActivity. Pointing it at /none makes the list request fail, yet the list must still
        // become VISIBLE.
        domain.setAccessible(true);
        domain.set(null, Server.start() + "/none");
        try {
            SkinsActivity failed = Robolectric.setupActivity(SkinsActivity.class);
            waitFor(() -> failed.findViewById(R.id.lvSkins).getVisibility() == View.VISIBLE);
        } finally {
            // Runs even when the wait times out, so the field is written again before other tests
            // open the screen.
            domain.set(null, "");
        }
    }

    @Test
    public void skinDetailShowsAndDownloadsTheSkin() throws Exception {
        // The two image extras are full URLs built on the address Server.start() returns.
        String server = Server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SkinDetailActivity.class);
        intent.putExtra(SkinDetailActivity.KEY_TITLE, "Skin 1");
        intent.putExtra(SkinDetailActivity.KEY_NICKNAME, "player1");
        intent.putExtra(SkinDetailActivity.KEY_CHAR_THUM, server + "/images/skin_thum.png");
        intent.putExtra(SkinDetailActivity.KEY_CHAR_IMG, server + "/images/skin.png");
        ActivityController<SkinDetailActivity> controller = Robolectric.buildActivity(SkinDetailActivity.class, intent).setup();
        SkinDetailActivity skin = controller.get();
        assertEquals("Skin 1", ((TextView) skin.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("player1", ((TextView) skin.findViewById(R.id.tvNickname)).getText().toString());
        ImageView ivImage = skin.findViewById(R.id.ivImage);
        waitFor(() -> ivImage.getDrawable() != null);
        // The image's paint has bitmap filtering off, so scaling keeps hard pixel edges.
        assertFalse(((BitmapDrawable) ivImage.getDrawable()).getPaint().isFilterBitmap());

        skin.findViewById(R.id.ivDownload).performClick();
        // The download tap must ask for WRITE_EXTERNAL_STORAGE and nothing else. The test then
        // answers with request code 200 and a grant.
        ShadowActivity.PermissionsRequest request = shadowOf(skin).getLastRequestedPermission();
        String[] asked = request.requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked);
        skin.onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast names the folder, and exactly one file lands in MinecraftSkin with the same
        // bytes as stubs/server/images/skin.png.
        assertEquals("Saved\n/MinecraftSkin/", ShadowToast.getTextOfLatestToast());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "MinecraftSkin").listFiles();
        assertEquals(1, saved.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/images/skin.png").toPath()), Files.readAllBytes(saved[0].toPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved[0].getPath(), scan.getDataString());

        // Once denied, the rationale flag is set: the permission is asked for again, not passed by.
        shadowOf(skin.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        skin.findViewById(R.id.ivDownload).performClick();
        assertNotSame(request, shadowOf(skin).getLastRequestedPermission());
        // The answer may reach the screen made anew, as when turned, with no download waiting.
        controller.recreate().get().onRequestPermissionsResult(200, asked, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    @Test
    public void adsNeverShowAndTheScreensStillRun() throws Exception {
        // Paging on to 20 rows gives ad rows a chance to be mixed in. None are, the banner stays
        // GONE and no native ad is held.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = loadedList(main, R.id.lvItemList);
        scrollToEnd(list);
        waitFor(() -> list.getCount() == 20);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
        for (int i = 0; i < list.getCount(); i++) {
            assertFalse(list.getItemAtPosition(i) instanceof AdItemData);
        }
        assertNull(BaseAdActivity.getNativeAd());
    }

    @Test
    public void testFragmentShowsTheCraftingGrid() {
        // onCreateView is called directly with no container or saved state. The view must hold the
        // nine material slots and the result slot, each an ItemView.
        View grid = new TestFragment().onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        int[] slots = {R.id.itvMtrl0, R.id.itvMtrl1, R.id.itvMtrl2, R.id.itvMtrl3, R.id.itvMtrl4, R.id.itvMtrl5,
                R.id.itvMtrl6, R.id.itvMtrl7, R.id.itvMtrl8, R.id.itvResult};
        for (int slot : slots) {
            assertNotNull(grid.findViewById(slot));
            assertTrue(grid.findViewById(slot) instanceof ItemView);
        }
    }
}
