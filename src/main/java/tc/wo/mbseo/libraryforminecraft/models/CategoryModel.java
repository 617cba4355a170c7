/*
 * Requests the category list without adding parameters of its own and has the response parsed as
 * an array of CategoryData.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import tc.wo.mbseo.libraryforminecraft.Config;
import tc.wo.mbseo.libraryforminecraft.models.datas.CategoryData;
import tc.wo.mbseo.pione.models.HttpModel;

public class CategoryModel extends MGHTTPModel {
    public static final int CATEGORY_BRAZIER = 14;
    public static final int CATEGORY_POTION = 15;

    public CategoryModel( ) {
    }
    public void selectCategory( Context context, HttpModel.OnHTTPListener onHTTPListener ) {
        post( context, Config.SELECT_CATEGORY, new RequestParams( ), onHTTPListener );
    }
    @Override
    protected Class createResuleClass( ) {
        // An array class, since the response is read as a list of categories.
        return CategoryData[].class;
    }
}
