/*
 * Feeds a list widget with CategoryData rows: each row shows the entry's name and an icon picked
 * from its integer category code. Rows are recycled views inflated from one layout, and the icon
 * lookup is a fixed table that subclasses may override.
 */
package tc.wo.mbseo.libraryforminecraft.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.libraryforminecraft.models.datas.CategoryData;

public class CategoryAdater extends ArrayAdapter<CategoryData> {

    public CategoryAdater(Context context, CategoryData[] CategoryDataList) {
        // The layout resource id is 0 because getView inflates its own row layout instead of
        // relying on ArrayAdapter's default row.
        super(context, 0, CategoryDataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());

        // A recycled row already holds the inflated layout, so inflation happens only for a fresh
        // row; the text and image are then overwritten for the new position.
        if (convertView == null) {

            convertView = li.inflate(R.layout.adapter_category, parent, false);
        }


        final CategoryData categoryData = getItem(position);

        ImageView ivCategory = (ImageView) convertView.findViewById(R.id.ivCategory);
        TextView tvCategory = (TextView) convertView.findViewById(R.id.tvCategory);

        tvCategory.setText(categoryData.name);

        // The icon comes from the entry's category code, not from its position in the list.
        ivCategory.setImageResource(getCategoryImgResId(categoryData.category));

        return convertView;
    }

    /**
     * Maps category codes 0 through 13 one to one onto icon_category_0 to icon_category_13; any
     * other code, such as 14 or -1, falls through the switch and returns 0.
     */
    protected int getCategoryImgResId(int category) {


        int resId = 0;

        switch (category) {
            case 0:
                resId = R.mipmap.icon_category_0;
                break;
            case 1:
                resId = R.mipmap.icon_category_1;
                break;
            case 2:
                resId = R.mipmap.icon_category_2;
                break;
            case 3:
                resId = R.mipmap.icon_category_3;
                break;
            case 4:
                resId = R.mipmap.icon_category_4;
                break;
            case 5:
                resId = R.mipmap.icon_category_5;
                break;
            case 6:
                resId = R.mipmap.icon_category_6;
                break;
            case 7:
                resId = R.mipmap.icon_category_7;
                break;
            case 8:
                resId = R.mipmap.icon_category_8;
                break;
            case 9:
                resId = R.mipmap.icon_category_9;
                break;
            case 10:
                resId = R.mipmap.icon_category_10;
                break;
            case 11:
                resId = R.mipmap.icon_category_11;
                break;
            case 12:
                resId = R.mipmap.icon_category_12;
                break;
            case 13:
                resId = R.mipmap.icon_category_13;
                break;
        }

        return resId;
    }
}
