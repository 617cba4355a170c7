/*
 * Base model for this app's requests; it adds the language string resource to each request sent
 * through the five-argument post, then hands off to HttpModel.
 */
package tc.wo.mbseo.libraryforminecraft.models;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.pione.models.HttpModel;

public abstract class MGHTTPModel extends HttpModel {
    @Override
    protected void post( Context context, String url, RequestParams rp, OnHTTPListener onHTTPListener, Class resultClass ) {
        // A null parameter set is replaced so the language field can still be added.
        if ( rp == null ) {
            rp = new RequestParams( );
        }
        rp.put( "language", context.getString( R.string.language ) );

        super.post( context, url, rp, onHTTPListener, resultClass );
    }
}
