/*
 * Shows one skin's title, author nickname and thumbnail, taken from the launching intent or from
 * saved state, and lets the user save the full skin image. A tap on the download icon runs a chain
 * of steps in a fixed order: a storage permission check, then `showInterstitialAd` on the UI
 * thread, then a background download. The download is followed by a media scan and a toast.
 * `onPermissionCompleteListener` carries the pending step between `checkSelfPermission` and
 * `onRequestPermissionsResult`, and it is cleared once it has run.
 */
package tc.wo.mbseo.libraryforminecraft;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import tc.wo.mbseo.libraryforminecraft.bases.BaseAdActivity;
import tc.wo.mbseo.pione.utils.FileDownloader;
import tc.wo.mbseo.pione.utils.MImageLoader;

public class SkinDetailActivity extends BaseAdActivity {
	/**
	 * Request code that `onRequestPermissionsResult` matches to recognise this activity's storage
	 * request, so both uses must keep the same value.
	 */
	private final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 200;
	private String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * Action waiting for the permission outcome; each check overwrites it, and it is nulled after
	 * running so a later grant result cannot fire it twice.
	 */
	private OnCompleteListener onPermissionCompleteListener;
	/**
	 * These keys name both the intent extras the caller sets and the entries in the saved-state
	 * bundle.
	 */
	public static final String KEY_CHAR_THUM = "char_thum";
	public static final String KEY_TITLE = "title";
	public static final String KEY_NICKNAME = "nickname";
	public static final String KEY_CHAR_IMG = "char_img";
    
	InterstitialAd mInterstitialAd;

	private String char_thum;
	private String title;
	private String nickname;
	private String char_img;
	private ImageView ivDownload;
	
	@Override
	protected int createLayoutResId() {
		return R.layout.activity_skin_detail;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.full_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        
        mInterstitialAd.loadAd(adRequest);
		
		// After recreation the saved bundle is read instead of the intent, so values restored by
		// `onSaveInstanceState` take priority.
		if(savedInstanceState != null) {
			char_thum = savedInstanceState.getString(KEY_CHAR_THUM);
			title = savedInstanceState.getString(KEY_TITLE);
			nickname = savedInstanceState.getString(KEY_NICKNAME);
			char_img = savedInstanceState.getString(KEY_CHAR_IMG);
		} else {
			char_thum = getIntent().getStringExtra(KEY_CHAR_THUM);
			title = getIntent().getStringExtra(KEY_TITLE);
			nickname = getIntent().getStringExtra(KEY_NICKNAME);
			char_img = getIntent().getStringExtra(KEY_CHAR_IMG);
		}
		
		ImageView ivBack        = (ImageView) findViewById(R.id.ivBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvNickname = (TextView) findViewById(R.id.tvNickname);
		final ImageView ivImage = (ImageView) findViewById(R.id.ivImage);
		ivDownload = (ImageView) findViewById(R.id.ivDownload);
		
		ivBack.setOnClickListener(new View.OnClickListener() {
		            
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		tvTitle.setText(title);
		tvNickname.setText(nickname);
		// Only the thumbnail URL is displayed here; `char_img` is used solely as the download
		// source.
		MImageLoader.getInstance().loadImage(char_thum, new SimpleImageLoadingListener(){
			@Override
			public void onLoadingComplete(String imageUri,
					View view, Bitmap loadedImage) {
				// Keep the pixel-art skin sharp when scaled
				BitmapDrawable d = new BitmapDrawable(getResources(), loadedImage);
				d.setAntiAlias(false);
				d.setDither(false);
				d.setFilterBitmap(false);
				ivImage.setImageDrawable(d);
			}
		});
		
		ivDownload.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View view) {
				// A permission grant leads to an ad, and the end of the ad starts the download;
				// `runOnUiThread` keeps the ad call on the main thread whichever path invoked
				// `onComplete`.
				checkSelfPermission(new OnCompleteListener() {
					
					public void onComplete() {
						SkinDetailActivity.this.runOnUiThread(new Runnable() {
							
							public void run() {
								showInterstitialAd(new OnCompleteListener() {
									
									public void onComplete() {
										fileDownload(char_img);
									}
								});
							}
						});
					}
				});

			}
		});
	}
	
	private void fileDownload(final String fileURL) {
		// The download runs off the main thread, which Android requires for network work; only the
		// toast is posted back to the UI thread.
		Thread t = new Thread(new Runnable() {
			
			public void run() {
				String filePath = FileDownloader.syncFileDownload("MinecraftSkin", fileURL);
				// A null path skips both the media scan and the toast.
				if(filePath != null){
		        	Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		        	Uri contentUri = Uri.parse("file://"+filePath);
		            mediaScanIntent.setData(contentUri);
		            SkinDetailActivity.this.sendBroadcast(mediaScanIntent);
		            runOnUiThread(new Runnable() {
						
						public void run() {
							// The message names the same "MinecraftSkin" folder that was passed to
							// the downloader.
							Toast.makeText(SkinDetailActivity.this, String.format("%s\n%s", getString(R.string.save_complete_msg) , "/"+"MinecraftSkin"+"/"), Toast.LENGTH_SHORT).show();
						}
					});
		        }
			}
		});
		t.start();
	}
	
	/**
	 * When the permission is already granted, or on API levels below 23 where runtime grants do
	 * not apply, the listener runs at once. Otherwise it waits for `onRequestPermissionsResult`.
	 */
	private void checkSelfPermission(OnCompleteListener listener) {
	    onPermissionCompleteListener = listener;
		if (ContextCompat.checkSelfPermission(this,
				WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
				if(Build.VERSION.SDK_INT >= 23) {

					if (ActivityCompat.shouldShowRequestPermissionRationale(SkinDetailActivity.this,
										WRITE_EXTERNAL_STORAGE)) {
						ActivityCompat.requestPermissions(SkinDetailActivity.this,
								new String[]{WRITE_EXTERNAL_STORAGE},
								PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
					} else {
						ActivityCompat.requestPermissions(SkinDetailActivity.this,
								new String[]{WRITE_EXTERNAL_STORAGE},
								PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
					}
				} else {
					onPermissionCompleteListener.onComplete();
					onPermissionCompleteListener = null;
				}

		} else {
			onPermissionCompleteListener.onComplete();
			onPermissionCompleteListener = null;
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			case PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
				// The stored action runs only when the first result is a grant; a denial or an
				// empty result leaves it stored until the next check replaces it.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& onPermissionCompleteListener != null) {
					onPermissionCompleteListener.onComplete();
					onPermissionCompleteListener = null;
				}
				return;
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// All four strings are saved so that `onCreate` can rebuild the screen without the intent
		// extras.
		outState.putString(KEY_CHAR_THUM, char_thum);
		outState.putString(KEY_TITLE, title);
		outState.putString(KEY_NICKNAME, nickname);
		outState.putString(KEY_CHAR_IMG, char_img);
		super.onSaveInstanceState(outState);
	}
}
