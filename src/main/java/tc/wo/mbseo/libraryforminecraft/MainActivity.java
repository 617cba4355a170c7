/*
 * Main screen with a navigation drawer. On creation it starts the search of the embedded item list
 * fragment, if the layout has one, and wires seven drawer entries to one shared click listener.
 * The listener maps each entry's view id to a target activity, adds a fixed category and title for
 * the brazier and potion entries, and closes the drawer after every click.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import tc.wo.mbseo.libraryforminecraft.bases.BaseDrawerActivity;
import tc.wo.mbseo.libraryforminecraft.fragments.ItemListFragment;
import tc.wo.mbseo.libraryforminecraft.models.CategoryModel;

public class MainActivity extends BaseDrawerActivity {


    /**
     * One listener serves every drawer entry; the switch on the clicked view's id selects the
     * screen to open.
     */
    private View.OnClickListener onDrawerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.tvCategory :
                    // intent is declared here, but since all cases share the switch's scope, the
                    // later cases reuse the variable and assign it before use.
                    Intent intent = new Intent(getBaseContext(), CategoryActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tvItem :
                    intent = new Intent(getBaseContext(), ItemListActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tvBlock :
                    intent = new Intent(getBaseContext(), BlockListActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tvMob :
                    // The mob entry opens MobDetailActivity directly, with no extras.
                    intent = new Intent(getBaseContext(), MobDetailActivity.class);
                    startActivity(intent);
                    break;

                case R.id.tvBrazier:
                    // The title extra replaces the generic crafting title.
                    intent = new Intent(getBaseContext(), CraftingActivity.class);
                    // brazier category
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_KEY, CategoryModel.CATEGORY_BRAZIER);
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_TITLE_KEY, getString(R.string.list_brazier));
                    startActivity(intent);
                    break;

                case R.id.tvPotion:
                    // Same pattern as brazier, with the potion category and title.
                    intent = new Intent(getBaseContext(), CraftingActivity.class);
                    // potion category
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_KEY, CategoryModel.CATEGORY_POTION);
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_TITLE_KEY, getString(R.string.list_potion));
                    startActivity(intent);
                    break;

                case R.id.tvSkin :
                    intent = new Intent(getBaseContext(), SkinsActivity.class);
                    startActivity(intent);
                    break;
            }

            // Runs for any click, including an id with no case, so the drawer always closes.
            closeDrawers();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ItemListFragment itemListFragment = (ItemListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The search only runs if the layout includes the list fragment.
        if(itemListFragment != null) {
            itemListFragment.search();
        }

        TextView tvCategory = (TextView) findViewById(R.id.tvCategory);
        TextView tvItem = (TextView) findViewById(R.id.tvItem);
        TextView tvBlock = (TextView)findViewById(R.id.tvBlock);
        TextView tvMob = (TextView) findViewById(R.id.tvMob);
        TextView tvBrazier = (TextView)findViewById(R.id.tvBrazier);
        TextView tvPotion = (TextView) findViewById(R.id.tvPotion);
        TextView tvSkin = (TextView) findViewById(R.id.tvSkin);

        // All seven entries share the listener, so adding an entry needs both a listener call here
        // and a case in the switch.
        tvCategory.setOnClickListener(onDrawerClickListener);
        tvItem.setOnClickListener(onDrawerClickListener);
        tvBlock.setOnClickListener(onDrawerClickListener);
        tvMob.setOnClickListener(onDrawerClickListener);
        tvBrazier.setOnClickListener(onDrawerClickListener);
        tvPotion.setOnClickListener(onDrawerClickListener);
        tvSkin.setOnClickListener(onDrawerClickListener);
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_main;
    }
}
