/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.api;

import android.app.Activity;
import android.content.Context;

import io.dcloud.ads.core.DCloudAdManager;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.sdk.internal.video.VideoAd;

import java.util.List;

import org.json.JSONObject;

public interface AdLoader {
    boolean getPersonalAd(Context context);

    void loadB2SSplashAd(Activity activity, SplashConfig splashConfig, SplashAdLoadListener listener);

    void loadContentPage(Activity activity, DCloudAdSlot slot, ContentPageLoadListener listener);

    void loadDrawAd(Activity activity, DCloudAdSlot slot, DrawAdLoadListener listener);

    void loadFeedAd(Activity activity, DCloudAdSlot slot, FeedAdLoadListener listener);

    void loadFullScreenAd(Activity activity, DCloudAdSlot slot, FullScreenVideoAdLoadListener listener);

    void loadInterstitialAd(Activity activity, DCloudAdSlot slot, InterstitialAdLoadListener listener);

    void loadRewardVideoAd(Activity activity, DCloudAdSlot slot, RewardVideoAdLoadListener listener);

    void loadSplashAd(Activity activity, SplashConfig splashConfig, SplashAdLoadListener listener);

    void setPersonalAd(Context context, boolean personal);

    void setPrivacyConfig(DCloudAdManager.PrivacyConfig privacyConfig);

    interface SplashAdLoadListener {
        void onError(int code, String message);

        void onSplashAdLoad();

        void pushAd(JSONObject push);
    }

    interface ContentPageLoadListener {
        void onError(int code, String message, org.json.JSONArray details);

        void onContentPageAdLoad(ContentPage contentPage);
    }

    interface DrawAdLoadListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<JSONObject> ads);
    }

    interface FeedAdLoadListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<JSONObject> ads);
    }

    interface FullScreenVideoAdLoadListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(VideoAd ad);
    }

    interface InterstitialAdLoadListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(VideoAd ad);
    }

    interface RewardVideoAdLoadListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(VideoAd ad);
    }

    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onVideoPlayEnd();

        void onSkip();

        void onClose();

        void onShowError(int code, String message);
    }

    interface RewardVideoAdInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }
}
