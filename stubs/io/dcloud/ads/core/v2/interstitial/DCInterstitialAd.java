/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.interstitial;

import android.app.Activity;

import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.sdk.internal.video.VideoAd;

public class DCInterstitialAd {
    private final Activity activity;
    private DCInterstitialAdListener listener;
    private VideoAd ad;

    public DCInterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(DCInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load(DCloudAdSlot slot, DCInterstitialAdLoadListener loadListener) {
        DCloudAdLoader.getInstance().loadInterstitialAd(activity, slot, new AdLoader.InterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                loadListener.onError(code, message, null);
            }

            @Override
            public void onInterstitialAdLoad(VideoAd videoAd) {
                ad = videoAd;
                loadListener.onInterstitialAdLoad();
            }
        });
    }

    public void show(Activity activity) {
        if (ad == null) {
            if (listener != null) listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            return;
        }
        ad.setVideoAdInteractionListener(listener);
        ad.show(activity);
    }
}
