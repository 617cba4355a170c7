/*
 * Item list model aimed at the crafting endpoint that adds an optional category filter to each
 * page request.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import com.loopj.android.http.RequestParams;

import tc.wo.mbseo.libraryforminecraft.Config;

public class CraftingModel extends ItemModel {
    protected int category = -1;
    public void setCategory( int category ) {
        this.category = category;
    }
    @Override
    protected RequestParams makeRequestParams( String search, int page ) {
        RequestParams rp = super.makeRequestParams( search, page );
        // With the default -1 the key is left out. Example: after setCategory(15), a request
        // carries page, search, any type and category=15.
        if ( category != -1 ) {
            rp.put( "category", category );
        }
        return rp;
    }
    @Override
    protected String getURL( ) {
        return Config.SELECT_ITEM_CRAFTING_LIST;
    }
}
