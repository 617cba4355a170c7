/*
 * Item list screen that tells the list fragment which type to show and starts its search;
 * subclasses change the type by overriding getType.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.os.Bundle;

import tc.wo.mbseo.libraryforminecraft.bases.BaseSubActivity;
import tc.wo.mbseo.libraryforminecraft.fragments.ItemListFragment;

public class ItemListActivity extends BaseSubActivity{

    public static final String ITEM_TYPE = "Item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.list_item);
        ItemListFragment itemListFragment = (ItemListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The type must be set before search so the first search uses it.
        itemListFragment.setType(getType());
        itemListFragment.search();
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_item_list;
    }

    protected String getType() { return ITEM_TYPE; }
}
