/*
 * Item list screen variant whose only differences are its title and the type string it passes to
 * the list fragment.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.os.Bundle;

public class BlockListActivity extends ItemListActivity {

    public static final String ITEM_TYPE = "Block";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.list_block);
    }

    @Override
    protected String getType() {
        return ITEM_TYPE;
    }
}
