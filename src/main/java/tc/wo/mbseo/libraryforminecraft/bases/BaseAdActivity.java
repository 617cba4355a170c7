/*
 * Base activity that gives its subclasses a banner found in their layout, a queue of native
 * app-install ads and a full-screen ad. The native queue and the full-screen ad are static, so
 * every activity instance shares them. onCreate refills the queue when it is empty, onStart loads
 * the banner and pre-loads the full-screen ad, and showInterstitialAd shows that ad later if it is
 * ready. Callers get their completion callback after the ad closes, or at once when nothing is
 * loaded.
 */
package tc.wo.mbseo.libraryforminecraft.bases;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.ArrayList;

import tc.wo.mbseo.libraryforminecraft.R;

public class BaseAdActivity extends BaseActivity {


    /**
     * Looked up in onStart; it stays null in layouts without an adView, and each lifecycle hook
     * checks for that.
     */
    private AdView mAdView = null;

    private static ArrayList<NativeAppInstallAd> nativeAppInstallAdList = new ArrayList<NativeAppInstallAd>();
    private static InterstitialAd mInterstitialAd = null;


    private AdLoader adLoader = null;

    public interface OnCompleteListener {
        public void onComplete();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        checkLoadNativeAd();
    }

    /**
     * Removes and returns the oldest queued native ad, or returns null when the queue is empty; it
     * starts no new load.
     */
    public static NativeAppInstallAd getNativeAd() {

        NativeAppInstallAd nativeAppInstallAd = null;


        // 대기 리스트가 있는 경우 리스트에서 리턴
        if (nativeAppInstallAdList.size() > 0) {
            nativeAppInstallAd = nativeAppInstallAdList.remove(0);
        }

        return nativeAppInstallAd;
    }

    private void checkLoadNativeAd() {
        if (nativeAppInstallAdList.size() < 1) {
            loadNativeAd();
        }
    }

    private void loadNativeAd() {

        // Sets the ad unit ID.
        if (adLoader == null) {

            // Built once per activity instance; its callback appends each delivered ad to the
            // shared queue.
            adLoader = new AdLoader.Builder(BaseAdActivity.this, getString(R.string.native_ad))
                    .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                        @Override
                        public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                            nativeAppInstallAdList.add(nativeAppInstallAd);
                        }
                    })
                    .build();

        }

        if (!adLoader.isLoading()) {
            // No new request is sent while one is still running; each request asks for up to 3
            // ads.
            adLoader.loadAds(new AdRequest.Builder().build(), 3);
        }
    }


    /**
     * Creates the shared full-screen ad on first use and starts a load only when it is neither
     * loaded nor loading, so repeated calls do not stack requests.
     */
    protected InterstitialAd loadInterstitialAd() {

        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.full_ad));
        }

        if (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }

        return mInterstitialAd;
    }

    protected void showInterstitialAd(final OnCompleteListener onCompleteListener) {
        InterstitialAd mInterstitialAd = loadInterstitialAd();

        if (mInterstitialAd.isLoaded()) {


            // This listener replaces any earlier one on the shared ad, so only the latest caller
            // is notified.
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {

                    onCompleteListener.onComplete();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    onCompleteListener.onComplete();
                }

            });

            mInterstitialAd.show();

        } else {

            // With nothing ready, the callback runs at once so the caller can carry on; the load
            // started above may make the ad ready next time.
            onCompleteListener.onComplete();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();


        mAdView = (AdView) findViewById(R.id.adView);

        if (mAdView != null) {

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {

                // The banner is made visible only when an ad has loaded, so a failed load leaves
                // its visibility unchanged.
                @Override
                public void onAdLoaded() {

                    // 광고이미지 로드가 되야만 보여지게하자
                    mAdView.setVisibility(View.VISIBLE);

                }

            });
        }


        loadInterstitialAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
    }

}
