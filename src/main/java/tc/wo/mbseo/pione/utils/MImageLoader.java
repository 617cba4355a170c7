/*
 * Extends Universal Image Loader's ImageLoader so that the overridden display, load and
 * synchronous load calls all pass one shared options object. That object caches in memory and on
 * disk and honours EXIF orientation. getInstance lazily creates one static instance, and init with
 * a Context must run once with the default configuration before any image is requested.
 */
package tc.wo.mbseo.pione.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 이미지로더를 사용하기 위한 클래스
 */
public class MImageLoader extends ImageLoader {

	/**
	 * Stays null until the first getInstance call creates it.
	 */
	public static MImageLoader instance = null;
	protected DisplayImageOptions options;
 	
	public MImageLoader(){

		super();

		// Built once per instance and reused by every override below, so a change here changes
		// caching for each caller.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).build();
	}
	public static MImageLoader getInstance (){
		// This static method hides ImageLoader's own getInstance, so callers get this subclass and
		// its options only when they call it through MImageLoader.
		if(MImageLoader.instance == null){
			MImageLoader.instance = new MImageLoader();
		}
		return(MImageLoader.instance);
	}
	public void init(Context c){
		// createDefault builds the library's default configuration from the Context, and the
		// library rejects display or load calls before init.
		init(ImageLoaderConfiguration.createDefault(c));
	}
	@Override
	public void displayImage(String uri, ImageAware imageAware,
			ImageLoadingListener listener) {
		// Each override forwards to the matching base overload that takes DisplayImageOptions and
		// supplies the shared options in place of the library defaults.
		super.displayImage(uri, imageAware, options, listener);
	}

	@Override
	public void displayImage(String uri, ImageAware imageAware) {
		super.displayImage(uri, imageAware, options);
	}

	@Override
	public void displayImage(String uri, ImageView imageView,
			ImageLoadingListener listener) {
		super.displayImage(uri, imageView, options, listener);
	}

	@Override
	public void displayImage(String uri, ImageView imageView) {
		super.displayImage(uri, imageView, options);
	}

	@Override
	public void loadImage(String uri, ImageLoadingListener listener) {
		super.loadImage(uri, options, listener);
	}

	@Override
	public void loadImage(String uri, ImageSize targetImageSize,
			ImageLoadingListener listener) {
		super.loadImage(uri, targetImageSize, options, listener);
	}

	@Override
	public Bitmap loadImageSync(String uri, ImageSize targetImageSize) {
		return (super.loadImageSync(uri, targetImageSize, options));
	}

	@Override
	public Bitmap loadImageSync(String uri) {
		return (super.loadImageSync(uri, options));
	}
}
