/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.feed;

import android.app.Activity;

import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DCFeedAdLoader {
    private final Activity activity;

    public DCFeedAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(DCloudAdSlot slot, DCFeedAdLoadListener loadListener) {
        DCloudAdLoader.getInstance().loadFeedAd(activity, slot, new AdLoader.FeedAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                loadListener.onError(code, message, null);
            }

            @Override
            public void onFeedAdLoad(List<JSONObject> ads) {
                List<DCFeedAd> feedAds = new ArrayList<>();
                for (JSONObject ad : ads) {
                    feedAds.add(new DCFeedAd(ad));
                }
                loadListener.onFeedAdLoad(feedAds);
            }
        });
    }
}
