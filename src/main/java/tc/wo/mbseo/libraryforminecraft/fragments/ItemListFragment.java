/*
 * Shows a paged, searchable list of items and opens a detail screen for a tapped row. onCreateView
 * binds the views and calls init, which builds the model through makeModel so subclasses can
 * supply a different one. init then wires the search box, the search icon, row taps and paging. A
 * search clears the adapter and the model and then requests page one; each load triggered by
 * scrolling asks the model for its next page. Both paths deliver to onHTTPListener, which appends
 * the page to the adapter, sometimes with one native ad row, and tells the list whether more pages
 * remain.
 */
package tc.wo.mbseo.libraryforminecraft.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.paging.listview.PagingListView;

import java.util.ArrayList;
import java.util.Arrays;

import tc.wo.mbseo.libraryforminecraft.ItemDetailActivity;
import tc.wo.mbseo.libraryforminecraft.R;
import tc.wo.mbseo.libraryforminecraft.adapters.ItemAdapter;
import tc.wo.mbseo.libraryforminecraft.bases.BaseAdActivity;
import tc.wo.mbseo.libraryforminecraft.components.ItemView;
import tc.wo.mbseo.libraryforminecraft.models.AdItemData;
import tc.wo.mbseo.libraryforminecraft.models.ItemModel;
import tc.wo.mbseo.libraryforminecraft.models.datas.ItemData;
import tc.wo.mbseo.pione.models.HttpModel;

public class ItemListFragment extends Fragment {
    /**
     * Holds the rows shown in the list; it is emptied on every search and appended to on every
     * successful load.
     */
    protected ItemAdapter itemAdapter;
    private PagingListView lvItemList;
    private EditText etSearch;
    private ImageView ivSearch;
    /**
     * Set by makeModel in init, so it is null until onCreateView runs.
     */
    private ItemModel itemModel;
    private String type = null;
    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.fragment_item_list, container, false );

        lvItemList = ( PagingListView ) view.findViewById( R.id.lvItemList );
        etSearch = ( EditText ) view.findViewById( R.id.etSearch );
        ivSearch = ( ImageView ) view.findViewById( R.id.ivSearch );

        init( );
        return view;
    }
    /**
     * Forwards to the model, so it must be called after onCreateView; the type goes out on the
     * model's later requests.
     */
    public void setType( String type ) {
        getItemModel( ).setType( type );
    }
    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
    }
    private void init( ) {
        // The model must exist before the paging listener below calls next on it.
        this.itemModel = makeModel( );
        this.itemModel.applyContext( getActivity( ) );
        this.itemAdapter = new ItemAdapter( );
        lvItemList.setAdapter( itemAdapter );

        // Marks the list as busy; the response listener clears this through onFinishLoading.
        lvItemList.setIsLoading( true );
        lvItemList.setPagingableListener( new PagingListView.Pagingable( ) {
            @Override
            public void onLoadMoreItems( ) {
                // Requests the following page with the stored search; the model advances its own
                // page counter before sending.
                getItemModel( ).next( getActivity( ), onHTTPListener );
            }
        } );

        etSearch.setOnEditorActionListener( new TextView.OnEditorActionListener( ) {
            @Override
            public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
                switch ( actionId ) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search( );
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        } );
        lvItemList.setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                ListAdapter adapter = lvItemList.getAdapter( );

                if ( adapter != null ) {
                    // Ad rows are ItemData subclasses, so the cast also holds for them.
                    ItemData item = ( ItemData ) adapter.getItem( position );

                    if ( item != null ) {
                        Intent intent = new Intent( getActivity( ), ItemDetailActivity.class );
                        // Only item_dec is passed, so the detail screen gets no other field of the
                        // row.
                        intent.putExtra( ItemDetailActivity.EXTRA_ITEM_DEC_KEY, item.item_dec );
                        startActivity( intent );
                    }
                }
            }
        } );
        ivSearch.setOnClickListener( new View.OnClickListener( ) {
            @Override
            public void onClick( View v ) {
                search( );
            }
        } );
    }
    /**
     * Returns null only when the field reports no text; otherwise the text becomes a String, which
     * is empty if nothing was typed.
     */
    protected String getSearchStr( ) {
        String result = null;
        if ( etSearch.getText( ) != null ) {
            result = "" + etSearch.getText( );
        }
        return result;
    }
    public void search( ) {
        // Clears the rows and the model's paging first, so results from the old search do not mix
        // in.
        reset( );
        // getActivity is null while the fragment is detached; in that case the list is cleared but
        // nothing is requested.
        if ( getActivity( ) != null ) {
            getItemModel( ).selectItemList( getActivity( ), getSearchStr( ), onHTTPListener );
        }
    }
    protected void reset( ) {
        itemAdapter.removeAllItems( );
        getItemModel( ).reset( );
    }
    public ItemModel getItemModel( ) {
        return this.itemModel;
    }
    /**
     * Override hook for a model with another endpoint or extra parameters, as
     * CraftingItemListFragment does.
     */
    protected ItemModel makeModel( ) {
        return new ItemModel( );
    }
    /**
     * Shared by search and paging, so every page, first or later, arrives here.
     */
    private HttpModel.OnHTTPListener onHTTPListener = new HttpModel.OnHTTPListener( ) {
        @Override
        public void onSuccess( Object data ) {
            // The model's result class is ItemData[], so the response arrives as that array.
            ItemData[] list = ( ItemData[] ) data;

            // Arrays.asList returns a fixed-size list; copying it into an ArrayList lets an ad row
            // be appended.
            ArrayList<ItemData> mNewList = new ArrayList<>( Arrays.asList( list ) );

            // Roughly one page in three gets a native ad appended as an extra list entry
            int r = ( int ) ( Math.random( ) * 3 );
            if ( r == 0 ) {
                final NativeAppInstallAd ad = BaseAdActivity.getNativeAd( );
                if ( ad != null ) {
                    AdItemData adData = new AdItemData( ) {
                        @Override
                        public void attach( View view ) {
                            // The row layout holds both a normal content frame and an ad view; the
                            // frame is hidden and the ad view shown.
                            FrameLayout flContent = ( FrameLayout ) view.findViewById( R.id.flContent );
                            flContent.setVisibility( View.GONE );

                            NativeAppInstallAdView nativeAppInstallAdView = ( NativeAppInstallAdView ) view.findViewById( R.id.nativeAppInstallAdView );

                            nativeAppInstallAdView.setVisibility( View.VISIBLE );

                            TextView tvName = ( TextView ) nativeAppInstallAdView.findViewById( R.id.tvName );
                            TextView tvCode = ( TextView ) nativeAppInstallAdView.findViewById( R.id.tvCode );
                            ItemView ivThum = ( ItemView ) nativeAppInstallAdView.findViewById( R.id.ivThum );
                            TextView tvType = ( TextView ) nativeAppInstallAdView.findViewById( R.id.tvType );
                            TextView tvDec = ( TextView ) nativeAppInstallAdView.findViewById( R.id.tvDec );

                            // These read the nativeAppInstallAd field assigned below, which holds
                            // the same object as the local ad.
                            tvName.setText( nativeAppInstallAd.getHeadline( ) );
                            tvCode.setText( nativeAppInstallAd.getBody( ) );
                            ivThum.getImageView( ).setImageDrawable( nativeAppInstallAd.getIcon( ).getDrawable( ) );
                            tvType.setText( "Type : Item" );
                            // Math.random times 1000, cast to int, gives 0 to 999, so the ad row
                            // shows a number shaped like an item's.
                            tvDec.setText( "Dec : " + ( int ) ( Math.random( ) * 1000 ) );

                            // The asset views are registered first, and then setNativeAd binds the
                            // ad to them.
                            nativeAppInstallAdView.setHeadlineView( tvName );
                            nativeAppInstallAdView.setBodyView( tvCode );
                            nativeAppInstallAdView.setIconView( ivThum.getImageView( ) );
                            nativeAppInstallAdView.setNativeAd( nativeAppInstallAd );
                        }
                    };
                    // These fill the ItemData fields so the ad row passes through the adapter like
                    // any item; tapping it opens a detail screen with this random item_dec.
                    adData.idx = -1;
                    adData.item_dec = "" + ( int ) ( Math.random( ) * 1000 );
                    adData.type = "Item";
                    adData.nativeAppInstallAd = ad;

                    mNewList.add( adData );
                }
            }

            // Appends rather than replaces, since reset has already emptied the adapter for a new
            // search.
            itemAdapter.addMoreItems( mNewList );

            itemAdapter.notifyDataSetChanged( );
            // hasNext compares the model's page with the last reported total; false stops further
            // paging.
            lvItemList.onFinishLoading( getItemModel( ).hasNext( ), null );
        }
        @Override
        public void onFail( int status ) {
            // Ends the load; paging stops until the next search, so no page is skipped.
            lvItemList.onFinishLoading( false, null );
        }
    };
}
