/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.feed;

import java.util.List;

import org.json.JSONArray;

public interface DCFeedAdLoadListener {
    void onError(int code, String message, JSONArray jsonArray);

    void onFeedAdLoad(List<DCFeedAd> list);
}
