/*
 * Shows one item's detail screen for the key passed in the intent extra. onCreate builds the model
 * and view parser in init, then requests the detail. The success callback hands the result to
 * apply, which sets the title, header, description and one crafting view per recipe. A null result
 * shows a no-data toast and leaves the screen, while a failed request changes nothing on screen.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tc.wo.mbseo.libraryforminecraft.bases.BaseSubActivity;
import tc.wo.mbseo.libraryforminecraft.components.BaseCrafting;
import tc.wo.mbseo.libraryforminecraft.components.BrazierCraftingView;
import tc.wo.mbseo.libraryforminecraft.components.CraftingView;
import tc.wo.mbseo.libraryforminecraft.components.PotionCraftingView;
import tc.wo.mbseo.libraryforminecraft.models.CategoryModel;
import tc.wo.mbseo.libraryforminecraft.models.ItemDetailModel;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemCraftingData;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemDetailData;
import tc.wo.mbseo.libraryforminecraft.viewparsers.ItemViewParser;
import tc.wo.mbseo.pione.models.HttpModel;

public class ItemDetailActivity extends BaseSubActivity {

    /**
     * Intent extra key for the item identifier sent with the detail request; the same key is used
     * when saving state.
     */
    public static String EXTRA_ITEM_DEC_KEY = "item_dec";
    private TextView tvDesc;
    private LinearLayout llCrafting;

    /**
     * Holds the crafting view built last in apply; each recipe gets a new one.
     */
    private BaseCrafting cvCreating;
    private ItemViewParser itemViewParser;

    private ItemDetailModel itemDetailModel;
    private String item_dec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvDesc = (TextView) findViewById(R.id.tvDesc);
        llCrafting = (LinearLayout) findViewById(R.id.llCrafting);

        // The title stays blank until the detail arrives, when apply replaces it with the item
        // name or the app name.
        setTitle("");

        // init must run before selectItemDetail, which uses the model it creates.
        init();

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            item_dec = intent.getStringExtra(EXTRA_ITEM_DEC_KEY);
        } else {
            Intent intent = getIntent();
            item_dec = intent.getStringExtra(EXTRA_ITEM_DEC_KEY);
        }

        selectItemDetail(item_dec);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_ITEM_DEC_KEY, item_dec);
        super.onSaveInstanceState(outState);
    }

    protected void init() {
        itemDetailModel = new ItemDetailModel();
        itemDetailModel.applyContext(this);

        itemViewParser = new ItemViewParser(findViewById(R.id.adapterItem));
    }

    protected void apply(ItemDetailData itemDetailData) {

       // A null result is treated as missing data: the toast explains it and onBackPressed closes
       // the screen.
       if (itemDetailData == null) {
           this.setTitle(getString(R.string.app_name));
           Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
           this.onBackPressed();

       } else {
           this.setTitle(itemDetailData.info_name);

           itemViewParser.apply(itemDetailData);

           // An empty or null description leaves tvDesc as it was rather than clearing it.
           if (itemDetailData.info_desc != null && !"".equals(itemDetailData.info_desc)) {
               tvDesc.setText(itemDetailData.info_desc);
           }

           // Clearing first keeps a repeated apply from stacking crafting views left from an
           // earlier result.
           llCrafting.removeAllViews();
           if (itemDetailData.craftingList != null) {
               ItemCraftingData[] itemCraftingDatas = itemDetailData.craftingList;

               for (ItemCraftingData itemCraftingData : itemCraftingDatas) {
                   // Any category other than brazier and potion gets a CraftingView.
                   switch (itemCraftingData.category) {

                       // brazier
                       case CategoryModel.CATEGORY_BRAZIER :
                           cvCreating = new BrazierCraftingView(this);
                           break;

                       // potion
                       case CategoryModel.CATEGORY_POTION :
                           cvCreating = new PotionCraftingView(this);
                           break;

                       default :
                           cvCreating = new CraftingView(this);
                           break;
                   }

                   // All three setters come from BaseCrafting, so they work whichever subclass the
                   // switch picked.
                   cvCreating.setMaterialItem(itemCraftingData.material);
                   cvCreating.setResultItemStr(itemCraftingData.result);
                   cvCreating.setResultItemCount(itemCraftingData.result_count);

                   llCrafting.addView(cvCreating);
               }
           }
       }
    }

    private void selectItemDetail(String item_dec) {

        // Stores the key so onSaveInstanceState writes the one requested last.
        this.item_dec = item_dec;

        itemDetailModel.selectItemDetail(this, item_dec, new HttpModel.OnHTTPListener() {
            @Override
            public void onSuccess(Object data) {

                ItemDetailData itemDetailData = (ItemDetailData) data;
                apply(itemDetailData);
            }

            @Override
            public void onFail(int resultCode) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home :
                // Up navigation behaves like Back; the event still reaches super afterwards.
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_item_detail;
    }
}
