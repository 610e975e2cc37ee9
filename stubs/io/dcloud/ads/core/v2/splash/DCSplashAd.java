/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.splash;

import android.app.Activity;
import android.view.ViewGroup;

import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.util.AdErrorUtil;

import org.json.JSONObject;

public class DCSplashAd {
    private final Activity activity;
    private DCSplashAdListener listener;
    private boolean loaded;

    public DCSplashAd(Activity activity) {
        this.activity = activity;
    }

    public void setSplashAdListener(DCSplashAdListener listener) {
        this.listener = listener;
    }

    public void load(SplashConfig config, DCSplashAdLoadListener loadListener) {
        DCloudAdLoader.getInstance().loadSplashAd(activity, config, new AdLoader.SplashAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                loadListener.onError(code, message, null);
            }

            @Override
            public void onSplashAdLoad() {
                loaded = true;
                loadListener.onSplashAdLoad();
            }

            @Override
            public void pushAd(JSONObject push) {
                loadListener.pushAd(push);
            }
        });
    }

    /** The stand-in's ad is shown and closed at once; an ad that did not load fails to show. */
    public void showIn(ViewGroup container) {
        if (listener == null) {
            return;
        }
        if (!loaded) {
            listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            return;
        }
        listener.onShow();
        listener.onClose();
    }
}
