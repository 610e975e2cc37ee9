/*
 * Plays reward video ads as a VideoAd created with type code 9 and relays reward events from the
 * ad to the current video listener. The relay runs on the main thread and reaches the listener
 * only if it also implements the reward interaction interface.
 */
package io.dcloud.ads.aaaaaaaa.aaaoaaaa.reward;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.util.MainHandlerUtil;
import io.dcloud.ads.sdk.internal.video.VideoAd;

import org.json.JSONObject;

public class RewardVideoAd extends VideoAd implements AdLoader.RewardVideoAdInteractionListener {
    public RewardVideoAd(Activity activity) {
        super(activity, 9);
    }

    private void dispatchReward(JSONObject reward) {
        // The cast is guarded, so listeners of any other type get no reward and see no error.
        if (videoListener instanceof AdLoader.RewardVideoAdInteractionListener) {
            ((AdLoader.RewardVideoAdInteractionListener) videoListener).onReward(reward);
        }
    }

    // Forwards the reward to the listener on the main thread
    @Override
    public void onReward(final JSONObject reward) {
        // videoListener is read when the Runnable runs, not when it is posted.
        MainHandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchReward(reward);
            }
        });
    }
}
