/*
 * Hosts the crafting list fragment and sets it up from the launching intent: the category number
 * picks what to search for, and the title labels the screen.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.os.Bundle;

import tc.wo.mbseo.libraryforminecraft.bases.BaseSubActivity;
import tc.wo.mbseo.libraryforminecraft.fragments.CraftingItemListFragment;

public class CraftingActivity extends BaseSubActivity {

    public static final String EXTRA_CATEGORY_KEY = "category";
    public static final String EXTRA_CATEGORY_TITLE_KEY = "categoryTitle";

    private CraftingItemListFragment craftingItemListFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        craftingItemListFragment = (CraftingItemListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_crafting);
        Intent intent = getIntent();
        // A missing category extra yields -1, which is still passed to the fragment.
        int category = intent.getIntExtra(EXTRA_CATEGORY_KEY, -1);
        String categoryTitle = intent.getStringExtra(EXTRA_CATEGORY_TITLE_KEY);
        // An empty title is replaced by the generic crafting title.
        if("".equals(categoryTitle)) {
            categoryTitle = getString(R.string.list_crafting);
        }

        setTitle(categoryTitle);

        if(craftingItemListFragment != null) {
            // The category is set before search so the search runs with it; if the layout has no
            // such fragment, neither call happens.
            craftingItemListFragment.setCategory(category);
            craftingItemListFragment.search();
        }
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_crafting;
    }
}
