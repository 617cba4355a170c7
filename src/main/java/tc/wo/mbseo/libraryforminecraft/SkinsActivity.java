/*
 * Lists skins fetched from a server, one page at a time, and opens `SkinDetailActivity` for the
 * tapped row. Before the first load it fetches a domain list from `Config.SERVER` and picks one
 * sub domain at random. Because that domain is static, later instances in the same process skip
 * the lookup. `load()` clears the list and requests page 0. Scrolling near the end calls
 * `nextLoad()`, which requests the following page and appends its rows. The floating button opens
 * another app's store listing.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tc.wo.mbseo.libraryforminecraft.bases.BaseAdActivity;
import tc.wo.mbseo.libraryforminecraft.components.ItemView;
import tc.wo.mbseo.libraryforminecraft.models.datas.SkinItemData;
import tc.wo.mbseo.pione.https.HTTPServer;
import tc.wo.mbseo.pione.utils.MImageLoader;

public class SkinsActivity extends BaseAdActivity {
	/**
	 * Static, so the chosen domain outlives this activity; an empty or null value means no domain
	 * has been picked yet.
	 */
	private static String domain = "";
	/**
	 * Index of the last requested page; `load()` resets it to 0 and `nextLoad()` advances it.
	 */
	private int page = 0;
	private ListView lvSkins;
	private ArrayAdapter<SkinItemData> adapter;
    /**
     * Appended to `domain` to form the list request URL.
     */
    private final static String PATH 			= "/minecraft/board_select.php";
    private ProgressViewGroup pvSkins;
	
	@Override
	protected int createLayoutResId() {
		return R.layout.activity_skins;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ImageView ivBack        = (ImageView) 				findViewById(R.id.ivBack);
		lvSkins 	= 			(ListView) 							findViewById(R.id.lvSkins);
        pvSkins = 			(ProgressViewGroup) 		findViewById(R.id.pvSkins);
        FloatingActionButton faAdd = (FloatingActionButton) findViewById(R.id.faAdd);
		
		faAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String url = "https://play.google.com/store/apps/details?id=tc.wo.mbseo.minecraftskin";
				// `ACTION_VIEW` on the store URL lets an installed store app or browser handle it.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				SkinsActivity.this.startActivity(i);
			}
		});
		
		ivBack.setOnClickListener(new View.OnClickListener() {
		            
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initialize();
	}
	
	private void initialize() {
		// The listener's own `page` and `totalItemsCount` are ignored; the activity's counter
		// decides which page comes next.
		lvSkins.setOnScrollListener(new EndlessScrollListener() {
			
			@Override
			public boolean onLoadMore(int page, int totalItemsCount) {
				nextLoad();
				return true;
			}
		});
		
		lvSkins.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SkinItemData item = adapter.getItem(position);
				Intent i = new Intent(SkinsActivity.this, SkinDetailActivity.class);
				// Extras use `SkinDetailActivity`'s keys so that screen can read them back.
				i.putExtra(SkinDetailActivity.KEY_CHAR_IMG, 	item.char_img);
				i.putExtra(SkinDetailActivity.KEY_TITLE, item.title);
				i.putExtra(SkinDetailActivity.KEY_NICKNAME, item.nickname);
				i.putExtra(SkinDetailActivity.KEY_CHAR_THUM, 	item.char_thum);
				startActivity(i);
			}
		});
		
		// Resource id 0 is passed because `getView` inflates `adapter_item` itself instead of
		// using `ArrayAdapter`'s default row.
		lvSkins.setAdapter(adapter = new ArrayAdapter<SkinItemData>(this, 0) {
			@Override
			@NonNull
			public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
				if(convertView == null) {
					convertView = getLayoutInflater().inflate(R.layout.adapter_item, parent, false);
				}
				
				ItemView itemView = (ItemView) convertView.findViewById(R.id.ivThum);
				ImageView ivThum = itemView.getImageView();
				LinearLayout llDesc = (LinearLayout)convertView.findViewById(R.id.llDesc);
				TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
				TextView tvCode = (TextView) convertView.findViewById(R.id.tvCode);
				
				SkinItemData item = getItem(position);
				
				// Clearing the image and cancelling the pending task stop a recycled row from
				// showing, or later receiving, the previous item's thumbnail.
				ivThum.setImageDrawable(null);
				MImageLoader.getInstance().cancelDisplayTask(ivThum);
                MImageLoader.getInstance().displayImage(item.char_thum, ivThum);

				tvName.setText(item.title);
				tvCode.setText(item.nickname);
				llDesc.setVisibility(View.GONE);
				return convertView;
			}
		});
		
		// The domain lookup runs only while no domain is stored; otherwise the list loads
		// directly.
		if(domain == null || "".equals(domain)) {
			AsyncHttpClient client = HTTPServer.getInstance().asyncHttpClient;
			
			client.post(this, Config.SERVER + "/domain.json", null, new JsonHttpResponseHandler(){
				@Override
	            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	                super.onSuccess(statusCode, headers, response);
	                try {
	                	// Pick one of the listed sub domains at random
	                	JSONObject data 	= response.getJSONObject("data");
	                	JSONArray jsonarr 	= data.getJSONArray("sub_domain");
	                	// `Math.random()` is below 1, so the index falls in [0, length); for
	                	// example, with length 3 and a random value of 0.7, 2.1 truncates to 2. An
	                	// empty array makes `getString` throw, and the catch below skips `load()`.
	                	int rand 			= (int)(jsonarr.length() * Math.random());
	                	domain 				= jsonarr.getString(rand);
	                	load();
					} catch (JSONException e) {
						e.printStackTrace();
					}
	            }
			});
		} else {
			load();
		}
	}

    protected void load() {
        // The adapter is cleared and the page counter reset before page 0 is requested, so a
        // reload never mixes in old rows.
        adapter.clear();
        pvSkins.showProgress();
        page = 0;
        load(0);
    }
    protected void nextLoad() {
    	// The increment comes before the request, so the first scroll-triggered fetch after
    	// `load()` asks for page 1.
    	page++;
    	load(page);
    }
    /**
     * The parameter shadows the `page` field; the request uses the value passed in.
     */
    protected void load(int page) {
    	AsyncHttpClient client = HTTPServer.getInstance().asyncHttpClient;
		RequestParams params = new RequestParams();
        params.put("language", 	getString(R.string.language));
        params.put("page", 		page);
        Log.i("##", "mbs_HTTP_"+domain+PATH);
        
        client.post(this, domain+PATH, params, new JsonHttpResponseHandler(){
			@Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // The progress view is hidden on success and in both failure callbacks.
                pvSkins.hideProgress();

                try {
                	Gson gson 		= new GsonBuilder().create();
                	Log.i("##", "mbs_response : " + response);
					// "data" holds a JSON array string that Gson maps to `SkinItemData`; rows are
					// appended in order, so successive pages accumulate.
					SkinItemData[] list = gson.fromJson(response.getString("data"), SkinItemData[].class);
					for(int i = 0 ; i < list.length ; i++){
	                	adapter.add(list[i]);
	                }
					
				} catch (JSONException e) {
					// A missing or unreadable "data" field only logs the error, and the list stays
					// as it was.
					e.printStackTrace();
				}
            }

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				pvSkins.hideProgress();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				pvSkins.hideProgress();
			}
		});
    	
    }
}
