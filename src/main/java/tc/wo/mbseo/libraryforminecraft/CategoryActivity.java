/*
 * Shows categories fetched through CategoryModel in a list and opens CraftingActivity for the
 * tapped one. The request's success callback stores the returned array and builds the adapter from
 * it, so the array and the list rows share one order. Taps read that same array by position and
 * pass the row's category and name as extras.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import tc.wo.mbseo.libraryforminecraft.adapters.CategoryAdater;
import tc.wo.mbseo.libraryforminecraft.bases.BaseSubActivity;
import tc.wo.mbseo.libraryforminecraft.models.CategoryModel;
import tc.wo.mbseo.libraryforminecraft.models.datas.CategoryData;
import tc.wo.mbseo.pione.models.HttpModel;

public class CategoryActivity extends BaseSubActivity {

    private ListView lvCategory;
    private CategoryAdater categoryAdater;
    /**
     * Null until the request succeeds; the click listener relies on this to ignore taps that come
     * before data arrives.
     */
    private CategoryData[] categoryDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.list_crafting);

        lvCategory = (ListView) findViewById(R.id.lvCategory);
        init();
    }

    private void init() {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.applyContext(this);
        categoryModel.selectCategory(this, new HttpModel.OnHTTPListener(){

            @Override
            public void onSuccess(Object data) {

                categoryDatas = (CategoryData[]) data;
                categoryAdater = new CategoryAdater(getBaseContext(), categoryDatas);
                lvCategory.setAdapter(categoryAdater);
            }

            @Override
            public void onFail(int resultCode) {

            }
        });

        lvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (categoryDatas != null) {
                    // Position indexes the array directly because the adapter was built from this
                    // exact array.
                    CategoryData categoryData = categoryDatas[position];

                    Intent intent = new Intent(getBaseContext(), CraftingActivity.class);
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_KEY, categoryData.category);
                    intent.putExtra(CraftingActivity.EXTRA_CATEGORY_TITLE_KEY, categoryData.name);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int createLayoutResId() {
        return R.layout.activity_category;
    }
}
