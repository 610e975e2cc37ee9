/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.reward;

import android.app.Activity;

import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.sdk.internal.video.VideoAd;

import org.json.JSONObject;

public class DCRewardAd {
    private final Activity activity;
    private DCRewardAdListener listener;
    private VideoAd ad;

    public DCRewardAd(Activity activity) {
        this.activity = activity;
    }

    public void setRewardAdListener(DCRewardAdListener listener) {
        this.listener = listener;
    }

    public void load(DCloudAdSlot slot, DCRewardAdLoadListener loadListener) {
        DCloudAdLoader.getInstance().loadRewardVideoAd(activity, slot, new AdLoader.RewardVideoAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                loadListener.onError(code, message, null);
            }

            @Override
            public void onRewardVideoAdLoad(VideoAd videoAd) {
                ad = videoAd;
                loadListener.onRewardAdLoad();
            }
        });
    }

    public void show(Activity activity) {
        if (ad == null) {
            if (listener != null) listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            return;
        }
        ad.setVideoAdInteractionListener(new AdLoader.RewardVideoAdInteractionListener() {
            @Override
            public void onReward(JSONObject reward) {
                if (listener != null) listener.onReward(reward);
            }

            @Override
            public void onShow() {
                if (listener != null) listener.onShow();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onClick();
            }

            @Override
            public void onVideoPlayEnd() {
                if (listener != null) listener.onVideoPlayEnd();
            }

            @Override
            public void onSkip() {
                if (listener != null) listener.onSkip();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onClose();
            }

            @Override
            public void onShowError(int code, String message) {
                if (listener != null) listener.onShowError(code, message);
            }
        });
        ad.show(activity);
    }
}
