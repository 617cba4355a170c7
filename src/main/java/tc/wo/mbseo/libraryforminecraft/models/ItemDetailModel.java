/*
 * Fetches one item's details by its item_dec value and parses the response as a single
 * ItemDetailData rather than an array.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import tc.wo.mbseo.libraryforminecraft.Config;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemDetailData;
import tc.wo.mbseo.pione.models.HttpModel;

public class ItemDetailModel extends MGHTTPModel {
    public ItemDetailModel( ) {
    }
    public void selectItemDetail( Context context, String dec, HttpModel.OnHTTPListener onHTTPListener ) {
        RequestParams rp = new RequestParams( );
        // The dec string goes out unchanged as item_dec, the only parameter set here.
        rp.put( "item_dec", dec );
        post( context, Config.SELECT_ITEM_DETAIL, rp, onHTTPListener );
    }
    @Override
    protected Class createResuleClass( ) {
        return ItemDetailData.class;
    }
}
