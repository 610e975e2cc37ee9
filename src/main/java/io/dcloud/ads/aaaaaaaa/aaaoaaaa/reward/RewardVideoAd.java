package io.dcloud.ads.aaaaaaaa.aaaoaaaa.reward;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.util.MainHandlerUtil;

import org.json.JSONObject;

/**
 * Reward video ad created with type code 9; reward events reach its listener only through the
 * onReward method below.
 */
public class RewardVideoAd extends io.dcloud.ads.sdk.internal.video.VideoAd implements AdLoader.RewardVideoAdInteractionListener {
    public RewardVideoAd(Activity activity) {
        super(activity, 9);
    }

    /**
     * A null listener, or one that is only a VideoAdInteractionListener, fails the instanceof
     * check, so the reward is dropped silently.
     */
    private void dispatchReward(JSONObject jSONObject) {
        AdLoader.VideoAdInteractionListener videoAdInteractionListener = this.videoListener;
        if (videoAdInteractionListener instanceof AdLoader.RewardVideoAdInteractionListener) {
            ((AdLoader.RewardVideoAdInteractionListener) videoAdInteractionListener).onReward(jSONObject);
        }
    }

    // Forwards the reward to the listener on the main thread
    @Override // io.dcloud.ads.core.api.AdLoader.RewardVideoAdInteractionListener
    public void onReward(final JSONObject jSONObject) {
        // Posting defers delivery to a later pass of the main loop even when the caller is already
        // on the main thread.
        MainHandlerUtil.getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                RewardVideoAd.this.dispatchReward(jSONObject);
            }
        });
    }
}
