/*
 * Pages through a searchable item list. Each request posts a page number, the search text and an
 * optional type, and each successful page is appended to a cached array. selectItemList without a
 * page restarts at page one, while next advances the counter and refetches with the stored search.
 * The total page count comes from the response JSON and drives hasNext. Subclasses change the
 * endpoint and parameters through getURL and makeRequestParams.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.libraryforminecraft.Config;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;
import tc.wo.mbseo.pione.models.HttpModel;

public class ItemModel extends MGHTTPModel {
    /**
     * Counts from one and holds the page last requested, because next bumps it before sending.
     */
    protected int page = 1;
    /**
     * Stays 1 until a response with status 200 reports totalPage, so hasNext is false before then.
     */
    private int totalPage = 1;
    private String search = "";
    private String type = null;

    private ItemData[] itemList;

    public void selectItemList( Context context, String search, HttpModel.OnHTTPListener onHTTPListener ) {
        reset( );
        this.selectItemList( context, search, page, onHTTPListener );
    }
    public void selectItemList( Context context, String search, int page, HttpModel.OnHTTPListener onHTTPListener ) {
        setSearchStr( search );

        RequestParams rp = makeRequestParams(search, page );
        post( context, getURL( ), rp, onHTTPListener );
    }
    protected RequestParams makeRequestParams( String search, int page ) {
        RequestParams rp = new RequestParams( );
        rp.put( "page", page );
        rp.put( "search", search );
        // A null or empty type is left out of the request.
        if ( type != null && ! "".equals( type ) ) {
            rp.put( "type", type );
        }
        return rp;
    }
    protected String getURL( ) {
        return Config.SELECT_ITEM_LIST;
    }
    protected void setSearchStr( String searchStr ) {
        this.search = searchStr;
    }
    public void next( Context context, HttpModel.OnHTTPListener onHTTPListener ) {
        // Incremented before the request, so a failed load leaves the counter on the page that
        // failed.
        page ++;
        selectItemList( context, search, page, onHTTPListener );
    }
    public void reset( ) {
        page = 1;
        itemList = null;
    }
    @Override
    protected void onHTTPSuccess( Object data ) {
        super.onHTTPSuccess( data );

        ItemData[] list = ( ItemData[] ) data;
        // Example: 20 cached items plus a 20-item page give a 40-item array, with the old items
        // first.
        if ( itemList != null && itemList.length > 0 ) {
            ItemData[] result = new ItemData[ list.length + itemList.length ];
            System.arraycopy( itemList, 0, result, 0, itemList.length);
            System.arraycopy( list, 0, result, itemList.length, list.length);
            itemList = result;
        } else {
            itemList = list;
        }
    }
    public void setType( String type ) {
        this.type = type;
    }
    public boolean hasNext( ) {
        // Example: on page 2 of 3 this is true; on page 3 it is false.
        return page < totalPage;
    }
    @Override
    protected void onHTTPSuccessRealData( JSONObject json ) {
        super.onHTTPSuccessRealData( json );

        try {
            // Read only on status 200; a missing key throws JSONException, which is printed, and
            // the old count stays.
            if ( json.getInt( "status" ) == 200 ) {
                totalPage = json.getInt( "totalPage" );
            }
        } catch ( JSONException e ) {
            e.printStackTrace( );
        }
    }
    @Override
    protected Class createResuleClass( ) {
        return ItemData[].class;
    }
    protected String getSearch( ) {
        return search;
    }
}
